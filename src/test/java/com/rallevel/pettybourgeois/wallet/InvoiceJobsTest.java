/*
 * Walks the invoice screens end to end against the wallet state. Each test makes a new user and
 * pays recharges to create an invoiceable balance. It then goes from the My tab to the invoice
 * centre and checks the screens against wallet().invoices, titles and invoiceBalance. The helpers
 * must run in order: pickTitle opens the titles screen, addTitle creates a title there, and
 * returnTo is given each finished screen with the intent saved in lastIntent right after it was
 * opened. requestInvoice types an amount and presses the request button, so a later press reuses
 * whatever amount is still in the field.
 */
package com.rallevel.pettybourgeois.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Checkable;
import android.widget.EditText;

import com.google.gson.Gson;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.WebViewActivity;
import com.rallevel.pettybourgeois.activity.my.BillManagerActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.MyAddressActivity;
import com.rallevel.pettybourgeois.activity.my.billmanager.BillDetailActivity;
import com.rallevel.pettybourgeois.activity.my.billmanager.BillListActivity;
import com.rallevel.pettybourgeois.activity.my.billmanager.BillMsgActivity;
import com.rallevel.pettybourgeois.activity.my.billmanager.CreateBillActivity;
import com.rallevel.pettybourgeois.activity.my.billmanager.CreateGenBillActivity;
import com.rallevel.pettybourgeois.bean.AddressBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Store;
import backend.WalletState;

/** Jobs J1-J4: the invoice centre, issued invoices, requesting an invoice, invoice titles. */
public class InvoiceJobsTest extends WalletTestBase {

    /**
     * Recharges of 1000 and 100 give a 1100.00 balance and two lapse rows. Row 0 shows 1,000.00
     * with the invalidDate of invoiceables.get(0).
     */
    @Test
    public void j1_invoiceCentreShowsTheInvoiceableBalanceAndWhatLapsesWhen() {
        Store.User u = newUser();
        paidRecharge(u, 1000);
        paidRecharge(u, 100);
        BillManagerActivity b = fromMyTab(R.id.rl_frag_main_my_bill, BillManagerActivity.class);
        assertEquals("1100.00", text(b, R.id.tv_act_main_my_bill_balance));
        RecyclerView rows = list(b.getWindow().getDecorView(), R.id.rv_act_main_my_bill);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("1,000.00", text(rows.getChildAt(0), R.id.tv_invalid_bill_money));
        assertEquals(wallet().invoiceables.get(0).invalidDate.toString(), text(rows.getChildAt(0), R.id.tv_invalid_bill_time));
        // The title-end button opens the list of issued invoices.
        click(b, R.id.tv_title_end);
        assertEquals(BillListActivity.class.getName(), started(b));
    }

    /**
     * The centre stays open underneath while the whole 1000 is invoiced. A pull-to-refresh then
     * reloads it with no rows left.
     */
    @Test
    public void j1b_aRefreshAfterTheWholeBalanceIsInvoicedEmptiesTheCentre() {
        Store.User u = newUser();
        paidRecharge(u, 1000);
        BillManagerActivity b = fromMyTab(R.id.rl_frag_main_my_bill, BillManagerActivity.class);
        assertEquals(1, list(b.getWindow().getDecorView(), R.id.rv_act_main_my_bill).getChildCount());
        click(b, R.id.rl_act_main_my_bill_bottom);
        CreateBillActivity c = next(b, CreateBillActivity.class);
        pickTitle(c, "示例科技有限公司", "91440300MA5EXAMPLE");
        requestInvoice(c, "1000");
        ((SmartRefreshLayout) b.findViewById(R.id.srl_act_main_my_bill)).autoRefresh();
        Settle.all();
        assertEquals(0, list(b.getWindow().getDecorView(), R.id.rv_act_main_my_bill).getChildCount());
    }

