/*
 * Lists areas parsed from a JSON response. Tapping one fetches its child areas by Id, saves the
 * tapped entry's raw JSON under cur_city_bean and opens CountyActivity with the response and
 * mType. setCityData must run before the list is shown. It keeps the response twice, as a raw
 * JSONObject and as a Gson bean, and both read the same Data array, so a row position points to
 * the same entry in each.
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
import com.rallevel.pettybourgeois.activity.my.account.address.CountyActivity;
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

/**
 * ProjectName:PettyBourgeois
 * PackageName:com.rallevel.pettybourgeois.adapter.recyclerview
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.AddressAreaViewHolder>{

    private Context mContext;
    private List<ProvinceBean.DataBean> mProvinceDataList;
    /**
     * Raw form of the last response; it is used only to save the tapped entry as JSON text.
     */
    private JSONObject json;
    private int mType;
    private OkGoUtils mOkGoUtils;

    public CityAdapter(Context context){
        this.mContext = context;
        mOkGoUtils = new OkGoUtils(mContext);
    }

    /**
     * Does not notify the RecyclerView. If JSON parsing fails, json keeps its earlier value, which
     * is null on the first call, and the Gson parse still runs.
     */
    public void setCityData(String response, int type) {
        this.mType = type;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        ProvinceBean provinceBean = GsonUtil.parseBeanWithGson(response, ProvinceBean.class);
        mProvinceDataList = provinceBean.Data;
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
                // Looks up the tapped entry's Id at click time from the current mProvinceDataList.
                mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/BaseData/GetArea/"
                        + mProvinceDataList.get(position).Id, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (401 == response.code()) {
                            ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                        } else {
                            // The entry is saved only when the raw JSON was parsed; CountyActivity
                            // opens in either case.
                            if (json != null) {
                                JSONArray jsonArray = json.optJSONArray("Data");
                                try {
                                    // Saves the entry at the same index in Data as a JSON string.
                                    SPUtil.setParam(mContext, "cur_city_bean", jsonArray.get(position).toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Passes the child area response body and mType through unchanged.
                            CountyActivity.actionStart(mContext, response.body(), mType);
                        }
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setCityData has run.
        return mProvinceDataList == null ? 0 : mProvinceDataList.size();
    }

    public static class AddressAreaViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvName;

        public AddressAreaViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_item_province);
        }
    }
}
