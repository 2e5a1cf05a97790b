/*
 * Edits or deletes one existing shipping address. initData reads the address_id extra and, when it
 * is non-zero, fetches that address and fills the form. mAddressBean then holds the server copy,
 * and both delete and save take the record Id from it. The area picker is started with type 2 and
 * returns its choice through setAddressData, using the static instance and the same cur_* SPUtil
 * keys as AddAddressActivity. Saving validates the form, posts the merged fields, and closes the
 * screen on success; a confirmed delete also closes it.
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
import com.rallevel.pettybourgeois.bean.AddressBean;
import com.rallevel.pettybourgeois.bean.ProvinceBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

/**
 * 修改地址/删除地址
 */

public class ChangeAddressActivity extends TitleActivity {
    /**
     * Static handle set in getContentView so other classes can call setAddressData on the open
     * screen.
     */
    public static ChangeAddressActivity instance = null;

    private TextView mTvDel;
    private EditText mEtName;
    private EditText mEtPhone;
    private EditText mEtDetail;
    private SwitchButton mSbDefault;
    /**
     * Server copy of the address. It stays null when no id was given or the response did not
     * parse; in that case the delete confirmation does nothing.
     */
    private AddressBean mAddressBean;
    /**
     * A single dialog, built in getContentView and reconfigured on every delete tap.
     */
    private DoubleButtonDialog mEditAddDialog;

