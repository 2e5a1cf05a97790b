/*
 * Holds a province list response; each entry returns its Name as the getShowText result declared
 * by BaseBean.
 */
package com.rallevel.pettybourgeois.bean;

import com.rallevel.pettybourgeois.bigdeals.bean.BaseBean;

import java.util.List;

public class ProvinceBean {
    public boolean Success;
    public Object Msg;
    public List<?> Errors;
    public List<DataBean> Data;

    public static class DataBean extends BaseBean {
        public int Id;
        public String Name;
        public int GBCode;
        public String PinYin;
        public int FatherId;

        @Override
        public String getShowText() {
            // Returns null when Name was never set.
            return Name;
        }
    }
}
