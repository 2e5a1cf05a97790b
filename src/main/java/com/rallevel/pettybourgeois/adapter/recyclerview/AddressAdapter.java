/*
 * Displays the user's shipping addresses, with controls to mark one as default, edit it or delete
 * it, and optionally to pick one and return it. setAddressList fills both the list and a
 * position-to-default map, and onBindViewHolder reads that map to check each row's box. Setting
 * the default updates the map locally before posting to the server. Deleting posts first and
 * changes the list and map only once the server succeeds. The hosting Context must be a
 * MyAddressActivity, because results and edits are routed through it.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.my.account.address.ChangeAddressActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.MyAddressActivity;
import com.rallevel.pettybourgeois.bean.AddressBean;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.AddressHolder> {

    /**
     * Intent extra key that carries an address id, both to the edit screen and in the deletion
     * result.
     */
    public static final String ADDRESS_ID = "address_id";

    private List<AddressBean> mAddressBeen;
    private Context mContext;
    /**
     * Maps each row position to whether that row shows as the default. It must hold an entry for
     * every bound position, because onBindViewHolder unboxes map.get(position).
     */
    private HashMap<Integer, Boolean> map;
    /**
     * When true, tapping a row returns that address to the caller. Set it through setClickable
     * before the rows are bound.
     */
    private boolean mIsClick;
    private MyAddressActivity mActivity;
    private DoubleButtonDialog mEditAddDialog;

    public AddressAdapter(Context context) {
        mContext = context;
        mActivity = (MyAddressActivity) context;
        map = new HashMap<>();
        mEditAddDialog = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
    }

    /**
     * A null list is ignored and leaves the current rows unchanged. The map is filled from
     * IsDefault, where a value of 1 means default.
     */
    public void setAddressList(List<AddressBean> addressBeen) {
        if (addressBeen != null) {
            mAddressBeen = addressBeen;
            for (int i = 0; i < addressBeen.size(); i++) {
                if (1 == addressBeen.get(i).IsDefault) {
                    map.put(i, true);
                } else {
                    map.put(i, false);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public AddressHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
        return new AddressHolder(v);
    }

    @Override
    public void onBindViewHolder(AddressHolder holder, final int position) {
        // The title is written only when both recipient and phone are non-empty, and the detail
        // line below only when all four address parts are present.
        if (!TextUtils.isEmpty(mAddressBeen.get(position).Recipients) && !TextUtils.isEmpty(mAddressBeen.get(position).PhoneNumber))
            holder.mTvTitle.setText(mAddressBeen.get(position).Recipients + " " + mAddressBeen.get(position).PhoneNumber);
        if (!TextUtils.isEmpty(mAddressBeen.get(position).ProvinceName) && !TextUtils.isEmpty(mAddressBeen.get(position).CityName) &&
                !TextUtils.isEmpty(mAddressBeen.get(position).AreaName) && !TextUtils.isEmpty(mAddressBeen.get(position).Address1))
            holder.mTvDetail.setText(mAddressBeen.get(position).ProvinceName + mAddressBeen.get(position).CityName +
                    mAddressBeen.get(position).AreaName + mAddressBeen.get(position).Address1);
        // The text colour follows the checked state, so the default row stands out.
        holder.mCbDefault.setChecked(map.get(position));
        if (holder.mCbDefault.isChecked()) {
            holder.mCbDefault.setTextColor(ContextCompat.getColor(mContext, R.color.colorImportant));
        } else {
            holder.mCbDefault.setTextColor(ContextCompat.getColor(mContext, R.color.colorShallowText));
        }
        if (mIsClick) {
            holder.mLlAddress.setClickable(true);
            holder.mLlAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    AddressBean addressBean = mAddressBeen.get(position);
                    // AddressBean is cast to Parcelable so the whole object travels in the
                    // "address_data" extra.
                    intent.putExtra("address_data", (Parcelable) addressBean);
                    mActivity.setResult(MyAddressActivity.ADDRESS_RESULT_CODE, intent);
                    mActivity.finish();
                }
            });
        }
        // singlesel runs before the request, so the checkbox moves at once. Success is confirmed
        // only by a toast, and a failed request leaves the local choice in place.
        holder.mCbDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singlesel(position);
                String tokenType = (String) SPUtil.getParam(mContext, "store_token_type", "");
                String accessToken = (String) SPUtil.getParam(mContext, "store_access_token", "");
                // The Authorization header joins the stored token type and access token with a
                // space.
                OkGo.<String>post("http://www.shop.example:30006/api/Account/SetDefaltAddress?id=" + mAddressBeen.get(position).Id)
                        .headers("Authorization", tokenType + " " + accessToken)
                        .isSpliceUrl(true)
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                ToastUtil.showToast(mContext, "默认地址设置成功");
                            }
                        });
            }
        });
        // The edit screen gets the address id and is started for a result with request code 2
        // through the hosting MyAddressActivity.
        holder.mTvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ChangeAddressActivity.class);
                intent.putExtra(ADDRESS_ID, mAddressBeen.get(position).Id);
                ((MyAddressActivity) mContext).startActivityForResult(intent, 2);
            }
        });
        holder.mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same dialog instance is reused for every row. Its texts and listener are set
                // again on each tap, so onSure always deletes the row that was tapped last.
                mEditAddDialog.create();
                mEditAddDialog.setTitle("删除地址");
                mEditAddDialog.setMsg("您确定要删除这个地址吗？");
                mEditAddDialog.setCancelMsg("取消");
                mEditAddDialog.setSureMsg("确定");
                mEditAddDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        mEditAddDialog.dismiss();
                        ToastUtil.showToast(mContext, "取消");
                    }

                    @Override
                    public void onSure() {
                        mEditAddDialog.dismiss();
                        delChangeAdd(position);
                    }
                });
            }
        });

    }

    /**
     * Only affects rows bound afterwards, because the click listener is attached inside
     * onBindViewHolder.
     */
    public void setClickable(boolean isClick) {
        mIsClick = isClick;
    }

    /**
     * On a successful server reply, the deleted id is placed in the activity's result with
     * ADDRESS_DELETED_RESULT_CODE. The activity is not finished here, so that result is delivered
     * only when it later closes.
     */
    private void delChangeAdd(final int position) {
        final int addressId = mAddressBeen.get(position).Id;
        String tokenType = (String) SPUtil.getParam(mContext, "store_token_type", "");
        String accessToken = (String) SPUtil.getParam(mContext, "store_access_token", "");
        OkGo.<String>post("http://www.shop.example:30006/api/Account/DeleteShippingAddress?id=" + addressId)
                .headers("Authorization", tokenType + " " + accessToken)
                .isSpliceUrl(true).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Intent intent = new Intent();
                AddressBean addressBean = mAddressBeen.get(position);
                intent.putExtra(ADDRESS_ID, addressBean.Id);
                mActivity.setResult(MyAddressActivity.ADDRESS_DELETED_RESULT_CODE, intent);
                ToastUtil.showToast(mContext, "地址删除成功");
                mAddressBeen.remove(position);
                // Shifts the default flags down to match the shortened list. For example, with
                // flags {0:false, 1:false, 2:true}, deleting row 0 gives {0:false, 1:true}, and
                // the now-unused last key is removed.
                for (int i = position; i < mAddressBeen.size(); i++) {
                    map.put(i, map.get(i + 1));
                }
                map.remove(mAddressBeen.size());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 until setAddressList has supplied a non-null list.
        return mAddressBeen == null ? 0 : mAddressBeen.size();
    }

    /**
     * Clears every flag in the map, then sets only the given position, so at most one row appears
     * as default.
     */
    public void singlesel(int position) {
        for (Map.Entry<Integer, Boolean> entry : map.entrySet()) {
            entry.setValue(false);
        }
        map.put(position, true);
        notifyDataSetChanged();
    }

    public static class AddressHolder extends RecyclerView.ViewHolder {

        private CheckBox mCbDefault;
        private TextView mTvEdit;
        private TextView mTvTitle;
        private TextView mTvDel;
        private TextView mTvDetail;
        private LinearLayout mLlAddress;

        public AddressHolder(View itemView) {
            super(itemView);
            mCbDefault = (CheckBox) itemView.findViewById(R.id.cb_item_address_default);
            mTvEdit = (TextView) itemView.findViewById(R.id.tv_item_address_edit);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_item_address_title);
            mTvDel = (TextView) itemView.findViewById(R.id.tv_item_address_del);
            mTvDetail = (TextView) itemView.findViewById(R.id.tv_item_address_detail);
            mLlAddress = (LinearLayout) itemView.findViewById(R.id.ll_item_address);
        }
    }
}
