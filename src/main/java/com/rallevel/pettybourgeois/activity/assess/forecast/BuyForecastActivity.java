/*
 * Lets the user order an estimate report for the property identified by eid. It loads prices for
 * the current survey choice and coupon, collects the client's contact details and certificate
 * images, and submits the order. initData reads cached code lists or fetches them, picks a default
 * appraisal company and calls getPayInfor, whose response fills the price views and, on the first
 * response only, sets the default survey choice. Each edit to the inputs or the image list re-runs
 * checkPlace to enable the order button. buyForecast repeats those checks with format validation,
 * binds the image links, posts the order, then opens the pay screen or the detail screen. The
 * coupon code is kept in the tag of tvOupon and is shared by pricing, the coupon screen and the
 * order body.
 */
package com.rallevel.pettybourgeois.activity.assess.forecast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.PropertyDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.ImageTestActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.coupon.DiscountCouponActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.activity.other.TypeListActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.AssessCompanyBean;
import com.rallevel.pettybourgeois.bean.BasePlaceOrderBean;
import com.rallevel.pettybourgeois.bean.InquirySubmitBean;
import com.rallevel.pettybourgeois.bean.OrderPlaceResonse;
import com.rallevel.pettybourgeois.bean.PayInfo;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.bean.UserCouponBean;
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
import com.rallevel.pettybourgeois.util.enums.HouseTypeEnum;
import com.rallevel.pettybourgeois.view.ImageRecyclerView;
import com.rallevel.pettybourgeois.view.PriceDetailPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the check listener for both survey radio buttons. onClick receives every view
 * registered with this in getContentView and initListener.
 */
public class BuyForecastActivity extends TitleActivity implements CompoundButton.OnCheckedChangeListener {
    public static final int REQUESTCODE = 11;
    /**
     * Intent extra key that actionStart writes and initData reads back into eid.
     */
    private static final String EID = "eid";
    //房产类型
    public static final int ROOM_TYPE = 1;
    //贷款类型
    public static final int LOAN_TYPE = 2;
    //贷款银行
    public static final int LOAN_BANK = 3;

    /**
     * Request code for the coupon screen; onActivityResult matches it to apply or clear the
     * returned coupon and then re-price.
     */
    public static final int COUPONCODE = 12;
    //prop address 房产地址
    private TextView mTvPropAddress;
    //购买一份的总价格
    private TextView mTvPrice;
    //评估机构名称
    private TextView mTvCompanyName;
    private RelativeLayout mRlCompanyName;
    //是否勘察
    private RadioButton mRbIsSurvey;
    //是否勘察
    private RadioButton mRbNotSurvey;
    //查看预估单样例
    private RelativeLayout mRlLookSample;
    //委托人姓名
    private EditText mEtClientPeople;
    //邮箱
    private EditText mEtEmail;
    //电话
    private EditText mEtPhone;
    //产证填写地址
    private EditText mEtCertificateAddress;
    private Context mContext = this;
    private String eid;
    /**
     * Appraisal company id sent as ECompary. It stays 0 until getAssessCompany returns a non-empty
     * list or the user picks a company in the picker.
     */
    private int companyId = 0;
    /**
     * These ids are sent with the order as they stand, so each is 0 unless onActivityResult
     * receives a matching selection.
     */
    private int roomUseId = 0;
    private int loanTypeId = 0;
    private int loanBankId = 0;

    /**
     * Filled in initData from the cached JSON, or later by the getCodeType and getCompany
     * callbacks. Entries are only appended.
     */
    private List<TypeCodeListBean.DataBean> roomUseList = new ArrayList<>();
    private List<TypeCodeListBean.DataBean> loanTypeList = new ArrayList<>();
    private List<TypeCodeListBean.DataBean> loanBankList = new ArrayList<>();
    /**
     * Null until getAssessCompany succeeds; showAssessPickerView returns without showing anything
     * while it is null.
     */
    private List<AssessCompanyBean> mAssessCompanyBeen;

