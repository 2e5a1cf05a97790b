/*
 * Holds one scrolling picture entry with a title, content, link, image source, format and an
 * integer Sort, all private behind plain getters and setters. Nothing here orders entries by Sort;
 * the field is only stored and returned.
 */
package com.rallevel.pettybourgeois.bean;

public class HomeScrollPic {
    private String Title; //标题
    private String Content; //内容
    private String Link; //链接地址
    private String ImgSrc; //图片地址
    private int Sort; //顺序
    private String Format;//格式

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getImgSrc() {
        return ImgSrc;
    }

    public void setImgSrc(String imgSrc) {
        ImgSrc = imgSrc;
    }

    public int getSort() {
        return Sort;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public String getFormat() {
        return Format;
    }

    public void setFormat(String format) {
        Format = format;
    }
}
