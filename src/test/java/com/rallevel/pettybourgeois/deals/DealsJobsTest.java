/*
 * Robolectric tests that start the app at MainActivity, open the big-deals screen and drive its
 * sale and acquisition lists, filter pickers and detail pages by tapping views found by their
 * text. Pickers are separate activities: each test taps inside one, then hands its result back to
 * the big-deals screen with back(), calling Settle.all() after each step before reading row
 * counts, labels or visible texts. The expected counts narrow as filters are added, so each filter
 * is checked with the earlier ones still applied. Contact buttons are checked through a
 * confirmation dialog and the ACTION_CALL intent it starts.
 */
package com.rallevel.pettybourgeois.deals;

import static com.rallevel.pettybourgeois.Screens.find;
import static com.rallevel.pettybourgeois.Screens.next;
import static com.rallevel.pettybourgeois.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Screens;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.BigDealActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.BuyDetailActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.DealsTypeActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.ScreeningBuyNewActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.ScreeningSellActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.SelectCity2Activity;
import com.rallevel.pettybourgeois.bigdeals.activity.SelectCity3Activity;
import com.rallevel.pettybourgeois.bigdeals.activity.SelectCityActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.SelectCityBuyActivity;
import com.rallevel.pettybourgeois.bigdeals.activity.WebPageActivity;
import com.rallevel.pettybourgeois.bigdeals.fragment.AcquisitionFragment;
import com.rallevel.pettybourgeois.bigdeals.bean.BuyBean;
import com.rallevel.pettybourgeois.bigdeals.fragment.SellFragment;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Jobs O1-O4: acquisition and sale projects, browsed with their filters, and their details. */
public class DealsJobsTest extends AppTest {

    /**
     * The acquisition list goes 10 rows, then 12 after loading more, then 5 by deal type, 2 by
     * screening and 1 by city.
     */
    @Test
    public void o1_acquisitionProjectsPageAndFilterByDealTypeOptionsAndCities() {
        BigDealActivity deals = openDeals();
        // The sale list is used in other tests without a tab tap, so the acquisition tab is chosen
        // first here.
        click(deals.findViewById(R.id.stlTradingType), "收购项目");
        View page = page(deals, AcquisitionFragment.class);
        assertEquals(10, rows(page));
        assertTrue(texts(page).contains("50000-100000万"));
        ((SmartRefreshLayout) page.findViewById(R.id.srlSell)).autoLoadMore();
        Settle.all();
        assertEquals(12, rows(page));

        click(page.findViewById(R.id.tvDealsType), "交易类型");
        Activity type = next(deals, DealsTypeActivity.class);
        click(type.findViewById(R.id.rvDealsType), "资产转让");
        // The picker only finishes with a result; back() delivers it to the big-deals screen so
        // the page's label and rows can change.
        back(deals, type);
        assertEquals("资产转让", text(page, R.id.tvDealsType));
        assertEquals(5, rows(page));

        click(page.findViewById(R.id.tvScreening), "筛选");
        Activity screening = next(deals, ScreeningBuyNewActivity.class);
        click(screening.findViewById(R.id.rvScreen), "办公");
        click(screening.findViewById(R.id.rvScreen), "5-10亿");
        screening.findViewById(R.id.tvSure).performClick();
        back(deals, screening);
        // The label counts the chosen options: 办公 and 5-10亿 give (2).
        assertEquals("筛选(2)", text(page, R.id.tvScreening));
        assertEquals(2, rows(page));

        click(page.findViewById(R.id.tvCityToChoose), "城市");
        Activity cities = next(deals, SelectCityBuyActivity.class);
        click(cities.findViewById(R.id.rvCityList), "佛山市");
        cities.findViewById(R.id.tvSure).performClick();
        back(deals, cities);
        assertEquals("佛山市", text(page, R.id.tvCityToChoose));
        assertEquals(1, rows(page));
        // The one remaining row lists 佛山市 among three target cities, so the city filter keeps a
        // project whose city list contains the chosen city.
        assertTrue(texts(page).contains("广州市,佛山市,东莞市"));
    }

