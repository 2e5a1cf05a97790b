/*
 * Adapts news entries to the vertical banner view. getView builds a plain single-line TextView
 * row, and setItem fills that row with one article's title and points its click at that article's
 * detail screen.
 */
package com.rallevel.pettybourgeois.adapter.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.rallevel.pettybourgeois.activity.info.InfoDetailActivity;
import com.rallevel.pettybourgeois.bean.InfoBean;
import com.taobao.library.BaseBannerAdapter;
import com.taobao.library.VerticalBannerView;

import java.util.List;

/**
 * The home page news ticker: one line per article showing its title; a click opens the
 * article.
 */
public class SampleAdapter extends BaseBannerAdapter<InfoBean.DataBean.ListBean> {

    private Context mContext;

    public SampleAdapter(Context context, List<InfoBean.DataBean.ListBean> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public View getView(VerticalBannerView parent) {
        // Rows are made in code as a single line cut with an ellipsis at the end, so long titles
        // keep one row's height. The text size 14 is in sp, the TextView default unit.
        TextView title = new TextView(parent.getContext());
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setTextSize(14);
        title.setTextColor(Color.parseColor("#333333"));
        return title;
    }

    @Override
    public void setItem(View view, final InfoBean.DataBean.ListBean data) {
        ((TextView) view).setText(TextUtils.isEmpty(data.Title) ? "" : data.Title);
        // The listener is reset on each setItem, so a reused row opens the article it currently
        // shows; a null title shows as an empty line.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InfoDetailActivity.actionStart(mContext, data);
            }
        });
    }
}
