/*
 * Holds chart data for a city: an average price, QoQ and YoY values, and a list of dated price
 * points. Each point keeps BuildArea private and returns it through DateUtil.trimNeedlessZero.
 */
package com.rallevel.pettybourgeois.bean;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

public class HomeChartBean {

    public double AVGPrice;
    public double QoQ;
    public double YoY;
    public String CityName;

    public List<CityPriceListBean> CityPriceList;

    public static class CityPriceListBean {
        public String Date;
        public double Price;

        private String BuildArea;

        /**
         * setBuildArea stores the raw string and it is trimmed only on read, so each call
         * reformats the same stored text.
         */
        public String getBuildArea() {
            return DateUtil.trimNeedlessZero(BuildArea);
        }

        public void setBuildArea(String buildArea) {
            BuildArea = buildArea;
        }
    }
}
