/*
 * Collects the inputs for an inquiry-sheet order on one property, shows its quoted price and
 * submits the order. initData reads the order id and seal type from the launching intent. It then
 * requests the price breakdown and the appraisal company list, and loads the room-use codes from
 * the cached "code_list" preference, or from the server, which also fills that cache. Picker
 * dialogs write the chosen company and room-use ids into fields, and the chosen coupon code is
 * kept as the tag of tvOupon, which is re-sent each time the price is refreshed. buyInquirySheet
 * validates the form, posts the order, then opens the sheet detail or the payment screen depending
 * on whether the last price response marked the order as pending. onResume and onActivityResult
 * close the screen after a WeChat payment return or a successful payment result.
 */
package com.rallevel.pettybourgeois.activity.assess.inquirysheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.PropertyDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.ImageTestActivity;
import com.rallevel.pettybourgeois.activity.my.coupon.DiscountCouponActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.AssessCompanyBean;
import com.rallevel.pettybourgeois.bean.BasePlaceOrderBean;
import com.rallevel.pettybourgeois.bean.OrderPlaceResonse;
import com.rallevel.pettybourgeois.bean.PayInfo;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.bean.UserCouponBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PayMentUtils;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.RegexUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.StringUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.enums.HouseTypeEnum;
import com.rallevel.pettybourgeois.util.enums.PropertyEnum;
import com.rallevel.pettybourgeois.view.PriceDetailPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * @describe 购买询价单
 */

public class BuyInquirySheetActivity extends TitleActivity {

    /**
     * Refers to the activity itself; the network callbacks use it for toasts and intents because
     * inside an anonymous callback this is the callback, not the activity.
     */
    private Context mContext = this;
    private TextView mTvCompany, mTvRoomUse, mTvLookSample, mTvPrice, mTvFullName;
    private RelativeLayout mRlCompany, mRlRoomUse;
    private RadioButton mRbPersonal, mRbCompany, mRbEnough, mRbNotEnough;
    private EditText mEtOriginalPrice, mEtEmail, mEtPhone;
    /** 当前选择的评估公司ID */
    private int companyId = -1;
    /** 当前选择的房屋用途code */
    private int roomUseId = (int) HouseTypeEnum.HOUSE.codeName;
    /** 是否满足两年唯一,0-否，1-是 */
    private int haveTwoYear = -1;
    /**
     * Filled by getAssessCompany and null until that response arrives; onClick does not open the
     * company picker while it is null.
     */
    private List<AssessCompanyBean> mAssessCompanyBeen;
    /**
     * Holds only code entries whose Type is 30001, taken from the cached list or the server;
     * showTypeCodePickerView narrows them further to four house types.
     */
    private List<TypeCodeListBean.DataBean> roomUseList = new ArrayList<>();
    /**
     * Set from the checked ownership radio at submission; if neither radio is checked it keeps its
     * earlier value, initially -1, and that value is sent.
     */
    private long PropertyRight = -1L;
    private PayMentUtils mPayMentUtils;
    /**
     * Request body for the price query only; it is cleared and refilled on every getPayInfor call
     * and kept apart from mBodyMap, which carries the order itself.
     */
    private HashMap<String, Object> bodyHash = new HashMap<>();
    /**
     * Order id from the "orderid" extra; sent as Eid in the price query and as EId in the order,
     * and passed to the property detail and coupon screens.
     */
    private String eid;
    private int mCityId;
    private String mCityName;
    private TextView tvTotalPrice;
    private View tvOrderPlace;
    private TextView tvAssessTotalPrice;
    /**
     * 单价
     */
    private TextView tvUnitPrice;
    private TextView tvPriceDetail;
    /**
     * Popup that lists the price breakdown; getPayInfor refreshes it with each new price response
     * and onClick shows it anchored to the order bar.
     */
    private PriceDetailPopupWindow priceDetailPopupWindow;
    private View clOrderSale;
    private TextView tvOupon;
    /**
     * Root of the inflated layout, kept so onClick can find the cl_place_order anchor for the
     * price popup.
     */
    private View view;
    /**
     * Seal type from the TYPE extra, 0 when absent; sent as Seal in both the price and the order
     * requests and passed to the sample screen.
     */
    private int orderType;
    /**
     * Request code of the coupon screen; onActivityResult tells it apart from 20, the code used
     * for the payment screen.
     */
    private static final int COUPONCODE = 2;
    private static final String TYPE="type";
    private static final String CITY_NAME = "city_name";
    private static final String CITY_CODE = "city_code";
    /**
     * Last parsed price response; buyInquirySheet reads isPendingOrder from it to choose the
     * screen shown after a successful order.
     */
    private OrderPlaceResonse orderPlaceResonses;

