/*
 * A vertical block built in code from view_child_account. setData fills in the type name, the
 * validity period and the quota counts from one grant bean. getInputNum reads back the number the
 * user typed, and clearInput empties that field.
 */
package com.rallevel.pettybourgeois.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.EnterpriseInfo;

/**
 * 子账号的一项额度（估豆、自动估价或人工估价）：显示额度与有效期，并可输入申请数量
 */
public class ChildAccountView extends LinearLayout {

    private TextView mTvType;
    private TextView mTvDate;
    private TextView mTvQuantity;
    private EditText mEtNum;

    public ChildAccountView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 15 dp converted to pixels, for example 45 px at density 3; the bottom padding stays 0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, 0);
        LayoutInflater.from(context).inflate(R.layout.view_child_account, this, true);
        mTvType = (TextView) findViewById(R.id.tv_child_account_type);
        mTvDate = (TextView) findViewById(R.id.tv_child_account_date);
        mTvQuantity = (TextView) findViewById(R.id.tv_child_account_quantity);
        mEtNum = (EditText) findViewById(R.id.et_child_account_num);
    }

    /**
     * The name falls back on the grant type: 1 估豆, 2 自动估价, 3 人工估价.
     */
    public void setData(EnterpriseInfo.GrantListBean bean) {
        String name = bean.getGrantOrderTypeStr();
        if (TextUtils.isEmpty(name)) {
            // Any type other than 1 or 2, including unknown values, is labelled 人工估价.
            switch (bean.getGrantOrderType()) {
                case 1:
                    name = "企业估豆";
                    break;
                case 2:
                    name = "自动估价";
                    break;
                default:
                    name = "人工估价";
                    break;
            }
        }
        mTvType.setText(name);
        // With both dates empty the date line is blank. With only one missing, that side is empty,
        // giving "有效期： 至 " followed by the end date.
        if (TextUtils.isEmpty(bean.getStartDate()) && TextUtils.isEmpty(bean.getEndDate())) {
            mTvDate.setText("");
        } else {
            mTvDate.setText("有效期：" + nonNull(bean.getStartDate()) + " 至 " + nonNull(bean.getEndDate()));
        }
        // All three counts go on one line, separated by full-width spaces.
        mTvQuantity.setText("额度：" + bean.getGrantQuantity() + "　已用：" + bean.getUseGrantQuantity()
                + "　剩余：" + bean.getLastGrantQuantity());
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    /**
     * @return 输入的申请数量，未输入时为0
     */
    public int getInputNum() {
        String s = mEtNum.getText().toString().trim();
        // Empty input gives 0. Non-digit text, or a number beyond the int range, makes parseInt
        // throw NumberFormatException.
        return TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s);
    }

    public void clearInput() {
        mEtNum.setText("");
    }
}
