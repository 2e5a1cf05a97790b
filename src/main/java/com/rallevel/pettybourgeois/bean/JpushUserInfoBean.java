/*
 * Plain holder for NotifyType, OrderId and AppSkip, reached through getters and setters. The two
 * ints default to 0 and OrderId to null until they are set.
 */
package com.rallevel.pettybourgeois.bean;

public class JpushUserInfoBean {

    private int NotifyType;
    private String OrderId;
    private int AppSkip;
    public int getNotifyType() {
        return NotifyType;
    }

    public void setNotifyType(int notifyType) {
        NotifyType = notifyType;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public int getAppSkip() {
        return AppSkip;
    }

    public void setAppSkip(int appSkip) {
        AppSkip = appSkip;
    }
}
