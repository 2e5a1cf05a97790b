/*
 * Lists rooms by name and ends the hosting RoomActivity when one is tapped, with a result chosen
 * by the type given to the constructor. Types 1 and 2 turn the room into JSON with GsonUtil, store
 * it in SPUtil under "quick_room_data" or "default_room_data", and return RESULT_OK. Any other
 * type puts the room in the intent as the Parcelable extra "ban_data" and returns
 * ROOM_RESULT_CODE.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.prop.RoomActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyBanRoomListBean;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.BanHolder> {
   private Context mContext;
    private List<AssessPropertyBanRoomListBean> mRoomBean;
    private int mType;
    private final RoomActivity mActivity;

    public RoomAdapter(Context context, int type) {
        mContext = context;
        mType = type;
        // The context must be a RoomActivity; any other Context makes this cast throw
        // ClassCastException when the adapter is built.
        mActivity = (RoomActivity) context;
    }

    public void setRoomData(List<AssessPropertyBanRoomListBean> data) {
        mRoomBean = data;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BanHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.item_ban, viewGroup, false);

        BanHolder holder = new BanHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BanHolder myHolder, final int position) {
        // The room's public Name field is the only text shown on the row.
        myHolder.mTvLeft.setText(mRoomBean.get(position).Name);
        myHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each case returns, so it skips the intent path below. There is no default, so
                // for example type 0 or 3 falls through to the Parcelable result.
                switch (mType){
                    case 1:
                        String json = GsonUtil.parseJsonWithBean(mRoomBean.get(position));
                        SPUtil.setParam(mContext, "quick_room_data", json);
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                        return;
                    case 2:
                        String defaultRoomJson = GsonUtil.parseJsonWithBean(mRoomBean.get(position));
                        SPUtil.setParam(mContext, "default_room_data", defaultRoomJson);
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                        return;
                }
                Intent intent = new Intent();
                // The cast needs the bean to implement Parcelable, or the tap throws
                // ClassCastException.
                intent.putExtra("ban_data", (Parcelable) mRoomBean.get(position));
                mActivity.setResult(RoomActivity.ROOM_RESULT_CODE, intent);
                mActivity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports 0 rows until setRoomData supplies a non-null list.
        return mRoomBean == null ? 0 : mRoomBean.size();
    }

    public static class BanHolder extends RecyclerView.ViewHolder {
        TextView mTvLeft;

        public BanHolder(@NonNull View itemView) {
            super(itemView);
            mTvLeft = itemView.findViewById(R.id.tv_item_ban_left);
        }
    }
}
