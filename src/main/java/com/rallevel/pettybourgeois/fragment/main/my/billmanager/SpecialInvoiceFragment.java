/*
 * Shows the user's saved special-invoice details in a vertical list, with a bottom bar that opens
 * the screen for creating one. It mirrors the general-invoice fragment but uses invoice type 2 for
 * the request path, the adapter and the request code. initView wires views, list, data and
 * listener in that order, so the adapter is ready before the response arrives. The hosting context
 * has to be a BillMsgActivity, because the fragment casts to it.
 */
package com.rallevel.pettybourgeois.fragment.main.my.billmanager;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.billmanager.BillMsgActivity;
import com.rallevel.pettybourgeois.activity.my.billmanager.CreateSpecBillActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.BillMsgListAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.BillMsgListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;

import java.util.List;

public class SpecialInvoiceFragment extends BaseFragment implements View.OnClickListener {


    private RecyclerView mRvSpecBill;
    private RelativeLayout mRlSpec;
    /**
     * Host activity, used to start the create screen so that its result returns to the activity.
     */
    private BillMsgActivity mActivity;
    private LinearLayout mLlNull;
    private BillMsgListAdapter mAdapter;

    @Override
    public View initView() {
        //! 初始化布局
        View layoutView = View.inflate(mContext, R.layout.fragment_special_invoice, null);
        mRvSpecBill = layoutView.findViewById(R.id.rv_frag_spec_bill_msg);
        mRlSpec = layoutView.findViewById(R.id.rl_frag_spec_bill_msg_bottom);
        mLlNull = layoutView.findViewById(R.id.container_spec_bill_null);
        //! 获取activity引用
        mActivity = (BillMsgActivity) mContext;

        //! 初始化列表配置
        initRecyclerView();
        //! 初始化数据
        initData();
        //! 初始化监听
        initListener();
        return layoutView;
    }


    @Override
    public void initRecyclerView() {
        super.initRecyclerView();
        //! 设置线性布局
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mRvSpecBill.setLayoutManager(layoutManager);
        // 2 matches the invoice type in the request path and the request code used in onClick.
        mAdapter = new BillMsgListAdapter(mContext, 2);
        mRvSpecBill.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        getSpecBillList();
    }

    /**
     * 获取专用发票信息的列表
     */
    public void getSpecBillList() {
        mOkGoUtils.sendGetRequestUseHead("http://www.app-host.example:30006/api/v1/Billing/invoiceType/2", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BillMsgListBean listBean = GsonUtil.parseBeanWithGson(response.body(),BillMsgListBean.class);
                if (listBean != null) {
                    List<BillMsgListBean.ListBean> list = listBean.List;
                    // A non-empty list hides the empty-state container and shows the list. A null
                    // bean or an empty list changes nothing, so whatever visibility the layout
                    // gave those views stays.
                    if (list != null && list.size() > 0) {
                        mLlNull.setVisibility(View.GONE);
                        mRvSpecBill.setVisibility(View.VISIBLE);
                        mAdapter.setBillMsgListData(list);
                    }
                }

            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        mRlSpec.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_frag_spec_bill_msg_bottom:
                Intent intent = new Intent(mContext, CreateSpecBillActivity.class);
                // Request code 2 reaches the activity's onActivityResult rather than this
                // fragment, because the activity starts the screen.
                mActivity.startActivityForResult(intent, 2);
                break;
        }
    }
}
