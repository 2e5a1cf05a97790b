/*
 * Holds a Count plus a List of entries, each with an amount, a used amount, an invalid date and an
 * invalid amount.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class InvalidBillListBean {

    public int Count;
    public List<ListBean> List;

    public static class ListBean {
        public double Amount;
        public double UseAmount;
        public String InvalidDate;
        public double InvalidAmount;
    }
}
