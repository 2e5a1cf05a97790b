/*
 * Collects a registered price, ownership, a two-year holding flag, property use, appraisal purpose
 * and loan bank, posts them to a server tax calculation endpoint, and can then submit them as a
 * house order. Each of seven actionStart overloads puts one parcelable source bean and an integer
 * tag into the Intent; initData reads the tag, stores that bean in its matching field and copies
 * its record id into eid. The picker rows open TypeListActivity for a result, and onActivityResult
 * writes the chosen name and id into fields that both taxationCalc and toOrderConfirm read.
 * taxationCalc keeps the returned tax and net prices, which a later order includes only when
 * nonzero; both requests share mBodyMap, which is cleared before each one.
 */
package com.rallevel.pettybourgeois.activity.assess.calc;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.order.OrderConfirmActivity;
import com.rallevel.pettybourgeois.activity.other.TypeListActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.AssessDetailBean;
import com.rallevel.pettybourgeois.bean.AssessResultBean;
import com.rallevel.pettybourgeois.bean.InquirySheetDetailBean;
import com.rallevel.pettybourgeois.bean.InquirySheetImageBean;
import com.rallevel.pettybourgeois.bean.OrderDetailBean;
import com.rallevel.pettybourgeois.bean.OrderListBean;
import com.rallevel.pettybourgeois.bean.QuickAssessResultBean;
import com.rallevel.pettybourgeois.bean.TaxAndFeeCalcAllBean;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.enums.PropertyEnum;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen state lives in the fields below, and every request rebuilds its body from those fields
 * plus the current view contents, so nothing is sent until a button is pressed.
 */
public class TaxAndFeeCalcActivity2 extends TitleActivity {
    private EditText mEtOriginalPrice;
    private RadioButton mRbPersonal;
    private RadioButton mRbCompany;
    private RadioButton mRbEnough;
    private RadioButton mRbNotEnough;
    private RelativeLayout mRlRoomUse;
    private TextView mTvRoomUse;
    private LinearLayout mLlCalcResult;
    private RelativeLayout mRlLoanType;
    private TextView mTvLoanType;
    private RelativeLayout mRlLoanBank;
    private TextView mTvLoanBank;
    private TextView mTvTaxationPrice;
    private TextView mTvNetPrice;
    private Button mBtnBuyReport;
    private Button mBtnCalcNet;
    /**
     * Seven source bean fields: initData fills at most one of them, chosen by the TAXATION_TYPE
     * tag. Later if/else chains test them in differing orders, which gives the same result because
     * only one can be non-null.
     */
    private AssessDetailBean.DataBean mQuickAssessDetailBean;
    /**
     * Record id copied from whichever source bean was received; it stays null when the tag matches
     * no branch or the bean extra is missing, and it is sent as EId and handed to
     * OrderConfirmActivity.
     */
    private String eid;
    private AssessResultBean mAssessResultBean;
    private QuickAssessResultBean mQuickAssessResultBean;
    private InquirySheetDetailBean.DataBean mInquiryDetailDataBean;
    private OrderListBean mOrderListBean;
    private InquirySheetImageBean.DataBean.QueryInfoBean mImageDataBean;
    /**
     * Intent key for the source tag; each actionStart overload pairs one tag value (1, 2, 4, 5, 6,
     * 7 or 8) with its own bean key, and initData must read the same pair back.
     */
    public static final String TAXATION_TYPE = "taxation_type";
    /**
     * 房产用途
     */
    public static final int ROOM_TYPE = 0x3;
    /**
     * 贷款类型(评估目的)
     */
    public static final int LOAN_TYPE = 0x4;
    /**
     * 贷款银行
     */
    public static final int LOAN_BANK = 0x5;
    /**
     * Source bean for tag 8, filled from the order_detail_bean extra.
     */
    private OrderDetailBean.DataBean mOrderDetailBean;
    /**
     * 房产用途
     */
    private int roomUseId = 0;
    /**
     * 贷款类型
     */
    private int loanTypeId = 0;
    /**
     * 贷款银行
     */
    private int loanBankId = 0;
    /**
     * Picker option lists: the first three are filtered from the cached code list by Type in
     * initData, and the bank list comes from the cache or from getCompany.
     */
    private List<TypeCodeListBean.DataBean> ownershipList = new ArrayList<>();
    private List<TypeCodeListBean.DataBean> roomUseList = new ArrayList<>();
    private List<TypeCodeListBean.DataBean> loanTypeList = new ArrayList<>();
    private List<TypeCodeListBean.DataBean> loanBankList = new ArrayList<>();
    /**
     * Last picked entries; mLoanBankBean being non-null is the condition taxationCalc checks
     * before calculating.
     */
    private TypeCodeListBean.DataBean mRoomTypeBean;
    private TypeCodeListBean.DataBean mLoanTypeBean;
    private TypeCodeListBean.DataBean mLoanBankBean;
    /**
     * Results of the latest tax calculation; 0 means no result yet, and order requests leave out
     * any value that is still 0, including a real 0 returned by the server.
     */
    private double mTaxPrice;
    private double mNetPrice;