    /**
     * Round-trips an acquisition project through a Parcel the way Android sends an Intent between
     * screens, checking that CityNames survives.
     */
    @Test
    public void anAcquisitionProjectPutInAnIntentReadsBack() {
        BuyBean.DataBean project = GsonUtil.parseBeanWithGson("{\"Id\":\"B1\",\"CityNames\":\"广州市,深圳市\",\"UseAgeMin\":20}", BuyBean.DataBean.class);
        Parcel parcel = Parcel.obtain();
        // The cast selects the Parcelable overload of putExtra, so the bean is written with its
        // own Parcelable code.
        new Intent().putExtra("project", (Parcelable) project).writeToParcel(parcel, 0);
        // Rewinding to position 0 is required; otherwise createFromParcel would start reading at
        // the end of what was written.
        parcel.setDataPosition(0);
        Intent read = Intent.CREATOR.createFromParcel(parcel);
        // The extras are read with this class loader so the bundle can find BuyBean.DataBean when
        // it unmarshals the project.
        read.setExtrasClassLoader(BuyBean.DataBean.class.getClassLoader());
        BuyBean.DataBean back = read.getParcelableExtra("project");
        assertEquals("广州市,深圳市", back.getCityNames());
    }

    @Test
    public void o2_acquisitionDetailShowsTheProjectAndCallsItsContact() {
        BigDealActivity deals = openDeals();
        click(deals.findViewById(R.id.stlTradingType), "收购项目");
        // The row is found by its target-city text; click() then climbs to the row that carries
        // the listener.
        click(page(deals, AcquisitionFragment.class).findViewById(R.id.rlSell), "广州市,深圳市");
        BuyDetailActivity detail = next(deals, BuyDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("广州市,深圳市", text(screen, R.id.tvTargetCity));
        assertEquals("交易方式：股权转让", text(screen, R.id.tvJiaoYi));
        assertEquals("交易区间：10000-50000万", text(screen, R.id.tvPrice));
        assertEquals("企业性质：民营企业", text(screen, R.id.tvQiYe));
        assertEquals("邮箱：buyer02@deals.example", text(screen, R.id.tvEmail));

        // CALL_PHONE is granted before the tap; assertCallPlaced then expects the confirmation
        // dialog and the call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.tvConnectKeFu).performClick();
        assertCallPlaced(detail, "0000-00000000");
    }

    /**
     * The sale list goes 10 rows, then 3 for 股权转让, 2 for 深圳市南山区 and 1 after three screening
     * options.
     */
    @Test
    public void o3_saleProjectsFilterByDealTypeOptionsAndPlace() {
        BigDealActivity deals = openDeals();
        View page = page(deals, SellFragment.class);
        assertEquals(10, rows(page));
        assertTrue(texts(page).contains("项目地址: 广东省广州市天河区"));

        click(page.findViewById(R.id.tvDealsType), "交易类型");
        Activity type = next(deals, DealsTypeActivity.class);
        click(type.findViewById(R.id.rvDealsType), "股权转让");
        back(deals, type);
        assertEquals(3, rows(page));

        // No back() follows, because choosing the area closes the whole picker chain and updates
        // the page itself, as the chain test below shows.
        pickPlace(deals, "广东省", "深圳市", "南山区");
        assertEquals(2, rows(page));

        click(page.findViewById(R.id.tvScreening), "筛选");
        ScreeningSellActivity screening = next(deals, ScreeningSellActivity.class);
        click(screening.findViewById(R.id.rlPropertyType), "办公");
        click(screening.findViewById(R.id.rlTransactionPrice), "5-10亿");
        // The date picker is taken as the last child added under the content view; thirty taps on
        // "+" and then 确定 set the third screening option counted in 筛选(3).
        screening.findViewById(R.id.tvUseDate).performClick();
        ViewGroup content = screening.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        for (int i = 0; i < 30; i++) click(picker, "+");
        click(picker, "确定");
        screening.findViewById(R.id.tvSure).performClick();
        back(deals, screening);
        assertEquals("筛选(3)", text(page, R.id.tvScreening));
        assertEquals(1, rows(page));
        assertTrue(texts(page).contains("南山科技园研发楼"));
    }

    /**
     * Robolectric does not render WebView content, so the test fetches the HTML at the last loaded
     * URL and checks it directly.
     */
    @Test
    public void o4_saleProjectDetailPageIsServedAndItsContactCalled() throws Exception {
        BigDealActivity deals = openDeals();
        click(page(deals, SellFragment.class).findViewById(R.id.rlSell), "南山科技园研发楼");
        WebPageActivity detail = next(deals, WebPageActivity.class);
        WebView web = detail.findViewById(R.id.webView);
        String url = shadowOf(web).getLastLoadedUrl();
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html.contains("<h1>南山科技园研发楼</h1>"));
        assertTrue(html.contains("项目地址：广东省深圳市南山区科技南十二路8号"));
        assertTrue(html.contains("交易价格：8.6亿"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.findViewById(R.id.llBottomBtn).performClick();
        assertCallPlaced(detail, "0755-00000000");

        // The last path segment is swapped for backpage, so a/b/page.html becomes a/b/backpage;
        // the page's client must finish the activity for that URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url.replaceAll("[^/]*$", "backpage"));
        assertTrue(detail.isFinishing());
    }

    /**
     * Narrows each list until nothing matches, then expects the empty panel to show and the list's
     * refresh layout to be gone.
     */
    @Test
    public void noProjectMatchingShowsTheEmptyPanelInBothLists() {
        BigDealActivity deals = openDeals();
        View sell = page(deals, SellFragment.class);
        pickPlace(deals, "北京", "北京市", "东城区");
        assertEquals(1, rows(sell));
        click(sell.findViewById(R.id.tvDealsType), "交易类型");
        Activity type = next(deals, DealsTypeActivity.class);
        click(type.findViewById(R.id.rvDealsType), "整体收购");
        back(deals, type);
        assertEquals(View.VISIBLE, sell.findViewById(R.id.rlNoDataRemind).getVisibility());
        assertEquals(View.GONE, sell.findViewById(R.id.srlSell).getVisibility());

        // The acquisition list has its own filters, so the sale list's Beijing choice does not
        // apply here and a city is picked again.
        click(deals.findViewById(R.id.stlTradingType), "收购项目");
        View buy = page(deals, AcquisitionFragment.class);
        click(buy.findViewById(R.id.tvCityToChoose), "城市");
        Activity cities = next(deals, SelectCityBuyActivity.class);
        click(cities.findViewById(R.id.rvCityList), "北京市");
        cities.findViewById(R.id.tvSure).performClick();
        back(deals, cities);
        assertEquals(2, rows(buy));
        click(buy.findViewById(R.id.tvDealsType), "交易类型");
        type = next(deals, DealsTypeActivity.class);
        click(type.findViewById(R.id.rvDealsType), "合作开发");
        back(deals, type);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.rlNoDataRemind).getVisibility());
        assertEquals(View.GONE, buy.findViewById(R.id.srlSell).getVisibility());
    }

