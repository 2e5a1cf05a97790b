/*
 * Drives the app's home, assessment and info tabs under Robolectric against the in-process backend
 * store, checking what each screen shows and what it starts. Each test builds the tab shell
 * through the base helpers, then acts on real views with clicks, text changes or refresh calls. It
 * calls Settle.all before asserting on anything loaded after a tap or at start-up. Users, messages
 * and orders go into the shared store before the shell is built, because the shell reads them
 * while it starts. Where an activity result must come back later, the launching intent is peeked
 * rather than taken, so the same intent can be passed to receiveResult.
 */
package com.rallevel.pettybourgeois.home;

import static com.rallevel.pettybourgeois.Screens.fragment;
import static com.rallevel.pettybourgeois.Screens.next;
import static com.rallevel.pettybourgeois.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Screens;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.AutoAssessActivity;
import com.rallevel.pettybourgeois.adapter.viewpagerfragment.FPAdapter;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.WebViewActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.EvsCityActivity;
import com.rallevel.pettybourgeois.activity.info.InfoDetailActivity;
import com.rallevel.pettybourgeois.activity.info.InfoSearchActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.activity.other.MsgActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.fragment.main.MainAssessFragment;
import com.rallevel.pettybourgeois.fragment.main.MainInfoFragment;
import com.rallevel.pettybourgeois.fragment.main.info.InfoInfoFragment;
import com.rallevel.pettybourgeois.fragment.main.info.info.DataParsingFragment;
import com.rallevel.pettybourgeois.fragment.main.info.info.HotPolicyFragment;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.MessageState;
import backend.OrderState;
import backend.Store;

/** Jobs C1-C10: home banner, ticker, price trend, city, badge, progress panel, assess tiles, articles. */
public class HomeJobsTest extends HomeAppTest {

    /**
     * The banner pager holds three ads. The first page's content description names the ad shown,
     * and clicking that page must start WebViewActivity with the ad's page in the "url" extra.
     */
    @Test
    public void c1_bannerShowsTheAppAdsAndATapOpensTheAdLink() {
        MainActivity main = main();
        ViewPager banner = main.findViewById(R.id.vp_main_home);
        // The window is laid out first so the pager has built its child pages; getChildAt(0)
        // depends on that.
        layout(main);
        assertEquals(3, banner.getAdapter().getCount());
        View first = banner.getChildAt(0);
        assertEquals("一键估价，三秒出价", first.getContentDescription());
        first.performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.service.example:30006/ad/1.html", web.getStringExtra("url"));
    }

    /**
     * The ticker starts on the first headline and rolls on by itself. Tapping the headline on show
     * opens that article's page in the detail screen's WebView.
     */
    @Test
    public void c2_tickerShowsTheNewsOneByOneAndOpensTheArticle() {
        MainActivity main = main();
        ViewGroup ticker = main.findViewById(R.id.vbv_main_home);
        TextView line = (TextView) ticker.getChildAt(0);
        assertEquals("楼市新政解读：首套房贷利率下调", line.getText().toString());
        // Advancing the main looper four seconds lets the ticker roll once. The same TextView then
        // holds the second headline, and the click opens that second article, not the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("深圳二手房成交量环比上涨", line.getText().toString());
        line.performClick();
        InfoDetailActivity detail = next(main, InfoDetailActivity.class);
        WebView page = detail.findViewById(R.id.webView_act_info_detail);
        assertEquals("http://www.service.example:30006/article/N002.html", shadowOf(page).getLastLoadedUrl());
    }

