/*
 * Screen for buying more linked sub-accounts: it loads recharge rules into a grid, shows the
 * price, and on pay creates an order, requests payment details and shows a confirmation dialog.
 * initData builds the adapter and a PayMentUtils_2 helper, then fetches the rules, whose first
 * entry sets the initial price. The pay button reads the selection held in static fields of
 * BuySubAccountAdapter, refuses when money is "0", and otherwise calls saveSubAccountOrder. That
 * method chains a SaveSubAccountOrder POST into a CheckOut/Pay POST for the returned order id
 * before opening NewConfirmPayDialog. The static pay method lets other code update the price
 * label.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.gridview.BuySubAccountAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.BaySubBean;
import com.rallevel.pettybourgeois.bean.BuySubAccountBean;
import com.rallevel.pettybourgeois.bean.RechargeBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PayMentUtils_2;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.NewConfirmPayDialog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买子账号
 */
public class BuySubAccountActivity extends TitleActivity {

    /**
     * Static so the static pay method can reach it; it points at the label of the last screen
     * built in getContentView.
     */
    private static TextView mTvMoney;
    private GridView mGv;
    private Context mContext = this;
    private BuySubAccountAdapter mAdapter;
    private Button mBtnPay;
    private PayMentUtils_2 mPayMentUtils;
    private List<RechargeBean> mRechargeBeen;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BuySubAccountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_bug_sub_account, null);
        mGv = (GridView) view.findViewById(R.id.gv_buy_sub);
        mBtnPay = (Button) view.findViewById(R.id.btn_pay_now);
        mTvMoney = (TextView) view.findViewById(R.id.tv_buy_number);
        setCurActivity(this);
        return view;
    }

    /**
     * Prefixes the amount with a yuan sign, e.g. "30" becomes "¥30"; getContentView must have run
     * first or mTvMoney is null.
     */
    public static void pay(String money) {
        mTvMoney.setText("¥" + money);
    }

    @Override
    public void initData() {
        super.initData();

        mTvTitle.setText("购买关联子账号数");
        mAdapter = new BuySubAccountAdapter(this);
        mPayMentUtils = new PayMentUtils_2(this, PayMentUtils_2.OTHER_TIP, PayMentUtils_2.SUB_ACCOUNT_NUM_TYPE, PayMentUtils_2.BUY_SUB_ACCOUNT_NUM, false);
        mGv.setAdapter(mAdapter);

        getRechargeData();
    }

    /**
     * 获取充值规则
     */
    private void getRechargeData() {
        mOkGoUtils.sendGetRequestUseHead("http://www.service.example:30006/api/v1/Order/GetRechargeRules/2", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed directly as a JSON array, not through the Success/Data
                // envelope that the other requests use.
                mRechargeBeen = GsonUtil.parseBeanArrayWithGson(response.body(), RechargeBean.class);
                // An empty or null list leaves the grid empty and the price label unchanged.
                if (mRechargeBeen != null && mRechargeBeen.size() > 0) {
                    // The first rule's RechargeDiscount is shown as the starting price before the
                    // user picks anything.
                    mTvMoney.setText("¥" + mRechargeBeen.get(0).RechargeDiscount);
                    mAdapter.setAccountData(mRechargeBeen);
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnPay.setOnClickListener(this);
    }

    public void saveSubAccountOrder(String num, String money, String dataSource) {
        mBodyMap.clear();
        mBodyMap.put("RechargeNumber", num);
        mBodyMap.put("RechargeAmount", money);
        mBodyMap.put("DataSource", dataSource);
        mOkGoUtils.sendPostRequest("http://www.service.example:30006/api/v1/Order/SaveSubAccountOrder", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    boolean success = jsonObject.optBoolean("Success");
                    if (success) {
                        // Data holds the saved order, whose id the payment call needs.
                        BuySubAccountBean buySubAccountBean = GsonUtil.parseBeanWithGson(jsonObject.optString("Data"), BuySubAccountBean.class);

                        // Payment is requested only inside this callback, after the order is
                        // saved, because the URL needs the new order id; this second request has
                        // no body.
                        mOkGoUtils.sendPostRequest("http://www.service.example:30006/api/v1/CheckOut/Pay/" + buySubAccountBean.getId() + "?payCode=QY&IsOthersPaying=false", null, new MyOkGoCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                BaySubBean baySubBean = GsonUtil.parseBeanWithGson(response.body(), BaySubBean.class);
                                NewConfirmPayDialog newConfirmPayDialog = new NewConfirmPayDialog(BuySubAccountActivity.this, false, true, baySubBean);
                                newConfirmPayDialog.show();
                            }
                        });
                    } else {
                        String msg = jsonObject.optString("Msg");
                        ToastUtil.showToast(BuySubAccountActivity.this, msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.btn_pay_now) {
            // Blocks payment when the adapter's selected money is the string "0" and shows a
            // network-retry toast instead.
            if (TextUtils.equals(BuySubAccountAdapter.money, "0")) {
                ToastUtil.showToast(this, "网络好像开了个小差,请稍后重试");
                return;
            }
            // Sends the adapter's selected count and amount with DataSource "3".
            saveSubAccountOrder(BuySubAccountAdapter.num, BuySubAccountAdapter.money, "3");
        }
    }
}
