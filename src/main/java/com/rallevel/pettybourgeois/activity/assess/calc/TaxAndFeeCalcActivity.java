/*
 * Collects the inputs for a property tax-and-fee calculation, posts them to a server and hands the
 * reply back to the launching screen as an activity result. initData reads the launch extras to
 * pick which assessment bean supplies the record id and build area. It also builds the room-use,
 * loan-type and bank option lists from saved preferences, fetching banks over the network when
 * none are saved. Tapping a row opens TypeListActivity with one list, and onActivityResult stores
 * the chosen name and id. The confirm button runs taxationCalc, which validates the price and the
 * bank choice, fills a request map and a TaxationCalcBean with the same values, and on success
 * returns the raw response body and the bean before finishing.
 */
package com.rallevel.pettybourgeois.activity.assess.calc;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.other.TypeListActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.AssessDetailBean;
import com.rallevel.pettybourgeois.bean.AssessResultBean;
import com.rallevel.pettybourgeois.bean.QuickAssessResultBean;
import com.rallevel.pettybourgeois.bean.TaxationCalcBean;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明:税费计算
 */

public class TaxAndFeeCalcActivity extends TitleActivity{


    /**
     * Extra key read in initData; when its value is non-empty it is parsed into cityId.
     */
    private static final String CITY_CODE = "city_code";

    /**
     * Extra key for an int that decides which assessment bean initData loads: 1, 2 or 4; any other
     * value loads none.
     */
    public static final String TAXATION_TYPE = "taxation_type";
    /**
     * Result-intent key under which the filled TaxationCalcBean is returned.
     */
    public static final String TAXATION_CALC_BEAN_DATA = "taxation_calc_bean_data";
    /**
     * Result code passed to setResult once the calculation request succeeds.
     */
    public static final int TAXATION_CALC_RESULT_CODE = 10;
    /**
     * Result-intent key for the raw response body of the calculation request.
     */
    public static final String TAXATION_CALC_RESULT_DATA = "taxation_calc_result_data";

    private EditText mEtOriginalPrice;
    private RadioButton mRbPersonal;
    private RadioButton mRbCompany;
    private RadioButton mRbEnough;
    private RadioButton mRbNotEnough;

    private RelativeLayout mRlRoomUse;
    private TextView mTvRoomUse;
    private RelativeLayout mRlLoanType;
    private TextView mTvLoanType;
    private RelativeLayout mRlLoanBank;
    private TextView mTvLoanBank;

    private Button mBtnSure;

    /**
     * Stays 0 unless the city extra sets it, and the detail-bean branch of taxationCalc overwrites
     * it with that bean's CityId.
     */
    private int cityId;
    /**
     * Sent as TotalPrice; 0.0 when the launching intent carries no "hope_price" extra.
     */
    private double mHopePrice;

    /**
     * initData sets at most one of these three beans, according to the taxation type extra.
     */
    private AssessResultBean mAssessResultBean;
    private AssessDetailBean.DataBean mQuickAssessDetailBean;
    private QuickAssessResultBean mQuickAssessResultBean;

    /**
     * Ids sent to the server. initData presets room use and loan type, but loanBankId stays 0
     * until a bank is picked.
     */
    private int roomUseId = 0;
    private int loanTypeId = 0;
    private int loanBankId = 0;

    /**
     * Filled in initData by filtering the saved code list on each item's Type value.
     */
    private List<TypeCodeListBean.DataBean> ownershipList = new ArrayList<>();
    private List<TypeCodeListBean.DataBean> roomUseList = new ArrayList<>();
    private List<TypeCodeListBean.DataBean> loanTypeList = new ArrayList<>();
    private List<TypeCodeListBean.DataBean> loanBankList = new ArrayList<>();

    /**
     * Request codes for the three picker screens, matched against requestCode in onActivityResult.
     */
    public static final int ROOM_TYPE = 3;
    public static final int LOAN_TYPE = 4;
    public static final int LOAN_BANK = 5;
    /**
     * Last item returned by each picker. mLoanBankBean staying null blocks taxationCalc with a
     * prompt to choose a bank.
     */
    private TypeCodeListBean.DataBean mRoomTypeBean;
    private TypeCodeListBean.DataBean mLoanTypeBean;
    private TypeCodeListBean.DataBean mLoanBankBean;
    /**
     * One instance per activity, overwritten on every confirm and sent back in the result intent.
     */
    private TaxationCalcBean mTaxationCalcBean;