    /**
     * Same launch with seal type 0.
     */
    public static void actionStart(Activity activity, String orderId) {
        actionStart(activity, orderId, 0);
    }

    /**
     * Started for result with request code 20; the caller gets RESULT_OK once an order is created
     * or a payment result comes back OK.
     */
    public static void actionStart(Activity activity, String orderId, int type) {
        Intent intent = new Intent(activity, BuyInquirySheetActivity.class);
        intent.putExtra("orderid", orderId);
        intent.putExtra(TYPE, type);
        activity.startActivityForResult(intent, 20);
    }

    /**
     * @describe 获取ContentView
     */
    @Override
    protected View getContentView() {
        // Inflates the layout and binds every view this screen reads or updates; the remaining
        // click listeners are added in initListener.
        view = View.inflate(this, R.layout.activity_buy_inquiry_sheet, null);
        mTvFullName = view.findViewById(R.id.tv_act_buy_inquiry_sheet_full_name);
        mTvPrice = view.findViewById(R.id.tv_act_buy_inquiry_sheet_price);
        mRlCompany = view.findViewById(R.id.rl_act_buy_inquiry_sheet_choose_assess_company);
        mTvCompany = view.findViewById(R.id.tv_act_buy_inquiry_sheet_choose_assess_company);

        mTvLookSample = view.findViewById(R.id.tv_act_buy_inquiry_sheet_look_sample);
        mEtOriginalPrice = view.findViewById(R.id.et_act_buy_inquiry_sheet_original_price);
        mRbPersonal = view.findViewById(R.id.rb_act_buy_inquiry_sheet_personal);
        mRbCompany = view.findViewById(R.id.rb_act_buy_inquiry_sheet_company);
        mRbEnough = view.findViewById(R.id.rb_act_buy_inquiry_sheet_enough_year);
        mRbNotEnough = view.findViewById(R.id.rb_act_buy_inquiry_sheet_not_enough_year);
        mRlRoomUse = view.findViewById(R.id.rl_act_buy_inquiry_sheet_room_use);
        mTvRoomUse = view.findViewById(R.id.tv_act_buy_inquiry_sheet_room_use);
        mEtEmail = view.findViewById(R.id.et_act_buy_inquiry_sheet_email);
        mEtPhone = view.findViewById(R.id.et_act_buy_inquiry_sheet_phone);

        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        tvAssessTotalPrice = view.findViewById(R.id.tv_assess_total_price);
        tvUnitPrice = view.findViewById(R.id.tv_unit_price);
        tvPriceDetail = view.findViewById(R.id.tv_price_detail);
        tvOupon = view.findViewById(R.id.tv_oupon);
        tvPriceDetail.setOnClickListener(this);
        view.findViewById(R.id.rl_full_name).setOnClickListener(this);//查看房产详情
        tvOrderPlace = view.findViewById(R.id.tv_order_place);
        tvOrderPlace.setOnClickListener(this);
        clOrderSale = view.findViewById(R.id.cl_order_sale);
        clOrderSale.setOnClickListener(this);
        // On dismiss the label is set back to its default text.
        priceDetailPopupWindow = new PriceDetailPopupWindow(this, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvPriceDetail.setText("价格明细");
            }
        });
        // The initial label matches roomUseId's HOUSE default, so the room-use check in
        // buyInquirySheet passes even if the picker is never opened.
        mTvRoomUse.setText("住宅");
        setCurActivity(this);
        return view;
    }

    /**
     * @describe 初始化方法
     */
    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("询价单");
        // Stays disabled until both email and phone hold non-blank text; the watcher added in
        // initListener re-checks this on every edit.
        tvOrderPlace.setEnabled(false);
        eid = getIntent().getStringExtra("orderid");
        orderType = getIntent().getIntExtra(TYPE, 0);
        // Both requests are asynchronous and their responses can arrive in either order; each one
        // fills only its own views and fields.
        getPayInfor();//获取价格信息
        getAssessCompany();//获取评估公司
        // On the cached path roomUseId and the label keep the HOUSE default; only the network path
        // in getCodeType replaces them with the first matching entry.
        String code_list = (String) SPUtil.getParam(this, "code_list", "");
        if (!TextUtils.isEmpty(code_list)) {
            TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(code_list, TypeCodeListBean.class);
            List<TypeCodeListBean.DataBean> data = typeCodeListBean.Data;
            for (int i = 0; i < data.size(); i++) {
                if (30001 == (data.get(i).Type)) {
                    roomUseList.add(data.get(i));
                }
            }
        } else {
            getCodeType();
        }
    }

    /**
     * 获取支付信息
     */
    private void getPayInfor() {
        // Cleared first because the map is reused, so a DiscountCode left from an earlier call
        // would otherwise remain after the coupon is removed.
        bodyHash.clear();
        bodyHash.put("Eid", eid);
        bodyHash.put("OrderType", 1);
        bodyHash.put("Seal", orderType);
        // The tag is captured when the request is sent, so the callback judges the coupon state of
        // that moment, not a later one.
        final Object tag = tvOupon.getTag();
        if (tag != null && !TextUtils.isEmpty(tag+"")) {
            bodyHash.put("DiscountCode",tag);
        }
        // The body is parsed into OrderPlaceResonse; a null parse returns early and leaves every
        // view unchanged.
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/GetVarietyDetail", bodyHash, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                orderPlaceResonses = GsonUtil.parseBeanWithGson(response.body(), OrderPlaceResonse.class);
                if (orderPlaceResonses == null) {
                    return;
                }
                StringUtils.getBuilder("¥" + PriceUtil.formatMoneyNumber(orderPlaceResonses.getTotalPrices()))
                        .setFontFamily("serif")
                        .into(mTvPrice);
                StringUtils.getBuilder("合计：").append("¥" + PriceUtil.formatMoneyNumber(orderPlaceResonses
                        .getPriceReslut()))
                        .setForegroundColor(getResources().getColor(R.color.colorImportant))
                        .setFontFamily("serif")
                        .into(tvTotalPrice);
                priceDetailPopupWindow.setOrderType(1)
                        .refreshData(orderPlaceResonses);
                // The availability label is written only when no coupon is chosen; with a coupon
                // the label keeps the name set in onActivityResult.
                if (tag == null) {
                    List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts = orderPlaceResonses.getAllowedDiscounts();
                    if (allowedDiscounts != null && allowedDiscounts.size() > 0) {
                        StringUtils.getBuilder("有可用")
                                .setForegroundColor(getResources().getColor(R.color.colorImportant))
                                .into(tvOupon);
                        // The coupon row becomes clickable only when the response lists allowed
                        // discounts.
                        clOrderSale.setEnabled(true);
                    }else{
                        tvOupon.setText("暂无可用");
                    }
                }
                // A pending order disables the coupon row even when discounts were listed just
                // above.
                if (orderPlaceResonses.isPendingOrder()) {
                    clOrderSale.setEnabled(false);
                }
                mTvFullName.setText(orderPlaceResonses.getFullName() + "");
                tvAssessTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderPlaceResonses
                        .getAccessmentPriceTotal()) + "元");
                tvUnitPrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderPlaceResonses
                        .getAccessmentUnitPrice()) + "元/㎡");
            }
        });
    }


    /**
     * 获取房屋用途硬代码
     */
    private void getCodeType() {
        mOkGoUtils.sendGetRequestNoHeader("http://api.example:30006/api/v1/dic/GetCodeList", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Stores the raw body so the next initData can take the cached path without a
                // request.
                SPUtil.setParam(BuyInquirySheetActivity.this, "code_list", response.body());
                TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(response.body(), TypeCodeListBean.class);
                List<TypeCodeListBean.DataBean> data = typeCodeListBean.Data;
                for (int i = 0; i < data.size(); i++) {
                    if (30001 == (data.get(i).Type)) {
                        roomUseList.add(data.get(i));
                    }
                }
                // The first matching entry becomes the default selection, replacing the HOUSE
                // default both in the id and in the label.
                roomUseId = roomUseList.get(0).Id;
                mTvRoomUse.setText(TextUtils.isEmpty(roomUseList.get(0).Name) ? "" : roomUseList.get(0).Name);

            }
        });
    }

    /**
     * 获取评估公司
     */
    private void getAssessCompany() {
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/BaseData/GetAppraisalCompany", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The first company is preselected; with an empty or unparsable list companyId
                // stays -1 and the label is untouched.
                mAssessCompanyBeen = GsonUtil.parseBeanArrayWithGson(response.body(), AssessCompanyBean.class);
                if (mAssessCompanyBeen != null && mAssessCompanyBeen.size() > 0) {
                    mTvCompany.setText(mAssessCompanyBeen.get(0).CompanyName);
                    companyId = mAssessCompanyBeen.get(0).CompanyId;
                }
            }
        });
    }

    /**
     * 设置事件监听
     */
    @Override
    public void initListener() {
        super.initListener();
        mRlCompany.setOnClickListener(this);
        mRlRoomUse.setOnClickListener(this);
        mTvLookSample.setOnClickListener(this);
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every change to either field, so clearing one field disables the
                // button again.
                tvOrderPlace.setEnabled(checkPlace());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mEtEmail.addTextChangedListener(textWatcher);
        mEtPhone.addTextChangedListener(textWatcher);
    }

    /**
     * Checks only that both fields are non-blank after trimming; format checks are done in
     * buyInquirySheet.
     */
    private boolean checkPlace() {
        String phone = mEtPhone.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        return !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.rl_act_buy_inquiry_sheet_choose_assess_company:
                if (mAssessCompanyBeen != null) {
                    showPickerView(mAssessCompanyBeen, mTvCompany);
                }
                break;
            case R.id.rl_act_buy_inquiry_sheet_room_use:
                showTypeCodePickerView(roomUseList, mTvRoomUse);
                break;
            case R.id.tv_act_buy_inquiry_sheet_look_sample:
                // Opens the sample screen, passing 1 and the current seal type.
                ImageTestActivity.actionStart(this, 1,orderType);
                break;
            case R.id.tv_price_detail:
                if (priceDetailPopupWindow != null) {
                    if (!priceDetailPopupWindow.isShowing()) {
                        priceDetailPopupWindow.show(view.findViewById(R.id.cl_place_order));
                    }
                }
                break;
            case R.id.rl_full_name:
                PropertyDetailActivity.actionStart(mContext, eid, 1,"");
                break;
            case R.id.tv_order_place:
                buyInquirySheet();
                break;
            case R.id.cl_order_sale:
                // The coupon screen is started for result with COUPONCODE; the current code is
                // passed along so that screen knows the coupon already chosen.
                Intent intent = new Intent(mContext, DiscountCouponActivity.class);
                intent.putExtra("isPay", true);
                Object tag = tvOupon.getTag();
                if (tag != null && !TextUtils.isEmpty(tag + "")) {
                    intent.putExtra("couponcode", tag + "");
                }
                intent.putExtra("orderid", eid);
                intent.putExtra("ORDERTYPE", 1);
                startActivityForResult(intent, COUPONCODE);
                break;
            default:
                break;
        }
    }

    /**
     * 评估公司选择器
     *
     * @param dataList
     */
    private void showPickerView(final List<AssessCompanyBean> dataList, final TextView textView) {
        // Names are added in list order so the picker index options1 maps back to the company at
        // the same index in dataList.
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            list.add(dataList.get(i).CompanyName);
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String companyName = dataList.get(options1).CompanyName;
                textView.setText(companyName);
                companyId = dataList.get(options1).CompanyId;
            }
        }).build();
        pvOptions.setPicker(list);//添加数据
        pvOptions.show();
    }

    /**
     * 房屋用途选择器
     *
     * @param list
     * @param textView
     */
    private void showTypeCodePickerView(final List<TypeCodeListBean.DataBean> list, final TextView textView) {
        final List<String> listName = new ArrayList<>();
        final ArrayList<TypeCodeListBean.DataBean> dataBeans = new ArrayList<>();
        // Only the HOUSE, VILLA, APARTMENT and OFFICE codes are kept, and dataBeans grows in step
        // with listName so a picker index selects the matching bean; with [HOUSE, another code,
        // VILLA], index 1 picks VILLA.
        for (int i = 0; i < list.size(); i++) {
            long id = list.get(i).Id;
            if (id == HouseTypeEnum.HOUSE.codeName || id == HouseTypeEnum.VILLA.codeName || id == HouseTypeEnum
                    .APARTMENT.codeName ||
                    id == HouseTypeEnum.OFFICE.codeName) {
                listName.add(list.get(i).Name);
                dataBeans.add(list.get(i));
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String name = dataBeans.get(options1).Name;
                textView.setText(name);
                roomUseId = dataBeans.get(options1).Id;
            }
        }).build();
        pvOptions.setPicker(listName);//添加数据
        pvOptions.show();
    }


    public void buyInquirySheet() {
        // Checks run in order: email empty, email format, phone empty, phone format, room-use
        // label; the first failure shows a toast and returns before anything is sent.
        String originalPrice = mEtOriginalPrice.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showToast(this, "邮箱不能为空");
            return;
        }
        if (!RegexUtil.isEmail(email)) {
            ToastUtil.showToast(this, "邮箱格式错误");
            return;
        }
        String phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "电话不能为空");
            return;
        }
        if (!RegexUtil.isMobile(phone)) {
            ToastUtil.showToast(this, "电话格式错误");
            return;
        }
        if (TextUtils.isEmpty(mTvRoomUse.getText().toString().trim())) {
            ToastUtil.showToast(this, "房屋用途不能为空");
            return;
        }
        // The radios are read only here, at submission.
        if (mRbPersonal.isChecked()) {
            PropertyRight = PropertyEnum.PERSON.code;
        } else if (mRbCompany.isChecked()) {
            PropertyRight = PropertyEnum.COMPANY.code;
        }
        // Sent as OverTwoYear: 1 for enough years, 0 for not enough, and -1 when neither radio has
        // ever been checked.
        if (mRbEnough.isChecked()) {
            haveTwoYear = 1;
        } else if (mRbNotEnough.isChecked()) {
            haveTwoYear = 0;
        }
        // mBodyMap is a shared body map, cleared so keys from another request do not leak into the
        // order.
        mBodyMap.clear();
        mBodyMap.put("ECompary", companyId);
        mBodyMap.put("PropertyType", roomUseId);
        mBodyMap.put("PropertyRight", PropertyRight);
        mBodyMap.put("OverTwoYear", haveTwoYear);
        // RegisterAmount is left out when the field is blank; otherwise the trimmed text is sent
        // as entered.
        if (!TextUtils.isEmpty(originalPrice)) {
            mBodyMap.put("RegisterAmount", originalPrice);
        }
        mBodyMap.put("Email", email);
        mBodyMap.put("Phone", phone);
        mBodyMap.put("CityId", mCityId);
        mBodyMap.put("EId", eid);
        mBodyMap.put("CityName", mCityName);
        mBodyMap.put("Seal",orderType);
        PayInfo payInfo = new PayInfo();
        // The coupon code sits on the tag as text and is parsed to an Integer; a non-numeric tag
        // such as "12a" throws, the exception is only logged, and PayInfo goes out without a
        // discount code.
        final Object tag = tvOupon.getTag();
        if (tag != null && !TextUtils.isEmpty(tag + "")) {
            try {
                // the coupon code is stored on the tag as text
                payInfo.setDiscountCode(Integer.valueOf(tag + ""));
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        try {
            // PayInfo is serialized to a JSON string and sent as one field of the order body.
            mBodyMap.put("PayInfo",payInfo.toJsonObjectString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/CreateQueryInquiry", mBodyMap,
                new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BasePlaceOrderBean basePlaceOrderBean = GsonUtil.parseBeanWithGson(response.body(),
                                        BasePlaceOrderBean.class);
                        // On failure the first server error is shown when the response carries
                        // one; a null parse or an empty error list shows the generic failure
                        // toast.
                        if (basePlaceOrderBean == null || !basePlaceOrderBean.isSuccess()) {
                            if (basePlaceOrderBean != null) {
                                List<String> errors = basePlaceOrderBean.getErrors();
                                if (errors != null && errors.size() >0 ) {
                                    ToastUtil.showToast(mContext, errors.get(0));
                                    return ;
                                }
                            }
                            ToastUtil.showToast(mContext, "下单失败，请稍后再试试");
                            return;
                        }
                        // RESULT_OK is set before navigating, so the launching screen sees success
                        // even though this one finishes right after.
                        setResult(RESULT_OK);
                        if(basePlaceOrderBean != null) {
                            if (orderPlaceResonses != null) {
                                // A pending order goes straight to the sheet detail; any other
                                // order opens the payment screen with the created order bean.
                                if (orderPlaceResonses.isPendingOrder()) {
                                    InquirySheetDetailActivity.actionStart((Activity) mContext, basePlaceOrderBean.getOrderId());
                                    finish();
                                }else{
                                    Intent intent1 = new Intent(mContext, BasePayActivity.class);
                                    intent1.putExtra("data",basePlaceOrderBean);
                                    startActivityForResult(intent1,20);
                                    finish();
                                }
                            }
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The WeChat flags are static, shared state; they are reset first so a later resume does
        // not repeat this navigation.
        if (Constant.isWeChatPay
                &&Constant.WhchatPayType.WECHAT_PAY_TYPE == "wechat_person_pay_xjd_pay_now") {
            Constant.isWeChatPay = false;
            Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
            // The order id in Constant is preferred, then the "wechat_xzkj_orderId" preference;
            // that preference is cleared afterwards and the screen closes either way.
            if (!TextUtils.isEmpty(Constant.wc_kg_return_orderId)) {
                InquirySheetImageActivity.actionStart(this, Constant.wc_kg_return_orderId,1);
            }else {
                String wechat_xzkj_orderId = (String) SPUtil.getParam(this, "wechat_xzkj_orderId", "");
                if (!TextUtils.isEmpty(wechat_xzkj_orderId)) {
                    InquirySheetImageActivity.actionStart(this, wechat_xzkj_orderId,1);
                }
            }
            SPUtil.setParam(this, "wechat_xzkj_orderId", "");
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the coupon screen returns no data nothing changes; otherwise a non-empty code
        // becomes the tag and its name the label, an empty code clears the tag, and the price is
        // fetched again so DiscountCode is added or dropped.
        if (requestCode == COUPONCODE) {
            if (data != null) {
                String couponcode = data.getStringExtra("couponcode");
                String couponrename=data.getStringExtra("couponrename");
                if (!TextUtils.isEmpty(couponcode)) {
                    tvOupon.setTag(couponcode + "");
                    if(!TextUtils.isEmpty(couponrename)) {
                        tvOupon.setText(couponrename);
                    }
                }else{
                    tvOupon.setTag(null);
                }
                getPayInfor();
            }
        }else if(requestCode == 20 && resultCode == RESULT_OK){
            setResult(RESULT_OK);
            finish();
        }
    }

}
