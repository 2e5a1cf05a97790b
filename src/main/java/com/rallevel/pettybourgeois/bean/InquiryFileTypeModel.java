/*
 * Groups a numeric file type with two lists of strings, one for uploaded files and one for URLs;
 * the setters keep the caller's list reference without copying, so later changes to that list show
 * through the getters.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class InquiryFileTypeModel {
    private int FileType;
    private List<String> UpFilesList;
    private List<String> urlList;

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public List<String> getUpFilesList() {
        return UpFilesList;
    }

    public void setUpFilesList(List<String> upFilesList) {
        UpFilesList = upFilesList;
    }

    public List<String> getUrlList() {
        return urlList;
    }

    public void setUrlList(List<String> urlList) {
        this.urlList = urlList;
    }
}