    /**
     * Home opens on a default city. The average price is shown with thousands separators and two
     * decimals, and both change figures carry an up arrow and two decimals.
     */
    @Test
    public void c3_priceTrendOfTheDefaultCityWithItsMonthlyChart() {
        MainActivity main = main();
        assertEquals("深圳市房产行情", text(main, R.id.tv_frag_main_home_city_prop_market));
        assertEquals("66,378.00", text(main, R.id.tv_frag_main_home_cur_month_avg_price));
        assertEquals("↑0.62%", text(main, R.id.tv_frag_main_home_last_month));
        assertEquals("↑2.12%", text(main, R.id.tv_frag_main_home_contrast));
        CombinedChart chart = main.findViewById(R.id.combined_chart_main_home);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // Labels at index 0 and index 12 are twelve months apart, so the chart carries one point
        // per month across thirteen months.
        assertEquals("2025-11", chart.getXAxis().getFormattedLabel(0));
        assertEquals("2026-11", chart.getXAxis().getFormattedLabel(12));
    }

    /**
     * Picking a city on the city screen finishes that screen, saves the choice and clears the
     * saved quick-area value. Home then shows the new city's name and prices.
     */
    @Test
    public void c4_choosingAnotherCityMovesHomeToItsPricesAndForgetsTheOldPicks() {
        MainActivity main = main();
        // A quick-area value is saved first so the test can show that choosing a city empties it.
        SPUtil.setParam(main, "quick_area", "89");
        main.findViewById(R.id.tv_main_home_city).performClick();
        // The intent is peeked, not taken, so it can be answered with receiveResult once the city
        // screen has finished.
        Intent asked = shadowOf(main).peekNextStartedActivity();
        EvsCityActivity cities = next(main, EvsCityActivity.class);
        RecyclerView list = cities.findViewById(R.id.rv_act_evs_city);
        // The row at adapter position 2 must be 北京市. row() lays out, scrolls and lays out again so
        // that row's holder exists and is bound.
        View beijing = row(cities, list, 2);
        assertEquals("北京市", ((TextView) beijing.findViewById(R.id.tv_item_evs_city_city)).getText().toString());
        beijing.performClick();
        assertTrue(cities.isFinishing());
        assertTrue(sp("evs_cur_choose_city").contains("北京市"));
        assertEquals("", sp("quick_area"));

        // The result is CANCELED with no data, yet home still switches city, so the new city
        // cannot come from the result's data.
        shadowOf(main).receiveResult(asked, Activity.RESULT_CANCELED, null);
        Settle.all();
        assertEquals("北京市", text(main, R.id.tv_main_home_city));
        assertEquals("北京市房产行情", text(main, R.id.tv_frag_main_home_city_prop_market));
        assertEquals("69,442.00", text(main, R.id.tv_frag_main_home_cur_month_avg_price));
    }

