/*
 * Lists the people the user invited, showing each one's name, masked phone, registration date,
 * amount earned and avatar. setList either appends a page or replaces the list, and every bind
 * reads the row's bean from that one list.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.MyInvitationBean;
import com.rallevel.pettybourgeois.util.PriceUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyInvitationAdapter extends RecyclerView.Adapter<MyInvitationAdapter.InvitationHolder>{
    private Context mContext;
    private List<MyInvitationBean.DataBean.ListBean> mListBeen;
    /**
     * Captures the first three and last four of eleven digits so the middle four can be masked.
     */
    private final String HIDE_PHONE = "(\\d{3})\\d{4}(\\d{4})";

    public MyInvitationAdapter(Context context) {
        mContext = context;
        mListBeen = new ArrayList<>();
    }

    /**
     * Passing isClean as true replaces what is shown. False appends, as when loading another page.
     */
    public void setList(List<MyInvitationBean.DataBean.ListBean> list, boolean isClean) {
        if (isClean) {
            mListBeen.clear();
        }
        mListBeen.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public InvitationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_invitation, parent, false);
        return new InvitationHolder(view);
    }

    @Override
    public void onBindViewHolder(InvitationHolder holder, int position) {
        //邀请人姓名
        holder.mTvUserName.setText(mListBeen.get(position).UserName);

        //邀请人手机
        String username = mListBeen.get(position).UserAccount.replaceAll(HIDE_PHONE, "$1****$2");
        // The account has been passed through HIDE_PHONE, so 13812345678 shows as 138****5678.
        // Text with no run of eleven digits is shown unchanged.
        holder.mTvUserPhone.setText(username);

        //注册时间
        String userRegisterDate = mListBeen.get(position).UserRegisterDate;
        // Keeps only the first ten characters, so a value with a time part shows just its date
        // part. Shorter or null values pass through as they are.
        if (userRegisterDate != null && userRegisterDate.length() > 10) {
            userRegisterDate = userRegisterDate.substring(0, 10);
        }
        holder.mTvUserRegisterDate.setText("注册日期：" + userRegisterDate);

        //获得金额
        holder.mTvUserTotal.setText("¥" + PriceUtil.format2FloatNumber(mListBeen.get(position).TotalAmount));

        // The default user icon is shown while the avatar loads and when the load fails.
        RequestOptions options = new RequestOptions()
                .fitCenter()
                .placeholder(R.mipmap.icon_defult_user_loggo)
                .error(R.mipmap.icon_defult_user_loggo);

        //加载用户头像
        Glide.with(mContext).load(mListBeen.get(position).UserImg).apply(options).into(holder.mCivUserImg);
    }

    @Override
    public int getItemCount() {
        return mListBeen.size();
    }

    public static class InvitationHolder extends RecyclerView.ViewHolder{
        CircleImageView mCivUserImg;
        TextView mTvUserName;
        TextView mTvUserTotal;
        TextView mTvUserPhone;
        TextView mTvUserRegisterDate;
        public InvitationHolder(View itemView) {
            super(itemView);
            // Fills the five view fields through this holder's binding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
