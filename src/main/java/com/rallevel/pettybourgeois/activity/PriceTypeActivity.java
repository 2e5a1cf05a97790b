/*
 * Lists price-type choices passed in as a JSON string and returns the one the user taps to the
 * calling screen. init builds the adapter once, with an empty list and a click listener, and then
 * reads the "data" JSON and the "type" int from the intent. Only when type is 5 and data is
 * non-empty is the JSON parsed into PriceTypeTupleBean items, sorted and shown. ButterKnife.bind
 * in onCreate fills the view fields and wires the title back icon to onViewClicked.
 */
package com.rallevel.pettybourgeois.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.PriceTypeAdapter;
import com.rallevel.pettybourgeois.base.BaseChangeActivity;
import com.rallevel.pettybourgeois.bean.BaseMsg;
import com.rallevel.pettybourgeois.bean.OrderPlaceResonse;
import com.rallevel.pettybourgeois.util.GsonUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PriceTypeActivity extends BaseChangeActivity{

    TextView tvTitle;
    RecyclerView rvPrice;
    TextView tvPriceNote;


    private PriceTypeAdapter priceTypeAdapter;

    private HashMap bodyHash = new HashMap();

    @Override
    protected void initView() {
        tvTitle.setText("价格类型");
        tvPriceNote.setVisibility(View.GONE);
    }

    @Override
    protected void init() {
        // The null check stops the adapter and click listener from being rebuilt if init runs
        // again; later calls only replace the list contents.
        if (null == priceTypeAdapter) {
            priceTypeAdapter = new PriceTypeAdapter(new ArrayList<OrderPlaceResonse.PriceTypeTupleBean>());
            rvPrice.setLayoutManager(new LinearLayoutManager(this));
            rvPrice.setAdapter(priceTypeAdapter);
            priceTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The tapped bean is sent back under "data" with RESULT_OK, and the screen
                    // then closes through onBackPressed, so the caller gets it in its result
                    // callback.
                    OrderPlaceResonse.PriceTypeTupleBean item= (OrderPlaceResonse.PriceTypeTupleBean) adapter.getData().get(position);
                    Intent intent=new Intent();
                    intent.putExtra("data",item);
                    setResult(RESULT_OK,intent);
                    onBackPressed();
                }
            });
        }
        Intent intent = getIntent();
        if (null != intent) {
            String data=intent.getStringExtra("data");
            int strategyId=intent.getIntExtra("type",-1);
            // The note row is shown only when no data arrived, e.g. an empty "data" string leaves
            // the list empty and shows the note; initView hides it first.
            tvPriceNote.setVisibility(TextUtils.isEmpty(data)?View.VISIBLE:View.GONE);
            if (strategyId!=-1&&!TextUtils.isEmpty(data)){
                // Any strategy id other than 5, including the default -1 when "type" is absent,
                // leaves the list empty even when data is present.
                if (strategyId==5) {
                    List<OrderPlaceResonse.PriceTypeTupleBean> formula5List=GsonUtil.parseJsonToList(data,new TypeToken<List<OrderPlaceResonse.PriceTypeTupleBean>>(){}.getType());
                    // Sorting uses PriceTypeTupleBean's own compareTo, so the display order is
                    // whatever that natural ordering defines.
                    Collections.sort(formula5List);
                    priceTypeAdapter.setNewData(formula5List);
                }
            }

        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_price_type;
    }


    /**
     * Reached from the title back icon through the click listener set up in
     * PriceTypeActivity_ViewBinding.
     */
    public void onViewClicked() {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up in the window's decor view, so the layout must already be in
        // place when this runs.
        ButterKnife.bind(this);
    }

    @Override
    protected void onEventMainThread(BaseMsg msg) {

    }
}
