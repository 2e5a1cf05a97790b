/*
 * Maps property-type codes to enum constants and to Chinese display labels. Both static lookups
 * switch on the same literal codes the constants hold, so a new type needs its constant and a case
 * in each switch. UNKOWN, with code 0, is the fallback.
 */
package com.rallevel.pettybourgeois.util.enums;

public enum HouseTypeEnum {

    HOUSE(30001037),
    OFFICE(30001015),//办公
    VILLA(30001027),//别墅
    APARTMENT(30001045),//	公寓
    LAND(30001089),//土地
    INDUSTRIAL(30001016),//	工业
    BUSINESS(30001006),//	商业
    HOTEL(30001088),//	酒店
    UNKOWN(0),
    ;


    public long codeName;

    HouseTypeEnum(long codeName) {
        this.codeName = codeName;
    }

    public long getCodeName() {
        return codeName;
    }

    /**
     * Takes an int while codes are stored as long; any code not listed, including 0, yields
     * UNKOWN.
     */
    static public HouseTypeEnum getHouseType(int code) {
        switch (code) {
            case 30001037:
                return HOUSE;
            case 30001015:
                return OFFICE;
            case 30001027:
                return VILLA;
            case 30001045:
                return APARTMENT;
            case 30001089:
                return LAND;
            case 30001016:
                return INDUSTRIAL;
            case 30001006:
                return BUSINESS;
            case 30001088:
                return HOTEL;
            default:
                return UNKOWN;
        }
    }

    /**
     * Builds the label from the code alone, not from a constant; APARTMENT's code gives "商务公寓"
     * here, and unknown codes give "未知".
     */
    static public String getHouseTypeCN(int code) {
        switch (code) {
            case 30001037:
                return "住宅";
            case 30001015:
                return "办公";
            case 30001027:
                return "别墅";
            case 30001045:
                return "商务公寓";
            case 30001089:
                return "土地";
            case 30001016:
                return "工业";
            case 30001006:
                return "商业";
            case 30001088:
                return "酒店";
            default:
                return "未知";
        }
    }
}
