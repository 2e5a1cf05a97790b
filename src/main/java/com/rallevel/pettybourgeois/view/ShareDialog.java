/*
 * Shows a sheet at the bottom of the screen with a four-column grid of share targets. It shares a
 * web link (url, title, description and image) to whichever target is tapped, through
 * ShareUtils.shareWeb with a SHARE_MEDIA constant. onCreate sizes the window, then initView binds
 * the views, wires the listeners and fills the grid. A tap maps the grid position to its label in
 * shareNameList and calls the matching share method. On API 23 and above it first asks for runtime
 * permissions through RxPermissions and shares only inside the granted result; the saved user
 * profile is read during onCreate so setShareText can append an invitation code.
 */
package com.rallevel.pettybourgeois.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.gridview.ShareDialogAdapter;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.model.interfaces.CallBack;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ShareUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class ShareDialog extends AlertDialog implements View.OnClickListener {

    private Context mContext;
    /**
     * May be null; when set, it is told true before the share starts, and only when every
     * requested permission is granted.
     */
    private CallBack permissionCb;

    // 分享内容
    private String mUrl;
    private String mTitle;
    private String mDesc;
    private String mImgUrl;

    //List
    private int num = 4;
    /**
     * The click handlers match these labels by exact string to pick a share method, so the text
     * must match those comparisons and the order must stay aligned with shareIconList; the array
     * length also equals the column count num.
     */
    private String[] shareNameList = new String[]{"朋友圈", "微信好友", "QQ好友", "QQ空间"};
    private int[] shareIconList = new int[]{R.mipmap.icon_circle, R.mipmap.icon_wechat, R.mipmap.icon_qq, R.mipmap.icon_qzone};
    /**
     * Stays null when nothing non-empty is saved under "userInfo"; setShareText checks for that.
     */
    UserInfoBean mUserInfoBean;
    private TextView mTvCancel;
    private GridView mGvItem;
    private ShareDialogAdapter mAdapter;

    /**
     * Leaves url, title, description, image and callback unset, so a share from a dialog built
     * this way carries null content and no callback.
     */
    public ShareDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public ShareDialog(Context context, int themeResId, String url, String title, String desc, String imgUrl, CallBack cb) {
        super(context, themeResId);
        this.mContext = context;
        this.mUrl = url;
        this.mTitle = title;
        this.mDesc = desc;
        this.mImgUrl = imgUrl;
        this.permissionCb = cb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_share);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Full width, wrapped height and bottom gravity together lay the dialog out as a strip
        // across the bottom of the screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        // The back key cannot close it; only the cancel view or picking a target does.
        setCancelable(false);

        initView();
    }

    public void initView() {
        // The view with id tv_share_ok is the one that acts as the cancel button.
        mTvCancel = (TextView) findViewById(R.id.tv_share_ok);
        mGvItem = (GridView) findViewById(R.id.gv_share);
        mGvItem.setNumColumns(num);
        initListener();
        initData();
    }

    public void initData() {
        mAdapter = new ShareDialogAdapter(mContext, shareNameList, shareIconList);
        mGvItem.setAdapter(mAdapter);
        // Returns the default "" when nothing is stored; the result is cast to String, so a
        // non-string value under this key would throw.
        Object param = SPUtil.getParam(mContext, "userInfo", "");
        if (!TextUtils.isEmpty(((String) param)))
            mUserInfoBean = GsonUtil.parseBeanWithGson((String) param, UserInfoBean.class);
    }


    public void initListener() {
        mTvCancel.setOnClickListener(this);
        mGvItem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // From API 23 the share waits for the permission result; below that it runs at
                // once.
                if (Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(position);
                } else {
                    if ("朋友圈".equals(shareNameList[position])) {
                        weixinCircle();

                    } else if ("微信好友".equals(shareNameList[position])) {
                        weiXin();

                    } else if ("QQ好友".equals(shareNameList[position])) {
                        qq();

                    } else if ("QQ空间".equals(shareNameList[position])) {
                        Qzone();

                    }
                }
                // Runs right after the request is issued, so on API 23+ the dialog is already
                // closed when the share starts in the permission subscriber.
                cancel();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_ok:
                cancel();
                break;
            default:
                break;
        }
    }

    /**
     * QQ好友
     */
    public void qq() {
        // mContext must be an Activity here and in the other share methods, or the cast throws
        // ClassCastException.
        ShareUtils.shareWeb((Activity) mContext, mUrl,
                mTitle, mDesc, mImgUrl, R.drawable.share, SHARE_MEDIA.QQ);
    }

    /**
     * 微信好友
     */
    public void weiXin() {
        ShareUtils.shareWeb((Activity) mContext, mUrl,
                mTitle, mDesc, mImgUrl, R.drawable.share, SHARE_MEDIA.WEIXIN);
    }

    /**
     * 朋友圈
     */
    public void weixinCircle() {
        ShareUtils.shareWeb((Activity) mContext, mUrl,
                mTitle, mDesc, mImgUrl, R.drawable.share, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * QQ空间
     */
    public void Qzone() {

        ShareUtils.shareWeb((Activity) mContext, mUrl,
                mTitle, mDesc, mImgUrl, R.drawable.share, SHARE_MEDIA.QZONE);
    }


    /**
     * 分享正文内容
     */
    public String setShareText() {
        // Example: with a profile whose InvitationCode is "AB12", the result is
        // Constant.UmengInfo.text followed by "AB12"; with no profile or an empty code, it is the
        // text alone.
        if (mUserInfoBean!=null&&!TextUtils.isEmpty(mUserInfoBean.InvitationCode)) {
            return Constant.UmengInfo.text+ mUserInfoBean.InvitationCode;
        } else {
            return Constant.UmengInfo.text;
        }
    }


    private void requestPermissions(final int position) {
        if (Build.VERSION.SDK_INT >= 23) {
            // The context must be a FragmentActivity, or this cast throws before any request is
            // made.
            RxPermissions rxPermissions = new RxPermissions((FragmentActivity) mContext);
            // RxPermissions emits one Boolean for the whole set, true only if all six permissions
            // are granted.
            rxPermissions.request(
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.INTERNET,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            )
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean mGranted) throws Exception {
                            if (mGranted) {
                                //允许权限
                                if (permissionCb != null) {
                                    permissionCb.callBack(true, null);
                                }
                                // Same label dispatch as the pre-23 branch; a position whose label
                                // matches none of these does nothing.
                                if ("朋友圈".equals(shareNameList[position])) {
                                    weixinCircle();

                                } else if ("微信好友".equals(shareNameList[position])) {
                                    weiXin();

                                } else if ("QQ好友".equals(shareNameList[position])) {
                                    qq();

                                } else if ("QQ空间".equals(shareNameList[position])) {
                                    Qzone();

                                }

                            } else {
                                //拒绝权限
                                ToastUtil.showToast(mContext, "分享失败，您必须同意这些权限才能进行分享!");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // An error in the permission stream ends in a toast and no share.
                            ToastUtil.showToast(mContext, "分享失败，请稍后重试");
                        }
                    });
        }
    }

}
