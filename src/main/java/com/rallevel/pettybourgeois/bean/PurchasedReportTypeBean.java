/*
 * Holds a response whose data is a set of boolean flags and order id strings plus a PaidOrder
 * object keyed by a numeric string. Gson maps JSON keys onto these fields by name, so renaming a
 * field stops it from being filled.
 */
package com.rallevel.pettybourgeois.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PurchasedReportTypeBean {

    /**
     * Data : {"ReportOrerId":"dc4c8ff9d288486baf80df1738241023","IsReport":true,"IsPreliminaryReport":false,"IsPrediction":false,"IsRGPrice":false,"IsAPrice":false,"IsPrint":false,"IsExpired":false,"EstimateOrderId":null,"RGPriceOrderId":null,"APriceOrderId":null,"PrintOrderId":null,"InitialEvaluationOrderId":null,"PaidOrder":{"7":"dc4c8ff9d288486baf80df1738241023"}}
     * Msg :
     * DataType : null
     * Errors : []
     * Success : true
     */

    public DataBean Data;
    public String Msg;
    public Object DataType;
    public List<?> Errors;
    public boolean Success;

    public static class DataBean {
        /**
         * ReportOrerId : dc4c8ff9d288486baf80df1738241023
         * IsReport : true
         * IsPreliminaryReport : false
         * IsPrediction : false
         * IsRGPrice : false
         * IsAPrice : false
         * IsPrint : false
         * IsExpired : false
         * EstimateOrderId : null
         * RGPriceOrderId : null
         * APriceOrderId : null
         * PrintOrderId : null
         * InitialEvaluationOrderId : null
         * PaidOrder : {"7":"dc4c8ff9d288486baf80df1738241023"}
         */

        public String ReportOrerId;
        /**
         * The flags read false and the id strings null when absent, which is how the sample's null
         * ids arrive.
         */
        public boolean IsReport;
        public boolean IsPreliminaryReport;
        public boolean IsPrediction;
        public boolean IsRGPrice;
        public boolean IsAPrice;
        public boolean IsPrint;
        public boolean IsExpired;
        public String EstimateOrderId;
        public String RGPriceOrderId;
        public String APriceOrderId;
        public String PrintOrderId;
        public String InitialEvaluationOrderId;
        public PaidOrderBean PaidOrder;

        public static class PaidOrderBean {
            /**
             * 7 : dc4c8ff9d288486baf80df1738241023
             */

            @SerializedName("7")
            public String _$7;
        }
    }
}
