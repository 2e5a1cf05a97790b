/*
 * Shows a paged list of sub-account requests for package counts. For each request the company side
 * can approve it or grant counts on a separate screen. getSubTimeDate posts the page number and a
 * size of 10, then replaces applyList for page 1 or appends to it otherwise. Pull-to-refresh
 * resets the page to 1 and load-more moves it up by one. Approval goes through a two-choice
 * dialog, and upDate then reloads page 1 on success. A RESULT_OK from GiveTimesActivity also
 * reloads page 1.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.SubTimesListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimesApplyForListActivity extends BaseActivity {

    /**
     * These four fields are set by TimesApplyForListActivity_ViewBinding when ButterKnife.bind
     * runs in initData, so they are package-private and null before that.
     */
    RecyclerView rc;
    SmartRefreshLayout sf;
    TextView tv_title;
    ImageView iv_title_back;

    private Context mContext = this;
    /**
     * The page being loaded, counting from 1. Each page asks for 10 items.
     */
    private int page = 1;
    /**
     * The adapter's backing list. It is always changed in place and followed by
     * notifyDataSetChanged, and click positions index straight into it.
     */
    private List<SubTimesListBean.DataBean> applyList = new ArrayList<>();
    private MyTiemsListAdapter adapter;
    private DoubleButtonDialog dialog;
    /**
     * GrantType sent with an approval: -1 until the dialog is answered, then thisMonth (1) or
     * everyMonth (2).
     */
    private int chooseType = -1;
    private final int everyMonth = 2;//每月有效
    private final int thisMonth = 1;//本月有效
    private OkGoUtils mOkGoUtils;
    private final int companyGiveTime = 1;

    @Override
    public void initData() {
        super.initData();
        // Binding must come before tv_title, sf and rc are used just below.
        ButterKnife.bind(this);
        tv_title.setText("套餐次数申请");
        sf.setEnableRefresh(true);
        sf.setEnableLoadMore(true);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rc.setLayoutManager(manager);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.view_no_data, null);
        adapter = new MyTiemsListAdapter(R.layout.item_time_list, applyList);
        // The adapter shows the "no data" view whenever applyList is empty.
        adapter.setEmptyView(inflate);
        rc.setAdapter(adapter);
        setWhiteStatusBarDarkFontAndKeyboardTrue();
        mOkGoUtils = new OkGoUtils(mContext);


        getSubTimeDate();

    }

    private class MyTiemsListAdapter extends BaseQuickAdapter<SubTimesListBean.DataBean, BaseViewHolder> {

        public MyTiemsListAdapter(int layoutResId, List<SubTimesListBean.DataBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SubTimesListBean.DataBean item) {
            CircleImageView circleImageView = helper.getView(R.id.iv_sub_header);
            RequestOptions options = new RequestOptions()
                    .fitCenter()
                    .placeholder(R.mipmap.icon_main_my_head_img)
                    .error(R.mipmap.icon_main_my_head_img);
            Glide.with(mContext).load(item.getUserImg()).apply(options).into(circleImageView);
            helper.setText(R.id.tv_sub_name, item.getNickName())
                    .setText(R.id.tv_sub_tel, item.getUserAccount())
                    .setText(R.id.tv_quota_application_quota_apply, item.getApplyNumber() + "")
                    .setText(R.id.tv_time_have, "当前套餐剩余次数:" + item.getLastCount() + "次")
                    .addOnClickListener(R.id.btn_time_agree)
                    .addOnClickListener(R.id.btn_time_vest);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_times_apply_for_list;
    }

    @Override
    public void initListener() {
        super.initListener();
        sf.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh also turns load-more back on, since an earlier empty page may have
                // turned it off.
                page = 1;
                sf.setEnableLoadMore(true);
                getSubTimeDate();
            }
        });

        sf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves up before the request. onError moves it back if the load fails.
                page += 1;
                getSubTimeDate();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.btn_time_agree:
                        int applyId = applyList.get(position).getApplyId();
                        showDoubleDialog(applyId);
                        break;
                    case R.id.btn_time_vest:
                        // The "give" button sends the applicant's user id under the key "applyId"
                        // and the remaining count as "companyNum". Request code 1 is what
                        // onActivityResult checks for.
                        String applyId1 = applyList.get(position).getApplyUserId();
                        Intent intent = new Intent(mContext, GiveTimesActivity.class);
                        intent.putExtra("applyId", applyId1);
                        intent.putExtra("companyNum", applyList.get(position).getLastCount());
                        startActivityForResult(intent, 1);
                        break;
                }
            }
        });
    }

    /**
     * "本月有效" (sure) means this month and "每月有效" (cancel) means every month. Both buttons call
     * upDate, which closes the dialog before sending.
     */
    private void showDoubleDialog(int applyId) {
        dialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
        dialog.show();
        dialog.setTitle("温馨提示");
        dialog.setMsg("子账号申请的套餐次数，本月有效还是每月有效?");
        dialog.setSureMsg("本月有效");
        dialog.setCancelMsg("每月有效");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                chooseType = everyMonth;
                upDate(applyId);
            }

            @Override
            public void onSure() {
                chooseType = thisMonth;
                upDate(applyId);
            }
        });

    }

    /**
     * Wired by the binding class through a debounced listener. Only the back button is handled
     * here.
     */
    void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
        }
    }

    private void upDate(int applyId) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Skips the request if no grant type has been chosen yet.
        if (chooseType != -1) {
            // mBodyMap is shared with getSubTimeDate. Clearing it drops Page and Size, so the
            // approval body holds only these three keys.
            mBodyMap.clear();
            mBodyMap.put("ApplyId", applyId);
            mBodyMap.put("Agree", true);
            mBodyMap.put("GrantType", chooseType);
            mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/Package/AduitPackageApply", mBodyMap, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        Logger.d(response.body());
                        JSONObject jsonObject = new JSONObject(response.body());
                        // getBoolean throws if "Success" is missing. The catch only prints it, so
                        // no toast appears. An empty "Msg" falls back to a built-in text.
                        if (jsonObject.getBoolean("Success")) {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(jsonObject.optString("Msg")) ? "授予额度成功" : jsonObject.optString("Msg"));
                            // After an approval the list reloads from page 1, so the handled
                            // request shows its new state.
                            page = 1;
                            getSubTimeDate();
                        } else {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(jsonObject.optString("Msg")) ? "授予额度失败,请稍后再试":jsonObject.optString("Msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
            });
        }

    }

    private void getSubTimeDate() {
        // put overwrites the Page and Size from earlier calls. The map is not cleared here.
        mBodyMap.put("Page", page);
        mBodyMap.put("Size", 10);
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/Package/PackageApplyList", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Logger.d(response.body());
                // Stops whichever indicator is running before parsing, so it ends even if the
                // server reports failure.
                if (sf.getState() == RefreshState.Refreshing) {
                    sf.finishRefresh();
                }
                if (sf.getState() == RefreshState.Loading) {
                    sf.finishLoadMore();
                }
                SubTimesListBean subTimesListBean = GsonUtil.parseBeanWithGson(response.body(), SubTimesListBean.class);
                if (subTimesListBean.isSuccess()) {
                    if (subTimesListBean.getData() != null) {
                        // Page 1 clears the list first, so a refresh replaces rows instead of
                        // adding duplicates.
                        if (page == 1) {
                            applyList.clear();
                        }
                        // An empty later page means everything is loaded, so load-more is turned
                        // off. An empty first page just shows the empty view.
                        if (subTimesListBean.getData().size() == 0) {
                            if (page != 1) {
                                ToastUtil.showToast(mContext, "已加载完所有数据");
                                sf.setEnableLoadMore(false);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            applyList.addAll(subTimesListBean.getData());
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // Null data is handled like an empty page.
                        if (page == 1) {
                            applyList.clear();
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(mContext, "已加载完所有数据");
                            sf.setEnableLoadMore(false);
                        }
                    }

                } else {
                    // When the server reports failure, the list stays unchanged and its message is
                    // shown.
                    ToastUtil.showToast(mContext, "" + subTimesListBean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (sf.getState() == RefreshState.Refreshing) {
                    sf.finishRefresh();
                }
                if (sf.getState() == RefreshState.Loading) {
                    // Only a failed load-more moves the page back. For example, if page 3 fails,
                    // page returns to 2, so the next load-more asks for 3 again.
                    sf.finishLoadMore();
                    if (page > 1) {
                        page--;
                    }
                }
            }
        });
    }

    public static void actionActivity(Context mContext) {
        Intent intent = new Intent(mContext, TimesApplyForListActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from GiveTimesActivity (request code 1) reloads page 1 to show the updated
        // counts.
        if (resultCode == RESULT_OK && requestCode == 1) {
            page = 1;
            getSubTimeDate();
        }

    }
}