    /**
     * Each overload starts this screen for one kind of source bean; this one uses tag 1, and
     * adding a new source means adding an overload, a branch in initData and a case in every bean
     * chain below.
     */
    public static void actionStart(Context context, AssessDetailBean.DataBean assessDetailBean) {
        Intent intent = new Intent(context, TaxAndFeeCalcActivity2.class);
        intent.putExtra(TAXATION_TYPE, 1);
        intent.putExtra("quick_assess_detail_bean", assessDetailBean);
        context.startActivity(intent);
    }

    /**
     * Tag 4: full assessment result, whose RecordId becomes eid.
     */
    public static void actionStart(Context context, AssessResultBean assessResultBean) {
        Intent intent = new Intent(context, TaxAndFeeCalcActivity2.class);
        intent.putExtra("assess_result_bean", assessResultBean);
        intent.putExtra(TAXATION_TYPE, 4);
        context.startActivity(intent);
    }

    /**
     * Tag 2: quick assessment result, whose RecordId becomes eid.
     */
    public static void actionStart(Context context, QuickAssessResultBean quickAssessResultBean) {
        Intent intent = new Intent(context, TaxAndFeeCalcActivity2.class);
        intent.putExtra("quick_assess_result_bean", quickAssessResultBean);
        intent.putExtra(TAXATION_TYPE, 2);
        context.startActivity(intent);
    }

    /**
     * Tag 5: inquiry sheet detail, whose EId becomes eid; its city id is read from the nested
     * QueryInfo.
     */
    public static void actionStart(Context context, InquirySheetDetailBean.DataBean inquiryDetailBean) {
        Intent intent = new Intent(context, TaxAndFeeCalcActivity2.class);
        intent.putExtra("inquiry_detail_bean", inquiryDetailBean);
        intent.putExtra(TAXATION_TYPE, 5);
        context.startActivity(intent);
    }

    /**
     * Tag 7: order list entry, whose EId becomes eid.
     */
    public static void actionStart(Context context, OrderListBean orderListBean) {
        Intent intent = new Intent(context, TaxAndFeeCalcActivity2.class);
        intent.putExtra("order_list_bean", orderListBean);
        intent.putExtra(TAXATION_TYPE, 7);
        context.startActivity(intent);
    }

    /**
     * Tag 6: query info from an inquiry sheet image, whose EvaluationRecordId becomes eid.
     */
    public static void actionStart(Context context,
                                   InquirySheetImageBean.DataBean.QueryInfoBean queryInfoBean) {
        Intent intent = new Intent(context, TaxAndFeeCalcActivity2.class);
        intent.putExtra("inquiry_sheet_image_bean", queryInfoBean);
        intent.putExtra(TAXATION_TYPE, 6);
        context.startActivity(intent);
    }

    /**
     * Tag 8: order detail, whose EId becomes eid.
     */
    public static void actionStart(Context context, OrderDetailBean.DataBean orderDetailBean) {
        Intent intent = new Intent(context, TaxAndFeeCalcActivity2.class);
        intent.putExtra("order_detail_bean", orderDetailBean);
        intent.putExtra(TAXATION_TYPE, 8);
        context.startActivity(intent);
    }

