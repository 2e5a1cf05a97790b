/*
 * Shows a list of properties as name and area rows. Tapping a row serialises that bean to JSON and
 * saves it in shared preferences under the quick_ keys when mType is 1 or the default_ keys when
 * it is 2. It then blanks that set's ban, room and area keys and finishes the host
 * PropertyActivity with RESULT_OK. Any other mType leaves taps with no effect.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.prop.PropertyActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyBanRoomListBean;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;

import java.util.List;

public class PropertyListAdapter extends RecyclerView.Adapter<PropertyListAdapter.PropertyHolder> {

    private List<AssessPropertyBanRoomListBean> mPropertyBeen;
    private Context mContext;
    /**
     * The constructor casts the context to PropertyActivity, so passing any other context throws
     * ClassCastException.
     */
    private final PropertyActivity mActivity;
    /**
     * Chooses which preference key set a tap writes: 1 for quick_, 2 for default_.
     */
    private int mType;

    public PropertyListAdapter(Context context, int type) {
        mContext = context;
        mActivity = (PropertyActivity) context;
        mType = type;
    }

    /**
     * Stores the list reference; null gives zero rows.
     */
    public void setPropertyData(List<AssessPropertyBanRoomListBean> list) {
        mPropertyBeen = list;
        notifyDataSetChanged();
    }

    @Override
    public PropertyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_property, parent, false);
        return new PropertyHolder(view);
    }

    @Override
    public void onBindViewHolder(PropertyHolder holder, final int position) {
        holder.mTvLeft.setText(mPropertyBeen.get(position).Name);
        holder.mTvRight.setText(mPropertyBeen.get(position).AreaName);
        // The listener reads mPropertyBeen and position when tapped, so it uses whatever list is
        // current then.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String json;
                switch (mType) {
                    case 1:
                        // Example: mType 1 stores this bean's JSON as quick_prop_data, then sets
                        // quick_ban_data, quick_room_data and quick_area to empty.
                        json = GsonUtil.parseJsonWithBean(mPropertyBeen.get(position));
                        SPUtil.setParam(mContext, "quick_prop_data", json);
                        // Blanking these keys stops ban, room and area values chosen earlier from
                        // staying paired with the newly chosen property.
                        SPUtil.setParam(mContext, "quick_ban_data", "");
                        SPUtil.setParam(mContext, "quick_room_data", "");
                        SPUtil.setParam(mContext, "quick_area", "");

                        // The caller learns of the choice only through RESULT_OK and reads the
                        // stored preference itself; no Intent data is returned.
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                        break;
                    case 2:
                        json = GsonUtil.parseJsonWithBean(mPropertyBeen.get(position));
                        SPUtil.setParam(mContext, "default_prop_data", json);
                        SPUtil.setParam(mContext, "default_ban_data", "");
                        SPUtil.setParam(mContext, "default_room_data", "");
                        SPUtil.setParam(mContext, "default_area", "");
                        mActivity.setResult(Activity.RESULT_OK);
                        mActivity.finish();
                        break;
                    // Any other mType ignores the tap and leaves the screen open.
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return null == mPropertyBeen ? 0 : mPropertyBeen.size();
    }

    public static class PropertyHolder extends RecyclerView.ViewHolder {
        TextView mTvLeft;
        TextView mTvRight;

        public PropertyHolder(View itemView) {
            super(itemView);
            mTvLeft = itemView.findViewById(R.id.tv_property_left);
            mTvRight = itemView.findViewById(R.id.tv_property_right);
        }
    }
}
