/*
 * Lists building entries by their Name. On tap, the adapter saves the chosen entry as JSON in
 * shared preferences under a key pair picked by the type given at construction. It also clears the
 * matching room entry, then sets RESULT_OK and closes the hosting BanActivity. Data arrives
 * through setBanData, and until then the list shows no rows.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.prop.BanActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyBanRoomListBean;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.List;

public class BanAdapter extends RecyclerView.Adapter<BanAdapter.BanHolder> {
    private Context mContext;
    private List<AssessPropertyBanRoomListBean> mBanBean;
    private int mType;
    /**
     * The constructor casts the context to BanActivity, so creating the adapter from any other
     * context throws ClassCastException.
     */
    private final BanActivity mActivity;

    public BanAdapter(Context context, int type) {
        this.mContext = context;
        this.mType = type;
        mActivity = (BanActivity) context;
    }

    public void setBanData(List<AssessPropertyBanRoomListBean> banBean) {
        this.mBanBean = banBean;
        notifyDataSetChanged();
    }

    @Override
    public BanHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_ban, parent, false);
        return new BanHolder(view);
    }

    @Override
    public void onBindViewHolder(final BanHolder holder, final int position) {
        // The click listener below reuses the position captured at this bind to pick which entry
        // to save.
        holder.mTvLeft.setText(mBanBean.get(position).Name);

        // 点击item
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String json;
                // Only types 1 and 2 have a case, so with any other type a tap does nothing.
                switch (mType) {
                    case 1: // 快捷楼栋
                        json = GsonUtil.parseJsonWithBean(mBanBean.get(position));
                        SPUtil.setParam(mContext, "quick_ban_data", json);
                        // An empty room value is stored so that a room saved earlier does not stay
                        // paired with the newly chosen building.
                        SPUtil.setParam(mContext, "quick_room_data", "");
                        mActivity.setResult(BanActivity.RESULT_OK);
                        mActivity.finish();
                        break;
                    case 2: // 默认楼栋
                        json = GsonUtil.parseJsonWithBean(mBanBean.get(position));
                        SPUtil.setParam(mContext, "default_ban_data", json);
                        // This mirrors the quick branch for the default keys: the chosen building
                        // is saved and its room value is reset to empty.
                        SPUtil.setParam(mContext, "default_room_data", "");
                        mActivity.setResult(BanActivity.RESULT_OK);
                        mActivity.finish();
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list, as before the first setBanData, counts as zero rows, so onBindViewHolder
        // never reads it.
        return mBanBean == null ? 0 : mBanBean.size();
    }

    public static class BanHolder extends RecyclerView.ViewHolder {

        TextView mTvLeft;

        public BanHolder(View itemView) {
            super(itemView);

            mTvLeft = (TextView) itemView.findViewById(R.id.tv_item_ban_left);
        }
    }
}
