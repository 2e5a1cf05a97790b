/*
 * Screen for manually bargaining an appraisal price: it takes a BargainBean from the launching
 * intent, shows its name and prices, and collects an expected price, a reason and tax details
 * (property right, two-year ownership, room use, appraisal purpose, loan bank, registered price).
 * initData sets defaults and then chains getPurchasedReportType into getTaxInfor, which may lock
 * controls to server values. Picker lists come from SharedPreferences-cached JSON or a network
 * request, and picker results return through onActivityResult. One TextWatcher recomputes
 * checkPlace to enable the submit button, and addPeopleBargain posts the form and branches on the
 * returned PriceType.
 */
package com.rallevel.pettybourgeois.activity.assess;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.AutoAssessDetailActivity;
import com.rallevel.pettybourgeois.activity.OrderPlaceActivity;
import com.rallevel.pettybourgeois.activity.PropertyDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryInfoSupActivity;
import com.rallevel.pettybourgeois.activity.other.TypeListActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.BargainBean;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.InquiryInfoModel;
import com.rallevel.pettybourgeois.bean.PurchasedReportTypeBean;
import com.rallevel.pettybourgeois.bean.ServicerBean;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.enums.AssessPurposeEnum;
import com.rallevel.pettybourgeois.util.enums.HouseTypeEnum;
import com.rallevel.pettybourgeois.util.enums.PropertyEnum;
import com.rallevel.pettybourgeois.view.CallPhoneDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 人工议价页面
 */


public class PeopleBargainActivity extends TitleActivity {
    private TextView mTvFullName;
    private EditText mEtHopePrice;
    private Button mBtnNextPay;
    /**
     * Kept as the activity itself so later code can cast it to Activity when starting other
     * screens.
     */
    private Context mContext = this;
    private CallPhoneDialog mCallPhoneDialog;
    /**
     * Stays null until the servicer request succeeds; the PriceType 3 dialog is configured only
     * when it is set.
     */
    private ServicerBean mServicerBean;
    private TextView tvTotalPrice;
    public static final int PEOPLE_BARGAIN_TAXATION_REQUEST_CODE = 1;
    private TextView tvUnitPrice;
    private EditText etBarginReason;
    private BargainBean bargainBean;

    private RadioButton rbPersonal;
    private RadioButton rbCompany;
    private RadioButton rbNotEnough;
    private RadioButton rbEnough;
    private TextView tvRoomUse;
    /**
     * Request codes for the three TypeListActivity pickers; onActivityResult switches on them, and
     * they differ from the permission request code 1.
     */
    public static final int ROOM_TYPE = 3;
    public static final int LOAN_TYPE = 4;
    public static final int LOAN_BANK = 5;
    /**
     * Filled once by getNaccessaryData or getCompany and handed to TypeListActivity as the choices
     * for each picker.
     */
    private List<TypeCodeListBean.DataBean> roomUseList = new ArrayList<>();
    private List<TypeCodeListBean.DataBean> loanTypeList = new ArrayList<>();
    private List<TypeCodeListBean.DataBean> loanBankList = new ArrayList<>();
    private TextView tvLoanType;
    private TextView tvLoanBank;
    /**
     * Ids sent as Purpose, AppraisalPurpose and LoanBank; initData gives the first two defaults,
     * while loanBankId stays 0 until a bank is picked or loaded from tax info.
     */
    private long roomUseId;
    private long loanTypeId;
    private int loanBankId;
    private EditText etSetPrice;
    private View rlRoomUser;
    private EvsCustomCityBean.EvsCityDataBean evsCityDataBean = null;
    private static final String CITY_CODE = "city_code";
    public static final String HOPE_PRICE = "hope_price";
    /**
     * Extra key telling TypeListActivity which kind of list it is showing.
     */
    public static final String TYPE = "type";