    /**
     * The badge counts the member's new messages. Opening the bell and returning with OK hides the
     * badge but does not mark messages done.
     */
    @Test
    public void c5_badgeCountsNewMessagesAndTheBellMarksThemSeen() {
        Store.User user = member("13900000005");
        // One message is added here, yet the badge reads 6, so the count also includes messages
        // the store already holds for this member.
        store.state(MessageState.class).add(user.UserId, MessageState.BARGAIN, "议价结果", "您的议价已有结果", 32, "7000009");
        MainActivity main = main();
        TextView badge = main.findViewById(R.id.tv_main_home_msg_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("6", badge.getText().toString());

        main.findViewById(R.id.iv_main_home_msg).performClick();
        Intent asked = shadowOf(main).peekNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), started(main));
        Settle.all();
        // Answering OK after the message screen hides the badge. The loop below shows the added
        // message still has IsDone false, so seeing a message is not completing it.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, null);
        Settle.all();
        assertEquals(View.GONE, badge.getVisibility());
        for (MessageState.Message m : store.state(MessageState.class).of(user.UserId)) {
            if (m.Title.equals("议价结果")) assertFalse(m.IsDone);
        }
    }

    /**
     * Only orders still in progress appear in the panel, each opening its own detail screen.
     */
    @Test
    public void c6_panelListsValuationsInProgressAndOpensTheirOrders() {
        Store.User user = member("13900000006");
        OrderState orders = store.state(OrderState.class);
        // Area 89 at a price of 60000 gives the total of 5340000 set below.
        OrderState.Record home = orders.addRecord(user, 7);
        home.FullName = "福田区 幸福花园 3栋 1201";
        home.BuildArea = 89;
        home.Price = 60000;
        home.TotalPrice = 5340000;
        OrderState.Order report = orders.create(user, 5, home, 800);
        // Three orders are made and one of them is moved with move(..., 40). The panel shows two
        // rows, the sheet and the report, so the moved order is not among them.
        orders.move(orders.create(user, 4, home, 800), 40);
        OrderState.Order sheet = orders.create(user, 1, home, 100);

        MainActivity main = main();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_main_home_login_user_data).getVisibility());
        RecyclerView panel = main.findViewById(R.id.rv_main_login_assess_process);
        assertEquals(2, panel.getAdapter().getItemCount());
        View first = row(main, panel, 0);
        // The title is FullName followed by the area in parentheses. The total 5340000 shows as
        // 534.0, that is, divided by 10000.
        assertEquals("福田区 幸福花园 3栋 1201(89)", ((TextView) first.findViewById(R.id.tv_item_assess_process_title)).getText().toString());
        assertEquals("询价单", ((TextView) first.findViewById(R.id.tv_item_assess_process_type)).getText().toString());
        // Under the label 总价(万元).
        assertEquals("534.0", ((TextView) first.findViewById(R.id.tv_item_assess_process_total)).getText().toString());
        // Clicking the first row passes the sheet's OrderId as "eid". The intent is peeked so
        // started(main) can still check which screen it starts.
        first.performClick();
        assertEquals(sheet.OrderId, shadowOf(main).peekNextStartedActivity().getStringExtra("eid"));
        assertEquals(InquirySheetDetailActivity.class.getName(), started(main));
        row(main, panel, 1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The report's id is only looked for in the string form of the extras, not under a
        // particular key.
        assertTrue(detail.getExtras().toString().contains(report.OrderId));
    }

    /**
     * On the assessment tab the first tile reads as personal business. The second tile stays
     * hidden unless the show_assess preference is true.
     */
    @Test
    public void c7_assessTabTilesOnlyTheFirstOpensQuickValuation() {
        MainActivity main = main();
        main.findViewById(R.id.rb_main_assess).performClick();
        Settle.all();
        // The tab's views are read from the fragment, which exists only after the tab click and
        // Settle.all.
        View tab = fragment(main, MainAssessFragment.class).getView();
        assertTrue(((TextView) tab.findViewById(R.id.tv_bg1)).getText().toString().startsWith("个人类业务"));
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.iv_bg2).getVisibility());
        // Tile 4 starts nothing; tile 1 opens quick valuation.
        tab.findViewById(R.id.iv_bg4).performClick();
        assertEquals(null, started(main));
        tab.findViewById(R.id.iv_bg1).performClick();
        assertEquals(AutoAssessActivity.class.getName(), started(main));

        // The flag is set before a fresh shell is built, and on that shell tile 2 is visible.
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "show_assess", true);
        MainActivity shown = main();
        shown.findViewById(R.id.rb_main_assess).performClick();
        assertEquals(View.VISIBLE, fragment(shown, MainAssessFragment.class).getView().findViewById(R.id.iv_bg2).getVisibility());
    }

    /**
     * Articles load a page at a time, and a back-to-top button shows once the list has scrolled
     * down.
     */
    @Test
    public void c8_articlesPageByPageWithBackToTop() {
        MainActivity main = main();
        main.findViewById(R.id.rb_main_info).performClick();
        Settle.all();
        View tab = fragment(main, MainInfoFragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.rv_frag_main_info);
        // The first page holds 10 articles; one load-more call appends a second page, giving 20.
        assertEquals(10, list.getAdapter().getItemCount());
        ((SmartRefreshLayout) tab.findViewById(R.id.srl_frag_main_info)).autoLoadMore();
        Settle.all();
        assertEquals(20, list.getAdapter().getItemCount());
        // Scrolling to row 19 makes the back-to-top button show. Clicking it and laying out again
        // hides it.
        View last = row(main, list, 19);
        assertEquals("房地产市场月度数据", ((TextView) last.findViewById(R.id.tv_main_info_info_title)).getText().toString());
        View top = tab.findViewById(R.id.iv_main_info_info_top);
        assertEquals(View.VISIBLE, top.getVisibility());
        top.performClick();
        layout(main);
        assertEquals(View.GONE, top.getVisibility());
        // The row view taken before scrolling back still opens the article detail.
        last.performClick();
        assertEquals(InfoDetailActivity.class.getName(), started(main));
    }

    @Test
    public void c8b_eachArticleTabOpensThePageOfItsTitle() {
        MainActivity main = main();
        InfoInfoFragment info = new InfoInfoFragment();
        // The fragment is added straight into the activity's content view with commitNow, so its
        // view exists at once without going through the tab bar.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, info).commitNow();
        ViewPager pages = info.getView().findViewById(R.id.vp_main_info_info);
        // Each tab title is tapped by its text. The adapter item at the pager's current page must
        // then be the matching fragment class.
        Screens.tap(info.getView().findViewById(R.id.stl_main_info_info), "热点政策");
        assertTrue(((FPAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof HotPolicyFragment);
        Screens.tap(info.getView().findViewById(R.id.stl_main_info_info), "数据解析");
        assertTrue(((FPAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()) instanceof DataParsingFragment);
    }

    /**
     * Typing shows matching articles, but only pressing search saves the word. A new search screen
     * lists saved words, and tapping one runs it again.
     */
    @Test
    public void c9_searchFindsArticlesAndKeepsTheWordsInHistory() {
        MainActivity main = main();
        main.findViewById(R.id.rb_main_info).performClick();
        Settle.all();
        fragment(main, MainInfoFragment.class).getView().findViewById(R.id.iv_frag_main_info_search).performClick();
        InfoSearchActivity search = next(main, InfoSearchActivity.class);
        EditText field = search.findViewById(R.id.et_act_info_search);
        // The word is typed, extended by one character and set back, with a settle after each
        // change. The five results below must match the final text.
        field.setText("评估");
        Settle.all();
        field.append("价");
        Settle.all();
        field.setText("评估");
        Settle.all();
        RecyclerView results = search.findViewById(R.id.rv_act_info_search_result);
        assertEquals(5, results.getAdapter().getItemCount());
        assertEquals("如何判断房屋评估价是否合理",
                ((TextView) row(search, results, 0).findViewById(R.id.tv_main_info_info_title)).getText().toString());
        // Typing alone leaves the history empty. The search button writes the word, stored as
        // "###" followed by it.
        assertEquals("", sp("info_history"));
        search.findViewById(R.id.iv_act_info_search).performClick();
        Settle.all();
        assertEquals("###评估", sp("info_history"));

        // A second search screen reads that stored history, and tapping its first row runs the
        // search again with the same five results.
        InfoSearchActivity again = Robolectric.buildActivity(InfoSearchActivity.class).setup().get();
        RecyclerView history = again.findViewById(R.id.rv_act_info_search_history);
        View word = row(again, history, 0);
        assertEquals("评估", ((TextView) word.findViewById(R.id.tv_item_text_view)).getText().toString());
        word.performClick();
        Settle.all();
        assertEquals(5, ((RecyclerView) again.findViewById(R.id.rv_act_info_search_result)).getAdapter().getItemCount());
    }

    /**
     * An article opens its page, and sharing it produces a chooser whose send intent carries the
     * article's title and link.
     */
    @Test
    public void c10_articleOpensItsPageAndSharesItsLink() {
        // These permissions are granted before the shell starts, so the share steps below run with
        // them in place.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.INTERNET,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = main();
        main.findViewById(R.id.rb_main_info).performClick();
        Settle.all();
        RecyclerView list = fragment(main, MainInfoFragment.class).getView().findViewById(R.id.rv_frag_main_info);
        row(main, list, 0).performClick();
        InfoDetailActivity detail = next(main, InfoDetailActivity.class);
        WebView page = detail.findViewById(R.id.webView_act_info_detail);
        assertEquals("http://www.service.example:30006/article/N001.html", shadowOf(page).getLastLoadedUrl());

        // The title-end icon first shows a two-button dialog. Confirming it opens the share sheet,
        // and grid item 1 produces the chooser checked below.
        detail.findViewById(R.id.iv_title_end).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_double_button_dialog_sure).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        GridView targets = share.findViewById(R.id.gv_share);
        targets.performItemClick(targets.getAdapter().getView(1, null, targets), 1, 1);
        Settle.all();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.service.example:30006/article/N001.html"));
        assertEquals("楼市新政解读：首套房贷利率下调", send.getStringExtra(Intent.EXTRA_SUBJECT));
        // After sharing, the static Constant.isShareSueecee flag is true and the
        // key_flag_share_exp preference is true.
        assertTrue(Constant.isShareSueecee);
        assertEquals(true, SPUtil.getParam(detail, "key_flag_share_exp", false));
    }

    // Rules and error paths

    @Test
    public void guestTappingTheBellIsSentToLogIn() {
        // With no call to member(), the logged-in panel is hidden and the bell leads to
        // LoginActivity instead of the message list.
        MainActivity main = main();
        assertEquals(View.GONE, main.findViewById(R.id.ll_main_home_login_user_data).getVisibility());
        main.findViewById(R.id.iv_main_home_msg).performClick();
        assertEquals(LoginActivity.class.getName(), started(main));
    }

    @Test
    public void noValuationInProgressHidesThePanel() {
        // A member with no orders gets no panel, yet the badge stays visible, so messages exist
        // for this member though none were added.
        member("13900000016");
        MainActivity main = main();
        assertEquals(View.GONE, main.findViewById(R.id.ll_main_home_login_user_data).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_main_home_msg_num).getVisibility());
    }

    @Test
    public void emptySearchAsksForAWordAndNoMatchShowsNothing() {
        InfoSearchActivity search = Robolectric.buildActivity(InfoSearchActivity.class).setup().get();
        EditText word = search.findViewById(R.id.et_act_info_search);
        // A field of spaces counts as empty, so the search asks for a keyword by toast.
        word.setText("   ");
        search.findViewById(R.id.iv_act_info_search).performClick();
        assertEquals("请输入关键词", toast());
        // A word with no match hides both the result list and the history block, yet the word is
        // still saved to history.
        word.setText("火星");
        search.findViewById(R.id.iv_act_info_search).performClick();
        Settle.all();
        assertEquals(View.GONE, search.findViewById(R.id.rv_act_info_search_result).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.ll_act_info_search_history).getVisibility());
        assertEquals("###火星", sp("info_history"));
    }

    @Test
    public void lastPageOfArticlesSaysThereIsNoMore() {
        MainActivity main = main();
        main.findViewById(R.id.rb_main_info).performClick();
        Settle.all();
        View tab = fragment(main, MainInfoFragment.class).getView();
        SmartRefreshLayout refresh = tab.findViewById(R.id.srl_frag_main_info);
        // The first load-more reaches 20 articles. The second finds no more, shows the no-more
        // toast and leaves the count at 20.
        refresh.autoLoadMore();
        Settle.all();
        refresh.autoLoadMore();
        Settle.all();
        assertEquals("没有更多数据了", toast());
        assertEquals(20, ((RecyclerView) tab.findViewById(R.id.rv_frag_main_info)).getAdapter().getItemCount());
    }
}