    /**
     * While provinces and cities are still open the page keeps its default label and 10 rows;
     * choosing an area finishes all three screens at once.
     */
    @Test
    public void placePickerChainStaysOpenUntilAnAreaIsChosenThenClosesWhole() {
        BigDealActivity deals = openDeals();
        View page = page(deals, SellFragment.class);
        page.findViewById(R.id.tvCityToChoose).performClick();
        Activity provinces = next(deals, SelectCityActivity.class);
        click(provinces.findViewById(R.id.rvSelectCity), "广东省");
        Activity cities = next(provinces, SelectCity2Activity.class);
        click(cities.findViewById(R.id.rvSelectCity), "广州市");
        Activity areas = next(cities, SelectCity3Activity.class);
        assertFalse(provinces.isFinishing() || cities.isFinishing());
        assertEquals(10, rows(page));
        assertEquals("城市", text(page, R.id.tvCityToChoose));

        click(areas.findViewById(R.id.rvSelectCity), "越秀区");
        assertTrue(areas.isFinishing() && cities.isFinishing() && provinces.isFinishing());
        // The label joins the three choices with no separator: 广东省 + 广州市 + 越秀区.
        assertEquals("广东省广州市越秀区", text(page, R.id.tvCityToChoose));
        assertEquals(1, rows(page));
    }

