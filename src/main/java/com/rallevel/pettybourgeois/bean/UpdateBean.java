/*
 * Holds update information: a latest APK link and version number, plus file entries each with a
 * download path, version and description.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class UpdateBean {

    /**
     * DownloadPath : 下载地址
     * Version : 版本号
     * Description : 更新内容
     */

    public String LastAPKUrl;
    public int LastVersion;
    public List<FileBean> File;

    public static class FileBean {
        public String DownloadPath;
        public int Version;
        public String Description;
    }
}
