/*
 * Public fields hold a success flag, message, data type, errors and a DataBean with an order id,
 * flags, an error value and a component name, read and written directly.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class SaveMixPayModeBean {

    public boolean Success;
    public Object Msg;
    public String DataType;
    public List<?> Errors;
    public DataBean Data;

    public static class DataBean {
        public String OrderId;
        public boolean IsSettingPayPwd;
        public Object Error;
        public boolean NoEnoughBean;
        public String PaymentViewComponentName;
        public boolean IsRePayment;
        public boolean DisplayConfrm;
        public boolean DisplayOrderTotals;
    }
}
