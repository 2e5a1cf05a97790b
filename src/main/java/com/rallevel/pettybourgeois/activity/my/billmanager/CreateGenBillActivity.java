/*
 * Shows a form for the title and taxpayer number of an ordinary invoice and posts them to the
 * billing service, either as a new entry or as an edit of the entry passed in under the
 * "bill_msg_bean" extra. getContentView binds the views, initData pre-fills them from that
 * optional extra, and initListener adds watchers that cap field lengths and enable save only while
 * both fields hold non-blank text. A save tap goes through onClick to addGenBillInvoice, which
 * fills the shared body map and, on success, sets GEN_RESULT_CODE and closes the screen.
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
 * 新增普票信息
 */
public class CreateGenBillActivity extends TitleActivity {

    private EditText mEtInvoice;
    private EditText mEtTaxpayerNum;
    private SwitchButton mSbDefault;
    private Button mBtnSave;
    /**
     * Entry read from the "bill_msg_bean" extra, or null when none was given; it decides whether
     * the save carries an InvoiceTitleId.
     */
    private BillMsgListBean.ListBean mBean;

    /**
     * Reported through setResult after a successful save; a caller only receives it if it started
     * this screen for a result.
     */
    public static final int GEN_RESULT_CODE = 10;

    /**
     * Starts the screen without the "bill_msg_bean" extra, so the form opens empty and a save
     * creates a new entry.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, CreateGenBillActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_create_gen_bill, null);

        // The view fields are bound here, and initData and initListener use them, so this must run
        // before either.
        mEtInvoice = view.findViewById(R.id.et_act_create_gen_bill_invoice);
        mEtTaxpayerNum = view.findViewById(R.id.et_act_create_gen_bill_taxpayer_num);
        mSbDefault = view.findViewById(R.id.sb_act_create_gen_bill_default);
        mBtnSave = view.findViewById(R.id.btn_act_create_gen_bill_save);

        setCurActivity(this);

        return view;
    }

    @Override
    public void initData() {
        super.initData();

        mTvTitle.setText("新增普票信息");

        Intent intent = getIntent();
        // The extra is optional; when it is present the form becomes an edit of that entry, and
        // null or empty strings are shown as blank.
        BillMsgListBean.ListBean bean = intent.getParcelableExtra("bill_msg_bean");
        mBean = bean;
        if (bean != null) {
            mEtInvoice.setText(TextUtils.isEmpty(mBean.InvoiceTitle) ? "" : mBean.InvoiceTitle);
            mEtTaxpayerNum.setText(TextUtils.isEmpty(mBean.TaxpayerNo) ? "" : mBean.TaxpayerNo);
            mSbDefault.setChecked(mBean.IsDefalult);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // The activity itself handles the tap, so save clicks arrive in onClick.
        mBtnSave.setOnClickListener(this);

        mEtInvoice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed before it is measured, and it is rewritten only when it is
                // too long. For example, 30 characters of input become the first 25 of the trimmed
                // text, while a shorter title keeps its surrounding spaces.
                if (!TextUtils.isEmpty(s)) {
                    String trim = s.toString().trim();
                    if (!TextUtils.isEmpty(trim) && trim.length() > 25) {
                        trim = trim.substring(0, 25);
                        // setText fires this watcher again, but on that pass the text is exactly
                        // 25 characters, so it is not rewritten and the recursion stops;
                        // setSelection puts the cursor back at the end.
                        mEtInvoice.setText(trim);
                        mEtInvoice.setSelection(trim.length());
                    }
                }

                // Both fields are read instead of s, so editing one field re-checks the pair;
                // input made only of spaces counts as empty and keeps save disabled.
                String invoice = mEtInvoice.getText().toString().trim();
                String taxpayerNum = mEtTaxpayerNum.getText().toString().trim();
                if (!TextUtils.isEmpty(invoice) && !TextUtils.isEmpty(taxpayerNum)) {
                    mBtnSave.setEnabled(true);
                } else {
                    mBtnSave.setEnabled(false);
                }
            }
        });

        mEtTaxpayerNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works like the title watcher, but with a 20-character limit on the trimmed
                // taxpayer number.
                if (!TextUtils.isEmpty(s)) {
                    String trim = s.toString().trim();
                    if (!TextUtils.isEmpty(trim) && trim.length() > 20) {
                        trim = trim.substring(0, 20);
                        mEtTaxpayerNum.setText(trim);
                        mEtTaxpayerNum.setSelection(trim.length());
                    }
                }

                String invoice = mEtInvoice.getText().toString().trim();
                String taxpayerNum = mEtTaxpayerNum.getText().toString().trim();
                if (!TextUtils.isEmpty(invoice) && !TextUtils.isEmpty(taxpayerNum)) {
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
        if (v.getId() == R.id.btn_act_create_gen_bill_save) {
            // With no entry a new one is created; otherwise the entry's id is passed so the server
            // updates it.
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
        String invoice = mEtInvoice.getText().toString().trim();
        String taxpayerNum = mEtTaxpayerNum.getText().toString().trim();

        // The body map is shared, so clearing it first stops keys left from an earlier request,
        // such as InvoiceTitleId, from being sent again.
        mBodyMap.clear();
        mBodyMap.put("InvoiceType", 1); //  发票T型，1=普通发票，2=专业发票
        mBodyMap.put("InvoiceTitle", invoice); // 发票抬头
        mBodyMap.put("TaxpayerNo", taxpayerNum); // 纳税人识别号
        mBodyMap.put("IsDefalult", mSbDefault.isChecked()); // 是否设置为默认发票抬头
        // A null or empty id leaves the key out entirely, which is the create case.
        if (!TextUtils.isEmpty(invoiceTitleId))
            mBodyMap.put("InvoiceTitleId", invoiceTitleId);

        mOkGoUtils.sendPostRequest("http://www.invoice-api.example:30006/api/v1/Billing/AddInvoiceTitle", mBodyMap, new MyOkGoCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                // The screen is finished only from onSuccess, so on any other outcome it stays
                // open with the user's input.
                setResult(GEN_RESULT_CODE);
                finish();
            }
        });
    }
}
