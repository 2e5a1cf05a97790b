/*
 * Holds a feedback submission: a subject and content, plus a list of file strings.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class FeedBackInfo {

    public String Subject;
    public String FeedbackContent;
    private List<String> FileList;


    /**
     * No no-argument constructor is declared, so callers must supply subject and content, and
     * FileList stays null until setFileList is called.
     */
    public FeedBackInfo(String subject, String feedbackContent) {
        Subject = subject;
        FeedbackContent = feedbackContent;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public String getFeedbackContent() {
        return FeedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        FeedbackContent = feedbackContent;
    }

    public List<String> getFileList() {
        return FileList;
    }

    public void setFileList(List<String> FileList) {
        this.FileList = FileList;
    }
}
