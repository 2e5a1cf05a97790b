/*
 * Checks the shared helpers every screen uses, each on its own with no backend. GsonUtil turns the
 * server's envelope or a bare array into beans and answers null for text it cannot read. SPUtil
 * keeps values by type and falls back to the caller's default. RegexUtil checks mobile numbers and
 * email addresses. StringUtils builds coloured text and reads numbers without throwing. Native
 * graphics mode lets the spanned text be built and read back.
 */
package com.rallevel.pettybourgeois.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.ProvinceBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The rules under every job: parsing the server's JSON, the preference store, input checks, styled text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreRulesTest {

    /**
     * An envelope parses with its Data list, and a bare array parses into a list.
     */
    @Test
    public void gsonReadsTheEnvelopeAndBareArraysAndGivesNullForBadText() {
        ProvinceBean provinces = GsonUtil.parseBeanWithGson(
                "{\"Success\":true,\"Msg\":null,\"Errors\":[],\"Data\":[{\"Id\":44,\"Name\":\"广东省\",\"FatherId\":0}]}", ProvinceBean.class);
        assertTrue(provinces.Success);
        assertEquals("广东省", provinces.Data.get(0).Name);
        List<EvsCustomCityBean.EvsCityDataBean> cities = GsonUtil.parseBeanArrayWithGson(
                "[{\"CityId\":4403,\"CityName\":\"深圳市\",\"CityCode\":\"440300\"}]", EvsCustomCityBean.EvsCityDataBean.class);
        assertEquals(4403, cities.get(0).CityId);
        // Text that is not JSON, and an object passed where an array is expected, both give null
        // rather than an exception.
        assertNull(GsonUtil.parseBeanWithGson("<html>error</html>", ProvinceBean.class));
        assertNull(GsonUtil.parseBeanArrayWithGson("{\"Data\":[]}", EvsCustomCityBean.EvsCityDataBean.class));
    }

    /**
     * The type of the default picks which stored type is read, so 0 reads an int and false reads a
     * boolean.
     */
    @Test
    public void preferencesKeepEachTypeAndAnswerTheDefaultWhenUnset() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtil.setParam(app, "n", 5);
        SPUtil.setParam(app, "b", true);
        SPUtil.setParam(app, "s", "text");
        assertEquals(5, SPUtil.getParam(app, "n", 0));
        assertEquals(true, SPUtil.getParam(app, "b", false));
        assertEquals("text", SPUtil.getParam(app, "s", ""));
        assertEquals(-1, SPUtil.getParam(app, "missing", -1));
        // Storing null under s makes a later read give the default, here the empty string.
        SPUtil.setParam(app, "s", null);
        assertEquals("", SPUtil.getParam(app, "s", ""));
    }

    @Test
    public void mobileAndEmailPatterns() {
        // A mobile number needs 11 digits with a second digit the pattern accepts: 138… passes,
        // while 128… and a 10-digit number fail.
        assertTrue(RegexUtil.isMobile("13800000001"));
        assertFalse(RegexUtil.isMobile("12800000001"));
        assertFalse(RegexUtil.isMobile("1380000000"));
        assertTrue(RegexUtil.isEmail("a.b@mail.example.com"));
        assertFalse(RegexUtil.isEmail("a.b@mail"));
    }

    /**
     * Only the appended part is coloured: one span starting at offset 3, just after the three
     * characters of 合计：.
     */
    @Test
    public void styledTextColoursOnlyItsPartAndNumbersReadSafely() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        StringUtils.getBuilder("合计：").append("¥12.00").setForegroundColor(Color.RED).into(view);
        Spanned text = (Spanned) view.getText();
        assertEquals("合计：¥12.00", text.toString());
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals(Integer.valueOf(0), StringUtils.strToint("abc"));
        // A number too large for an int reads as Integer.MAX_VALUE, and non-numeric text reads as
        // 0.
        assertEquals(Integer.valueOf(Integer.MAX_VALUE), StringUtils.strToint("99999999999"));
    }
}
