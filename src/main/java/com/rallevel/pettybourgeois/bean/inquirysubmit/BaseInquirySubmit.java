/*
 * Holds the fields shared by every property inquiry submission and builds them through a fluent
 * builder. A CommonInquiryBuilder collects values with chained setters, and build() or a subclass
 * constructor copies each builder field into the final object, which then exposes them through
 * getters, apart from the public Remark. Subtype builders take a filled CommonInquiryBuilder
 * through its copy constructor. The usual order is therefore to set the common fields, wrap the
 * builder in a subtype builder, set the subtype fields, then build. FilesBean follows the same
 * builder pattern for groups of attached files.
 */
package com.rallevel.pettybourgeois.bean.inquirysubmit;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

/**
 * 询价提交的共同部分
 */
public class BaseInquirySubmit {
    private long PropertyRight;
    private long PropertyType;
    private int CityId;
    private String CityName;
    private String CertificateAddress;
    private String LinkName;
    private String LinkPhone;
    /**
     * Holds the same list reference that was given to the builder; neither the builder nor this
     * class copies the list, so later changes to it show here.
     */
    private List<FilesBean> Files;
    private String PName;
    private String UName;
    private String HName;
    private String BuildArea;             //物业面积
    public String Remark;      //备注

    public long getPropertyRight() {
        return PropertyRight;
    }

    public long getPropertyType() {
        return PropertyType;
    }

    public int getCityId() {
        return CityId;
    }

    public String getCityName() {
        return CityName;
    }

    public String getCertificateAddress() {
        return CertificateAddress;
    }

    public String getLinkName() {
        return LinkName;
    }

    public String getLinkPhone() {
        return LinkPhone;
    }

    public List<FilesBean> getFiles() {
        return Files;
    }

    public String getpName() {
        return PName;
    }

    public String getuName() {
        return UName;
    }

    public String gethName() {
        return HName;
    }

    /**
     * Returns the stored area passed through DateUtil.trimNeedlessZero rather than the raw string.
     * If setBuildArea was never called, the stored value is the builder default "10".
     */
    public String getBuildArea() {
        return DateUtil.trimNeedlessZero(BuildArea);
    }
    /**
     * Copies every common field from the builder at construction time, so later setter calls on
     * that builder do not change an object already built. Subclass constructors run this first
     * through super(builder).
     */
    public BaseInquirySubmit(CommonInquiryBuilder builder) {
        this.PropertyRight = builder.propertyRight;
        this.PropertyType = builder.propertyType;
        this.CityId = builder.cityId;
        this.CityName = builder.cityName;
        this.CertificateAddress = builder.certificateAddress;
        this.LinkName = builder.linkName;
        this.LinkPhone = builder.linkPhone;
        this.Files = builder.files;
        this.PName = builder.pName;
        this.UName = builder.uName;
        this.HName = builder.hName;
        this.BuildArea = builder.buildArea;
        this.Remark = builder.remark;
    }

    /**
     * Mutable and reusable: each build() makes a new object from the current values. The common
     * setters return CommonInquiryBuilder, so on a subtype builder its own setters must be chained
     * before these, or the result must be cast back.
     */
    public static class CommonInquiryBuilder {
        private long propertyRight;
        private long propertyType;
        private int cityId;
        private String cityName;
        private String certificateAddress;
        private String linkName;
        private String linkPhone;
        private List<FilesBean> files;
        /**
         * The three name parts start as fixed placeholder strings and buildArea as "10", so these
         * stay non-null unless a setter passes null. The other fields keep Java defaults (0 or
         * null).
         */
        private String pName = "物业名称";
        private String uName = "楼栋编号";
        private String hName = "门牌号码";
        private String buildArea = "10";
        public String remark;

        public CommonInquiryBuilder() {
        }

        /**
         * Copy constructor used by the subtype builders. It goes through the public setters,
         * copying values and the files list reference, and leaves the source builder usable and
         * unchanged.
         */
        public CommonInquiryBuilder(CommonInquiryBuilder builder) {
            setPropertyRight(builder.propertyRight)
                    .setPropertyType(builder.propertyType)
                    .setCityId(builder.cityId)
                    .setCityName(builder.cityName)
                    .setCertificateAddress(builder.certificateAddress)
                    .setLinkName(builder.linkName)
                    .setLinkPhone(builder.linkPhone)
                    .setFiles(builder.files)
                    .setRemark(builder.remark)
                    .setpName(builder.pName)
                    .setuName(builder.uName)
                    .sethName(builder.hName)
                    .setBuildArea(builder.buildArea);
        }

        public CommonInquiryBuilder setPropertyRight(long propertyRight) {
            this.propertyRight = propertyRight;
            return this;
        }

        public CommonInquiryBuilder setPropertyType(long propertyType) {
            this.propertyType = propertyType;
            return this;
        }

        public CommonInquiryBuilder setCityId(int cityId) {
            this.cityId = cityId;
            return this;
        }

        public CommonInquiryBuilder setCityName(String cityName) {
            this.cityName = cityName;
            return this;
        }

        public CommonInquiryBuilder setCertificateAddress(String certificateAddress) {
            this.certificateAddress = certificateAddress;
            return this;
        }

        public CommonInquiryBuilder setLinkName(String linkName) {
            this.linkName = linkName;
            return this;
        }

        public CommonInquiryBuilder setLinkPhone(String linkPhone) {
            this.linkPhone = linkPhone;
            return this;
        }

        public CommonInquiryBuilder setFiles(List<FilesBean> files) {
            this.files = files;
            return this;
        }

        public CommonInquiryBuilder setpName(String pName) {
            this.pName = pName;
            return this;
        }

        public CommonInquiryBuilder setuName(String uName) {
            this.uName = uName;
            return this;
        }

        public CommonInquiryBuilder sethName(String hName) {
            this.hName = hName;
            return this;
        }

        public CommonInquiryBuilder setBuildArea(String buildArea) {
            this.buildArea = buildArea;
            return this;
        }

        public CommonInquiryBuilder setRemark(String remark) {
            this.remark = remark;
            return this;
        }
        /**
         * Subtype builders override this with a covariant return type, so build() called through a
         * CommonInquiryBuilder reference still yields the subtype object.
         */
        public BaseInquirySubmit build(){
            BaseInquirySubmit baseInquirySubmit = new BaseInquirySubmit(this);
            return baseInquirySubmit;
        }
    }

    /**
     * Holds a file type code and two lists exactly as given to FileBulder, with no check of their
     * sizes or contents. Lists never set stay null and fileType stays 0.
     */
    public static class FilesBean {
        private int FileType;
        private List<String> UpFiles;
        private List<Integer> RUpFile;

        public FilesBean(FileBulder bulder) {
            this.FileType = bulder.fileType;
            this.UpFiles = bulder.upFiles;
            this.RUpFile = bulder.rUpFile;
        }

        public static class FileBulder {
            private int fileType;
            private List<String> upFiles;
            private List<Integer> rUpFile;

            public FileBulder() {
            }

            public FileBulder setFileType(int fileType) {
                this.fileType = fileType;
                return this;
            }

            public FileBulder setUpFiles(List<String> upFiles) {
                this.upFiles = upFiles;
                return this;
            }

            public FileBulder setrUpFile(List<Integer> rUpFile) {
                this.rUpFile = rUpFile;
                return this;
            }

            /**
             * Like the outer builder, each call creates a new FilesBean from the builder's current
             * values.
             */
            public FilesBean build() {
                FilesBean filesBean = new FilesBean(this);
                return filesBean;
            }
        }
    }
}
