/*
 * Collects the tax details of one order, identified by eid, and saves them before moving on to a
 * screen chosen by report type. The details are property ownership, whether the property has been
 * held two years, house use, appraisal purpose and, for some purposes, the loan bank and the
 * original registered price. initData fetches the purchased report flags. Those flags decide the
 * defaults set by setDefaultInfor and whether getTaxInFor loads stored values, which setDataInfor
 * then shows and locks. checkPlace re-runs after every edit to enable the confirm button, and
 * upLoad repeats the same checks with messages before posting. The fields purposeCode,
 * propertyRight, bank and bankCode are shared by all these paths and by the picker results handled
 * in onActivityResult.
 */
package com.rallevel.pettybourgeois.activity.assess.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.first.BuyFirstAssessReportActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.BuyForecastActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderConfirmActivity;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.InquiryInfoModel;
import com.rallevel.pettybourgeois.bean.PurchasedReportTypeBean;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.enums.AssessPurposeEnum;
import com.rallevel.pettybourgeois.util.enums.PropertyEnum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InquiryInfoSupActivity extends NewBaseActivity {
    /**
     * Intent extra keys: actionAcitivity writes EID, ORDERTYPE and REPORTTYPE, and initData reads
     * the same keys back.
     */
    public static final String EID = "eid";
    public static final String ORDERTYPE = "ordertype";
    public static final String PROPERTYRIGHT = "propertyright";
    public static final String PURPOSE = "purpose";
    public static final String REPORTTYPE = "reportType";
    /**
     * Request codes for the picker screens, matched in onActivityResult; they must stay distinct
     * from each other and from 20, which onActivityResult treats as the signal to finish this
     * screen.
     */
    private final int REQUEST_PROPERTY = 1;
    private final int REQUEST_BANK = 2;
    public static final int REQUEST_PROPERTY_TYPE = 3;

    TextView tvTipProperty;
    RadioGroup rgProperty;
    RadioButton rbCompany;
    RadioButton rbPerson;

    TextView tvTipInquiryPurpose;
    TextView tvInquiryPurpose;

    TextView tvTipBank;
    TextView tvBank;


    TextView tvTipOriginalCost;
    TextView tvOriginalCost;
    TextView tvOriginalCostYuan;

    TextView tvTipBuyYear;
    RadioGroup rgBuyYear;
    RadioButton rbHaveEnoughTwoYear;
    RadioButton rbNoEnoughTwoYear;

    Button btSure;
    View viewLine4;
    View viewLine1;
    View viewLine2;
    View viewLine3;
    TextView tvTipHouseType;
    TextView tvHouseType;
    ScrollView sc;
    /**
     * Server flags (IsRGPrice, IsAPrice, IsPrint) read once in getPurchasedReportType to pick
     * defaults and decide whether stored tax info is loaded.
     */
    private PurchasedReportTypeBean mPurchasedReportTypeBean;

    private String eid;
    private int orderType;//订单类型
    private int reportType;//报告类型
    private Context mContext;
    /**
     * 0 means no purpose chosen, and checkPlace and upLoad refuse to continue while it is 0; it is
     * set by defaults, by server data or by the purpose picker.
     */
    private int purposeCode = 0;//评估目的
    private int propertyYear = 0;//已购商品房产权年限是否满2年   1满两年，0不满2年
    @Deprecated
    private int houseTypeId = 0;//房屋用途

    private InquiryInfoModel inquiryInfoModel;
    private List<String> propertyList = new ArrayList<>();

    private List<String> houseTypeList = new ArrayList<>();

    /**
     * Code of the chosen bank; it is written only by setDataInfor and the bank picker, and upLoad
     * sends it only for bank-and-price purposes.
     */
    private int bankCode;

    /**
     * 0 means no ownership; checkPlace and upLoad overwrite it from the radio buttons, but it
     * keeps its previous value when neither button is checked.
     */
    private int propertyRight;

    /**
     * Bank name as last read from tvBank by checkPlace or set by the bank picker; upLoad reads
     * this field rather than the view, so it depends on checkPlace having run after the last
     * change.
     */
    private String bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, so the focused input
        // stays visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_inquiry_info_sup);
        mContext = this;
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Starts this screen with request code 20; the caller gets RESULT_OK from it only after a
     * successful save and a RESULT_OK from whatever screen was opened next.
     */
    public static void actionAcitivity(Activity activity, String eid, int orderType, int reportType) {
        Intent intent = new Intent(activity, InquiryInfoSupActivity.class);
        intent.putExtra(EID, eid);
        intent.putExtra(ORDERTYPE, orderType);
        intent.putExtra(REPORTTYPE, reportType);
        activity.startActivityForResult(intent, 20);
    }

    private void initView() {
        setTitleText("税费信息");
        mTvEnd.setVisibility(View.GONE);
        // Preselects "not two years" so the year check in checkPlace passes until the server or
        // the user changes it.
        rgBuyYear.check(R.id.rb_no_enough_two_year);
    }

    private void initData() {
        Intent intent = getIntent();
        eid = intent.getStringExtra(EID);
        orderType = intent.getIntExtra(ORDERTYPE, 0);
        reportType = intent.getIntExtra(REPORTTYPE, 0);

        // One watcher is shared by four text views; each edit re-runs checkPlace, which also
        // refreshes propertyRight and bank as a side effect.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                btSure.setEnabled(checkPlace());
            }
        };
        tvHouseType.addTextChangedListener(textWatcher);
        tvBank.addTextChangedListener(textWatcher);
        tvInquiryPurpose.addTextChangedListener(textWatcher);
        tvOriginalCost.addTextChangedListener(textWatcher);

        // rgBuyYear needs no listener because initView always leaves one of its buttons checked.
        rgProperty.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                btSure.setEnabled(checkPlace());
            }
        });
        // Runs after the listeners are attached, so the values written by the response re-evaluate
        // the confirm button through them.
        getPurchasedReportType();

    }

    /**
     * An empty body or a failed parse leaves the form as the layout and initView set it. With
     * IsRGPrice, defaults are set and stored info is always loaded; otherwise it is loaded only
     * when IsAPrice or IsPrint is true.
     */
    private void getPurchasedReportType() {
        mOkGoUtils.sendGetRequestUseHeadNoLoading("http://api.example:30006/api/v1/Order/GetPurchasedReportType/" + eid, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    mPurchasedReportTypeBean = GsonUtil.parseBeanWithGson(response.body(), PurchasedReportTypeBean.class);
                    if (mPurchasedReportTypeBean != null) {
                        if (mPurchasedReportTypeBean.Data.IsRGPrice) {
                            setDefaultInfor(true);
                            getTaxInFor(true);
                        } else {
                            setDefaultInfor(false);
                            if (mPurchasedReportTypeBean.Data.IsAPrice || mPurchasedReportTypeBean.Data.IsPrint) {
                                getTaxInFor(false);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置默认信息
     */
    private void setDefaultInfor(boolean isRgPrice) {
        // Both branches preset the mortgage purpose and "not two years"; only the non-RG branch
        // also presets personal ownership and the house use text.
        if (isRgPrice) {
            tvInquiryPurpose.setText("二手楼按揭贷款");
            purposeCode = (int) AssessPurposeEnum.SECOND_HAND_BUILDING_MORTGAGE_LOAN.codeName;
            rbNoEnoughTwoYear.setChecked(true);

            // Report type 3 clears the preset purpose, so the user must choose one before
            // checkPlace can pass.
            if (reportType == 3) {
                purposeCode = 0;
                tvInquiryPurpose.setText("");
            }
        } else {
            rbPerson.setChecked(true);
            rbNoEnoughTwoYear.setChecked(true);
            tvHouseType.setText("住宅");
            tvInquiryPurpose.setText("二手楼按揭贷款");
            purposeCode = (int) AssessPurposeEnum.SECOND_HAND_BUILDING_MORTGAGE_LOAN.codeName;
            if (reportType == 3) {
                // The order matters here. rbPerson.setChecked above fires the listener and stores
                // the PERSON code in propertyRight, and clearCheck fires it again with no button
                // checked, which keeps that code. Only the reset that follows brings propertyRight
                // back to 0.
                rgProperty.clearCheck();
                purposeCode = 0;
                propertyRight = 0;
                tvInquiryPurpose.setText("");
            }
        }
    }

    /**
     * 获取信息
     */
    private void getTaxInFor(final boolean isRGPrice) {
        // isRGPrice is final so the callback can pass it on; setDataInfor is called even when
        // parsing yields null and then does nothing.
        String GET_TAX_INFO = "http://api.example:30006/api/v1/Order/GetTaxInfo?EId=" + eid;
        mOkGoUtils.sendPostRequest(GET_TAX_INFO, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                inquiryInfoModel = GsonUtil.parseBeanWithGson(response.body(), InquiryInfoModel.class);
                setDataInfor(isRGPrice);
            }
        });

    }

    /**
     * 显示数据
     */
    private void setDataInfor(boolean isRGPrice) {
        // Each value the server supplies is shown and its control disabled, so the user cannot
        // change it; missing values leave the control editable. Ownership and house use are
        // applied in both modes, while in RG mode the remaining server values are ignored and all
        // of those controls stay editable.
        if (inquiryInfoModel != null) {
            propertyRight = inquiryInfoModel.getPropertyRight();
            if (propertyRight == PropertyEnum.COMPANY.code) {
                rbCompany.setChecked(true);
                rbPerson.setEnabled(false);
                rbCompany.setEnabled(false);
            } else if (propertyRight == PropertyEnum.PERSON.code) {
                rbPerson.setChecked(true);
                rbPerson.setEnabled(false);
                rbCompany.setEnabled(false);
            } else {
                rbPerson.setEnabled(true);
                rbCompany.setEnabled(true);
            }

            if (!TextUtils.isEmpty(inquiryInfoModel.getPurposeStr())) {
                tvHouseType.setEnabled(false);
                houseTypeId = inquiryInfoModel.getPurpose();
                tvHouseType.setText(inquiryInfoModel.getPurposeStr() + "");
            } else {
                tvHouseType.setEnabled(true);
            }
            if (!isRGPrice) {
                // Null means the server has no answer; 1 checks "have two years" and any other
                // value checks "not two years", both locked.
                if (inquiryInfoModel.getOverTwoYear() != null) {
                    rbHaveEnoughTwoYear.setEnabled(false);
                    rbNoEnoughTwoYear.setEnabled(false);
                    if (inquiryInfoModel.getOverTwoYear() == 1) {
                        rbHaveEnoughTwoYear.setChecked(true);
                    } else {
                        rbNoEnoughTwoYear.setChecked(true);
                    }
                } else {
                    rbHaveEnoughTwoYear.setEnabled(true);
                    rbNoEnoughTwoYear.setEnabled(true);
                }

                if (!TextUtils.isEmpty(inquiryInfoModel.getAppraisalPurposeStr())) {
                    tvInquiryPurpose.setEnabled(false);
                    purposeCode = inquiryInfoModel.getAppraisalPurpose();
                    tvInquiryPurpose.setText(inquiryInfoModel.getAppraisalPurposeStr() + "");
                } else {
                    tvInquiryPurpose.setEnabled(true);
                }

                String loanBankName = inquiryInfoModel.getLoanBankName();
                if (!TextUtils.isEmpty(loanBankName)) {
                    tvBank.setText(loanBankName + "");
                    bankCode = inquiryInfoModel.getLoanBank();
                    tvBank.setEnabled(false);
                } else {
                    tvBank.setEnabled(true);
                }

                double originalValue = inquiryInfoModel.getOriginalValue();
                // A value of 0 counts as not provided; for example 1234.5 is shown formatted by
                // PriceUtil.format2FloatNumber and locked.
                if (originalValue != 0) {
                    tvOriginalCost.setText(PriceUtil.format2FloatNumber(originalValue));
                    tvOriginalCost.setEnabled(false);
                } else {
                    tvOriginalCost.setEnabled(true);
                }
            } else {
                rbHaveEnoughTwoYear.setEnabled(true);
                rbNoEnoughTwoYear.setEnabled(true);
                tvInquiryPurpose.setEnabled(true);
                tvBank.setEnabled(true);
                tvOriginalCost.setEnabled(true);
            }

            // Besides setting the button, this copies tvBank's text into bank, which upLoad later
            // sends.
            btSure.setEnabled(checkPlace());
        }
    }

    /**
     * 判断空
     */
    private boolean checkPlace() {

        // Returns true only when ownership, year, house use and purpose are set, plus bank and
        // original cost when showBankAndPrice(purposeCode) holds. For example, purposeCode
        // 40005001 with an empty bank gives false, while any other non-zero purpose ignores bank
        // and cost. It writes propertyRight and bank as side effects.
        if (rbPerson.isChecked()) {
            propertyRight = (int) PropertyEnum.PERSON.code;
        } else if (rbCompany.isChecked()) {
            propertyRight = (int) PropertyEnum.COMPANY.code;
        }
        if (propertyRight == 0) {
            return false;
        }
        // This local shadows the field and is derived only from the radio buttons; -1 means
        // neither is checked.
        int propertyYear = -1;
        if (rbNoEnoughTwoYear.isChecked()) {
            propertyYear = 0;
        } else if (rbHaveEnoughTwoYear.isChecked()) {
            propertyYear = 1;
        }
        if (propertyYear == -1) {
            return false;
        }
        if (TextUtils.isEmpty(tvHouseType.getText())) {
            return false;
        }
        if (purposeCode == 0) {
            return false;
        }
        bank = tvBank.getText().toString().trim();
        if (showBankAndPrice(purposeCode)) {
            if (TextUtils.isEmpty(bank)) {
                return false;
            }
            if (TextUtils.isEmpty(tvOriginalCost.getText())) {
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isNeedInput() {
        return true;
    }

    /**
     * Routes clicks from the confirm button, the three picker fields and the year buttons.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_sure:
                upLoad();
                break;
            case R.id.tv_inquiry_purpose:
                InquiryInfoListActivity.actionActivity(mContext, 1, REQUEST_PROPERTY);
                break;
            case R.id.tv_bank:
                InquiryInfoListActivity.actionActivity(mContext, 2, REQUEST_BANK);
                break;
            case R.id.tv_house_type:
                // The house use list is built once from the cached code_list, keeping names whose
                // Type is 30001. If the cache is empty the picker opens with an empty array and
                // the next click tries again.
                if (houseTypeList.size() == 0) {
                    String code_list = (String) SPUtil.getParam(this, "code_list", "");
                    if (!TextUtils.isEmpty(code_list)) {
                        TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(code_list, TypeCodeListBean.class);
                        for (final TypeCodeListBean.DataBean da : typeCodeListBean.Data) {
                            if (da.Type == 30001) {
                                houseTypeList.add(da.Name);
                            }
                        }
                    }
                }
                PropertyTypeActivity.actionActivity(mContext, houseTypeList.toArray(new String[houseTypeList.size()]), REQUEST_PROPERTY_TYPE);
                break;
            case R.id.rb_no_enough_two_year:
                propertyYear = 0;
                break;
            case R.id.rb_have_enough_two_year:
                propertyYear = 1;
                break;

        }
    }

    /**
     * 选择产权归属
     */
    private void showProprietorShip() {
        if (propertyList == null || propertyList.size() <= 0) {
            return;
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String opt1tx = propertyList.get(options1);
                //返回的分别是三个级别的选中位置
            }
        }).build();
        pvOptions.setPicker(propertyList);
        pvOptions.show();
    }


    /**
     * Repeats checkPlace's checks in the same order, showing a message for the first that fails;
     * an empty eid returns silently.
     */
    private void upLoad() {
        if (TextUtils.isEmpty(eid)) {
            return;
        }
        if (rbPerson.isChecked()) {
            propertyRight = (int) PropertyEnum.PERSON.code;
        } else if (rbCompany.isChecked()) {
            propertyRight = (int) PropertyEnum.COMPANY.code;
        }
        if (propertyRight == 0) {
            ToastUtil.showToast(mContext, "请选择产权归属");
            return;
        }
        int propertyYear = -1;
        if (rbNoEnoughTwoYear.isChecked()) {
            propertyYear = 0;
        } else if (rbHaveEnoughTwoYear.isChecked()) {
            propertyYear = 1;
        }
        if (propertyYear == -1) {
            ToastUtil.showToast(mContext, "请选择购买年限");
            return;
        }
        if (TextUtils.isEmpty(tvHouseType.getText())) {
            ToastUtil.showToast(mContext, "请选择房屋用途");
            return;
        }
        if (purposeCode == 0) {
            ToastUtil.showToast(mContext, "请选择评估目的");
            return;
        }
        if (showBankAndPrice(purposeCode)) {
            // Uses the bank field, not the view, so the value comes from the last checkPlace run
            // or the bank picker.
            if (TextUtils.isEmpty(bank)) {
                ToastUtil.showToast(mContext, "请选择贷款银行");
                return;
            }
            if (TextUtils.isEmpty(tvOriginalCost.getText())) {
                ToastUtil.showToast(mContext, "请填写原登记价");
                return;
            }
        }
        // A new local model is sent, so the model loaded by getTaxInFor is left untouched.
        InquiryInfoModel inquiryInfoModel = new InquiryInfoModel();
        inquiryInfoModel.setEId(eid);
        inquiryInfoModel.setPurposeStr(tvHouseType.getText().toString().trim());
        // Maps the displayed name back to its id through the cached list, giving -1 when it is not
        // found.
        inquiryInfoModel.setPurpose(getHouseTypeCode(tvHouseType.getText().toString().trim()));
        inquiryInfoModel.setPropertyRight(propertyRight);
        inquiryInfoModel.setOverTwoYear(propertyYear);
        inquiryInfoModel.setAppraisalPurpose(purposeCode);
        // Bank and price are sent only for bank-and-price purposes; input that Double.parseDouble
        // rejects, such as "12,5", aborts with a message before any request is made.
        if (showBankAndPrice(purposeCode)) {
            inquiryInfoModel.setLoanBank(bankCode);
            inquiryInfoModel.setLoanBankName(bank);
            double originalValue;
            String input = tvOriginalCost.getText().toString().trim();
            try {
                originalValue = Double.parseDouble(input);
            } catch (Exception e) {
                ToastUtil.showToast(mContext, "请填写正确原登记价");
                return;
            }
            inquiryInfoModel.setOriginalValue(originalValue);
        }
        String SAVE_ORDER_TAX_INFO = "http://api.example:30006/api/v1/Order/SaveOrderOtherInfo";
        mOkGoUtils.sendPostRequestWithBean(SAVE_ORDER_TAX_INFO, inquiryInfoModel, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The response is expected to be JSON with a boolean Success and, on failure, a
                // Msg shown to the user; parse errors are only printed.
                if (response.body() == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    boolean aBoolean = jsonObject.getBoolean("Success");
                    if (aBoolean) {
                        setResult(RESULT_OK);
                        // Report types 1, 2 and 3 each open their own next screen; any other type
                        // only sets the result and stays here.
                        if (reportType == 1) {
                            BuyForecastActivity.actionStart((Activity) mContext, eid, orderType);//咨询预测
                        } else if (reportType == 2) {
                            BuyFirstAssessReportActivity.actionStart((Activity) mContext, eid, orderType);//购房价格评估报告
                        }else if(reportType==3){
                            OrderConfirmActivity.actionStart((Activity) mContext,eid,orderType);
                        }
                    } else {
                        ToastUtil.showToast(mContext, jsonObject.getString("Msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private Integer getPropertyRightCode(String propertyRightName) {
        if (TextUtils.equals(propertyRightName, "个人")) {
            return (int) PropertyEnum.PERSON.code;
        } else if (TextUtils.equals(propertyRightName, "企业")) {
            return (int) PropertyEnum.COMPANY.code;
        }
        return -1;
    }


    /**
     * Searches the cached code_list, filtered by the same Type 30001 as the house use picker, so
     * names offered there map back to their Id. It returns the first match, or -1 when the cache
     * is empty or no name matches, and parses the cache on every call.
     */
    private int getHouseTypeCode(String houseTypeName) {
        String code_list = (String) SPUtil.getParam(this, "code_list", "");
        if (!TextUtils.isEmpty(code_list)) {
            TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(code_list, TypeCodeListBean.class);
            for (final TypeCodeListBean.DataBean da : typeCodeListBean.Data) {
                if (da.Type == 30001) {
                    if (TextUtils.equals(da.Name, houseTypeName)) {
                        return da.Id;
                    }
                }
            }
        }
        return -1;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are applied only on RESULT_OK, and data is read without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_PROPERTY://选择评估目的
                    String property = data.getStringExtra("property");
                    // purposeCode is assigned before setText because setText fires the watcher,
                    // and its checkPlace must see the new code.
                    purposeCode = data.getIntExtra("code", 0);
                    tvInquiryPurpose.setText(property);
                    // Visibility is updated only here, so purposes set by defaults or server data
                    // leave the bank and price rows as the layout shows them.
                    setViewVisibility(purposeCode);
                    break;
                case REQUEST_BANK://选择贷款银行
                    // bank is set before setText; the watcher's checkPlace then reads the same
                    // text back into it.
                    bank = data.getStringExtra("bank");
                    tvBank.setText(bank);
                    bankCode = data.getIntExtra("code", 0);
                    break;
                case REQUEST_PROPERTY_TYPE:
                    String propertyTypeInfor = data.getStringExtra("propertyTypeInfor");
                    tvHouseType.setText(propertyTypeInfor);
                    break;

            }
        }
        // Any result for request code 20 closes this screen, passing RESULT_OK up to its own
        // caller only when the child returned it.
        if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
            }
            finish();
        }

    }

    /**
     * 评估目的改变，控制相应控件的显示隐藏
     */
    private void setViewVisibility(int purpose) {

        // Shows or hides the bank row, the separator and the original cost row together, following
        // the same test that checkPlace and upLoad use.
        if (showBankAndPrice(purpose)) {
            tvTipBank.setVisibility(View.VISIBLE);
            tvBank.setVisibility(View.VISIBLE);
            viewLine4.setVisibility(View.VISIBLE);
            tvTipOriginalCost.setVisibility(View.VISIBLE);
            tvOriginalCost.setVisibility(View.VISIBLE);
            tvOriginalCostYuan.setVisibility(View.VISIBLE);
        } else {
            tvTipBank.setVisibility(View.GONE);
            tvBank.setVisibility(View.GONE);
            viewLine4.setVisibility(View.GONE);
            tvTipOriginalCost.setVisibility(View.GONE);
            tvOriginalCost.setVisibility(View.GONE);
            tvOriginalCostYuan.setVisibility(View.GONE);
        }
    }

    /**
     * True only for purpose codes 40005001 and 40005002. checkPlace, upLoad and setViewVisibility
     * all use it, so the required, sent and visible fields agree; the long parameter accepts the
     * int purposeCode by widening.
     */
    public static boolean showBankAndPrice(long purpose) {
        return purpose == 40005001L || purpose == 40005002L;
    }
}
