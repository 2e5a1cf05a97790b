/*
 * Collects a new shipping address and posts it to the server. Name, phone and detail come from
 * text fields, and the default flag comes from a switch. The province, city and county are picked
 * starting from ProvinceActivity and are pushed back through setAddressData, which other classes
 * reach via the static instance. saveNewAddress checks that every visible field is non-blank,
 * fills mBodyMap, and closes the screen on success. The three cur_* keys in SPUtil are shared with
 * ChangeAddressActivity and are blanked when this screen is destroyed.
 */
package com.rallevel.pettybourgeois.activity.my.account.address;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.suke.widget.SwitchButton;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.ProvinceBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

/**
 * 添加地址
 */

public class AddAddressActivity extends TitleActivity {
    /**
     * Static handle assigned in getContentView so other classes can call setAddressData on the
     * open screen; it holds the most recently created instance.
     */
    public static AddAddressActivity instance = null;

    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtDetail;
    private SwitchButton mSbDefault;

    /**
     * Area levels parsed from the stored JSON; they stay null until setAddressData has parsed a
     * selection.
     */
    private ProvinceBean.DataBean mProvinceBean;
    private ProvinceBean.DataBean mCityBean;
    private ProvinceBean.DataBean mCountyBean;
    private TextView mTvArea;
    private RelativeLayout mRlArea;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_add_address, null);
        mRlArea = (RelativeLayout) view.findViewById(R.id.rl_act_add_address_area);
        mTvArea = (TextView) view.findViewById(R.id.tv_act_add_address_area);
        mEtName = (EditText) view.findViewById(R.id.et_act_add_address_name);
        mEtPhone = (EditText) view.findViewById(R.id.et_act_add_address_phone);
        mEtDetail = (EditText) view.findViewById(R.id.et_act_add_address_detail);
        mSbDefault = (SwitchButton) view.findViewById(R.id.sb_act_add_address_default);
        // Published here, together with the view lookups, so the handle exists as soon as the
        // layout does.
        instance = this;
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("新增地址");
        mTvEnd.setVisibility(View.VISIBLE);
        mTvEnd.setText("保存");


    }

    @Override
    public void initListener() {
        super.initListener();
        mTvEnd.setOnClickListener(this);
        mRlArea.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_title_end:
                saveNewAddress();
                break;

            case R.id.rl_act_add_address_area:
                // Opens the province picker with type 1. CityActivity and CountyActivity forward
                // the type they are started with to their adapters.
                ProvinceActivity.actionStart(this, 1);
                break;
        }
    }

    /**
     * 保存新增地址
     */
    private void saveNewAddress() {
        String userName = mEtName.getText().toString().trim();
        String userPhone = mEtPhone.getText().toString().trim();
        String showArea = mTvArea.getText().toString().trim();
        String showDetail = mEtDetail.getText().toString().trim();

        // The switch state is mapped to the integer 0 or 1 that is sent as IsDefault.
        int IsDefault = 0;

        boolean isChecked = mSbDefault.isChecked();
        if (isChecked) {
            IsDefault = 1;
        } else {
            IsDefault = 0;
        }

        // Checks run in field order and stop at the first blank one, so each tap shows one toast.
        // The values were trimmed, so whitespace-only input counts as blank.
        if (TextUtils.isEmpty(userName)) {
            ToastUtil.showToast(this, "收货人姓名不能为空");
            return;
        }

        if (TextUtils.isEmpty(userPhone)) {
            ToastUtil.showToast(this, "收货人电话不能为空");
            return;
        }

        if (TextUtils.isEmpty(showArea)) {
            ToastUtil.showToast(this, "所在地区不能为空");
            return;
        }

        if (TextUtils.isEmpty(showDetail)) {
            ToastUtil.showToast(this, "详细地址不能为空");
            return;
        }

        // Clears the shared body map so keys from an earlier request do not travel with this one.
        // The area IDs and names come from the beans set by setAddressData, not from the label
        // text.
        mBodyMap.clear();
        mBodyMap.put("Recipients", userName);
        mBodyMap.put("ProvinceId", mProvinceBean.Id);
        mBodyMap.put("ProvinceName", mProvinceBean.Name);
        mBodyMap.put("CityId", mCityBean.Id);
        mBodyMap.put("CityName", mCityBean.Name);
        mBodyMap.put("AreaId", mCountyBean.Id);
        mBodyMap.put("AreaName", mCountyBean.Name);
        mBodyMap.put("Address1", showDetail);
        mBodyMap.put("PhoneNumber", userPhone);
        mBodyMap.put("IsDefault", IsDefault);

        mOkGoUtils.sendPostRequest("http://api.example:30006/api/Account/SaveNewShippingAddress", mBodyMap,
                new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtil.showToast(AddAddressActivity.this, "地址添加成功");
                // The screen closes only in onSuccess; otherwise it stays open with the user's
                // input intact.
                finish();
            }
        });
    }

    /**
     * 选择地区界面使用
     */
    public void setAddressData() {
        // Reads the three JSON strings stored under the cur_* keys, with an empty string when a
        // key is absent.
        String curProvinceBean = (String) SPUtil.getParam(this, "cur_province_bean", "");
        String curCityBean = (String) SPUtil.getParam(this, "cur_city_bean", "");
        String curCountyBean = (String) SPUtil.getParam(this, "cur_county_bean", "");

        mProvinceBean = GsonUtil.parseBeanWithGson(curProvinceBean, ProvinceBean.DataBean.class);
        mCityBean = GsonUtil.parseBeanWithGson(curCityBean, ProvinceBean.DataBean.class);
        mCountyBean = GsonUtil.parseBeanWithGson(curCountyBean, ProvinceBean.DataBean.class);

        // The label changes only when all three levels parsed; otherwise the previous text stays.
        if (mProvinceBean != null && mCityBean != null && mCountyBean != null) {
            mTvArea.setText(mProvinceBean.Name + mCityBean.Name + mCountyBean.Name);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Blanks the stored selection so the next address screen does not start with this screen's
        // choice.
        SPUtil.setParam(this, "cur_province_bean", "");
        SPUtil.setParam(this, "cur_city_bean", "");
        SPUtil.setParam(this, "cur_county_bean", "");
    }
}