    /**
     * Eleven invoices of 400, 4,400 in all, are within the 5000 balance. The first load totals
     * 4,000.00, ten rows, and after load-more there are 11 rows and 4,400.00. The total therefore
     * sums every loaded page, not only the last.
     */
    @Test
    public void j2b_theTotalCountsEveryLoadedPageOfIssuedInvoices() {
        Store.User u = newUser();
        paidRecharge(u, 5000);
        BillManagerActivity b = fromMyTab(R.id.rl_frag_main_my_bill, BillManagerActivity.class);
        click(b, R.id.rl_act_main_my_bill_bottom);
        CreateBillActivity c = next(b, CreateBillActivity.class);
        pickTitle(c, "示例科技有限公司", "91440300MA5EXAMPLE");
        for (int i = 0; i < 11; i++) requestInvoice(c, "400");
        BillListActivity l = next(c, BillListActivity.class);
        assertEquals("4,000.00", text(l, R.id.tv_act_bill_list_total_bill_price));
        ((SmartRefreshLayout) l.findViewById(R.id.srl_act_bill_list)).autoLoadMore();
        Settle.all();
        assertEquals(11, list(l.getWindow().getDecorView(), R.id.rv_act_bill_list).getAdapter().getItemCount());
        assertEquals("4,400.00", text(l, R.id.tv_act_bill_list_total_bill_price));
    }

