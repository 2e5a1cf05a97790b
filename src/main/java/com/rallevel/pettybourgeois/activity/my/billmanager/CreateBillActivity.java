/*
 * Lets the user request an invoice. It loads the remaining invoiceable balance and the express
 * fee, lets the user pick invoice details and a delivery address on two child screens, checks the
 * amount, and posts the collected fields to the billing service. initData starts two GET requests.
 * The balance reply sets mMaxMoney, which both the amount watcher and the pay button check
 * against, and the fee JSON is cached through SPUtil under "fee". onActivityResult fills mBillBean
 * and mAddressBean, which getCreateBillMsg later reads together with the on-screen texts to build
 * the request body.
 */
package com.rallevel.pettybourgeois.activity.my.billmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.account.address.MyAddressActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.AddressBean;
import com.rallevel.pettybourgeois.bean.BillMsgListBean;
import com.rallevel.pettybourgeois.bean.CreateBillBean;
import com.rallevel.pettybourgeois.bean.FeeBean;
import com.rallevel.pettybourgeois.bean.PayResult;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.AliPay.AliPayUtil;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.ConfirmPayDialog;
import com.rallevel.pettybourgeois.view.NewConfirmPayDialog;

import java.util.Map;

public class CreateBillActivity extends TitleActivity {

    /**
     * Request codes let onActivityResult tell the invoice-details result apart from the address
     * result.
     */
    private static final int BILL_MSG_REQUEST_CODE = 1;
    private static final int ADDRESS_REQUEST_CODE = 2;

    private ConfirmPayDialog mPayDialog;
    private NewConfirmPayDialog mNewPayDialog;

    private AliPayUtil mAliPayUtil;

    private Button mBtnPay;
    private EditText mEtMoney;
    private LinearLayout mRlBillMsg;
    private LinearLayout mLlBillMsg;
    private TextView mTvBillType;
    private TextView mTvCompanyName;
    private TextView mTvTaxpayerNum;
    private TextView mTvAddress;
    private TextView mTvPhone;
    private TextView mTvAccountBank;
    private TextView mTvBankNum;
    private TextView mTvChange;
    private TextView mTvContent;
    private RelativeLayout mRlDistributionMode;
    private TextView mTvDistributionMode;
    private LinearLayout mRlDistributionMsg;
    private TextView mTvDistributionMsg;
    private TextView mTvExpressFee;
    private TextView mTvTotalExpressFee;
    private EditText mEtRemark;
    private TextView mTvRemarkNum;
    private LinearLayout mRlType;
    private LinearLayout mRlCompanyName;
    private LinearLayout mRlTaxpayerNum;
    private LinearLayout mRlRegisterAddress;
    private LinearLayout mRlRegisterPhone;
    private LinearLayout mRlAccountBank;
    private LinearLayout mRlBankNum;
    private LinearLayout mRlTitle;
    private TextView mTvBillTitle;

    /**
     * Null until an address is picked. While null, the shipping address, phone, recipient, zip
     * code and mail are all sent as empty strings.
     */
    private AddressBean mAddressBean;
    /**
     * Stays 0 until the balance request returns. Until then the amount watcher resets any positive
     * input to "0.0", and the pay button rejects every amount.
     */
    private double mMaxMoney;
    /**
     * Null until BillMsgActivity returns a parcel. getCreateBillMsg refuses to submit while it is
     * null.
     */
    private BillMsgListBean.ListBean mBillBean;

