/*
 * Shows the county list of the address picker and closes the whole picker once a county is tapped.
 * setCountyData must run first: it keeps the response both as a raw JSONObject and as Gson-parsed
 * ProvinceBean entries, and both are read by the same row position. A tap sends a GET request
 * keyed by that row's Id. On a non-401 reply, the raw JSON entry for the row is saved in
 * preferences and the province and city pickers are closed through their static instances. The
 * screen chosen by mType then reloads its address, and the hosting CountyActivity finishes.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.account.address.AddAddressActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.ChangeAddressActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.CityActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.CountyActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.ProvinceActivity;
import com.rallevel.pettybourgeois.activity.my.company.BusinessRegistActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.ProvinceBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountyAdapter extends RecyclerView.Adapter<CountyAdapter.AddressAreaViewHolder> {

    private Context mContext;
    private List<ProvinceBean.DataBean> mProvinceDataList;
    private OkGoUtils mOkGoUtils;
    /**
     * Raw copy of the county response; its "Data" array is read by row index when a county is
     * chosen, so it must list entries in the same order as mProvinceDataList.
     */
    private JSONObject json;
    /**
     * Selects which screen reloads its address after a choice; any other value reloads none, but
     * the pickers still close.
     */
    private int mType; // 1: 添加地址, 2: 修改地址, 3: 企业注册

    /**
     * The context is later cast to CountyActivity, so the adapter must be hosted by that activity.
     */
    public CountyAdapter(Context context) {
        this.mContext = context;
        mOkGoUtils = new OkGoUtils(mContext);
    }

    public void setCountyData(String countyData, int type) {
        this.mType = type;
        try {
            // A parse failure leaves json as it was (null on first use), which only skips saving
            // the chosen entry later.
            json = new JSONObject(countyData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Gson parses the same string a second time so rows can read Name and Id as plain fields.
        ProvinceBean countyBean = GsonUtil.parseBeanWithGson(countyData, ProvinceBean.class);
        mProvinceDataList = countyBean.Data;
    }

    @Override
    public AddressAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_province, parent, false);
        return new AddressAreaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressAreaViewHolder holder, final int position) {
        holder.mTvName.setText(mProvinceDataList.get(position).Name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 请求城市信息
                String url = "http://www.estate-service.example:30006/api/v1/BaseData/GetCity/" + mProvinceDataList.get(position).Id;
                // The response body is not read; only the status code decides between the login
                // redirect and completing the selection.
                mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A 401 means the login has expired: every activity is finished and the
                        // login screen opened, so nothing is saved.
                        if (401 == response.code()){
                            ToastUtil.showToast(mContext,"账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                            return;
                        }
                        // 存储当前选择的地区
                        if (json != null) {
                            JSONArray areaList = json.optJSONArray("Data");
                            try {
                                // The saved value is the whole JSON object of the tapped row, e.g.
                                // position 2 stores Data[2] as a string under "cur_county_bean".
                                SPUtil.setParam(mContext,"cur_county_bean",areaList.get(position).toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // 关闭地址选择的activity,并显示当前选择的区域
                        ProvinceActivity.instance.finish();
                        CityActivity.instance.finish();
                        // For example, mType 2 makes ChangeAddressActivity read the saved county
                        // back through setAddressData.
                        if (mType == 1) {
                            AddAddressActivity.instance.setAddressData();
                        } else if (mType == 2){
                            ChangeAddressActivity.instance.setAddressData();
                        } else if (mType == 3){
                            BusinessRegistActivity.instance.setAddressData();
                        }

                        ((CountyActivity)mContext).finish();
                    }
                });


            }
        });
    }

    @Override
    public int getItemCount() {
        // Before setCountyData runs the list is null and the picker shows no rows.
        return mProvinceDataList == null ? 0 : mProvinceDataList.size();
    }

    public static class AddressAreaViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;

        public AddressAreaViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_item_province);
        }
    }

}
