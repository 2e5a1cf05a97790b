/*
 * Shows up to six picture cards from a caller-owned list, where the last element may be an empty
 * model that acts as the add button. Real pictures load through Glide, with the network URL
 * preferred over the local one. A delete label appears only on pictures that have no network URL.
 * Every tap is forwarded to OnChoosePictureClickListener, tagged with this adapter's type, and the
 * caller changes the list and notifies the adapter in response.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v4.view.ViewCompat;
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
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.InquiryPicModel;

import java.util.ArrayList;
import java.util.List;

public class HousePropertyCardAdapter extends RecyclerView.Adapter<HousePropertyCardAdapter.PicViewHolder> {
    /**
     * Values usable as the type argument; the adapter itself never inspects type and only passes
     * it back to the listener.
     */
    public static final int FIRSTPIC = 1;
    public static final int SECONDPIC = 2;
    public static final int THIRDPIC = 3;

    private List<InquiryPicModel> images = new ArrayList<>();
    private Context mContext;
    private OnChoosePictureClickListener mClickListener;
    public int type = 0;


    public HousePropertyCardAdapter(Context context, int type, List<InquiryPicModel> images,
                                    OnChoosePictureClickListener clickListener) {
        mContext = context;
        // Keeps the caller's list by reference, so the caller's edits appear after it calls a
        // notify method.
        this.images = images;
        mClickListener = clickListener;
        this.type = type;
    }

    @Override
    public PicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_pic, parent, false);
        PicViewHolder holder = new PicViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PicViewHolder holder, int position) {
        final InquiryPicModel model = images.get(position);
        // A row is the add button only when it is the last element, lies within the first six
        // slots and has neither a network nor a local URL. Example: four photos plus one blank
        // model gives size 5, so position 4 shows the upload box.
        if (position == (images.size() - 1) && position < 6
                && TextUtils.isEmpty(model.getNetUrl())
                && TextUtils.isEmpty(model.getLocalUrl())) {   //判断是否是添加按钮
            holder.mLlUpload.setVisibility(View.VISIBLE);
            holder.mRlPicture.setVisibility(View.GONE);
            holder.mTvDel.setVisibility(View.GONE);
            holder.mLlUpload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // The add button reports only the type; choosing a picture and appending
                        // it is left to the listener.
                        mClickListener.onItemClick(type);
                    }
                }
            });
        } else {
            holder.mLlUpload.setVisibility(View.GONE);
            holder.mRlPicture.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .asBitmap()
                    .load(TextUtils.isEmpty(model.getNetUrl()) ? model.getLocalUrl() : model.getNetUrl())   //根据条件判断显示本地或者是网络图片
                    .into(holder.mIvPicture);
            // The transition name is the same URL that Glide loads, so it is unique per picture
            // source.
            ViewCompat.setTransitionName(holder.mIvPicture, TextUtils.isEmpty(model.getNetUrl()) ? model.getLocalUrl() : model.getNetUrl());
            // A picture with a network URL gets no delete label; only pictures without one can be
            // removed here.
            holder.mTvDel.setVisibility(!TextUtils.isEmpty(model.getNetUrl()) ? View.GONE : View.VISIBLE);
            holder.mTvDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // getAdapterPosition is read at click time, not at bind time, so it
                        // follows shifts in the list made since binding.
                        mClickListener.onItemDel(holder.getAdapterPosition(), type);
                    }
                }
            });
            holder.mRlPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        mClickListener.onItemLook(HousePropertyCardAdapter.this, holder.getAdapterPosition(), type);
                    }
                }
            });
        }
    }

    @Deprecated
    public void setImages(List<InquiryPicModel> datas) {
        // Empties the old list object itself, which also empties it for any other holder of that
        // reference, before adopting datas.
        this.images.clear();
        this.images = datas;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        // At most six rows are shown; elements past index 5 are kept but never displayed.
        return images.size() <= 6 ? images.size() : 6;
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout mRlPicture;
        public ImageView mIvPicture;
        public TextView mTvDel;
        public LinearLayout mLlUpload;


        public PicViewHolder(View view) {
            super(view);
            mRlPicture = (RelativeLayout) view.findViewById(R.id.rl_item_image_picker_picture);
            mIvPicture = (ImageView) view.findViewById(R.id.iv_item_image_picker_picture);
            mTvDel = (TextView) view.findViewById(R.id.tv_item_image_picker_del);
            mLlUpload = (LinearLayout) view.findViewById(R.id.ll_item_image_picker_upload);
        }
    }

    /**
     * Callbacks for the add button, the delete label and a tap on a picture; each receives this
     * adapter's type.
     */
    public interface OnChoosePictureClickListener {
        void onItemClick(int type);

        void onItemDel(int position, int type);

        void onItemLook(HousePropertyCardAdapter adapter, int position, int type);
    }
}
