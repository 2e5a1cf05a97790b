package com.rallevel.pettybourgeois.human;

import static com.rallevel.pettybourgeois.Screens.click;
import static com.rallevel.pettybourgeois.Screens.next;
import static com.rallevel.pettybourgeois.Screens.settleLayout;
import static com.rallevel.pettybourgeois.Screens.tap;
import static com.rallevel.pettybourgeois.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.rallevel.pettybourgeois.AppTest;
import com.rallevel.pettybourgeois.Gallery;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.Settle;
import com.rallevel.pettybourgeois.activity.assess.PeopleBargainActivity;
import com.rallevel.pettybourgeois.activity.other.TypeListActivity;

import java.io.IOException;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** How the human-valuation tests use the screens: taps, typing, pickers, the gallery, plain requests. */
final class HumanScreens {
    private HumanScreens() {
    }

    /** Hands a finished picker's result back to the screen that started it. */
    static void back(Activity form, Activity picker) {
        assertTrue(picker.isFinishing());
        shadowOf(form).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Settle.all();
    }

    /** Picks a choice in the options picker shown over the screen, and confirms it. */
    static void pickOption(Activity form, String choice) {
        tap(form.getWindow().getDecorView(), choice);
        tap(form.getWindow().getDecorView(), "确定");
    }

    /** The grid's last tile (the add tile while there is room). */
    static View lastTile(RecyclerView grid) {
        settleLayout();
        return grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView;
    }

    /** Chooses 相册 in the photo dialog and picks the gallery's picture. */
    static void pickFromGallery(Activity screen) {
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.lv_select_dialog);
        choices.performItemClick(null, 1, 1);
        ShadowLooper.idleMainLooper();
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Gallery.lastPicture()));
        Settle.all();
    }

    /** Asks for a price with a reason, the loan bank and the registered price, and sends it. */
    static void ask(PeopleBargainActivity bargain, String price) {
        type(bargain, R.id.et_act_people_bargain_assess_hope_price, price);
        type(bargain, R.id.et_bargin_reason, "同小区近期成交价更高");
        click(bargain, R.id.tv_act_tax_and_fee_calc_loan_bank);
        TypeListActivity banks = next(bargain, TypeListActivity.class);
        tap(banks.findViewById(R.id.rv_act_type_list), "招商银行");
        back(bargain, banks);
        type(bargain, R.id.et_set_price, "2100000");
        click(bargain, R.id.btn_act_people_bargain_next_pay);
        Settle.all();
    }

    /** A request as another client sends it: "code body". */
    static String post(String path, String json, String authorization) throws IOException {
        return AppTest.request("POST", path, authorization, json);
    }
}
