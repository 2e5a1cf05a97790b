/*
 * Holds a count and a list of ad image entries, each with id, type, status, source, serial,
 * caption, link and path values exposed through plain getters and setters. Both the outer class
 * and ListBean implement Serializable, so the whole tree can go through Java object serialization.
 * getList returns the stored list itself rather than a copy, so changes made through it show up in
 * this object.
 */
package com.rallevel.pettybourgeois.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes the stream version from the class structure.
 * Adding, removing or retyping members therefore makes copies serialized earlier unreadable.
 */
public class ScollPic implements Serializable {

    /**
     * Stored separately from the list and not derived from its size, and nothing here keeps the
     * two in step.
     */
    private int Count;
    /**
     * The field has the same name as its type. Java keeps type names and variable names apart, so
     * this compiles, and inside setList the parameter hides the field, which is why the assignment
     * uses this.List.
     */
    private List<ListBean> List;

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Must itself be Serializable, because serializing ScollPic writes every element of the list
     * and would throw NotSerializableException for an element that is not.
     */
    public static class ListBean implements Serializable {

        private String AdImageId;
        private int AdImageType;
        private String AdImageTypeStr;
        private String AdImageSource;
        private int AdImageShowSource;
        private int AdImageStatus;
        private String CreateTime;
        private int AdImageSerial;
        private String AdImageLinkAddress;
        private String AdImageCaption;
        /**
         * Serializing an entry succeeds only if this field holds null or a Serializable value at
         * runtime, because the declared Object type does not enforce it.
         */
        private Object AdImageContent;
        private String FileTypePath;

        public String getAdImageId() {
            return AdImageId;
        }

        public void setAdImageId(String AdImageId) {
            this.AdImageId = AdImageId;
        }

        public int getAdImageType() {
            return AdImageType;
        }

        public void setAdImageType(int AdImageType) {
            this.AdImageType = AdImageType;
        }

        public String getAdImageTypeStr() {
            return AdImageTypeStr;
        }

        public void setAdImageTypeStr(String AdImageTypeStr) {
            this.AdImageTypeStr = AdImageTypeStr;
        }

        public String getAdImageSource() {
            return AdImageSource;
        }

        public void setAdImageSource(String AdImageSource) {
            this.AdImageSource = AdImageSource;
        }

        public int getAdImageShowSource() {
            return AdImageShowSource;
        }

        public void setAdImageShowSource(int AdImageShowSource) {
            this.AdImageShowSource = AdImageShowSource;
        }

        public int getAdImageStatus() {
            return AdImageStatus;
        }

        public void setAdImageStatus(int AdImageStatus) {
            this.AdImageStatus = AdImageStatus;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getAdImageSerial() {
            return AdImageSerial;
        }

        public void setAdImageSerial(int AdImageSerial) {
            this.AdImageSerial = AdImageSerial;
        }

        public String getAdImageLinkAddress() {
            return AdImageLinkAddress;
        }

        public void setAdImageLinkAddress(String AdImageLinkAddress) {
            this.AdImageLinkAddress = AdImageLinkAddress;
        }

        public String getAdImageCaption() {
            return AdImageCaption;
        }

        public void setAdImageCaption(String AdImageCaption) {
            this.AdImageCaption = AdImageCaption;
        }

        public Object getAdImageContent() {
            return AdImageContent;
        }

        public void setAdImageContent(Object AdImageContent) {
            this.AdImageContent = AdImageContent;
        }

        public String getFileTypePath() {
            return FileTypePath;
        }

        public void setFileTypePath(String FileTypePath) {
            this.FileTypePath = FileTypePath;
        }
    }
}
