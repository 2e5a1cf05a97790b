package com.rallevel.pettybourgeois.pay;

import com.rallevel.pettybourgeois.MyTabTest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.fragment.main.my.order.AllOrderFragment;
import com.rallevel.pettybourgeois.util.SPUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.OrderState;
import backend.Store;

/** Helpers of the checkout and order tests: each test signs in a user of its own. */
abstract class PayTestBase extends MyTabTest {
    private static int users;

    static OrderState orders() {
        return store.state(OrderState.class);
    }

    /** A newly registered user, signed in as the login screen leaves one (its wallet is empty). */
    static Store.User newUser() {
        Store.User user = store.addUser(String.format("1390000%04d", ++users), "abc12345");
        signIn(user);
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "user_assets_info", "");
        return user;
    }

    /** An order of the given type waiting for payment, as the placing screens leave one. */
    static OrderState.Order placeOrder(Store.User u, int type, double amount, String name) {
        OrderState.Record rec = orders().addRecord(u, type);
        rec.FullName = name;
        rec.CityName = "示例市";
        rec.BuildArea = 90;
        return orders().create(u, type, rec, amount);
    }

    /** Opens my orders and the checkout screen of the first row's order, and chooses the option of the given id. */
    static BasePayActivity checkout(int option) {
        MyOrderActivity m = fromMyTab(R.id.rl_frag_main_my_order, MyOrderActivity.class);
        clickText(list(fragment(m, AllOrderFragment.class), R.id.rv_frag_all_order).getChildAt(0), "立即支付");
        BasePayActivity pay = next(m, BasePayActivity.class);
        click(pay, option);
        return pay;
    }

    /** Lets the checkout's "processing" wait (5 seconds) pass. */
    static void waitProcessing() {
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Settle.all();
    }
}
