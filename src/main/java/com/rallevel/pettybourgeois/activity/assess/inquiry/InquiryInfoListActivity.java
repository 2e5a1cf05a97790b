/*
 * Single-choice list screen that is started for a result. The `TYPE` extra picks the mode. Mode
 * `PROPERTYRIGHT` lists cached code entries of type 40005. Mode `BANk` lists bank entries, taken
 * from the cache or fetched over the network and then cached. Items go into `mList`, which the
 * adapter shares. Tapping an item returns its name under `PROPERTY` or `BANK`, and its code under
 * `CODE`, with `RESULT_OK`, then closes the screen.
 */
package com.rallevel.pettybourgeois.activity.assess.inquiry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.InquiryHotelAdapter;
import com.rallevel.pettybourgeois.base.NewBaseActivity;
import com.rallevel.pettybourgeois.bean.InquiryHotelBean;
import com.rallevel.pettybourgeois.bean.TypeCodeListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class InquiryInfoListActivity extends NewBaseActivity {


    /**
     * `PROPERTY`, `BANK` and `CODE` are the keys callers read from the result intent.
     */
    public static final String PROPERTY = "property";
    /**
     * Values for the `TYPE` extra. Any other value leaves the list empty, leaves the title
     * unchanged, and makes taps do nothing.
     */
    public static final int PROPERTYRIGHT = 1;
    public static final int BANk = 2;
    /**
     * 1、产权归属 2、贷款银行
     */
    private int type = 0;

    public static final String TYPE = "type";
    /**
     * Also used as the preferences key for the cached bank response.
     */
    public static final String BANK = "bank";
    public static final String CODE = "code";
    @BindView(R.id.rc_single_choose)
    RecyclerView rcSingleChoose;
    private InquiryHotelAdapter adapter;

    /**
     * The adapter holds this same list, so adding items and then calling `notifyDataSetChanged` is
     * enough to refresh the display.
     */
    private List<InquiryHotelBean> mList = new ArrayList<>();
    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inquiry_info_list);
        ButterKnife.bind(this);
        mContext = this;
        // Order matters: `initView` creates the adapter that `initData` notifies and
        // `initListener` attaches to.
        initView();
        initData();
        initListener();
    }


    /**
     * The context is cast to `Activity`, so it must be one. The choice comes back to it in
     * `onActivityResult` with `requestCode`.
     */
    public static void actionActivity(Context context, int type, int requestCode) {
        Intent intent = new Intent(context, InquiryInfoListActivity.class);
        intent.putExtra(TYPE, type);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    private void initView() {
        rcSingleChoose.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new InquiryHotelAdapter(R.layout.item_inquiry_info_list, mList);
        rcSingleChoose.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        rcSingleChoose.setAdapter(adapter);
    }

    private void initData() {
        type = getIntent().getIntExtra(TYPE, 0);
        switch (type) {
            case PROPERTYRIGHT:
                //从缓存中获取产权的数据
                setPropertyData();
                setTitleText("评估目的");
                break;
            case BANk:
                //贷款银行
                setBankData();
                setTitleText("贷款银行");
                break;
        }

    }

    private void initListener() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (type) {
                    case PROPERTYRIGHT:
                        // `position` indexes `mList` directly, because the adapter shows exactly
                        // that list.
                        String name = mList.get(position).getName();
                        int code = mList.get(position).getCode();
                        Intent intent = new Intent();
                        intent.putExtra(PROPERTY, name);
                        intent.putExtra(CODE, code);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                    case BANk:
                        String bankname = mList.get(position).getName();
                        int bankcode = mList.get(position).getCode();
                        Intent bankintent = new Intent();
                        bankintent.putExtra(BANK, bankname);
                        bankintent.putExtra(CODE, bankcode);
                        setResult(Activity.RESULT_OK, bankintent);
                        finish();
                        break;
                }
            }
        });
    }


    /**
     * 产权数据 处理
     */
    private void setPropertyData() {
        // Reads only the cached code list. If nothing is cached the list stays empty, because this
        // mode has no network fallback.
        String rightList = (String) SPUtil.getParam(this, "code_list", "");
        if (!TextUtils.isEmpty(rightList)) {
            TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(rightList, TypeCodeListBean.class);
            List<TypeCodeListBean.DataBean> data = typeCodeListBean.Data;
            for (TypeCodeListBean.DataBean d : data) {
                // Only entries of type 40005 are kept. Each one becomes an item made from its name
                // and `Id`.
                if (d.Type == 40005) {
                    InquiryHotelBean inquiryHotelBean = new InquiryHotelBean(d.Name, d.Id);

                    mList.add(inquiryHotelBean);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }


    private void setBankData() {
        // A cached bank response is shown directly. Without one, `getCompany` fetches it.
        String bank = (String) SPUtil.getParam(this, BANK,
                "");
        if (!TextUtils.isEmpty(bank)) {
            showBankList(bank);
            adapter.notifyDataSetChanged();
        } else {
            getCompany();
        }

    }

    private void getCompany() {
        mOkGoUtils.sendGetRequestUseHead("http://app.example:30006/api/v1/BaseData/GetCompany/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                showBankList(response.body());
                // The body is cached after it is shown, so later opens skip the request. An empty
                // body is neither shown nor, on a later open, treated as a cached response.
                SPUtil.setParam(mContext, BANK, response.body());
            }

        });
    }

    /**
     * Adds every entry without filtering, and appends to the existing items without clearing them
     * first.
     */
    private void showBankList(String bank) {
        if (!TextUtils.isEmpty(bank)) {
            TypeCodeListBean typeCodeListBean = GsonUtil.parseBeanWithGson(bank, TypeCodeListBean.class);
            List<TypeCodeListBean.DataBean> data = typeCodeListBean.Data;
            for (TypeCodeListBean.DataBean d : data) {
                InquiryHotelBean inquiryHotelBean = new InquiryHotelBean(d.Name, d.Id);
                mList.add(inquiryHotelBean);
            }
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public boolean isNeedInput() {
        return false;
    }
}
