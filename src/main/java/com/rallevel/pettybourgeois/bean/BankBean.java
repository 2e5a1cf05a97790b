/*
 * Response envelope whose Data is a list of named entries with city, parent and type codes; Msg
 * and Errors stay untyped.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class BankBean {

    public Object Msg;
    public boolean Success;
    public List<DataBean> Data;
    public List<?> Errors;

    public static class DataBean {

        public int CityId;
        public int Id;
        public String Name;
        public String PinYin;
        public int TypeCode;
        public int ParentId;
        public int IsValid;
    }
}
