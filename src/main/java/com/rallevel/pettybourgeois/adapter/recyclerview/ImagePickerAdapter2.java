/*
 * Shows order attachment pictures from OrderDetailBean entries plus an upload slot, and deletes
 * them on the server after the user confirms. The page type fixes which host activity the context
 * is cast to: 1 for first-assessment reports, 2 for forecasts and 3 for order details. A confirmed
 * delete posts the remaining file list change with the stored token and the order's Eid. When the
 * reply reports success, the adapter refreshes that host, drops the picture locally and tells the
 * host its data changed. Row taps go to ImagePickerAdapter.OnPictureClickListener with the index
 * or -1, as in ImagePickerAdapter.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.first.FirstAssessReportDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.forecast.ForecastDetailActivity;
import com.rallevel.pettybourgeois.activity.my.order.OrderDetailActivity;
import com.rallevel.pettybourgeois.bean.OrderDetailBean;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传图片适配器
 */

public class ImagePickerAdapter2 extends RecyclerView.Adapter<ImagePickerAdapter2.SelectedPicViewHolder> {
    /**
     * Page type for the order detail screen; types 1 and 2 are plain literals in the constructor.
     */
    public static final int PAGE_TYPE_ORDER_DETAIL = 3;//订单详情
    private List<OrderDetailBean.DataBean.FilePathsBean> mDatas;
    private int maxImages = 6;
    private LayoutInflater inflater;
    /**
     * Reuses the listener interface of ImagePickerAdapter, so both adapters share one callback
     * type.
     */
    private ImagePickerAdapter.OnPictureClickListener mPictureClickListener;
    private boolean mCanDel;
    private Context mContext;
    private String mEid;
    /**
     * One dialog is created per adapter and shared by every row; each delete tap replaces its
     * listener.
     */
    private DoubleButtonDialog mDelPhotoDialog;
    private FirstAssessReportDetailActivity mFirstAssessReportDetailActivity;
    private ForecastDetailActivity mForecastDetailActivity;
    private OrderDetailActivity mOrderDetailActivity;
    private int mPageType;

    public ImagePickerAdapter2(Context context, int pageType) {
        mContext = context;
        mPageType = pageType;
        // Exactly one host field is set; for a page type other than 1, 2 or 3 none is, and a
        // successful delete then only updates this adapter. A context of the wrong activity class
        // makes the cast throw ClassCastException.
        if (mPageType == 1) {
            mFirstAssessReportDetailActivity = (FirstAssessReportDetailActivity) mContext;
        } else if (mPageType == 2) {
            mForecastDetailActivity = (ForecastDetailActivity) mContext;
        } else if (mPageType == PAGE_TYPE_ORDER_DETAIL) {
            mOrderDetailActivity = (OrderDetailActivity) mContext;
        }
        inflater = LayoutInflater.from(mContext);
        mDelPhotoDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
    }

    public void canDelete(boolean canDel) {
        mCanDel = canDel;
    }

    public List<OrderDetailBean.DataBean.FilePathsBean> getImageList() {
        return mDatas;
    }

