/*
 * Base class for screens that supply a layout id and fill in the initView, initData and
 * initListener hooks. onCreate first locks portrait mode, sets the layout, optionally registers a
 * receiver that closes the screen, applies the immersive status bar and registers in
 * ActivityController; only then does it call the three hooks in that order. The class also holds
 * shared helpers: a request utility created before the hooks run, a reusable loading dialog,
 * clipboard copy, a user info fetch kept in preferences, and a delayed return to the splash
 * screen. onDestroy undoes the receiver and registry steps.
 */
package com.rallevel.pettybourgeois.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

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

/**
 * 功能描述：基础Activity
 */

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Intent action that, when broadcast, finishes every BaseActivity whose backHome() returned
     * true at creation.
     */
    public static final String BACK_HOME = "back_home";
    protected ImmersionBar mImmersionBar;

    public ProgressDialog mProgressDialog;


    /**
     * 描述：用于返回首页的广播
     */
    public class BackHomeBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The class is inner, not static, so this finishes the enclosing activity.
            finish();
        }
    }

    public OkGoUtils mOkGoUtils;

    /**
     * 描述：用于数据请求的map
     */
    public Map<String, Object> mBodyMap = new HashMap<>(16);

    public abstract int getLayoutId();

    private BackHomeBroadCast mBroadCast;

    public Handler mHandler = new Handler();

    public String TAG = getClass().getName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout is set before the hooks run, so subclasses can find their views in initView.
        setContentView(getLayoutId());


        // backHome() is asked again in onDestroy to decide whether to unregister, so it must give
        // the same answer both times. Otherwise unregisterReceiver is called on a receiver that
        // was never registered, or a registered receiver is left in place.
        if (backHome()) {
            mBroadCast = new BackHomeBroadCast();
            IntentFilter filter = new IntentFilter(BACK_HOME);
            registerReceiver(mBroadCast, filter);
        }


        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        ActivityController.addActivity(this);
        // Created before initView and initData, so those hooks can send requests through it.
        mOkGoUtils = new OkGoUtils(this);
        mClipboardManager = (ClipboardManager) MyApplication.getMyApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        initView();
        initData();
        initListener();

        // Keyboard tracking is opt-in through isNeedInput. Once it is set up, each show or hide
        // updates isShowingSoftKeyBoard and calls showKeyBoard(boolean, int).
        if (isNeedInput()) {
            initKeyBoardListener();
        }
    }

    private void initKeyBoardListener() {

        SoftKeyBoardListener.setListener(BaseActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                isShowingSoftKeyBoard = true;
                showKeyBoard(true, height);
            }

            @Override
            public void keyBoardHide(int height) {
                isShowingSoftKeyBoard = false;
                showKeyBoard(false, height);
            }
        });
    }

    public boolean isNeedInput() {

        return false;
    }
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    public boolean isShowingSoftKeyBoard;

    /**
     * Drops the height and forwards to the one-argument form, so subclasses may override either
     * overload.
     */
    public void showKeyBoard(boolean isShow, int height) {
        showKeyBoard(isShow);
    }

    public void showKeyBoard(boolean isShow) {

    }

    /**
     * 初始化沉浸式
     */
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        // 触碰软键盘的时候解决布局大小被压缩的问题
        mImmersionBar.keyboardEnable(true);
        mImmersionBar.init();
    }

    /**
     * Both status bar setters use mImmersionBar, which is assigned only in initImmersionBar, so
     * they need isImmersionBarEnabled() to return true.
     */
    protected void setWhiteStatusBarDarkFontTrue() {
        mImmersionBar.statusBarDarkFont(true).fitsSystemWindows(true).statusBarColor(R.color.colorWhite).init();
    }

    protected void setWhiteStatusBarDarkFontAndKeyboardTrue() {
        mImmersionBar.statusBarDarkFont(true).keyboardEnable(true).fitsSystemWindows(true).statusBarColor(R.color.colorWhite).init();
    }

    protected void resetImmersionBar() {
        mImmersionBar.reset().init();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void initListener() {
    }

    @Override
    protected void onDestroy() {

        // Closes both the request dialog and the loading dialog before the activity is torn down.
        if (mOkGoUtils != null) {
            mOkGoUtils.hideDialog();
        }
        hideProgressDialog();
        super.onDestroy();
        if (backHome()) {
            unregisterReceiver(mBroadCast);
        }
        // Pairs with addActivity in onCreate, so ActivityController.finishAll no longer holds this
        // screen.
        ActivityController.removeActivity(this);
    }

    /**
     * 描述：用于返回首页界面
     */
    public boolean backHome() {
        // Because the default is true, every subclass registers the back-home receiver unless it
        // overrides this.
        return true;
    }

    private LoadingDailog mDialog;

    /**
     * 描述：用于显示进度条
     *
     * @param context 上下文
     */
    public void showProgressDialog(Context context) {

        LoadingDailog.Builder loadBuilder = new LoadingDailog.Builder(context)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true);
        // The dialog is built once and then reused, so its context comes from the first call.
        // Later calls only show it again if it is hidden.
        if (mDialog == null) {
            mDialog = loadBuilder.create();
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * 描述：用于隐藏进度条
     */
    public void hideProgressDialog() {

        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        // Stores the raw response body under userInfo, the same preference key that
        // ActivityController.finishAll clears.
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/Account/UserInfo/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SPUtil.setParam(BaseActivity.this, "userInfo", response.body());
            }

        });
    }

    private ClipboardManager mClipboardManager;

    public void copyMsg(String msg) {
        // Null or empty text is ignored, and no toast is shown.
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
        // After a 2000 ms delay on the main thread, opens the splash screen and finishes the
        // activity passed in, which need not be this one.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashActivity.actionStart(activity);
                activity.finish();
            }
        },2000);
    }

    /**
     * 描述：用于刷新订单的广播
     */
    public void refreshOrder() {
        // Sends a global broadcast with the order refresh action to any receiver registered for
        // it.
        Intent intent = new Intent("com.rallevel.pettybourgeois.refresh.order");
        sendBroadcast(intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes any request dialog whenever the screen leaves the foreground.
        mOkGoUtils.hideDialog();
    }

    /**
     * 描述:用于隐藏软键盘
     */
    public void hideInputWindow() {

        //隐藏虚拟键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusView = getCurrentFocus();
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (focusView != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }


}
