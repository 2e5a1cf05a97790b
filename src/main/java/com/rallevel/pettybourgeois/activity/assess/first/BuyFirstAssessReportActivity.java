/*
 * Runs the order form for buying a first assessment report on one property, identified by the eid
 * extra. It loads price, coupon, address and certificate details from the server, and keeps the
 * place-order button enabled only while the required fields are filled. On submit it validates the
 * form, saves the contact details, binds the uploaded certificate images and creates the order.
 * The chosen coupon code is stored as the tag of the coupon label, and getPayInfor, the coupon
 * click and judgeType all read it there. Results from the address picker, coupon picker, payment
 * screen and photo picker all come back through onActivityResult.
 */
package com.rallevel.pettybourgeois.activity.assess.first;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.PropertyDetailActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.MyAddressActivity;
import com.rallevel.pettybourgeois.activity.my.coupon.DiscountCouponActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.AddressBean;
import com.rallevel.pettybourgeois.bean.BasePlaceOrderBean;
import com.rallevel.pettybourgeois.bean.InquirySubmitBean;
import com.rallevel.pettybourgeois.bean.OrderInfoChangeBean;
import com.rallevel.pettybourgeois.bean.OrderPlaceResonse;
import com.rallevel.pettybourgeois.bean.PayInfo;
import com.rallevel.pettybourgeois.bean.UserCouponBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.bean.WalletBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PayMentUtils;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.RegexUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.StringUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.ImageRecyclerView;
import com.rallevel.pettybourgeois.view.PriceDetailPopupWindow;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买初评报告
 */
public class BuyFirstAssessReportActivity extends TitleActivity {
    /**
     * Request code for the coupon picker; onActivityResult reads the chosen code whenever a result
     * carrying data comes back with it.
     */
    public static final int COUPONCODE = 12;
    public static final int REQUESTCODE = 11;
    private static final String EID = "eid";
    private EditText mEtName;
    private EditText mEtPhone;
    private String mEid;
    /**
     * 联系人姓名
     */
    private String mLinkName;
    /**
     * 联系人电话
     */
    private String mLinkPhone;
    private RelativeLayout mRlAddress;
    private TextView mTvAddress;
    private RelativeLayout mRlDetail;
    private TextView mTvFullName;
    private TextView mTvAssessTotalPrice;
    private TextView mTvAssessSinglePrice;
    private EditText mEtRemark;
    private TextView mTvReportPrice;
    private TextView mTvBeanDeductible;
    //报告运费
    private TextView mTvReportFreight;
    //订单总价
    private TextView mTvOrderTotalPrice;
    private View view;
    /**
     * Request body reused by every getPayInfor call; it is cleared first so a coupon code removed
     * since the last call is not sent again.
     */
    private HashMap bodyHash = new HashMap<>();
    /**
     * Request code for the address picker; it only counts when paired with
     * MyAddressActivity.ADDRESS_RESULT_CODE.
     */
    private static final int FIRST_ASSESS_REPORT_TO_ADDRESS_REQUEST_CODE = 1;
    private Context mContext = this;
    /**
     * Last successful price response; it stays null until the first fetch parses, and the order
     * success path only navigates when it is set.
     */
    private OrderPlaceResonse orderPlaceResonse;
    private OrderInfoChangeBean mOrderInfoChangeBean;
    private PriceDetailPopupWindow priceDetailPopupWindow;
    private WalletBean mWalletBean;
    /**
     * Source order category from the launching intent, or -1 when absent; it is sent as
     * SourceOrderType both when fetching prices and when creating the order.
     */
    private int orderType;
    private TextView tvForecastPrice, tvPropertyType;
    private TextView etCertificateAddress;
    private ImageRecyclerView rvProperty;
    /**
     * Its tag holds the chosen coupon code as a string, or null when no coupon is chosen.
     */
    private TextView tvConpon;
    private TextView tvTotalPrice, tvPriceDetail;
    private View tvOrderPlace;
    private PayMentUtils mPayMentUtils;
    private View clOrderSale;

    /**
     * Starts this screen with request code 20; this screen sets RESULT_OK once an order is created
     * or a payment completes, so the caller can refresh.
     */
    public static void actionStart(Activity activity, String eid, int orderCategory) {
        Intent intent = new Intent(activity, BuyFirstAssessReportActivity.class);
        intent.putExtra(EID, eid);
        intent.putExtra("OrderCategory", orderCategory);
        activity.startActivityForResult(intent, 20);
    }

