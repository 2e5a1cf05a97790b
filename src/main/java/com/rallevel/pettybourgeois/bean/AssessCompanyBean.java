package com.rallevel.pettybourgeois.bean;

/**
 * 评估公司
 * CompanyId	公司Id
 * CompanyName	公司名称
 * IsDefault	是否默认
 */

public class AssessCompanyBean {
    public int CompanyId;
    public String CompanyName;
    /**
     * A boolean here, whereas AddressBean keeps its IsDefault as an int.
     */
    public boolean IsDefault;
}