    //房产用途
    private TypeCodeListBean.DataBean mRoomTypeBean;
    //贷款类型
    private TypeCodeListBean.DataBean mLoanTypeBean;
    //贷款银行
    private TypeCodeListBean.DataBean mLoanBankBean;
    private EditText etWorkerName;
    private EditText etWorkerNumber;
    private EditText etRemark;
    private LinearLayout llLinkInfor;
    /**
     * Body for getPayInfor. It is cleared and rebuilt on each call, so a coupon removed since the
     * last request is not sent again.
     */
    private HashMap bodyHash = new HashMap<>();
    /**
     * The tag of tvOupon holds the selected coupon code as a String, or null when no coupon is
     * chosen.
     */
    private TextView tvTotalPrice, tvOupon;
    private View tvOrderPlace;
    private PayMentUtils mPayMentUtils;
    /**
     * Taken from the OrderCategory extra, -1 when absent. It is sent as SourceOrderType, and the
     * value 9 enables the loan-type override in onActivityResult.
     */
    private int orderType;//订单类型
    /**
     * Latest pricing response. buyForecast reads its pending flag to choose the next screen, so
     * while this is null a successful order leaves the user on this screen.
     */
    private OrderPlaceResonse orderPlaceResonse;
    private View clOrderSale;
    /**
     * Its tag also works as a one-shot flag, so getPayInfor applies the default survey choice only
     * once.
     */
    private RadioGroup rgSurvey;

    /**
     * Uses request code 20, so the caller's onActivityResult gets RESULT_OK once an order is
     * placed here.
     */
    public static void actionStart(Activity activity, String eid, int orderCategory) {
        Intent intent = new Intent(activity, BuyForecastActivity.class);
        intent.putExtra(EID, eid);
        intent.putExtra("OrderCategory", orderCategory);
        activity.startActivityForResult(intent, 20);

    }

    private View view;
    private TextView tvPropertyType, tvAssessTotalPrice, tvUnitPrice; //物业类型
    private ImageRecyclerView rvProperty; //产证上传

