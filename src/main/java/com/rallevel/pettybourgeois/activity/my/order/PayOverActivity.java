/*
 * Shows the payment-completed screen with the paid amount. actionStart packs a SavePayModeBean and
 * the CASH_TYPE marker into the intent. initData reads the marker back and, only for CASH_TYPE,
 * reads the bean and shows its PayAmount after a "¥" sign.
 */
package com.rallevel.pettybourgeois.activity.my.order;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.SavePayModeBean;

/**
 * 支付完成界面
 */

public class PayOverActivity extends TitleActivity {
    private static final String PAY_BEAN = "pay_bean";
    private static final String PAY_TYPE = "pay_type";
    private static final int BEAN_TYPE = 2;
    private TextView mTvPrice;
    /**
     * Marker that actionStart puts in the intent; initData shows the price only when it reads this
     * value back.
     */
    private static final int CASH_TYPE = 1;

    /**
     * 开启支付完成订单的方法
     *
     * @param context      上一个类的上下文
     * @param savePayModeBean 支付信息
     */
    public static void actionStart(Context context, SavePayModeBean savePayModeBean) {
        Intent intent = new Intent(context, PayOverActivity.class);
        intent.putExtra(PAY_BEAN, savePayModeBean);
        intent.putExtra(PAY_TYPE, CASH_TYPE);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_pay_over, null);
        mTvPrice = (TextView) view.findViewById(R.id.tv_act_pay_over_pay_price);
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("支付完成");
        // Defaults to -1 when the extra is missing; that matches no type, so the price text stays
        // as laid out.
        int payType = getIntent().getIntExtra(PAY_TYPE, -1);
        if (CASH_TYPE == payType) {
            SavePayModeBean savePayModeBean = getIntent().getParcelableExtra(PAY_BEAN);
            // A missing bean likewise leaves the price view unchanged.
            if (savePayModeBean != null) {
                mTvPrice.setText("\u00a5" + savePayModeBean.PayAmount);
            }
        }
    }
}
