/*
 * Turns a tapped order button into an action, chosen by the button's visible text. Some actions
 * open another screen, some show a confirmation popup, and some post a request to the order
 * service. Every handler takes the order as a plain Object and branches on its runtime type,
 * mostly OrderListBean (list rows) or NewDetail (detail page), to read the order id or Eid; any
 * other type is mostly ignored. Popups anchor on the view R.id.root_view found in the calling
 * Activity, so the Context passed in must be an Activity that has that view. After a successful
 * server call the caller's OnRefreshListener is told whether the change counts as a delete event.
 * The pay path also reads and rewrites the wallet JSON cached in SPUtil under "user_assets_info".
 */
package com.rallevel.pettybourgeois.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.WebViewActivity;
import com.rallevel.pettybourgeois.activity.assess.PeopleBargainActivity;
import com.rallevel.pettybourgeois.activity.assess.ReportTypeChooseActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryInfoSupActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.BuyInquirySheetActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetImageActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.activity.my.pay.BasePayActivity;
import com.rallevel.pettybourgeois.activity.report.BuyReportActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.AssessDetailBean;
import com.rallevel.pettybourgeois.bean.BargainBean;
import com.rallevel.pettybourgeois.bean.BasePlaceOrderBean;
import com.rallevel.pettybourgeois.bean.BaseResponse;
import com.rallevel.pettybourgeois.bean.InquirySheetImageBean;
import com.rallevel.pettybourgeois.bean.NewDetail;
import com.rallevel.pettybourgeois.bean.OrderListBean;
import com.rallevel.pettybourgeois.bean.PurchasedReportTypeBean;
import com.rallevel.pettybourgeois.bean.WalletBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.view.BaseOrderOrderPopupWindow;
import com.rallevel.pettybourgeois.view.CancelOrderDialog;
import com.rallevel.pettybourgeois.view.OrderCanclePopupWindow;
import com.rallevel.pettybourgeois.view.OrderRefundPopupWindow;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless holder of static dispatch and request helpers; nothing is kept between calls except
 * the wallet JSON cached by checkTimes.
 */
public class ButtonUtils {
    /**
     * Each label must equal the button text exactly, after trimming, because eventForButtonClick
     * matches on these strings. Changing a label here, or the text on a button, silently disables
     * that action.
     */
    private static final String EVENT_SEE_INQUIRY = "查看询价单";

    private static final String EVENT_PEOPLE_BARGIN = "人工议价";

    private static final String EVENT_FEFUND = "申请退款";

    private static final String EVENT_PAYMENT = "立即支付";

    private static final String EVENT_UPDATE_REPORT = "报告升级";

    private static final String EVENT_BUY_REPORT = "购买报告";

    private static final String EVENT_LOOK_REPORT_DETAIL = "查看报告详情";

    private static final String EVENT_CANCLE_BARGIN = "取消议价";

    private static final String EVENT_CANCLE_ORDER = "取消订单";

    private static final String EVENT_SATISFACTION = "满意";

    /**
     * These four labels are public, unlike most others here, so code outside this class can refer
     * to the same text that the switch matches.
     */
    public static final String LOOK_BUY_NOR_REPORT = "查看评估报告";

    public static final String EVENT_BUY_SEAL_REPORT = "购买带章评估报告";

    public static final String EVENT_BUY_NOR_REPORT = "购买评估报告";
    public static final String EVENT_BUY_FORMAL_REPORT = "购买正式评估报告";

    private static final String EVENT_BUY_INQUIRYSHEET = "购买询价单";

    private static final String EVENT_DELETE_ORDER = "删除订单";

    private static final String EVENT_BUY_PROVE_INQUIRYSHEET = "购买带章询价单";

    private static final String EVENT_HAS_BUY_INQUIRYSHEET = "已购买询价单";

    private static final String EVENT_RECEIVE_GOOD = "确认收货";

    private static final String EVENT_LOOK_FORECAST_SHEET = "查看预估单";


    /**
     * Public for the same reason; it routes to the customer-service chat rather than to an order
     * action.
     */
    public static final String EVENT_CLIENT = "联系客服";

    /**
     * Called only after the server reports success. isDeleteEvent is true after delete,
     * satisfaction and refund, and false after cancel order, cancel bargain and confirm receipt,
     * so the caller can choose between removing the row and just reloading it.
     */
    public interface OnRefreshListener {
        void onRefresh(boolean isDeleteEvent);
    }

    /**
     * Convenience entry for a clicked TextView: the action comes from the label text, and nothing
     * happens when the text is blank.
     */
    public static void eventForButtonClick(TextView buttonView, Context mContext,
                                           Object orderInfoBean, OnRefreshListener refreshListener) {
        // Trimming lets labels padded with spaces or newlines in layouts still match the constants
        // exactly.
        String eventName = buttonView.getText().toString().trim();
        if (!TextUtils.isEmpty(eventName)) {
            eventForButtonClick(eventName, mContext, orderInfoBean, refreshListener);
        }
    }


