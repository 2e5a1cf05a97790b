package com.rallevel.pettybourgeois.bean;

/**
 * A tile of the inquiry result: an icon, a label and the value shown under it.
 */
public class InquiryIconModel {

    private int iconId;
    private String tip;
    private String message;

    public InquiryIconModel(int iconId, String tip, String message) {
        this.iconId = iconId;
        this.tip = tip;
        this.message = message;
    }

    public int getIconId() {
        return iconId;
    }

    public String getTip() {
        return tip;
    }

    public String getMessage() {
        return message;
    }
}
