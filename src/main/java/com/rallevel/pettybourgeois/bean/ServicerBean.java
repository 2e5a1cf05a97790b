/*
 * Holds a Name and a Phone string as public fields, with no behavior.
 */
package com.rallevel.pettybourgeois.bean;

public class ServicerBean{

    public String Name;
    public String Phone;
}
