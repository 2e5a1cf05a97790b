/*
 * Lists the user's delivery addresses. getContentView builds a vertical RecyclerView with an
 * AddressAdapter. initData fetches the addresses with a GET request that carries headers, parses
 * the JSON body into AddressBean objects and hands them to the adapter. Tapping the bottom bar
 * opens AddAddressActivity for a result, and when a child screen started with either request code
 * returns, the list is fetched again. A boolean extra named back_address switches the adapter's
 * rows between clickable and not clickable.
 */
package com.rallevel.pettybourgeois.activity.my.account.address;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.AddressAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.AddressBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;

import java.util.List;

/**
 * 类：MyAddressActivity.java
 * 类描述：我的配送地址
 */
public class MyAddressActivity extends TitleActivity {

    private RelativeLayout mRlAddBottom;
    private RecyclerView mRvAdd;
    private AddressAdapter mAdapter;

    public static final int ADDRESS_RESULT_CODE = 10;
    public static final int ADDRESS_DELETED_RESULT_CODE = 11;
    /**
     * These request codes tell onActivityResult which child screen returned; both lead to the same
     * reload.
     */
    public static final int ADD_ADDRESS_REQUEST_CODE = 1;
    public static final int CHANGE_ADD_REQUEST_CODE = 2;
    public static final String ADDRESS_DATA = "address_data";

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MyAddressActivity.class));
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_my_address, null);

        mRlAddBottom = view.findViewById(R.id.rl_act_main_my_account_create_add_bottom);
        mRvAdd = view.findViewById(R.id.rv_main_my_account_add);

        setCurActivity(this);
        // The adapter is created here, so initData, which calls setClickable and starts the fetch,
        // relies on getContentView having run first.
        initRecyclerView();

        return view;
    }

    private void initRecyclerView() {
        mRvAdd.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new AddressAdapter(this);
        mRvAdd.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("我的配送地址");

        getUserAddress();

        // The flag defaults to false. A start through actionStart, which puts no extras, therefore
        // gives rows that do not react to taps; only a caller that sets back_address to true
        // enables them.
        boolean fromPay = getIntent().getBooleanExtra("back_address", false);
        if (fromPay) {
            mAdapter.setClickable(true);
        } else {
            mAdapter.setClickable(false);
        }
    }

    private void getUserAddress() {
        mOkGoUtils.sendGetRequestUseHead("http://api.shop.example:30006/api/Account/UserAddress", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                List<AddressBean> addressBeans = GsonUtil.parseBeanArrayWithGson(response.body(), AddressBean.class);
                mAdapter.setAddressList(addressBeans);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        mRlAddBottom.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_act_main_my_account_create_add_bottom:
                Intent intent = new Intent(this, AddAddressActivity.class);
                startActivityForResult(intent, ADD_ADDRESS_REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code and data are not checked, so the list reloads even when the child screen
        // was cancelled; any other request code does nothing.
        switch (requestCode) {
            case ADD_ADDRESS_REQUEST_CODE:
                getUserAddress();
                break;
            case CHANGE_ADD_REQUEST_CODE:
                getUserAddress();
                break;
        }
    }
}
