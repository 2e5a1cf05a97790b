/*
 * Carries one error report: a short and a full message, the request URL, a device id and an
 * exception time, all as Strings.
 */
package com.rallevel.pettybourgeois.bean;

public class ErrorLogInfo {

    public String ShortMessage;//异常msg tag
    public String FullMessage;// 错误的内容

    public String RequestUrl;// 请求URL
    public String DeviceId;// 设备的唯一标识
    public String ExceptionDate;// 异常时间

    /**
     * Fills only FullMessage and RequestUrl; ShortMessage, DeviceId and ExceptionDate stay null
     * until their setters are called, so a report built here alone lacks them.
     */
    public ErrorLogInfo(String requestUrl, String stackTraceString) {
        FullMessage = stackTraceString;
        RequestUrl = requestUrl;
    }

    public String getShortMessage() {
        return ShortMessage;
    }

    public void setShortMessage(String shortMessage) {
        ShortMessage = shortMessage;
    }

    public String getFullMessage() {
        return FullMessage;
    }

    public void setFullMessage(String fullMessage) {
        FullMessage = fullMessage;
    }

    public String getRequestUrl() {
        return RequestUrl;
    }

    public void setRequestUrl(String requestUrl) {
        RequestUrl = requestUrl;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public String getExceptionDate() {
        return ExceptionDate;
    }

    public void setExceptionDate(String exceptionDate) {
        ExceptionDate = exceptionDate;
    }
}
