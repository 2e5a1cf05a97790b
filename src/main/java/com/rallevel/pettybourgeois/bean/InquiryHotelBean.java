package com.rallevel.pettybourgeois.bean;

/**
 * A row of the inquiry pick list (a property-right type or a bank): the name and the code sent
 * back to the server. The data shown beside the name stays null unless the row has one.
 */
public class InquiryHotelBean {

    private String name;
    private int code;
    private String data;

    public InquiryHotelBean(String name, int code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
