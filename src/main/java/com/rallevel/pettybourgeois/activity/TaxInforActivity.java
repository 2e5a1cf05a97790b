/*
 * Shows the tax details of one order. actionStart packs an order category and an order id into the
 * intent. initView reads them back and chooses which rows to show, and init posts the id to the
 * server and fills the text views from the parsed reply. The back arrow in the title bar closes
 * the screen through onBackPressed.
 */
package com.rallevel.pettybourgeois.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseChangeActivity;
import com.rallevel.pettybourgeois.bean.BaseMsg;
import com.rallevel.pettybourgeois.bean.InquiryInfoModel;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

public class TaxInforActivity extends BaseChangeActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Category read from the OrderCategory extra. The value 1 hides the appraisal-purpose and bank
     * rows, and any other value shows them.
     */
    private int orderType;
    /**
     * Order id, sent to the server as the EId query parameter.
     */
    private String eid;
    @BindView(R.id.tv_property)
    TextView tvProperty;
    @BindView(R.id.tv_buy_year)
    TextView tvBuyYear;
    @BindView(R.id.tv_house_use_type)
    TextView tvHouseUseType;
    @BindView(R.id.tv_assess_destination)
    TextView tvAssessDestination;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.tv_regist_price)
    TextView tvRegistPrice;
    @BindView(R.id.fl_assess_des)
    FrameLayout flAssessDes;
    @BindView(R.id.fl_bank)
    FrameLayout flBank;

    /**
     * The extra keys written here must match the ones read in initView.
     */
    public static void actionStart(Activity context,int type,String id) {
        Intent intent=new Intent(context,TaxInforActivity.class);
        intent.putExtra("OrderCategory",type);
        intent.putExtra("orderid",id);
        context.startActivity(intent);
    }

    @Override
    protected void onEventMainThread(BaseMsg baseMsg) {

    }

    @Override
    protected void initView() {
        tvTitle.setText("税费信息");
        // Defaults to 0 when the extra is missing. Since 0 is not 1, both optional rows are shown.
        orderType=getIntent().getIntExtra("OrderCategory",0);
        eid=getIntent().getStringExtra("orderid");
        if (TextUtils.isEmpty(eid)){
            ToastUtil.showToast(this,"获取不到相关信息，");
            finish();
        }
        if (orderType!=1){
            flAssessDes.setVisibility(View.VISIBLE);
            flBank.setVisibility(View.VISIBLE);
        }else {
            flAssessDes.setVisibility(View.GONE);
            flBank.setVisibility(View.GONE);
        }
    }

    @Override
    protected void init() {
        // The id travels in the query string and the request body is null. On success the reply
        // body is parsed into InquiryInfoModel, and if the parser returns null no view is updated.
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/GetTaxInfo"+"?EId="+eid, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                InquiryInfoModel infoModel= GsonUtil.parseBeanWithGson(response.body(),InquiryInfoModel.class);
                if (infoModel!=null){
                    setDetail(infoModel);
                }
            }
        });
    }

    private void setDetail(InquiryInfoModel infoModel) {
        // Null or empty strings are shown as empty text. The same pattern applies to the purpose,
        // appraisal and bank fields below.
        tvProperty.setText(TextUtils.isEmpty(infoModel.PropertyRightStr)?"":infoModel.PropertyRightStr);
        // Only OverTwoYear equal to 1 selects the first label. Any other value, 0 included,
        // selects the second.
        tvBuyYear.setText(infoModel.OverTwoYear==1?"已满两年":"未满两年");
        tvHouseUseType.setText(TextUtils.isEmpty(infoModel.PurposeStr)?"":infoModel.PurposeStr);
        tvAssessDestination.setText(TextUtils.isEmpty(infoModel.AppraisalPurposeStr)?"":infoModel.AppraisalPurposeStr);
        tvBank.setText(TextUtils.isEmpty(infoModel.LoanBankName)?"":infoModel.LoanBankName);
        // A zero original value leaves the field blank. Any other value is formatted by PriceUtil
        // and followed by the currency suffix.
        tvRegistPrice.setText(infoModel.OriginalValue==0?"":PriceUtil.format2FloatNumber(infoModel.OriginalValue)+"元");
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_tax_infor;
    }


    /**
     * The back arrow in the title bar behaves like the system back button.
     */
    @OnClick(R.id.iv_title_back)
    public void onViewClicked() {
        onBackPressed();
    }
}