    /**
     * eid identifies the order on the server; delPicture sends no request while it is empty.
     */
    public void setImageList(List<OrderDetailBean.DataBean.FilePathsBean> mDatas, String eid) {
        this.mDatas = mDatas;
        this.mEid = eid;
        notifyDataSetChanged();
    }


    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(inflater.inflate(R.layout.item_image_picker, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        // Same counting as ImagePickerAdapter: pictures plus an upload slot, limited by maxImages.
        // Example: with maxImages 6 and 6 pictures, count 7 exceeds the limit, so 6 rows show.
        int count = mDatas != null ? mDatas.size() + 1 : 1;
        if (count > maxImages) {
            return mDatas.size();
        }
        return count;
    }

    public void setItemCount(int itemCount) {
        // Changes the row limit used by getItemCount and redraws.
        maxImages = itemCount;
        notifyDataSetChanged();
    }

    public void setOnPictureClickListener(ImagePickerAdapter.OnPictureClickListener pictureClickListener) {
        mPictureClickListener = pictureClickListener;
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private RelativeLayout mRlPicture;
        private ImageView mIvPicture;
        private TextView mTvDel;
        private LinearLayout mLlUpload;
        private int clickPosition;

        public SelectedPicViewHolder(View view) {
            super(view);
            mRlPicture = (RelativeLayout) view.findViewById(R.id.rl_item_image_picker_picture);
            mIvPicture = (ImageView) view.findViewById(R.id.iv_item_image_picker_picture);
            mTvDel = (TextView) view.findViewById(R.id.tv_item_image_picker_del);
            mLlUpload = (LinearLayout) view.findViewById(R.id.ll_item_image_picker_upload);
        }

        public void bind(final int position) {
            itemView.setOnClickListener(this);
            // With deleting disabled and no picture at this position, the outer else below
            // applies; both that branch and the inner else show the upload box, so only the
            // presence of a picture decides the row's look.
            if (mCanDel || (mDatas != null && position < mDatas.size())) {
                if (mDatas != null && position < mDatas.size()) {   //判断是否是添加按钮
                    mRlPicture.setVisibility(View.VISIBLE);
                    mLlUpload.setVisibility(View.GONE);
                    clickPosition = position;
                    Glide.with(mContext)
                            .load(mDatas.get(clickPosition).FilePath)
                            .into(mIvPicture);
                    mTvDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCanDel) {
                                // The dialog is shown before its texts and listener are set; every
                                // tap sets them again, so an earlier row's listener is replaced.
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
                                        // position is the index captured when this row was bound.
                                        delPicture(position);
                                    }

                                });
                            } else {
                                // With deleting disabled, the label only shows a notice that the
                                // photos can no longer be changed.
                                ToastUtil.showToast(mContext, "产证照片不可再修改！");
                            }
                        }
                    });
                } else {
                    mRlPicture.setVisibility(View.GONE);
                    mLlUpload.setVisibility(View.VISIBLE);
                    // -1 marks the upload slot for the row click listener.
                    clickPosition = -1;
                }
            } else {
                mRlPicture.setVisibility(View.GONE);
                mLlUpload.setVisibility(View.VISIBLE);
                clickPosition = -1;
            }
        }

        @Override
        public void onClick(View v) {
            if (mPictureClickListener != null) {
                // Passes -1 for the upload slot, otherwise the picture's index.
                mPictureClickListener.onItemClick(v, clickPosition);
            }
        }
    }

    /**
     * 删除图片
     *
     * @param pos 需要删除的position
     */
    private void delPicture(final int pos) {
        // Both credentials come from SPUtil, with an empty string as the default when none is
        // stored.
        String tokenType = (String) SPUtil.getParam(mContext, "store_token_type", "");
        String accessToken = (String) SPUtil.getParam(mContext, "store_access_token", "");
        List<String> list = new ArrayList<>();
        // String concatenation turns a null FilePath into the text null rather than throwing.
        list.add("" + mDatas.get(pos).FilePath);
        // If either credential or the Eid is empty, no request is sent and the user gets no
        // feedback.
        if (!TextUtils.isEmpty(tokenType) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(mEid)) {
            // Authorization combines token type and token with one space, Eid goes as a form
            // parameter and DUpFiles as repeated URL parameters.
            OkGo.<String>post("http://www.app-server.example:30006/api/v1/Order/SaveFile")
                    .headers("Authorization", tokenType + " " + accessToken)
                    .params("Eid", mEid)
                    .addUrlParams("DUpFiles", list)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            try {
                                // The body must be a JSON object; a parse error goes to the catch
                                // block and leaves the list unchanged.
                                JSONObject jsonObject = new JSONObject(response.body());
                                // optBoolean yields false when Success is missing or not a
                                // boolean, so such replies are treated as failure.
                                boolean success = jsonObject.optBoolean("Success");
                                if (success) {
                                    // Only one host field is non-null, so at most one refreshOrder
                                    // runs.
                                    if (mFirstAssessReportDetailActivity != null) {
                                        mFirstAssessReportDetailActivity.refreshOrder();
                                    } else if (mForecastDetailActivity != null) {
                                        mForecastDetailActivity.refreshOrder();
                                    } else if (mOrderDetailActivity != null) {
                                        mOrderDetailActivity.refreshOrder();
                                    }
                                    ToastUtil.showToast(mContext, "图片删除成功");
                                    // pos refers to the list as it was when the row was bound; the
                                    // local copy is trimmed only after the server confirms.
                                    mDatas.remove(pos);
                                    notifyDataSetChanged();
                                    // The host is notified after the local list changes, matching
                                    // the host chosen for refreshOrder above.
                                    if (mFirstAssessReportDetailActivity != null) {
                                        mFirstAssessReportDetailActivity.notifyFirstAssessReport();
                                    } else if (mForecastDetailActivity != null) {
                                        mForecastDetailActivity.notifyForecastData();
                                    } else if (mOrderDetailActivity != null) {
                                        mOrderDetailActivity.notifyOrderData();
                                    }
                                }
                            } catch (JSONException e) {
                                // A malformed reply is only logged; neither the user nor the host
                                // is informed.
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }
}
