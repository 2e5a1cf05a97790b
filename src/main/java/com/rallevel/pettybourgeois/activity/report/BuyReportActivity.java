/*
 * Screen for ordering an assessment report on an existing order, identified by the "orderid"
 * extra. On start it requests the price breakdown, the appraisal company list and the room-use
 * codes, the last from the SPUtil cache when present. The user fills in contact details, picks a
 * company and a room use, and may choose a coupon in DiscountCouponActivity. The chosen coupon
 * code lives only as the tag of tvOupon, which getPayInfor, the coupon row click and
 * buyInquirySheet all read. Submitting posts the order and opens either the order detail or the
 * pay screen, and RESULT_OK is passed back to the caller.
 */
package com.rallevel.pettybourgeois.activity.report;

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
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetImageActivity;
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
 * Views are bound in getContentView, and initData and initListener then use them, so tvOupon,
 * tvOrderPlace and the other fields must be assigned before those methods run.
 */
public class BuyReportActivity extends TitleActivity {

    private static final String CITY_NAME = "city_name";
    /**
     * Request code for the coupon screen; onActivityResult matches it to read back the chosen
     * coupon.
     */
    private static final int COUPONCODE = 2;
    private Context mContext = this;
    private TextView mTvFullName;
    private TextView mTvPrice;
    private RelativeLayout mRlCompany;
    private TextView mTvCompany;
    private TextView mTvLookSample;
    private EditText mEtOriginalPrice;
    private RadioButton mRbPersonal;
    private RadioButton mRbCompany;
    private RadioButton mRbEnough;
    private RadioButton mRbNotEnough;
    private RelativeLayout mRlRoomUse;
    private TextView mTvRoomUse;
    private EditText mEtEmail;
    private EditText mEtPhone;
    /**
     * Enabled only while both email and phone are non-empty, as decided by checkPlace through the
     * text watcher.
     */
    private View tvOrderPlace;
    private EditText etProxyPerson;
    private TextView tvTotalPrice;
    private TextView tvAssessTotalPrice;
    private TextView tvUnitPrice;
    private TextView tvPriceDetail;
    private PriceDetailPopupWindow priceDetailPopupWindow;
    /**
     * Latest price-detail response, null until the first one arrives; buyInquirySheet reads
     * isPendingOrder from it to choose where to go after a successful order.
     */
    private OrderPlaceResonse orderPlaceResonses;
    private View view;
    /**
     * Order id from the "orderid" extra, sent as Eid or EId and handed to the coupon and property
     * detail screens.
     */
    private String eid;

    /**
     * Starts with request code 20; the caller gets RESULT_OK once an order is placed. The order
     * type travels as the "type" extra and is later sent as Seal.
     */
    public static void actionStart(Activity activity, String orderId, int orderType) {
        Intent intent = new Intent(activity, BuyReportActivity.class);
        intent.putExtra("orderid", orderId);
        intent.putExtra("type", orderType);
        activity.startActivityForResult(intent, 20);
    }