    @Override
    protected View getContentView() {
        view = View.inflate(this, R.layout.activity_buy_forecast, null);
        mTvPropAddress = (TextView) view.findViewById(R.id.tv_act_buy_forecast_prop_address);
        mTvPrice = (TextView) view.findViewById(R.id.tv_act_buy_forecast_price);
        mRlCompanyName = (RelativeLayout) view.findViewById(R.id.rl_act_buy_forecast_assess_company_name);
        mTvCompanyName = (TextView) view.findViewById(R.id.tv_act_buy_forecast_assess_company_name);
        mRbIsSurvey = (RadioButton) view.findViewById(R.id.rb_act_buy_forecast_is_survey);
        mRbNotSurvey = (RadioButton) view.findViewById(R.id.rb_act_buy_forecast_not_survey);
        mRlLookSample = (RelativeLayout) view.findViewById(R.id.rl_act_buy_forecast_look_sample);
        mEtClientPeople = (EditText) view.findViewById(R.id.et_act_buy_forecast_client_people);
        mEtEmail = (EditText) view.findViewById(R.id.et_act_buy_forecast_email);
        mEtPhone = (EditText) view.findViewById(R.id.et_act_buy_forecast_phone);
        mEtCertificateAddress = (EditText) view.findViewById(R.id.et_act_buy_forecast_certificate_address);
        rvProperty = (ImageRecyclerView) view.findViewById(R.id.rv_property);
        tvPropertyType = (TextView) view.findViewById(R.id.tv_property_type);
        tvAssessTotalPrice = (TextView) view.findViewById(R.id.tv_assess_total_price);
        tvUnitPrice = (TextView) view.findViewById(R.id.tv_unit_price);
        llLinkInfor = (LinearLayout) view.findViewById(R.id.ll_link_infor);
        etWorkerName = (EditText) view.findViewById(R.id.et_worker_name);
        etWorkerNumber = (EditText) view.findViewById(R.id.et_worker_number);
        etRemark = (EditText) view.findViewById(R.id.et_remark);
        tvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
        tvOupon = (TextView) view.findViewById(R.id.tv_oupon);
        tvOrderPlace = view.findViewById(R.id.tv_order_place);
        tvOrderPlace.setOnClickListener(this);
        // Starts disabled. Only the watchers and the image listener set in initListener turn it
        // on, and only once checkPlace passes.
        tvOrderPlace.setEnabled(false);
        View rlAddress = view.findViewById(R.id.rl_address);
        rlAddress.setOnClickListener(this);
        clOrderSale = view.findViewById(R.id.cl_order_sale);
        clOrderSale.setOnClickListener(this);
        setCurActivity(this);
        tvPriceDetail = (TextView) view.findViewById(R.id.tv_price_detail);
        tvPriceDetail.setOnClickListener(this);
        // Dismissing the price popup resets the label of tvPriceDetail to its default text.
        priceDetailPopupWindow = new PriceDetailPopupWindow(this, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvPriceDetail.setText("价格明细");
            }
        });
        // Start state: the link-person section is hidden and the not-survey button is checked. The
        // first getPayInfor response may switch to the survey button depending on the city.
        llLinkInfor.setVisibility(View.GONE);
        mRbNotSurvey.setChecked(true);
        mRbIsSurvey.setChecked(false);
        rgSurvey = (RadioGroup) view.findViewById(R.id.rg_survey);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("预估单");
        eid = getIntent().getStringExtra(EID);
        // Defaults to -1 when the starter passed no OrderCategory.
        orderType = getIntent().getIntExtra("OrderCategory", -1);
        Log.e("测试订单类型", (orderType + ""));
        // Raw code-list JSON saved by getCodeType on an earlier visit, or an empty string when
        // nothing has been saved.
        String codeList = (String) SPUtil.getParam(this, "code_list", "");
        if (!TextUtils.isEmpty(codeList)) {
            List<TypeCodeListBean.DataBean> list = GsonUtil.parseBeanWithGson(codeList, TypeCodeListBean.class).Data;
            for (int i = 0; i < list.size(); i++) {
                // Entries with type code 40005 make up the loan-type list.
                if (40005 == list.get(i).Type) {
                    loanTypeList.add(list.get(i));
                }
            }
            // 房产用途只保留别墅、住宅、办公、公寓
            for (int i = 0; i < list.size(); i++) {
                // Type 30001 entries are kept only when their Id equals one of four HouseTypeEnum
                // codes; any other id of that type is dropped.
                if (30001 == list.get(i).Type) {
                    long id = list.get(i).Id;
                    if (id == HouseTypeEnum.VILLA.codeName || id == HouseTypeEnum.HOUSE.codeName
                            || id == HouseTypeEnum.OFFICE.codeName || id == HouseTypeEnum.APARTMENT.codeName) {
                        roomUseList.add(list.get(i));
                    }
                }
            }
        } else {
            // No cache yet: getCodeType fetches the list and saves it under the same key, so later
            // visits take the branch above.
            getCodeType();
        }
        // Bank list comes from its own cache key. Without it, getCompany appends the network
        // result to loanBankList.
        String bank = (String) SPUtil.getParam(this, "bank", "");
        if (!TextUtils.isEmpty(bank)) {
            TypeCodeListBean bean = GsonUtil.parseBeanWithGson(bank, TypeCodeListBean.class);
            loanBankList.addAll(bean.Data);
        } else {
            getCompany();
        }
        // These run on every open, whatever the cache state. getPayInfor and the image view need
        // eid, which is why eid is read first.
        getAssessCompany();
        getPayInfor();
        rvProperty.init();
        rvProperty.setEid(eid);
    }

    private TextView tvPriceDetail;
    private PriceDetailPopupWindow priceDetailPopupWindow;

    /**
     * Asks the server to price the order from eid, the survey choice, the coupon and the source
     * type, then shows totals, the coupon state, appraisal figures and the address. It is called
     * again whenever the survey choice or the coupon changes.
     */
    private void getPayInfor() {
        bodyHash.clear();
        bodyHash.put("Eid", eid);
        bodyHash.put("OrderType", 10);
        // 1 when the not-survey button is checked, otherwise 5. buyForecast sends the same mapping
        // as Survey and ValidReconnaissance.
        bodyHash.put("ValidReconnaissance", mRbNotSurvey.isChecked() ? 1 : 5);
        // The tag is captured at request time and reused in the callback, so the coupon label is
        // updated only for requests that carried a code.
        Object tag = tvOupon.getTag();
        if (tag != null && !TextUtils.isEmpty("" + tag))
            bodyHash.put("DiscountCode", tag);
        bodyHash.put("SourceOrderType", orderType);
        mOkGoUtils.sendPostRequest("http://api.host.example:30006/api/v1/Order/GetVarietyDetail", bodyHash, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                orderPlaceResonse = GsonUtil.parseBeanWithGson(response.body(), OrderPlaceResonse.class);
                // If the body does not parse, every view keeps its previous content.
                if (orderPlaceResonse != null) {
                    StringUtils.getBuilder("")
                            .append("¥" + PriceUtil.formatMoneyNumber(orderPlaceResonse.getPriceReslut()))
                            .setFontFamily("serif")
                            .into(mTvPrice);
                    StringUtils.getBuilder("合计：")
                            .append("¥" + PriceUtil.formatMoneyNumber(orderPlaceResonse.getTotalPrices()))
                            .setFontFamily("serif")
                            .setForegroundColor(getResources().getColor(R.color.colorImportant))
                            .into(tvTotalPrice);
                    priceDetailPopupWindow.setOrderType(10).refreshData(orderPlaceResonse);
                    // A coupon was sent: a non-empty allowed-discount list shows the available
                    // text and enables the coupon row; otherwise the none-available text is shown.
                    if (tag != null) {
                        List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts =
                                orderPlaceResonse.getAllowedDiscounts();
                        if (allowedDiscounts != null && allowedDiscounts.size() > 0) {
                            StringUtils.getBuilder("有可用")
                                    .setForegroundColor(getResources().getColor(R.color.colorImportant))
                                    .into(tvOupon);
                            clOrderSale.setEnabled(true);
                        } else {
                            tvOupon.setText("暂无可用");
                        }
                    }
                    // Runs after the coupon check, so a pending order disables the coupon row even
                    // if that check just enabled it.
                    if (orderPlaceResonse.isPendingOrder()) {
                        clOrderSale.setEnabled(false);
                    }

                    tvAssessTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderPlaceResonse.getAccessmentPriceTotal()) + "元");
                    tvUnitPrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderPlaceResonse.getAccessmentUnitPrice()) + "元/㎡");
                    mTvPropAddress.setText(orderPlaceResonse.getFullName() + "");
                    String certificateAddress = orderPlaceResonse.getCertificateAddress();
                    // An address from the server fills the field and locks it. Setting the text
                    // also fires the field's watchers, which can enable the order button.
                    if (!TextUtils.isEmpty(certificateAddress)) {
                        mEtCertificateAddress.setText(certificateAddress + "");
                        mEtCertificateAddress.setEnabled(false);
                    }
                    String cityName = orderPlaceResonse.getCityName();
                    // The default is applied on the first response only. If a check here changes a
                    // button's state, the group listener calls getPayInfor again. Because the tag
                    // is already set, the second response skips this block, so the calls do not
                    // repeat.
                    if (rgSurvey.getTag() == null) {
                        rgSurvey.setTag(1234);
                        // A city name containing 北京 keeps the not-survey option visible and
                        // checked. Any other city, including an empty name, forces the survey
                        // button and hides the not-survey button.
                        if (!TextUtils.isEmpty(cityName) && cityName.contains("北京")) {
                            mRbNotSurvey.setVisibility(View.VISIBLE);
                            mRbNotSurvey.setChecked(true);
                        } else {
                            mRbIsSurvey.setChecked(true);
                            mRbNotSurvey.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fallback used when no bank list is cached. It appends the GetCompany result to loanBankList
     * but, unlike getCodeType, does not save it to SPUtil.
     */
    private void getCompany() {
        mOkGoUtils.sendGetRequestUseHead("http://api.host.example:30006/api/v1/BaseData/GetCompany/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    TypeCodeListBean bean = GsonUtil.parseBeanWithGson(response.body(),
                            TypeCodeListBean.class);
                    loanBankList.addAll(bean.Data);
                }
            }
        });
    }


    /**
     * 评估机构名称
     */
    private void getAssessCompany() {
        mOkGoUtils.sendGetRequestUseHead("http://api.host.example:30006/api/v1/BaseData/GetAppraisalCompany", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The first company in the list becomes the default name and companyId. An empty
                // or unparsable list leaves companyId at 0.
                mAssessCompanyBeen = GsonUtil.parseBeanArrayWithGson(response.body(), AssessCompanyBean.class);
                if (mAssessCompanyBeen != null && mAssessCompanyBeen.size() > 0) {
                    mTvCompanyName.setText(mAssessCompanyBeen.get(0).CompanyName);
                    companyId = mAssessCompanyBeen.get(0).CompanyId;
                }
            }
        });
    }

    /**
     * Saves the raw body under code_list before parsing, so the next initData uses the cached
     * branch. This path adds every type 30001 entry without the four-id filter and collects no
     * loan types.
     */
    private void getCodeType() {
        mOkGoUtils.sendGetRequestNoHeader("http://api.host.example:30006/api/v1/dic/GetCodeList", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SPUtil.setParam(BuyForecastActivity.this, "code_list", response.body());
                List<TypeCodeListBean.DataBean> list = GsonUtil.parseBeanWithGson(response.body(),
                        TypeCodeListBean.class).Data;
                for (int i = 0; i < list.size(); i++) {
                    if (30001 == list.get(i).Type) {
                        roomUseList.add(list.get(i));
                    }
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mRbIsSurvey.setOnCheckedChangeListener(this);
        mRbNotSurvey.setOnCheckedChangeListener(this);
        mRlCompanyName.setOnClickListener(this);
        mRlLookSample.setOnClickListener(this);
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Checks only at exactly 11 characters; a 10-digit number passes here and is
                // rejected later by buyForecast. Clearing the field fires the watchers again with
                // empty text, so this check does not loop.
                if ((mEtPhone.getText().length() == 11) && !RegexUtil.isMobile(mEtPhone.getText().toString().trim())) {
                    ToastUtil.showToast(BuyForecastActivity.this, "请输入正确的手机号码");
                    mEtPhone.setText("");
                }
            }
        });

        mEtCertificateAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only warns. Text longer than 50 characters is kept and submitted.
                if (s.length() > 50) {
                    ToastUtil.showToast(BuyForecastActivity.this, "最多只能输入50个字");
                }
            }
        });
        // Shared watcher that recomputes the order button state after any edit to the four
        // required fields.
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
        // The address and phone fields each get two watchers, and the validation watchers were
        // added first. After a bad phone is cleared, this one then sees the empty field and
        // disables the button.
        mEtCertificateAddress.addTextChangedListener(textWatcher);
        mEtClientPeople.addTextChangedListener(textWatcher);
        mEtEmail.addTextChangedListener(textWatcher);
        mEtPhone.addTextChangedListener(textWatcher);
        // Adding or removing a certificate image changes whether checkPlace can pass.
        rvProperty.setOnDataChangeListener(new ImageRecyclerView.OnDataChangeListener() {
            @Override
            public void onDataChange() {
                tvOrderPlace.setEnabled(checkPlace());
            }
        });
        // The price depends on ValidReconnaissance, so every survey change asks for new prices.
        rgSurvey.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                getPayInfor();
            }
        });

    }

    /**
     * Presence check behind the order button; format checks are left to buyForecast. The address
     * is not trimmed, so a field holding only spaces passes, while name, email and phone are
     * trimmed first.
     */
    private boolean checkPlace() {
        String address = mEtCertificateAddress.getText().toString();
        if (TextUtils.isEmpty(address))
            return false;
        List<String> urlImgString = rvProperty.getUrlImgString();
        if (urlImgString == null || urlImgString.size() == 0) {
            return false;
        }
        String re_name = mEtClientPeople.getText().toString().trim();
        String re_email = mEtEmail.getText().toString().trim();
        String re_phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(re_name)) {
            return false;
        }
        if (TextUtils.isEmpty(re_email)) {
            return false;
        } else if (TextUtils.isEmpty(re_phone)) {
            return false;
        }
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.rb_act_buy_forecast_is_survey:
                llLinkInfor.setVisibility(View.GONE);
                break;

            case R.id.rb_act_buy_forecast_not_survey:
                llLinkInfor.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            // Passes the current coupon code when one is set, plus eid as orderid and type 10. The
            // result comes back under COUPONCODE.
            case R.id.cl_order_sale://优惠券
                intent = new Intent(mContext, DiscountCouponActivity.class);
                intent.putExtra("isPay", true);
                Object tag = tvOupon.getTag();
                if (tag != null && !TextUtils.isEmpty(tag + ""))
                    intent.putExtra("couponcode", tag + "");
                intent.putExtra("orderid", eid);
                intent.putExtra("ORDERTYPE", 10);
                startActivityForResult(intent, COUPONCODE);
                break;
            case R.id.rl_act_buy_forecast_assess_company_name://选中评估单位
                showAssessPickerView(mAssessCompanyBeen, mTvCompanyName);
                break;
            case R.id.tv_price_detail://查看价格明细
                // Opens the price popup anchored to cl_order_type, but only when it is not already
                // showing.
                if (priceDetailPopupWindow != null && !priceDetailPopupWindow.isShowing()) {
                    priceDetailPopupWindow.show(view.findViewById(R.id.cl_order_type));
                }
                break;

            case R.id.rl_act_buy_forecast_look_sample:
                ImageTestActivity.actionStart(this, 2);
                break;
            case R.id.tv_order_place:
                buyForecast();
                break;
            case R.id.rl_address://产证地址
                PropertyDetailActivity.actionStart(mContext, eid, 10, "");
                break;
            default:
                break;

        }
    }

    /**
     * Validates the inputs in a fixed order and shows a toast for the first failure. It then
     * builds mBodyMap, binds the image links through rvProperty and posts the order from that
     * callback. On success it opens the detail screen or the pay screen.
     */
    private void buyForecast() {
        String certificateAddress = mEtCertificateAddress.getText().toString();
        if (TextUtils.isEmpty(certificateAddress)) {
            ToastUtil.showToast(mContext, "请填写产证地址！");
            return;
        }
        List<String> urlImgString = rvProperty.getUrlImgString();
        if (urlImgString == null || urlImgString.size() == 0) {
            ToastUtil.showToast(mContext, "请上传房产证");
            return;
        }
        String re_name = mEtClientPeople.getText().toString().trim();
        String re_email = mEtEmail.getText().toString().trim();
        String re_phone = mEtPhone.getText().toString().trim();
        if (TextUtils.isEmpty(re_name)) {
            ToastUtil.showToast(mContext, "请填写委托人姓名");
            return;
        }
        if (TextUtils.isEmpty(re_email)) {
            ToastUtil.showToast(mContext, "请填写接收预估单的有效邮箱");
            return;
        } else if (!RegexUtil.isEmail(mEtEmail.getText().toString().trim())) {
            ToastUtil.showToast(BuyForecastActivity.this, "抱歉，您输入的邮箱格式不正确！");
            return;
        } else if (TextUtils.isEmpty(re_phone) || !RegexUtil.isMobile(re_phone)) {
            ToastUtil.showToast(mContext, "请填写正确委托人电话号码");
            return;
        }
        // Cleared first so keys from an earlier attempt, such as LinkName, are not sent again.
        mBodyMap.clear();
        mBodyMap.put("ECompary", companyId);
        mBodyMap.put("PropertyType", loanTypeId);
        mBodyMap.put("Eid", eid);
        mBodyMap.put("Purpose", roomUseId);
        mBodyMap.put("Email", re_email);
        mBodyMap.put("Phone", re_phone);
        mBodyMap.put("CertificateAddress", mEtCertificateAddress.getText().toString().trim());
        mBodyMap.put("Remark", etRemark.getText().toString().trim());
        mBodyMap.put("UpFileType", 1);

        // Optional, but an entered number must pass isMobile. It is checked even when the survey
        // button is off, though it is sent only when that button is on. Returning here leaves a
        // partial map, which the next attempt clears.
        String number = etWorkerNumber.getText().toString().trim();
        if (!TextUtils.isEmpty(number) && !RegexUtil.isMobile(number)) {
            ToastUtil.showToast(mContext, "请输入正确的带领查勘人员联系电话");
            return;
        }
        if (mRbIsSurvey.isChecked()) {
            mBodyMap.put("LinkName", etWorkerName.getText().toString().trim());
            mBodyMap.put("LinkPhone", number);
        }

        // One file group of FileType 1 holding every uploaded image link. If building it throws,
        // the exception is only printed and Files is sent as an empty array.
        JSONArray files = new JSONArray();
        InquirySubmitBean.FilesBean filesBean = new InquirySubmitBean.FilesBean();
        filesBean.FileType = 1;
        filesBean.UpFiles = urlImgString;
        try {
            JSONObject fileObject = new JSONObject();
            fileObject.put("FileType", filesBean.FileType);
            fileObject.put("UpFiles", new JSONArray(filesBean.UpFiles));
            files.put(fileObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mBodyMap.put("Files", files);
        mBodyMap.put("LoandBank", loanBankId);
        mBodyMap.put("Client", mEtClientPeople.getText().toString().trim());
        //是否有勘查
        mBodyMap.put("Survey", mRbNotSurvey.isChecked() ? 1 : 5);
        // The coupon code is parsed as an int. A non-numeric tag such as "abc" is logged, and the
        // order is placed without a discount code.
        PayInfo payInfo = new PayInfo();
        Object tag = tvOupon.getTag();
        if (tag != null && !TextUtils.isEmpty(tag + "")) {
            try {
                int i = Integer.parseInt(tag + "");
                payInfo.setDiscountCode(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        payInfo.setValidReconnaissance(mRbNotSurvey.isChecked() ? 1 : 5);
        try {
            mBodyMap.put("PayInfo", payInfo.toJsonObjectString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mBodyMap.put("SourceOrderType", orderType);
        // The order post happens inside the callback, after rvProperty has processed the image
        // links with file type 1.
        rvProperty.bindUrlList(urlImgString, 1, new ButtonUtils.OnRefreshListener() {
            @Override
            public void onRefresh(boolean success) {
                mOkGoUtils.sendPostRequest("http://api.host.example:30006/api/v1/Order/CreateEstimatesBill", mBodyMap, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BasePlaceOrderBean basePlaceOrderBean = GsonUtil.parseBeanWithGson(response.body(), BasePlaceOrderBean.class);
                        // RESULT_OK is set before navigating, so the caller of actionStart sees
                        // the order even when this screen closes right after opening the next one.
                        if (basePlaceOrderBean != null && basePlaceOrderBean.isSuccess()) {
                            setResult(RESULT_OK);
                            if (orderPlaceResonse != null)
                                if (orderPlaceResonse.isPendingOrder()) {//是否是待付款
                                    ForecastDetailActivity.actionStart((Activity) mContext, basePlaceOrderBean.getOrderId());
                                    finish();
                                } else {
                                    Intent intent = new Intent(mContext, BasePayActivity.class);
                                    intent.putExtra("data", basePlaceOrderBean);
                                    startActivityForResult(intent, 20);
                                    finish();
                                }
                        } else {
                            // Shows the first server error when there is one, otherwise a generic
                            // failure toast.
                            if (basePlaceOrderBean != null) {
                                List<String> errors1 = basePlaceOrderBean.getErrors();
                                if (errors1 != null && errors1.size() > 0) {
                                    ToastUtil.showToast(mContext, errors1.get(0).trim() + "");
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

    /**
     * 展示选择 评估机构
     *
     * @param dataList
     * @param textView
     */
    private void showAssessPickerView(final List<AssessCompanyBean> dataList,
                                      final TextView textView) {
        // Nothing is shown before getAssessCompany has loaded the list.
        if (dataList == null) {
            return;
        }
        List<String> pickerViewList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            pickerViewList.add(dataList.get(i).CompanyName);
        }
        // Names are added in list order, so the selected position options1 indexes dataList
        // directly.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView
                .OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View view) {
                //返回的分别是三个级别的选中位置
                String tx = dataList.get(options1).CompanyName;
                textView.setText(tx);
                companyId = dataList.get(options1).CompanyId;
                checkButtonState();
            }
        }).build();
        pickerView.setPicker(pickerViewList);
        pickerView.show();
    }

    private void checkButtonState() {
        String re_name = mEtClientPeople.getText().toString().trim();
        String re_email = mEtEmail.getText().toString().trim();
        String re_phone = mEtPhone.getText().toString().trim();
        String certificateAddress = mEtCertificateAddress.getText().toString().trim();
        if (TextUtils.isEmpty(re_name)) {
        } else if (TextUtils.isEmpty(re_email)) {
        } else if (TextUtils.isEmpty(re_phone)) {
        } else if (TextUtils.isEmpty(certificateAddress)) {
        } else {
        }
    }

    /**
     * Attaches a watcher that runs checkButtonState after every edit of the given field.
     */
    private void checkButtonState(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonState();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // TypeListActivity returns the chosen item as a parcelable under type_result_data, and the
        // request code decides which id it sets. This branch reads data without a null check.
        if (resultCode == TypeListActivity.TYPE_RESULT_CODE) {
            switch (requestCode) {
                case ROOM_TYPE:
                    mRoomTypeBean = data.getParcelableExtra("type_result_data");
                    roomUseId = mRoomTypeBean.Id;
                    checkButtonState();
                    break;
                case LOAN_TYPE:
                    mLoanTypeBean = data.getParcelableExtra("type_result_data");
                    loanTypeId = mLoanTypeBean.Id;
                    checkButtonState();
                    break;
                case LOAN_BANK:
                    mLoanBankBean = data.getParcelableExtra("type_result_data");
                    loanBankId = mLoanBankBean.Id;
                    checkButtonState();
                    break;
            }
        }
        // For source order type 9, a RESULT_OK under LOAN_TYPE sets loanTypeId from the code
        // extra, or 0 when that extra is missing.
        if (resultCode == RESULT_OK && requestCode == LOAN_TYPE && orderType == 9) {
            data.getStringExtra("property");
            loanTypeId = data.getIntExtra("code", 0);
        }
        // A RESULT_OK under request code 20 is passed on to this screen's caller, which used the
        // same code, and the screen closes.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == COUPONCODE && data != null) {
            String couponcode = data.getStringExtra("couponcode");
            String couponrename = data.getStringExtra("couponrename");
            tvOupon.getTag();
            if (!TextUtils.isEmpty(couponcode)) {
                tvOupon.setTag(couponcode + "");
                if (!TextUtils.isEmpty(couponrename)) {
                    tvOupon.setText(couponrename);
                }
                getPayInfor();
            } else {
                tvOupon.setTag(null);
                getPayInfor();
            }
        }
        // Every result goes on to rvProperty, including the ones handled above, so it can pick up
        // its own photo results.
        rvProperty.onPhotoPicked(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the global WeChat pay flag is set and the pay type holds this screen's pay-now
        // value, the shared pay state is reset, the order list opens and this screen closes.
        if (Constant.isWeChatPay && Constant.WhchatPayType.WECHAT_PAY_TYPE == "wechat_person_pay_ygd_pay_now") {
            Constant.isWeChatPay = false;
            Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
            Constant.wc_kg_return_orderId = "";
            SPUtil.setParam(this, "wechat_xzkj_orderId", "");
            MyOrderActivity.actionStart(BuyForecastActivity.this);
            finish();
        }
    }
}
