/*
 * Shows the details of one acquisition project. actionStart puts the project id in the intent,
 * onCreate reads it, and getDetails sends a GET request through OkGo with that id added to the
 * path. On success, showData parses the JSON into BuyDetailsBean and writes each field into its
 * TextView as a label followed by a darker value built by getSpan. Tapping the customer-service
 * view sets up a two-button dialog; its confirm action places a phone call to tel, or first
 * requests CALL_PHONE if that permission is not granted.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bigdeals.bean.BuyDetailsBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

/**
 * 收购详情页
 */
public class BuyDetailActivity extends NewBaseActivity {
    //意图传递key
    private static final String EID = "e_id";
    //意图传递启动
    public static void actionStart(Context context, String eId) {
        // Start this screen through here so the id is stored under the same key that onCreate
        // reads.
        Intent intent = new Intent(context, BuyDetailActivity.class);
        intent.putExtra(EID, eId);
        context.startActivity(intent);
    }
    //标题栏后方所在城市
    TextView mTvTargetCity;
    //房地产类型
    TextView mTvHouseType;
    //房屋的用途
    TextView mTvHouseUse;
    //使用年限
    TextView mTvUseYear;
    //物理信息表格父布局
    LinearLayout mLlWuLiInfo;
    //价格区间
    TextView mTvPrice;
    //交易方式
    TextView mTvJiaoYi;
    //资本化率
    TextView mTvZiBen;
    //企业类型
    TextView mTvQiYe;
    //交易信息表格父布局
    LinearLayout mLlJiaoYiInfo;
    //联系客服
    TextView mTvConnectKeFu;
    //底部按钮父布局
    LinearLayout mLlBottomBtn;
    //微信
    TextView mTvVX;
    //邮箱
    TextView mTvEmail;
    /*-----------------------------------------------------------------*/
    //标识
    private String mEid;
    //对话框
    private DoubleButtonDialog mDialog;
    /**
     * Used as the dialog title and dialled as "tel:" followed by this value.
     */
    private String tel = "0000-00000000";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_detail);
        // Binding must happen before initView and showData, which use the bound views.
        ButterKnife.bind(this);
        initView();

        // 获得意图传递 标识
        mEid = getIntent().getStringExtra(EID);
        // 获得网络数据
        getDetails();
    }

    /**
     * When the id is null or empty, no request is sent and the views keep their layout defaults.
     */
    private void getDetails() {
        if (!TextUtils.isEmpty(mEid)) {
            // GetAcquisitionProjectDetail /{id}获取收购项目详情
            String url = "http://api.example:30006/api/v1/BlockTrading/GetAcquisitionProjectDetail/" + mEid;

            // Only onSuccess is overridden here, and a response with an empty body leaves the
            // screen unchanged.
            mOkGoUtils.sendGetRequest(url, new MyOkGoCallback() {

                @Override
                public void onSuccess(Response<String> response) {
                    String json = response.body();
                    if (!TextUtils.isEmpty(json)) {
                        showData(json);
                    }
                }
            });
        }
    }

    private void showData(String json) {
        // If parsing gives null, or the bean has no data part, nothing is shown.
        BuyDetailsBean buyDetailsBean = GsonUtil.parseBeanWithGson(json, BuyDetailsBean.class);

        if (buyDetailsBean != null && buyDetailsBean.getData() != null) {
            // The city is set as plain text, while the other fields go through getSpan.
            mTvTargetCity.setText(buyDetailsBean.getData().getCityName());//标题栏后方所在城市
            //房地产类型
            mTvHouseType.setText(getSpan(String.format("房地产类型： %s", buyDetailsBean.getData().getRealEstateType()), buyDetailsBean.getData().getRealEstateType()));
            //房屋的用途
            mTvHouseUse.setText(getSpan(String.format("房屋用途： %s", buyDetailsBean.getData().getHousePurposes()), buyDetailsBean.getData().getHousePurposes()));
            //使用年限
            mTvUseYear.setText(getSpan(String.format("使用年限：%s", buyDetailsBean.getData().getUseAge()), buyDetailsBean.getData().getUseAge()));
            //价格区间
            mTvPrice.setText(getSpan(String.format("交易区间：%s", buyDetailsBean.getData().getPriceRange()), buyDetailsBean.getData().getPriceRange()));
            //资本化率
            mTvZiBen.setText(getSpan(String.format("资本化率：%s", buyDetailsBean.getData().getCapitalizationRate()), buyDetailsBean.getData().getCapitalizationRate()));
            //交易方式
            mTvJiaoYi.setText(getSpan(String.format("交易方式：%s", buyDetailsBean.getData().getTransactionType()), buyDetailsBean.getData().getTransactionType()));
            //企业类型
            mTvQiYe.setText(getSpan(String.format("企业性质：%s", buyDetailsBean.getData().getEnterpriseNature()), buyDetailsBean.getData().getEnterpriseNature()));
            //微信联系方式
            mTvVX.setText(getSpan(String.format("微信：%s", buyDetailsBean.getData().getWeChat()), buyDetailsBean.getData().getWeChat()));
            //邮箱联系方式
            mTvEmail.setText(getSpan(String.format("邮箱：%s", buyDetailsBean.getData().getEmail()), buyDetailsBean.getData().getEmail()));
        }
    }

    /**
     * Colours the end of s, where h must be the value at the end of s; the length of h decides
     * where the colour starts. Example: s "微信：abc" has length 6 and h "abc" has length 3, so the
     * span covers 3..6 and only "abc" is coloured. A null or empty h counts as "--" (length 2) for
     * the span start only; s itself is not changed.
     */
    private SpannableString getSpan(String s, String h) {
        SpannableString ss = new SpannableString(s);
        if (TextUtils.isEmpty(h)) {
            h = "--";
        }
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#3c3c3c")), s.length() - h.length(), s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private void initView() {
        setTitleText("收购项目详情");
        // The dialog is built once here and reused; showDia sets its texts and listener again on
        // each tap.
        mDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
    }

    @Override
    public boolean isNeedInput() {
        return false;
    }

    /**
     * Wired to the customer-service view by the binding class; any other id falls through without
     * action.
     */
    public void onViewClicked(View mTv) {
        switch (mTv.getId()) {
            case R.id.tvConnectKeFu://联系客服
                showDia();
                break;
        }
    }

    private void showDia() {
        // On each tap the title is set to tel and the button texts and a new listener are set.
        mDialog.create();
        mDialog.setTitle(tel);
        mDialog.setCancelMsg("取消");
        mDialog.setSureMsg("呼叫");
        mDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                ToastUtil.showToast(BuyDetailActivity.this, "已取消");
                mDialog.dismiss();
            }

            @Override
            public void onSure() {
                // Dismissed before the permission check, so the dialog closes both when a call is
                // placed and when a permission request is made.
                mDialog.dismiss();
                //设置电话打开
                int hasCallPhonePermission = ActivityCompat.checkSelfPermission(BuyDetailActivity.this, Manifest.permission.CALL_PHONE);
                if (hasCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                    // 没有拨打电话的权限，去申请权限，系统会弹出权限许可对话框
                    if (Build.VERSION.SDK_INT >= 23) {
                        BuyDetailActivity.this.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 111);
                    }
                } else {
                    // ACTION_CALL dials at once, without a confirmation step, so CALL_PHONE has to
                    // be granted first.
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel));
                    startActivity(intent);
                }
            }
        });
    }
}