    /**
     * Inflates the layout and binds every view field; initData, initListener and the request
     * methods dereference these fields, so they must be bound before any of those run.
     */
    @Override
    protected View getContentView() {
        View contentView = View.inflate(this, R.layout.activity_tax_and_fee_calc2, null);
        setCurActivity(this);
        mEtOriginalPrice = contentView.findViewById(R.id.et_act_tax_and_fee_calc2_original_price);
        mRbPersonal = (RadioButton) contentView.findViewById(R.id.rb_act_tax_and_fee_calc2_personal);
        mRbCompany = (RadioButton) contentView.findViewById(R.id.rb_act_tax_and_fee_calc2_company);
        mRbEnough = (RadioButton) contentView.findViewById(R.id.rb_act_tax_and_fee_calc2_enough);
        mRbNotEnough = (RadioButton) contentView.findViewById(R.id.rb_act_tax_and_fee_calc2_not_enough);
        mRlRoomUse = (RelativeLayout) contentView.findViewById(R.id.rl_act_tax_and_fee_calc2_room_use);
        mTvRoomUse = (TextView) contentView.findViewById(R.id.tv_act_tax_and_fee_calc2_room_use);
        mLlCalcResult = contentView.findViewById(R.id.ll_act_tax_and_fee_calc2_result);
        mRlLoanType = contentView.findViewById(R.id.rl_act_tax_and_fee_calc2_loan_type);
        mTvLoanType = contentView.findViewById(R.id.tv_act_tax_and_fee_calc2_loan_type);
        mRlLoanBank = contentView.findViewById(R.id.rl_act_tax_and_fee_calc2_loan_bank);
        mTvLoanBank = contentView.findViewById(R.id.tv_act_tax_and_fee_calc2_loan_bank);
        mTvTaxationPrice = (TextView) contentView.findViewById(R.id.tv_act_tax_and_fee_calc2_taxation_price);
        mTvNetPrice = (TextView) contentView.findViewById(R.id.tv_act_tax_and_fee_calc2_loan_net_price);
        mBtnBuyReport = contentView.findViewById(R.id.btn_act_tax_and_fee_calc2_buy_report);
        mBtnCalcNet = contentView.findViewById(R.id.btn_act_tax_and_fee_calc2_net);
        return contentView;
    }

    /**
     * Restores the source bean from the Intent, fills the picker option lists, and presets the
     * property use.
     */
    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("税费计算");
        Intent intent = getIntent();
        // A missing tag reads as 0, which matches no branch, so every source bean stays null and
        // both buttons later stop before sending anything.
        int taxationType = intent.getIntExtra(TAXATION_TYPE, 0);
        if (1 == taxationType) {
            // getParcelableExtra returns null when the key is absent, hence the null check before
            // reading the id.
            mQuickAssessDetailBean = getIntent().getParcelableExtra("quick_assess_detail_bean");
            if (mQuickAssessDetailBean != null) {
                eid = mQuickAssessDetailBean.Eid;
            }
        } else if (4 == taxationType) {
            mAssessResultBean = getIntent().getParcelableExtra("assess_result_bean");
            if (mAssessResultBean != null) {
                eid = mAssessResultBean.RecordId;
            }
        } else if (2 == taxationType) {
            mQuickAssessResultBean = getIntent().getParcelableExtra("quick_assess_result_bean");
            if (mQuickAssessResultBean != null) {
                eid = mQuickAssessResultBean.RecordId;
            }
        } else if (5 == taxationType) {
            mInquiryDetailDataBean = getIntent().getParcelableExtra("inquiry_detail_bean");
            if (mInquiryDetailDataBean != null) {
                eid = mInquiryDetailDataBean.EId;
            }
        } else if (7 == taxationType) {
            mOrderListBean = getIntent().getParcelableExtra("order_list_bean");
            if (mOrderListBean != null) {
                eid = mOrderListBean.EId;
            }
        } else if (6 == taxationType) {
            mImageDataBean = getIntent().getParcelableExtra("inquiry_sheet_image_bean");
            if (mImageDataBean != null) {
                eid = mImageDataBean.EvaluationRecordId;
            }
        } else if (8 == taxationType) {
            mOrderDetailBean = getIntent().getParcelableExtra("order_detail_bean");
            if (mOrderDetailBean != null) {
                eid = mOrderDetailBean.EId;
            }
        }