    @Override
    protected View getContentView() {
        // Inflates the layout, binds views and routes clicks to this activity's onClick.
        View inflate = View.inflate(this, R.layout.activity_people_bargain, null);
        mTvFullName = (TextView) inflate.findViewById(R.id.tv_act_people_bargain_full_name);
        // The enclosing frame, not the name text view, receives the click that opens the property
        // detail.
        inflate.findViewById(R.id.fl_act_people_bargain_full_name).setOnClickListener(this);

        mEtHopePrice = (EditText) inflate.findViewById(R.id.et_act_people_bargain_assess_hope_price);
        mBtnNextPay = (Button) inflate.findViewById(R.id.btn_act_people_bargain_next_pay);
        mCallPhoneDialog = new CallPhoneDialog(this,R.style.NoFrameDialogTheme);
        tvTotalPrice = (TextView) inflate.findViewById(R.id.tv_total_price);
        tvUnitPrice = (TextView) inflate.findViewById(R.id.tv_unit_price);
        etBarginReason = (EditText) inflate.findViewById(R.id.et_bargin_reason);


        rbPersonal = (RadioButton) inflate.findViewById(R.id.rb_act_tax_and_fee_calc_personal);
        rbCompany = (RadioButton) inflate.findViewById(R.id.rb_act_tax_and_fee_calc_company);
        rbNotEnough = (RadioButton) inflate.findViewById(R.id.rb_act_tax_and_fee_calc_not_enough);
        rbEnough = (RadioButton) inflate.findViewById(R.id.rb_act_tax_and_fee_calc_enough);
        tvRoomUse = (TextView) inflate.findViewById(R.id.tv_act_tax_and_fee_calc_room_use);
        etSetPrice = (EditText) inflate.findViewById(R.id.et_set_price);

        // For room use the container holds the click listener, so getTaxInfor disables rlRoomUser
        // rather than tvRoomUse to block the picker.
        rlRoomUser = inflate.findViewById(R.id.rl_act_tax_and_fee_calc_room_use);
        rlRoomUser.setOnClickListener(this);
        // For loan type and loan bank the text views themselves take the clicks, so disabling
        // those text views blocks their pickers.
        inflate.findViewById(R.id.tv_act_tax_and_fee_calc_loan_type).setOnClickListener(this);
        tvLoanType = (TextView) inflate.findViewById(R.id.tv_act_tax_and_fee_calc_loan_type);
        tvLoanBank = (TextView) inflate.findViewById(R.id.tv_act_tax_and_fee_calc_loan_bank);
        inflate.findViewById(R.id.tv_act_tax_and_fee_calc_loan_bank).setOnClickListener(this);
        setCurActivity(this);

        return inflate;
    }

    /**
     * @param context
     *            上下文
     * @param bargainBean
     *            议价数据
     */
    public static void actionStart(Activity context, BargainBean bargainBean) {
        // Starts with request code 20, so the caller receives the RESULT_OK set in the PriceType 1
        // and 2 branches; the bean travels under the "data" extra that initData reads.
        Intent intent = new Intent(context, PeopleBargainActivity.class);
        intent.putExtra("data", bargainBean);
        context.startActivityForResult(intent,20);
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("议价");
        // The servicer is needed only for the PriceType 3 contact dialog; the request is made once
        // per screen.
        if (mServicerBean==null){
            getServicer();
        }
        // Defaults are written before the intent is read so room use and loan type already have
        // text for checkPlace; getTaxInfor or a picker may overwrite both the text and the ids.
        tvRoomUse.setText("住宅");
        roomUseId = HouseTypeEnum.HOUSE.codeName;
        tvLoanType.setText("二手楼按揭贷款");
        loanTypeId = AssessPurposeEnum.SECOND_HAND_BUILDING_MORTGAGE_LOAN.codeName;

        Intent intent = getIntent();
        BargainBean bargainBean = intent.getParcelableExtra("data");
        this.bargainBean = bargainBean;
        // Without a bean no report type or tax info is requested, and the name and prices stay
        // unset.
        if (bargainBean != null) {
            mTvFullName.setText(TextUtils.isEmpty(bargainBean.getFullName()) ? "":bargainBean.getFullName());
            tvTotalPrice.setText("评估总价：" + bargainBean.getTotalPrice()+"元");
            tvUnitPrice.setText("评估单价："+bargainBean.getUnitPrice() + "元/㎡");
            // The tax info request runs only after this response arrives, because it needs
            // IsPrint.
            getPurchasedReportType();
        }
        // Picker lists are loaded whether or not a bean was supplied.
        getNaccessaryData();
    }

