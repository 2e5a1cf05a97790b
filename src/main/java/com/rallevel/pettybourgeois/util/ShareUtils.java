/*
 * Shares a web link through the social SDK. It builds a link card with a title, a description and
 * a thumbnail, sends it to one platform, and reacts to the outcome in callbacks. A successful
 * share sets a static flag on Constant. An error or a cancel only shows a toast.
 */
package com.rallevel.pettybourgeois.util;

import android.app.Activity;
import android.text.TextUtils;

import com.rallevel.pettybourgeois.constant.Constant;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 友盟分享网页链接
 */
public class ShareUtils {

    public static void shareWeb(final Activity activity, String webUrl, String title, String description,
                                String imageUrl, int imageID, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(webUrl);
        web.setTitle(title);
        web.setDescription(description);
        // The thumbnail comes from imageUrl when it is non-empty and otherwise from the drawable
        // resource imageID, so one of the two arguments is always ignored.
        web.setThumb(TextUtils.isEmpty(imageUrl) ? new UMImage(activity, imageID) : new UMImage(activity, imageUrl));
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA shareMedia) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA shareMedia) {
                        // Only success sets the flag, and nothing in this class resets it.
                        Constant.isShareSueecee = true;
                    }

                    @Override
                    public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
                        ToastUtil.showToast(activity, "分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA shareMedia) {
                        ToastUtil.showToast(activity, "分享取消");
                    }
                })
                .share();
    }
}