        // The code list is cached as JSON under code_list; when nothing is cached the three lists
        // stay empty and their pickers open with no options.
        String listStr = (String) SPUtil.getParam(this, "code_list", "");
        if (!TextUtils.isEmpty(listStr)) {
            TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(listStr, TypeCodeListBean.class);
            // Three passes over the same list keep the entries whose Type equals 40008, 30001 and
            // 40005 respectively, so each list keeps the cached order.
            List<TypeCodeListBean.DataBean> data = typeCodeListBean.Data;
            //取出产权归属，房产用途，贷款类型
            for (int i = 0; i < data.size(); i++) {
                TypeCodeListBean.DataBean dataBean = data.get(i);
                if (40008 == dataBean.Type) {
                    ownershipList.add(data.get(i));
                }
            }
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

        // Banks come from the bank cache when present; otherwise getCompany fills the list
        // asynchronously, and a bank picker opened before that reply arrives receives an empty
        // list.
        String bankStr = (String) SPUtil.getParam(this, "bank", "");
        if (!TextUtils.isEmpty(bankStr)) {
            TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(bankStr, TypeCodeListBean.class);
            loanBankList.addAll(typeCodeListBean.Data);
        } else {
            //获取贷款银行列表
            getCompany();
        }

        // Presets the property use label with id 30001037, so Purpose has a value even when the
        // user never opens that picker; a later pick replaces both.
        mTvRoomUse.setText("住宅");
        roomUseId = 30001037;
    }