    /**
     * Starts the screen with no extras, so initData reads type 0 and loads no bean, and
     * taxationCalc then only runs its input checks.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, TaxAndFeeCalcActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View contentView = View.inflate(this, R.layout.activity_tax_and_fee_calc, null);
        setCurActivity(this);

        mEtOriginalPrice = contentView.findViewById(R.id.et_act_tax_and_fee_calc_original_price);
        mRbPersonal = contentView.findViewById(R.id.rb_act_tax_and_fee_calc_personal);
        mRbCompany = contentView.findViewById(R.id.rb_act_tax_and_fee_calc_company);
        mRbEnough = contentView.findViewById(R.id.rb_act_tax_and_fee_calc_enough);
        mRbNotEnough = contentView.findViewById(R.id.rb_act_tax_and_fee_calc_not_enough);

        mRlRoomUse = contentView.findViewById(R.id.rl_act_tax_and_fee_calc_room_use);
        mTvRoomUse = contentView.findViewById(R.id.tv_act_tax_and_fee_calc_room_use);
        mRlLoanType = contentView.findViewById(R.id.rl_act_tax_and_fee_calc_loan_type);
        mTvLoanType = contentView.findViewById(R.id.tv_act_tax_and_fee_calc_loan_type);
        mRlLoanBank = contentView.findViewById(R.id.rl_act_tax_and_fee_calc_loan_bank);
        mTvLoanBank = contentView.findViewById(R.id.tv_act_tax_and_fee_calc_loan_bank);

        mBtnSure = contentView.findViewById(R.id.btn_act_tax_and_fee_calc_sure);

        // Created once here, before initData and any click, so taxationCalc can always write into
        // it.
        mTaxationCalcBean = new TaxationCalcBean();

        return contentView;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("税费计算");

        // Defaults to 0 when absent, which matches none of the branches below.
        int taxationType = getIntent().getIntExtra(TAXATION_TYPE, 0);
        String cityCode = getIntent().getStringExtra(CITY_CODE);
        if (!TextUtils.isEmpty(cityCode)){
            // Integer.parseInt throws NumberFormatException for a non-numeric code.
            cityId = Integer.parseInt(cityCode);
        }
        if (2 == taxationType){
            mQuickAssessResultBean = getIntent().getParcelableExtra("quick_assess_result_bean");
        }else if(1 == taxationType){
            mQuickAssessDetailBean = getIntent().getParcelableExtra("quick_assess_detail_bean");
        }else if (4 == taxationType){
            mAssessResultBean = getIntent().getParcelableExtra("assess_result_bean");
        }

        // When this extra is missing, TotalPrice is sent as 0.0.
        mHopePrice = getIntent().getDoubleExtra("hope_price", 0.0);

        // The saved JSON holds every code type in one list. The three passes below keep only the
        // entries whose Type is 40008, 30001 or 40005, in their saved order.
        String codeList = (String) SPUtil.getParam(this, "code_list", "");
        if (!TextUtils.isEmpty(codeList)){
            TypeCodeListBean codeListBean = GsonUtil.parseBeanWithGson(codeList, TypeCodeListBean.class);
            List<TypeCodeListBean.DataBean> originalDataList = codeListBean.Data;
            for (int i = 0; i < originalDataList.size(); i++) {
                if (40008 == originalDataList.get(i).Type){
                    ownershipList.add(originalDataList.get(i));
                }
            }

            for (int i = 0; i < originalDataList.size(); i++) {
                if (30001 == originalDataList.get(i).Type){
                    roomUseList.add(originalDataList.get(i));
                }
            }

            for (int i = 0; i < originalDataList.size(); i++) {
                if (40005 == originalDataList.get(i).Type){
                    loanTypeList.add(originalDataList.get(i));
                }
            }

        }
        // Bank data is kept under its own preference key and is copied into loanBankList whole,
        // without filtering.
        String bankStr = (String) SPUtil.getParam(this, "bank", "");
        if (!TextUtils.isEmpty(bankStr)){
            TypeCodeListBean bankBean = GsonUtil.parseBeanWithGson(bankStr, TypeCodeListBean.class);
            loanBankList.addAll(bankBean.Data);
        }else{//如果没有银行数据，重新获取
            // The fetch runs asynchronously, so the bank picker can open with an empty list until
            // the reply arrives.
            getCompany();
        }

        //默认选择
        mTvRoomUse.setText("住宅");
        // These defaults let room use and loan type be sent without the user opening their
        // pickers. The labels shown are set to match.
        roomUseId = 30001037;
        mTvLoanType.setText("二手楼按揭贷款");
        loanTypeId = 40005001;
    }

    private void getCompany() {
        // Adds every entry of the parsed Data list to loanBankList; this method does not store the
        // reply in preferences.
        mOkGoUtils.sendGetRequestUseHead("http://www.app-host.example:30006/api/v1/BaseData/GetCompany/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An empty body leaves loanBankList unchanged.
                if (!TextUtils.isEmpty(response.body())){
                    TypeCodeListBean bankBean = GsonUtil.parseBeanWithGson(response.body(), TypeCodeListBean.class);
                    loanBankList.addAll(bankBean.Data);
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        // All four views route to this activity's onClick.
        mBtnSure.setOnClickListener(this);
        mRlRoomUse.setOnClickListener(this);
        mRlLoanType.setOnClickListener(this);
        mRlLoanBank.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each row opens the same picker with a different TYPE value and option list, using a
        // request code that onActivityResult uses to tell which selection came back.
        switch (v.getId()){
            case R.id.btn_act_tax_and_fee_calc_sure:
                taxationCalc();
                break;
            case R.id.rl_act_tax_and_fee_calc_room_use:
                Intent intent_roomUse = new Intent(this, TypeListActivity.class);
                intent_roomUse.putExtra(TypeListActivity.TYPE, TypeListActivity.ROOM_USE);
                // The cast holds because the field is created as an ArrayList.
                intent_roomUse.putParcelableArrayListExtra("type_list", (ArrayList<? extends Parcelable>) roomUseList);
                startActivityForResult(intent_roomUse, ROOM_TYPE);
                break;
            case R.id.rl_act_tax_and_fee_calc_loan_type:
                Intent intent_loanType = new Intent(this, TypeListActivity.class);
                intent_loanType.putExtra(TypeListActivity.TYPE, TypeListActivity.LOAN_TYPE);
                intent_loanType.putParcelableArrayListExtra("type_list", (ArrayList<? extends Parcelable>) loanTypeList);
                startActivityForResult(intent_loanType, LOAN_TYPE);
                break;
            case R.id.rl_act_tax_and_fee_calc_loan_bank:
                Intent intent_bank = new Intent(this, TypeListActivity.class);
                intent_bank.putExtra(TypeListActivity.TYPE, TypeListActivity.LOAN_BANK);
                intent_bank.putParcelableArrayListExtra("type_list", (ArrayList<? extends Parcelable>) loanBankList);
                startActivityForResult(intent_bank, LOAN_BANK);

                break;
            default:
        }
    }


    /**
     * Checks run in order: a numeric price, then a chosen bank, then which assessment bean is
     * present. The detail bean wins over the two result beans, and with no bean nothing is sent.
     */
    private void taxationCalc() {
        String originalPrice = mEtOriginalPrice.getText().toString().trim();
        String EId;
        int OverTwoYear;
        int PropertyRight;
        String loanBankName;
        String loanTypeName;
        // isNumber also rejects input that Double.parseDouble cannot read, so "12,5" prompts for
        // the price while "12.5" passes.
        if (TextUtils.isEmpty(originalPrice) || !isNumber(originalPrice)){
            ToastUtil.showToast(this, "请输入原登记价");
        }else if (mLoanBankBean == null){
            ToastUtil.showToast(this, "请选择贷款银行");
        }else if(null != mQuickAssessDetailBean){

            // Each radio pair maps to a code, and -1 is sent when neither button in the pair is
            // checked.
            if (mRbPersonal.isChecked()){
                PropertyRight = 40008001;
            }else if (mRbCompany.isChecked()) {
                PropertyRight = 40008002;
            } else{
                PropertyRight = -1;
            }
            if (mRbEnough.isChecked()){
                OverTwoYear = 1;
            }else if(mRbNotEnough.isChecked()){
                OverTwoYear = 0;
            }else{
                OverTwoYear = -1;
            }
            EId = mQuickAssessDetailBean.Eid;
            // The server receives the detail bean's city, not the one from the launch extra, and
            // the field keeps this value afterwards.
            cityId = mQuickAssessDetailBean.CityId;
            loanBankName = mTvLoanBank.getText().toString().trim();
            loanTypeName = mTvLoanType.getText().toString().trim();

            // mBodyMap is shared, so it is cleared first to keep keys from an earlier request out
            // of this body.
            mBodyMap.clear();
            // The price goes into the body as the trimmed text the user typed.
            mBodyMap.put("OriginalValue", originalPrice);
            mBodyMap.put("PropertyRight", PropertyRight);
            mBodyMap.put("OverTwoYear", OverTwoYear);
            mBodyMap.put("EId", EId);
            mBodyMap.put("CityId", cityId);
            mBodyMap.put("Purpose", roomUseId);
            mBodyMap.put("LoanBank", loanBankId);
            mBodyMap.put("LoanBankName", loanBankName);
            mBodyMap.put("AppraisalPurpose", loanTypeId);
            mBodyMap.put("AppraisalPurposeStr", loanTypeName);
            mBodyMap.put("TotalPrice", mHopePrice);
            mBodyMap.put("BuildArea", mQuickAssessDetailBean.getBuildArea());

            // originalPrice was checked above to parse as a number. The request body sends the
            // trimmed string unchanged.
            mTaxationCalcBean.OriginalValue = Double.parseDouble(originalPrice);
            mTaxationCalcBean.PropertyRight = PropertyRight;
            mTaxationCalcBean.OverTwoYear = OverTwoYear;
            mTaxationCalcBean.EId = EId;
            mTaxationCalcBean.CityId = cityId;
            mTaxationCalcBean.Purpose = roomUseId;
            mTaxationCalcBean.LoanBank = loanBankId;
            mTaxationCalcBean.LoanBankName = loanBankName;
            mTaxationCalcBean.AppraisalPurpose = loanTypeId;
            mTaxationCalcBean.AppraisalPurposeStr = loanTypeName;
            mTaxationCalcBean.TotalPrice = mHopePrice;
            mTaxationCalcBean.BuildArea = mQuickAssessDetailBean.getBuildArea();
            mOkGoUtils.sendPostRequest("http://www.app-host.example:30006/api/v1/BaseData/CalculateTaxInfo", mBodyMap, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Intent intent = new Intent();
                    // The caller gets the unparsed response body plus the bean that mirrors the
                    // request.
                    intent.putExtra(TaxAndFeeCalcActivity.TAXATION_CALC_RESULT_DATA, response.body());
                    intent.putExtra(TaxAndFeeCalcActivity.TAXATION_CALC_BEAN_DATA, mTaxationCalcBean);
                    setResult(TaxAndFeeCalcActivity.TAXATION_CALC_RESULT_CODE, intent);
                    finish();
                }
            });
        }else if(null != mQuickAssessResultBean || null != mAssessResultBean){
            if (mRbPersonal.isChecked()){
                PropertyRight = 40008001;
            }else if (mRbCompany.isChecked()) {
                PropertyRight = 40008002;
            } else{
                PropertyRight = -1;
            }
            if (mRbEnough.isChecked()){
                OverTwoYear = 1;
            }else if(mRbNotEnough.isChecked()){
                OverTwoYear = 0;
            }else{
                OverTwoYear = -1;
            }
            loanBankName = mTvLoanBank.getText().toString().trim();
            loanTypeName = mTvLoanType.getText().toString().trim();

            mBodyMap.clear();
            mBodyMap.put("OriginalValue", originalPrice);
            mBodyMap.put("PropertyRight", PropertyRight);
            mBodyMap.put("OverTwoYear", OverTwoYear);
            if (mQuickAssessResultBean != null)
                mBodyMap.put("EId", mQuickAssessResultBean.RecordId);
            else if (mAssessResultBean != null)
                mBodyMap.put("EId", mAssessResultBean.RecordId);
            mBodyMap.put("CityId", cityId);
            mBodyMap.put("Purpose", roomUseId);
            mBodyMap.put("LoanBank", loanBankId);
            mBodyMap.put("LoanBankName", loanBankName);
            mBodyMap.put("AppraisalPurpose", loanTypeId);
            mBodyMap.put("AppraisalPurposeStr", loanTypeName);
            mBodyMap.put("TotalPrice", mHopePrice);
            if (mQuickAssessResultBean != null)
                mBodyMap.put("BuildArea", mQuickAssessResultBean.getBuildArea());
            else if (mAssessResultBean != null)
                mBodyMap.put("BuildArea", mAssessResultBean.getBuildArea());

            mTaxationCalcBean.OriginalValue = Double.parseDouble(originalPrice);
            mTaxationCalcBean.PropertyRight = PropertyRight;
            mTaxationCalcBean.OverTwoYear = OverTwoYear;
            if (mQuickAssessResultBean != null)
                mTaxationCalcBean.EId = mQuickAssessResultBean.RecordId;
            else if (mAssessResultBean != null)
                mTaxationCalcBean.EId = mAssessResultBean.RecordId;
            mTaxationCalcBean.CityId = cityId;
            mTaxationCalcBean.Purpose = roomUseId;
            mTaxationCalcBean.LoanBank = loanBankId;
            mTaxationCalcBean.LoanBankName = loanBankName;
            mTaxationCalcBean.AppraisalPurpose = loanTypeId;
            mTaxationCalcBean.AppraisalPurposeStr = loanTypeName;
            mTaxationCalcBean.TotalPrice = mHopePrice;
            if (mQuickAssessResultBean != null)
                mTaxationCalcBean.BuildArea = mQuickAssessResultBean.getBuildArea();
            else if (mAssessResultBean != null)
                mTaxationCalcBean.BuildArea = mAssessResultBean.getBuildArea();
            mOkGoUtils.sendPostRequest("http://www.app-host.example:30006/api/v1/BaseData/CalculateTaxInfo", mBodyMap, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Intent intent = new Intent();
                    intent.putExtra(TaxAndFeeCalcActivity.TAXATION_CALC_RESULT_DATA, response.body());
                    intent.putExtra(TaxAndFeeCalcActivity.TAXATION_CALC_BEAN_DATA, mTaxationCalcBean);
                    setResult(TaxAndFeeCalcActivity.TAXATION_CALC_RESULT_CODE, intent);
                    finish();
                }
            });
        }
    }

    /**
     * True when Double.parseDouble accepts the text, which includes forms such as "1e3" as well as
     * plain decimals.
     */
    private static boolean isNumber(String text) {
        try {
            Double.parseDouble(text);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10 is the result code TypeListActivity returns with a selection
        if (resultCode == TypeListActivity.TYPE_RESULT_CODE){
            // A cancelled picker returns a different result code and leaves the current selection
            // untouched. Each branch updates the label, the id sent to the server and the stored
            // bean together.
            switch (requestCode){
                case ROOM_TYPE:
                    mRoomTypeBean = data.getParcelableExtra("type_result_data");
                    mTvRoomUse.setText(mRoomTypeBean.Name);
                    roomUseId = mRoomTypeBean.Id;
                    break;
                case LOAN_TYPE:
                    mLoanTypeBean = data.getParcelableExtra("type_result_data");
                    mTvLoanType.setText(mLoanTypeBean.Name);
                    loanTypeId = mLoanTypeBean.Id;
                    break;
                case LOAN_BANK:
                    mLoanBankBean = data.getParcelableExtra("type_result_data");
                    mTvLoanBank.setText(mLoanBankBean.Name);
                    loanBankId = mLoanBankBean.Id;
                    break;
                default:
            }
        }
    }
}