    // 按按钮文字分发订单列表和订单详情的点击事件
    public static void eventForButtonClick(String eventName, Context mContext,
                                           Object orderInfoBean, OnRefreshListener refreshListener) {
        if (!TextUtils.isEmpty(eventName)) {
            // A String switch compares with equals; a label that matches no case falls through and
            // does nothing, with no error or toast.
            switch (eventName) {
                case EVENT_SEE_INQUIRY:     //查看询价单
                    doSeeInquiryDetail(mContext, orderInfoBean, refreshListener);
                    break;
                case EVENT_PEOPLE_BARGIN://人工议价
                    doBuyBargin(mContext, orderInfoBean);
                    break;
                case EVENT_FEFUND://申请退款
                    doRefund(mContext, orderInfoBean, refreshListener);
                    break;
                case EVENT_PAYMENT://立即支付
                    doPay(mContext, orderInfoBean, refreshListener);
                    break;
                // These three labels share one handler; doBuyReport decides by order type and
                // status whether to confirm a price first.
                case EVENT_BUY_REPORT:  //购买报告
                case EVENT_UPDATE_REPORT:   //报告升级
                case EVENT_LOOK_REPORT_DETAIL:  //查看报告详情
                    doBuyReport(mContext, orderInfoBean, refreshListener);
                    break;
                case EVENT_CANCLE_BARGIN:   //取消议价
                    doCancleBargin(mContext, orderInfoBean, refreshListener);
                    break;
                case EVENT_CANCLE_ORDER:    //取消订单
                    doCancleOrder(mContext, orderInfoBean, refreshListener);
                    break;
                case EVENT_SATISFACTION:    //满意
                    // A "satisfied" confirmation sends ConfirmResult true; the empty remark is
                    // never sent, because doSatisfaction adds Remark only when the result is
                    // false.
                    doSatisfaction(mContext, orderInfoBean, true, "", refreshListener);
                    break;
                case EVENT_BUY_NOR_REPORT:  //购买普通报告
                    // The last argument is the buy type handed to BuyReportActivity: 0 for the
                    // plain report, 1 for the sealed one, 2 for the formal one.
                    doBuyTypeReport(mContext, orderInfoBean, refreshListener, 0);
                    break;
                case EVENT_BUY_SEAL_REPORT: //购买带章报告
                    doBuyTypeReport(mContext, orderInfoBean, refreshListener, 1);
                    break;
                case EVENT_BUY_FORMAL_REPORT:
                    doBuyTypeReport(mContext, orderInfoBean, refreshListener, 2);
                    break;
                case EVENT_BUY_INQUIRYSHEET:    //购买询价单
                    // The inquiry sheet uses the same scheme: 0 for plain and 1 for sealed, see
                    // the sealed case below.
                    doBuyInquirySheet(mContext, orderInfoBean, refreshListener, 0);
                    break;
                case EVENT_DELETE_ORDER:    //删除订单
                    doDelete(mContext, orderInfoBean, refreshListener);
                    break;
                case EVENT_BUY_PROVE_INQUIRYSHEET:  //购买带章询价单
                    doBuyInquirySheet(mContext, orderInfoBean, refreshListener, 1);
                    break;
                case EVENT_RECEIVE_GOOD:    //确认收货
                    doReceiverGood(mContext, orderInfoBean, refreshListener);
                    break;
                case EVENT_LOOK_FORECAST_SHEET: //查看预估单
                    doSeeFORECAST(mContext, orderInfoBean, refreshListener);
                    break;
                case LOOK_BUY_NOR_REPORT:   //查看评估报告
                    doLookThreeReport(mContext, orderInfoBean);
                    break;
                case EVENT_CLIENT:
                    // Casts the context to Activity, so this label must only be dispatched from an
                    // Activity.
                    CECUtil.toChatActivity((Activity) mContext);
                    break;
            }
        }
    }

