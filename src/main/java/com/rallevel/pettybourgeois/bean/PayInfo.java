/*
 * Collects four integer payment parameters through chainable setters and turns them into an
 * org.json object whose keys match the field names.
 */
package com.rallevel.pettybourgeois.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class PayInfo {

    private int PriceType;
    private int DiscountCode;
    private int Quantity;
    private int ValidReconnaissance;

    public int getPriceType() {
        return PriceType;
    }

    /**
     * Each setter returns this, so calls chain, e.g. new PayInfo().setPriceType(1).setQuantity(2).
     */
    public PayInfo setPriceType(int priceType) {
        PriceType = priceType;
        return this;
    }

    public int getDiscountCode() {
        return DiscountCode;
    }

    public PayInfo setDiscountCode(int discountCode) {
        DiscountCode = discountCode;
        return this;
    }

    public int getQuantity() {
        return Quantity;
    }

    public PayInfo setQuantity(int quantity) {
        Quantity = quantity;
        return this;
    }

    public int getValidReconnaissance() {
        return ValidReconnaissance;
    }

    public PayInfo setValidReconnaissance(int validReconnaissance) {
        ValidReconnaissance = validReconnaissance;
        return this;
    }

    @Override
    public String toString() {
        return "PayInfo{" +
                "PriceType=" + PriceType +
                ", DiscountCode=" + DiscountCode +
                ", Quantity=" + Quantity +
                ", ValidReconnaissance=" + ValidReconnaissance +
                '}';
    }

    /**
     * Builds a new JSONObject on every call with all four keys; unset fields appear as 0, so the
     * chained example gives PriceType 1, DiscountCode 0, Quantity 2, ValidReconnaissance 0.
     */
    public JSONObject toJsonObjectString() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("PriceType", getPriceType());
        jsonObject.put("DiscountCode", getDiscountCode());
        jsonObject.put("Quantity", getQuantity());
        jsonObject.put("ValidReconnaissance", getValidReconnaissance());
        return jsonObject;
    }
}
