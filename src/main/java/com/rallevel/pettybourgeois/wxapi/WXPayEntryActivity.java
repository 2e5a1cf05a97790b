/*
 * Receives payment results from the WeChat SDK, both on creation and on later intents, through
 * handleIntent into onResp. A successful payment posts a BaseMsg with code 1 on EventBus. It then
 * opens a page chosen by the static pay-type string in Constant.WhchatPayType, or else by the pair
 * of order source and buy type stored in Constant.orderWXPaySuccess. A cancel routes by pay type,
 * then clears it and finishes. Other errors clear the state and show a toast, and non-payment
 * responses just finish. All routing state lives in Constant's static fields, set before the
 * payment starts.
 */
package com.rallevel.pettybourgeois.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.assess.first.FirstAssessReportDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.ForecastDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquirysheet.InquirySheetDetailActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.MyWalletActivity;
import com.rallevel.pettybourgeois.activity.my.company.MyCompanyWalletActivity;
import com.rallevel.pettybourgeois.activity.my.company.SubAccountListActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.bean.BaseMsg;
import com.rallevel.pettybourgeois.constant.Constant;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private String APP_ID = "YOUR_WECHAT_APP_ID";
    private Context mContext = WXPayEntryActivity.this;

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // api is created here, and onNewIntent relies on it having been set.
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // In the WeChat SDK, errCode 0 means success and -2 means the user cancelled.
            if (baseResp.errCode == 0) {
                Constant.isWeChatPay = true;
                // The stored values are copied to locals first, because the matching branch below
                // resets the shared fields.
                final int order_pagercomefrom = Constant.orderWXPaySuccess.wx_pay_success_order_pagercomefrom;
                final int mBuyType = Constant.orderWXPaySuccess.wx_pay_success_mBuyType;
                final String orderId = Constant.orderWXPaySuccess.wx_pay_success_orderId;
                //--------------eventbus 更新UI-----------
                BaseMsg<Object> baseMsg = new BaseMsg<>();
                baseMsg.setCode(1).setData("支付成功");
                EventBus.getDefault().post(baseMsg);
                // A string switch on a null pay type throws NullPointerException.
                switch (Constant.WhchatPayType.WECHAT_PAY_TYPE) {//按支付类型跳转
                    case "wechat_company_pay_kuai_di":
                        // finish() doesn't end this method, so after break the order-pair checks
                        // below still run.
                        finish();
                        break;
                    case "wechat_company_buy_sub":
                        // These cases return right away, skipping the order-pair checks and
                        // leaving isWeChatPay true.
                        SubAccountListActivity.actionStart(this);
                        return;
                    case "wechat_company_recharge":
                        MyCompanyWalletActivity.actionStart(this);
                        return;

                    case "wechat_person_recharge":
                        MyWalletActivity.actionStart(this);
                        return;
                    default:
                        break;
                }
                // Each matching pair opens its detail page for orderId. It then clears isWeChatPay
                // and sets both selectors to -1 so a later payment can't match them again; orderId
                // itself is kept. For example, source 21 with buy type 4 opens the inquiry detail.
                if (order_pagercomefrom == 21 && mBuyType == 4) {
                    InquiryDetailActivity.actionStart((Activity) mContext, orderId);
                    Constant.isWeChatPay = false;//重置支付情况
                    Constant.orderWXPaySuccess.wx_pay_success_order_pagercomefrom = -1;
                    Constant.orderWXPaySuccess.wx_pay_success_mBuyType = -1;
                } else if (order_pagercomefrom == 22 && mBuyType == 9) {
                    FirstAssessReportDetailActivity.actionStart((Activity) mContext, orderId);
                    Constant.isWeChatPay = false;//重置支付情况
                    Constant.orderWXPaySuccess.wx_pay_success_order_pagercomefrom = -1;
                    Constant.orderWXPaySuccess.wx_pay_success_mBuyType = -1;
                } else if (order_pagercomefrom == 23 && mBuyType == 8) {
                    ForecastDetailActivity.actionStart((Activity) mContext, orderId);
                    Constant.isWeChatPay = false;//重置支付情况
                    Constant.orderWXPaySuccess.wx_pay_success_order_pagercomefrom = -1;
                    Constant.orderWXPaySuccess.wx_pay_success_mBuyType = -1;
                } else if (order_pagercomefrom == 8 && mBuyType == 5) {
                    InquirySheetDetailActivity.actionStart((Activity) mContext, orderId);
                    Constant.isWeChatPay = false;//重置支付情况
                    Constant.orderWXPaySuccess.wx_pay_success_order_pagercomefrom = -1;
                    Constant.orderWXPaySuccess.wx_pay_success_mBuyType = -1;
                } else if (order_pagercomefrom == 7 && mBuyType == 6) {
                    // The order-detail page also takes the back type stored in
                    // Constant.orderDerail_backType.
                    OrderDetailActivity.actionStart((Activity) mContext, orderId, Constant.orderDerail_backType);
                    Constant.isWeChatPay = false;//重置支付情况
                    Constant.orderWXPaySuccess.wx_pay_success_order_pagercomefrom = -1;
                    Constant.orderWXPaySuccess.wx_pay_success_mBuyType = -1;
                } else {
                    // An unmatched pair just closes this page; isWeChatPay stays true.
                    finish();
                }
            } else if (baseResp.errCode == -2) {
                Constant.isWeChatPay = false;//重置支付情况
                Toast.makeText(this, "您已取消付款!", Toast.LENGTH_SHORT).show();
                // The pay type picks where the user lands after cancelling, but every case falls
                // through to the finish() after the switch.
                switch (Constant.WhchatPayType.WECHAT_PAY_TYPE) {
                    case "wechat_company_pay_kuai_di":
                        finish();
                        break;
                    case "wechat_person_pay_kg_pay_now":
                        MainActivity.actionStart(mContext);
                        finish();
                        break;
                    case "wechat_person_pay_cjbg_pay_now":
                    case "wechat_person_pay_xjd_pay_now":
                    case "wechat_person_pay_ygd_pay_now":
                    case "wechat_person_pay_rggj_pay_now":
                        // These four pay types return to the order list.
                        MyOrderActivity.actionStart(this);
                        break;
                    case "wechat_person_pay_pgbg_pay_now":
                        MainActivity.actionStart(mContext);
                        finish();
                        break;
                    case "wechat_company_pay_rgyj_cz":
                        MainActivity.actionStart(mContext);
                        break;
                    default:
                        break;
                }
                // The pay type is cleared so the next payment must set it again.
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
                finish();
            } else {
                // Other error codes clear the shared state and show a toast without closing this
                // page.
                Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
                Constant.isWeChatPay = false;//重置支付情况
                Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            }
        } else {
            //非支付回调
            Constant.isWeChatPay = false;//重置支付情况
            // Non-payment responses only clear the payment flag and close.
            finish();
        }
    }
}
