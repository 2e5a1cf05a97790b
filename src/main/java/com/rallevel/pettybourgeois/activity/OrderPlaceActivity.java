/*
 * Confirms an order before payment. initView reads the order category, eid and order id from the
 * launching Intent, chooses which sections show, and maps the category to an order type of 7, 8 or
 * 9. init then asks the server for price details with getPayInfor, and refreshPayInfor shows them.
 * A chosen coupon comes back through onActivityResult and is kept as the tag of tvOupon; that tag
 * is the shared coupon state every request reads, and prices are fetched again. Tapping the place
 * button sends one of three create-order requests by category, and navToPay either opens payment
 * or closes the screen.
 */
package com.rallevel.pettybourgeois.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryDetailActivity;
import com.rallevel.pettybourgeois.activity.my.coupon.DiscountCouponActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.base.BaseChangeActivity;
import com.rallevel.pettybourgeois.bean.BaseMsg;
import com.rallevel.pettybourgeois.bean.BasePlaceOrderBean;
import com.rallevel.pettybourgeois.bean.OrderPlaceResonse;
import com.rallevel.pettybourgeois.bean.PayInfo;
import com.rallevel.pettybourgeois.bean.UserCouponBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.RegexUtil;
import com.rallevel.pettybourgeois.util.StringUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.PriceDetailPopupWindow;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 确认下单页面
 */
