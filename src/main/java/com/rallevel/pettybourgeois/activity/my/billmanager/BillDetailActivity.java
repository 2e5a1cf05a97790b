/*
 * Shows one invoice from billing. actionStart puts the bill id in an extra; initData reads it and
 * requests GetBillingInvoiceDetail with the id appended to the path. The success callback parses
 * the body into a BillDetailBean and fills the text views, showing null or empty text fields as
 * empty strings and formatting the two amounts with PriceUtil.formatMoneyNumber. InvoiceType then
 * shapes the company section: type 1 shows the invoice title and hides the address, phone, bank
 * name and bank account rows. Type 2 fills those rows from the company fields, and any other value
 * leaves them as the layout inflated them.
 */
package com.rallevel.pettybourgeois.activity.my.billmanager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.BillDetailBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;

/**
 * 账单管理 详情
 */
public class BillDetailActivity extends TitleActivity {

    private static final String BILL_ID = "bill_id";
    /**
     * Row containers are looked up so that whole rows can be hidden for a type 1 invoice; the text
     * views inside them are the mTv fields below.
     */
    private LinearLayout mRlType;
    private LinearLayout mRlCompanyName;
    private LinearLayout mRlTaxNum;
    private LinearLayout mRlCompanyAddress;
    private LinearLayout mRlCompanyPhone;
    private LinearLayout mRlBankName;
    private LinearLayout mRlBankNum;
    private LinearLayout mRlContent;
    private TextView mTvMoney;
    private TextView mTvType;
    private TextView mTvCompany;
    private TextView mTvCompanyName;
    private TextView mTvTaxNum;
    private TextView mTvCompanyAddress;
    private TextView mTvCompanyPhone;
    private TextView mTvBankName;
    private TextView mTvBankNum;
    private TextView mTvContent;
    private TextView mTvExpressType;
    private TextView mTvRecipientsName;
    private TextView mTvRecipientsPhone;
    private TextView mTvRecipientsAddress;
    private TextView mTvState;
    private TextView mTvExpressNum;
    private TextView mTvExpressMoney;
    private TextView mTvRemark;

    /**
     * The id is passed as a String and appended to the request path unchanged.
     */
    public static void actionStart(Context context, String billId) {
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra(BILL_ID, billId);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_bill_detail, null);

        mTvMoney = view.findViewById(R.id.tv_act_bill_detail_money);
        mTvType = view.findViewById(R.id.tv_act_bill_detail_type);
        mTvCompany = view.findViewById(R.id.tv_act_bill_detail_company);
        mTvCompanyName = view.findViewById(R.id.tv_act_bill_detail_company_name);
        mTvTaxNum = view.findViewById(R.id.tv_act_bill_detail_tax_num);
        mTvCompanyAddress = view.findViewById(R.id.tv_act_bill_detail_company_address);
        mTvCompanyPhone = view.findViewById(R.id.tv_act_bill_detail_company_phone);
        mTvBankName = view.findViewById(R.id.tv_act_bill_detail_bank_name);
        mTvBankNum = view.findViewById(R.id.tv_act_bill_detail_bank_num);
        mTvContent = view.findViewById(R.id.tv_act_bill_detail_content);
        mTvExpressType = view.findViewById(R.id.tv_act_bill_detail_express_type);
        mTvRecipientsName = view.findViewById(R.id.tv_act_bill_detail_recipients_name);
        mTvRecipientsPhone = view.findViewById(R.id.tv_act_bill_detail_recipients_phone);
        mTvRecipientsAddress = view.findViewById(R.id.tv_act_bill_detail_recipients_address);
        mTvState = view.findViewById(R.id.tv_act_bill_detail_state);
        mTvExpressNum = view.findViewById(R.id.tv_act_bill_detail_express_num);
        mTvExpressMoney = view.findViewById(R.id.tv_act_bill_detail_express_money);
        mTvRemark = view.findViewById(R.id.tv_act_bill_detail_remark);

