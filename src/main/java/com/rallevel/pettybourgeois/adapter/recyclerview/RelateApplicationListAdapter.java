/*
 * Shows pending relation requests as rows with the requester's real name, mobile number and
 * avatar, and lets the user accept or reject each one. Both buttons call dealRelateApplication
 * with request type 1 and state 2 for accept or 3 for reject. That method refills the shared body
 * map and posts it through OkGoUtils. A 401 reply finishes all activities and opens login.
 * Otherwise the JSON "Success" flag decides between a confirmation toast followed by the
 * activity's setFresh and a redraw, or a toast of the server's "Msg" text.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.company.RelateApplicationActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.bean.RelationListBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RelateApplicationListAdapter extends RecyclerView.Adapter<RelateApplicationListAdapter.RelateApplicationListHolder> {

	/**
	 * Typed as the concrete activity because the success callback calls setFresh on it; it also
	 * serves as the Context for inflation, Glide and toasts.
	 */
	private RelateApplicationActivity mContext;
	/**
	 * Null until setData is called; the adapter keeps the caller's list reference rather than its
	 * own list.
	 */
	private ArrayList<RelationListBean> mList;
	/**
	 * OKGo封装工具类
	 */
	public OkGoUtils mOkGoUtils;
	/**
	 * One body map is shared by every request this adapter sends, so each call clears it before
	 * filling it again.
	 */
	public Map<String, Object> mBodyMap = new HashMap<>(16);

	public RelateApplicationListAdapter(RelateApplicationActivity context) {
		mContext = context;
		mOkGoUtils = new OkGoUtils(mContext);
	}

	/**
	 * Replaces the whole list and redraws every row; passing null makes getItemCount report 0.
	 */
	public void setData(ArrayList<RelationListBean> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public RelateApplicationListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.item_relate_application, parent, false);
		RelateApplicationListHolder holder = new RelateApplicationListHolder(view);

		return holder;
	}

	@Override
	public void onBindViewHolder(@NonNull RelateApplicationListHolder holder, final int position) {
		// Every row reads the user info of the item at its position, so an item whose getUserInfo
		// is null cannot be bound.
		holder.mTvName.setText(mList.get(position).getUserInfo().getRealName());
		holder.mTvTel.setText(mList.get(position).getUserInfo().getMobile());
		Glide.with(mContext).load(mList.get(position).getUserInfo().getIcon()).into(holder.mIvIcon);

		holder.mBtnNo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reject sends request type 1 with state 3; the position, IDs and name are read
				// from the list at tap time.
				dealRelateApplication(position, mList.get(position).getUserRequestLog().getID(),1, 3, mList.get(position).getRequestUserID(), mList.get(position).getReceiveUserID(), mList.get(position).getUserInfo().getRealName());
			}
		});
		holder.mBtnYes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Accept sends the same fields as reject but with state 2.
				dealRelateApplication(position, mList.get(position).getUserRequestLog().getID(),1, 2, mList.get(position).getRequestUserID(), mList.get(position).getReceiveUserID(), mList.get(position).getUserInfo().getRealName());
			}
		});
	}

	@Override
	public int getItemCount() {
		return mList == null ? 0 : mList.size();
	}

	public static class RelateApplicationListHolder extends RecyclerView.ViewHolder {
		private TextView mTvName;
		private TextView mTvTel;
		private CircleImageView mIvIcon;
		private Button mBtnYes;
		private Button mBtnNo;
		public RelateApplicationListHolder(View itemView) {
			super(itemView);
			mTvName = itemView.findViewById(R.id.tv_relate_application_name);
			mTvTel = itemView.findViewById(R.id.tv_relate_application_tel);
			mIvIcon = itemView.findViewById(R.id.iv_relate_application_icon);
			mBtnYes = itemView.findViewById(R.id.btn_relate_application_yes);
			mBtnNo = itemView.findViewById(R.id.btn_relate_application_no);
		}
	}

	/**
	 * 处理关联申请
	 */
	public void dealRelateApplication(final int position, String id, final int requstType, final int requestState, String requestUserID, String receiveUserID, final String name) {
		//请求时清理请求数据,防止因数据多次添加导致重复请求
		mBodyMap.clear();
		// The request log ID names the request being handled, and the requester and receiver IDs
		// go along with it.
		mBodyMap.put("ID", id);
		mBodyMap.put("RequestType", requstType);
		mBodyMap.put("RequestState", requestState);
		mBodyMap.put("RequestUserID", requestUserID);
		mBodyMap.put("ReceiveUserID", receiveUserID);
		mOkGoUtils.sendPostRequest("http://www.app.example:30006/api/v1/User/HandleRequest", mBodyMap, new MyOkGoCallback() {

			@Override
			public void onSuccess(Response<String> response) {
				// An expired login is detected here by status 401: a toast, then every activity
				// tracked by ActivityController is finished, then the login screen is started.
				if (401 == response.code()) {
					ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
					ActivityController.finishAll();
					//登录
					LoginActivity.actionStart(mContext);
				} else {
					try {
						// A body that is not JSON throws here; the catch only prints the trace, so
						// the user sees no toast.
						JSONObject jsonObject = new JSONObject(response.body());
						boolean success = jsonObject.optBoolean("Success");
						if (success) {
							// Toasts only cover type 1 with state 2 or 3, for example state 2 with
							// name "Li" gives the accepted message with "Li" appended. Other
							// combinations refresh without a toast.
							if (requstType == 1) {
								if (requestState == 2) {
									ToastUtil.showToast(mContext, "关联" + name + "成功");
								} else if (requestState == 3) {
									ToastUtil.showToast(mContext, "已拒绝关联" + name);
								}
							}
							// The activity is asked to reload first; notifyDataSetChanged then
							// redraws whatever list the adapter currently holds.
							mContext.setFresh();
							notifyDataSetChanged();
						} else {
							String msg = jsonObject.optString("Msg");
							ToastUtil.showToast(mContext, msg);
						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
}
