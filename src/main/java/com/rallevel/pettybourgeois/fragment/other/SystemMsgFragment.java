/*
 * Shows the user's system notifications in a paged list with pull-to-refresh and load-more.
 * initView inflates the layout and then calls initRecyclerView, initData and initListener. Each
 * gesture adjusts page and calls getSystemMsgList, which builds the request body, posts it, and
 * adds the parsed page to mMsgList before the adapter is given that list. onAttach requires the
 * activity to implement OnListFragmentInteractionListener and keeps it for the adapter. delMsg
 * removes an entry by index.
 */
package com.rallevel.pettybourgeois.fragment.other;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.recyclerview.SystemMsgAdapter;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.MsgBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnListFragmentInteractionListener} interface.
 */
public class SystemMsgFragment extends BaseFragment {

    /**
     * Assigned in onAttach and nulled in onDetach; the adapter gets the value present when
     * initRecyclerView runs.
     */
    private OnListFragmentInteractionListener mListener;

    private RecyclerView mRvBargain;
    private SystemMsgAdapter adapter;

    private SmartRefreshLayout mSrlSystem;

    /**
     * The 1-based page index goes into the request as "page"; refresh sets it back to 1 and
     * load-more raises it before requesting.
     */
    private int page = 1;
    private int count = 0;
    //消息列表
    private List<MsgBean.ListBean> mMsgList = new ArrayList<>();
    //没有数据：展示缺省页
    private View noDataView;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_system_msg, null);
        mRvBargain = (RecyclerView) view.findViewById(R.id.rv_frag_system_msg);
        mSrlSystem = (SmartRefreshLayout) view.findViewById(R.id.srl_system_msg);

        noDataView = view.findViewById(R.id.view_no_data);

        initRecyclerView();

        initData();

        initListener();

        return view;
    }

    @Override
    public void initRecyclerView() {
        // The list scrolls vertically. The item animator is also cast to DefaultItemAnimator,
        // which is RecyclerView's default, and its change animations are turned off, so updated
        // rows are redrawn without a cross-fade.
        super.initRecyclerView();

        mRvBargain.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));

        // The adapter receives the host listener to report item interactions.
        adapter = new SystemMsgAdapter(mContext, mListener);
        mRvBargain.setAdapter(adapter);

        ((DefaultItemAnimator) mRvBargain.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void initData() {
        super.initData();

        getSystemMsgList();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Refresh and load-more both end in getSystemMsgList and differ only in the page value
        // they leave behind.
        mSrlSystem.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//加载
                page++;
                getSystemMsgList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//刷新
                page = 1;
                getSystemMsgList();
            }
        });
    }

    /**
     * 消息列表
     */
    private void getSystemMsgList() {
        // The spinner is stopped as soon as the request is sent, without waiting for the response.
        if (mSrlSystem.getState() == RefreshState.Loading) {
            mSrlSystem.finishLoadMore();
        }
        // During a refresh, the existing list is emptied here so page 1 replaces it rather than
        // adding to it.
        if (mSrlSystem.getState() == RefreshState.Refreshing) {
            mMsgList.clear();
            mSrlSystem.finishRefresh();
        }

        // The shared body map is cleared so that a UserId from an earlier call is not sent when
        // the stored user info is now absent or invalid.
        mBodyMap.clear();

        // UserId is added only when the stored JSON string is non-empty and parses into a
        // UserInfoBean.
        String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
        if(!TextUtils.isEmpty(userInfo)) {
            UserInfoBean bean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
            if(bean != null) {
                mBodyMap.put("UserId", bean.UserId);
            }
        }

        // The query asks for all message states of the system notify type, at the current page.
        mBodyMap.put("MessageType", Constant.MsgStateType.MSG_ALL);
        mBodyMap.put("NotifyType", Constant.MsgType.MSG_SYSTEM);
        mBodyMap.put("page", page);

        mOkGoUtils.sendPostRequest("http://api.pettybourgeois.example:30006/api/Account/GetMsgNotify", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                MsgBean bean = GsonUtil.parseBeanWithGson(response.body(), MsgBean.class);
                if(bean != null) {
                    List<MsgBean.ListBean> beanList = bean.List;
                    // This toggles the no-data view. An empty first page shows it, an empty later
                    // page hides it so earlier items stay visible, and a null list shows it on any
                    // page.
                    if (beanList != null && (page != 1 || beanList.size() != 0)) {
                        if (noDataView.getVisibility() == View.VISIBLE) {
                            noDataView.setVisibility(View.GONE);
                        }
                    } else {
                        if (noDataView.getVisibility() == View.GONE) {
                            noDataView.setVisibility(View.VISIBLE);
                        }
                    }

                    // Items from the response are appended, and the full accumulated list is
                    // handed to the adapter again.
                    if(beanList != null && beanList.size() > 0) {
                        mMsgList.addAll(beanList);

                        //设置适配数据
                        adapter.setBargainMsgListData(mMsgList);
                    } else {
                        // Past page 1, an empty response only shows a "no more data" toast. On
                        // page 1, the list (cleared if this was a refresh) is still handed to the
                        // adapter so it shows nothing.
                        if(page > 1)
                            ToastUtil.showToast(mContext, "没有更多数据了");
                        else
                            adapter.setBargainMsgListData(mMsgList);
                    }
                } else {
                    // An unparsable body shows the no-data view and leaves any current items as
                    // they are.
                    noDataView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * The position must be between 0 and mMsgList.size()-1, or remove throws; the adapter then
     * redraws all rows.
     */
    public void delMsg(int position) {
        this.mMsgList.remove(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface makes onAttach throw a RuntimeException.
        if (context instanceof OnListFragmentInteractionListener) {
            mListener = (OnListFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the reference so the detached fragment no longer keeps its former activity.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnListFragmentInteractionListener {
        /**
         * Gives the host the view, the message id string and the list position of the item.
         */
        void onListFragmentInteraction(View view, String MsgId, int position);
    }
}
