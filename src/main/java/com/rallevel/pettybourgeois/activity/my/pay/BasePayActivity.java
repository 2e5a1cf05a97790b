/*
 * Shows a payment screen for an order passed in as a Parcelable extra and lets the user pick a
 * payment method and whether a person or a company pays. init reads the order and the stored user
 * profile and adjusts which options are offered. It then loads wallet balances through getWallet
 * and refreshPayInfor, which both re-run whenever the payer checkbox changes. pay posts the
 * choices to the server and then hands off to PayMentUtils. A successful payment, reported either
 * by that callback or by an EventBus message with code 1, ends in navToDetail, which opens a
 * screen chosen by order type and finishes.
 */
package com.rallevel.pettybourgeois.activity.my.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.MyApplication;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.AutoAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.first.FirstAssessReportDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.ForecastDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetDetailActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.BaseChangeActivity;
import com.rallevel.pettybourgeois.bean.BaseMsg;
import com.rallevel.pettybourgeois.bean.BasePlaceOrderBean;
import com.rallevel.pettybourgeois.bean.BaseResponse;
import com.rallevel.pettybourgeois.bean.CompanyWalletBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.bean.WalletBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.DateUtil;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OrderUtils;
import com.rallevel.pettybourgeois.util.PayMentUtils;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.StringUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * The payment-method views tvCashPay, tvBeanPay and vWechatPayClick carry the selection in their
 * selected state. The payer is held by the two checkboxes, which the click handler keeps mutually
 * exclusive.
 */
