/*
 * Supplies ViewPager pages built on demand from a list of ScollPic.ListBean ads. instantiateItem
 * creates an ImageView for a position, loads its image with Glide and adds it to the container.
 * destroyItem removes that view again, and isViewFromObject matches page views to those same
 * objects.
 */
package com.rallevel.pettybourgeois.adapter.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rallevel.pettybourgeois.activity.WebViewActivity;
import com.rallevel.pettybourgeois.bean.ScollPic;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page's top banner: one image per ad (FileTypePath). Tapping an ad that has a link
 * opens the link in WebViewActivity under the ad's caption.
 */
public class HomeVPAdapter extends PagerAdapter {
    private Context mContext;
    private List<ScollPic.ListBean> mList = new ArrayList<>();

    public HomeVPAdapter(Context context) {
        mContext = context;
    }

    public void setData(List<ScollPic.ListBean> list) {
        // The given list is kept as it is, and every page count and lookup reads from it;
        // notifyDataSetChanged makes the pager recount.
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ScollPic.ListBean bean = mList.get(position);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The caption doubles as the accessibility description of the image.
        imageView.setContentDescription(bean.getAdImageCaption());
        Glide.with(mContext).load(bean.getFileTypePath()).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is read at tap time, and with an empty or null link a tap does nothing.
                // The caption becomes the fixed title, and no save button or file name is passed.
                String link = bean.getAdImageLinkAddress();
                if (!TextUtils.isEmpty(link)) {
                    WebViewActivity.actionStart(mContext, link, bean.getAdImageCaption(), null, null);
                }
            }
        });
        // ViewPager only lays out views that the adapter has added itself, so the page is added
        // here before being returned as its key.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
