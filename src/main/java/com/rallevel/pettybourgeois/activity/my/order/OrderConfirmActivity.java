/*
 * Confirmation screen for an assessment-report order placed against one property id. initData
 * reads the launch extras and calls getPayInfor. getPayInfor posts the current selections and
 * fills the price, address, coupon and total views from the reply. The current selections are the
 * price type kept as tvPrice's tag, the coupon code kept as mTvCoupon's tag, and the quantity
 * text. Results from the price-type, coupon and address screens update those tags or views and
 * trigger another getPayInfor. checkPlace enables or disables the place button on every watched
 * edit. judgeType repeats the same checks with messages, sends the property images through
 * bindUrlList, then posts the order and routes to the pay or detail screen. The state shared
 * across these steps is the last server reply in orderPlaceResonse plus the view tags.
 */
package com.rallevel.pettybourgeois.activity.my.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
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
import com.rallevel.pettybourgeois.activity.PriceTypeActivity;
import com.rallevel.pettybourgeois.activity.PropertyDetailActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.MyAddressActivity;
import com.rallevel.pettybourgeois.activity.my.coupon.DiscountCouponActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.adapter.PriceTypeAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.AddressBean;
import com.rallevel.pettybourgeois.bean.BasePlaceOrderBean;
import com.rallevel.pettybourgeois.bean.InquirySubmitBean;
import com.rallevel.pettybourgeois.bean.OrderInfoBean;
import com.rallevel.pettybourgeois.bean.OrderPlaceResonse;
import com.rallevel.pettybourgeois.bean.PayInfo;
import com.rallevel.pettybourgeois.bean.UserCouponBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.ButtonUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;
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

public class OrderConfirmActivity extends TitleActivity {

    /**
     * Request code for the address picker; onActivityResult applies the picked address only when
     * the result code equals REQUESTCODE (10), not RESULT_OK.
     */
    public static final int ORDER_CONFIRM_TO_ADDRESS_REQUEST_CODE = 1;
    /**
     * Result code the address screen must return for its "address_data" extra to be read.
     */
    public static final int REQUESTCODE = 10;
    /**
     * Intent extra key for the property id; actionStart writes it and initData reads it back.
     */
    private static final String EID = "eid";
    private View view;
    private RelativeLayout mRlAddress;
    private TextView mTvAddress;
    private EditText mEtName;
    private EditText mEtPhone;
    private RelativeLayout mRlDetail;
    private TextView mTvFullName;
    private TextView mTvAssessTotalPrice;
    private TextView mTvAssessSinglePrice;
    private TextView mTvTaxationPrice;
    private TextView mTvLoanNetPrice;
    private TextView mTvDel;
    private EditText mEtOrderNum;
    private TextView mTvAdd;
    private ConstraintLayout mRlCoupon;
    private TextView mTvCoupon;
    private EditText mEtRemark;
    private String mLinkName;
    private String mLinkPhone;
    private UserInfoBean mUserInfoBean;
    private View tvOrderPlace;
    /**
     * Property id, sent as "Eid" in both the price and create requests and used in the
     * shipping-save path.
     */
    private String eid;
    /**
     * Latest price reply; null until the first getPayInfor success. While it is null, the
     * pending-order and price-type checks in onClick, judgeType and checkPlace are all skipped.
     */
    private OrderPlaceResonse orderPlaceResonse;
    private Context mContext = this;
    /**
     * Request body reused by getPayInfor; it is cleared on each call so optional keys such as
     * DiscountCode from an earlier selection do not carry over.
     */
    private HashMap bodyHash = new HashMap();
    /**
     * Its tag holds the chosen price type as an Integer, with null meaning none is chosen; text
     * changes on it also re-run checkPlace through the shared watcher.
     */
    private TextView tvPrice;
    private TextView tvTotalPrice;
    private ImageRecyclerView rvProperty;
    private View rl_price;
    /**
     * Request code for the coupon picker; its result is handled whenever an intent comes back,
     * whatever the result code.
     */
    private static final int COUPONCODE = 11;
    /**
     * 根据订单类型获取价格
     */
    public static final int ORDER_GET_PRICE_TYPE = 2;
    /**
     * Price breakdown popup; it is refreshed with order type 5 on each price reply, and its
     * dismiss listener resets the toggle label.
     */
    private PriceDetailPopupWindow priceDetailPopupWindow;
    private TextView tvPriceDetail;
    private EditText etFullName;
    private List<OrderInfoBean.DataBean.ConsumptionListBean> mConsumptionList;
    /**
     * Source order category from the "OrderCategory" extra, -1 when absent; it is sent as
     * SourceOrderType in both requests.
     */
    private int orderType;

