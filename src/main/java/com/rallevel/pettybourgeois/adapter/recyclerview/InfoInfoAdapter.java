/*
 * Renders a list of info articles, can highlight a search term in each title, and opens the detail
 * screen when a row is tapped. setData swaps in the list and the search text together, and
 * onBindViewHolder reads both, using matcherSearchText to colour every match. Each row also shows
 * a pinned badge, the publish time, a view count and an optional picture loaded with Glide.
 */
package com.rallevel.pettybourgeois.adapter.recyclerview;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.info.InfoDetailActivity;
import com.rallevel.pettybourgeois.bean.InfoBean;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfoInfoAdapter extends RecyclerView.Adapter<InfoInfoAdapter.AssessHolder> {
    private Context mContext;
    private List<InfoBean.DataBean.ListBean> mInfoList;
    /**
     * Search text to highlight. When it is empty or null, titles are shown plain.
     */
    private String mText;

    /**
     * Loaded once in the constructor from the app assets and reused for every title.
     */
    private Typeface mTypeface;

    public InfoInfoAdapter(Context mContext) {
        this.mContext = mContext;
        mTypeface = Typeface.createFromAsset(mContext.getAssets(),"fonts/NotoSansHans-Medium.otf");
    }

    /**
     * The list is held as given, not copied, so later changes to it show up on the next bind.
     */
    public void setData(List<InfoBean.DataBean.ListBean> data, String searchText) {
        mInfoList = data;
        mText = searchText;
        notifyDataSetChanged();
    }

    @Override
    public AssessHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_main_info_info, parent, false);
        return new AssessHolder(view);
    }

    @Override
    public void onBindViewHolder(AssessHolder holder, int position) {
        InfoBean.DataBean.ListBean infoListBean = mInfoList.get(position);
        if (infoListBean != null) {
            holder.mTvTitle.setTypeface(mTypeface);
            // With a search term, a title is set only when it is non-empty, as a span with each
            // match in the important colour.
            if (!TextUtils.isEmpty(mText)){
                if (!TextUtils.isEmpty(infoListBean.Title)) {
                    SpannableString spannableString = matcherSearchText(ContextCompat.getColor(mContext, R.color.colorImportant), infoListBean.Title, mText);
                    holder.mTvTitle.setText(spannableString);
                }
            } else {
                holder.mTvTitle.setText(TextUtils.isEmpty(infoListBean.Title)?"":infoListBean.Title);
            }
            // Top equal to 1 marks a pinned article and shows its badge. Any other value hides it.
            if (infoListBean.Top == 1) {
                holder.mTvSetTop.setVisibility(View.VISIBLE);
            } else {
                holder.mTvSetTop.setVisibility(View.GONE);
            }

            String time = "";
            // Falls back to an empty string when no publish time is given.
            holder.mTvTime.setText(!TextUtils.isEmpty(infoListBean.PublishDateStr)?infoListBean.PublishDateStr:time);
            // The browse count is shown as a number followed by a fixed text suffix.
            holder.mTvLook.setText(infoListBean.BrowseVolume + "次浏览");
            // Rows without an image URL hide the picture view so the text takes its space.
            if (!TextUtils.isEmpty(infoListBean.ImgUrl)) {
                holder.mIvPicture.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(infoListBean.ImgUrl).into(holder.mIvPicture);
            } else {
                holder.mIvPicture.setVisibility(View.GONE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the whole bean to the detail screen.
                    InfoDetailActivity.actionStart(mContext, infoListBean);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Zero until setData is first called, since the list starts null.
        return mInfoList == null ? 0 : mInfoList.size();
    }

    public static class AssessHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private TextView mTvSetTop;
        private TextView mTvTime;
        private TextView mTvLook;
        private ImageView mIvPicture;
        public AssessHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tv_main_info_info_title);
            mTvSetTop = (TextView) itemView.findViewById(R.id.tv_main_info_info_set_top);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_main_info_info_time);
            mTvLook = (TextView) itemView.findViewById(R.id.tv_main_info_info_look);
            mIvPicture = (ImageView) itemView.findViewById(R.id.iv_main_info_info_picture);

        }
    }

    /**
     *
     * @param color 改变字体的颜色
     * @param text 原字符串
     * @param searchText 高亮字符串
     * @return 高亮之后的文本
     */
    public static SpannableString matcherSearchText(int color, String text, String searchText) {
        SpannableString spannableString = new SpannableString(text);
        // Quoting makes the search text match literally, so characters such as "." are not read as
        // regex syntax. For example, searching "a.b" in "a.b axb" colours only the first three
        // characters.
        Pattern pattern = Pattern.compile(Pattern.quote(searchText));
        Matcher matcher = pattern.matcher(spannableString);
        // Each non-overlapping match gets its own span. Searching "aa" in "aaaa" colours
        // characters 0–2 and 2–4.
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
