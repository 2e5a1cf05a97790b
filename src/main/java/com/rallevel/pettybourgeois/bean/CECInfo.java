/*
 * Plain holder of three public string fields with no methods.
 */
package com.rallevel.pettybourgeois.bean;

public class CECInfo {

    public String Result;//成功不能修改密码 失败能修改密码
    public String UserName;
    public String Passworld;
}