    /**
     * 获取内容View
     */
    @Override
    protected View getContentView() {
        // The root view is kept in a field because the price-detail click later looks up the
        // popup's anchor view, cl_place_order, inside it.
        view = View.inflate(this, R.layout.activity_buy_report, null);
        mTvFullName = (TextView) view.findViewById(R.id.tv_act_buy_inquiry_sheet_full_name);
        mTvPrice = (TextView) view.findViewById(R.id.tv_act_buy_inquiry_sheet_price);
        mRlCompany = (RelativeLayout) view.findViewById(R.id.rl_act_buy_inquiry_sheet_choose_assess_company);
        mTvCompany = (TextView) view.findViewById(R.id.tv_act_buy_inquiry_sheet_choose_assess_company);
        mTvLookSample = (TextView) view.findViewById(R.id.tv_act_buy_inquiry_sheet_look_sample);
        mEtOriginalPrice = (EditText) view.findViewById(R.id.et_act_buy_inquiry_sheet_original_price);
        mRbPersonal = (RadioButton) view.findViewById(R.id.rb_act_buy_inquiry_sheet_personal);
        mRbCompany = (RadioButton) view.findViewById(R.id.rb_act_buy_inquiry_sheet_company);
        mRbEnough = (RadioButton) view.findViewById(R.id.rb_act_buy_inquiry_sheet_enough_year);
        mRbNotEnough = (RadioButton) view.findViewById(R.id.rb_act_buy_inquiry_sheet_not_enough_year);
        mRlRoomUse = (RelativeLayout) view.findViewById(R.id.rl_act_buy_inquiry_sheet_room_use);
        mTvRoomUse = (TextView) view.findViewById(R.id.tv_act_buy_inquiry_sheet_room_use);
        mEtEmail = (EditText) view.findViewById(R.id.et_act_buy_inquiry_sheet_email);
        mEtPhone = (EditText) view.findViewById(R.id.et_act_buy_inquiry_sheet_phone);
        //设置价格
        tvTotalPrice = view.findViewById(R.id.tv_total_price);
        tvAssessTotalPrice = view.findViewById(R.id.tv_assess_total_price);
        tvUnitPrice = view.findViewById(R.id.tv_unit_price);
        tvPriceDetail = view.findViewById(R.id.tv_price_detail);
        tvOupon = view.findViewById(R.id.tv_oupon);
        // These rows route clicks to this activity's onClick; the other rows get their listeners
        // in initListener.
        tvPriceDetail.setOnClickListener(this);
        view.findViewById(R.id.rl_full_name).setOnClickListener(this);
        tvOrderPlace = view.findViewById(R.id.tv_order_place);
        tvOrderPlace.setOnClickListener(this);
        clOrderSale = view.findViewById(R.id.cl_order_sale);
        clOrderSale.setOnClickListener(this);
        etProxyPerson = view.findViewById(R.id.et_proxy_person);

        // When the popup closes, its dismiss callback puts the "价格明细" label back on the
        // price-detail text.
        priceDetailPopupWindow = new PriceDetailPopupWindow(this, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvPriceDetail.setText("价格明细");
            }
        });

        // Preset label, so the non-empty room-use check in buyInquirySheet passes even if no codes
        // load; it pairs with roomUseId's HOUSE default.
        mTvRoomUse.setText("住宅");
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("评估报告");
        // Starts disabled because both contact fields start empty.
        tvOrderPlace.setEnabled(false);
        eid = getIntent().getStringExtra("orderid");
        // A missing "type" extra falls back to 0.
        orderType = getIntent().getIntExtra("type", 0);
        // Both requests are asynchronous, so their callbacks can arrive in either order; each
        // callback writes to its own views and fields.
        getPayInfor();
        getAssessCompany();

        //获取房屋用途
        String codeString = (String) SPUtil.getParam(BuyReportActivity.this, "code_list", "");
        if (!TextUtils.isEmpty(codeString)) {
            TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(codeString, TypeCodeListBean.class);
            List<TypeCodeListBean.DataBean> typeCodeList = typeCodeListBean.Data;
            for (int i = 0; i < typeCodeList.size(); i++) {
                long type = typeCodeList.get(i).Type;
                if (30001 == type) {
                    roomUseList.add(typeCodeList.get(i));
                }
            }
        } else {
            getCodeType();
        }
    }

    /**
     * Called from initData and again each time the coupon screen returns a result. It reuses
     * bodyHash, cleared first, and sends DiscountCode only when tvOupon carries a non-empty tag.
     */
    private void getPayInfor() {
        bodyHash.clear();
        bodyHash.put("Eid", eid);
        bodyHash.put("OrderType", 19);
        bodyHash.put("Seal", orderType);
        // Null on the first load; onActivityResult sets it to the code picked on the coupon
        // screen.
        Object discountCode = tvOupon.getTag();
        if (null != discountCode && !TextUtils.isEmpty(discountCode + "")) {
            bodyHash.put("DiscountCode", discountCode);
        }
        mOkGoUtils.sendPostRequest("http://www.app.example:30006/api/v1/Order/GetVarietyDetail", bodyHash, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A body that cannot be parsed gives null, and then no view is updated.
                orderPlaceResonses = GsonUtil.parseBeanWithGson(response.body(), OrderPlaceResonse.class);
                if (null != orderPlaceResonses) {
                    // The header price shows getTotalPrices and the "合计" total shows
                    // getPriceReslut, so the two amounts come from different response fields.
                    StringUtils.getBuilder("¥" + PriceUtil.formatMoneyNumber(orderPlaceResonses.getTotalPrices())).setFontFamily("serif").into(mTvPrice);
                    StringUtils.getBuilder("合计：")
                            .append("¥" + PriceUtil.formatMoneyNumber(orderPlaceResonses.getPriceReslut())).setForegroundColor(getResources().getColor(R.color.colorImportant))
                            .setFontFamily("serif").into(tvTotalPrice);


                    // The order type is set before refreshData, so the popup renders the new
                    // breakdown in that mode.
                    priceDetailPopupWindow.setOrderType(1).refreshData(orderPlaceResonses);


                    // discountCode was captured before the request was sent. The availability
                    // label is rewritten only when no coupon was chosen, so a picked coupon's name
                    // set in onActivityResult stays visible.
                    if (null == discountCode) {
                        List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts = orderPlaceResonses.getAllowedDiscounts();
                        if (null != allowedDiscounts && allowedDiscounts.size() > 0) {
                            StringUtils.getBuilder("有可用").setForegroundColor(getResources().getColor(R.color.colorImportant)).into(tvOupon);
                            // The coupon row becomes clickable only when the response lists
                            // allowed discounts.
                            clOrderSale.setEnabled(true);
                        } else {
                            tvOupon.setText("暂无可用");
                        }
                    }

                    // Runs after the availability check, so a pending order disables the coupon
                    // row even when coupons are available.
                    if (orderPlaceResonses.isPendingOrder()) {
                        clOrderSale.setEnabled(false);
                    }

                    mTvFullName.setText(orderPlaceResonses.getFullName() + "");
                    tvAssessTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderPlaceResonses.getAccessmentPriceTotal()) + "元");
                    tvUnitPrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderPlaceResonses.getAccessmentUnitPrice()) + "元/㎡");
                }
            }
        });
    }

    /**
     * Stores the raw response under "code_list" for later launches before filtering it. It then
     * adds the Type 30001 entries and selects the first one as the current room use.
     */
    private void getCodeType() {
        mOkGoUtils.sendGetRequestNoHeader("http://www.app.example:30006/api/v1/dic/GetCodeList", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SPUtil.setParam(mContext, "code_list", response.body());
                TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(response.body(), TypeCodeListBean.class);

                List<TypeCodeListBean.DataBean> typeCodeList = typeCodeListBean.Data;
                for (int i = 0; i < typeCodeList.size(); i++) {
                    long type = typeCodeList.get(i).Type;
                    if (30001 == type) {
                        roomUseList.add(typeCodeList.get(i));
                    }
                }
                roomUseId = roomUseList.get(0).Id;
                mTvRoomUse.setText(TextUtils.isEmpty(roomUseList.get(0).Name) ? "" : roomUseList.get(0).Name);
            }
        });
    }

    /**
     * The first company becomes the default. On an empty or failed response, the label and
     * companyId (-1) stay unchanged.
     */
    private void getAssessCompany() {
        mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/BaseData/GetAppraisalCompany", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mAssessCompanyBeen = GsonUtil.parseBeanArrayWithGson(response.body(), AssessCompanyBean.class);
                if (null != mAssessCompanyBeen && mAssessCompanyBeen.size() > 0) {
                    mTvCompany.setText(mAssessCompanyBeen.get(0).CompanyName);
                    companyId = mAssessCompanyBeen.get(0).CompanyId;
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mRlCompany.setOnClickListener(this);
        mRlRoomUse.setOnClickListener(this);
        mTvLookSample.setOnClickListener(this);
        // The same watcher is attached to email and phone, so any edit to either field
        // re-evaluates the order button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tvOrderPlace.setEnabled(checkPlace());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mEtEmail.addTextChangedListener(watcher);
        mEtPhone.addTextChangedListener(watcher);
    }

    /**
     * Checks only that both trimmed fields are non-empty; format checks happen in buyInquirySheet
     * when the order is submitted.
     */
    private boolean checkPlace() {
        String phone = mEtPhone.getText().toString().trim();
        String email = mEtEmail.getText().toString().trim();

        if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(email)) {
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs first, so the base class sees every click before the cases below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_order_place://下单
                buyInquirySheet();
                break;
            case R.id.rl_act_buy_inquiry_sheet_choose_assess_company://选择评估公司
                showPickerView(mAssessCompanyBeen, mTvCompany);
                break;
            case R.id.tv_act_buy_inquiry_sheet_look_sample://查看样例
                ImageTestActivity.actionStart(this, 1, orderType);
                break;
            case R.id.rl_act_buy_inquiry_sheet_room_use://房屋用途
                showTypeCodePickerView(roomUseList, mTvRoomUse);
                break;
            case R.id.cl_order_sale: {
                //跳转优惠券页面，跳转回来设置tag
                Intent intent = new Intent(mContext, DiscountCouponActivity.class);
                intent.putExtra("isPay", true);
                // Passes the current code so the coupon screen knows the present selection; the
                // result comes back through onActivityResult with COUPONCODE.
                Object discountCode = tvOupon.getTag();//券码
                if (null != discountCode && !TextUtils.isEmpty(discountCode + "")) {
                    intent.putExtra("couponcode", discountCode + "");
                }
                intent.putExtra("orderid", eid);
                intent.putExtra("ORDERTYPE", 19);
                startActivityForResult(intent, COUPONCODE);
                break;
            }
            case R.id.tv_price_detail: {
                // The isShowing guard keeps a second tap from showing the popup again while it is
                // open.
                if (null != priceDetailPopupWindow && !priceDetailPopupWindow.isShowing()) {
                    priceDetailPopupWindow.show(view.findViewById(R.id.cl_place_order));
                }
                break;
            }
            case R.id.rl_full_name: {
                PropertyDetailActivity.actionStart(mContext, eid, 1, "");
                break;
            }
            case R.id.iv_title_back: {
                finish();
                break;
            }
        }
    }

    private void showPickerView(final List<AssessCompanyBean> dataList, final TextView textView) {
        // Nothing happens until getAssessCompany has filled the list.
        if (null == dataList) {
            return;
        }
        // Names are added in list order, so the picker index options1 maps straight back to
        // dataList.
        List<String> companysList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            companysList.add(dataList.get(i).CompanyName);
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String choosedText = dataList.get(options1).CompanyName;
                textView.setText(choosedText);
                companyId = dataList.get(options1).CompanyId;
            }
        }).build();
        pvOptions.setPicker(companysList);
        pvOptions.show();

    }

    /**
     * 选择房屋用途
     *
     * @param list
     * @param textView
     */

    private void showTypeCodePickerView(final List<TypeCodeListBean.DataBean> list, final TextView textView) {

        // Only the HOUSE, VILLA, APARTMENT and OFFICE ids are offered. housetype is kept in step
        // with codeList, so options1 indexes both lists, for example index 2 gives the third
        // matching name and its Id.
        List<String> codeList = new ArrayList<>();
        final ArrayList<TypeCodeListBean.DataBean> housetype = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            long id = list.get(i).Id;
            if (id == HouseTypeEnum.HOUSE.codeName || id == HouseTypeEnum.VILLA.codeName || id == HouseTypeEnum.APARTMENT.codeName || id == HouseTypeEnum.OFFICE.codeName) {
                codeList.add(list.get(i).Name);
                housetype.add(list.get(i));
            }
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String choosedText = housetype.get(options1).Name;
                textView.setText(choosedText);
                roomUseId = housetype.get(options1).Id;
            }
        }).build();
        pvOptions.setPicker(codeList);
        pvOptions.show();
    }

    /**
     * Checks run in order (proxy, email presence and format, phone presence and mobile format,
     * room use), and the first failure shows a toast and returns before any request is sent.
     */
    public void buyInquirySheet() {
        String originalPriceStr = mEtOriginalPrice.getText().toString().trim();
        String proxyStr = etProxyPerson.getText().toString().trim();
        if (TextUtils.isEmpty(proxyStr)) {
            ToastUtil.showToast(mContext, "委托人不能为空");
            return;
        }
        String emailStr = mEtEmail.getText().toString().trim();
        if (TextUtils.isEmpty(emailStr)) {
            ToastUtil.showToast(mContext, "邮箱不能为空");
            return;
        }
        if (!RegexUtil.isEmail(emailStr)) {
            ToastUtil.showToast(mContext, "邮箱格式错误");
            return;
        }
        String phoneStr = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.showToast(mContext, "电话不能为空");
            return;
        }
        if (!RegexUtil.isMobile(phoneStr)) {
            ToastUtil.showToast(mContext, "电话格式错误");
            return;
        }

        String useStr = mTvRoomUse.getText().toString().trim();
        if (TextUtils.isEmpty(useStr)) {
            ToastUtil.showToast(mContext, "房屋用途不能为空");
            return;
        }

        // If neither radio button is checked, PropertyRight keeps its earlier value, initially -1;
        // haveTwoYear below behaves the same way.
        if (mRbPersonal.isChecked()) {
            PropertyRight = PropertyEnum.PERSON.code;
        } else if (mRbCompany.isChecked()) {
            PropertyRight = PropertyEnum.COMPANY.code;
        }
        if (mRbEnough.isChecked()) {
            haveTwoYear = 1;
        } else if (mRbNotEnough.isChecked()) {
            haveTwoYear = 0;
        }

        // Cleared so that keys from an earlier failed submission are not resent. RegisterAmount is
        // added only when entered and is sent as the raw string.
        mBodyMap.clear();
        mBodyMap.put("ECompary", companyId);
        mBodyMap.put("PropertyType", roomUseId);
        mBodyMap.put("PropertyRight", PropertyRight);
        mBodyMap.put("OverTwoYear", haveTwoYear);
        if (!TextUtils.isEmpty(originalPriceStr)) {
            mBodyMap.put("RegisterAmount", originalPriceStr);
        }
        mBodyMap.put("Email", emailStr);
        mBodyMap.put("PName", proxyStr);
        mBodyMap.put("Phone", phoneStr);
        mBodyMap.put("CityId", mCityId);
        mBodyMap.put("EId", eid);
        mBodyMap.put("CityName", mCityName);
        mBodyMap.put("Seal", orderType);
        // PayInfo carries only the optional discount code here.
        PayInfo payInfo = new PayInfo();

        Object discountCode = tvOupon.getTag();//券码
        // A tag that is not an integer makes parseInt throw; the exception is caught, so the order
        // is still sent without a discount code.
        if (null != discountCode && !TextUtils.isEmpty(discountCode + "")) {
            try {
                // the tag holds the coupon code as text
                payInfo.setDiscountCode(Integer.parseInt(discountCode + ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // If serialization throws JSONException, the PayInfo key is left out of the body.
            mBodyMap.put("PayInfo", payInfo.toJsonObjectString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mOkGoUtils.sendPostRequest("http://www.app.example:30006/api/v1/Order/CreateQueryEVSInquiry", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BasePlaceOrderBean basePlaceOrderBean = GsonUtil.parseBeanWithGson(response.body(), BasePlaceOrderBean.class);
                if (null != basePlaceOrderBean && basePlaceOrderBean.isSuccess()) {
                    // Set before navigating, so the launching screen sees RESULT_OK whichever
                    // branch runs.
                    setResult(RESULT_OK);
                    if (null != basePlaceOrderBean && null != orderPlaceResonses) {
                        // A pending order goes to the detail screen with the new order id;
                        // otherwise the pay screen receives the whole response bean as "data".
                        if (orderPlaceResonses.isPendingOrder()) {
                            InquirySheetDetailActivity.actionStart((Activity) mContext, basePlaceOrderBean.getOrderId());
                            finish();
                        } else {
                            Intent intent = new Intent(mContext, BasePayActivity.class);
                            intent.putExtra("data", basePlaceOrderBean);
                            startActivityForResult(intent, 20);
                            finish();
                        }
                    }
                } else {

                    // The first server error message is preferred; the generic toast appears only
                    // when no error list comes back.
                    if (null != basePlaceOrderBean) {
                        List<String> errors = basePlaceOrderBean.getErrors();
                        if (null != errors && errors.size() > 0) {
                            ToastUtil.showToast(mContext, errors.get(0));
                            return;
                        }
                    }
                    ToastUtil.showToast(mContext, "下单失败，请稍后再试试");
                }
            }
        });
    }

    /**
     * Room-use entries filled by initData or getCodeType; neither clears the list first.
     */
    private List<TypeCodeListBean.DataBean> roomUseList = new ArrayList<>();

    private View clOrderSale;
    private List<AssessCompanyBean> mAssessCompanyBeen;
    private int orderType;
    /**
     * Stays -1 until a company list arrives or the user picks a company.
     */
    private int companyId = -1;
    private int roomUseId = (int) HouseTypeEnum.HOUSE.codeName;
    /**
     * PropertyRight and haveTwoYear stay -1 until a radio button is checked at submit time.
     */
    private long PropertyRight = -1;
    private int haveTwoYear = -1;
    /**
     * Request body used only by getPayInfor, kept apart from the map that buyInquirySheet fills.
     */
    private HashMap<String, Object> bodyHash = new HashMap<>();
    private TextView tvOupon;
    private PayMentUtils mPayMentUtils;
    private String mCityName;
    private int mCityId;

    /**
     * On return from a WeChat payment whose type marker matches, the static flags are reset first
     * so the redirect runs once. It then opens the image screen for the order id, taken from
     * Constant or else from the saved "wechat_xzkj_orderId", clears that saved id and closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.isWeChatPay && Constant.WhchatPayType.WECHAT_PAY_TYPE == "wechat_person_pay_xjd_pay_now") {

            Constant.isWeChatPay = false;
            Constant.WhchatPayType.WECHAT_PAY_TYPE = "";

            if (!TextUtils.isEmpty(Constant.wc_kg_return_orderId)) {
                InquirySheetImageActivity.actionStart(this, Constant.wc_kg_return_orderId, 1);
            } else {
                String orderId = (String) SPUtil.getParam(mContext, "wechat_xzkj_orderId", "");
                if (!TextUtils.isEmpty(orderId)) {
                    InquirySheetImageActivity.actionStart(this, orderId, 1);
                }
            }
            SPUtil.setParam(mContext, "wechat_xzkj_orderId", "");
            finish();
        }
    }

    /**
     * For COUPONCODE, a null Intent changes nothing. A non-empty code becomes the tag and the
     * name, if any, becomes the label. An empty code clears the tag so getPayInfor recomputes the
     * availability label. Either way the price is requested again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == COUPONCODE) {
            if (null != data) {
                String couponcode = data.getStringExtra("couponcode");//券码
                String couponRename = data.getStringExtra("couponrename");//名称
                if (!TextUtils.isEmpty(couponcode)) {
                    tvOupon.setTag(couponcode + "");
                    if (!TextUtils.isEmpty(couponRename)) {
                        tvOupon.setText(couponRename);
                    }
                    getPayInfor();
                } else {
                    tvOupon.setTag(null);
                    getPayInfor();
                }
            }
        } else if (requestCode == 20 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Constants 0, 1 and 2; the fallback 0 that initData uses for a missing "type" extra equals
     * norReport.
     */
    public static class ReportType {
        public static final int norReport = 0;
        public static final int sealReport = 1;
        public static final int formalReport = 2;
    }
}