        mRlType = view.findViewById(R.id.rl_act_bill_detail_type);
        mRlCompanyName = view.findViewById(R.id.rl_act_bill_detail_company_name);
        mRlTaxNum = view.findViewById(R.id.rl_act_bill_detail_tax_num);
        mRlCompanyAddress = view.findViewById(R.id.rl_act_bill_detail_company_address);
        mRlCompanyPhone = view.findViewById(R.id.rl_act_bill_detail_company_phone);
        mRlBankName = view.findViewById(R.id.rl_act_bill_detail_bank_name);
        mRlBankNum = view.findViewById(R.id.rl_act_bill_detail_bank_num);
        mRlContent = view.findViewById(R.id.rl_act_bill_detail_content);

        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("开票详情");

        // If the activity was started without the extra, billId is null, and string concatenation
        // turns the path suffix into the text null.
        String billId = getIntent().getStringExtra(BILL_ID);
        getBillDetail(billId);
    }

    private void getBillDetail(String billId) {
        mOkGoUtils.sendGetRequestUseHead("http://api.shop.example:30006/api/v1/Billing/GetBillingInvoiceDetail/" + billId, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BillDetailBean bean = GsonUtil.parseBeanWithGson(response.body(), BillDetailBean.class);
                // When the parsed bean is null no view is touched, so the layout's own texts stay
                // on screen.
                if (bean != null) {
                    mTvMoney.setText(PriceUtil.formatMoneyNumber(bean.InvoiceAmount));
                    // TextUtils.isEmpty is true for both null and "", so each text below falls
                    // back to an empty string rather than passing null to setText.
                    mTvType.setText(TextUtils.isEmpty(bean.InvoiceTypeStr) ? "" : bean.InvoiceTypeStr);
                    // The tax number row is filled for every invoice type, not only for company
                    // invoices.
                    mTvTaxNum.setText(TextUtils.isEmpty(bean.TIN) ? "" : bean.TIN);
                    mTvContent.setText(TextUtils.isEmpty(bean.InvoiceContent) ? "" : bean.InvoiceContent);
                    mTvExpressType.setText(TextUtils.isEmpty(bean.ShippingSupplier) ? "" : bean.ShippingSupplier);
                    mTvRecipientsName.setText(TextUtils.isEmpty(bean.Recipients) ? "" : bean.Recipients);
                    mTvRecipientsPhone.setText(TextUtils.isEmpty(bean.UserPhone) ? "" : bean.UserPhone);
                    mTvRecipientsAddress.setText(TextUtils.isEmpty(bean.ShippingAddress) ? "" : bean.ShippingAddress);
                    mTvState.setText(TextUtils.isEmpty(bean.InvoiceStatusStr) ? "" : bean.InvoiceStatusStr);
                    mTvExpressNum.setText(TextUtils.isEmpty(bean.ShippingNo) ? "" : bean.ShippingNo);
                    // Unlike the invoice amount, the shipping amount gets the 元 (yuan) suffix
                    // appended after formatting.
                    mTvExpressMoney.setText(PriceUtil.formatMoneyNumber(bean.ShippingAmount) + "元");
                    mTvRemark.setText(TextUtils.isEmpty(bean.Remark) ? "" : bean.Remark);

                    // Type 1 reuses the company-name row for the invoice title, relabelling it
                    // 发票抬头 (invoice title), and hides the four rows that only a company invoice
                    // fills.
                    if (bean.InvoiceType == 1) {
                        mTvCompany.setText("发票抬头");
                        mTvCompanyName.setText(TextUtils.isEmpty(bean.InvoiceTitle) ? "" : bean.InvoiceTitle);
                        mRlCompanyAddress.setVisibility(View.GONE);
                        mRlCompanyPhone.setVisibility(View.GONE);
                        mRlBankName.setVisibility(View.GONE);
                        mRlBankNum.setVisibility(View.GONE);
                    } else if (bean.InvoiceType == 2) {
                        mTvCompanyName.setText(TextUtils.isEmpty(bean.Company) ? "" : bean.Company);
                        mTvCompanyAddress.setText(TextUtils.isEmpty(bean.CompanyAddress) ? "" : bean.CompanyAddress);
                        mTvCompanyPhone.setText(TextUtils.isEmpty(bean.CompanyTel) ? "" : bean.CompanyTel);
                        mTvBankName.setText(TextUtils.isEmpty(bean.Bank) ? "" : bean.Bank);
                        mTvBankNum.setText(TextUtils.isEmpty(bean.BankAccount) ? "" : bean.BankAccount);
                    }
                }
            }
        });
    }
}
