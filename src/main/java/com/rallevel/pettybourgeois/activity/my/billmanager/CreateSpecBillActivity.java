/*
 * Shows a form for a special invoice, with company name, taxpayer number, address, phone, bank
 * name and account, and posts it to the billing service as a new entry or as an edit of the entry
 * passed in under "bill_msg_bean". getContentView binds the six text fields, the default switch
 * and the save button, and initData pre-fills them when the extra is present. A single watcher
 * factory attaches the same check to every field, so save is enabled only while all six hold
 * non-blank text. A save tap builds the request body from the fields; on success the screen sets
 * SPEC_RESULT_CODE and finishes.
 */
package com.rallevel.pettybourgeois.activity.my.billmanager;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lzy.okgo.model.Response;
import com.suke.widget.SwitchButton;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.BillMsgListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;

/**
 * 创建专票信息
 */
public class CreateSpecBillActivity extends TitleActivity {

    private EditText mEtCompanyName;
    private EditText mEtTaxpayerNum;
    private EditText mEtAddress;
    private EditText mEtPhone;
    private EditText mEtBankName;
    private EditText mEtBankNum;
    private SwitchButton mSbDefault;
    private Button mBtnSave;
    /**
     * Null unless the "bill_msg_bean" extra was supplied; when set, its InvoiceTitleId turns the
     * save into an update.
     */
    private BillMsgListBean.ListBean mBean;

    /**
     * Differs from the ordinary-invoice screen's code of 10, so a caller waiting for a result can
     * tell which form was saved.
     */
    public static final int SPEC_RESULT_CODE = 11;

    /**
     * Opens the form with no extra, so it starts empty and saving creates a new entry.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CreateSpecBillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_create_spec_bill, null);

        mEtCompanyName = view.findViewById(R.id.et_act_create_spec_bill_company_name);
        mEtTaxpayerNum = view.findViewById(R.id.et_act_create_spec_bill_taxpayer_num);
        mEtAddress = view.findViewById(R.id.et_act_create_spec_bill_company_address);
        mEtPhone = view.findViewById(R.id.et_act_create_spec_bill_company_phone);
        mEtBankName = view.findViewById(R.id.et_act_create_spec_bill_bank_name);
        mEtBankNum = view.findViewById(R.id.et_act_create_spec_bill_bank_num);
        mSbDefault = view.findViewById(R.id.sb_act_create_spec_bill_default);
        mBtnSave = view.findViewById(R.id.btn_act_create_spec_bill_save);

        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        mTvTitle.setText("新增专票信息");

        Intent intent = getIntent();
        // Each field from the extra is copied in, and a null or empty value becomes a blank field.
        BillMsgListBean.ListBean bean = intent.getParcelableExtra("bill_msg_bean");
        mBean = bean;
        if (bean != null) {
            mEtCompanyName.setText(TextUtils.isEmpty(mBean.CompanyName) ? "" : mBean.CompanyName);
            mEtTaxpayerNum.setText(TextUtils.isEmpty(mBean.TaxpayerNo) ? "" : mBean.TaxpayerNo);
            mEtAddress.setText(TextUtils.isEmpty(mBean.Address) ? "" : mBean.Address);
            mEtPhone.setText(TextUtils.isEmpty(mBean.Phone) ? "" : mBean.Phone);
            mEtBankName.setText(TextUtils.isEmpty(mBean.BankName) ? "" : mBean.BankName);
            mEtBankNum.setText(TextUtils.isEmpty(mBean.Accounts) ? "" : mBean.Accounts);
            mSbDefault.setChecked(mBean.IsDefalult);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        mBtnSave.setOnClickListener(this);

        // Each field gets its own watcher, but every watcher checks all six fields, so typing in
        // any one of them re-evaluates the save button.
        initEditTextChangeListener(mEtCompanyName);
        initEditTextChangeListener(mEtTaxpayerNum);
        initEditTextChangeListener(mEtAddress);
        initEditTextChangeListener(mEtPhone);
        initEditTextChangeListener(mEtBankName);
        initEditTextChangeListener(mEtBankNum);

    }

    /**
     * Unlike the ordinary-invoice screen, no length limit is applied here; the watcher only
     * toggles the button.
     */
    private void initEditTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Values are trimmed, so a field holding only spaces counts as empty and keeps
                // save disabled.
                String companyName = mEtCompanyName.getText().toString().trim();
                String taxpayerNum = mEtTaxpayerNum.getText().toString().trim();
                String address = mEtAddress.getText().toString().trim();
                String phone = mEtPhone.getText().toString().trim();
                String bankName = mEtBankName.getText().toString().trim();
                String bankNum = mEtBankNum.getText().toString().trim();
                if (!TextUtils.isEmpty(companyName) &&
                        !TextUtils.isEmpty(taxpayerNum) &&
                        !TextUtils.isEmpty(address) &&
                        !TextUtils.isEmpty(phone) &&
                        !TextUtils.isEmpty(bankName) &&
                        !TextUtils.isEmpty(bankNum)) {
                    mBtnSave.setEnabled(true);
                } else {
                    mBtnSave.setEnabled(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // 保存
        if (v.getId() == R.id.btn_act_create_spec_bill_save) {
            // A missing entry means create; otherwise the entry's id is sent so it is updated.
            if (mBean == null) {
                addGenBillInvoice(null);
            } else {
                addGenBillInvoice(mBean.InvoiceTitleId);
            }
        }
    }

    /**
     * 修改或者新增
     *
     */
    private void addGenBillInvoice(String invoiceTitleId) {
        String companyName = mEtCompanyName.getText().toString().trim();
        String taxpayerNum = mEtTaxpayerNum.getText().toString().trim();
        String address = mEtAddress.getText().toString().trim();
        String phone = mEtPhone.getText().toString().trim();
        String bankName = mEtBankName.getText().toString().trim();
        String bankNum = mEtBankNum.getText().toString().trim();

        // Clearing the shared body map first stops keys from an earlier request, such as
        // InvoiceTitleId, from being sent again.
        mBodyMap.clear();
        mBodyMap.put("CompanyName", companyName);
        mBodyMap.put("Address", address);
        mBodyMap.put("Phone", phone);
        mBodyMap.put("BankName", bankName);
        mBodyMap.put("Accounts", bankNum);
        mBodyMap.put("InvoiceType", 2); // 发票T型，1=普通发票，2=专业发票
        // The company name is sent twice, as CompanyName and as InvoiceTitle, so the title of a
        // special invoice always equals the company name.
        mBodyMap.put("InvoiceTitle", companyName); // 发票抬头
        mBodyMap.put("TaxpayerNo", taxpayerNum); // 纳税人识别号
        mBodyMap.put("IsDefalult", mSbDefault.isChecked()); // 是否设置为默认发票抬头
        // A null or empty id leaves the key out, which the server receives as a create.
        if (!TextUtils.isEmpty(invoiceTitleId))
            mBodyMap.put("InvoiceTitleId", invoiceTitleId);

        mOkGoUtils.sendPostRequest("http://www.invoice-api.example:30006/api/v1/Billing/AddInvoiceTitle", mBodyMap, new MyOkGoCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The result is set before finish so that it reaches a caller that started this
                // screen for a result; on any other outcome the form stays open.
                setResult(SPEC_RESULT_CODE);
                finish();
            }
        });
    }
}
