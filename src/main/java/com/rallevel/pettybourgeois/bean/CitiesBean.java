/*
 * Holds a list of DatasBean groups, each pairing an alifName with a list of AddressListBean
 * entries that carry an id and a name.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class CitiesBean {


    public List<DatasBean> datas;

    public static class DatasBean {

        public String alifName;

        public List<AddressListBean> addressList;

        public static class AddressListBean {

            public int id;

            public String name;

        }
    }
}
