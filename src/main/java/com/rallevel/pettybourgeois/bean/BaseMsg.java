package com.rallevel.pettybourgeois.bean;

/**
 * An EventBus message: a code saying what happened (1 = WeChat payment succeeded) and its data.
 */
public class BaseMsg<T> {

    private int code;
    private T data;

    public int getCode() {
        return code;
    }

    public BaseMsg<T> setCode(int code) {
        this.code = code;
        return this;
    }

    public BaseMsg<T> setData(T data) {
        this.data = data;
        return this;
    }
}
