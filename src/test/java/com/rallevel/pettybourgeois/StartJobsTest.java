/*
 * Drives the app's start screens with Robolectric against the backend held by AppTest. It covers
 * the intro pager on the splash screen, the four-tab main activity and its double back press, the
 * reference data stored in preferences at launch for a guest and for a signed-in user, and the
 * city resolved from a device location. A shadow geocoder answers every coordinate with the same
 * province and city, so the location test needs no real geocoding service.
 */
package com.rallevel.pettybourgeois;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.SplashActivity;
import com.rallevel.pettybourgeois.fragment.main.MainInfoFragment;
import com.rallevel.pettybourgeois.fragment.main.MainMyFragment;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Jobs A1-A4: the intro pager, the four-tab shell, reference data at start, the located city. */
@Config(shadows = StartJobsTest.ShenzhenGeocoder.class)
public class StartJobsTest extends AppTest {

    /** The device's geocoder: every place is in Shenzhen. */
    @Implements(Geocoder.class)
    public static class ShenzhenGeocoder {
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("广东省");
            address.setLocality("深圳市");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void introPagerShowsItsButtonOnTheLastPageWhichOpensTheTabsForGood() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View button = splash.findViewById(R.id.btn_splash);
        ViewPager pager = splash.findViewById(R.id.vp_splash);
        // The pager has three pages, and the button stays hidden until the last page is current.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, button.getVisibility());
        // Index 2 is the last of the three zero-based pages; turning to it is what makes the
        // button visible.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        // The tap must both start the tab activity and finish the splash screen.
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        // A second splash screen in the same test goes straight to MainActivity without any tap,
        // so what the first tap did persists across activity instances.
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), started(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void tabsSwitchFragmentsTheStoredPageIsPickedOnResumeAndBackTwiceExits() {
        // The controller is kept so the same activity can be paused and resumed later in the test.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Settle.all();
        main.findViewById(R.id.rb_main_my).performClick();
        Settle.all();
        assertTrue(fragment(main, MainMyFragment.class).isVisible());
        assertFalse(main.mHomeFragment.isVisible());

        // Stores page index 4 as the page to show. After pause and resume, MainInfoFragment must
        // be visible and the stored value must be reset to -1, so a later resume does not switch
        // pages again.
        SPUtil.setParam(main, "cur_home_page", 4);
        controller.pause().resume();
        Settle.all();
        assertTrue(fragment(main, MainInfoFragment.class).isVisible());
        assertEquals(-1, SPUtil.getParam(main, "cur_home_page", 0));

        // The first back press only shows a toast and keeps the activity; the second one finishes
        // it.
        main.onBackPressed();
        assertEquals("再次点击退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void referenceDataIsStoredAtStartUnderTheKeysReadLater() {
        // Signs in before launch, because only a signed-in start stores bank, fee and user data
        // (compare the guest test below).
        signIn();
        Robolectric.buildActivity(MainActivity.class).setup();
        Settle.all();
        assertTrue(sp("evs_city_list").contains("深圳市"));
        assertTrue(sp("code_list").contains("住宅"));
        assertTrue(sp("bank").contains("招商银行"));
        assertTrue(sp("fee").contains("ReportCostAmount"));
        assertTrue(sp("province_info_list").contains("广东省"));
        assertTrue(sp("userInfo").contains("13800000001"));
        // The signed-in start also sets the show_assess flag to true.
        assertEquals(true, SPUtil.getParam(RuntimeEnvironment.getApplication(), "show_assess", false));
    }

    @Test
    public void guestGetsOnlyThePublicReferenceData() {
        // Without a sign-in, only the public list is stored; bank and userInfo stay empty strings.
        Robolectric.buildActivity(MainActivity.class).setup();
        Settle.all();
        assertTrue(sp("evs_city_list").contains("深圳市"));
        assertEquals("", sp("bank"));
        assertEquals("", sp("userInfo"));
    }

    @Test
    public void locatedCityBecomesTheCurrentCityWithItsServicer() {
        signIn();
        // Presets show_assess to true, the value a signed-in start stores in the reference-data
        // test.
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "show_assess", true);
        // Grants both location permissions up front, so no runtime permission request interrupts
        // the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The device reports a last-known network location; its values only need to reach the
        // geocoder, which ignores them.
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        // An explanation dialog with the location title comes up first, and confirming it lets the
        // location lookup go ahead.
        Dialog explain = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.location_explain_title),
                ((TextView) explain.findViewById(R.id.tv_double_button_dialog_title)).getText().toString());
        explain.findViewById(R.id.tv_double_button_dialog_sure).performClick();
        // Up to 20 settle rounds until the servicer is stored. It is stored only after the
        // location and city lookup and its own request, which one round may not cover.
        for (int i = 0; i < 20 && sp("servicer").isEmpty(); i++) Settle.all();
        // The stored current city must contain this code, and the servicer entry must contain this
        // phone number.
        assertTrue(sp("cur_city").contains("440300"));
        assertTrue(sp("servicer").contains("0755-81230002"));
        TextView city = main.findViewById(R.id.tv_main_home_city);
        assertEquals("深圳市", city.getText().toString());
    }

    /**
     * Returns the fragment object itself, so the test can call isVisible() on it.
     */
    private static <T> T fragment(MainActivity main, Class<T> type) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
