/*
 * Holds a neighbourhood match result: a community info block, a city price trend with a monthly
 * price list, and two lists whose entry types declare no fields. The build area values are stored
 * raw, and their getters return them passed through DateUtil.trimNeedlessZero.
 */
package com.rallevel.pettybourgeois.bean;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

public class PropPeripheryMatchBean {

    /**
     * CInfo : {"ConName":"北京一品世家","Lat":39.849652,"Lon":116.514089,"TotalBuildArea":"17.0","ManagementFee":0,"GreenRate":0,"VolumeRate":0,"CarPark":0,"Total":0,"CityName":"北京","BuildDate":null}
     * CList : []
     * NList : []
     * CPT : {"YoY":0,"QoQ":-9.089335723019235E-16,"CityName":"北京","AVGPrice":60498.425473609217,"CityPriceList":[{"Price":60498.42547360922,"Date":"17-11"},{"Price":60498.42547360922,"Date":"17-12"}]}
     */

    public CInfoBean CInfo;
    public CPTBean CPT;
    public List<CListBean> CList;
    public List<NListBean> NList;

    public static class CInfoBean {
        /**
         * ConName : 北京一品世家
         * Lat : 39.849652
         * Lon : 116.514089
         * TotalBuildArea : 17.0
         * ManagementFee : 0.0
         * GreenRate : 0.0
         * VolumeRate : 0.0
         * CarPark : 0
         * Total : 0
         * CityName : 北京
         * BuildDate : null
         */

        public String ConName;
        public double Lat;
        public double Lon;
        /**
         * TotalBuildArea is private while its neighbours are public, so outside code can read it
         * only through getTotalBuildArea, and it sees the helper's output rather than the stored
         * string.
         */
        private String TotalBuildArea;
        public double ManagementFee;
        public double GreenRate;
        public double VolumeRate;
        public int CarPark;
        public int Total;
        public String CityName;
        public String BuildDate;

        public String getTotalBuildArea() {
            return DateUtil.trimNeedlessZero(TotalBuildArea);
        }

        /**
         * Stores the string unchanged; only the getter applies the helper.
         */
        public void setTotalBuildArea(String TotalBuildArea) {
            this.TotalBuildArea = TotalBuildArea;
        }
    }

    public static class CPTBean {
        /**
         * YoY : 0.0
         * QoQ : -9.089335723019235E-16
         * CityName : 北京
         * AVGPrice : 60498.425473609217
         * CityPriceList : [{"Price":60498.42547360922,"Date":"17-11"},{"Price":60498.42547360922,"Date":"17-12"}]
         */

        public double YoY;
        public double QoQ;
        public String CityName;
        public double AVGPrice;
        public List<CityPriceListBean> CityPriceList;

        public static class CityPriceListBean {
            /**
             * Price : 60498.42547360922
             * Date : 17-11
             */

            public double Price;
            public String Date;
            /**
             * BuildArea is absent from the sample entries, so it stays null unless set, and that
             * null is what the getter passes to the helper.
             */
            private String BuildArea;

            public String getBuildArea() {
                return DateUtil.trimNeedlessZero(BuildArea);
            }

            public void setBuildArea(String BuildArea) {
                this.BuildArea = BuildArea;
            }
        }
    }

    /**
     * Declares no fields, so a list of these records only how many entries there were.
     */
    public static class CListBean {
    }

    public static class NListBean {
    }
}
