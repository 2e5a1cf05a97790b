/*
 * Lists popular cities as tappable name labels on the city-picker screen. The owner passes the
 * list in through setHotCitys, and each row shows one city's name. A tap serialises that city to
 * JSON with GsonUtil and stores it under evs_cur_choose_city through SPUtil. It then blanks every
 * cached assessment parameter and ends the hosting activity with RESULT_OK.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.prop.EvsCityActivity;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.List;

/**
 * 公共-城市选择-热门城市适配器
 */

public class EvsHotCityAdapter extends RecyclerView.Adapter<EvsHotCityAdapter.HotViewHolder> {

    //上下文
    private Context mContext;
    //目标Activity
    private EvsCityActivity mActivity;
    //热门城市数据
    private List<EvsCustomCityBean.EvsCityDataBean> mHotCitys;


    public EvsHotCityAdapter(Context context) {
        mContext = context;
        // The context must be an EvsCityActivity or this cast throws ClassCastException; the click
        // handler later uses it to return a result and close the screen.
        mActivity = (EvsCityActivity) mContext;
    }

    /**
     * 数据更新
     *
     * @param cityDataBeans 数据集合
     */
    public void setHotCitys(List<EvsCustomCityBean.EvsCityDataBean> cityDataBeans) {
        // Keeps the caller's list by reference and redraws every row, since no finer change
        // information is given.
        this.mHotCitys = cityDataBeans;
        notifyDataSetChanged();
    }

    @Override
    public HotViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evs_city_head_hot, parent, false);
        HotViewHolder holder = new HotViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HotViewHolder holder, final int position) {

        // position is always below the size that getItemCount reports; with a null list the count
        // is 0 and no row is bound.
        holder.mTvHot.setText(mHotCitys.get(position).CityName);
        holder.mTvHot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //切换城市
                String jsonData = GsonUtil.parseJsonWithBean(mHotCitys.get(position));
                // If serialisation yields an empty string, nothing is saved and the screen stays
                // open.
                if (!TextUtils.isEmpty(jsonData)) {
                    //保存当前选择城市数据
                    SPUtil.setParam(mContext, "evs_cur_choose_city", jsonData);
                    //完成城市切换的动作重置所有评估参数缓存数据
                    SPUtil.setParam(mContext, "quick_prop_data", "");
                    SPUtil.setParam(mContext, "quick_ban_data", "");
                    SPUtil.setParam(mContext, "quick_room_data", "");
                    SPUtil.setParam(mContext, "quick_area", "");

                    // The default group is blanked just like the quick group above, so neither
                    // keeps property, building, room or area values chosen under the previous
                    // city.
                    SPUtil.setParam(mContext, "default_prop_data", "");
                    SPUtil.setParam(mContext, "default_ban_data", "");
                    SPUtil.setParam(mContext, "default_room_data", "");
                    SPUtil.setParam(mContext, "default_area", "");

                    // The result is set before finish so the caller receives RESULT_OK once this
                    // activity closes.
                    mActivity.setResult(Activity.RESULT_OK);
                    mActivity.finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, before setHotCitys is called, counts as empty instead of throwing.
        return mHotCitys == null ? 0 : mHotCitys.size();
    }

    public static class HotViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvHot;

        public HotViewHolder(View view) {
            super(view);
            mTvHot = (TextView) view.findViewById(R.id.tv_item_evs_city_hot);
        }
    }

}