    /**
     * Starts the screen for a result with request code 20; the caller sees RESULT_OK only on the
     * paths below that call setResult.
     */
    public static void actionStart(Activity activity, String eid, int orderType) {
        Intent intent = new Intent(activity, OrderConfirmActivity.class);
        intent.putExtra(EID, eid);
        intent.putExtra("OrderCategory", orderType);

        activity.startActivityForResult(intent,20);
    }

    /**
     * Inflates the layout, binds every view and wires the price, place and detail click listeners
     * here; the remaining listeners are set in initListener.
     */
    @Override
    protected View getContentView() {
        view = View.inflate(this, R.layout.activity_order_confirm, null);
        mRlAddress = (RelativeLayout) view.findViewById(R.id.rl_act_order_confirm_address);
        mTvAddress = (TextView) view.findViewById(R.id.tv_act_order_confirm_address);
        mEtName = (EditText) view.findViewById(R.id.et_act_order_confirm_name);
        mEtPhone = (EditText) view.findViewById(R.id.et_act_order_confirm_phone);
        mRlDetail = (RelativeLayout) view.findViewById(R.id.rl_act_order_confirm_look_room_detail);
        mTvFullName = (TextView) view.findViewById(R.id.tv_act_order_confirm_full_name);
        mTvAssessTotalPrice = (TextView) view.findViewById(R.id.tv_act_order_confirm_assess_total_price);
        mTvAssessSinglePrice = (TextView) view.findViewById(R.id.tv_act_order_confirm_assess_single_price);
        mTvTaxationPrice = (TextView) view.findViewById(R.id.tv_act_order_confirm_taxation_price);
        mTvLoanNetPrice = (TextView) view.findViewById(R.id.tv_act_order_confirm_loan_net_price);
        mTvDel = (TextView) view.findViewById(R.id.tv_act_order_confirm_del);
        mEtOrderNum = (EditText) view.findViewById(R.id.et_act_order_confirm_del_num);
        mTvAdd = (TextView) view.findViewById(R.id.tv_act_order_confirm_add);
        mRlCoupon = (ConstraintLayout) view.findViewById(R.id.cl_order_sale);
        mTvCoupon = (TextView) view.findViewById(R.id.tv_oupon);
        mEtRemark = (EditText) view.findViewById(R.id.et_act_order_confirm_remark);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        tvTotalPrice = (TextView) view.findViewById(R.id.tv_total_price);
        rvProperty = (ImageRecyclerView) view.findViewById(R.id.rv_property);
        rl_price = view.findViewById(R.id.rl_price);
        rl_price.setOnClickListener(this);
        tvOrderPlace = view.findViewById(R.id.tv_order_place);
        tvOrderPlace.setOnClickListener(this);
        etFullName = (EditText) view.findViewById(R.id.et_act_buy_forecast_certificate_address);
        setCurActivity(this);
        tvPriceDetail = (TextView) view.findViewById(R.id.tv_price_detail);
        tvPriceDetail.setOnClickListener(this);

        rvProperty.init();
        // The dismiss callback only restores the label text; showing the popup is handled in
        // onClick.
        priceDetailPopupWindow = new PriceDetailPopupWindow(this, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvPriceDetail.setText("价格明细");
            }
        });

        // At this point orderPlaceResonse is still null, so the price-type check is skipped; the
        // button starts disabled while the certificate-address field or the image list is empty.
        tvOrderPlace.setEnabled(checkPlace());
        return view;
    }

    /**
     * Runs after the views are bound, which getPayInfor needs because it reads the quantity field
     * and the price and coupon tags.
     */
    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("评估报告");
        eid = getIntent().getStringExtra(EID);
        orderType = getIntent().getIntExtra("OrderCategory", -1);
        // Stored login data is parsed from the "userInfo" preference; judgeType reads the
        // preference again instead of using this field.
        mUserInfoBean = GsonUtil.parseBeanWithGson(((String)SPUtil.getParam(mContext, "userInfo", "")), UserInfoBean.class);
        rvProperty.setEid(eid);
        getPayInfor();
    }

    /**
     * When the global WeChat-pay flag is set, the flag, the stored order id and the pay type are
     * reset first so the redirect runs once. The screen then opens the order list and closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.isWeChatPay) {
            Constant.isWeChatPay = false;
            Constant.wc_kg_return_orderId = "";
            Constant.WhchatPayType.WECHAT_PAY_TYPE = "";

            SPUtil.setParam(this, "wechat_xzkj_orderId", "");
            startActivity(new Intent(this, MyOrderActivity.class));
            finish();
        }
    }

    /**
     * Builds the price query from the current screen state: quantity as trimmed text, PriceType
     * only once one is chosen, and DiscountCode only when the coupon tag is non-empty.
     */
    private void getPayInfor() {
        bodyHash.clear();
        bodyHash.put("Eid", eid);
        bodyHash.put("OrderType", 5);
        bodyHash.put("Quantity", mEtOrderNum.getText().toString().trim());
        // priceType and tag are captured as finals when the request is built, so the callback
        // formats the reply using the selections that produced it.
        final Object priceType = tvPrice.getTag();
        if (priceType != null) {
            bodyHash.put("PriceType", priceType);
        }

        final Object tag = mTvCoupon.getTag();
        if (tag != null && !TextUtils.isEmpty("" + tag)) {
            bodyHash.put("DiscountCode", tag);
        }

        bodyHash.put("SourceOrderType", orderType);
        mOkGoUtils.sendPostRequest("http://www.app.example:30006/api/v1/Order/GetVarietyDetail", bodyHash, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                orderPlaceResonse = GsonUtil.parseBeanWithGson(response.body(), OrderPlaceResonse.class);
                if (orderPlaceResonse != null) {
                    mTvAssessTotalPrice.setText("评估总价：" + PriceUtil.formatMoneyNumber(orderPlaceResonse.getAccessmentPriceTotal()) + "元");
                    mTvAssessSinglePrice.setText("评估单价：" + PriceUtil.formatMoneyNumber(orderPlaceResonse.getAccessmentUnitPrice()) + "元/㎡");
                    mTvFullName.setText(orderPlaceResonse.getFullName() + "");

                    // The server's default address is used only while the field is empty, so an
                    // address picked by the user is not overwritten on later reloads.
                    String trim = mTvAddress.getText().toString().trim();
                    if (TextUtils.isEmpty(trim)) {
                        AddressBean bean = orderPlaceResonse.getAddress();
                        if (bean != null) {
                            // Line one is the recipient, then the phone after three spaces (two
                            // spaces alone if there is no phone), scaled to 0.8 in the shallow
                            // colour. Line two joins the address parts; the area and street are
                            // each followed by a space, or replaced by one. Example: province "A",
                            // city "B", empty area, street "C", detail "D" gives "AB C D".
                            StringUtils.getBuilder(TextUtils.isEmpty(bean.Recipients) ? "" : bean.Recipients)
                                    .append(TextUtils.isEmpty(bean.PhoneNumber) ? "  " : "   " + bean.PhoneNumber)
                                    .setProportion((float) 0.8)
                                    .setForegroundColor(getResources().getColor(R.color.colorShallowText))
                                    .append("\n").append(
                                    (TextUtils.isEmpty(bean.ProvinceName) ? "" : bean.ProvinceName)
                                            + (TextUtils.isEmpty(bean.CityName) ? "" : bean.CityName)
                                            + (TextUtils.isEmpty(bean.AreaName) ? " " : bean.AreaName + " ")
                                            + (TextUtils.isEmpty(bean.Street) ? " " : bean.Street + " ")
                                            + (TextUtils.isEmpty(bean.Address1) ? "" : bean.Address1))
                                    .setProportion((float) 0.8)
                                    .into(mTvAddress);
                        }
                    }

                    // The coupon hint is written only when no coupon is chosen, so a chosen coupon
                    // keeps its name. The coupon row is enabled only when the reply lists allowed
                    // discounts; otherwise only the text changes.
                    if (tag == null) {
                        List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts = orderPlaceResonse.getAllowedDiscounts();
                        if (allowedDiscounts != null && allowedDiscounts.size() > 0) {
                            StringUtils.getBuilder("有可用")
                                    .setForegroundColor(getResources().getColor(R.color.colorImportant))
                                    .into(mTvCoupon);
                            mRlCoupon.setEnabled(true);
                        } else {
                            mTvCoupon.setText("暂无可用");
                        }
                    }

                    // Feeds the same reply to the breakdown popup so it matches the total shown
                    // below.
                    priceDetailPopupWindow.setOrderType(5).refreshData(orderPlaceResonse);
                    final double priceReslut = orderPlaceResonse.getPriceReslut();
                    // With a price type chosen, the total is shown in the important colour. A
                    // non-zero type adds a second, smaller notice line at 0.71 scale; type 0 shows
                    // the total alone.
                    if (priceType != null) {
                        int type = (int) priceType;
                        if (type != 0) {
                            StringUtils.getBuilder("合计：")
                                    .append("¥" + PriceUtil.formatMoneyNumber(priceReslut))
                                    .setFontFamily("serif")
                                    .setForegroundColor(getResources().getColor(R.color.colorImportant))
                                    .append("\n返豆套餐只可用个人账户支付哦！")
                                    .setForegroundColor(getResources().getColor(R.color.colorImportant))
                                    .setProportion((float) 0.71)
                                    .into(tvTotalPrice);
                        } else {
                            StringUtils.getBuilder("合计：")
                                    .append("¥" + PriceUtil.formatMoneyNumber(priceReslut))
                                    .setForegroundColor(getResources().getColor(R.color.colorImportant))
                                    .setFontFamily("serif")
                                    .into(tvTotalPrice);
                        }
                    }


                    if (priceType == null) {
                        StringUtils.getBuilder("合计：")
                                .append("请选择价格类型")
                                .setForegroundColor(getResources().getColor(R.color.colorImportant))
                                .into(tvTotalPrice);

                        // Preselect the server's default price type and reload with it
                        Integer pricetype = orderPlaceResonse.getDefaultPriceType();
                        // Each tuple's detail type is compared with the default; on a match the
                        // tag is set, the label is rebuilt and getPayInfor runs again. That second
                        // call captures a non-null priceType, so this branch does not run again.
                        // If nothing matches, the tag stays null and the prompt remains.
                        if (pricetype != null) {
                            List<OrderPlaceResonse.PriceTypeTupleBean> priceTypeTuple = orderPlaceResonse.getPriceTypeTuple();
                            if (priceTypeTuple != null && priceTypeTuple.size() > 0) {
                                for (OrderPlaceResonse.PriceTypeTupleBean bean : priceTypeTuple) {
                                    int detailPriceType = bean.getDetailPriceType();
                                    if (detailPriceType == pricetype) {
                                        tvPrice.setTag(pricetype);
                                        StringUtils.getBuilder("(返" + bean.getVirtualCurrency() + "估豆）")
                                                .append("" + PriceTypeAdapter.titleReturn(bean.getDetailPriceType()))
                                                .setForegroundColor(getResources().getColor(R.color.colorTopText))
                                                .into(tvPrice);
                                        getPayInfor();
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    // A pending order has its price set on the server side. The price and coupon
                    // rows are disabled and both texts are overwritten; this runs after the total
                    // branches, so it wins over them.
                    if (orderPlaceResonse.isPendingOrder()) {
                        rl_price.setEnabled(false);
                        mRlCoupon.setEnabled(false);
                        StringUtils.getBuilder("合计：")
                                .append("价格待后台确定")
                                .setForegroundColor(getResources().getColor(R.color.colorImportant))
                                .into(tvTotalPrice);
                        tvPrice.setText("价格待后台确定");
                    }

                    // A certificate address from the server fills the field and locks it; the text
                    // change also re-runs checkPlace.
                    String certificateAddress = orderPlaceResonse.getCertificateAddress();
                    if (!TextUtils.isEmpty(certificateAddress)) {
                        etFullName.setText("" + certificateAddress);
                        etFullName.setEnabled(false);
                    }
                }
            }
        });

    }

    /**
     * Registers the click targets not set in getContentView, plus one shared watcher that
     * re-evaluates the place button. The quantity and remark fields are not watched, and
     * checkPlace does not read them.
     */
    @Override
    public void initListener() {
        super.initListener();
        mRlAddress.setOnClickListener(this);
        mRlDetail.setOnClickListener(this);
        mTvDel.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mRlCoupon.setOnClickListener(this);
        TextWatcher watcher = new TextWatcher() {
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

        tvPrice.addTextChangedListener(watcher);
        etFullName.addTextChangedListener(watcher);
        mEtName.addTextChangedListener(watcher);
        mEtPhone.addTextChangedListener(watcher);
        mTvAddress.addTextChangedListener(watcher);
        // Adding or removing images changes the outcome of checkPlace, so image-list changes
        // re-run it too.
        rvProperty.setOnDataChangeListener(new ImageRecyclerView.OnDataChangeListener() {
            @Override
            public void onDataChange() {
                tvOrderPlace.setEnabled(checkPlace());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            // The coupon picker opens only once a reply is loaded, the order is not pending, and a
            // price type is chosen (otherwise a message is shown). It receives the current code,
            // the property id as "orderid" and order type 5.
            case R.id.cl_order_sale:
                intent = new Intent(mContext, DiscountCouponActivity.class);
                if (orderPlaceResonse != null) {
                    if (orderPlaceResonse.isPendingOrder()) {
                        break;
                    }
                    if (tvPrice.getTag() == null) {
                        ToastUtil.showToast(mContext, "请先选择价格类型");
                        break;
                    }
                    intent.putExtra("isPay", true);
                    Object tag = mTvCoupon.getTag();
                    if (tag != null && !TextUtils.isEmpty("" + tag)) {
                        intent.putExtra("couponcode", tag + "");
                    }

                    intent.putExtra("orderid", eid);
                    intent.putExtra("ORDERTYPE", 5);
                    startActivityForResult(intent, COUPONCODE);

                }
                break;
            // Opens the price-type chooser with the reply's order type and its tuple list
            // serialized to JSON; the choice returns under ORDER_GET_PRICE_TYPE.
            case R.id.rl_price:
                if (orderPlaceResonse != null) {
                    if (orderPlaceResonse.isPendingOrder()) {
                        break;
                    }
                    intent = new Intent(mContext, PriceTypeActivity.class);
                    intent.putExtra("type", orderPlaceResonse.getOrderType());
                    intent.putExtra("data", GsonUtil.parseJsonWithBean(orderPlaceResonse.getPriceTypeTuple()));
                    startActivityForResult(intent, ORDER_GET_PRICE_TYPE);
                }
                break;
            // The address list is opened in pick-and-return mode; its result is read under
            // ORDER_CONFIRM_TO_ADDRESS_REQUEST_CODE.
            case R.id.rl_act_order_confirm_address:
                intent = new Intent(this, MyAddressActivity.class);
                intent.putExtra("back_address", true);
                startActivityForResult(intent, ORDER_CONFIRM_TO_ADDRESS_REQUEST_CODE);
                break;
            case R.id.rl_act_order_confirm_look_room_detail:
                PropertyDetailActivity.actionStart(mContext, eid, 5, "");
                break;
            // Decrement never goes below 1: "3" becomes "2", while "1" stays "1" but still reloads
            // the price. An empty field is ignored, and no reload happens before the first reply
            // or for pending orders.
            case R.id.tv_act_order_confirm_del:
                if (TextUtils.isEmpty(mEtOrderNum.getText().toString().trim())) {
                    break;
                }
                int parseInt = Integer.parseInt(mEtOrderNum.getText().toString().trim());
                if (parseInt > 1) {
                    mEtOrderNum.setText((parseInt - 1) + "");
                }
                if (orderPlaceResonse != null) {
                    if (orderPlaceResonse.isPendingOrder()) {
                        break;
                    }
                    getPayInfor();
                }
                break;
            // Increment has no upper bound here and reloads the price under the same conditions as
            // decrement.
            case R.id.tv_act_order_confirm_add:
                if (TextUtils.isEmpty(mEtOrderNum.getText().toString().trim())) {
                    break;
                }
                int num = Integer.parseInt(mEtOrderNum.getText().toString().trim());
                mEtOrderNum.setText((num + 1) + "");
                if (orderPlaceResonse != null) {
                    if (orderPlaceResonse.isPendingOrder()) {
                        break;
                    }
                    getPayInfor();
                }
                break;
            case R.id.tv_order_place:
                judgeType();
                break;
            // The popup is shown anchored to the bottom bar only when it is not already open, so
            // repeated taps do not stack it.
            case R.id.tv_price_detail:
                if (priceDetailPopupWindow != null && !priceDetailPopupWindow.isShowing()) {
                    priceDetailPopupWindow.show(view.findViewById(R.id.rl_act_order_confirm_bottom));
                }
                break;
        }
    }

    /**
     * Runs the same checks as checkPlace in the same order, stopping at the first failure with a
     * message. It adds a phone-format check and a non-empty quantity check, then requires login
     * before building and sending the order.
     */
    private void judgeType() {
        Object tag = tvPrice.getTag();
        // A price type is required unless the order is pending; the check is skipped entirely
        // before the first reply arrives.
        if (orderPlaceResonse != null) {
            if (orderPlaceResonse.isPendingOrder()) {
            } else if (tag == null) {
                ToastUtil.showToast(mContext, "请选择价格类型");
                return;
            }
        }

        String certificateAddress = etFullName.getText().toString().trim();
        if (TextUtils.isEmpty(certificateAddress)) {
            ToastUtil.showToast(mContext, "请输入产证地址");
            return;
        }

        final List<String> urlImgString = rvProperty.getUrlImgString();
        if (urlImgString == null || urlImgString.size() == 0) {
            ToastUtil.showToast(mContext, "请先上传房产证");
            return;
        }


        String address = mTvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            ToastUtil.showToast(this, "配送地址不能为空");
            return;
        }

        mLinkPhone = mEtPhone.getText().toString().trim();
        mLinkName = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(mLinkName) || TextUtils.isEmpty(mLinkPhone)) {
            ToastUtil.showToast(this, "领勘人姓名及电话不能为空");
            return;
        }

        if (!RegexUtil.isMobile(mLinkPhone)) {
            ToastUtil.showToast(this, "请输入正确格式的联系电话");
            return;
        }

        if (TextUtils.isEmpty(mEtOrderNum.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入数量");
            return;
        }

        // If no stored login data is found, the login screen opens and nothing is submitted.
        UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(((String)SPUtil.getParam(mContext, "userInfo", "")), UserInfoBean.class);
        if (userInfoBean == null) {
            LoginActivity.actionStart(mContext);
        } else {
            final HashMap objectObjectHashMap = new HashMap();
            objectObjectHashMap.put("Eid", eid);
            objectObjectHashMap.put("LinkName", mLinkName);
            objectObjectHashMap.put("LinkPhone", mLinkPhone);
            objectObjectHashMap.put("Remark", mEtRemark.getText().toString().trim());
            // The chosen price type is sent as ReturnBeanType; it is null for a pending order with
            // no choice.
            objectObjectHashMap.put("ReturnBeanType", tag);
            objectObjectHashMap.put("Quantity", mEtOrderNum.getText().toString().trim());
            objectObjectHashMap.put("CertificateAddress", certificateAddress);

            // Files holds one entry of file type 1 wrapping the image URL list; if building it
            // fails, the array stays empty and submission still goes ahead.
            JSONArray jsonArray = new JSONArray();
            InquirySubmitBean.FilesBean filesBean = new InquirySubmitBean.FilesBean();
            filesBean.FileType = 1;
            filesBean.UpFiles = urlImgString;
            try {
                JSONObject fileObject = new JSONObject();
                fileObject.put("FileType", filesBean.FileType);
                fileObject.put("UpFiles", new JSONArray(filesBean.UpFiles));
                jsonArray.put(fileObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            objectObjectHashMap.put("Files", jsonArray);

            // PayInfo repeats the discount, price type and quantity in one serialized string under
            // "PayInfo". A coupon code that is not an integer is logged and left out.
            PayInfo payInfo = new PayInfo();
            final Object couponTag = mTvCoupon.getTag();
            if (tag != null && !TextUtils.isEmpty("" + couponTag)) {
                try {
                    payInfo.setDiscountCode(Integer.valueOf("" + couponTag));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (tag != null) {
                try {
                    payInfo.setPriceType((Integer) tag);
                } catch (Exception e) {
                }
            }

            // Safe to parse here only in the sense that the quantity text was checked non-empty
            // above.
            payInfo.setQuantity(Integer.parseInt(mEtOrderNum.getText().toString().trim()));
            try {
                objectObjectHashMap.put("PayInfo", payInfo.toJsonObjectString());
            } catch (Exception e) {
                e.printStackTrace();
            }

            objectObjectHashMap.put("SourceOrderType", orderType);
            // The create request is sent only from bindUrlList's refresh callback, so the order
            // goes out after that step reports back; the isRefresh flag is not read.
            rvProperty.bindUrlList(urlImgString, 1, new ButtonUtils.OnRefreshListener() {
                @Override
                public void onRefresh(boolean isRefresh) {
                    mOkGoUtils.sendPostRequest("http://www.app.example:30006/api/v1/Order/CreateAssessmentReport", objectObjectHashMap, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            BasePlaceOrderBean data = GsonUtil.parseBeanWithGson(response.body(), BasePlaceOrderBean.class);
                            // On success the caller gets RESULT_OK. A pending order goes to its
                            // detail screen; otherwise the price type is copied into the reply and
                            // passed to the pay screen, and this screen closes. With no stored
                            // reply, only setResult runs.
                            if (data != null && data.isSuccess()) {
                                setResult(RESULT_OK);

                                if (orderPlaceResonse != null) {
                                    if (orderPlaceResonse.isPendingOrder()) {
                                        OrderDetailActivity.actionStart((Activity) mContext, data.getOrderId(), 0);
                                        finish();
                                        return;
                                    }
                                    if (tag != null) {
                                        data.setPriceType((Integer) tag);
                                    }
                                    Intent intent = new Intent(mContext, BasePayActivity.class);
                                    intent.putExtra("data", data);
                                    startActivityForResult(intent, 20);
                                    finish();
                                }
                            } else {
                                // The first server error message is shown trimmed; the generic
                                // failure message is used when there are none.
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

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == ORDER_CONFIRM_TO_ADDRESS_REQUEST_CODE) {
            if (resultCode == REQUESTCODE) {
                // The picked address is rendered in the same two-line format as the server
                // default. The watcher then re-checks the button, and the choice is saved as the
                // order's shipping address by property id and address id.
                final AddressBean dataBean = intent.getParcelableExtra("address_data");
                if (dataBean != null) {
                    StringUtils.getBuilder(TextUtils.isEmpty(dataBean.Recipients) ? "" : dataBean.Recipients)
                            .append(TextUtils.isEmpty(dataBean.PhoneNumber) ? "  " : "   " + dataBean.PhoneNumber)
                            .setProportion((float) 0.8)
                            .setForegroundColor(getResources().getColor(R.color.colorShallowText))
                            .append("\n").append(
                            (TextUtils.isEmpty(dataBean.ProvinceName) ? "" : dataBean.ProvinceName)
                                    + (TextUtils.isEmpty(dataBean.CityName) ? "" : dataBean.CityName)
                                    + (TextUtils.isEmpty(dataBean.AreaName) ? " " : dataBean.AreaName + " ")
                                    + (TextUtils.isEmpty(dataBean.Street) ? " " : dataBean.Street + " ")
                                    + (TextUtils.isEmpty(dataBean.Address1) ? "" : dataBean.Address1))
                            .setProportion((float) 0.8)
                            .into(mTvAddress);

                    mOkGoUtils.sendPostRequest("http://www.app.example:30006//api/v1/Order/SaveShipping/" + eid + "/" + dataBean.Id, null, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                boolean success = jsonObject.optBoolean("Success");
                                // Only a reply with Success false shows the Errors text to the
                                // user; an unparsable body is only logged.
                                if (!success) {
                                    String errors = jsonObject.optString("Errors");
                                    ToastUtil.showToast(OrderConfirmActivity.this, errors);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });

                }

            }
        } else if (requestCode == ORDER_GET_PRICE_TYPE) {
            if (resultCode == RESULT_OK) {
                // The chosen tuple arrives serialized. Its label is built the same way as for the
                // auto-selected default, its detail type becomes the tag, and the price is
                // reloaded.
                OrderPlaceResonse.PriceTypeTupleBean priceTypeTupleBeans = (OrderPlaceResonse.PriceTypeTupleBean) intent.getSerializableExtra("data");
                if (priceTypeTupleBeans != null) {
                    StringUtils.getBuilder("(返" + priceTypeTupleBeans.getVirtualCurrency() + "估豆）")
                            .append("" + PriceTypeAdapter.titleReturn(priceTypeTupleBeans.getDetailPriceType()))
                            .setForegroundColor(getResources().getColor(R.color.colorTopText))
                            .into(tvPrice);
                    tvPrice.setTag(priceTypeTupleBeans.getDetailPriceType());
                    getPayInfor();
                }

            }
        }

        // Request 20 with RESULT_OK means the pay screen finished, so success is passed on to this
        // screen's caller and the screen closes.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == COUPONCODE) {
            if (intent != null) {
                String couponcode = intent.getStringExtra("couponcode");
                String couponrename = intent.getStringExtra("couponrename");
                // A non-empty code is stored as a string tag and its name shown if one is given.
                // An empty code clears the tag, so the next reply rewrites the coupon hint. Both
                // cases reload the price.
                if (!TextUtils.isEmpty(couponcode)) {
                    mTvCoupon.setTag("" + couponcode);
                    if (!TextUtils.isEmpty(couponrename)) {
                        mTvCoupon.setText(couponrename);
                    }
                    getPayInfor();
                } else {
                    mTvCoupon.setTag(null);
                    getPayInfor();
                }
            }
        }
        if (requestCode == 20 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        // Each result, whatever its code, goes to the image list so it can pick up photo
        // selections.
        rvProperty.onPhotoPicked(requestCode, resultCode, intent);

    }

    /**
     * Silent version of judgeType's checks used to enable the button: no messages, no phone-format
     * or quantity check. As a side effect it stores the trimmed contact name and phone in
     * mLinkName and mLinkPhone.
     */
    private boolean checkPlace() {
        Object tag = tvPrice.getTag();
        if (orderPlaceResonse != null) {
            if (orderPlaceResonse.isPendingOrder()) {
            } else if (tag == null) {
                return false;
            }
        }

        String certificateAddress = etFullName.getText().toString().trim();
        if (TextUtils.isEmpty(certificateAddress)) {
            return false;
        }

        List<String> urlImgString = rvProperty.getUrlImgString();
        if (urlImgString == null || urlImgString.size() == 0) {
            return false;
        }


        String address = mTvAddress.getText().toString().trim();
        if (TextUtils.isEmpty(address)) {
            return false;
        }

        mLinkPhone = mEtPhone.getText().toString().trim();
        mLinkName = mEtName.getText().toString().trim();
        if (TextUtils.isEmpty(mLinkName) || TextUtils.isEmpty(mLinkPhone)) {
            return false;
        }
        return true;
    }

}
