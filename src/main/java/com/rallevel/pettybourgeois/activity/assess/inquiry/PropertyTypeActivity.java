/*
 * Shows a list of property type strings passed in by the caller and returns the one the user taps.
 * actionActivity starts the screen for a result, with a String[] under the extra key
 * propertyTypeInfor. initData copies that array into propertyTypeList and builds the adapter, and
 * initListener attaches the tap handler to that adapter, so initData has to run before
 * initListener. A tap puts the chosen string back under the same key with RESULT_OK and closes the
 * screen.
 */
package com.rallevel.pettybourgeois.activity.assess.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.PropertyTypeAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;

import java.util.ArrayList;

public class PropertyTypeActivity extends TitleActivity {

    private RecyclerView rvPropertyType;
    private PropertyTypeAdapter propertyTypeAdapter;

    private ArrayList<String> propertyTypeList = new ArrayList<>();

    @Override
    protected View getContentView() {
        // The layout's root must be a RecyclerView, because the inflated view is cast to it and
        // used directly as the content.
        rvPropertyType = (RecyclerView) View.inflate(this, R.layout.activity_property_type, null);
        return rvPropertyType;
    }

    @Override
    public void initView() {
        super.initView();
        setCurActivity(this);
        mTvTitle.setText("物业选择");
    }

    /**
     * context must be an Activity, because it is cast in order to start the screen for a result.
     */
    public static void actionActivity(Context context, String[] propertyType, int requestCode) {
        Intent intent = new Intent(context, PropertyTypeActivity.class);
        intent.putExtra("propertyTypeInfor", propertyType);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void initData() {
        super.initData();
        String[] propertyType = getIntent().getStringArrayExtra("propertyTypeInfor");
        // A null or empty array leaves the list empty, so an empty list is shown.
        if (propertyType != null && propertyType.length > 0) {
            for (int i = 0; i < propertyType.length; i++) {
                propertyTypeList.add(propertyType[i]);
            }
        }
        if (propertyTypeAdapter == null) {
            propertyTypeAdapter = new PropertyTypeAdapter(propertyTypeList);
            rvPropertyType.setLayoutManager(new LinearLayoutManager(this));
            rvPropertyType.setAdapter(propertyTypeAdapter);
        } else {
            propertyTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mIvTitleBack.setOnClickListener(this);
        propertyTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, with the array {"A", "B"}, tapping position 1 returns "B" to the
                // caller's onActivityResult under the request code given to actionActivity.
                String propertyType = propertyTypeList.get(position);
                Intent intent = new Intent();
                intent.putExtra("propertyTypeInfor", propertyType);
                setResult(RESULT_OK, intent);
                PropertyTypeActivity.this.onBackPressed();
            }
        });
    }
}
