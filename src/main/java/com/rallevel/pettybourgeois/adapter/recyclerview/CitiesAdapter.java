/*
 * Inflates item_city rows for a RecyclerView of city data. setCityAllData only stores the list in
 * mCityData. getItemCount reports one row whatever mCityData holds, and binding leaves that row as
 * it was inflated.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.CitiesBean;

import java.util.List;

/**
 * ProjectName:PettyBourgeois
 * PackageName:com.rallevel.pettybourgeois.adapter.recyclerview
 * Description:城市信息
 */
public class CitiesAdapter extends RecyclerView.Adapter<CitiesAdapter.CityHolder>{

    private Context mContext;
    private List<CitiesBean.DatasBean> mCityData;

    public CitiesAdapter(Context context) {
        this.mContext = context;
    }

    public void setCityAllData(List<CitiesBean.DatasBean> data) {
        this.mCityData = data;
    }

    @Override
    public CityHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_city, parent, false);
        return new CityHolder(view);
    }

    @Override
    public void onBindViewHolder(CityHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static class CityHolder extends RecyclerView.ViewHolder{

        public CityHolder(View itemView) {
            super(itemView);
        }
    }
}
