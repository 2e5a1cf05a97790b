/*
 * Carries an exchange payment: an exchange id, a card code, query and labor quantities and a bean
 * total. getSign builds a signature from getSignPre's key=value string through MD5.md5.
 */
package com.rallevel.pettybourgeois.bean;

import com.rallevel.pettybourgeois.util.WXPay.MD5;

public class ExchangePayModel {

    public String ExchangeId;
    public String CardCode;
    public int AutoQueryQuantity;
    public int LaborQuantity;
    public int TotalBean;
    public String Sign;

    /**
     * The field order is fixed, and string concatenation turns a null ExchangeId or CardCode into
     * the text null. For example, 3, 1 and 6 with a null id and card "A" give
     * "AutoQueryQuantity=3&LaborQuantity=1&TotalBean=6&ExchangeId=null&CardCode=A".
     */
    public String getSignPre() {
        return "AutoQueryQuantity=" + AutoQueryQuantity + "&LaborQuantity=" + LaborQuantity + "&TotalBean=" + TotalBean + "&ExchangeId=" + ExchangeId + "&CardCode=" + CardCode;
    }

    public String getExchangeId() {
        return ExchangeId;
    }

    public void setExchangeId(String ExchangeId) {
        this.ExchangeId = ExchangeId;
    }

    public String getCardCode() {
        return CardCode;
    }

    public void setCardCode(String CardCode) {
        this.CardCode = CardCode;
    }

    public int getAutoQueryQuantity() {
        return AutoQueryQuantity;
    }

    public void setAutoQueryQuantity(int AutoQueryQuantity) {
        this.AutoQueryQuantity = AutoQueryQuantity;
    }

    public int getLaborQuantity() {
        return LaborQuantity;
    }

    public void setLaborQuantity(int LaborQuantity) {
        this.LaborQuantity = LaborQuantity;
    }


    public int getTotalBean() {
        return TotalBean;
    }

    public void setTotalBean(int TotalBean) {
        this.TotalBean = TotalBean;
    }

    /**
     * Recomputes and overwrites Sign on every call, so a value from setSign lasts only until the
     * next getSign.
     */
    public String getSign() {
        Sign = MD5.md5(getSignPre());
        return Sign;
    }

    public void setSign(String Sign) {
        this.Sign = Sign;
    }
}