    /**
     * Fetches the bank list with a GET request and appends its Data entries to loanBankList; an
     * empty body leaves the list unchanged, and the result is not written to the cache here.
     */
    private void getCompany() {
        String url = "http://www.appserver.example:30006/api/v1/BaseData/GetCompany/";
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
     * The activity itself handles every click, and onClick tells the views apart by id.
     */
    @Override
    public void initListener() {
        super.initListener();
        mBtnBuyReport.setOnClickListener(this);
        mBtnCalcNet.setOnClickListener(this);
        mRlRoomUse.setOnClickListener(this);
        mRlLoanType.setOnClickListener(this);
        mRlLoanBank.setOnClickListener(this);
    }

    /**
     * Picker rows open TypeListActivity with the matching option list and request code; the two
     * buttons run the calculation or the order flow.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_act_tax_and_fee_calc2_room_use:
                intent = new Intent(this, TypeListActivity.class);
                intent.putExtra(TypeListActivity.TYPE, TypeListActivity.ROOM_USE);
                // The cast holds because each list field is created as an ArrayList, which the
                // parcelable list extra requires.
                intent.putParcelableArrayListExtra("type_list", (ArrayList<? extends Parcelable>) roomUseList);
                // The request code tells onActivityResult which field the returned choice belongs
                // to.
                startActivityForResult(intent, ROOM_TYPE);
                break;
            case R.id.rl_act_tax_and_fee_calc2_loan_type:
                intent = new Intent(this, TypeListActivity.class);
                intent.putExtra(TypeListActivity.TYPE, TypeListActivity.LOAN_TYPE);
                intent.putParcelableArrayListExtra("type_list", (ArrayList<? extends Parcelable>) loanTypeList);
                startActivityForResult(intent, LOAN_TYPE);
                break;
            case R.id.rl_act_tax_and_fee_calc2_loan_bank:
                intent = new Intent(this, TypeListActivity.class);
                intent.putExtra(TypeListActivity.TYPE, TypeListActivity.LOAN_BANK);
                intent.putParcelableArrayListExtra("type_list", (ArrayList<? extends Parcelable>) loanBankList);
                startActivityForResult(intent, LOAN_BANK);
                break;
            case R.id.btn_act_tax_and_fee_calc2_net:
                taxationCalc();
                break;
            case R.id.btn_act_tax_and_fee_calc2_buy_report:
                buyReport();
                break;
            default:
                break;
        }
    }

    /**
     * Handles the buy report button: clears the shared body map, checks ownership, builds a
     * TaxAndFeeCalcAllBean from the same values, and passes on to toOrderConfirm, which validates
     * again and sends the order.
     */
    private void buyReport() {
        mBodyMap.clear();
        //原登记价
        String originalPrice = mEtOriginalPrice.getText().toString().trim();

        // With no source bean nothing happens and no message is shown.
        if (null == mQuickAssessDetailBean && null == mAssessResultBean
                && null == mQuickAssessResultBean && null == mInquiryDetailDataBean
                && null == mOrderListBean && null == mImageDataBean && null == mOrderDetailBean) {
        } else {
            /**
             * 产权归属
             */
            long ownership;
            if (mRbPersonal.isChecked()) {
                ownership = PropertyEnum.PERSON.code;
            } else if (mRbCompany.isChecked()) {
                ownership = PropertyEnum.COMPANY.code;
            } else {
                ToastUtil.showToast(this, "请选择产权归属");
                return;
            }
            // The ownership code is declared long and stored as int because the order fields take
            // an int.
            int taxOwnership = (int) ownership;
            /**
             * 是否满两年
             */
            int isOnly = -1;
            // isOnly stays -1 when neither holding-period button is checked, and that -1 is sent
            // as OverTwoYear.
            if (mRbEnough.isChecked()) {
                isOnly = 1;
            } else if (mRbNotEnough.isChecked()) {
                isOnly = 0;
            }
            //贷款银行
            String loanBank = mTvLoanBank.getText().toString().trim();

            TaxAndFeeCalcAllBean allBean = new TaxAndFeeCalcAllBean();

            allBean.OriginalValue = originalPrice;
            if (null != mQuickAssessDetailBean) {
                allBean.TotalPrice = mQuickAssessDetailBean.TotalPrice;
                allBean.UnitPrice = mQuickAssessDetailBean.Price;
            } else if (null != mAssessResultBean) {
                allBean.TotalPrice = mAssessResultBean.TotalPrice;
                allBean.UnitPrice = mAssessResultBean.UnitPrice;
            } else if (null != mQuickAssessResultBean) {
                allBean.TotalPrice = mQuickAssessResultBean.TotalPrice;
                allBean.UnitPrice = mQuickAssessResultBean.UnitPrice;
            } else if (null != mInquiryDetailDataBean) {
                allBean.TotalPrice = mInquiryDetailDataBean.TotalPrice;
                allBean.UnitPrice = mInquiryDetailDataBean.Price;
            } else if (null != mOrderListBean) {
                allBean.TotalPrice = mOrderListBean.TotalPrice;
                allBean.UnitPrice = mOrderListBean.UnitPrice;
            } else if (null != mImageDataBean) {
                allBean.TotalPrice = mImageDataBean.TotalPrice;
                allBean.UnitPrice = mImageDataBean.UnitPrice;
            } else if (null != mOrderDetailBean) {
                allBean.TotalPrice = mOrderDetailBean.TotalPrice;
                allBean.UnitPrice = mOrderDetailBean.UnitPrice;
            }
            // Tax and net prices are copied only after a calculation has produced nonzero values.
            if (0 != mTaxPrice) {
                allBean.TaxPrice = mTaxPrice;
            }
            if (0 != mNetPrice) {
                allBean.NetPrice = mNetPrice;
            }
            allBean.PropertyRight = taxOwnership;
            allBean.OverTwoYear = isOnly;
            allBean.EId = eid;
            allBean.Purpose = roomUseId;
            allBean.LoanBank = loanBankId;
            allBean.LoanBankName = loanBank;
            allBean.AppraisalPurpose = loanTypeId;
            allBean.OrdersType = 5;
            // This test is the opposite of the empty-source check above, so in this branch it
            // always passes.
            if (null != mQuickAssessDetailBean || null != mImageDataBean
                    || null != mInquiryDetailDataBean || null != mAssessResultBean || null != mQuickAssessResultBean
                    || null != mOrderListBean || null != mOrderDetailBean) {
                toOrderConfirm(originalPrice, allBean);
            }
        }
    }

    /**
     * Validates ownership again, fills mBodyMap with the order fields, requires an appraisal
     * purpose label, and posts the house order. On success it opens the order confirmation for the
     * source bean's city unless that city id is 4401, 4419, 4406 or 1101.
     */
    private void toOrderConfirm(String originalPrice, TaxAndFeeCalcAllBean bean) {
        /**
         * 产权归属
         */
        long ownership;
        if (mRbPersonal.isChecked()) {
            ownership = PropertyEnum.PERSON.code;
        } else if (mRbCompany.isChecked()) {
            ownership = PropertyEnum.COMPANY.code;
        } else {
            ToastUtil.showToast(this, "请选择产权归属");
            return;
        }
        int taxOwnership = (int) ownership;
        /**
         * 是否满两年
         */
        int isOnly = -1;
        if (mRbEnough.isChecked()) {
            isOnly = 1;
        } else if (mRbNotEnough.isChecked()) {
            isOnly = 0;
        }
        //贷款银行
        String loanBank = mTvLoanBank.getText().toString().trim();
        // The price text is sent as entered; this method does not check it for emptiness, unlike
        // taxationCalc.
        mBodyMap.put("OriginalValue", originalPrice);

        if (null != mQuickAssessDetailBean) {
            mBodyMap.put("TotalPrice", mQuickAssessDetailBean.TotalPrice);
            mBodyMap.put("UnitPrice", mQuickAssessDetailBean.Price);
        } else if (null != mAssessResultBean) {
            mBodyMap.put("TotalPrice", mAssessResultBean.TotalPrice);
            mBodyMap.put("UnitPrice", mAssessResultBean.UnitPrice);
        } else if (null != mQuickAssessResultBean) {
            mBodyMap.put("TotalPrice", mQuickAssessResultBean.TotalPrice);
            mBodyMap.put("UnitPrice", mQuickAssessResultBean.UnitPrice);
        } else if (null != mInquiryDetailDataBean) {
            mBodyMap.put("TotalPrice", mInquiryDetailDataBean.TotalPrice);
            mBodyMap.put("UnitPrice", mInquiryDetailDataBean.Price);
        } else if (null != mOrderListBean) {
            mBodyMap.put("TotalPrice", mOrderListBean.TotalPrice);
            mBodyMap.put("UnitPrice", mOrderListBean.UnitPrice);
        } else if (null != mImageDataBean) {
            mBodyMap.put("TotalPrice", mImageDataBean.TotalPrice);
            mBodyMap.put("UnitPrice", mImageDataBean.UnitPrice);
        } else if (null != mOrderDetailBean) {
            mBodyMap.put("TotalPrice", mOrderDetailBean.TotalPrice);
            mBodyMap.put("UnitPrice", mOrderDetailBean.UnitPrice);
        }
        // Same rule as in buyReport: a zero tax or net price, meaning no calculation yet, is left
        // out of the order.
        if (0 != mTaxPrice) {
            mBodyMap.put("TaxPrice", mTaxPrice);
        }
        if (0 != mNetPrice) {
            mBodyMap.put("NetPrice", mNetPrice);
        }
        mBodyMap.put("PropertyRight", taxOwnership);
        mBodyMap.put("OverTwoYear", isOnly);
        mBodyMap.put("EId", eid);
        mBodyMap.put("Purpose", roomUseId);
        mBodyMap.put("PurposeStr", mTvRoomUse.getText().toString().trim());
        mBodyMap.put("LoanBank", loanBankId);
        mBodyMap.put("LoanBankName", loanBank);
        mBodyMap.put("AppraisalPurpose", loanTypeId);
        // This check runs after the map is partly filled; returning here leaves those entries in
        // mBodyMap, and the next request clears them first.
        if(TextUtils.isEmpty(mTvLoanType.getText().toString().trim())){
            ToastUtil.showToast(this,"请选择评估目的");
            return;
        }
        mBodyMap.put("AppraisalPurposeStr", mTvLoanType.getText().toString().trim());
        mBodyMap.put("OrdersType", 5);

        String url = "http://www.appserver.example:30006/api/v1/Order/order/SaveHouse";
        // The POST body is the shared mBodyMap; the callback reads only the JSON Success flag and
        // Errors text.
        mOkGoUtils.sendPostRequest(url, mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // optBoolean yields false when Success is missing, so such a reply takes the
                    // error branch and shows the Errors text, or an empty string when that is
                    // absent.
                    if (jsonObject.optBoolean("Success")) {
                        if (null != mQuickAssessDetailBean) {
                            // For the four listed city ids a successful save does nothing further:
                            // no navigation and no message.
                            if (mQuickAssessDetailBean.CityId != 4401
                                    && mQuickAssessDetailBean.CityId != 4419
                                    && mQuickAssessDetailBean.CityId != 4406
                                    && mQuickAssessDetailBean.CityId != 1101) {
                                JudgeCityAndToOrderConfirm(mQuickAssessDetailBean.CityId);
                            }
                        } else if (null != mImageDataBean) {
                            if (mImageDataBean.CityId != 4401
                                    && mImageDataBean.CityId != 4419
                                    && mImageDataBean.CityId != 4406
                                    && mImageDataBean.CityId != 1101) {
                                JudgeCityAndToOrderConfirm(mImageDataBean.CityId);
                            }
                        } else if (null != mInquiryDetailDataBean) {
                            // The city id sits on the nested QueryInfo; when that is null, a
                            // successful save opens nothing.
                            if (null != mInquiryDetailDataBean.QueryInfo) {
                                if (mInquiryDetailDataBean.QueryInfo.CityId != 4401
                                        && mInquiryDetailDataBean.QueryInfo.CityId != 4419
                                        && mInquiryDetailDataBean.QueryInfo.CityId != 4406
                                        && mInquiryDetailDataBean.QueryInfo.CityId != 1101) {
                                    JudgeCityAndToOrderConfirm(mInquiryDetailDataBean.QueryInfo.CityId);
                                }
                            }
                        } else if (null != mAssessResultBean) {
                            if (mAssessResultBean.CityId != 4401
                                    && mAssessResultBean.CityId != 4419
                                    && mAssessResultBean.CityId != 4406
                                    && mAssessResultBean.CityId != 1101) {
                                JudgeCityAndToOrderConfirm(mAssessResultBean.CityId);
                            }
                        } else if (null != mQuickAssessResultBean) {
                            if (mQuickAssessResultBean.CityId != 4401
                                    && mQuickAssessResultBean.CityId != 4419
                                    && mQuickAssessResultBean.CityId != 4406
                                    && mQuickAssessResultBean.CityId != 1101) {
                                JudgeCityAndToOrderConfirm(mQuickAssessResultBean.CityId);
                            }
                        } else if (null != mOrderListBean) {
                            if (mOrderListBean.CityId != 4401
                                    && mOrderListBean.CityId != 4419
                                    && mOrderListBean.CityId != 4406
                                    && mOrderListBean.CityId != 1101) {
                                JudgeCityAndToOrderConfirm(mOrderListBean.CityId);
                            }
                        } else if (null != mOrderDetailBean) {
                            if (mOrderDetailBean.CityId != 4401
                                    && mOrderDetailBean.CityId != 4419
                                    && mOrderDetailBean.CityId != 4406
                                    && mOrderDetailBean.CityId != 1101) {
                                JudgeCityAndToOrderConfirm(mOrderDetailBean.CityId);
                            }
                        }
                    } else {
                        String errors = jsonObject.optString("Errors");
                        ToastUtil.showToast(TaxAndFeeCalcActivity2.this, errors);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Opens the order confirmation screen with the stored eid and the given city id.
     */
    private void JudgeCityAndToOrderConfirm(int cityId) {
        OrderConfirmActivity.actionStart(this, eid, cityId);
    }

    /**
     * Validates the inputs in a fixed order and posts them with the building area to the tax
     * calculation endpoint. Only the first failing check shows its message: with an empty price
     * and no bank picked, the user sees only the price prompt.
     */
    private void taxationCalc() {
        //原登记价
        String originalPrice = mEtOriginalPrice.getText().toString().trim();

        if (TextUtils.isEmpty(originalPrice)) {
            ToastUtil.showToast(this, "请输入原登记价");
        } else if (mLoanBankBean == null) {
            ToastUtil.showToast(this, "请选择贷款银行");
        } else if (null == mQuickAssessDetailBean && null == mAssessResultBean
                && null == mQuickAssessResultBean && null == mInquiryDetailDataBean
                && null == mOrderListBean && null == mImageDataBean && null == mOrderDetailBean) {
        } else {
            /**
             * 产权归属
             */
            long ownership;
            if (mRbPersonal.isChecked()) {
                ownership = PropertyEnum.PERSON.code;
            } else if (mRbCompany.isChecked()) {
                ownership = PropertyEnum.COMPANY.code;
            } else {
                ToastUtil.showToast(this, "请选择产权归属");
                return;
            }
            int taxOwnership = (int) ownership;
            /**
             * 是否满两年
             */
            int isOnly = -1;
            // As in the order flow, -1 is sent when no holding-period option is checked.
            if (mRbEnough.isChecked()) {
                isOnly = 1;
            } else if (mRbNotEnough.isChecked()) {
                isOnly = 0;
            }
            //贷款银行
            String loanBank = mTvLoanBank.getText().toString().trim();
            //贷款类型
            String loanType = mTvLoanType.getText().toString().trim();

            // Clearing first drops fields left by an earlier order request, such as TotalPrice,
            // TaxPrice and OrdersType.
            mBodyMap.clear();
            mBodyMap.put("OriginalValue", originalPrice);
            mBodyMap.put("PropertyRight", taxOwnership);
            mBodyMap.put("OverTwoYear", isOnly);
            mBodyMap.put("EId", eid);
            mBodyMap.put("Purpose", roomUseId);
            mBodyMap.put("PurposeStr", mTvRoomUse.getText().toString().trim());
            mBodyMap.put("LoanBank", loanBankId);
            mBodyMap.put("LoanBankName", loanBank);
            mBodyMap.put("AppraisalPurpose", loanTypeId);
            mBodyMap.put("AppraisalPurposeStr", loanType);
            // BuildArea is sent only with the calculation; the order request does not include it.
            if (null != mQuickAssessDetailBean) {
                mBodyMap.put("BuildArea", mQuickAssessDetailBean.getBuildArea());
            } else if (null != mAssessResultBean) {
                mBodyMap.put("BuildArea", mAssessResultBean.getBuildArea());
            } else if (null != mQuickAssessResultBean) {
                mBodyMap.put("BuildArea", mQuickAssessResultBean.getBuildArea());
            } else if (null != mInquiryDetailDataBean) {
                mBodyMap.put("BuildArea", mInquiryDetailDataBean.getBuildArea());
            } else if (null != mOrderListBean) {
                mBodyMap.put("BuildArea", mOrderListBean.getBuildArea());
            } else if (null != mImageDataBean) {
                mBodyMap.put("BuildArea", mImageDataBean.getBuildArea());
            } else if (null != mOrderDetailBean) {
                mBodyMap.put("BuildArea", mOrderDetailBean.getBuildArea());
            }
            String url = "http://www.appserver.example:30006/api/v1/BaseData/CalculateTax/";
            // The reply fills mTaxPrice and mNetPrice, which later orders include when they are
            // nonzero.
            mOkGoUtils.sendPostRequest(url, mBodyMap, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        // The result panel is shown before parsing, so a malformed body leaves it
                        // visible with its previous text.
                        mLlCalcResult.setVisibility(View.VISIBLE);
                        JSONObject jsonObject = new JSONObject(response.body());
                        mTaxPrice = jsonObject.optDouble("TaxPrice", 0);
                        // When a key is missing, optDouble yields 0 instead of throwing, so only
                        // a malformed body reaches the catch.
                        mNetPrice = jsonObject.optDouble("NetPrice", 0);
                        // Both amounts are formatted by PriceUtil, and the empty-string
                        // concatenation turns the result into a String for setText.
                        mTvTaxationPrice.setText("" + PriceUtil.formatMoneyNumber(mTaxPrice));
                        mTvNetPrice.setText("" + PriceUtil.formatMoneyNumber(mNetPrice));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Acts only on TypeListActivity.TYPE_RESULT_CODE; any other result code, such as a cancelled
     * picker, keeps the previous choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == TypeListActivity.TYPE_RESULT_CODE) {
            switch (requestCode) {
                case ROOM_TYPE:
                    // The picker must return its entry under type_result_data; the name becomes
                    // the label and the id is what the requests send.
                    mRoomTypeBean = data.getParcelableExtra("type_result_data");
                    mTvRoomUse.setText(mRoomTypeBean.Name);
                    roomUseId = mRoomTypeBean.Id;
                    break;
                case LOAN_TYPE:
                    mLoanTypeBean = data.getParcelableExtra("type_result_data");
                    // This label is the appraisal purpose text that toOrderConfirm requires before
                    // sending an order.
                    mTvLoanType.setText(mLoanTypeBean.Name);
                    loanTypeId = mLoanTypeBean.Id;
                    break;
                case LOAN_BANK:
                    mLoanBankBean = data.getParcelableExtra("type_result_data");
                    mTvLoanBank.setText(mLoanBankBean.Name);
                    // Storing mLoanBankBean here is what lets taxationCalc pass its bank check.
                    loanBankId = mLoanBankBean.Id;
                    break;
                default:
                    break;
            }
        }
    }
}
