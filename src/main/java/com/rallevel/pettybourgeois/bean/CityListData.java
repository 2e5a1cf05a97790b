/*
 * Holds a Success flag, Msg, Errors and a Data list of DataBean entries, each with GBCode, Id,
 * FatherId, PinYin and Name.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class CityListData {


    public Object Msg;

    public List<?> Errors;

    public boolean Success;

    public List<DataBean> Data;

    public static class DataBean {

        public int GBCode;

        public int Id;

        public int FatherId;

        public String PinYin;

        public String Name;

    }
}