public class OrderPlaceActivity extends BaseChangeActivity {
    /**
     * Request code for the payment screen; a RESULT_OK reply closes this screen as well.
     */
    private static final int REQUESTCODE = 1;
    /**
     * Request code for the coupon picker, whose reply carries the chosen coupon code and its
     * display name.
     */
    private static final int COUPONCODE = 2;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_original_price)
    TextView tvOriginalPrice;
    @BindView(R.id.tv_order_property)
    TextView tvOrderProperty;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.cl_order_property)
    ConstraintLayout clOrderProperty;
    @BindView(R.id.et_order_linkName)
    EditText etOrderLinkName;
    @BindView(R.id.et_order_linkPhone)
    EditText etOrderLinkPhone;
    @BindView(R.id.et_order_remark)
    EditText etOrderRemark;
    @BindView(R.id.cl_order_link)
    ConstraintLayout clOrderLink;
    @BindView(R.id.tv_oupon)
    TextView tvOupon;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_price_detail)
    TextView tvPriceDetail;
    @BindView(R.id.cl_order_place)
    ConstraintLayout clOrderPlace;
    @BindView(R.id.cl_order_sale)
    ConstraintLayout clOrderSale;
    @BindView(R.id.tv_order_place)
    TextView tvOrderPlace;

    /**
     * Drives both the visible sections and orderType; any other value gets no order type, and
     * placeOrder rejects it with a toast.
     */
    private String orderCategory; //HumanAssess 人工估价；HumanBargan 人工议价； AutoAssess 自动估价
    private PriceDetailPopupWindow priceDetailPopupWindow;
    private String eid; // 服务器给我的eid
    private String orderId; // 服务器给我的订单号
    /**
     * Price details from the latest fetch, null until one succeeds; placeOrder will not submit
     * while it is null.
     */
    private OrderPlaceResonse orderPlaceResonse;
    /**
     * One body map reused by every request; each request method clears it first so keys from an
     * earlier call are not sent again.
     */
    private HashMap<String, Object> bodyHash = new HashMap<>();
    /**
     * Stays -1 when the category is not recognised; it is sent as OrderType in the price query and
     * passed to the coupon picker.
     */
    private int orderType; // 客户端自己决定的orderType

    @Override
    protected int layoutId() {
        return R.layout.activity_order_place;
    }

    /**
     * @param propertyName 资产名称
     * @param cityName     城市名称
     */
    public static void actionStart(Activity activity, String category, String data, String orderId, String propertyName, String cityName) {
        Intent intent = new Intent(activity, OrderPlaceActivity.class);
        intent.putExtra("OrderCategory", category);
        intent.putExtra("data", data);
        intent.putExtra("orderid", orderId);
        intent.putExtra("PROPERTY_NAME", propertyName);
        intent.putExtra("CITY_NAME", cityName);
        activity.startActivityForResult(intent, 20);
    }

    @Override
    protected void initView() {
        tvTitle.setText("确认下单");
        Intent intent = getIntent();
        orderCategory = intent.getStringExtra("OrderCategory");
        // Auto-assess and bargain orders hide the contact section, while manual assessment shows
        // it and hides the property row instead.
        if (!TextUtils.isEmpty(orderCategory)) {
            if (TextUtils.equals(orderCategory, "AutoAssess") || TextUtils.equals(orderCategory, "HumanBargan")) { // 自动估价或者议价订单
                clOrderLink.setVisibility(View.GONE);
                if (TextUtils.equals(orderCategory, "AutoAssess")) { // 自动估价
                    tvOrderType.setText("自动估价");
                } else { // 人工议价
                    tvOrderType.setText("人工议价");
                }

            } else if (TextUtils.equals(orderCategory, "HumanAssess")) { // 人工估价
                clOrderLink.setVisibility(View.VISIBLE);
                clOrderProperty.setVisibility(View.GONE);
                tvOrderType.setText("人工估价");
            }
        }
        eid = intent.getStringExtra("data");
        orderId = intent.getStringExtra("orderid");
        // Every request needs both values, so without them the screen closes at once; init then
        // checks isFinishing and skips the price fetch.
        if (TextUtils.isEmpty(eid) || TextUtils.isEmpty(orderCategory)) { // 订单类型或者 eid 为空
            ToastUtil.showToast(OrderPlaceActivity.this, "获取信息失败,请稍后再试！");
            onBackPressed();
            return;
        }
        // The dismiss listener restores the toggle label however the popup gets closed.
        priceDetailPopupWindow = new PriceDetailPopupWindow(activity, new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvPriceDetail.setText("价格明细");
            }
        });

        String cityName = intent.getStringExtra("CITY_NAME");
        tvCityName.setText(TextUtils.isEmpty(cityName) ? "所在城市：" : "所在城市:" + cityName);
        String propertyName = intent.getStringExtra("PROPERTY_NAME");
        tvOrderProperty.setText(TextUtils.isEmpty(propertyName) ? "" : "" + propertyName);
        // Reset here so that an unknown category leaves orderType at -1 and the place button
        // enabled.
        orderType = -1;
        tvOrderPlace.setEnabled(true);
        switch (orderCategory) {
            case "AutoAssess": // 自动估价
                orderType = 7;
                break;
            case "HumanBargan": // 人工议价
                orderType = 8;
                break;
            case "HumanAssess": // 人工估价
                orderType = 9;
                tvOrderPlace.setEnabled(false); // 人工估价默认按钮不可用，填写联系人后可用
                // Only manual assessment watches the contact fields, so its button becomes usable
                // once both name and phone are non-blank.
                etOrderLinkPhone.addTextChangedListener(textWatcher);
                etOrderLinkName.addTextChangedListener(textWatcher);
                break;
        }

    }

    /**
     * 自动估价 orderType = 7,
     * 人工议价 orderType = 8,
     * 人工估价 orderType = 9;
     */

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit of either contact field and re-evaluates the button from both
            // fields together.
            tvOrderPlace.setEnabled(checkPlace());
        }
    };


    /**
     * 判断联系人方式是否可用
     */
    private boolean checkPlace() {
        // Only checks presence after trimming, so a name of three spaces counts as empty; the
        // phone format is checked later in placeHumenAssess.
        String name = etOrderLinkName.getText().toString().trim();
        String phone = etOrderLinkPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            return false;
        } else
            return true;

    }

    @Override
    protected void init() {
        if (isFinishing()) { // initView closed the screen: the order extras are missing
            return;
        }
        getPayInfor(); // 获取金额信息，这个方法走很多遭
    }

    @Override
    protected void onEventMainThread(BaseMsg messageEvent) {

    }

    @OnClick({R.id.cl_order_sale, R.id.iv_title_back, R.id.tv_order_place, R.id.tv_price_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cl_order_sale:
                // 优惠券
                Intent intent = new Intent(activity, DiscountCouponActivity.class);
                intent.putExtra("isPay", true);
                // The coupon code lives as a String tag on tvOupon; it is passed on only when set,
                // because "" + null would otherwise give the text "null".
                Object tag = tvOupon.getTag();
                String couponCode = "" + tag;
                if (tag != null && !TextUtils.isEmpty(couponCode)) {
                    intent.putExtra("couponcode", couponCode);
                }
                // The picker gets eid under the key orderid, not the server order number held in
                // orderId.
                intent.putExtra("orderid", eid);
                intent.putExtra("ORDERTYPE", orderType);
                startActivityForResult(intent, COUPONCODE);
                break;
            case R.id.iv_title_back:
                onBackPressed();
                break;
            case R.id.tv_order_place:
                placeOrder();
                break;
            case R.id.tv_price_detail:
                // Shows the price popup anchored to the price bar when it is hidden; a second tap
                // dismisses it, and the dismiss listener resets the label.
                if (priceDetailPopupWindow != null && !priceDetailPopupWindow.isShowing()) {
                    priceDetailPopupWindow.show(clOrderPlace);
                    tvPriceDetail.setText("收起明细");
                } else {
                    priceDetailPopupWindow.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 创建订单
     */
    private void placeOrder() {
        if (orderPlaceResonse == null) { // 金额信息尚未获取，重新获取后再下单
            ToastUtil.showToast(OrderPlaceActivity.this, "获取信息失败,请稍后再试！");
            getPayInfor();
            return;
        }
        // Prefixing an empty string turns a null category into "null", which reaches the default
        // branch instead of throwing in the switch.
        switch ("" + orderCategory) {
            case "AutoAssess": // 自动估价
                placeAutoAssess();
                break;
            case "HumanBargan": // 人工议价
                placeBarganOrder();
                break;
            case "HumanAssess": // 人工估价
                placeHumenAssess();
                break;
            default:
                ToastUtil.showToast(OrderPlaceActivity.this, "未知订单类型,请稍后重试");
                break;
        }
    }

    /**
     * 下人工单
     */
    private void placeHumenAssess() {
        String name = etOrderLinkName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showToast(activity, "请填写联系人姓名");
            return;
        }
        String phone = etOrderLinkPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(activity, "请填写联系人电话");
            return;
        }
        // A non-blank phone must also pass the mobile-number check before anything is sent.
        if (!RegexUtil.isMobile(phone)) {
            ToastUtil.showToast(activity, "请填写正确的联系人电话");
            return;
        }
        //HumanAssess 人工估价；HumanBargan 人工议价； AutoAssess 自动估价
        bodyHash.clear();
        bodyHash.put("Eid", eid); // 订单号
        bodyHash.put("Client", name); // 联系人姓名
        bodyHash.put("Phone", phone); // 电话号码
        bodyHash.put("Remark", etOrderRemark.getText().toString().trim()); // 订单备注
        // PayInfo carries the coupon; a tag that is not an integer leaves the discount code unset,
        // and the order is still submitted.
        PayInfo payInfo = new PayInfo();
        Object tag = tvOupon.getTag(); // 优惠券码
        if (tag != null && !TextUtils.isEmpty("" + tag)) {
            try {
                payInfo.setDiscountCode(Integer.valueOf("" + tag)); // 优惠券码以字符串形式保存在 tag 中
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // PayInfo goes in as a JSON string; if serialising fails, the key is left out and the
            // request is still sent.
            bodyHash.put("PayInfo", payInfo.toJsonObjectString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // When the parsed reply reports success, navToPay routes onward and this screen finishes;
        // a reply that fails to parse or reports failure only shows a toast.
        mOkGoUtils.sendPostRequest("http://api.shop.example:30006/api/v1/Order/CreateRGPrice", bodyHash, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BasePlaceOrderBean basePlaceOrderBean = GsonUtil.parseBeanWithGson(response.body(), BasePlaceOrderBean.class);
                if (basePlaceOrderBean != null && basePlaceOrderBean.isSuccess()) {
                    navToPay(basePlaceOrderBean);
                    finish();
                } else { // 下单失败提示
                    ToastUtil.showToast(activity, "下单失败，请稍后再试试");
                }

            }
        });
    }

    /**
     * 下人工议价单
     */
    private void placeBarganOrder() {
        bodyHash.clear();
        bodyHash.put("Eid", eid);
        Object tag = tvOupon.getTag(); // 优惠券码
        // Eid goes both in the query string and in the body, and the coupon tag is appended to the
        // query by plain string concatenation.
        mOkGoUtils.sendPostRequest("http://api.shop.example:30006/api/v1/Order/CreateRGAdjustPrice" + "?EId=" + eid + "&DiscountCode=" + tag, bodyHash

                , new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BasePlaceOrderBean basePlaceOrderBean = GsonUtil.parseBeanWithGson(response.body(), BasePlaceOrderBean.class);
                        if (basePlaceOrderBean != null && basePlaceOrderBean.isSuccess()) {
                            basePlaceOrderBean.setAdjustOrderId(basePlaceOrderBean.getOrderId()).setOrderId(orderId); // 返回的单号作为调整单号，原订单号作为订单号
                            navToPay(basePlaceOrderBean);
                            finish();
                        } else { // 下单失败提示
                            ToastUtil.showToast(activity, "下单失败，请稍后再试试");
                        }
                    }
                });
    }

    /**
     * 下自动估价的单
     */
    private void placeAutoAssess() {
        //HumanAssess 人工估价；HumanBargan 人工议价； AutoAssess 自动估价
        bodyHash.clear();
        Object tag = tvOupon.getTag(); // 优惠券码
        // The body is sent empty, so eid and the coupon travel only in the query string.
        mOkGoUtils.sendPostRequest("http://api.shop.example:30006/api/v1/Order/CreateQueryPrice" + "?EId=" + eid + "&DiscountCode=" + tag, bodyHash

                , new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BasePlaceOrderBean basePlaceOrderBean = GsonUtil.parseBeanWithGson(response.body(), BasePlaceOrderBean.class);
                        if (basePlaceOrderBean != null && basePlaceOrderBean.isSuccess()) {
                            navToPay(basePlaceOrderBean);
                            finish();
                        } else { // 下单失败提示
                            ToastUtil.showToast(activity, "下单失败，请稍后再试试");
                        }
                    }
                });
    }

    /**
     * 判断跳转到支付页面还是订单详情页面
     */

    private void navToPay(BasePlaceOrderBean basePlaceOrderBean) {
        // Does nothing if price details were never loaded; placeOrder already blocks that case
        // before any request is made.
        if (orderPlaceResonse != null) {
            if (!orderPlaceResonse.isZRAccount() && !orderPlaceResonse.isPendingOrder() && !basePlaceOrderBean.isFreeOrder()) { // 非助手账号、非待处理订单且非免费订单，需要付款
                Intent intent = new Intent(activity, BasePayActivity.class);
                intent.putExtra("data", basePlaceOrderBean);
                startActivityForResult(intent, REQUESTCODE);
            } else {
                // For the other categories, an order that needs no payment just closes this screen
                // without opening another.
                switch (orderCategory) {
                    case "HumanAssess": // 人工估价
                        // 不需要付款跳转询价详情
                        InquiryDetailActivity.actionStart(activity, basePlaceOrderBean.getOrderId());
                        break;
                }
                finish();

            }
        }
    }

    /**
     * 获取支付信息
     */

    private void getPayInfor() {
        // Clears the shared body first; the coupon code is sent only when a coupon is set, so
        // clearing the coupon returns prices with no discount.
        bodyHash.clear();
        bodyHash.put("Eid", eid); // 这里提交到服务器上面去
        bodyHash.put("OrderType", orderType); // 订单类型
        Object tag = tvOupon.getTag();
        if (tag != null && !TextUtils.isEmpty("" + tag)) {
            bodyHash.put("DiscountCode", tag);
        }
        mOkGoUtils.sendPostRequest("http://api.shop.example:30006/api/v1/Order/GetVarietyDetail", bodyHash
                , new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Replaces the cached details even when the parse yields null, so after a
                        // bad reply placeOrder fetches again instead of submitting.
                        orderPlaceResonse = GsonUtil.parseBeanWithGson(response.body(), OrderPlaceResonse.class);
                        if (orderPlaceResonse != null) {
                            refreshPayInfor(orderPlaceResonse);
                        }
                    }
                });
    }

    /**
     * 刷新数据
     */

    private void refreshPayInfor(OrderPlaceResonse orderPlaceResonse) {
        // Both totals are formatted by PriceUtil.format2FloatNumber and drawn in serif; the
        // payable total also gets the emphasis colour.
        StringUtils.getBuilder("¥ " + PriceUtil.format2FloatNumber(orderPlaceResonse.getTotalPrices())).setFontFamily("serif").into(tvOriginalPrice);
        StringUtils.getBuilder("合计：").append("¥" + PriceUtil.format2FloatNumber(orderPlaceResonse.getPriceReslut())).setFontFamily("serif").setForegroundColor(getResources().getColor(R.color.colorImportant)).into(tvTotalPrice);
        tvCityName.setText(!TextUtils.isEmpty(orderPlaceResonse.getCityName()) ? "所在城市：" + orderPlaceResonse.getCityName() : "所在城市：");
        tvOrderProperty.setText("" + orderPlaceResonse.getFullName());
        // The availability hint is written only while no coupon is chosen, so a coupon name set in
        // onActivityResult survives later refreshes.
        if (tvOupon.getTag() == null) {

            // 查询优惠券
            List<UserCouponBean.DataBean.ShoppingCartModelBean.AllowedDiscountsBean> allowedDiscounts = orderPlaceResonse.getAllowedDiscounts();
            if (allowedDiscounts != null && allowedDiscounts.size() > 0) {
                StringUtils.getBuilder("有可用").setForegroundColor(getResources().getColor(R.color.colorImportant)).into(tvOupon);
                clOrderSale.setEnabled(true);
            } else {
                tvOupon.setText("暂无可用");
            }
        }

        // Pending orders cannot change coupons, so the coupon row is disabled after the hint has
        // been set.
        if (orderPlaceResonse.isPendingOrder()) {
            clOrderSale.setEnabled(false);
        }
        // Repeats the mapping from initView so the popup is given the type that matches the
        // category.
        switch (orderCategory) {
            case "AutoAssess": // 自动估价
                orderType = 7;
                break;
            case "HumanBargan": // 人工议价
                orderType = 8;
                break;
            case "HumanAssess": // 人工估价
                orderType = 9;
                break;
        }
        priceDetailPopupWindow.setOrderType(orderType).refreshData(orderPlaceResonse);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 支付页面的回调
        if (requestCode == REQUESTCODE) {
            // Payment succeeded, so this screen closes; any other result leaves it open for
            // another try.
            if (resultCode == RESULT_OK) { // 下单成功
                finish(); // 直接关闭
            }
        } else if (requestCode == COUPONCODE) { // 优惠券
            // A null Intent keeps the current coupon; an empty code clears the tag, so the next
            // fetch and order carry no discount.
            if (data != null) {
                String couponCode = data.getStringExtra("couponcode");
                String couponRename = data.getStringExtra("couponrename");
                if (!TextUtils.isEmpty(couponCode)) {
                    // The name is replaced only when the picker sent one; either way prices are
                    // fetched again with the new code.
                    tvOupon.setTag("" + couponCode);
                    if (!TextUtils.isEmpty(couponRename)) {
                        tvOupon.setText(couponRename);
                    }
                    getPayInfor();
                } else {
                    tvOupon.setTag(null);
                    getPayInfor();
                }
            }
        }
    }
}
