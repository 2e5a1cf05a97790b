/*
 * Second step of a region chooser that lists the cities of the province whose id it receives. It
 * fetches the cities over HTTP, shows them in a list, and on a tap records the city in
 * SelectCitySaleManager at level 2 and opens SelectCity3Activity for that city. A receiver for the
 * "finish" action, registered for the activity's lifetime, closes this screen when the next step
 * broadcasts it. A 401 response closes all activities through ActivityController and opens the
 * login screen.
 */
package com.rallevel.pettybourgeois.bigdeals.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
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

public class SelectCity2Activity extends NewBaseActivity {
    RecyclerView mRvSelectCity;
    TextView mTvMidTitle;
    private List<BaseBean> mDataBeans;
    // id 省ID
    private static final String city_id = "city_id";
    /**
     * Defaults to 0 when the starting intent has no such extra.
     */
    private int id;
    private CitySelectAdapter mAdapter;
    private boolean isAcquisition = false;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private MyBroadCase mMyBroadCase;

    @Override
    public boolean isNeedInput() {
        return false;
    }

    /**
     * Starts this screen with pid as the province id that decides which cities are fetched.
     */
    public static void actionStart(Context context, int pid) {
        Intent intent = new Intent(context, SelectCity2Activity.class);
        intent.putExtra(city_id, pid);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        setBackOn();
        setTitleText("选择市");
        mTvMidTitle.setText("选择市");
        id = getIntent().getIntExtra(city_id, 0);
        mMyBroadCase = new MyBroadCase();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish");
        // Any broadcast with the "finish" action closes this screen, which is how a choice in the
        // next step unwinds back past this one.
        registerReceiver(mMyBroadCase, intentFilter);
        getDatas();

    }

    @Override
    protected void onDestroy() {
        if (mMyBroadCase != null) {
            unregisterReceiver(mMyBroadCase);
        }
        super.onDestroy();
    }

    private void getDatas() {
        // The province id is appended to the path, so the server returns only the cities under it.
        mOkGoUtils.sendGetRequestNoHeader("http://api.example:30006/api/v1/BaseData/GetCity/" + id, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A 401 arriving in the success callback is treated as an expired login instead of
                // being parsed.
                if (401 == response.code()) {
                    ToastUtil.showToast(SelectCity2Activity.this, "账号登陆信息已过期，请重新登陆");
                    // All activities are finished before login is started, so the back stack does
                    // not return to this chooser.
                    ActivityController.finishAll();
                    LoginActivity.actionStart(SelectCity2Activity.this);
                } else {
                    showData(response.body());
                }
            }
        });
    }

    private void showData(String json) {
        // When parsing fails or Data is null, the method returns before any adapter is set,
        // leaving the list blank.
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
                    // provinceBean.Data and mDataBeans hold the same items in the same order, so
                    // the tapped position indexes both.
                    Logger.d("-------------------id = " + provinceBean.Data.get(position).Id);
                    // Level 2 records the city; the next step stores the area at level 3.
                    SelectCitySaleManager.setData(2, provinceBean.Data.get(position));
                    SelectCity3Activity.actionStart(SelectCity2Activity.this, provinceBean.Data.get(position).Id);
                }
            }
        });
    }

    /**
     * Reacts to every delivered intent the same way, without reading its contents.
     */
    class MyBroadCase extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
