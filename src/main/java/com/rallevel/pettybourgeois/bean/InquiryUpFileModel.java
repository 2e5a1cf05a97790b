/*
 * Getter-and-setter holder for an Eid, an int FileType and a list of file strings. setUpFiles
 * stores the given list reference, so later changes to that list show through getUpFiles.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class InquiryUpFileModel {

    private String Eid;
    private int FileType;
    private List<String> UpFiles;

    public String getEid() {
        return Eid;
    }

    public void setEid(String Eid) {
        this.Eid = Eid;
    }

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int FileType) {
        this.FileType = FileType;
    }

    public List<String> getUpFiles() {
        return UpFiles;
    }

    public void setUpFiles(List<String> UpFiles) {
        this.UpFiles = UpFiles;
    }
}
