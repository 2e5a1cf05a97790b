/*
 * Shows an order's property photos, each with a label that acts as a delete control. Tapping a
 * photo opens PictureDetailActivity with its path. Tapping the label opens a shared confirm dialog
 * once canDelete(true) has been set, or shows a toast refusing the change otherwise. On confirm,
 * delPicture reads the stored token type and access token and the order's Eid, then posts the
 * photo path to the SaveFile API. On "Success" it refreshes the order in OrderDetailActivity,
 * drops the item from the list and redraws.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.PictureDetailActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.bean.OrderDetailBean;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RoomPictureAdapter extends RecyclerView.Adapter<RoomPictureAdapter.RoomPictureViewHolder> {
    private Context mContext;
    /**
     * Read by binding, deletion and the count; getItemCount reports 0 while it is null.
     */
    private List<OrderDetailBean.DataBean.FilePathsBean> mPropFilePaths;
    /**
     * Built once and reused by every row; each label tap installs a new listener, so confirming
     * always acts on the row tapped last.
     */
    private DoubleButtonDialog mDelPhotoDialog;
    /**
     * False by default, so deleting is refused with a toast until canDelete(true) is called.
     */
    private boolean mCanDel;
    private OrderDetailActivity mActivity;

    public RoomPictureAdapter(Context context) {
        mContext = context;
        // The context must be an OrderDetailActivity, since delPicture needs its getEid,
        // refreshOrder and notifyOrderData.
        mActivity = (OrderDetailActivity) context;
        mDelPhotoDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
    }

    public void canDelete(boolean b) {
        mCanDel = b;
    }

    @NonNull
    @Override
    public RoomPictureViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_room_picture, viewGroup, false);
        RoomPictureViewHolder holder = new RoomPictureViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RoomPictureViewHolder myHolder, final int position) {
        // Held in a final local so the click listeners below can read the same bean.
        final OrderDetailBean.DataBean.FilePathsBean filePathsBean = mPropFilePaths.get(position);
        Glide.with(mContext).load(filePathsBean.FilePath).into(myHolder.mIvPicture);
        myHolder.mIvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty path makes the tap do nothing.
                if (!TextUtils.isEmpty(filePathsBean.FilePath)) {
                    PictureDetailActivity.actionStart(mContext, filePathsBean.FilePath, "");
                }

            }
        });
        myHolder.mTvPicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCanDel) {
                    // The dialog is shown first and its texts and listener are set afterwards, on
                    // every tap.
                    mDelPhotoDialog.show();
                    mDelPhotoDialog.setTitle("确定删除");
                    mDelPhotoDialog.setMsg("确定要删除吗？");
                    mDelPhotoDialog.setSureMsg("是");
                    mDelPhotoDialog.setCancelMsg("否");
                    mDelPhotoDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {

                        @Override
                        public void onCancel() {
                            mDelPhotoDialog.dismiss();
                        }

                        @Override
                        public void onSure() {
                            mDelPhotoDialog.dismiss();
                            // The dialog is dismissed before the request starts, so the user gets
                            // no progress indication from it.
                            delPicture(position);
                        }
                    });
                } else {
                    ToastUtil.showToast(mContext, "报告已在制作中，产证照片不可再修改！");
                }

            }
        });

    }

    private void delPicture(final int position) {
                // SPUtil returns an Object that is cast to String, with "" as the default when no
                // value is stored.
                String tokenType = (String) SPUtil.getParam(mContext, "store_token_type", "");
               String accessToken = (String) SPUtil.getParam(mContext, "store_access_token", "");
                String Eid = mActivity.getEid();
                List<String> DUpFiles = new ArrayList<>();
                // Concatenating onto "" turns a null path into the text "null" rather than
                // throwing.
                String dupFile = "" + mPropFilePaths.get(position).FilePath;
                DUpFiles.add(dupFile);
                // The request is sent only when the token type, access token and Eid are all
                // non-empty; otherwise the tap has no further effect.
                if (TextUtils.isEmpty(tokenType) || TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(Eid)) {
                } else {

                    // The header joins the two tokens with one space, for example type "T" and
                    // token "X" give "T X". Eid goes as a form parameter and DUpFiles as URL query
                    // parameters.
                    PostRequest<String> request = OkGo.<String>post("http://www.app.example:30006/api/v1/Order/SaveFile")
                            .headers ( "Authorization", tokenType + " " + accessToken )
                            .params("Eid", Eid)
                            .addUrlParams("DUpFiles", DUpFiles);
                    request.execute(new StringCallback() {

                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // A body that is not JSON is only printed, and a false "Success"
                                // leaves the list unchanged with no toast.
                                JSONObject jsonObject = new JSONObject(response.body());
                                boolean success = jsonObject.optBoolean("Success");
                                if (success) {
                                    // The order is refreshed and a toast shown before the local
                                    // list changes, and the activity is notified last.
                                    mActivity.refreshOrder();
                                    ToastUtil.showToast(mContext, "图片删除成功");
                                    // Removes by the position captured at bind time, then redraws
                                    // all rows.
                                    mPropFilePaths.remove(position);
                                    notifyDataSetChanged();
                                    mActivity.notifyOrderData();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

    }

    @Override
    public int getItemCount() {
        // Counts the list that delPicture shrinks, so a successful delete lowers the row count by
        // one.
        return mPropFilePaths == null ? 0 : mPropFilePaths.size();
    }

    public static class RoomPictureViewHolder extends RecyclerView.ViewHolder {
        private ImageView mIvPicture;
        private TextView mTvPicture;

        public RoomPictureViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvPicture = itemView.findViewById(R.id.iv_item_room_picture);
            mTvPicture = itemView.findViewById(R.id.tv_item_room_picture);
        }
    }
}
