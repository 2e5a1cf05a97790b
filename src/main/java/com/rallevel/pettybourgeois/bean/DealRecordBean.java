/*
 * Pairs a Name with a boxed Integer Value, both set by the constructor; Value may be null.
 */
package com.rallevel.pettybourgeois.bean;

public class DealRecordBean {

    public String Name;

    public Integer Value;

    public DealRecordBean(String name, Integer value) {
        Name = name;
        Value = value;
    }
}
