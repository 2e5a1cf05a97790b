/*
 * Carries payment-mode flags, an order id and an untyped error as public fields with no behavior.
 */
package com.rallevel.pettybourgeois.bean;

public class ReSavePayModeBean {
    public boolean IsRePayment;
    public boolean DisplayOrderTotals;
    public boolean IsSettingPayPwd;
    public boolean DisplayConfrm;
    public boolean NoEnoughBean;
    public Object PaymentViewComponentName;
    public String OrderId;
    public Object Error;

}