    /**
     * New area selection for this screen. It stays null unless setAddressData parsed one, and
     * saveChangeAdd then falls back to the area in mAddressBean.
     */
    private ProvinceBean.DataBean mProvinceBean;
    private ProvinceBean.DataBean mCityBean;
    private ProvinceBean.DataBean mCountyBean;
    private TextView mTvArea;
    private RelativeLayout mRlArea;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, ChangeAddressActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_change_address, null);
        mTvDel = (TextView) view.findViewById(R.id.tv_act_change_address_del);
        mEtName = (EditText) view.findViewById(R.id.et_act_change_address_name);
        mEtPhone = (EditText) view.findViewById(R.id.et_act_change_address_phone);
        mRlArea = (RelativeLayout) view.findViewById(R.id.rl_act_change_address_area);
        mTvArea = (TextView) view.findViewById(R.id.tv_act_change_address_area);
        mEtDetail = (EditText) view.findViewById(R.id.et_act_change_address_detail);
        mSbDefault = (SwitchButton) view.findViewById(R.id.sb_act_change_address_default);

        instance = this;
        mEditAddDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);

        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("修改地址");
        mTvEnd.setVisibility(View.VISIBLE);
        mTvEnd.setText("保存");

        // A missing extra yields 0, which is treated as "no address", so no request is made and
        // the form stays empty.
        int addressId = getIntent().getIntExtra("address_id", 0);
        if (addressId != 0) {
            getAddressDetail(addressId);
        }
    }

    /**
     * 获取地址详情
     */
    private void getAddressDetail(int addressId) {
        // The address id is appended as the last path segment.
        String url = "http://api.example:30006/api/Account/GetUserAddress/" + addressId;
        mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Null text fields are replaced with empty strings before they are shown, and each
                // cursor is moved to the end of the restored text.
                mAddressBean = GsonUtil.parseBeanWithGson(response.body(), AddressBean.class);
                if (mAddressBean != null) {
                    mEtName.setText(mAddressBean.Recipients == null ? "" : mAddressBean.Recipients);
                    mEtName.setSelection(mEtName.length());
                    mEtPhone.setText(mAddressBean.PhoneNumber == null ? "" : mAddressBean.PhoneNumber);
                    mEtPhone.setSelection(mEtPhone.length());
                    // The area label is set only when all three names are present, so partial data
                    // leaves it unchanged.
                    if (mAddressBean.ProvinceName != null &&
                            mAddressBean.CityName != null && mAddressBean.AreaName != null) {
                        mTvArea.setText(mAddressBean.ProvinceName + mAddressBean.CityName + mAddressBean.AreaName);
                    }
                    mEtDetail.setText(mAddressBean.Address1 == null ? "" : mAddressBean.Address1);
                    // Only the value 1 turns the switch on; any other value leaves it off.
                    mSbDefault.setChecked(mAddressBean.IsDefault == 1);
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mTvDel.setOnClickListener(this);
        mRlArea.setOnClickListener(this);
        mTvEnd.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_act_change_address_del:
                // Title, texts and listener are set anew on each tap, so the latest listener
                // replaces the earlier one. Cancel only dismisses the dialog and shows a toast.
                mEditAddDialog.create();
                mEditAddDialog.setTitle("删除地址");
                mEditAddDialog.setMsg("您确定要删除这个地址吗？");
                mEditAddDialog.setCancelMsg("取消");
                mEditAddDialog.setSureMsg("确定");
                mEditAddDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        mEditAddDialog.dismiss();
                        ToastUtil.showToast(ChangeAddressActivity.this, "取消");
                    }

                    @Override
                    public void onSure() {
                        mEditAddDialog.dismiss();
                        // Deletes only when the address has loaded, because the id comes from the
                        // server copy.
                        if (mAddressBean != null) {
                            delChangeAdd(mAddressBean.Id);
                        }
                    }
                });
                break;

            case R.id.rl_act_change_address_area:
                // Type 2 marks the change flow, while the add screen passes 1; the picker screens
                // forward this value to their adapters.
                ProvinceActivity.actionStart(this, 2);
                break;

            case R.id.tv_title_end:
                saveChangeAdd();
                break;
        }
    }

    /**
     * 删除地址
     */
    private void delChangeAdd(int addressId) {
        // The id travels in the query string, so the body is posted empty. Clearing the map drops
        // keys left by earlier requests.
        mBodyMap.clear();
        String url = "http://api.example:30006/api/Account/DeleteShippingAddress?id=" + addressId;
        mOkGoUtils.sendPostRequest(url, mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtil.showToast(ChangeAddressActivity.this, "地址删除成功");
                finish();
            }
        });
    }

    /**
     * 保存修改的地址信息
     */
    private void saveChangeAdd() {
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

        // Checks stop at the first blank trimmed field, so each tap shows at most one toast.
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

        // Id tells the server which record to modify. The other text fields come from the form as
        // edited.
        mBodyMap.clear();
        mBodyMap.put("Recipients", userName);
        mBodyMap.put("Id", mAddressBean.Id);
        mBodyMap.put("Address1", showDetail);
        mBodyMap.put("PhoneNumber", userPhone);
        mBodyMap.put("IsDefault", IsDefault);
        // If the user never opened the picker, mProvinceBean is null and all six area fields are
        // copied from the loaded address. Once a selection has parsed, its IDs and names replace
        // them. The province bean alone decides which source is used for all three levels.
        if (mProvinceBean != null) {
            mBodyMap.put("ProvinceId", mProvinceBean.Id);
            mBodyMap.put("ProvinceName", mProvinceBean.Name);
            mBodyMap.put("CityId", mCityBean.Id);
            mBodyMap.put("CityName", mCityBean.Name);
            mBodyMap.put("AreaId", mCountyBean.Id);
            mBodyMap.put("AreaName", mCountyBean.Name);
        } else {
            mBodyMap.put("ProvinceId", mAddressBean.ProvinceId);
            mBodyMap.put("ProvinceName", mAddressBean.ProvinceName);
            mBodyMap.put("CityId", mAddressBean.CityId);
            mBodyMap.put("CityName", mAddressBean.CityName);
            mBodyMap.put("AreaId", mAddressBean.AreaId);
            mBodyMap.put("AreaName", mAddressBean.AreaName);
        }

        mOkGoUtils.sendPostRequest("http://api.example:30006/api/Account/ModifyShippingAddress", mBodyMap,
                new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                ToastUtil.showToast(ChangeAddressActivity.this, "地址修改成功");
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

        // The label changes only when all three levels parsed; otherwise it keeps the loaded area
        // text.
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
