/*
 * Lists company search results, one row per entry showing the company name, administrator and
 * mobile number, and lets the user ask to be linked to a company. Tapping a row's button passes a
 * fixed order of checks. If the constructor flag is set, only a toast appears. If there is no user
 * record, the tap does nothing. A user not certified by real name is offered a dialog that starts
 * certification through the host search activity. Only a certified user reaches
 * requestSubEnterprise, which posts the request and reports the server's answer in a toast.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.company.SearchCompanyActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.activity.user.RealNameTelCertifyActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.CompanyListBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchCompanyAdapter extends RecyclerView.Adapter<SearchCompanyAdapter.SearchCompanyHolder> {

    private List<CompanyListBean.ListBean> mList;
    private Context mContext;
    /**
     * When true, every tap on a relation button only shows a toast saying the account is already
     * linked to a company; it is fixed at construction and setData does not change it.
     */
    private boolean flag;
    /**
     * The same object as mContext, cast once so certification can be started for a result from the
     * activity itself; the constructor throws ClassCastException for any other context type.
     */
    private final SearchCompanyActivity mSearchCompanyActivity;
    private UserInfoBean mUserInfoBean;
    /**
     * One dialog shared by all rows; each tap from an uncertified user resets its texts and
     * replaces its listener, so the last row tapped is the one it acts for.
     */
    private DoubleButtonDialog mRealNameDialog;

    public SearchCompanyAdapter(Context context, List<CompanyListBean.ListBean> list, boolean flag, UserInfoBean mUserInfoBean) {
        mContext = context;
        mSearchCompanyActivity = (SearchCompanyActivity) context;
        mList = list;
        this.flag = flag;
        this.mUserInfoBean = mUserInfoBean;
        mRealNameDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
    }

    /**
     * Keeps the given list reference as it is and redraws every row; getItemCount calls size on
     * it, so it must not be null.
     */
    public void setData(List<CompanyListBean.ListBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public SearchCompanyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_company, parent, false);
        SearchCompanyHolder holder = new SearchCompanyHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final SearchCompanyHolder holder, final int position) {
        // Text is read by the position captured at bind time, and the click listener reads mList
        // again when tapped, so it sees whatever list setData last installed.
        holder.mTvName.setText(mList.get(position).getEnterpriseName());
        holder.mTvAdmin.setText("管理员：" + mList.get(position).getAdministrator());
        holder.mTvAccount.setText("账号：" + mList.get(position).getMobile());
        holder.mBtnRelation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    ToastUtil.showToast(mContext, "您当前已关联企业账号！");
                } else {
                    if (mUserInfoBean != null) {
                        // Only a value of exactly 1 counts as certified; any other value leads to
                        // the dialog. Type "1" sends an association request.
                        if (mUserInfoBean.IsRealName == 1) {
                            requestSubEnterprise(mList.get(position).getUserId(), "1");
                        } else {
                            // Association requires real-name certification first
                            mRealNameDialog.create();
                            mRealNameDialog.setMsg("您需要进行实名认证后才可关联企业账号，\n是否现在去进行实名认证？");
                            mRealNameDialog.setCancelMsg("否");
                            mRealNameDialog.setSureMsg("是");
                            mRealNameDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                                @Override
                                public void onCancel() {
                                    mRealNameDialog.dismiss();
                                }

                                @Override
                                public void onSure() {
                                    mRealNameDialog.dismiss();
                                    Intent intent = new Intent(mContext, RealNameTelCertifyActivity.class);
                                    intent.putExtra("user_info", mUserInfoBean);
                                    // Request code 100 makes Android return the certification
                                    // result to the search activity's onActivityResult, not to
                                    // this adapter.
                                    mSearchCompanyActivity.startActivityForResult(intent, 100);
                                }
                            });
                        }
                    }

                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size() == 0 ? 0 : mList.size();
    }

    /**
     * Posts with an empty parameter map, because the user id and the type travel as path segments.
     * A 401 status is handled first: it shows a login-expired toast, finishes every activity
     * through ActivityController and opens the login screen without parsing the body.
     */
    public void requestSubEnterprise(String userId, final String type) {
        OkGoUtils okGoUtils = new OkGoUtils(mContext);
        HashMap paramsMap = new HashMap<>();
        okGoUtils.sendPostRequest("http://app-server.example:30006/api/v1/User/RequestSubEnterprise/" + userId + "/" + type, paramsMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (401 == response.code()) {
                    ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(mContext);
                } else {
                    try {
                        // Other statuses are read as JSON. Success true shows the request-sent
                        // toast, while false or a missing key shows the server's Msg, which is
                        // empty if absent. A body that is not JSON is only logged.
                        JSONObject jsonObject = new JSONObject(response.body());
                        boolean isSuccess = jsonObject.optBoolean("Success");
                        if (isSuccess) {
                            ToastUtil.showToast(mContext, "您的关联申请已发出！");
                        } else {
                            String msg = jsonObject.optString("Msg");
                            ToastUtil.showToast(mContext, msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onError(Response<String> response) {
                // Leaves errors to MyOkGoCallback's own onError; this override adds no toast.
                super.onError(response);
            }
        });
    }

    /**
     * Finds the four views of item_search_company once per inflated row so binding does no
     * lookups.
     */
    public static class SearchCompanyHolder extends RecyclerView.ViewHolder {

        TextView mTvName;
        TextView mTvAccount;
        TextView mTvAdmin;
        Button mBtnRelation;

        public SearchCompanyHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_search_company_name);
            mTvAccount = (TextView) itemView.findViewById(R.id.tv_search_company_account);
            mTvAdmin = (TextView) itemView.findViewById(R.id.tv_search_company_admin);
            mBtnRelation = (Button) itemView.findViewById(R.id.btn_search_company_relation);
        }
    }
}