public class BasePayActivity extends BaseChangeActivity {
    @BindView(R.id.activity_order_sure)
    ConstraintLayout clRootview;
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_end)
    TextView tvTitleEnd;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_order_category)
    TextView tvOrderCategory;
    @BindView(R.id.tv_order_property)
    TextView tvOrderProperty;
    @BindView(R.id.cl_order_property)
    ConstraintLayout clOrderProperty;
    @BindView(R.id.ll_order_type)
    RelativeLayout rlOrderType;
    @BindView(R.id.v_div)
    View vDiv;
    @BindView(R.id.iv_wechat_pay)
    ImageView ivWechatPay;
    @BindView(R.id.tv_wechat_pay)
    TextView tvWechatPay;
    @BindView(R.id.v_wechat_pay_click)
    View vWechatPayClick;
    @BindView(R.id.tv_cash_pay)
    TextView tvCashPay;
    @BindView(R.id.tv_bean_pay)
    TextView tvBeanPay;
    @BindView(R.id.cb_person_check)
    CheckBox cbPersonCheck;
    @BindView(R.id.tv_person_tips)
    @Nullable
    TextView tvPersonTips;
    @BindView(R.id.cl_person_check)
    ConstraintLayout clPersonCheck;
    @BindView(R.id.cb_company_check)
    CheckBox cbCompanyCheck;
    @BindView(R.id.tv_company_tips)
    @Nullable
    TextView tvCompanyTips;
    @BindView(R.id.iv_forbidden)
    ImageView ivForbidden;
    @BindView(R.id.tv_company_notes)
    TextView tvCompanyNotes;
    @BindView(R.id.cl_company_check)
    ConstraintLayout clCompanyCheck;
    @BindView(R.id.cl_pay_type)
    ConstraintLayout clPayType;
    @BindView(R.id.tv_pay_type_tips)
    TextView tvPayTypeTips;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.cl_pay_counter)
    ConstraintLayout clPayCounter;
    @Nullable
    @BindView(R.id.tv_pay_counter_tips)
    TextView tvPayCounterTips;
    @Nullable
    @BindView(R.id.tv_unit_price)
    TextView tvUnitPrice;
    @Nullable
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @Nullable
    @BindView(R.id.tv_person_tips_tips)
    TextView tvPersonTipsTips;
    @Nullable
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    /**
     * Set once in init from the "data" extra. Most later methods dereference it without a null
     * check, so init finishes the activity when it is missing.
     */
    private BasePlaceOrderBean placeOrderBean;
    /**
     * Created in init; pay uses it only after the server accepts the payment info.
     */
    private PayMentUtils mPayMentUtils;
    /**
     * Cache for the personal wallet; once non-null, getWallet redraws the balance from it instead
     * of requesting it again.
     */
    private WalletBean walletBean;
    /**
     * Cache for the company wallet, used by getWallet the same way as walletBean.
     */
    private CompanyWalletBean companyWalletBean;
    /**
     * Request body for pay, reused across calls. It is cleared at the start of each pay, and the
     * success callback reads "OrderId" back out of it.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    /**
     * Refreshed from shared preferences by getUserInfor; null is treated as not logged in and
     * leads to LoginActivity.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    protected int layoutId() {
        return R.layout.activity_base_pay;
    }


    /**
     * A REQUEST_CODE of -1 starts the screen without expecting a result. Any other value casts
     * context to Activity, so the caller must then be an Activity. Only in that case does the
     * RESULT_OK set in navToDetail reach the caller.
     */
    public static void actionActivity(Context context, BasePlaceOrderBean data, int REQUEST_CODE) {
        Intent intent = new Intent(context, BasePayActivity.class);
        intent.putExtra("data", data);
        if (REQUEST_CODE == -1) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick handler. Fields marked @Nullable may
        // stay null if the layout lacks that id.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The bean label's balance line is left blank here; getWallet fills it once a wallet is
        // known.
        tvTitle.setText("订单支付");
        StringUtils.getBuilder("现金支付\n")
                .setProportion(1.5f)
                .append("微信(推荐使用)、\n支付宝")
                .into(tvCashPay);

        StringUtils.getBuilder("估豆支付\n")
                .setProportion(1.5f)
                .append("估豆余额：\n")
                .into(tvBeanPay);

    }

    @Override
    protected void init() {
        // Every later step depends on the order, so a missing extra shows a toast and finishes
        // before any of them run.
        placeOrderBean = getIntent().getParcelableExtra("data");
        if (placeOrderBean == null) {
            ToastUtil.showToast(activity, "订单信息获取失败，请稍后再试");
            finish();
            return;
        }
        // The total is formatted by PriceUtil.format2FloatNumber and drawn bold in a serif font at
        // 1.15 times size.
        double orderTotals = placeOrderBean.getOrderTotals();
        StringUtils.getBuilder("")
                .append("¥" + PriceUtil.format2FloatNumber(orderTotals))
                .setFontFamily("serif").setBold()
                .setProportion(1.15f)
                .into(tvPrice);
        int orderType = placeOrderBean.getOrderType();
        String orderNameByOrderType = OrderUtils.getOrderNameByOrderType(orderType);
        tvOrderCategory.setText(orderNameByOrderType);
        String fullName = placeOrderBean.getFullName();
        tvOrderProperty.setText(TextUtils.isEmpty(fullName) ? "" : fullName);
        String cityName = placeOrderBean.getCityName();
        // The city prefix is always shown; the name is appended only when it is non-empty.
        tvCityName.setText(TextUtils.isEmpty(cityName) ? "所在城市：" : "所在城市：" + cityName);
        // Cash is preselected so that checkPlace is true and the pay button starts enabled, unless
        // refreshPayInfor later disables cash.
        swithState(tvCashPay, true, true);
        // A stored DefaultPay of 0 preselects the person payer and any other value preselects the
        // company. With no user the login screen opens, but init still continues.
        getUserInfor();
        if(mUserInfoBean!=null){
            if (mUserInfoBean.DefaultPay == 0) {
                cbPersonCheck.setChecked(true);
                cbCompanyCheck.setChecked(false);
            } else {
                cbPersonCheck.setChecked(false);
                cbCompanyCheck.setChecked(true);
            }
        }else {
            LoginActivity.actionStart(this);
        }

        // Order types 7, 8 and 9 hide the unit and total price lines; all other types show them.
        if (orderType == 9 ||
                orderType == 8 ||
                orderType == 7) {
            tvTotalPrice.setVisibility(View.GONE);
            tvUnitPrice.setVisibility(View.GONE);
        } else {
            tvTotalPrice.setVisibility(View.VISIBLE);
            tvUnitPrice.setVisibility(View.VISIBLE);
        }
        // Type 18 hides the property row, shows the full name as the category and locks the payer
        // to the person.
        if (orderType == 18) {
            clOrderProperty.setVisibility(View.GONE);
            tvOrderCategory.setText(placeOrderBean.getFullName());
            onlyOneTypePay(1);
        }
        // Type 7 checks this month's personal order count and may lock the payer to the company.
        if (orderType == 7) {
            autoAssessView();
        }

        Double unitPrice = placeOrderBean.getUnitPrice();
        Double totalPrice = placeOrderBean.getTotalPrice();
        tvUnitPrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(unitPrice.doubleValue()) + "元/㎡");
        tvTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(totalPrice.doubleValue()) + "元/㎡");
        // Must exist before pay can run, because the SavePayInfo callback calls into it.
        mPayMentUtils = new PayMentUtils(this, 3, 25, true);
        btnPay.setEnabled(checkPlace());

        // Applies account-type and price-type rules to the options chosen above.
        refreshPayInfor();
        // For type 7, autoAssessView already calls getWallet on both of its paths, so it is
        // skipped here to avoid a second call.
        if (orderType != 7) {
            getWallet();
        }
    }

    /**
     * With isSwitch false the view is grayed and disabled whatever isSelect is, and its selected
     * flag is left as it was. With isSwitch true it restyles only enabled views, so a disabled
     * view stays gray until something calls setEnabled(true), as refreshPayInfor does for
     * tvCashPay.
     */
    private void swithState(View view, boolean isSelect, boolean isSwitch) {
        if (!isSwitch) {
            view.setBackgroundResource(R.drawable.shape_ellipse_gray_2);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.colorShallowText));
            }
            view.setEnabled(isSwitch);
        } else {
            if (view.isEnabled()) {
                view.setSelected(isSelect);
                if (isSelect) {
                    view.setBackgroundResource(R.drawable.shape_ellipse_red_2);
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(getResources().getColor(R.color.colorImportant));
                    }
                } else {
                    view.setBackgroundResource(R.drawable.shape_ellipse_white_2);
                    if (view instanceof TextView) {
                        ((TextView) view).setTextColor(getResources().getColor(R.color.colorMidText));
                    }
                }
            }
        }
    }

    /**
     * Registers this screen with EventBus so that onEventMainThread receives payment results
     * posted from elsewhere.
     */
    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    /**
     * A message with code 1 is handled like the PayMentUtils success callback; other codes are
     * ignored.
     */
    @Override
    protected void onEventMainThread(BaseMsg msg) {
        if (msg != null) {
            if (msg.getCode() == 1) {
                paySuccess();
            }
        }
    }

    /**
     * The three payment-method cases select one view and deselect the other two, then recompute
     * whether the pay button is enabled. The two payer cases switch the checkboxes and call
     * getWallet, which redraws the balance and re-applies refreshPayInfor.
     */
    @OnClick({R.id.iv_title_back, R.id.v_wechat_pay_click, R.id.tv_cash_pay, R.id.tv_bean_pay, R.id.cl_person_check, R.id.cl_company_check, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                onBackPressed();
                break;
            case R.id.btn_pay:
                pay();
                break;
            // Selecting a disabled tvCashPay does nothing because swithState skips disabled views,
            // yet the other two are still deselected. This can leave nothing selected, and the
            // button then turns off.
            case R.id.tv_cash_pay:
                swithState(tvCashPay, true, true);
                swithState(tvBeanPay, false, true);
                swithState(vWechatPayClick, false, true);
                btnPay.setEnabled(checkPlace());
                break;
            case R.id.tv_bean_pay:
                swithState(tvCashPay, false, true);
                swithState(tvBeanPay, true, true);
                swithState(vWechatPayClick, false, true);
                btnPay.setEnabled(checkPlace());
                break;
            case R.id.v_wechat_pay_click:
                swithState(tvCashPay, false, true);
                swithState(tvBeanPay, false, true);
                swithState(vWechatPayClick, true, true);
                btnPay.setEnabled(checkPlace());
                break;
            case R.id.cl_person_check:
                cbCompanyCheck.setChecked(false);
                cbPersonCheck.setChecked(true);
                getWallet();
                break;
            case R.id.cl_company_check:
                cbCompanyCheck.setChecked(true);
                cbPersonCheck.setChecked(false);
                getWallet();
                break;
        }
    }

    /**
     * True if any of the three payment-method views is selected; it drives whether btnPay is
     * enabled.
     */
    private boolean checkPlace() {
        return tvBeanPay.isSelected() || tvCashPay.isSelected() || vWechatPayClick.isSelected();
    }

    private void pay() {
        hashMap.clear();
        // Reloads the user right before paying so that a logout since init sends the user to login
        // instead of posting.
        getUserInfor();
        if (mUserInfoBean==null) {
            LoginActivity.actionStart(this);
            return;
        }
        // Type 8 pays against the adjust order id; every other type uses the order id.
        if (placeOrderBean.getOrderType() == 8) {
            hashMap.put("OrderId", placeOrderBean.getAdjustOrderId());
        } else {
            hashMap.put("OrderId", placeOrderBean.getOrderId());
        }

        // PayCode is 2 when the company checkbox is checked and 1 otherwise.
        hashMap.put("PayCode", cbCompanyCheck.isChecked() ? 2 : 1);
        boolean currencyPaySelect = tvCashPay.isSelected();
        boolean estimatePaySelect = tvBeanPay.isSelected();
        boolean wechatPaySelect = vWechatPayClick.isSelected();
        // This repeats the checkPlace rule, since the button's enabled state may be stale.
        if (!currencyPaySelect && !estimatePaySelect && !wechatPaySelect) {
            ToastUtil.showToast(activity, "请选择支付方式");
            return;
        }

        // Later checks override earlier ones. For example, with only tvBeanPay selected, payType
        // starts at 0 and becomes 2; with vWechatPayClick selected it ends as 3.
        int payType = currencyPaySelect == true ? 1 : 0;
        if (estimatePaySelect) {
            payType = 2;
        }
        if (wechatPaySelect) {
            payType = 3;
        }
        hashMap.put("PayType", payType);
        // The server sees type 3 as PayType 1 plus IsOtherPay true, while finalPayType keeps 3 for
        // PayMentUtils.
        if (payType == 3) {
            hashMap.put("IsOtherPay", true);
            hashMap.put("PayType", 1);
        }
        final int finalPayType = payType;
        // PayMentUtils is invoked only after the server accepts the info. The order id is read
        // back from hashMap, which still holds this call's values unless pay runs again first.
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/SavePayInfo", hashMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseResponse baseResponse = GsonUtil.parseBeanWithGson(response.body(), BaseResponse.class);
                if (baseResponse != null && baseResponse.isSuccess()) {
                    mPayMentUtils.getLoadPayMode(finalPayType, hashMap.get("OrderId") + "", new PayMentUtils.OnPayListener() {
                        @Override
                        public void onPay(boolean paySuccess, String msg) {
                            // Only success is acted on; a failed payment leaves the user on this
                            // screen.
                            if (paySuccess) {
                                paySuccess();
                            }
                        }
                    });
                } else {
                    ToastUtil.showToast(activity, "信息提交失败");
                }

            }
        });
    }

    /**
     * Type 7 first refreshes the stored user query info and then navigates; all other types
     * navigate at once.
     */
    private void paySuccess() {
        if (placeOrderBean.getOrderType() != 7) {
            navToDetail();
        } else {
            getUserQueryInfo();
        }
    }

    /**
     * Sets RESULT_OK for a caller that used startActivityForResult, opens the detail screen for
     * the order type and always finishes. Types with no case, such as 18, only finish.
     */
    private void navToDetail() {
        setResult(RESULT_OK);
        int orderType = placeOrderBean.getOrderType();
        switch (orderType) {
            case 9:
                InquiryDetailActivity.actionStart(activity, placeOrderBean.getOrderId());
                break;
            case 10:
                ForecastDetailActivity.actionStart(activity, placeOrderBean.getOrderId());
                break;
            case 11:
                FirstAssessReportDetailActivity.actionStart(activity,placeOrderBean.getOrderId());
                break;
            case 7:
            case 8:
                AutoAssessDetailActivity.actionStart(activity, placeOrderBean.getOrderId(), 0);
                break;
            case 19:
                MyOrderActivity.actionStart(activity);
                break;
            case 4:
            case 5:
                OrderDetailActivity.actionStart(activity, placeOrderBean.getOrderId(), 1);
                break;
            case 1:
                InquirySheetDetailActivity.actionStart(activity, placeOrderBean.getOrderId());
        }
        activity.finish();
    }

    private void getUserQueryInfo() {
        // Navigation sits in onFinish rather than onSuccess, so it does not depend on the body
        // having been stored under "user_query_info".
        mOkGoUtils.sendGetRequestUseHeadNoLoading("http://api.example:30006/api/Account/GetUserQueryInfo", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                SPUtil.setParam(activity, "user_query_info", body);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                navToDetail();
            }
        });
    }


    /**
     * 获取普通钱包信息
     */
    private void getWallet() {
        // Chooses the wallet source from the payer checkbox; if neither box is checked, only
        // refreshPayInfor runs.
        if (cbPersonCheck.isChecked()) {
            // The first personal call fetches the assets and caches them; later calls redraw from
            // walletBean without a request.
            if (walletBean == null) {
                mOkGoUtils.sendGetRequestUseHeadNoLoading("http://api.example:30006/api/Account/GetAssets", new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body())) {
                            walletBean = GsonUtil.parseBeanWithGson(response.body(), WalletBean.class);
                            if (walletBean != null) {
                                // Saves the total bean count, and also saves the raw body under
                                // "user_assets_info", the key autoAssessView reads.
                                SPUtil.setParam(activity, "quickAssess_totle_bean", String.valueOf(walletBean.TotalBean));
                                StringUtils.getBuilder("估豆支付\n")
                                        .setProportion(1.5f)
                                        .append("估豆余额：" + DateUtil.trimNeedlessZero(walletBean.TotalBean + "") + "\n")
                                        .into(tvBeanPay);
                                SPUtil.setParam(MyApplication.getMyApplication(), "user_assets_info", response.body());
                            }
                        }
                    }
                });
            } else {
                StringUtils.getBuilder("估豆支付\n")
                        .setProportion(1.5f)
                        .append("估豆余额：" + DateUtil.trimNeedlessZero(walletBean.TotalBean + "") + "\n")
                        .into(tvBeanPay);
            }
        } else if (cbCompanyCheck.isChecked()) {
            // The company purse is requested by the stored user's UserId, so a missing user opens
            // login and returns before refreshPayInfor.
            if (companyWalletBean == null) {
                getUserInfor();
                if (mUserInfoBean == null) {
                    LoginActivity.actionStart(this);
                    return;
                }
                mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/User/GetEnterprisePurse/" + mUserInfoBean.UserId, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!TextUtils.isEmpty(response.body())) {
                            companyWalletBean = GsonUtil.parseBeanWithGson(response.body(), CompanyWalletBean.class);
                            // A response without Data still redraws the label, with an empty
                            // balance, replacing any earlier amount.
                            if (companyWalletBean != null && companyWalletBean.Data != null) {
                                SPUtil.setParam(activity, "quickAssess_totle_bean", String.valueOf(companyWalletBean.Data.TotalBean));
                                StringUtils.getBuilder("估豆支付\n")
                                        .setProportion(1.5f)
                                        .append("估豆余额：" + DateUtil.trimNeedlessZero(companyWalletBean.Data.TotalBean + "") + "\n")
                                        .into(tvBeanPay);
                            } else {
                                StringUtils.getBuilder("估豆支付\n")
                                        .setProportion(1.5f)
                                        .append("估豆余额：\n")
                                        .into(tvBeanPay);
                            }
                        }
                    }
                });
            } else {
                if (companyWalletBean.Data != null) {
                    StringUtils.getBuilder("估豆支付\n")
                            .setProportion(1.5f)
                            .append("估豆余额：" + DateUtil.trimNeedlessZero(companyWalletBean.Data.TotalBean + "") + "\n")
                            .into(tvBeanPay);
                } else {
                    StringUtils.getBuilder("估豆支付\n")
                            .setProportion(1.5f)
                            .append("估豆余额：\n")
                            .into(tvBeanPay);
                }
            }
        }
        // Runs at once and does not wait for the wallet requests above, so it acts on the current
        // checkbox state.
        refreshPayInfor();
    }

    public void refreshPayInfor() {
        // placeOrderBean is read before the user check, so it must be non-null here. Without a
        // user the method returns and changes nothing.
        int priceType = placeOrderBean.getPriceType();
        if (mUserInfoBean == null) {
            return;
        }
        // For AccountType 2 the counter section is shown. A nonzero priceType disables bean
        // payment, selects cash and locks the payer to the person, hiding and graying the company
        // row.
        if (mUserInfoBean.AccountType == 2) {
            clPayCounter.setVisibility(View.VISIBLE);
            if (priceType != 0) {
                swithState(tvBeanPay, false, false);
                swithState(tvCashPay, true, true);
                cbCompanyCheck.setVisibility(View.GONE);
                cbPersonCheck.setChecked(true);
                clCompanyCheck.setEnabled(false);
                cbCompanyCheck.setChecked(false);
                ivForbidden.setVisibility(View.VISIBLE);
                tvCompanyTips.setTextColor(getResources().getColor(R.color.forbidden_text_color));
                tvCompanyNotes.setTextColor(getResources().getColor(R.color.forbidden_text_color));
            }
            // The company payer cannot use cash. Disabling tvCashPay keeps its selected flag,
            // which the next check relies on to move a cash selection over to bean payment.
            if (cbCompanyCheck.isChecked()) {
                swithState(tvCashPay, false, false);
                if (tvCashPay.isSelected()) {
                    tvCashPay.setSelected(false);
                    swithState(tvBeanPay, true, true);
                }
                clPayType.setVisibility(View.GONE);
                tvPayTypeTips.setVisibility(View.GONE);
            } else {
                // Cash is re-enabled first, because swithState ignores disabled views; it is then
                // restyled with its current selection.
                tvCashPay.setEnabled(true);
                swithState(tvCashPay, tvCashPay.isSelected(), true);
                clPayType.setVisibility(View.VISIBLE);
                tvPayTypeTips.setVisibility(View.VISIBLE);
            }
        } else {
            // Other account types hide the counter section except for order type 18, and still
            // disable bean payment when priceType is nonzero.
            if (placeOrderBean.getOrderType() != 18) {
                clPayCounter.setVisibility(View.GONE);
            }
            if (priceType != 0) {
                swithState(tvBeanPay, false, false);
            }
        }
    }

    /**
     * 获取快评钱包信息
     */

    private void autoAssessView() {
        // Uses assets cached by getWallet or by the request below. An OrderCount of 20 or more
        // locks the payer to the company and shows a notice.
        String param = (String) SPUtil.getParam(this, "user_assets_info", "");
        if (!TextUtils.isEmpty(param)) {
            // This local shadows the walletBean field, so the field stays null and the following
            // getWallet call for a personal payer still requests fresh assets.
            WalletBean walletBean = GsonUtil.parseBeanWithGson(param, WalletBean.class);
            if (walletBean.OrderCount >= 20) {
                onlyOneTypePay(2);
                tvPersonTipsTips.setText("您当月个人20次单次付费估价机会已用完");
            }
            getWallet();
        } else {
            // Without cached assets they are fetched and cached here, and getWallet runs only once
            // a wallet has been parsed.
            mOkGoUtils.sendGetRequestUseHeadNoLoading("http://api.example:30006/api/Account/GetAssets", new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (!TextUtils.isEmpty(response.body())) {
                        walletBean = GsonUtil.parseBeanWithGson(response.body(), WalletBean.class);
                        if (walletBean != null) {
                            SPUtil.setParam(activity, "quickAssess_totle_bean", String.valueOf(walletBean.TotalBean));
                            SPUtil.setParam(MyApplication.getMyApplication(), "user_assets_info", response.body());
                            if (walletBean.OrderCount >= 20) {
                                onlyOneTypePay(2);
                                tvPersonTipsTips.setText("您当月个人20次单次付费估价机会已用完");
                            }
                            getWallet();
                        }
                    }
                }
            });
        }

    }

    /**
     * 限定只能使用一种支付主体
     */
    public void onlyOneTypePay(int code) {
        // Code 1 forces the person payer and code 2 forces the company; any other code changes
        // nothing. The opposite row's container is disabled so that its click no longer reaches
        // onViewClicked, and its tip and checkbox are grayed.
        switch (code) {
            case 1://公司不允许
                cbPersonCheck.setChecked(true);
                cbCompanyCheck.setChecked(false);
                clCompanyCheck.setEnabled(false);
                tvCompanyTips.setTextColor(ActivityCompat.getColor(this, R.color.colorShallowText));
                cbCompanyCheck.setBackground(ActivityCompat.getDrawable(this, R.drawable.bg_house_type));
                break;
            case 2://个人不允许
                cbCompanyCheck.setChecked(true);
                cbPersonCheck.setChecked(false);
                clPersonCheck.setEnabled(false);
                tvPersonTips.setTextColor(ActivityCompat.getColor(this, R.color.colorShallowText));
                cbPersonCheck.setBackground(ActivityCompat.getDrawable(this, R.mipmap.icon_check_enable_false));
                break;
        }
    }

    private void getUserInfor() {
        // Parses the JSON stored under "userInfo". A null result is what callers treat as not
        // logged in.
        String userInfoSP = (String) SPUtil.getParam(activity, "userInfo", "");
        mUserInfoBean = GsonUtil.parseBeanWithGson(userInfoSP, UserInfoBean.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only while still registered, which balances the registration requested by
        // isRegisterEventBus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
