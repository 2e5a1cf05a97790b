/*
 * Builds one ImageView per URL on demand and loads it with Glide, and only the page at
 * mCurrentPosition gets a load listener. That listener ties the adapter to the opening activity:
 * startEnterTransition releases the waiting enter transition once the starting image is ready or
 * has failed, so the shared-element animation runs on a laid-out image. Pages are added in
 * instantiateItem and removed in destroyItem.
 */
package com.rallevel.pettybourgeois.adapter.viewpager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

/**
 * Full-screen image pages for ImageActivity. Each page is an ImageView whose transition name is
 * its image URL (ImageActivity matches pages by it when it closes). The page the activity opened
 * on restarts the postponed enter transition once its image has loaded or failed; a tap on any
 * page reports its position.
 */
public class ImagePagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<String> mImageUrls;
    /**
     * Position of the page the activity opened on, fixed at construction; it is the only page that
     * resumes the enter transition.
     */
    private int mCurrentPosition;
    private OnItemClickListener mOnItemClickListener;

    public ImagePagerAdapter(Context context, List<String> imageUrls, int currentPosition, OnItemClickListener listener) {
        mContext = context;
        mImageUrls = imageUrls;
        mCurrentPosition = currentPosition;
        mOnItemClickListener = listener;
    }

    @Override
    public int getCount() {
        return mImageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String url = mImageUrls.get(position);
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Transition names exist only from Lollipop (API 21) on; older versions skip the
            // shared-element link.
            imageView.setTransitionName(url);
        }
        // Only the opening page signals, so swiping to other pages does not call
        // startPostponedEnterTransition. If the opening page is created again later, its listener
        // calls it again.
        if (position == mCurrentPosition) {
            Glide.with(mContext).load(url).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failed load releases the transition too, so the screen never keeps waiting
                    // for an image that will not arrive. Returning false lets Glide carry on with
                    // its normal handling of the result.
                    startEnterTransition();
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    startEnterTransition();
                    return false;
                }
            }).into(imageView);
        } else {
            Glide.with(mContext).load(url).into(imageView);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Reports the position this page was created for, captured as a final
                    // parameter.
                    mOnItemClickListener.onItemClickList(position);
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    private void startEnterTransition() {
        // Only an Activity context can start the transition; below Lollipop, or with any other
        // context, nothing happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mContext instanceof Activity) {
            ((Activity) mContext).startPostponedEnterTransition();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface OnItemClickListener {
        void onItemClickList(int position);
    }
}
