/*
 * Checks two utility rules: which city codes CityUtils.isSpecialCity accepts, with trailing zeros
 * stripped, and how PriceUtil rounds, groups and parses prices.
 */
package com.rallevel.pettybourgeois.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The special-city rule that picks the report branch (F1), and the price formats the pay screens show. */
@RunWith(RobolectricTestRunner.class)
public class CityAndPriceRulesTest {

    @Test
    public void specialCitiesMatchWithTrailingZerosStripped() {
        assertTrue(CityUtils.isSpecialCity("440100"));
        // The four-digit 1101 matches as well, while 440300 and the empty code do not.
        assertTrue(CityUtils.isSpecialCity("1101"));
        assertFalse(CityUtils.isSpecialCity("440300"));
        assertFalse(CityUtils.isSpecialCity(""));
    }

    @Test
    public void pricesRoundToTheirPlacesAndBadNumbersReadAsZero() {
        // 12.346 rounds up to 12.35, and string2Int answers 0 for 12a rather than throwing.
        assertEquals("12.35", PriceUtil.format2FloatNumber(12.346));
        assertEquals("0.00", PriceUtil.format2FloatNumber(0));
        assertEquals("1,234,567.50", PriceUtil.formatMoneyNumber(1234567.5));
        assertEquals(0, PriceUtil.string2Int("12a"));
    }
}