    /**
     * Receives payment results that AliPayUtil posts with what == 1. The map in msg.obj is wrapped
     * in PayResult, and only its status string decides which toast is shown.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showToast(CreateBillActivity.this, "支付成功");
                        // On success the invoice list is opened, and this screen stays on the back
                        // stack.
                        BillListActivity.actionStart(CreateBillActivity.this);
                    } else {
                        ToastUtil.showToast(CreateBillActivity.this, "支付失败");
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * 启动本页面的方法
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CreateBillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_create_bill, null);
        mBtnPay = view.findViewById(R.id.btn_act_create_bill_pay);
        mTvExpressFee = view.findViewById(R.id.tv_act_create_bill_express_fee);
        mEtMoney = view.findViewById(R.id.et_act_create_bill_money);
        mRlBillMsg = view.findViewById(R.id.rl_act_create_bill_bill_msg);
        mLlBillMsg = view.findViewById(R.id.ll_act_create_bill_bill_msg);
        mTvBillType = view.findViewById(R.id.tv_act_create_bill_bill_type);
        mTvCompanyName = view.findViewById(R.id.tv_act_create_bill_company_name);
        mTvTaxpayerNum = view.findViewById(R.id.tv_act_create_bill_taxpayer_num);
        mTvAddress = view.findViewById(R.id.tv_act_create_bill_register_address);
        mTvPhone = view.findViewById(R.id.tv_act_create_bill_register_phone);
        mTvAccountBank = view.findViewById(R.id.tv_act_create_bill_bill_account_bank);
        mTvBankNum = view.findViewById(R.id.tv_act_create_bill_bill_bank_num);
        mTvChange = view.findViewById(R.id.tv_act_create_bill_change_bill);
        mTvContent = view.findViewById(R.id.tv_act_create_bill_bill_content);
        mRlDistributionMode = view.findViewById(R.id.rl_act_create_bill_bill_distribution_mode);
        mTvDistributionMode = view.findViewById(R.id.tv_act_create_bill_bill_distribution_mode);
        mRlDistributionMsg = view.findViewById(R.id.rl_act_create_bill_bill_distribution_msg);
        mTvDistributionMsg = view.findViewById(R.id.tv_act_create_bill_bill_distribution_msg);
        mTvTotalExpressFee = view.findViewById(R.id.tv_act_create_bill_bill_need_express_fee);
        mEtRemark = view.findViewById(R.id.et_act_create_bill_remark);
        mTvRemarkNum = view.findViewById(R.id.tv_act_create_bill_remark_num);
        mRlType = view.findViewById(R.id.rl_act_create_bill_type);
        mRlCompanyName = view.findViewById(R.id.rl_act_create_bill_company_name);
        mRlTaxpayerNum = view.findViewById(R.id.rl_act_create_bill_taxpayer_num);
        mRlRegisterAddress = view.findViewById(R.id.rl_act_create_bill_register_address);
        mRlRegisterPhone = view.findViewById(R.id.rl_act_create_bill_register_phone);
        mRlAccountBank = view.findViewById(R.id.rl_act_create_bill_account_bank);
        mRlBankNum = view.findViewById(R.id.rl_act_create_bill_bank_num);
        mRlTitle = view.findViewById(R.id.rl_act_create_bill_title);
        mTvBillTitle = view.findViewById(R.id.tv_act_create_bill_bill_title);
        mPayDialog = new ConfirmPayDialog(this, R.style.NoFrameDialogTheme);

        setCurActivity(this);

        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("新建发票");
        mTvEnd.setText("开票记录");
        mTvEnd.setVisibility(View.VISIBLE);
        // Binds the payment helper to mHandler so that its results come back on the main thread as
        // messages.
        mAliPayUtil = new AliPayUtil(mHandler, this);
        // Both requests run independently, so their replies may arrive in either order.
        getBillCurBalance();
        getExpressFee();
    }

    /**
     * Uses the cached fee JSON when present. Otherwise getFee fetches it, stores it and calls back
     * here, so the second pass reads the cache. A cached value that fails to parse leaves both fee
     * labels unchanged and makes no request.
     */
    private void getExpressFee() {
        String fee = (String) SPUtil.getParam(this, "fee", "");
        if (!TextUtils.isEmpty(fee)) {
            FeeBean feeBean = GsonUtil.parseBeanWithGson(fee, FeeBean.class);
            if (feeBean != null) {
                // The amount is cast to int, so 12.8 shows as "12". getCreateBillMsg later parses
                // this label, so the truncated value is the ShippingFee that gets sent.
                mTvTotalExpressFee.setText((int) feeBean.ExpressAmount + "");
                mTvExpressFee.setText((int) feeBean.ExpressAmount + "");
            }
        } else {
            getFee();
        }
    }

