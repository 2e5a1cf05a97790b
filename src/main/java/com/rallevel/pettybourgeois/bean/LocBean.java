/*
 * Pairs a city name with an int city code, both set by the constructor.
 */
package com.rallevel.pettybourgeois.bean;

public class LocBean {
    public String cityName;
    public int cityCode;

    public LocBean(String cityName, int cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }
}
