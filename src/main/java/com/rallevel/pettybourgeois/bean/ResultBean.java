/*
 * Stores a success flag, a message and an integer code.
 */
package com.rallevel.pettybourgeois.bean;

public class ResultBean{
    private boolean Success;
    private String Msg;
    private int Code;

    /**
     * Declaring this constructor removes Java's implicit no-argument one, so every instance starts
     * with all three values supplied; the setters can change them later.
     */
    public ResultBean(boolean success, String msg, int code) {
        Success = success;
        Msg = msg;
        Code = code;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean success) {
        Success = success;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String msg) {
        Msg = msg;
    }

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