    /**
     * After a reset, a chosen option must keep the highlight colour when its row is bound again,
     * so the selection has to survive rebinding of the row's view.
     */
    @Test
    public void screeningChoiceMadeAfterResetStaysHighlightedWhenItsRowIsRebound() {
        BigDealActivity deals = openDeals();
        click(deals.findViewById(R.id.stlTradingType), "收购项目");
        View page = page(deals, AcquisitionFragment.class);
        click(page.findViewById(R.id.tvScreening), "筛选");
        Activity screening = next(deals, ScreeningBuyNewActivity.class);
        screening.findViewById(R.id.tvReset).performClick();
        Settle.all();
        RecyclerView groups = screening.findViewById(R.id.rvScreen);
        click(groups, "办公");
        // The rows are bound again, as when they scroll back into view.
        groups.getAdapter().notifyDataSetChanged();
        Screens.settleLayout();
        assertEquals(ContextCompat.getColor(screening, R.color.colorImportant), ((TextView) find(groups, "办公")).getCurrentTextColor());
        screening.findViewById(R.id.tvSure).performClick();
        back(deals, screening);
        // Only 办公 was chosen after the reset, so the label shows (1).
        assertEquals("筛选(1)", text(page, R.id.tvScreening));
    }

    /**
     * Destroys the big-deals screen while more rows are still being loaded; the test passes if
     * Settle.all() finishes without an exception.
     */
    @Test
    public void leavingTheAcquisitionListWhileMoreRowsLoadDoesNotCrash() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        main.findViewById(R.id.tv_big_deals).performClick();
        // The screen is built from the intent the tap started, keeping its extras, and held as a
        // controller so its lifecycle can be ended by hand.
        ActivityController<BigDealActivity> screen = Robolectric.buildActivity(BigDealActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        Settle.all();
        BigDealActivity deals = screen.get();
        click(deals.findViewById(R.id.stlTradingType), "收购项目");
        ((SmartRefreshLayout) page(deals, AcquisitionFragment.class).findViewById(R.id.srlSell)).autoLoadMore();
        // The user leaves before the next page's rows arrive.
        screen.pause().stop().destroy();
        Settle.all();
    }

    /** From the app's start: the home tab's "大宗交易" opens the big-deals screen with its two lists loaded. */
    private static BigDealActivity openDeals() {
        // A fresh MainActivity is built for each call, so every test starts from the same state.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        main.findViewById(R.id.tv_big_deals).performClick();
        return next(main, BigDealActivity.class);
    }

    /**
     * Walks the three-level place picker from the sale list: province, then city, then area, each
     * on its own screen.
     */
    private static void pickPlace(Activity deals, String province, String city, String area) {
        page(deals, SellFragment.class).findViewById(R.id.tvCityToChoose).performClick();
        Activity provinces = next(deals, SelectCityActivity.class);
        click(provinces.findViewById(R.id.rvSelectCity), province);
        Activity cities = next(provinces, SelectCity2Activity.class);
        click(cities.findViewById(R.id.rvSelectCity), city);
        click(next(cities, SelectCity3Activity.class).findViewById(R.id.rvSelectCity), area);
    }

    private static void assertCallPlaced(Activity from, String tel) {
        // The dialog's title must show the number, and confirming it must start ACTION_CALL with
        // data "tel:" plus that number, for example tel:0000-00000000.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(tel, ((TextView) dialog.findViewById(R.id.tv_double_button_dialog_title)).getText().toString());
        dialog.findViewById(R.id.tv_double_button_dialog_sure).performClick();
        Settle.all();
        Intent call = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + tel, call.getDataString());
    }

    /** Hands a picker's result back to the screen (and fragment) that started it. */
    private static void back(Activity from, Activity screen) {
        // The picker must already be finishing; otherwise the tap inside it did not complete a
        // choice and there is no result to hand back.
        assertTrue(screen.isFinishing());
        ShadowActivity s = shadowOf(screen);
        // The picker's own intent lets Robolectric match the result to the request that started
        // it.
        shadowOf(from).receiveResult(screen.getIntent(), s.getResultCode(), s.getResultIntent());
        Settle.all();
    }

    /**
     * Returns the view of the first fragment of the given type held by the big-deals screen, and
     * fails the test if there is none.
     */
    private static View page(Activity deals, Class<? extends Fragment> type) {
        for (Fragment f : ((BigDealActivity) deals).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static int rows(View page) {
        // Counts adapter items, not laid-out views, so rows that are off screen are counted too;
        // both list fragments use the id rlSell for their RecyclerView.
        return ((RecyclerView) page.findViewById(R.id.rlSell)).getAdapter().getItemCount();
    }

    /** Taps the first view under root showing the text, as a finger lands on it or on its row. */
    private static void click(View root, String text) {
        // find() returns the first match under root; a null result fails here with the missing
        // text in the message.
        View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Settle.all();
    }

    /**
     * Collects the text of every shown TextView in depth-first order, so text in hidden views is
     * left out.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }
}
