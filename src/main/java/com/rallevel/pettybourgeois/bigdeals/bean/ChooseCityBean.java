/*
 * Pairs a label string, alifName, with its list of AllCityBean cities.
 */
package com.rallevel.pettybourgeois.bigdeals.bean;

import java.util.List;

/**
 * <pre>
 *     desc   : 城市三级联动page1bean
 * </pre>
 */

public class ChooseCityBean {
    public String alifName;
    public List<AllCityBean> addressList;
}