    @Test
    public void j2_issuedInvoicesFilterByAmountAndOpenTheirDetailOrFile() {
        Store.User u = newUser();
        paidRecharge(u, 2000);
        BillManagerActivity b = fromMyTab(R.id.rl_frag_main_my_bill, BillManagerActivity.class);
        click(b, R.id.rl_act_main_my_bill_bottom);
        CreateBillActivity c = next(b, CreateBillActivity.class);
        pickTitle(c, "示例科技有限公司", "91440300MA5EXAMPLE");
        requestInvoice(c, "500");
        requestInvoice(c, "800");
        List<WalletState.Invoice> mine = new ArrayList<>(wallet().invoices.values());
        // The second-to-last invoice is the 500 request. This is borne out below: the 800 row
        // stays pending after the filter, so the issued one is the 500.
        WalletState.Invoice first = mine.get(mine.size() - 2);
        wallet().issueInvoice(first.BillingId); // the back office makes the e-invoice

        BillListActivity l = next(c, BillListActivity.class);
        RecyclerView rows = list(l.getWindow().getDecorView(), R.id.rv_act_bill_list);
        assertEquals(2, rows.getAdapter().getItemCount());
        // 500 + 800 = 1,300.00. The pending row comes first and the issued one second.
        assertEquals("1,300.00", text(l, R.id.tv_act_bill_list_total_bill_price));
        assertEquals("待开票", text(rows.getChildAt(0), R.id.tv_bill_list_bill_state));
        assertEquals("已开票", text(rows.getChildAt(1), R.id.tv_bill_list_bill_state));
        // Tapping an issued invoice opens its file in WebViewActivity with FileUrl as the url
        // extra.
        rows.getChildAt(1).performClick();
        Intent file = shadowOf(l).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), file.getComponent().getClassName());
        assertEquals(first.FileUrl, file.getStringExtra("url"));

        click(l, R.id.iv_title_end);
        // The filter panel opened by the title icon takes a minimum of 600, which leaves only the
        // 800 invoice.
        type(l.getWindow().getDecorView(), R.id.et_act_bill_list_min_price, "600");
        click(l, R.id.btn_float_select);
        rows = list(l.getWindow().getDecorView(), R.id.rv_act_bill_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("800.00", text(rows.getChildAt(0), R.id.tv_bill_list_bill_money));
        rows.getChildAt(0).performClick();
        // Tapping a pending invoice opens its details, including the title picked earlier and the
        // 15 yuan express fee.
        BillDetailActivity d = next(l, BillDetailActivity.class);
        assertEquals("示例科技有限公司", text(d, R.id.tv_act_bill_detail_company_name));
        assertEquals("91440300MA5EXAMPLE", text(d, R.id.tv_act_bill_detail_tax_num));
        assertEquals("估价服务费", text(d, R.id.tv_act_bill_detail_content));
        assertEquals("15.00元", text(d, R.id.tv_act_bill_detail_express_money));
        assertEquals("待开票", text(d, R.id.tv_act_bill_detail_state));
    }

    /**
     * Checks the amount rules in order: below 400, above the balance, then no title. Then a title
     * and an address are picked, and a request of 600 is saved with express delivery at 15 and
     * leaves 1000 − 600 = 400 to invoice.
     */
    @Test
    public void j3_requestAnInvoiceWithTitleAmountUpToTheBalanceAndDeliveryAddress() {
        Store.User u = newUser();
        paidRecharge(u, 1000);
        BillManagerActivity b = fromMyTab(R.id.rl_frag_main_my_bill, BillManagerActivity.class);
        click(b, R.id.rl_act_main_my_bill_bottom);
        CreateBillActivity c = next(b, CreateBillActivity.class);
        EditText money = c.findViewById(R.id.et_act_create_bill_money);
        assertEquals("可开票额度1000.00元", money.getHint().toString());
        assertEquals("15", text(c, R.id.tv_act_create_bill_bill_need_express_fee));
        money.setText("300");
        // 300 is below the 400 minimum and is refused only when the button is pressed.
        click(c, R.id.btn_act_create_bill_pay);
        assertEquals("开票金额最低400元起", toast());
        money.setText("1500");
        // 1500 is refused as it is typed, with no press. The field is reset to the balance,
        // written as the double 1000.0.
        assertEquals("不能大于可开票金额", toast());
        assertEquals("1000.0", money.getText().toString());
        money.setText("600");
        click(c, R.id.btn_act_create_bill_pay);
        // 600 passes both amount checks, but no invoice title has been picked yet.
        assertEquals("请选择开票信息", toast());

        pickTitle(c, "示例科技有限公司", "91440300MA5EXAMPLE");
        assertEquals("示例科技有限公司", text(c, R.id.tv_act_create_bill_bill_title));
        // The title picked here has only a name and a tax number, and the bank account row stays
        // hidden.
        assertFalse(c.findViewById(R.id.tv_act_create_bill_bill_account_bank).isShown());
        click(c, R.id.rl_act_create_bill_bill_distribution_msg);
        Intent toAddresses = shadowOf(c).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), toAddresses.getComponent().getClassName());
        AddressBean address = new Gson().fromJson("{\"Recipients\":\"张三\",\"PhoneNumber\":\"13700001111\",\"ProvinceName\":\"广东省\","
                + "\"CityName\":\"深圳市\",\"AreaName\":\"南山区\",\"Address1\":\"科技园1号\",\"ZipPostalCode\":\"518000\"}", AddressBean.class);
        // The address screen is answered with result code 10 and the bean under address_data.
        shadowOf(c).receiveResult(toAddresses, 10, new Intent().putExtra("address_data", address));
        requestInvoice(c, "600");

        // The newest invoice, and here the only one.
        WalletState.Invoice invoice = new ArrayList<>(wallet().invoices.values()).get(wallet().invoices.size() - 1);
        assertEquals(600, invoice.InvoiceAmount, 0);
        assertEquals("示例科技有限公司", invoice.InvoiceTitle);
        assertEquals("张三", invoice.Recipients);
        assertTrue(invoice.ShippingAddress.contains("深圳市南山区"));
        assertEquals("快递", invoice.ShippingSupplier);
        assertEquals(15, invoice.ShippingAmount, 0);
        assertEquals(400, wallet().invoiceBalance(u.UserId), 0);
    }

    /**
     * The amount field still holds 600 after the first request, so pressing again asks for 600 of
     * the 400 left. The server refuses it, no list is opened, and no second invoice is stored.
     */
    @Test
    public void j3c_aRequestTheServerRefusesSaysSoAndOpensNoInvoiceList() {
        Store.User u = newUser();
        paidRecharge(u, 1000);
        BillManagerActivity b = fromMyTab(R.id.rl_frag_main_my_bill, BillManagerActivity.class);
        click(b, R.id.rl_act_main_my_bill_bottom);
        CreateBillActivity c = next(b, CreateBillActivity.class);
        pickTitle(c, "示例科技有限公司", "91440300MA5EXAMPLE");
        requestInvoice(c, "600");
        assertEquals(BillListActivity.class.getName(), shadowOf(c).getNextStartedActivity().getComponent().getClassName());
        // Back on the same screen, the same 600 is more than the 400 left.
        click(c, R.id.btn_act_create_bill_pay);
        assertEquals("开票金额不能大于可开票金额", toast());
        assertNull(shadowOf(c).getNextStartedActivity());
        assertEquals(1, wallet().invoices.size());
    }

    /**
     * A lone decimal point counts as no amount, so it gets the minimum-amount toast and stays in
     * the field.
     */
    @Test
    public void j3b_anAmountOfALoneDecimalPointIsTakenAsNoAmount() {
        Store.User u = newUser();
        paidRecharge(u, 1000);
        BillManagerActivity b = fromMyTab(R.id.rl_frag_main_my_bill, BillManagerActivity.class);
        click(b, R.id.rl_act_main_my_bill_bottom);
        CreateBillActivity c = next(b, CreateBillActivity.class);
        requestInvoice(c, ".");
        assertEquals("开票金额最低400元起", toast());
        assertEquals(".", text(c, R.id.et_act_create_bill_money));
    }

    /**
     * Titles are shown in the order added, with the first one checked as default. Checking another
     * moves the default to it, and deleting asks for confirmation. Tapping a row finishes the
     * titles screen and fills the request screen with that title and tax number.
     */
    @Test
    public void j4_titlesAreAddedMadeDefaultDeletedAndOneReturnsToTheRequest() {
        newUser();
        BillManagerActivity b = fromMyTab(R.id.rl_frag_main_my_bill, BillManagerActivity.class);
        click(b, R.id.rl_act_main_my_bill_bottom);
        CreateBillActivity c = next(b, CreateBillActivity.class);
        click(c, R.id.rl_act_create_bill_bill_msg);
        BillMsgActivity m = next(c, BillMsgActivity.class);
        // The intent is saved right after opening, because returnTo needs it to hand this screen's
        // result back to the request screen.
        Intent toTitles = lastIntent;
        assertEquals(View.VISIBLE, m.findViewById(R.id.container_gen_bill_null).getVisibility());
        addTitle(m, "甲公司", "111111111111111111", true);
        addTitle(m, "乙公司", "222222222222222222", false);
        RecyclerView rows = list(m.getWindow().getDecorView(), R.id.rv_frag_general_bill_msg);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("甲公司", text(rows.getChildAt(0), R.id.tv_bill_msg_taxpayer_name));
        assertTrue(((Checkable) rows.getChildAt(0).findViewById(R.id.cb_bill_msg_default)).isChecked());

        // Only one title is default at a time: checking 乙公司 clears 甲公司 in the wallet state.
        click(rows.getChildAt(1), R.id.cb_bill_msg_default);
        assertEquals("默认发票信息设置成功", toast());
        assertTrue(title("乙公司").IsDefalult);
        assertFalse(title("甲公司").IsDefalult);

        // The list is fetched again after each change because the rows are rebuilt.
        rows = list(m.getWindow().getDecorView(), R.id.rv_frag_general_bill_msg);
        click(rows.getChildAt(0), R.id.tv_bill_msg_del);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_double_button_dialog_sure);
        assertEquals("发票信息删除成功", toast());
        assertEquals(null, title("甲公司"));

        rows = list(m.getWindow().getDecorView(), R.id.rv_frag_general_bill_msg);
        assertEquals(1, rows.getAdapter().getItemCount());
        click(rows.getChildAt(0), R.id.rl_bill_msg_container);
        assertTrue(m.isFinishing());
        returnTo(c, toTitles, m);
        assertEquals("乙公司", text(c, R.id.tv_act_create_bill_bill_title));
        assertEquals("222222222222222222", text(c, R.id.tv_act_create_bill_taxpayer_num));
    }

    /**
     * Deleting the default title leaves the remaining one unchecked; no other title becomes the
     * default.
     */
    @Test
    public void j5_deletingTheDefaultTitleLeavesTheOtherOneUnmarked() {
        newUser();
        BillManagerActivity b = fromMyTab(R.id.rl_frag_main_my_bill, BillManagerActivity.class);
        click(b, R.id.rl_act_main_my_bill_bottom);
        CreateBillActivity c = next(b, CreateBillActivity.class);
        click(c, R.id.rl_act_create_bill_bill_msg);
        BillMsgActivity m = next(c, BillMsgActivity.class);
        addTitle(m, "丙公司", "333333333333333333", true);
        addTitle(m, "丁公司", "444444444444444444", false);
        RecyclerView rows = list(m.getWindow().getDecorView(), R.id.rv_frag_general_bill_msg);
        assertTrue(((Checkable) rows.getChildAt(0).findViewById(R.id.cb_bill_msg_default)).isChecked());

        click(rows.getChildAt(0), R.id.tv_bill_msg_del);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_double_button_dialog_sure);
        rows = list(m.getWindow().getDecorView(), R.id.rv_frag_general_bill_msg);
        assertEquals("丁公司", text(rows.getChildAt(0), R.id.tv_bill_msg_taxpayer_name));
        assertFalse(((Checkable) rows.getChildAt(0).findViewById(R.id.cb_bill_msg_default)).isChecked());
    }

    @Test
    public void aTitleCannotBeSavedEmpty() {
        newUser();
        // Built straight from Robolectric, because only the save button's enabled state is checked
        // here.
        CreateGenBillActivity g = org.robolectric.Robolectric.buildActivity(CreateGenBillActivity.class).setup().get();
        View save = g.findViewById(R.id.btn_act_create_gen_bill_save);
        assertFalse(save.isEnabled());
        type(g.getWindow().getDecorView(), R.id.et_act_create_gen_bill_taxpayer_num, "333333333333333333");
        type(g.getWindow().getDecorView(), R.id.et_act_create_gen_bill_invoice, "   ");
        // A name of spaces alone keeps save disabled even with a tax number filled in.
        assertFalse(save.isEnabled());
        type(g.getWindow().getDecorView(), R.id.et_act_create_gen_bill_invoice, "丙公司");
        assertTrue(save.isEnabled());
    }

    // helpers

    private static void paidRecharge(Store.User u, int money) {
        // Asserts that the new recharge order is paid. Its money counts toward the invoiceable
        // balance, as j1 shows: 1000 + 100 = 1100.
        assertTrue(wallet().payRecharge(wallet().addOrder(u.UserId, 2, money, money, 0, money, 0).id));
    }

    /**
     * The first title with exactly this name, or null when none is left, which is how deletion is
     * checked.
     */
    private static WalletState.Title title(String name) {
        for (WalletState.Title t : wallet().titles.values()) {
            if (t.InvoiceTitle.equals(name)) return t;
        }
        return null;
    }

    /** Adds a general invoice title on the titles screen. */
    private static void addTitle(BillMsgActivity m, String name, String taxNo, boolean isDefault) {
        click(m, R.id.rl_frag_general_bill_msg_bottom);
        CreateGenBillActivity g = next(m, CreateGenBillActivity.class);
        // Saved right after opening so that returnTo can deliver this screen's result back to m.
        Intent toNew = lastIntent;
        type(g.getWindow().getDecorView(), R.id.et_act_create_gen_bill_invoice, name);
        type(g.getWindow().getDecorView(), R.id.et_act_create_gen_bill_taxpayer_num, taxNo);
        ((Checkable) g.findViewById(R.id.sb_act_create_gen_bill_default)).setChecked(isDefault);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the switch's animation
        // Saving finishes the screen, and the new title then appears on m after returnTo.
        click(g, R.id.btn_act_create_gen_bill_save);
        assertTrue(g.isFinishing());
        returnTo(m, toNew, g);
    }

    /** Opens the titles screen from the request, adds a title and picks it. */
    private static void pickTitle(CreateBillActivity c, String name, String taxNo) {
        click(c, R.id.rl_act_create_bill_bill_msg);
        BillMsgActivity m = next(c, BillMsgActivity.class);
        Intent toTitles = lastIntent;
        addTitle(m, name, taxNo, true);
        // Taps the first row, which is the title just added, since each test calls pickTitle once
        // for a user with no titles yet.
        click(list(m.getWindow().getDecorView(), R.id.rv_frag_general_bill_msg).getChildAt(0), R.id.rl_bill_msg_container);
        returnTo(c, toTitles, m);
    }

    /**
     * Types the amount into the field and presses request; the text stays in the field for later
     * presses.
     */
    private static void requestInvoice(CreateBillActivity c, String amount) {
        type(c.getWindow().getDecorView(), R.id.et_act_create_bill_money, amount);
        click(c, R.id.btn_act_create_bill_pay);
    }
}
