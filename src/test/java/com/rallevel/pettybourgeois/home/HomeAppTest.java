package com.rallevel.pettybourgeois.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.util.SPUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/** Helpers of the home, info and message job tests. */
abstract class HomeAppTest extends AppTest {

    /** A user of their own (fresh messages and orders), signed in as the login screen leaves it. */
    static Store.User member(String phone) {
        Store.User user = store.usersByPhone.containsKey(phone) ? store.usersByPhone.get(phone) : store.addUser(phone, "abc12345");
        signIn(user);
        SPUtil.setParam(RuntimeEnvironment.getApplication(), "userInfo", new Gson().toJson(user));
        return user;
    }

    /** The app's tab shell after its start-up calls. */
    static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Settle.all();
        return main;
    }

    /** Lays the screen out at phone size, as a frame would. */
    static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
    }

    /** The row at a position of a list, laid out and bound. */
    static View row(Activity activity, RecyclerView list, int position) {
        layout(activity);
        list.scrollToPosition(position);
        layout(activity);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