    private void getFee() {
        String url = "http://billing.example:30006/api/v1/BaseData/GetCostsSetting";
        mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // Stores the raw body unparsed; parsing happens on re-entry into getExpressFee.
                SPUtil.setParam(CreateBillActivity.this, "fee", response.body());
                getExpressFee();
            }
        });
    }

    private void getBillCurBalance() {
        String url = "http://billing.example:30006/api/v1/Billing/GetCurrentBalance";
        mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // Treats the body as a bare number string, e.g. "1500.5" gives the hint text and
                // mMaxMoney = 1500.5.
                mEtMoney.setHint("可开票额度" + response.body() + "元");
                mMaxMoney = Double.parseDouble(response.body());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The Alipay flag is only cleared here. The WeChat flag is cleared before showing "payment
        // complete" and opening the list, so a later resume does not repeat that.
        if (Constant.isAliPay) {
            Constant.isAliPay = false;
        }
        if (Constant.isWeChatPay) {
            Constant.isWeChatPay = false;
            ToastUtil.showToast(this,"支付完成");
            BillListActivity.actionStart(this);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvEnd.setOnClickListener(this);
        mTvChange.setOnClickListener(this);
        mRlBillMsg.setOnClickListener(this);
        mRlDistributionMsg.setOnClickListener(this);
        mBtnPay.setOnClickListener(this);

        // Shows the remark length out of 45 and toasts when it reaches exactly 45. The watcher
        // itself blocks no input.
        mEtRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mTvRemarkNum.setText(s.length() + "/" + 45);
                if (s.length() == 45) {
                    ToastUtil.showToast(CreateBillActivity.this, "最多只能输入45个字");
                }
            }
        });

        // Clamps the amount to mMaxMoney as the user types. Empty text counts as 0 and does
        // nothing, and unparsable text such as "." returns silently.
        mEtMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                double input;
                try {
                    input = editable.length() > 0 ? Double.parseDouble(editable.toString().trim()) : 0;
                } catch (NumberFormatException e) {
                    return;
                }
                if (editable.length() > 0 && input > mMaxMoney) {
                    ToastUtil.showToast(CreateBillActivity.this, "不能大于可开票金额");
                    // Writes the Double form, e.g. 1500 becomes "1500.0". This re-triggers the
                    // watcher, but the new value no longer exceeds the maximum, so it stops there.
                    mEtMoney.setText(mMaxMoney + "");
                }
            }

        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Checks run in order: empty or unparsable text (treated as 0) fails the 400 minimum,
            // then the balance cap, and only then submits. With mMaxMoney below 400, no amount can
            // pass.
            case R.id.btn_act_create_bill_pay:
                if (!TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
                    double money;
                    try {
                        money = Double.parseDouble(mEtMoney.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        money = 0;
                    }
                    if (money < 400) {
                        ToastUtil.showToast(this, "开票金额最低400元起");
                    } else if (money > mMaxMoney) {
                        ToastUtil.showToast(this, "不能大于可开票金额");
                    } else {
                        getCreateBillMsg();
                    }
                } else {
                    ToastUtil.showToast(this, "开票金额最低400元起");
                }
                break;
            case R.id.tv_title_end:
                BillListActivity.actionStart(this);
                break;
            case R.id.tv_act_create_bill_change_bill:
                // Both the change link and the details row open the same picker under the same
                // request code.
                startActivityForResult(new Intent(this, BillMsgActivity.class), BILL_MSG_REQUEST_CODE);
                break;
            case R.id.rl_act_create_bill_bill_msg:
                startActivityForResult(new Intent(this, BillMsgActivity.class), BILL_MSG_REQUEST_CODE);
                break;
            case R.id.rl_act_create_bill_bill_distribution_msg:
                Intent intent = new Intent(this, MyAddressActivity.class);
                // The flag is read by MyAddressActivity. A chosen address comes back under
                // ADDRESS_REQUEST_CODE with ADDRESS_RESULT_CODE.
                intent.putExtra("back_address", true);
                startActivityForResult(intent, ADDRESS_REQUEST_CODE);
                break;
            default:
                break;
        }
    }

    /**
     * Repeats the empty-amount check and requires invoice details. It then builds the POST body
     * from mBillBean, mAddressBean and the current label texts. On success it opens the invoice
     * list.
     */
    private void getCreateBillMsg() {
        if (TextUtils.isEmpty(mEtMoney.getText().toString().trim())) {
            ToastUtil.showToast(this, "请输入开票金额");
            return;
        }
        if (mBillBean == null) {
            ToastUtil.showToast(this, "请选择开票信息");
            return;
        }
        // mBodyMap is shared with the base class, so clearing it first keeps keys from earlier
        // requests out of this body.
        mBodyMap.clear();
        mBodyMap.put("InvoiceTitle", mBillBean.InvoiceTitle);
        mBodyMap.put("InvoiceContent", mTvContent.getText().toString().trim());
        mBodyMap.put("TaxNo", mBillBean.TaxNo);
        mBodyMap.put("TIN", mBillBean.TaxpayerNo);
        mBodyMap.put("Company", mBillBean.CompanyName);
        mBodyMap.put("CompanyAddress", mBillBean.Address);
        mBodyMap.put("Bank", mBillBean.BankName);
        mBodyMap.put("BankAccount", mBillBean.Accounts);
        mBodyMap.put("InvoiceType", mBillBean.InvoiceType);
        mBodyMap.put("Remark", mEtRemark.getText().toString().trim());
        mBodyMap.put("ShippingSupplier", mTvDistributionMode.getText().toString().trim());
        // Sends the formatted display string built in onActivityResult, not the separate address
        // fields.
        mBodyMap.put("ShippingAddress", mAddressBean == null ? "" : mTvDistributionMsg.getText().toString().trim());
        mBodyMap.put("ShippingFee", Double.parseDouble(mTvExpressFee.getText().toString().trim()));
        // By this point onClick has already checked that the amount is between 400 and mMaxMoney.
        mBodyMap.put("InvoiceAmount", Double.parseDouble(mEtMoney.getText().toString().trim()));
        mBodyMap.put("InvoiceTitleId", mBillBean.InvoiceTitleId);
        mBodyMap.put("CompanyTel", mBillBean.Phone);
        mBodyMap.put("UserPhone", mAddressBean == null ? "" : mAddressBean.PhoneNumber);
        mBodyMap.put("Recipients", mAddressBean == null ? "" : mAddressBean.Recipients);
        mBodyMap.put("ZipCode", mAddressBean == null ? "" : mAddressBean.ZipPostalCode);
        mBodyMap.put("Mail", mAddressBean == null ? "" : mAddressBean.Email);

        String url = "http://billing.example:30006/api/v1/Billing/AddBilling";
        mOkGoUtils.sendPostRequest(url, mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                CreateBillBean createBillBean = GsonUtil.parseBeanWithGson(response.body(), CreateBillBean.class);
                // A reply that does not parse, or one with Success false, shows the server's Msg,
                // or a generic failure text when Msg is absent.
                if (createBillBean == null || !createBillBean.Success) {
                    ToastUtil.showToast(CreateBillActivity.this, createBillBean == null || createBillBean.Msg == null ? "开票失败" : createBillBean.Msg.toString());
                    return;
                }
                BillListActivity.actionStart(CreateBillActivity.this);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch updates only when the child screen returns its matching result code. Any
        // other code leaves the current selection as it was.
        switch (requestCode) {
            case BILL_MSG_REQUEST_CODE:
                // For a general invoice, the title row is shown and the company detail rows are
                // hidden.
                if (BillMsgActivity.GEN_BILL_MSG_RESULT_CODE == resultCode) {
                    mBillBean = data.getParcelableExtra("bill_msg_result_data");
                    // mBillBean has already been overwritten here, so a null parcel leaves the old
                    // labels on screen but blocks submission.
                    if (mBillBean == null) {
                        return;
                    }
                    mRlBillMsg.setVisibility(View.GONE);
                    mLlBillMsg.setVisibility(View.VISIBLE);
                    mRlTitle.setVisibility(View.VISIBLE);
                    mRlCompanyName.setVisibility(View.GONE);
                    mRlRegisterAddress.setVisibility(View.GONE);
                    mRlRegisterPhone.setVisibility(View.GONE);
                    mRlAccountBank.setVisibility(View.GONE);
                    mRlBankNum.setVisibility(View.GONE);
                    mTvBillType.setText(TextUtils.isEmpty(mBillBean.InvoiceStr) ? "" : mBillBean.InvoiceStr);
                    mTvTaxpayerNum.setText(TextUtils.isEmpty(mBillBean.TaxpayerNo) ? "" : mBillBean.TaxpayerNo);
                    mTvBillTitle.setText(TextUtils.isEmpty(mBillBean.InvoiceTitle) ? "" : mBillBean.InvoiceTitle);
                } else if (BillMsgActivity.SPEC_BILL_MSG_RESULT_CODE == resultCode) {
                    mBillBean = data.getParcelableExtra("bill_msg_result_data");
                    if (mBillBean == null) {
                        return;
                    }
                    mRlBillMsg.setVisibility(View.GONE);
                    mRlTitle.setVisibility(View.GONE);
                    mLlBillMsg.setVisibility(View.VISIBLE);
                    mRlCompanyName.setVisibility(View.VISIBLE);
                    mRlRegisterAddress.setVisibility(View.VISIBLE);
                    mRlRegisterPhone.setVisibility(View.VISIBLE);
                    mRlAccountBank.setVisibility(View.VISIBLE);
                    mRlBankNum.setVisibility(View.VISIBLE);
                    mTvBillType.setText(TextUtils.isEmpty(mBillBean.InvoiceStr) ? "" : mBillBean.InvoiceStr);
                    // The invoice title fills the company name label in this layout.
                    mTvCompanyName.setText(TextUtils.isEmpty(mBillBean.InvoiceTitle) ? "" : mBillBean.InvoiceTitle);
                    mTvTaxpayerNum.setText(TextUtils.isEmpty(mBillBean.TaxpayerNo) ? "" : mBillBean.TaxpayerNo);
                    mTvAddress.setText(TextUtils.isEmpty(mBillBean.Address) ? "" : mBillBean.Address);
                    mTvPhone.setText(TextUtils.isEmpty(mBillBean.Phone) ? "" : mBillBean.Phone);
                    mTvAccountBank.setText(TextUtils.isEmpty(mBillBean.BankName) ? "" : mBillBean.BankName);
                    mTvBankNum.setText(TextUtils.isEmpty(mBillBean.Accounts) ? "" : mBillBean.Accounts);
                }
                break;
            case ADDRESS_REQUEST_CODE:
                if (MyAddressActivity.ADDRESS_RESULT_CODE == resultCode) {
                    // Example join: Recipients "R", PhoneNumber "123", ProvinceName "P", CityName
                    // "C", empty AreaName, Street "S", Address1 "A" gives "R,123,PC S A". An empty
                    // area or street still adds a space.
                    mAddressBean = data.getParcelableExtra("address_data");
                    if (mAddressBean != null) {
                        mTvDistributionMsg.setText((TextUtils.isEmpty(mAddressBean.Recipients) ? "" : (mAddressBean.Recipients + ",")) +
                                (TextUtils.isEmpty(mAddressBean.PhoneNumber) ? "" : (mAddressBean.PhoneNumber + ","))
                                + (TextUtils.isEmpty(mAddressBean.ProvinceName) ? "" : mAddressBean.ProvinceName)
                                + (TextUtils.isEmpty(mAddressBean.CityName) ? "" : mAddressBean.CityName)
                                + (TextUtils.isEmpty(mAddressBean.AreaName) ? " " : mAddressBean.AreaName)
                                + (TextUtils.isEmpty(mAddressBean.Street) ? " " : (mAddressBean.Street + " "))
                                + (TextUtils.isEmpty(mAddressBean.Address1) ? "" : mAddressBean.Address1));
                    }
                }
                break;
            default:
                break;
        }
    }
}