    private void getPurchasedReportType() {

        final String url = "http://api.estate.example:30006/api/v1/Order/GetPurchasedReportType/" + this.bargainBean.getEid();
        mOkGoUtils.sendGetRequestUseHeadNoLoading(url, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty body or an unparsable response stops the chain, so the form keeps its
                // defaults and every control stays editable.
                if (!TextUtils.isEmpty(response.body())) {
                    PurchasedReportTypeBean purchasedReportTypeBean = GsonUtil.parseBeanWithGson(response.body(), PurchasedReportTypeBean.class);
                    if (purchasedReportTypeBean != null) {
                        getTaxInfor(purchasedReportTypeBean.Data.IsPrint);
                    }
                }
            }
        });

    }

    /**
     * Loads tax info for the eid; when isPrint is true each value the server provides is written
     * to its control, which is then disabled, and absent values leave the defaults in place; when
     * false everything is made editable and personal is checked.
     */
    private void getTaxInfor(final boolean isPrint) {
        final String url = "http://api.estate.example:30006/api/v1/Order/GetTaxInfo?EId="+this.bargainBean.getEid();

        mOkGoUtils.sendPostRequest(url, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                InquiryInfoModel inquiryInfoModel = GsonUtil.parseBeanWithGson(response.body(), InquiryInfoModel.class);
                if (inquiryInfoModel != null) {
                    if (isPrint) {
                        // A null OverTwoYear leaves both choices open; 1 checks "enough" and 0
                        // checks "not enough", locking both; any other number changes nothing.
                        if (inquiryInfoModel.getOverTwoYear() != null) {
                            if (inquiryInfoModel.getOverTwoYear() == 1) {
                                //满2年
                                rbEnough.setChecked(true);
                                rbEnough.setEnabled(false);
                                rbNotEnough.setEnabled(false);
                            } else if(inquiryInfoModel.getOverTwoYear() == 0){
                                rbNotEnough.setChecked(true);
                                rbEnough.setEnabled(false);
                                rbNotEnough.setEnabled(false);
                            }
                        } else {
                            rbEnough.setEnabled(true);
                            rbNotEnough.setEnabled(true);
                        }
                        Integer propertyRight = inquiryInfoModel.getPropertyRight();
                        // Only the PERSON and COMPANY codes change the radios; a null or other
                        // value leaves the current selection untouched.
                        if (propertyRight != null){
                            if (propertyRight == PropertyEnum.PERSON.code) {
                                rbPersonal.setChecked(true);
                                rbPersonal.setEnabled(false);
                                rbCompany.setEnabled(false);
                            } else if (propertyRight == PropertyEnum.COMPANY.code) {
                                rbCompany.setChecked(true);
                                rbPersonal.setEnabled(false);
                                rbCompany.setEnabled(false);

                            }
                        }
                        String roomUse = inquiryInfoModel.getPurposeStr();
                        if (!TextUtils.isEmpty(roomUse)) {
                            tvRoomUse.setText(roomUse);
                            rlRoomUser.setEnabled(false);
                            // The id is updated together with the text so the submitted Purpose
                            // matches what is displayed.
                            roomUseId = inquiryInfoModel.getPurpose();
                        }
                        String loanType = inquiryInfoModel.getAppraisalPurposeStr();
                        if (!TextUtils.isEmpty(loanType)) {
                            loanTypeId = inquiryInfoModel.getAppraisalPurpose();
                            tvLoanType.setText(loanType);
                            tvLoanType.setEnabled(false);
                        }
                        String loanBankName = inquiryInfoModel.getLoanBankName();
                        if (!TextUtils.isEmpty(loanBankName)) {
                            // Setting loanBankId here means LoanBank is sent as the server's bank
                            // even though no picker was used.
                            loanBankId = inquiryInfoModel.getLoanBank();
                            tvLoanBank.setText(loanBankName);
                            tvLoanBank.setEnabled(false);
                        }
                        // Zero is treated as "no registered price", leaving the field empty and
                        // editable; for example 1500000 is formatted into the field and the field
                        // is locked.
                        double originalValue = inquiryInfoModel.getOriginalValue();
                        if (originalValue != 0) {
                            etSetPrice.setText(PriceUtil.formatMoneyNumber(originalValue));
                            etSetPrice.setEnabled(false);
                        }
                    } else {
                        // For reports that are not printed, nothing is locked and personal
                        // property right is the preselected default.
                        rbEnough.setEnabled(true);
                        rbNotEnough.setEnabled(true);

                        rbPersonal.setChecked(true);
                        rbPersonal.setEnabled(true);
                        rbCompany.setEnabled(true);

                        tvRoomUse.setEnabled(true);
                        tvLoanType.setEnabled(true);
                        tvLoanBank.setEnabled(true);
                        tvLoanBank.setEnabled(true);
                    }

                }
            }
        });
    }

    /**
     * Fills the picker lists from SharedPreferences: cached "code_list" entries are split by Type,
     * 30001 into roomUseList and 40005 into loanTypeList, and entries of any other Type are
     * dropped. Banks come from the cached "bank" JSON or, when that is empty, from getCompany. The
     * lists are only appended to, and initData calls this once.
     */
    private void getNaccessaryData() {
        String code_list = (String) SPUtil.getParam(this, "code_list", "");
        if (!TextUtils.isEmpty(code_list)) {
            TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(code_list, TypeCodeListBean.class);
            List<TypeCodeListBean.DataBean> data = typeCodeListBean.Data;
            for (int i = 0; i < data.size(); i++) {
                TypeCodeListBean.DataBean dataBean = data.get(i);
                if (30001 == dataBean.Type) {
                    roomUseList.add(data.get(i));
                }
            }
            for (int i = 0; i < data.size(); i++) {
                TypeCodeListBean.DataBean dataBean = data.get(i);
                if (40005 == dataBean.Type) {
                    loanTypeList.add(data.get(i));
                }
            }

        }

        String bank = (String) SPUtil.getParam(this, "bank", "");
        if (!TextUtils.isEmpty(bank)) {
            TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(bank, TypeCodeListBean.class);
            loanBankList.addAll(typeCodeListBean.Data);
        }else {
            getCompany();
        }


    }

    /**
     * Appends the bank list when the request succeeds; an empty body leaves loanBankList as it
     * was.
     */
    private void getCompany() {
        final String url = "http://api.estate.example:30006/api/v1/BaseData/GetCompany/";
        mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(response.body(), TypeCodeListBean.class);
                    loanBankList.addAll(typeCodeListBean.Data);
                }
            }
        });
    }

    /**
     * Chooses the city from "evs_cur_choose_city", falling back to "cur_city", and requests that
     * city's servicer. If no city bean is parsed, no request is made and mServicerBean stays null.
     */
    private void getServicer() {
        String evs_cur_choose_city = (String) SPUtil.getParam(this, "evs_cur_choose_city", "");
        if (!TextUtils.isEmpty(evs_cur_choose_city)) {
            evsCityDataBean = GsonUtil.parseBeanWithGson(evs_cur_choose_city, EvsCustomCityBean.EvsCityDataBean.class);
        } else {
            String cur_city = (String) SPUtil.getParam(mContext, "cur_city", "");
            evsCityDataBean = GsonUtil.parseBeanWithGson(cur_city, EvsCustomCityBean.EvsCityDataBean.class);
        }

        if (evsCityDataBean != null) {
            String url = "http://api.estate.example:30006/api/v1/BaseData/GetServicer/" + evsCityDataBean.CityCode;
            mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Assigned asynchronously; a PriceType 3 reply that arrives before this shows
                    // only the toast.
                    mServicerBean = GsonUtil.parseBeanWithGson(response.body(), ServicerBean.class);
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnNextPay.setOnClickListener(this);
        // One watcher is shared by all six fields; any text change, including setText from pickers
        // or tax info, re-evaluates the submit button.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnNextPay.setEnabled(checkPlace());
            }
        };
        mEtHopePrice.addTextChangedListener(watcher);
        etBarginReason.addTextChangedListener(watcher);
        tvRoomUse.addTextChangedListener(watcher);
        tvLoanType.addTextChangedListener(watcher);
        tvLoanBank.addTextChangedListener(watcher);
        etSetPrice.addTextChangedListener(watcher);
    }

    /**
     * The name frame opens the property detail for the eid; each picker receives its list under
     * "type_list" and its mode under TYPE, and answers through onActivityResult with the matching
     * request code.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.fl_act_people_bargain_full_name:
                PropertyDetailActivity.actionStart(mContext, bargainBean.getEid(),8,"");
                break;
            case R.id.btn_act_people_bargain_next_pay:
                addPeopleBargain();
                break;
            case R.id.rl_act_tax_and_fee_calc_room_use:
                Intent intent = new Intent(mContext, TypeListActivity.class);
                intent.putExtra(TYPE, TypeListActivity.ROOM_USE);
                intent.putParcelableArrayListExtra("type_list", (ArrayList<? extends Parcelable>) roomUseList);
                startActivityForResult(intent, ROOM_TYPE);
                break;
            case R.id.tv_act_tax_and_fee_calc_loan_type:
                Intent loanTypeIntent = new Intent(mContext, TypeListActivity.class);
                loanTypeIntent.putExtra(TYPE, TypeListActivity.LOAN_TYPE);
                loanTypeIntent.putParcelableArrayListExtra("type_list", (ArrayList<? extends Parcelable>) loanTypeList);
                startActivityForResult(loanTypeIntent, LOAN_TYPE);
                break;
            case R.id.tv_act_tax_and_fee_calc_loan_bank:
                Intent loanBankIntent = new Intent(mContext, TypeListActivity.class);
                loanBankIntent.putExtra(TYPE, TypeListActivity.LOAN_BANK);
                loanBankIntent.putParcelableArrayListExtra("type_list", (ArrayList<? extends Parcelable>) loanBankList);
                startActivityForResult(loanBankIntent, LOAN_BANK);

        }
    }

     //拨号
    private void call(String action, String phone)
    {
        // Null or blank numbers are ignored; the number is trimmed before being turned into a tel:
        // URI.
        if (phone == null || phone.trim().length() <= 0) return;
        startActivity(new Intent(action, Uri.parse("tel:" + phone.trim())));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the CALL_PHONE request made from the contact dialog; the dial is not
        // retried, so on success the user is asked to tap again.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast(this,"授权成功，请重新拨号");
                } else {
                    ToastUtil.showToast(this,"授权失败");
                }
                break;
                default:
        }

    }

    /**
     * A null data intent, such as when a picker is closed without a choice, changes nothing;
     * resultCode is not checked, and text and id are always updated together.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case PeopleBargainActivity.ROOM_TYPE:
                    // Each picker returns its choice under "type_result_data"; a missing bean
                    // keeps the previous selection.
                    TypeCodeListBean.DataBean roomTypeBean = data.getParcelableExtra("type_result_data");
                    if (roomTypeBean != null) {
                        tvRoomUse.setText(roomTypeBean.Name);
                        roomUseId = roomTypeBean.Id;
                    }
                    break;
                case PeopleBargainActivity.LOAN_TYPE:
                    TypeCodeListBean.DataBean loanTypeBean = data.getParcelableExtra("type_result_data");
                    if (loanTypeBean != null) {
                        loanTypeId = loanTypeBean.Id;
                        tvLoanType.setText(loanTypeBean.Name);
                    }
                    break;
                case PeopleBargainActivity.LOAN_BANK:
                    TypeCodeListBean.DataBean loanBankBean = data.getParcelableExtra("type_result_data");
                    if (loanBankBean != null){
                        tvLoanBank.setText(loanBankBean.Name);
                        loanBankId = loanBankBean.Id;
                    }
                    break;
            }
        }
    }

    /**
     * Mirrors the required-field checks of addPeopleBargain without toasts; the bank and
     * registered price count only when showBankAndPrice(loanTypeId) is true. For example, with an
     * expected price, a reason and a loan type that needs no bank, it returns true even with an
     * empty bank field.
     */
    private boolean checkPlace() {
        String hopePrice = mEtHopePrice.getText().toString().trim();
        if (TextUtils.isEmpty(hopePrice)) {
            return false;
        }

        String bargainReason = etBarginReason.getText().toString().trim();
        if (TextUtils.isEmpty(bargainReason)) {
            return false;
        }

        String roomUse = tvRoomUse.getText().toString().trim();
        if (TextUtils.isEmpty(roomUse)) {
            return false;
        }

        String loanType = tvLoanType.getText().toString().trim();
        if (TextUtils.isEmpty(loanType)) {
            return false;
        }

        if (InquiryInfoSupActivity.showBankAndPrice(loanTypeId)) {
            String loanBank = tvLoanBank.getText().toString().trim();
            if (TextUtils.isEmpty(loanBank)) {
                return false;
            }

            // This value is not trimmed, so a field holding only spaces counts as filled.
            String setPrice = etSetPrice.getText().toString();
            if (TextUtils.isEmpty(setPrice)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Validates in order and shows the toast for the first failure, then builds the request body
     * and posts it.
     */
    private void addPeopleBargain() {
        String peopleHopePrice = mEtHopePrice.getText().toString().trim();
        if (TextUtils.isEmpty(peopleHopePrice)) {
            ToastUtil.showToast(mContext, "请输入评估期望价");
            return;
        }
        try {
            // An expected price below the appraised total is rejected, e.g. a total of 1000000
            // with 950000 entered; an unparsable number is only logged, and validation goes on.
            double hopePrice = Double.parseDouble(peopleHopePrice);
            if (hopePrice < bargainBean.getTotalPrice()) {
                ToastUtil.showToast(mContext, "评估期望值偏低");
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        String peopleBargainReason = etBarginReason.getText().toString().trim();
        if (TextUtils.isEmpty(peopleBargainReason)) {
            ToastUtil.showToast(mContext, "请输入议价理由");
            return;
        }

        // Property right defaults to PERSON and becomes COMPANY only when that radio is checked;
        // overTwoYear is 1 only when "enough" is checked.
        long propertyRight = PropertyEnum.PERSON.code;
        if (rbCompany.isChecked()){
            propertyRight =  PropertyEnum.COMPANY.code ;
        }

        int overTwoYear = 0;
        if (rbEnough.isChecked()){
            overTwoYear = 1;
        }

        String roomUse = tvRoomUse.getText().toString().trim();
        if (TextUtils.isEmpty(roomUse)) {
            ToastUtil.showToast(mContext, "请选择房屋用途");
            return;
        }

        String loanType = tvLoanType.getText().toString().trim();
        if (TextUtils.isEmpty(loanType)) {
            ToastUtil.showToast(mContext, "请选择评估目的");
            return;
        }

        // Bank text and registered price are read before the conditional check because both are
        // sent even when that loan type does not require them.
        String loanBank = tvLoanBank.getText().toString().trim();
        String setPrice = etSetPrice.getText().toString();
        if (InquiryInfoSupActivity.showBankAndPrice(loanTypeId)) {
            if (TextUtils.isEmpty(loanBank)) {
                ToastUtil.showToast(mContext, "请选择贷款银行");
                return;
            }

            if (TextUtils.isEmpty(setPrice)) {
                ToastUtil.showToast(mContext, "请输入原登记价");
                return;
            }
        }

        if (this.bargainBean != null) {
            // IsTax is always sent as true together with the eid and total price from the bean.
            mBodyMap.put("EId", this.bargainBean.getEid());
            mBodyMap.put("IsTax", true);
            mBodyMap.put("TotalPrice", this.bargainBean.getTotalPrice());
        }
        // ExpectedPrice and RegisterAmount are sent as the raw strings entered, not as parsed
        // numbers.
        mBodyMap.put("ExpectedPrice", peopleHopePrice);
        mBodyMap.put("AdjustRemark", peopleBargainReason);
        mBodyMap.put("PropertyRight", propertyRight);
        mBodyMap.put("OverTwoYear", overTwoYear);
        mBodyMap.put("Purpose", roomUseId);
        mBodyMap.put("AppraisalPurpose",loanTypeId);
        mBodyMap.put("LoanBank",loanBankId);
        mBodyMap.put("RegisterAmount",setPrice);
        mBodyMap.put("loanBankName",loanBank);

        final String url = "http://api.estate.example:30006/api/v1/Order/AdjustPrice";
        mOkGoUtils.sendPostRequest(url, mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    jsonObject.optBoolean("Success");
                    // optInt yields 0 when PriceType is absent, which falls to the default branch.
                    int priceType = jsonObject.optInt("PriceType");
                    switch (priceType) {
                        // PriceType 1 returns RESULT_OK to the caller, opens the assessment detail
                        // for the order and closes this screen.
                        case 1:
                            setResult(Activity.RESULT_OK);
                            AutoAssessDetailActivity.actionStart((Activity) mContext,bargainBean.getOrderId(),0);
                            finish();
                            break;

                        // PriceType 2 returns RESULT_OK and goes to order placement before
                        // closing.
                        case 2:
                            setResult(Activity.RESULT_OK);
                            gotoPay();
                            finish();
                            break;
                        case 3:
                            ToastUtil.showToast(PeopleBargainActivity.this, "超出最大评估范围，请联系客服");
                            // The contact dialog is configured only when the servicer has already
                            // loaded.
                            if (mServicerBean!=null){
                                mCallPhoneDialog.create();
                                mCallPhoneDialog.setTitle("超出最大的可评估范围，请联系电话客服进行调整");
                                mCallPhoneDialog.setMsg(mServicerBean.Name, mServicerBean.Phone);
                                mCallPhoneDialog.setOnCallPhoneDialogListener(new CallPhoneDialog.CallPhoneDialogListener() {
                                    @Override
                                    public void onCall() {
                                        // Without CALL_PHONE permission the request uses code 1,
                                        // which onRequestPermissionsResult handles; with it, the
                                        // servicer number is opened in the dialer.
                                        if (ContextCompat.checkSelfPermission(PeopleBargainActivity.this,
                                                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(PeopleBargainActivity.this,new String[]{Manifest.permission.CALL_PHONE},1);
                                        } else {
                                            if (!TextUtils.isEmpty(mServicerBean.Phone)) {
                                                call(Intent.ACTION_DIAL, mServicerBean.Phone);
                                            } else {
                                                ToastUtil.showToast(PeopleBargainActivity.this,"该城市服务人员号码不存在");
                                            }

                                        }
                                    }
                                });
                            }
                            break;
                        case 4:
                            ToastUtil.showToast(PeopleBargainActivity.this, "请调整您的评估期望值");
                            break;
                        case 5:
                            ToastUtil.showToast(PeopleBargainActivity.this, "此估价已出报告！");
                            break;
                        default:
                            // For unlisted PriceType values, the server's Msg is shown only when
                            // that key is present.
                            if (jsonObject.has("Msg")) {
                                String msg = jsonObject.optString("Msg");
                                ToastUtil.showToast(mContext, msg + "");
                            }
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens order placement for this bargain with product key "HumanBargan"; without a bean the
     * city, eid and order id are empty strings.
     */
    private void gotoPay() {
        String cityName = "";
        String eid = "";
        String orderId = "";
        if(this.bargainBean != null){
            cityName = bargainBean.getCityName();
            eid = bargainBean.getEid();
            orderId = bargainBean.getOrderId();
        }

        final String productKey = "HumanBargan";
        OrderPlaceActivity.actionStart((Activity) mContext,productKey,eid,orderId,mTvFullName.getText().toString().trim(),cityName);
    }

}