    /**
     * 查看评估报告
     */
    private static void doLookThreeReport(final Context mContext, Object orderInfoBean) {
        // Only list rows are handled; a NewDetail or any other object makes this a no-op.
        if (orderInfoBean instanceof OrderListBean) {
            OrderListBean orderListBean = (OrderListBean) orderInfoBean;
            OkGoUtils okGoUtils = new OkGoUtils(mContext);
            // Requests the printable report for the order id; on success the returned
            // QueryPrintUrl opens in the in-app WebView with a save button, otherwise the server's
            // Msg is shown as a toast.
            okGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/Order/GetOrderPint/" + orderListBean.OrderId, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    InquirySheetImageBean bean = GsonUtil.parseBeanWithGson(response.body(), InquirySheetImageBean.class);
                    if (bean.Success) {
                        String QueryPrintUrl = bean.Data.QueryPrintUrl;
                        //查看报告
                        WebViewActivity.actionStart(mContext, QueryPrintUrl, "报告详情", "保存", "小资家评估报告");
                    } else {
                        ToastUtil.showToast(mContext, bean.Msg);
                    }
                }
            });
        }
    }

    /**
     * 购买详细类型评估报告  普通报告.带章报告
     */
    private static void doBuyTypeReport(Context mContext, Object orderInfoBean, OnRefreshListener refreshListener, int buyType) {
        // Only the Eid is read from the order; the buy type picks the report variant inside
        // BuyReportActivity.
        if (orderInfoBean != null) {
            if (orderInfoBean instanceof OrderListBean) {
                OrderListBean orderListBean = (OrderListBean) orderInfoBean;
                BuyReportActivity.actionStart((Activity) mContext, orderListBean.EId, buyType);
            } else if (orderInfoBean instanceof NewDetail) {
                NewDetail detail = (NewDetail) orderInfoBean;
                BuyReportActivity.actionStart((Activity) mContext, detail.getEid(), buyType);
            }
        }
    }

    /**
     * 确认收货
     */
    private static void doReceiverGood(Context mContext, Object orderInfoBean, OnRefreshListener refreshListener) {
        // Shows a centred confirmation, and only when the user confirms does receiverRequest post
        // the receipt; the popup's filter argument is ignored.
        if (orderInfoBean != null) {
            String context = "若已收到评估报告且报告无误，请确认收货。";
            SpannableStringBuilder builder = StringUtils.getBuilder(context).setAlign(Layout.Alignment.ALIGN_CENTER).create();
            // Final so the anonymous listener can capture it; an unsupported order type leaves it
            // as an empty string.
            final String orderId;
            if (orderInfoBean instanceof OrderListBean) {
                OrderListBean orderListBean = (OrderListBean) orderInfoBean;
                orderId = orderListBean.OrderId;
            } else if (orderInfoBean instanceof NewDetail) {
                NewDetail detail = (NewDetail) orderInfoBean;
                orderId = detail.getOrderId();
            } else {
                orderId = "";
            }
            BaseOrderOrderPopupWindow popupWindow = new BaseOrderOrderPopupWindow(mContext, new BaseOrderOrderPopupWindow.OnFilterSelected() {
                @Override
                public void onFilterSelect(String filter) {
                    receiverRequest(mContext, orderId, refreshListener);
                }
            });
            // setTitle returns the popup, so the call chains; the anchor view must exist in the
            // Activity's layout.
            popupWindow.setTitle(builder).show(((Activity)mContext).findViewById(R.id.root_view));
        }

    }


    //查看预估单
    private static void doSeeFORECAST(Context mContext, Object orderInfoBean, OnRefreshListener refreshListener) {
        // Same screen as the inquiry sheet but with mode 2, which selects the forecast sheet; an
        // unsupported type still opens it with an empty order id.
        if (orderInfoBean != null) {
            String orderId = "";
            if (orderInfoBean instanceof OrderListBean) {
                OrderListBean orderListBean = (OrderListBean) orderInfoBean;
                orderId = orderListBean.OrderId;
            } else if (orderInfoBean instanceof NewDetail) {
                NewDetail detail = (NewDetail) orderInfoBean;
                orderId = detail.getOrderId();
            }

            // Mode 2 here and mode 1 in doSeeInquiryDetail are the only difference between the two
            // actions.
            InquirySheetImageActivity.actionStart((Activity) mContext, orderId, 2);//查看预估单
        }
    }

    //查看询价单详情
    private static void doSeeInquiryDetail(Context mContext, Object orderInfoBean, OnRefreshListener refreshListener) {
        // Opens the inquiry-sheet image screen in mode 1 for the order id, which is empty if the
        // type is unsupported.
        if (orderInfoBean != null) {
            String orderId = "";
            if (orderInfoBean instanceof OrderListBean) {
                OrderListBean orderListBean = (OrderListBean) orderInfoBean;
                orderId = orderListBean.OrderId;
            } else if (orderInfoBean instanceof NewDetail) {
                NewDetail detail = (NewDetail) orderInfoBean;
                orderId = detail.getOrderId();
            }

            InquirySheetImageActivity.actionStart((Activity) mContext, orderId, 1);//查看询价单
        }
    }

    //支付
    private static void doPay(Context mContext, Object orderInfoBean, OnRefreshListener refreshListener) {
        // Builds a BasePlaceOrderBean from the order, adjusts its type and amounts for bargained
        // or adjusted orders, then opens BasePayActivity. Orders of type 7 in status 15 go through
        // checkTimes first.
        if (orderInfoBean != null) {
            if (orderInfoBean instanceof OrderListBean) {
                OrderListBean orderListBean = (OrderListBean) orderInfoBean;
                // An admin order whose PendingOrder is 2 stops here with a toast, before any bean
                // is built.
                if (orderListBean.Admin && orderListBean.PendingOrder == 2) {
                    // 待定价订单，平台管理员暂未返回订单价格，需等待
                    ToastUtil.showToast(mContext, "抱歉，该报告价格尚未返回！");
                    return;
                }
                BasePlaceOrderBean placeOrderBean = new BasePlaceOrderBean();
                // The setters return the bean, so the chain builds it in one expression; the
                // amount charged is TotalAmount for normal users and StandardPrice for admin
                // orders.
                placeOrderBean.setEid(orderListBean.EId)
                        .setCityName(orderListBean.CityName)
                        .setFullName(orderListBean.FullName)
                        .setOrderId(orderListBean.OrderId)
                        .setOrderTotals(!orderListBean.Admin ? orderListBean.TotalAmount : orderListBean.StandardPrice)
                        .setTotalPrice(orderListBean.TotalPrice)
                        .setUnitPrice(orderListBean.UnitPrice)
                        .setOrderType(orderListBean.OrderType);

                // For type 5 the selected price type is copied; when ApplyStatus is 2 the unit and
                // total prices are replaced with the Last* bargain values. Example: TotalPrice
                // 1,200,000 and LastTotalPrice 1,150,000 with ApplyStatus 2 yields 1,150,000.
                if (orderListBean.OrderType == 5) {
                    placeOrderBean.setPriceType(orderListBean.SelectAmountType);
                    if (orderListBean.ApplyStatus == 2) {    //议价有效
                        placeOrderBean.setTotalPrice(orderListBean.LastTotalPrice)
                                .setUnitPrice(orderListBean.LastUnitPrice);
                    }
                }
                if (orderListBean.OrderType == 7) {     //判断是否是议价调整订单
                    // In status 58 the bean becomes order type 8, charging OrderBase's bargain
                    // total and recording its order id as the adjust order id; if OrderBase is
                    // null the bean stays as built above.
                    if (orderListBean.OrderStatus == 58) {
                        NewDetail.OrderBase orderBase = orderListBean.OrderBase;
                        if (orderBase != null) {
                            placeOrderBean.setOrderType(8)
                                    .setOrderTotals(orderBase.getBargainOrderTotalPrice())
                                    .setAdjustOrderId(orderBase.getOrderId());
                        }
                    }
                    // Returning here means checkTimes alone decides whether the pay screen opens
                    // or the cancel dialog appears.
                    if (orderListBean.OrderStatus == 15) {   //支付次数限制，可以取消或支付
                        checkTimes(mContext, orderListBean.PayCode, placeOrderBean, orderInfoBean, refreshListener);
                        return;
                    }
                }
                // The bean travels as the "data" extra; request code 20 lets the calling Activity
                // catch the pay result in onActivityResult.
                Intent intent = new Intent(mContext, BasePayActivity.class);
                intent.putExtra("data", placeOrderBean);
                ((Activity) mContext).startActivityForResult(intent, 20);

            } else if (orderInfoBean instanceof NewDetail) {
                // Detail-page variant. The price type is always copied, and the status-58 switch
                // to type 8 applies whatever the order type, unlike the list branch, which checks
                // it only for type 7.
                NewDetail detail = (NewDetail) orderInfoBean;
                BasePlaceOrderBean bean = new BasePlaceOrderBean();
                bean.setEid(detail.getEid())   // 出具报告传入Eid
                        .setCityName(detail.getCityName())
                        .setFullName(detail.getFullName())
                        .setOrderId(detail.getOrderId())
                        .setOrderTotals(detail.getPayTotalPrice())
                        .setTotalPrice(detail.getAssessTotalPrice())
                        .setUnitPrice(detail.getAssessUnitPrice())
                        .setPriceType(detail.getSelectAmountType())
                        .setOrderType(detail.getOrderType());
                if (detail.getOrderStat() == 58) {
                    NewDetail.OrderBase orderBase = detail.getOrderBase();
                    if (orderBase != null) {
                        bean.setOrderType(8)
                                .setOrderTotals(orderBase.getBargainOrderTotalPrice())
                                .setAdjustOrderId(orderBase.getOrderId());
                    }
                }
                // For type 5 with ApplyStatus 2 the bargain prices from the detail replace the
                // assessed ones; the charged total stays getPayTotalPrice.
                if (detail.getOrderType() == 5) {
                    if (detail.getApplyStatus() == 2) {
                        bean.setTotalPrice(detail.getBargainTotalPrice())
                                .setUnitPrice(detail.getBargainUnitPrice());
                    }
                }
                // Only type 7 in status 15 is routed through checkTimes; other status-15 orders go
                // straight to payment.
                if (detail.getOrderType() == 7 && detail.getOrderStat() == 15) {     //支付次数限制，可以选择取消订单或者支付
                    checkTimes(mContext, detail.getPayCode(), bean, orderInfoBean, refreshListener);
                    return;
                }
                Intent intent = new Intent(mContext, BasePayActivity.class);
                intent.putExtra("data", bean);
                ((Activity) mContext).startActivityForResult(intent, 20);
            }
        }
    }

    /**
     * Decides between paying and the cancel dialog. If the cached wallet shows OrderCount at least
     * 20 and payCode is "GR", the dialog shows at once with no request. Otherwise the wallet is
     * fetched again, cached, and checked once more. Example: cached count 19, fresh count 20, code
     * "GR" gives the dialog; fresh count 19 opens the pay screen.
     */
    private static void checkTimes(final Context context, final String payCode, final BasePlaceOrderBean bean, final Object orderInfoBean, final OnRefreshListener refreshListener) {
        // An empty default means nothing is cached yet, and the code skips straight to the network
        // request.
        final String result = (String) SPUtil.getParam(context, "user_assets_info", "");
        if (!TextUtils.isEmpty(result)) {
            WalletBean walletBean = GsonUtil.parseBeanWithGson(result, WalletBean.class);
            // TextUtils.equals treats two nulls as equal, so a null payCode never matches "GR" and
            // is never blocked here.
            if (walletBean.OrderCount >= 20 && TextUtils.equals(payCode, "GR")) {
                showCancelOrderDailog(context, orderInfoBean, refreshListener);
                return;
            }
        }
        OkGoUtils okGoUtils = new OkGoUtils(context);
        okGoUtils.sendGetRequestUseHead("http://api.example:30006/api/Account/GetAssets", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // If the body does not parse, nothing happens at all: neither the dialog nor the
                // pay screen opens, and the cache is left unchanged.
                WalletBean assetsBean = GsonUtil.parseBeanWithGson(response.body(), WalletBean.class);
                if (assetsBean != null) {
                    // The raw body is stored so that the next checkTimes call can decide from the
                    // cache without a request.
                    SPUtil.setParam(context, "user_assets_info", response.body());
                    if (assetsBean.OrderCount >= 20 && TextUtils.equals(payCode, "GR")) {
                        showCancelOrderDailog(context, orderInfoBean, refreshListener);
                        return;
                    }
                    // Same launch as in doPay: "data" extra and request code 20.
                    Intent intent = new Intent(context, BasePayActivity.class);
                    intent.putExtra("data", bean);
                    ((Activity) context).startActivityForResult(intent, 20);
                }
            }
        });
    }

    //当日支付次数已达上限
    private static void showCancelOrderDailog(final Context context, final Object orderInfoBean, final OnRefreshListener refreshListener) {
        // The dialog's cancel callback cancels the order with a fixed reason text; whatever the
        // dialog's other button does is handled by CancelOrderDialog itself.
        CancelOrderDialog dialog = new CancelOrderDialog(context, R.style.NoFrameDialogTheme);
        dialog.setListener(new CancelOrderDialog.CancelListener() {

            @Override
            public void cancelListener() {
                if (orderInfoBean != null) {
                    String orderId = "";
                    if (orderInfoBean instanceof OrderListBean) {
                        OrderListBean orderListBean = (OrderListBean) orderInfoBean;
                        orderId = orderListBean.OrderId;
                    } else if (orderInfoBean instanceof NewDetail) {
                        NewDetail detail = (NewDetail) orderInfoBean;
                        orderId = detail.getOrderId();
                    }
                    // Reuses the normal cancel request, so success shows the cancel toast and
                    // refreshes with isDeleteEvent false.
                    cancelOrder(context, orderId, "次数限制，订单不可支付", refreshListener);
                }

            }
        });
        dialog.show();
    }

    //删除订单
    private static void doDelete(Context mContext, Object orderInfoBean, OnRefreshListener refreshListener) {
        // Asks for confirmation in a centred popup, then posts the delete for the order id (empty
        // for unsupported types).
        if (orderInfoBean != null) {
            String orderId = "";
            if (orderInfoBean instanceof OrderListBean) {
                OrderListBean orderListBean = (OrderListBean) orderInfoBean;
                orderId = orderListBean.OrderId;
            } else if (orderInfoBean instanceof NewDetail) {
                NewDetail detail = (NewDetail) orderInfoBean;
                orderId = detail.getOrderId();
            }
            SpannableStringBuilder builder = StringUtils.getBuilder("确定要删除该订单吗？").setAlign(Layout.Alignment.ALIGN_CENTER).create();
            // Copied into a final local because orderId is reassigned above and cannot be captured
            // by the listener.
            final String finalOrderId = orderId;

            BaseOrderOrderPopupWindow popupWindow = new BaseOrderOrderPopupWindow(mContext, new BaseOrderOrderPopupWindow.OnFilterSelected() {
                @Override
                public void onFilterSelect(final String filter) {
                    deleteOrder(mContext, finalOrderId, refreshListener);
                }
            });
            popupWindow.setTitle(builder).show(((Activity)mContext).findViewById(R.id.root_view));
        }
    }

    //取消订单
    private static void doCancleOrder(Context mContext, Object orderInfoBean, OnRefreshListener refreshListener) {
        if (orderInfoBean != null) {
            String orderId = "";
            if (orderInfoBean instanceof OrderListBean) {
                OrderListBean orderListBean = (OrderListBean) orderInfoBean;
                orderId = orderListBean.OrderId;
            } else if (orderInfoBean instanceof NewDetail) {
                NewDetail detail = (NewDetail) orderInfoBean;
                orderId = detail.getOrderId();
            }

            final String finalOrderId = orderId;
            // The cancel popup supplies the reason chosen or typed by the user, which is passed on
            // as the cancel note.
            OrderCanclePopupWindow window = new OrderCanclePopupWindow(mContext, new OrderCanclePopupWindow.OnFilterSelected() {
                @Override
                public void onFilterSelect(String reason) {
                    cancelOrder(mContext, finalOrderId, reason, refreshListener);
                }
            });
            window.show(((Activity)mContext).findViewById(R.id.root_view));
        }
    }

    private static void cancelOrder(Context mContext, String orderId, String reason, final OnRefreshListener refreshListener) {
        OkGoUtils okGoUtils = new OkGoUtils(mContext);
        // The reason is Uri.encode'd so that Chinese text, spaces and ampersands keep the query
        // string intact; the order id is appended unencoded. There is no form body.
        okGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/CancelOrder?id=" + orderId + "&note=" + Uri.encode(reason), null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    // optBoolean returns false when Success is missing, so a malformed reply
                    // counts as failure; failure shows nothing and skips the refresh.
                    boolean isSuccess = object.optBoolean("Success");
                    if (isSuccess) {
                        //取消订单成功
                        ToastUtil.showToast(mContext, "订单取消成功");
                        if (refreshListener != null) {
                            refreshListener.onRefresh(false);
                        }
                    }
                } catch (JSONException e) {
                    // Only a body that is not JSON reaches here; it is logged, and the user sees
                    // no change.
                    e.printStackTrace();
                }
            }
        });
    }

    private static void deleteOrder(Context mContext, String orderId, final OnRefreshListener refreshListener) {
        OkGoUtils okGoUtils = new OkGoUtils(mContext);
        // Same request pattern as cancelOrder with no note; success refreshes with isDeleteEvent
        // true, so the caller can drop the row.
        okGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/DeleteOrder?id=" + orderId, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    boolean isSuccess = object.optBoolean("Success");
                    if (isSuccess) {
                        ToastUtil.showToast(mContext, "删除订单成功！");
                        if (refreshListener != null) {
                            refreshListener.onRefresh(true);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    //购买询价单
    private static void doBuyInquirySheet(Context mContext, Object orderInfoBean, OnRefreshListener
            refreshListener, int buyType) {
        // Passes the Eid and the buy type (0 plain, 1 sealed) to BuyInquirySheetActivity; other
        // order types are ignored.
        if (orderInfoBean != null) {
            if (orderInfoBean instanceof OrderListBean) {
                OrderListBean orderListBean = (OrderListBean) orderInfoBean;
                BuyInquirySheetActivity.actionStart((Activity) mContext, orderListBean.EId, buyType);
            } else if (orderInfoBean instanceof NewDetail) {
                NewDetail detail = (NewDetail) orderInfoBean;
                BuyInquirySheetActivity.actionStart((Activity) mContext, detail.getEid(), buyType);
            }
        }
    }

    /**
     * Entry for buy-report, upgrade and view-detail. Orders of type 7 in certain statuses first
     * ask the user to accept the displayed price; everything else goes to buyReportNag, or, for
     * assessment and inquiry data beans, opens a report screen directly.
     */
    private static void doBuyReport(Context mContext, Object orderInfoBean, OnRefreshListener refreshListener) {
        if (orderInfoBean != null) {
            if (orderInfoBean instanceof NewDetail) {       //详情
                NewDetail orderListBean = (NewDetail) orderInfoBean;
                if (orderListBean.getOrderType() == 7) {
                    int orderStat = orderListBean.getOrderStat();
                    SpannableStringBuilder builder = null;
                    // Only statuses 50, 52, 58 and 59 get the price confirmation here; any other
                    // type-7 detail goes straight on without a popup.
                    if (orderStat != 50
                            && orderStat != 59
                            && orderStat != 58
                            && orderStat != 52) {
                        //其它订单购买报告
                        buyReportNag(mContext, orderInfoBean);
                        return;
                    }
                    if (orderStat == 50) {
                        double assessTotalPrice = orderListBean.getAssessTotalPrice();
                        double assessUnitPrice = orderListBean.getAssessUnitPrice();
                        // The total is divided by 10000 to show it in 万元, while the unit price
                        // stays in 元/㎡. Example: 1,250,000 becomes 125 before formatting.
                        builder = StringUtils.getBuilder("是否以此价格出具报告？\n" + "总价：" + PriceUtil.formatMoneyNumber(assessTotalPrice / 10000) + "万元     " + "单价：" + PriceUtil.formatMoneyNumber(assessUnitPrice) + "元/㎡").create();

                    } else if (orderStat == 59) {
                        double bargainTotalPrice = orderListBean.getBargainTotalPrice();
                        double bargainUnitPrice = orderListBean.getBargainUnitPrice();
                        builder = StringUtils.getBuilder("是否以此价格出具报告？\n" + "总价：" + PriceUtil.formatMoneyNumber(bargainTotalPrice / 10000) + "万元     " + "单价：" + PriceUtil.formatMoneyNumber(bargainUnitPrice) + "元/㎡").create();
                    } else if (orderStat == 58 || orderStat == 52) {
                        double assessTotalPrice = orderListBean.getAssessTotalPrice();
                        double assessUnitPrice = orderListBean.getAssessUnitPrice();
                        builder = StringUtils.getBuilder("您当前正在申请议价，是否以此价格出具报告?" + "总价：" + PriceUtil.formatMoneyNumber(assessTotalPrice / 10000) + "万元     " + "单价：" + PriceUtil.formatMoneyNumber(assessUnitPrice) + "元/㎡" + "若选择“是”，则自动放弃议价；若选择“否”，则继续申请议价").create();
                    }
                    // Only the positive button triggers buyReportNag; choosing "否" just closes the
                    // popup and leaves the order unchanged.
                    BaseOrderOrderPopupWindow popupWindow = new BaseOrderOrderPopupWindow(mContext, new BaseOrderOrderPopupWindow.OnFilterSelected() {
                        @Override
                        public void onFilterSelect(String filter) {
                            buyReportNag(mContext, orderInfoBean);
                        }
                    });

                    popupWindow.setTitle(builder)
                            .setPositiveButtonText("是")
                            .setNagativeButtonText("否")
                            .show(((Activity) mContext).findViewById(R.id.root_view));
                    return;
                }
                //其它订单购买报告
                buyReportNag(mContext, orderInfoBean);

            } else if (orderInfoBean instanceof OrderListBean) {
                OrderListBean orderListBean = (OrderListBean) orderInfoBean;
                // The list branch has no status-50 case, so a type-7 row in status 50 goes
                // straight to buyReportNag.
                if (orderListBean.OrderType == 7) {
                    int OrderStatus = orderListBean.OrderStatus;
                    int ApplyStatus = orderListBean.ApplyStatus;
                    SpannableStringBuilder builder = null;
                    if (OrderStatus != 52
                            && OrderStatus != 58
                            && OrderStatus != 59) {
                        //其它订单购买报告
                        buyReportNag(mContext, orderInfoBean);
                        return;
                    }
                    // Defaults to the row's own prices for 52 and 58; status 59 first switches to
                    // the Expected* prices.
                    double assessTotalPrice = orderListBean.TotalPrice;
                    double assessUnitPrice = orderListBean.UnitPrice;
                    if (OrderStatus == 59)
                    {
                        assessTotalPrice = orderListBean.ExpectedTotalPrice;
                        assessUnitPrice = orderListBean.ExpectedUnitPrice;
                    }
                    builder = StringUtils.getBuilder("您当前正在申请议价，是否以此价格出具报告?" + "总价：" + PriceUtil.formatMoneyNumber(assessTotalPrice / 10000) + "万元     " + "单价：" + PriceUtil.formatMoneyNumber(assessUnitPrice) + "元/㎡" + "若选择“是”，则自动放弃议价；若选择“否”，则继续申请议价").create();
                    // Status 59 replaces the bargain-notice text built above with a plain price
                    // question. ApplyStatus 3 shows the original prices and 2 the Last* bargain
                    // prices; any other value keeps the Expected* prices. Example: ApplyStatus 1
                    // shows ExpectedTotalPrice / 10000 in 万元.
                    if (OrderStatus == 59)
                    {
                        if (ApplyStatus == 3) // 不生效 取 原
                        {
                            assessTotalPrice = orderListBean.TotalPrice;
                            assessUnitPrice = orderListBean.UnitPrice;
                        } else if (ApplyStatus == 2) // 生效
                        {
                            assessTotalPrice = orderListBean.LastTotalPrice;
                            assessUnitPrice = orderListBean.LastUnitPrice;
                        }
                        builder = StringUtils.getBuilder("是否以此价格出具报告？\n" + "总价：" + PriceUtil.formatMoneyNumber(assessTotalPrice / 10000) + "万元     " + "单价：" + PriceUtil.formatMoneyNumber(assessUnitPrice) + "元/㎡").create();
                    }

                    BaseOrderOrderPopupWindow popupWindow = new BaseOrderOrderPopupWindow(mContext, new BaseOrderOrderPopupWindow.OnFilterSelected() {
                        @Override
                        public void onFilterSelect(String filter) {
                            buyReportNag(mContext, orderInfoBean);
                        }
                    });
                    // The order of the button-text setters does not matter; as in the detail
                    // branch, only "是" continues the purchase.
                    popupWindow.setTitle(builder)
                            .setNagativeButtonText("否")
                            .setPositiveButtonText("是")
                            .show(((Activity) mContext).findViewById(R.id.root_view));
                    return;
                }
                buyReportNag(mContext, orderInfoBean);

            } else if (orderInfoBean instanceof InquirySheetImageBean.DataBean) {
                InquirySheetImageBean.DataBean dataBean = (InquirySheetImageBean.DataBean) orderInfoBean;
                // CityId is turned into a string by concatenating an empty string, because
                // isSpecialCity takes a string.
                if (CityUtils.isSpecialCity(dataBean.QueryInfo.CityId + "")) {
                    ReportTypeChooseActivity.actionStart((Activity) mContext, dataBean.QueryInfo.EvaluationRecordId, dataBean.QueryInfo.OrderType, 2, "评估总价：" + PriceUtil.formatMoneyNumber(dataBean.QueryInfo.TotalPrice) + "元", "评估单价：" + PriceUtil.formatMoneyNumber(dataBean.QueryInfo.UnitPrice) + "元/㎡");
                } else {
                    if (dataBean.HasReport) {
                        OrderDetailActivity.actionStart((Activity) mContext, dataBean.ReportOrderId, 4);
                    } else {
                        InquiryInfoSupActivity.actionAcitivity((Activity) mContext, dataBean.QueryInfo.EvaluationRecordId, dataBean.QueryInfo.OrderType, 3);
                    }
                }
            } else if (orderInfoBean instanceof AssessDetailBean.DataBean) {
                AssessDetailBean.DataBean dataBean = (AssessDetailBean.DataBean) orderInfoBean;
                if (CityUtils.isSpecialCity(dataBean.CityId + "")) {
                    ReportTypeChooseActivity.actionStart((Activity) mContext, dataBean.Eid, dataBean.BuyType, 2, "评估总价：" + PriceUtil.formatMoneyNumber(dataBean.TotalPrice) + "元", "评估单价：" + PriceUtil.formatMoneyNumber(dataBean.Price) + "元/㎡");
                } else {
                    if (dataBean.IsReport) {
                        OrderDetailActivity.actionStart((Activity) mContext, dataBean.ReportOrerId, 4);
                    } else {
                        InquiryInfoSupActivity.actionAcitivity((Activity) mContext, dataBean.Eid, dataBean.BuyType, 3);
                    }
                }
            }
        }
    }

    /**
     * Final step of buying a report for list rows and detail pages. For special cities it opens
     * the report type choice with total and unit labels; for all other cities check2Detail asks
     * the server whether a report already exists.
     */
    private static void buyReportNag(Context mContext, Object orderInfoBean) {
        if (orderInfoBean != null) {
            if (orderInfoBean instanceof NewDetail) {   //详情
                NewDetail orderListBean = (NewDetail) orderInfoBean;
                if (CityUtils.isSpecialCity(orderListBean.getCityId() + "")) {
                    // The detail shows both labels as bargain prices whenever the bargain total is
                    // non-zero, even if the bargain unit price is zero.
                    ReportTypeChooseActivity.actionStart((Activity) mContext, orderListBean.getEid(),
                            orderListBean.getOrderType(), 2, orderListBean.getBargainTotalPrice() != 0 ?
                                    "议价总价：" + PriceUtil.formatMoneyNumber(orderListBean.getBargainTotalPrice()) + "元" :
                                    "评估总价：" + PriceUtil.formatMoneyNumber(orderListBean.getAssessTotalPrice()) + "元",
                            orderListBean.getBargainTotalPrice() != 0 ?
                                    "议价单价：" + PriceUtil.formatMoneyNumber(orderListBean.getBargainUnitPrice()) + "元/㎡" :
                                    "评估单价：" + PriceUtil.formatMoneyNumber(orderListBean.getAssessUnitPrice()) + "元/㎡");
                } else {
                    check2Detail(mContext, orderInfoBean);
                }
            } else if (orderInfoBean instanceof OrderListBean) {
                OrderListBean assessBean = (OrderListBean) orderInfoBean;
                if (CityUtils.isSpecialCity(assessBean.CityId + "")) {
                    int OrderStatus = assessBean.OrderStatus;
                    int ApplyStatus = assessBean.ApplyStatus;
                    String count = "评估总价：" + PriceUtil.formatMoneyNumber(assessBean.TotalPrice) + "元";
                    String price = "评估单价：" + PriceUtil.formatMoneyNumber(assessBean.UnitPrice) + "元/㎡";
                    // List rows switch to bargain labels only when both Last* prices are positive.
                    // Example: LastTotalPrice 0 and LastUnitPrice 9000 still shows the assessed
                    // prices.
                    if (assessBean.LastTotalPrice > 0 && assessBean.LastUnitPrice > 0) {
                        count = "议价总价：" + PriceUtil.formatMoneyNumber(assessBean.LastTotalPrice) + "元";
                        price = "议价单价：" + PriceUtil.formatMoneyNumber(assessBean.LastUnitPrice) + "元/㎡";
                    }
                    ReportTypeChooseActivity.actionStart((Activity) mContext, assessBean.EId, assessBean.OrderType, 2, count, price);
                } else {
                    check2Detail(mContext, orderInfoBean);
                }
            }
        }
    }

    /**
     * Looks up by Eid whether a report has already been bought. If one exists, its order detail
     * opens in mode 0; if not, the supplement screen opens in mode 3 with the Eid and order type
     * captured before the request.
     */
    private static void check2Detail(final Context context, Object object) {
        if (object != null) {
            String eId = null;
            OkGoUtils okGoUtils = new OkGoUtils(context);
            // finalEId and orderType are final so the callback can use them; eId is a separate
            // copy that goes into the request path.
            final String finalEId;
            final int orderType;
            if (object instanceof NewDetail) {
                NewDetail assessBean = (NewDetail) object;
                finalEId = assessBean.getEid();
                orderType = assessBean.getOrderType();
                eId = assessBean.getEid();
            } else if (object instanceof OrderListBean) {
                OrderListBean assessBean = (OrderListBean) object;
                finalEId = assessBean.EId;
                orderType = assessBean.OrderType;
                eId = assessBean.EId;
            } else {
                finalEId = null;
                orderType = 0;
            }
            // The no-loading variant shows no progress indicator; an empty body or missing Data
            // leaves the user on the current screen with no message.
            okGoUtils.sendGetRequestUseHeadNoLoading("http://api.example:30006/api/v1/Order/GetPurchasedReportType/" + eId, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    if (!TextUtils.isEmpty(response.body())) {
                        PurchasedReportTypeBean bean = GsonUtil.parseBeanWithGson(response.body(), PurchasedReportTypeBean.class);
                        if (bean != null && bean.Data != null) {
                            if (bean.Data.IsReport) {
                                OrderDetailActivity.actionStart((Activity) context, bean.Data.ReportOrerId, 0);
                            } else {
                                InquiryInfoSupActivity.actionAcitivity((Activity) context, finalEId, orderType, 3);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * 退款-- 自定义
     */
    private static void doRefund(final Context mContext, final Object orderInfoBean, final OnRefreshListener refreshListener) {
        // Only the detail page supports refund; for other order types the tap does nothing. The
        // popup collects a remark and then chooses the refund route by order type.
        if (orderInfoBean != null) {
            if (orderInfoBean instanceof NewDetail) {       //详情
                OrderRefundPopupWindow popupWindow = new OrderRefundPopupWindow(mContext, new OrderRefundPopupWindow.OnFilterSelected() {
                    @Override
                    public void onFilterSelect(String remark) {
                        // Type 9 posts a refund directly; every other type sends the remark as
                        // negative feedback through doSatisfaction with ConfirmResult false.
                        if (((NewDetail) orderInfoBean).getOrderType() == 9) {    //出具报告  直接申请退款 不需要调用满意
                            // The order id is concatenated with an empty string to make it a
                            // String for refundsReportOrder.
                            refundsReportOrder(mContext, (((NewDetail) orderInfoBean).getOrderId()) + "", remark, refreshListener);
                        } else { //退款
                            doSatisfaction(mContext, orderInfoBean, false, remark, refreshListener);
                        }
                    }
                });
                popupWindow.show(((Activity)mContext).findViewById(R.id.root_view));
            }
        }

    }

    /**
     * 取消议价
     */
    private static void doCancleBargin(Context mContext, Object orderInfoBean, OnRefreshListener refreshListener) {
        // Created before the popup and declared final so the confirm callback can reuse it for the
        // request.
        final OkGoUtils okGoUtils = new OkGoUtils(mContext);
        if (orderInfoBean != null) {
            String orderId = "";
            if (orderInfoBean instanceof OrderListBean) {
                OrderListBean assessBean = (OrderListBean) orderInfoBean;
                orderId = assessBean.OrderId;
            } else if (orderInfoBean instanceof NewDetail) {
                NewDetail assessBean = (NewDetail) orderInfoBean;
                orderId = assessBean.getOrderId();
            }
            SpannableStringBuilder builder = StringUtils.getBuilder("确定要取消议价吗？").setAlign(Layout.Alignment.ALIGN_CENTER).create();
            final String finalOrderId = orderId;
            BaseOrderOrderPopupWindow popupWindow = new BaseOrderOrderPopupWindow(mContext, new BaseOrderOrderPopupWindow.OnFilterSelected() {
                @Override
                public void onFilterSelect(String filter) {
                    // Posts the cancel with no body; success is known only by parsing into
                    // BaseResponse, and it shows no toast.
                    okGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/CancelAdjustOrder?orderId=" + finalOrderId, null, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            BaseResponse baseResponse = GsonUtil.parseBeanWithGson(response.body(), BaseResponse.class);
                            // The refresh fires only when the body parses, Success is true and a
                            // listener was given; a failure is silent.
                            if (baseResponse != null && baseResponse.isSuccess() && refreshListener != null) {
                                refreshListener.onRefresh(false);
                            }
                        }
                    });
                }
            });

            popupWindow.setTitle(builder).show(((Activity)mContext).findViewById(R.id.root_view));
        }
    }

    /**
     * 人工议价
     */
    private static void doBuyBargin(Context mContext, Object orderInfoBean) {
        // Copies the order's identity and assessed prices into a BargainBean for the manual
        // bargain screen. An unsupported type still launches that screen, with a BargainBean on
        // which no setter was called.
        if (orderInfoBean != null) {
            BargainBean bean = new BargainBean();
            if (orderInfoBean instanceof NewDetail) {       //详情
                NewDetail assessBean = (NewDetail) orderInfoBean;
                bean.setUnitPrice(assessBean.getAssessUnitPrice())
                        .setEid(assessBean.getEid())
                        .setFullName(assessBean.getFullName())
                        .setOrderId(assessBean.getOrderId())
                        .setTotalPrice(assessBean.getAssessTotalPrice())
                        .setCityName(assessBean.getCityName());

            } else if (orderInfoBean instanceof OrderListBean) {
                OrderListBean assessBean = (OrderListBean) orderInfoBean;
                bean.setCityName(assessBean.CityName).setEid(assessBean.EId).setOrderId(assessBean.OrderId)
                        .setFullName(assessBean.FullName).setTotalPrice(assessBean.TotalPrice)
                        .setUnitPrice(assessBean.UnitPrice);
            }
            PeopleBargainActivity.actionStart((Activity) mContext, bean);
        }
    }

    /**
     * 满意
     */
    private static void doSatisfaction(final Context mContext, Object orderInfoBean, boolean confirmResult, String context, final OnRefreshListener refreshListener) {
        // Only the detail page can confirm or reject an estimate; for a list row this does
        // nothing.
        if (orderInfoBean != null) {
            if (orderInfoBean instanceof NewDetail) {       //详情
                NewDetail assessBean = (NewDetail) orderInfoBean;
                HashMap<String, Object> params = new HashMap<>();
                params.put("OrderId", assessBean.getOrderId());
                params.put("ConfirmResult", confirmResult);
                // Remark is sent only with a negative result, so a positive confirmation carries
                // just OrderId and ConfirmResult.
                if (!confirmResult)//非满意 反馈
                {
                    params.put("Remark", context);
                }
                OkGoUtils okGoUtils = new OkGoUtils(mContext);
                okGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/ConfirmEstimates", params, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            boolean isSuccess = object.optBoolean("Success");
                            // Success shows a toast and refreshes with isDeleteEvent true; failure
                            // shows the server's Msg.
                            if (isSuccess) {
                                ToastUtil.showToast(mContext, "提交成功");
                                if (refreshListener != null) {
                                    refreshListener.onRefresh(true);
                                }
                            } else {
                                String errorMsg = object.optString("Msg");
                                ToastUtil.showToast(mContext, errorMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Despite its name, eId holds the order id passed in by doRefund; it is used both in the
     * request path and as the OrderId field, with the remark alongside.
     */
    private static void refundsReportOrder(final Context mContext, String eId, String remark, final OnRefreshListener refreshListener) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("OrderId", eId);
        params.put("Remark", remark);
        OkGoUtils okGoUtils = new OkGoUtils(mContext);
        okGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/OrderRefund/" + eId, params, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A 401 status ends the session: a toast, then every tracked Activity is finished
                // before the login screen opens, and the body is not parsed.
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response.body());
                    boolean isSuccess = object.optBoolean("Success");
                    // Success shows a toast and refreshes with isDeleteEvent true; otherwise the
                    // server's Msg is shown.
                    if (isSuccess) {
                        ToastUtil.showToast(mContext, "退款成功");
                        if (refreshListener != null) {
                            refreshListener.onRefresh(true);
                        }
                    } else {
                        String errorMsg = object.optString("Msg");
                        ToastUtil.showToast(mContext, errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * eId carries the order id from doReceiverGood and goes into the query string unencoded, with
     * no body.
     */
    private static void receiverRequest(final Context mContext, String eId, final OnRefreshListener refreshListener) {
        OkGoUtils okGoUtils = new OkGoUtils(mContext);
        okGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/ConfirmReceipt?OrderId=" + eId, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject object = new JSONObject(response.body());
                    boolean isSuccess = object.optBoolean("Success");
                    // Success refreshes with isDeleteEvent false and shows no toast.
                    if (isSuccess) {
                        if (refreshListener != null) {
                            refreshListener.onRefresh(false);
                        }
                    } else {
                        // Unlike the other handlers, failure reads the "Errors" field rather than
                        // "Msg"; optString gives an empty string if the field is absent.
                        String errorMsg = object.optString("Errors");
                        ToastUtil.showToast(mContext, errorMsg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
}
