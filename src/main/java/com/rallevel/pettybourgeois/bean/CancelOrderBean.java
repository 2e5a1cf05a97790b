/*
 * Holds a cancellation request. The getters turn null into an empty string, so an ExchangeId of
 * null comes back as "", while direct field access still sees null.
 */
package com.rallevel.pettybourgeois.bean;

public class CancelOrderBean {

    public String ExchangeId;//兑换id
    public String CancelNote;//取消原因

    public String getExchangeId() {
        return ExchangeId == null ? "" : ExchangeId;
    }

    public CancelOrderBean setExchangeId(String exchangeId) {
        ExchangeId = exchangeId;
        return this;
    }

    public String getCancelNote() {
        return CancelNote == null ? "" : CancelNote;
    }

    public CancelOrderBean setCancelNote(String cancelNote) {
        CancelNote = cancelNote;
        return this;
    }
}
