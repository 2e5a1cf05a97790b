/*
 * Asks the server whether an unpaid exchange exists and shows one of two fragments in the same
 * container. A successful reply with data goes to the pay fragment along with that data; any other
 * parsed reply shows the exchange fragment with null. Both fragments are reused under fixed tags,
 * so after a restore the existing instances are found again and not duplicated. The enterprise
 * flag comes from the launching intent, is used in the request path and can be read through
 * getIsEnterprise. The title's right-hand text opens ChangeDetailActivity.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.ExchangeModel;
import com.rallevel.pettybourgeois.fragment.main.info.ChangeTimesFragment;
import com.rallevel.pettybourgeois.fragment.main.info.PayChangeTimesFragment;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;

/**
 * 兑换次数
 */
public class ChangeTimesActivity extends NewBaseActivity {


    /**
     * 是否企业
     */
    public static final String IS_ENTERPRISE = "is_enterprise";

    /**
     * Used both when adding the fragments and when finding them after a restore, so the two uses
     * must match.
     */
    private static final String TAG_CHANGE = "change_times_fragment";
    private static final String TAG_PAY = "pay_change_times_fragment";


    @BindView(R.id.flCount)
    FrameLayout mFlCount;
    private ChangeTimesFragment mChangeTimesFragment;
    private PayChangeTimesFragment mPayChangeTimesFragment;
    private FragmentManager mFragmentManager;
    private boolean IsEnterprise;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_times);
        ButterKnife.bind(this);
        setTitleText("兑换次数");
        // Both fragments are created once, or taken back from the fragment manager after a restore,
        // and switched with hide and show, so each keeps its state between switches.
        mFragmentManager = getSupportFragmentManager();
        mChangeTimesFragment = (ChangeTimesFragment) mFragmentManager.findFragmentByTag(TAG_CHANGE);
        if (mChangeTimesFragment == null) mChangeTimesFragment = new ChangeTimesFragment();
        mPayChangeTimesFragment = (PayChangeTimesFragment) mFragmentManager.findFragmentByTag(TAG_PAY);
        if (mPayChangeTimesFragment == null) mPayChangeTimesFragment = new PayChangeTimesFragment();
        setRightText("兑换说明", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChangeTimesActivity.this, ChangeDetailActivity.class));
            }
        });
        // Defaults to false when the extra is absent.
        IsEnterprise = getIntent().getBooleanExtra(IS_ENTERPRISE, false);

        getDatas();
    }

    private void getDatas() {
        // The boolean is appended as the text "true" or "false".
        String url = "http://service.example:30006/api/v1/ExchangeBean/GetUnPayExchange/" + IsEnterprise;
        mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty body shows neither fragment.
                if (!TextUtils.isEmpty(response.body())) {
                    showData(response.body());
                }
            }
        });
    }

    private void showData(String json) {
        // The parsed model is used without a null check.
        ExchangeModel model = GsonUtil.parseBeanWithGson(json, ExchangeModel.class);
        if (model.Success && (model.Data != null))
            toPay(model.Data);
        else
            toChange(null);
    }

    /**
     * fragment动画切换
     */

    public void toPay(ExchangeModel.DataBean list) {
        // The exchange fragment is hidden with an animation only if it was added before. The pay
        // fragment is added under its tag the first time and shown after that.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mChangeTimesFragment.isAdded()) {
            transaction.setCustomAnimations(R.anim.left_into, R.anim.left_out);
            transaction.hide(mChangeTimesFragment);
        }
        if (mPayChangeTimesFragment.isAdded()) {
            transaction.show(mPayChangeTimesFragment);
        } else {
            transaction.add(R.id.flCount, mPayChangeTimesFragment, TAG_PAY);
        }
        // Allowing state loss means a commit after the state is saved does not throw, but the
        // switch may not survive a restore.
        transaction.commitAllowingStateLoss();
        // The data goes to the fragment right after the commit is queued.
        mPayChangeTimesFragment.showData(list);
    }

    public void toChange(ExchangeModel.DataBean list) {
        // Mirrors toPay with the opposite animations and the roles of the two fragments swapped.
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (mPayChangeTimesFragment.isAdded()) {
            transaction.setCustomAnimations(R.anim.right_into, R.anim.right_out);
            transaction.hide(mPayChangeTimesFragment);
        }
        if (mChangeTimesFragment.isAdded()) {
            transaction.show(mChangeTimesFragment);
        } else {
            transaction.add(R.id.flCount, mChangeTimesFragment, TAG_CHANGE);
        }
        transaction.commitAllowingStateLoss();
        mChangeTimesFragment.showData(list);

    }

    /**
     * Returns the flag read from the launching intent in onCreate.
     */
    public boolean getIsEnterprise() {
        return IsEnterprise;
    }


    @Override
    public boolean isNeedInput() {
        return false;
    }
}
