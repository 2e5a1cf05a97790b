/*
 * Plain data holder for one version record: version text, description, download path,
 * forced-update flag, creation time, Android and iOS flags, plus a locally set check flag, each
 * reached through a getter and setter with no other logic.
 */
package com.rallevel.pettybourgeois.bean;

public class NewUpDataBean {
    private int Id;
    private String Version;
    private String Description;
    private String DownloadPath;
    /**
     * Kept as an int rather than a boolean, so the class itself gives no meaning to values other
     * than those the caller assigns.
     */
    private int IsForcedUpdates;
    private String CreateTime;
    private int IsAndroid;
    private int IsIOS;


    /**
     * Set to 0 explicitly, which is also the default every other int field here gets.
     */
    private int IsCheck = 0;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getDownloadPath() {
        return DownloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        DownloadPath = downloadPath;
    }

    public int getIsForcedUpdates() {
        return IsForcedUpdates;
    }

    public void setIsForcedUpdates(int isForcedUpdates) {
        IsForcedUpdates = isForcedUpdates;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getIsAndroid() {
        return IsAndroid;
    }

    public void setIsAndroid(int isAndroid) {
        IsAndroid = isAndroid;
    }

    public int getIsIOS() {
        return IsIOS;
    }

    public void setIsIOS(int isIOS) {
        IsIOS = isIOS;
    }

    public int getIsCheck() {
        return IsCheck;
    }

    /**
     * The only setter here that returns the bean, so calls can be chained, e.g.
     * bean.setIsCheck(1).getIsCheck() yields 1.
     */
    public NewUpDataBean setIsCheck(int isCheck) {
        IsCheck = isCheck;
        return this;
    }
}