    @Override
    protected View getContentView() {
        view = View.inflate(this, R.layout.activity_buy_first_assess_report, null);
        mRlAddress = (RelativeLayout) view.findViewById(R.id.rl_act_buy_first_assess_report_address);
        mTvAddress = (TextView) view.findViewById(R.id.tv_act_buy_first_assess_report_address);
        mEtName = (EditText) view.findViewById(R.id.et_act_buy_first_assess_report_name);
        mEtPhone = (EditText) view.findViewById(R.id.et_act_buy_first_assess_report_phone);
        mRlDetail = (RelativeLayout) view.findViewById(R.id.rl_act_buy_first_assess_report_look_room_detail);
        mTvFullName = (TextView) view.findViewById(R.id.tv_act_buy_first_assess_report_full_name);
        mTvAssessTotalPrice = (TextView) view.findViewById(R.id.tv_act_buy_first_assess_report_assess_total_price);
        mTvAssessSinglePrice = (TextView) view.findViewById(R.id.tv_act_buy_first_assess_report_assess_single_price);
        mEtRemark = (EditText) view.findViewById(R.id.et_act_buy_first_assess_report_remark);
        mTvReportPrice = (TextView) view.findViewById(R.id.tv_act_buy_first_assess_report_report_price);
        mTvBeanDeductible = (TextView) view.findViewById(R.id.tv_act_buy_first_assess_report_bean_deductible);
        mTvReportFreight = (TextView) view.findViewById(R.id.tv_act_buy_first_assess_report_freight);
        mTvOrderTotalPrice = (TextView) view.findViewById(R.id.tv_act_buy_first_assess_report_order_total_price);
        tvForecastPrice = view.findViewById(R.id.tv_act_buy_forecast_price);

        tvPropertyType = view.findViewById(R.id.tv_property_type);
        etCertificateAddress = view.findViewById(R.id.et_act_buy_forecast_certificate_address);
        rvProperty = view.findViewById(R.id.rv_property);
        tvConpon = view.findViewById(R.id.tv_oupon);


        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        tvPriceDetail = view.findViewById(R.id.tv_price_detail);
        // Clicks on this view and the other clickable views go to this activity's onClick, which
        // switches on the view id.
        tvPriceDetail.setOnClickListener(this);

        tvOrderPlace = view.findViewById(R.id.tv_order_place);
        tvOrderPlace.setOnClickListener(this);
        // Starts disabled; the text watchers and the image-list listener from initListener enable
        // it once checkPlace passes.
        tvOrderPlace.setEnabled(false);
        clOrderSale = view.findViewById(R.id.cl_order_sale);
        clOrderSale.setOnClickListener(this);

        rvProperty.init();

        // Dismissing the popup resets the detail label, which toggles while the popup is open.
        priceDetailPopupWindow = new PriceDetailPopupWindow(this, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvPriceDetail.setText("价格明细");
            }
        });

        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("初评报告");

        // The eid must be read and handed to the image list before getPayInfor runs, because the
        // request and later image binding both depend on it.
        mEid = getIntent().getStringExtra(EID);
        orderType = getIntent().getIntExtra("OrderCategory", -1);
        rvProperty.setEid(mEid);
        getPayInfor();
    }

    /**
     * Fetches pricing for this eid with order type 11 and any chosen coupon, then fills the
     * totals, the coupon hint, the assessment prices, the property name, the delivery address and
     * the certificate address. It is called from initData and again after every return from the
     * coupon picker.
     */
    private void getPayInfor() {
        bodyHash.clear();
        bodyHash.put("Eid", mEid);
        bodyHash.put("OrderType", 11);
        // Captured as final so the callback sees the coupon state at request time; the coupon hint
        // is rewritten below only when no coupon was chosen.
        final Object tag = tvConpon.getTag();
        // The code is sent only when the tag is non-null and its string form is non-empty.
        if (!(tag == null || TextUtils.isEmpty(tag + ""))) {
            bodyHash.put("DiscountCode", tag);
        }
        bodyHash.put("SourceOrderType", orderType);

        mOkGoUtils.sendPostRequest("http://app.example:30006/api/v1/Order/GetVarietyDetail", bodyHash, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                orderPlaceResonse = GsonUtil.parseBeanWithGson(response.body(), OrderPlaceResonse.class);
                if (orderPlaceResonse != null) {

                    // The popup gets the same order type 11 as the request, so its breakdown
                    // matches the totals shown here.
                    priceDetailPopupWindow.setOrderType(11).refreshData(orderPlaceResonse);
                    StringUtils.getBuilder("合计：")
                            .append("¥" + PriceUtil.formatMoneyNumber(orderPlaceResonse.getTotalPrices()))
                            .setFontFamily("serif")
                            .setForegroundColor(getResources().getColor(R.color.colorImportant))
                            .into(tvTotalPrice);
                    StringUtils.getBuilder("")
                            .append("¥" + PriceUtil.formatMoneyNumber(orderPlaceResonse.getPriceReslut()))
                            .setFontFamily("serif")
                            .into(tvForecastPrice);
                    // With a coupon chosen, the label keeps the coupon name set in
                    // onActivityResult, so the hint is left alone.
                    if (tag == null) {
                        List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts = orderPlaceResonse.getAllowedDiscounts();
                        if (allowedDiscounts != null && allowedDiscounts.size() > 0) {
                            StringUtils.getBuilder("有可用")
                                    .setForegroundColor(getResources().getColor(R.color.colorImportant))
                                    .into(tvConpon);
                            // The coupon row becomes clickable only when at least one discount is
                            // allowed; a pending order disables it again just below.
                            clOrderSale.setEnabled(true);
                        } else {
                            tvConpon.setText("暂无可用");
                        }
                    }

                    // Pending orders keep their existing pricing, so choosing a coupon is blocked
                    // for them.
                    if (orderPlaceResonse.isPendingOrder()) {
                        clOrderSale.setEnabled(false);
                    }
                    mTvAssessTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderPlaceResonse.getAccessmentPriceTotal()) + "元");
                    mTvAssessSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderPlaceResonse.getAccessmentUnitPrice()) + "元/㎡");
                    mTvFullName.setText(orderPlaceResonse.getFullName() + "");


                    //设置快递地址
                    if (TextUtils.isEmpty(mTvAddress.getText().toString().trim())) {
                        // The server address fills the field only while it is blank, so an address
                        // picked by the user is not overwritten when a coupon change triggers
                        // another fetch. It uses two lines: the name, three spaces and the phone
                        // (or the name and two spaces when there is no phone), then province,
                        // city, area, street and the detail address. For example, with a name and
                        // no phone, the first line is the name followed by two spaces.
                        AddressBean address = orderPlaceResonse.getAddress();
                        if (address != null) {
                            StringUtils.getBuilder(TextUtils.isEmpty(address.Recipients) ? "" : address.Recipients)
                                    .append(TextUtils.isEmpty(address.PhoneNumber) ? "  " : "   " + address.PhoneNumber)
                                    .setProportion(0.8f)
                                    .setForegroundColor(getResources().getColor(R.color.colorShallowText))
                                    .append("\n")
                                    .append((TextUtils.isEmpty(address.ProvinceName) ? "" : address.ProvinceName) +
                                            (TextUtils.isEmpty(address.CityName) ? "" : address.CityName) +
                                            (TextUtils.isEmpty(address.AreaName) ? " " : address.AreaName + " ") +
                                            (TextUtils.isEmpty(address.Street) ? " " : address.Street + " ") +
                                            (TextUtils.isEmpty(address.Address1) ? "" : address.Address1)
                                    )
                                    .setProportion(0.8f)
                                    .into(mTvAddress);
                        }
                    }
                    // When the server already has a certificate address it is shown and locked;
                    // otherwise the field stays editable and the user must type one.
                    String certificateAddress = orderPlaceResonse.getCertificateAddress();

                    //设置房产证地址
                    if(!TextUtils.isEmpty(certificateAddress)){
                        etCertificateAddress.setText("" + certificateAddress);
                        etCertificateAddress.setEnabled(false);//不能编辑
                    }
                }

            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mRlAddress.setOnClickListener(this);
        mRlDetail.setOnClickListener(this);

        // One watcher is shared by the four fields, and every edit recomputes whether the order
        // button is enabled.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvOrderPlace.setEnabled(checkPlace());
            }
        };

        etCertificateAddress.addTextChangedListener(textWatcher);
        // The address is a TextView, but setting its text from the picker or the server still
        // fires the watcher, so the button state follows.
        mTvAddress.addTextChangedListener(textWatcher);
        mEtName.addTextChangedListener(textWatcher);
        mEtPhone.addTextChangedListener(textWatcher);
        // Adding or removing certificate images also recomputes the button state, because at least
        // one image is required.
        rvProperty.setOnDataChangeListener(new ImageRecyclerView.OnDataChangeListener() {
            @Override
            public void onDataChange() {
                tvOrderPlace.setEnabled(checkPlace());
            }
        });
    }

    /**
     * Returns true only when the certificate address, at least one uploaded image URL, the
     * delivery address, the contact name and the phone are all non-blank after trimming. The phone
     * format is not checked here; judgeType checks it, so the button can be enabled for a number
     * that submitting then rejects with a toast. As a side effect it stores the trimmed name and
     * phone in mLinkName and mLinkPhone.
     */
    private boolean checkPlace() {
        if(TextUtils.isEmpty(etCertificateAddress.getText().toString().trim()))
            return false;
        List<String> urlList = rvProperty.getUrlImgString();
        if(urlList == null || urlList.size() == 0)
            return false;
        if(TextUtils.isEmpty(mTvAddress.getText().toString().trim()))
            return false;

        mLinkPhone = mEtPhone.getText().toString().trim();
        mLinkName = mEtName.getText().toString().trim();

        if(TextUtils.isEmpty(mLinkName) || TextUtils.isEmpty(mLinkPhone))
            return false;
        return true;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_act_buy_first_assess_report_address:
                Intent intent = new Intent(this, MyAddressActivity.class);
                //跳转地址管理携带一个属性
                intent.putExtra("back_address", true);
                // The chosen address comes back in onActivityResult under this request code.
                startActivityForResult(intent, FIRST_ASSESS_REPORT_TO_ADDRESS_REQUEST_CODE);
                break;
            case R.id.rl_act_buy_first_assess_report_look_room_detail:
                // Opens the property detail with the same eid and order type 11 used for pricing.
                PropertyDetailActivity.actionStart(mContext, mEid, 11, "");
                break;
            case R.id.tv_order_place:
                judgeType();
                break;
            case R.id.tv_price_detail:
                if (priceDetailPopupWindow != null) {
                    if (!priceDetailPopupWindow.isShowing()) {
                        // The popup is anchored to the bottom bar and is shown only when not
                        // already showing, so repeated taps do not stack it.
                        priceDetailPopupWindow.show(view.findViewById(R.id.rl_act_buy_first_assess_report_bottom));

                    }
                }
                break;
            case R.id.cl_order_sale:
                // The picker receives the current code so it can show the selection, plus the eid
                // as the order id and order type 11. Its result returns under COUPONCODE.
                Intent couponIntent = new Intent(mContext, DiscountCouponActivity.class);
                couponIntent.putExtra("isPay", true);
                Object tag = tvConpon.getTag();
                if (!(tag == null || TextUtils.isEmpty(tag + ""))) {
                    couponIntent.putExtra("couponcode", tag + "");
                }
                couponIntent.putExtra("orderid", mEid);
                couponIntent.putExtra("ORDERTYPE", 11);
                startActivityForResult(couponIntent, COUPONCODE);
                break;
        }
    }

    /**
     * Sends the contact name, phone and non-empty remark for this eid. The callback does nothing,
     * and judgeType carries on without waiting for this request.
     */
    private void saveLinkMsg() {
        // The shared body map is cleared first so fields from an earlier request are not sent with
        // this one.
        mBodyMap.clear();
        mBodyMap.put("Eid", mEid);
        mBodyMap.put("LinkName", mLinkName);
        mBodyMap.put("LinkPhone", mLinkPhone);
        String remark = mEtRemark.getText().toString().trim();
        if (!TextUtils.isEmpty(remark)) {
            mBodyMap.put("Remark", remark);
        }
        mOkGoUtils.sendPostRequest("http://app.example:30006/api/v1/Order/UpLinkName", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
            }
        });
    }


    /**
     * Validates in a fixed order: certificate address, at least one image, delivery address, name
     * and phone, then phone format. The first failure shows a toast and returns. After that it
     * saves the contact details, requires a logged-in user, builds the order parameters, binds the
     * images and only then creates the order.
     */
    private void judgeType() {
        //房产证地址
        String etCertificateAddressStr = etCertificateAddress.getText().toString().trim();
        if (TextUtils.isEmpty(etCertificateAddressStr)) {
            ToastUtil.showToast(mContext, "请输入产证地址");
            return;
        }
        List<String>  urlImgString= rvProperty.getUrlImgString();
        if(urlImgString == null || urlImgString.size() == 0){
            ToastUtil.showToast(mContext, "请先上传房产证");
            return;
        }

        //地址
        String address = mTvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(mContext, "配送地址不能为空");
            return;
        }

        mLinkPhone = mEtPhone.getText().toString().trim();
        mLinkName = mEtName.getText().toString().trim();

        if (TextUtils.isEmpty(mLinkName) || TextUtils.isEmpty(mLinkPhone)) {
            ToastUtil.showToast(mContext, "领勘人姓名及电话不能为空");
            return;
        }

        if (!RegexUtil.isMobile(mLinkPhone)) {
            ToastUtil.showToast(mContext, "请输入正确的联系电话");
            return;
        }

        // Runs before the login check, so the contact details are sent even when the user is then
        // sent to log in.
        saveLinkMsg();

        // Login state comes from the userInfo preference JSON; an empty or unparsable value gives
        // null and opens the login screen.
        UserInfoBean userInfo = GsonUtil.parseBeanWithGson((String) SPUtil.getParam(mContext, "userInfo", ""), UserInfoBean.class);
        if (userInfo == null) {
            //没有进行登录
            LoginActivity.actionStart(mContext);
            return;
        }


        // Unlike saveLinkMsg, the remark is always included here, even when it is empty.
        final HashMap params = new HashMap();
        params.put("Eid", mEid);
        params.put("LinkName", mLinkName);
        params.put("LinkPhone", mLinkPhone);
        params.put("Remark", mEtRemark.getText().toString().trim());
        params.put("CertificateAddress", etCertificateAddressStr);

        //上传房产证信息
        InquirySubmitBean.FilesBean filesBean = new InquirySubmitBean.FilesBean();
        filesBean.FileType = 1;
        filesBean.UpFiles = urlImgString;
        JSONArray array = new JSONArray();
        try {
            JSONObject fileObject = new JSONObject();
            fileObject.put("FileType", filesBean.FileType);
            fileObject.put("UpFiles", new JSONArray(filesBean.UpFiles));
            array.put(fileObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("Files", array);



        PayInfo payInfo = new PayInfo();

        final Object tag = tvConpon.getTag();

        // The coupon tag must parse as an integer; a non-numeric tag is logged and skipped, so the
        // order goes out without a discount code.
        if (!(tag == null || TextUtils.isEmpty(tag + ""))) {
            try {
                payInfo.setDiscountCode(Integer.parseInt(tag + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // PayInfo is sent as the string from toJsonObjectString; if that throws, the key is
            // left out.
            params.put("PayInfo", payInfo.toJsonObjectString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.put("SourceOrderType", orderType);
        // Images are bound with file type 1 first, and the order request is sent only from this
        // callback, so it starts after binding reports back.
        rvProperty.bindUrlList(urlImgString, 1, new ButtonUtils.OnRefreshListener() {
            @Override
            public void onRefresh(boolean bindSuccess) {
                mOkGoUtils.sendPostRequest("http://app.example:30006/api/v1/Order/CreateInitialReport", params, new MyOkGoCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        BasePlaceOrderBean data = GsonUtil.parseBeanWithGson(response.body(), BasePlaceOrderBean.class);
                        // A missing or unparsable body counts as a failure and reaches the toast
                        // branch below.
                        if (data != null && data.isSuccess()) {
                            //下单成功
                            //进入支付界面
                            setResult(RESULT_OK);
                            // If pricing never loaded, RESULT_OK is still set but no screen opens
                            // and this one stays.
                            if (orderPlaceResonse != null) {
                                //待支付不做判断，其余进入支付
                                if (orderPlaceResonse.isPendingOrder()) {
                                    //待支付订单，进入详情页面
                                    FirstAssessReportDetailActivity.actionStart((Activity) mContext, data.getOrderId());
                                    finish();
                                } else {
                                    // Other orders go to payment with the whole order response as
                                    // the data extra, using request code 20 like actionStart.
                                    Intent intentPay = new Intent(mContext, BasePayActivity.class);
                                    intentPay.putExtra("data", data);
                                    startActivityForResult(intentPay, 20);
                                    finish();
                                }
                            }

                        } else {
                            // Shows the server's first error, trimmed, when one is given;
                            // otherwise a generic failure message.
                            if (data != null) {
                                List<String> errors = data.getErrors();
                                if (errors != null && errors.size() > 0) {
                                    ToastUtil.showToast(mContext, "" + errors.get(0).trim());
                                    return;
                                }
                            }
                            ToastUtil.showToast(mContext, "下单失败，请稍后再试");
                        }

                    }


                });
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == FIRST_ASSESS_REPORT_TO_ADDRESS_REQUEST_CODE && resultCode == MyAddressActivity.ADDRESS_RESULT_CODE) {
            // Uses the same two-line address layout as getPayInfor; setting the text fires the
            // watcher, which rechecks the order button. The address is then saved on the server
            // for this eid.
            AddressBean mAddressBean = data.getParcelableExtra("address_data");
            if (mAddressBean != null) {

                //设置地址
                StringUtils.getBuilder(TextUtils.isEmpty(mAddressBean.Recipients) ? "" : mAddressBean.Recipients)
                        .append(TextUtils.isEmpty(mAddressBean.PhoneNumber) ? "  " : "   " + mAddressBean.PhoneNumber)
                        .setProportion(0.8f)
                        .setForegroundColor(getResources().getColor(R.color.colorShallowText))
                        .append("\n")
                        .append((TextUtils.isEmpty(mAddressBean.ProvinceName) ? "" : mAddressBean.ProvinceName) +
                                (TextUtils.isEmpty(mAddressBean.CityName) ? "" : mAddressBean.CityName) +
                                (TextUtils.isEmpty(mAddressBean.AreaName) ? " " : mAddressBean.AreaName + " ") +
                                (TextUtils.isEmpty(mAddressBean.Street) ? " " : mAddressBean.Street + " ") +
                                (TextUtils.isEmpty(mAddressBean.Address1) ? "" : mAddressBean.Address1)
                        )
                        .setProportion(0.8f)
                        .into(mTvAddress);

                //保存物业邮寄信息
                mOkGoUtils.sendPostRequest("http://app.example:30006//api/v1/Order/SaveShipping/" + mEid + "/" + mAddressBean.Id, null, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The save response is read as JSON: when Success is false, the raw Errors
                        // field is shown as a toast, and a body that is not JSON is only logged.
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            boolean success = jsonObject.optBoolean("Success");
                            if (!success) {
                                String errors = jsonObject.optString("Errors");
                                ToastUtil.showToast(BuyFirstAssessReportActivity.this, errors);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }

        //支付完成后关闭当前页面
        if (requestCode == 20 && resultCode == RESULT_OK) {
            // Request code 20 is the payment screen; its RESULT_OK is passed on to this screen's
            // caller before closing.
            setResult(RESULT_OK);
            finish();
        }

        // Any return with data re-fetches prices. An empty code clears the tag, so getPayInfor
        // rewrites the coupon hint; a non-empty code is stored as the tag, and its name is shown
        // when one is given.
        if (requestCode == COUPONCODE && data != null) {
            String couponcode = data.getStringExtra("couponcode");
            String couponrename = data.getStringExtra("couponrename");
            if (TextUtils.isEmpty(couponcode)) {
                tvConpon.setTag(null);
                getPayInfor();
            } else {
                tvConpon.setTag(couponcode + "");
                if (!TextUtils.isEmpty(couponrename)) {
                    tvConpon.setText(couponrename);
                }
                getPayInfor();
            }
        }

        // 上传图片
        rvProperty.onPhotoPicked(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        // After a WeChat payment marked with this screen's pay type, it clears the global payment
        // flags and the saved order id, then opens the order list and closes this screen.
        super.onResume();
        if (Constant.isWeChatPay && "wechat_person_pay_cjbg_pay_now" == Constant.WhchatPayType.WECHAT_PAY_TYPE) {
            // The flags are cleared before navigating so the same payment is not handled again on
            // a later resume.
            Constant.isWeChatPay = false;
            Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
            Constant.wc_kg_return_orderId = "";
            SPUtil.setParam(this, "wechat_xzkj_orderId", "");
            MyOrderActivity.actionStart(this);
            finish();
        }
    }


}
