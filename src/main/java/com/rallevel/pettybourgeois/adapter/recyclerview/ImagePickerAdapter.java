/*
 * Shows a grid of picked image paths followed by one upload slot, up to six rows in all. Each row
 * is a picture loaded with Glide or the upload box, and a click on either reports its index, or -1
 * for the upload box, to OnPictureClickListener. When deleting is enabled, each picture shows a
 * delete label that removes that index from both the path list and the parallel URL list. The
 * owner supplies paths with setImageList and URLs with addUrl.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rallevel.pettybourgeois.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片适配器
 */

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    private List<String> mDatas;
    /**
     * URLs kept in step with mDatas by index; a delete removes the same position from both lists.
     */
    private List<String> urlData = new ArrayList<>();
    /**
     * Upper bound on rows, including the upload slot.
     */
    private int maxImages = 6;
    private LayoutInflater inflater;
    private OnPictureClickListener mPictureClickListener;
    private boolean mCanDel;
    private Context mContext;
    private int mPageType;

    public ImagePickerAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    public void canDelete(boolean canDel) {
        mCanDel = canDel;
    }

    public List<String> getImageList() {
        // Returns the live list held by the adapter, not a copy.
        return mDatas;
    }

    public void setImageList(List<String> mDatas) {
        // Held by reference; the delete handler removes entries from this same list object.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public List<String> getUrlData() {
        return urlData;
    }

    public void addUrl(String url) {
        this.urlData.add(url);
    }

    public void clearUrl() {
        this.urlData.clear();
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
        // One extra row for the upload slot. Examples: 3 paths give 4 rows, null gives 1 row, and
        // 6 paths would give 7, which exceeds maxImages, so only the 6 pictures show with no
        // upload slot.
        int count = mDatas != null ? mDatas.size() + 1 : 1;
        if (count > maxImages) {
            return mDatas.size();
        }
        return count;
    }

    public void setOnPictureClickListener(OnPictureClickListener pictureClickListener) {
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
            // The whole row is clickable in every state; clickPosition tells the listener which
            // state was bound.
            itemView.setOnClickListener(this);
            if (mCanDel) {
                if (mDatas != null && position < mDatas.size()) {   //判断是否是添加按钮
                    mRlPicture.setVisibility(View.VISIBLE);
                    mLlUpload.setVisibility(View.GONE);
                    mTvDel.setVisibility(View.VISIBLE);
                    // Remembered so a row click reports the picture's index.
                    clickPosition = position;
                    Glide.with(mContext)
                            .load(mDatas.get(clickPosition))
                            .into(mIvPicture);
                    mTvDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mCanDel) {
                                // The path is removed first and the grid redrawn; urlData must
                                // hold at least position + 1 entries and a listener must be set
                                // for the next two lines to succeed.
                                mDatas.remove(position);
                                notifyDataSetChanged();
                                urlData.remove(position);
                                mPictureClickListener.onItemRemove(mTvDel, position);
                            }
                        }
                    });
                } else {
                    mRlPicture.setVisibility(View.GONE);
                    mLlUpload.setVisibility(View.VISIBLE);
                    clickPosition = -1;
                }
            } else if (mDatas != null && position < mDatas.size()) {
                mRlPicture.setVisibility(View.VISIBLE);
                mLlUpload.setVisibility(View.GONE);
                mTvDel.setVisibility(View.GONE);
                clickPosition = position;
                Glide.with(mContext)
                        .load(mDatas.get(clickPosition))
                        .into(mIvPicture);
            } else {
                mRlPicture.setVisibility(View.GONE);
                mLlUpload.setVisibility(View.VISIBLE);
                // -1 marks the upload slot for the row click listener.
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

    public interface OnPictureClickListener {
        void onItemClick(View view, int position);

        void onItemRemove(View view, int position);
    }
}
