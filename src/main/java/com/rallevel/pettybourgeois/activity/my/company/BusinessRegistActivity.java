/*
 * Form for registering an enterprise account from a company name, a detailed address and a region
 * shown in mTvAddr. Tapping the region row opens ProvinceActivity, and setAddressData reads the
 * chosen province, city and county JSON from SPUtil, parses them and writes the joined names into
 * mTvAddr. Three text watchers, one of them on mTvAddr, call getIsPost so the register button is
 * enabled only while all three trimmed values are non-empty. registCompany posts the form; on
 * Success it opens BusinessRegistSuccessActivity and closes this screen, otherwise it toasts the
 * server Msg.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.account.address.ProvinceActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.ProvinceBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import org.json.JSONObject;

/**
 * 企业账号信息填写
 */
public class BusinessRegistActivity extends TitleActivity {

    private EditText mEtCompanyName;
    private EditText mEtSpacificAddr;
    private Button mBtnRegist;
    private RelativeLayout mRlAddr;
    private TextView mTvAddr;
    /**
     * Assigned in getContentView, so it holds the most recently built screen.
     */
    public static BusinessRegistActivity instance;
    /**
     * Filled by setAddressData, which updates the address label only when all three levels are
     * non-null.
     */
    private ProvinceBean.DataBean mProvinceBean;
    private ProvinceBean.DataBean mCityBean;
    private ProvinceBean.DataBean mCountyBean;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, BusinessRegistActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_business_regist, null);
        mEtCompanyName = (EditText) view.findViewById(R.id.et_business_regist_company_name);
        mEtSpacificAddr = (EditText) view.findViewById(R.id.et_business_regist_spacific_addr);
        mRlAddr = (RelativeLayout) view.findViewById(R.id.rl_business_regist_addr);
        mBtnRegist = (Button) view.findViewById(R.id.btn_business_regist);
        mTvAddr = (TextView) view.findViewById(R.id.tv_business_company_addr);

        instance = this;
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();

        mTvTitle.setText("企业账号信息填写");
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initListener() {
        super.initListener();
        mRlAddr.setOnClickListener(this);
        mBtnRegist.setOnClickListener(this);
        mEtCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnRegist.setEnabled(getIsPost());
            }
        });
        mEtSpacificAddr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnRegist.setEnabled(getIsPost());
            }
        });
        // Watching the region label re-evaluates the button when setAddressData writes the
        // address, not only when the user types.
        mTvAddr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnRegist.setEnabled(getIsPost());
            }
        });
    }

    /**
     * Whitespace-only input counts as empty because each value is trimmed first; e.g. name "ABC",
     * detail " ", region "X" gives false.
     */
    public boolean getIsPost() {
        boolean isPost = false;
        String companyName = mEtCompanyName.getText().toString().trim();
        String spacificAddr = mEtSpacificAddr.getText().toString().trim();
        String addr = mTvAddr.getText().toString().trim();
        if (!TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(spacificAddr) && !TextUtils.isEmpty(addr)) {
            isPost = true;
        } else {
            isPost = false;
        }
        return isPost;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        int i = view.getId();
        if (i == R.id.rl_business_regist_addr) {
            ProvinceActivity.actionStart(this, 3);

        } else if (i == R.id.btn_business_regist) {
            registCompany();
        }
    }

    public void setAddressData() {
        // Each key defaults to an empty string when nothing has been stored.
        String provinceJson = (String) SPUtil.getParam(this, "cur_province_bean", "");
        String cityJson = (String) SPUtil.getParam(this, "cur_city_bean", "");
        String countyJson = (String) SPUtil.getParam(this, "cur_county_bean", "");
        mProvinceBean = GsonUtil.parseBeanWithGson(provinceJson, ProvinceBean.DataBean.class);
        mCityBean = GsonUtil.parseBeanWithGson(cityJson, ProvinceBean.DataBean.class);
        mCountyBean = GsonUtil.parseBeanWithGson(countyJson, ProvinceBean.DataBean.class);

        // If any level is null, the label keeps its previous text, though the three fields have
        // already been overwritten with the new results.
        if (null == mProvinceBean || null == mCityBean || null == mCountyBean) {
            return;
        }
        // Names are joined with no separator, e.g. province "A", city "B", county "C" shows "ABC".
        mTvAddr.setText(mProvinceBean.Name + mCityBean.Name + mCountyBean.Name);
    }


    /**
     * 注册企业账号
     */
    public void registCompany() {
        String companyName = mEtCompanyName.getText().toString().trim();
        String spacificAddr = mEtSpacificAddr.getText().toString().trim();
        String addr = mTvAddr.getText().toString().trim();

        // mBodyMap is inherited, so it is cleared first to drop keys left by any earlier request.
        mBodyMap.clear();
        mBodyMap.put("EnterpriseName", companyName);
        mBodyMap.put("Address", addr);
        // Mobile is always sent empty; the region label goes under Address and the detailed
        // address text under VerificationCodeId.
        mBodyMap.put("Mobile", "");
        mBodyMap.put("VerificationCodeId", spacificAddr);

        mOkGoUtils.sendPostRequest("http://www.service.example:30006/api/v1/User/RegisterEnterprise", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    boolean success = jsonObject.optBoolean("Success");

                    if (success) {
                        BusinessRegistSuccessActivity.actionStart(BusinessRegistActivity.this);
                        // finish removes this form from the back stack, so leaving the success
                        // screen does not return here.
                        finish();
                    } else {
                        String msg = jsonObject.optString("Msg");
                        ToastUtil.showToast(BusinessRegistActivity.this, msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
