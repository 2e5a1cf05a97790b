/*
 * Base activity that wraps each screen in a shared title layout. onCreate sets that layout, styles
 * the status bar, finds the back button, title and right-side views, makes the back button close
 * the screen and registers with ActivityController. Both setContentView overrides then place the
 * subclass layout inside the title layout's container instead of replacing it. No init hooks are
 * called here, so subclasses call setContentView after super.onCreate and do their own setup. The
 * class also offers title and right-action setters, a loading dialog, clipboard copy, a user info
 * fetch, a delayed return to the splash screen and simple activity launching.
 */
package com.rallevel.pettybourgeois.base;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.MyApplication;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.SplashActivity;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.SoftKeyBoardListener;
import com.rallevel.pettybourgeois.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class NewBaseActivity extends AppCompatActivity {

    /**
     * Set only when isImmersionBarEnabled() returns true; the status bar setters below use it
     * without a null check.
     */
    protected ImmersionBar mImmersionBar;
    public ProgressDialog mProgressDialog;
    private LoadingDailog mDialog;

    public OkGoUtils mOkGoUtils;

    /**
     * 描述：用于数据请求的map
     */
    public Map<String, Object> mBodyMap = new HashMap<>(16);

    private ClipboardManager mClipboardManager;

    protected Context mContext;
    public String TAG = getClass().getName();


    /**
     * 控件
     */
    public ImageView mIvTitleBack;
    public TextView mTvTitle;
    public TextView mTvEnd;
    public ImageView mIvEnd;
    /**
     * Holds the subclass content inside the title layout. It is assigned in onCreate, so
     * setContentView only works after super.onCreate has run.
     */
    private FrameLayout mContainer;


    public Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Calls super to bypass the override below, which would add into a container that has not
        // been found yet.
        super.setContentView(R.layout.activity_title);
        mContext = this;

        if (isImmersionBarEnabled()) {
            initImmersionBar();
            // Applied right after init, so every screen starts with a white status bar, dark
            // icons, fitsSystemWindows and keyboard handling.
            setWhiteStatusBarDarkFontAndKeyboardTrue();
        }
        mIvTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvEnd = (TextView) findViewById(R.id.tv_title_end);
        mIvEnd = (ImageView) findViewById(R.id.iv_title_end);
        mContainer = (FrameLayout) findViewById(R.id.container_title);
        // Needs mIvTitleBack, so it must come after the findViewById calls.
        setBackOn();


        ActivityController.addActivity(this);
        mOkGoUtils = new OkGoUtils(this);
        mClipboardManager = (ClipboardManager) MyApplication.getMyApplication().getSystemService(Context.CLIPBOARD_SERVICE);

        if (isNeedInput()) {
            initKeyBoardListener();
        }
    }

    private void initKeyBoardListener() {

        // Unlike BaseActivity, the keyboard height is dropped here, and only the shown or hidden
        // state reaches showKeyBoard.
        SoftKeyBoardListener.setListener(NewBaseActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

                isShowingSoftKeyBoard = true;
                showKeyBoard(true);
            }

            @Override
            public void keyBoardHide(int height) {
                isShowingSoftKeyBoard = false;
                showKeyBoard(false);
            }
        });
    }

    /**
     * Abstract here, so every subclass must state whether it wants keyboard tracking.
     */
    public abstract boolean isNeedInput();


    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a parent, so the root's layout_ attributes are not applied. addView
        // then gives the view the FrameLayout's default layout params.
        View view = View.inflate(this, layoutResID, null);
        mContainer.addView(view);
    }

    /**
     * 描述：用于设置返回按钮点击关闭当前页面
     */
    public void setBackOn() {

        // Replaces any click listener on the back icon with one that finishes this activity.
        // Subclasses can override this method to change that behaviour.
        mIvTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 描述：用于设置中间标题的内容
     *
     * @param str 内容
     */
    public void setTitleText(String str) {

        mTvTitle.setText(str);
    }

    /**
     * 描述：用于设置中间标题的内容
     *
     * @param strID id
     */
    public void setTitleText(int strID) {

        mTvTitle.setText(getString(strID));
    }

    /**
     * 描述：用于设置中间标题的内容
     *
     * @param str 内容
     */
    public void setTitleText(String str, View.OnClickListener clickLis) {

        // A null listener clears the previous one.
        mTvTitle.setText(str);
        mTvTitle.setOnClickListener(clickLis);
    }

    /**
     * 描述：用于设置中间标题的内容
     *
     * @param strID id
     */
    public void setTitleText(int strID, View.OnClickListener clickLis) {

        mTvTitle.setText(getString(strID));
        mTvTitle.setOnClickListener(clickLis);
    }

    /**
     * 描述：用于设置右边的
     *
     * @param str      显示内容
     * @param clickLis 点击监听
     */
    public void setRightText(String str, View.OnClickListener clickLis) {

        // The right text view may start hidden in the layout. It is shown on first use and is
        // never hidden again by this class.
        if (mTvEnd.getVisibility() == View.GONE) {
            mTvEnd.setVisibility(View.VISIBLE);
        }
        mTvEnd.setText(str);
        mTvEnd.setOnClickListener(clickLis);
    }

    /**
     * @param strId    显示文本
     * @param clickLis 点击监听
     */
    public void setRightText(int strId, View.OnClickListener clickLis) {

        if (mTvEnd.getVisibility() == View.GONE) {
            mTvEnd.setVisibility(View.VISIBLE);
        }
        mTvEnd.setText(getString(strId));
        mTvEnd.setOnClickListener(clickLis);
    }

    /**
     * 描述:设置右边的图标
     */
    public void setRightIcon(int resourceId, View.OnClickListener clickLis) {
        // Same pattern for the right icon: it is made visible if gone, then given the image and
        // listener.
        if (mIvEnd.getVisibility() == View.GONE) {
            mIvEnd.setVisibility(View.VISIBLE);
        }
        mIvEnd.setImageResource(resourceId);
        mIvEnd.setOnClickListener(clickLis);
    }


    @Override
    public void setContentView(View view) {
        // Views passed directly are also added inside the container, so the title bar stays in
        // place.
        mContainer.addView(view);
    }


    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.init();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    protected void setWhiteStatusBarDarkFontTrue() {
        mImmersionBar.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorWhite).init();
    }

    protected void setWhiteStatusBarDarkFontAndKeyboardTrue() {
        mImmersionBar.statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).statusBarColor(R.color.colorWhite).init();
    }

    protected void resetImmersionBar() {
        mImmersionBar.reset().init();
    }

    @Override
    protected void onDestroy() {

        // Closes the request dialog before teardown; unlike BaseActivity, there is no receiver to
        // unregister.
        mOkGoUtils.hideDialog();
        super.onDestroy();
        ActivityController.removeActivity(this);
    }


    /**
     * 描述：用于显示进度条
     */
    public void showProgressDialog() {

        // Each call builds and shows a new dialog and keeps only the latest one in mDialog.
        // hideProgressDialog can reach only that one, so calls should be paired one for one.
        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(this)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true);
        mDialog = loadBuilder.create();

        mDialog.show();
    }

    /**
     * 描述：用于隐藏进度条
     */
    public void hideProgressDialog() {

        // Dismisses only when a dialog exists and is showing, so calling this with no dialog does
        // nothing.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        mOkGoUtils.hideDialog();
    }


    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/Account/UserInfo/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Stores the raw response body under userInfo, the key that
                // ActivityController.finishAll clears.
                SPUtil.setParam(NewBaseActivity.this, "userInfo", response.body());
            }

        });
    }


    public void copyMsg(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ClipData mClipData = ClipData.newPlainText("Simple test", msg);
            // 将ClipData内容放到系统剪贴板里。
            mClipboardManager.setPrimaryClip(mClipData);
            ToastUtil.showToast(this, "文本已经复制成功！");
        }
    }

    /**
     * 返回启动页
     */
    public void toMainActivity(final BaseActivity activity) {
        // After 2000 ms, starts the splash screen from the activity passed in and finishes it.
        // That activity must be a BaseActivity, not a subclass of this class.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.actionStart(activity);
                activity.finish();
            }
        }, 2000);
    }

    /**
     * 描述：用于刷新订单的广播
     */
    public void refreshOrder() {
        Intent intent = new Intent("com.rallevel.pettybourgeois.refresh.order");
        sendBroadcast(intent);
    }

    public void actionStart(Class clss) {
        // Starts the given activity class with no extras.
        Intent intent = new Intent(this, clss);
        startActivity(intent);
    }

    /**
     * Updated by the keyboard listener only when isNeedInput() returned true at creation;
     * otherwise it stays false.
     */
    public boolean isShowingSoftKeyBoard;

    public void showKeyBoard(boolean isShow) {

    }
}
