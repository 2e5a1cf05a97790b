/*
 * Lists assessment purposes, each tied to a fixed numeric code in a public field; the enum itself
 * offers no lookup from a code back to its constant.
 */
package com.rallevel.pettybourgeois.util.enums;

public enum AssessPurposeEnum {
    SECOND_HAND_BUILDING_MORTGAGE_LOAN(40005001),//二手楼宇按揭贷款
    COMPREHENSIVE_CONSUMER_LOAN(40005002),//商业用房综合消费贷款
    MARKET_CHECK_VALUE(40005003),//市场参考价
    OTHER(40005027),//其他
    SMALL_LOANS(40005056),//评房小贷
    CLOUD_FAST_LOAN(40005029),//云快贷
    ABROAD_IMMIGRATION(40005058),//出国移民
    ASSETS_APPRAISAL(40005059),//资产法拍
    PROPERTY_DIVISION(40005060)//财产分割
    ;
    public long codeName;

    AssessPurposeEnum(long codeName) {
        this.codeName = codeName;
    }
}
