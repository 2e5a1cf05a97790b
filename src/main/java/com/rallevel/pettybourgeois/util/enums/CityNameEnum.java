/*
 * Maps numeric city codes to four known cities, with UNKOWN returned for any other code.
 */
package com.rallevel.pettybourgeois.util.enums;

/**
 * 北京城市
 * 110100
 * 佛山市
 * 440600
 * 东莞市
 * 441900
 * 广州市
 * 440100
 **/
public enum CityNameEnum {
    BEIJING(110100),
    FOSHAN(440600),
    DONGGUAN(441900),
    GUANGZHOU(440100),
    UNKOWN(-1),
    ;
    public int cityCode;

    CityNameEnum(int cityCode) {
        this.cityCode = cityCode;
    }

    static public CityNameEnum getEnumByCode(int code) {
        // Four-digit codes are widened to six digits, e.g. 4406 becomes 440600 and resolves to
        // FOSHAN; a minus sign counts toward the length, so -1 is not scaled.
        if (String.valueOf(code).length() == 4) {
            code = code * 100;
        }
        if (code == BEIJING.cityCode)
            return BEIJING;
        if (code == GUANGZHOU.cityCode)
            return GUANGZHOU;
        if (code == FOSHAN.cityCode)
            return FOSHAN;
        if (code == DONGGUAN.cityCode)
            return DONGGUAN;
        return UNKOWN;
    }
}
