/*
 * Codes for whether a property owner is a person or a company, plus a check that combines an owner
 * code with a house-type code.
 */
package com.rallevel.pettybourgeois.util.enums;

public enum PropertyEnum {
    PERSON(40008001),//个人
    COMPANY(40008002),//公司
    ;
    public long code;

    PropertyEnum(long code) {
        this.code = code;
    }

    /**
     * 判断公司的线下报价
     */
    static public boolean InquiryOffLineOrder(long PropertyCode, long HouseTypeCode) {
        // True only for the COMPANY code paired with office, business, land, hotel or industrial;
        // e.g. 40008002 with 30001015 gives true, while HOUSE, VILLA or APARTMENT codes give
        // false.
        return PropertyCode == COMPANY.code && (
                (HouseTypeCode == HouseTypeEnum.OFFICE.codeName || HouseTypeCode == HouseTypeEnum.BUSINESS.codeName
                        || HouseTypeCode == HouseTypeEnum.LAND.codeName || HouseTypeCode == HouseTypeEnum.HOTEL.codeName
                        || HouseTypeCode == HouseTypeEnum.INDUSTRIAL.codeName)

        );
    }

}
