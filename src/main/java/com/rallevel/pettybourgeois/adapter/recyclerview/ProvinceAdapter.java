/*
 * Lists provinces parsed from a JSON string, and a tap on one requests that province's cities. On
 * success it stores the tapped province's raw JSON under "cur_province_bean" and opens the city
 * screen with the response body and the stored type. setProvinceData must run before any rows
 * exist. It keeps a Gson-parsed list for display and the raw JSONObject for saving, and both are
 * indexed by the same row position. A 401 reply finishes the tracked activities and opens login
 * instead.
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
import com.rallevel.pettybourgeois.activity.my.account.address.CityActivity;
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

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.AddressAreaViewHolder> {
    private List<ProvinceBean.DataBean> mProvinceDataList;
    private Context mContext;
    private OkGoUtils mOkGoUtils;
    /**
     * Received along with the data and passed unchanged to the city screen.
     */
    private int mType;
    /**
     * Raw parsed response, kept so the tapped entry of its Data array can be saved as JSON text.
     */
    private JSONObject json;

    public ProvinceAdapter(Context context) {
        mContext = context;
        mOkGoUtils = new OkGoUtils(mContext);
    }

    /**
     * No notifyDataSetChanged call is made here, so rows already on screen are not redrawn by this
     * method.
     */
    public void setProvinceData(String json, int type) {
        mType = type;
        try {
            this.json = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProvinceBean provinceBean = GsonUtil.parseBeanWithGson(json, ProvinceBean.class);
        mProvinceDataList = provinceBean.Data;
    }

    @Override
    public AddressAreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_province, parent, false);
        AddressAreaViewHolder addressAreaViewHolder = new AddressAreaViewHolder(view);
        return addressAreaViewHolder;
    }

    @Override
    public void onBindViewHolder(final AddressAreaViewHolder holder, final int position) {
        holder.mTvName.setText(mProvinceDataList.get(position).Name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/BaseData/GetCity/" + mProvinceDataList.get(position).Id, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The 401 check is made inside the success callback. Expired login
                        // therefore finishes all tracked activities and starts login rather than
                        // the city screen.
                        if (401 == response.code()) {
                            ToastUtil.showToast(mContext, "\u8d26\u53f7\u767b\u9646\u4fe1\u606f\u5df2\u8fc7\u671f\uff0c\u8bf7\u91cd\u65b0\u767b\u9646");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                        } else {
                            if (json != null) {
                                JSONArray jsonArray = json.optJSONArray("Data");
                                try {
                                    // Assumes the JSON Data order matches the Gson list, so
                                    // tapping row 2 saves Data[2]. An index past the array's end
                                    // throws JSONException, which is only logged, and the city
                                    // screen still opens.
                                    SPUtil.setParam(mContext,"cur_province_bean",jsonArray.get(position).toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            CityActivity.actionStart(mContext, response.body(), mType);
                        }

                    }

                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Zero rows until setProvinceData has run.
        return mProvinceDataList == null ? 0 : mProvinceDataList.size();
    }

    public static class AddressAreaViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName;
        public AddressAreaViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_item_province);
        }
    }
}
