/*
 * Wraps an EnterpriseInfo as Data together with Success, Msg, DataType and Errors.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class CompanyWalletInfo {

    public boolean Success;
    public String Msg;
    public String DataType;
    public EnterpriseInfo Data;
    public List<String> Errors;


}
