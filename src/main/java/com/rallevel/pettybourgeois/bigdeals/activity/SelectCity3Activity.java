/*
 * Last step of the region chooser, listing the areas of the city whose id it receives. It fetches
 * the areas over HTTP and shows them in a list. A tap records the area in SelectCitySaleManager at
 * level 3, broadcasts "finish" so the earlier step closes, and finishes itself. A 401 response
 * closes all activities and opens the login screen.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.ProvinceBean;
import com.rallevel.pettybourgeois.bigdeals.adapter.CitySelectAdapter;
import com.rallevel.pettybourgeois.bigdeals.bean.BaseBean;
import com.rallevel.pettybourgeois.bigdeals.tools.SelectCitySaleManager;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectCity3Activity extends NewBaseActivity {
    RecyclerView mRvSelectCity;
    TextView mTvMidTitle;
    private List<BaseBean> mDataBeans;
    // id 市ID
    private static final String city_id = "city_id";
    /**
     * Defaults to 0 when the starting intent has no such extra.
     */
    private int id;
    private CitySelectAdapter mAdapter;
    private boolean isAcquisition = false;

    @Override
    public boolean isNeedInput() {
        return false;
    }

    public static void actionStart(Context context, int pid) {
        Intent intent = new Intent(context, SelectCity3Activity.class);
        intent.putExtra(city_id, pid);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        setBackOn();
        setTitleText("选择县/区");
        mTvMidTitle.setText("选择县/区");
        id = getIntent().getIntExtra(city_id, 0);
        getDatas();
    }

    private void getDatas() {
        // The city id is appended to the path, so only that city's areas are returned.
        mOkGoUtils.sendGetRequestNoHeader("http://api.example:30006/api/v1/BaseData/GetArea/" + id, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // As in the city step, a 401 in the success callback means an expired login.
                if (401 == response.code()) {
                    ToastUtil.showToast(SelectCity3Activity.this, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    // Login is started after finishAll, so the back stack does not return to the
                    // chooser.
                    LoginActivity.actionStart(SelectCity3Activity.this);
                } else {
                    showData(response.body());
                }
            }
        });
    }

    private void showData(String json) {
        // When parsing fails or Data is null, nothing is shown and no adapter is set.
        mDataBeans = new ArrayList<>();
        //解析
        ProvinceBean provinceBean = GsonUtil.parseBeanWithGson(json, ProvinceBean.class);
        if (provinceBean == null || provinceBean.Data == null) {
            return;
        }
        mDataBeans.clear();
        mDataBeans.addAll(provinceBean.Data);
        mAdapter = new CitySelectAdapter(mDataBeans, this);
        mRvSelectCity.setLayoutManager(new LinearLayoutManager(this));
        mRvSelectCity.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRvSelectCity.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new CitySelectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (mDataBeans != null) {
                    // Stores the tapped area at level 3; levels 2 and 3 are written by separate
                    // screens.
                    SelectCitySaleManager.setData(3, provinceBean.Data.get(position));
                    // The broadcast closes SelectCity2Activity through its registered receiver,
                    // and finish then closes this one, so both chooser steps leave together.
                    sendBroadcast(new Intent("finish"));
                    finish();
                }
            }
        });
    }

}
