/*
 * Shows one image full screen, loaded with Glide from a path or URL the caller passes, under a
 * title built from the caller's title. actionStart puts the path and title into the intent.
 * getContentView inflates the layout and stores the ImageView. initData then reads both extras,
 * writes the heading into the inherited mTvTitle and loads the image, so it relies on mIvDetail
 * already having been set by getContentView.
 */
package com.rallevel.pettybourgeois.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;

/**
 * 展示大图详情
 */

public class PictureDetailActivity extends TitleActivity {

    private static final String IMAGE_PATH = "image_path";
    private static final String IMAGE_TITLE = "image_title";
    private ImageView mIvDetail;

    public static void actionStart(Context context, String path, String title) {
        Intent intent = new Intent(context, PictureDetailActivity.class);
        intent.putExtra(IMAGE_PATH, path);
        // Concatenating with "" means a null title is stored as the text "null", never as a
        // missing extra.
        intent.putExtra(IMAGE_TITLE, "" + title);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_picture_detail, null);
        mIvDetail = (ImageView) view.findViewById(R.id.iv_act_picture_detail);
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        String path = getIntent().getStringExtra(IMAGE_PATH);
        String title = getIntent().getStringExtra(IMAGE_TITLE);
        // An empty or missing path falls back to a fixed heading and loads no image, whatever
        // title was sent; otherwise the heading is the title plus a suffix, e.g. title "A" gives
        // "A详情".
        if (TextUtils.isEmpty(path)) {
            mTvTitle.setText("房产证详情");
        } else {
            mTvTitle.setText(title + "详情");
        }
        if (!TextUtils.isEmpty(path)) {
            Glide.with(this)
                    .load(path)
                    .into(mIvDetail);
        }
    }
}
