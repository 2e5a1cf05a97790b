/*
 * Alternative base activity that binds views with ButterKnife and can receive EventBus messages.
 * onCreate locks portrait mode and sets the layout from layoutId(). It registers with EventBus
 * only if isRegisterEventBus() returns true, then styles the status bar around the title view,
 * binds views and creates the request utility. Finally it calls initView and then init. Incoming
 * BaseMsg events arrive on the main thread and are passed to onEventMainThread.
 */
package com.rallevel.pettybourgeois.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.android.tu.loadingdialog.LoadingDailog;
import com.gyf.immersionbar.ImmersionBar;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.bean.BaseMsg;
import com.rallevel.pettybourgeois.util.OkGoUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseChangeActivity extends AppCompatActivity {
    protected BaseChangeActivity activity;
    /**
     * Never changes from false, so EventBus registration happens only when a subclass overrides
     * isRegisterEventBus.
     */
    private boolean isRegisterEventBus = false;
    protected OkGoUtils mOkGoUtils;

    /**
     * 设置布局
     *
     * @return 布局id
     */
    protected abstract int layoutId();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(layoutId());
        activity = this;
        if (isRegisterEventBus()) {
            EventBus.getDefault().register(this);
        }
        ImmersionBar.with(this)
                .titleBar(R.id.cl_title)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init();
        // Views are bound after setContentView, so the annotated views exist in the inflated
        // layout.
        ButterKnife.bind(this); //绑定ButterKnife
        mOkGoUtils = new OkGoUtils(this);
        initView();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked before unregistering because registration is optional.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 描述：接收eventbus广播
     *
     * @param msg 接收的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(BaseMsg msg) {
        // Forwards the annotated subscriber to the abstract hook, so subclasses receive messages
        // without adding annotations of their own.
        onEventMainThread(msg);
    }

    /**
     * 描述：如果注册了eventbus，该方法会收到广播消息
     *
     * @param baseMsg 消息
     */
    protected abstract void onEventMainThread(BaseMsg baseMsg);

    /**
     * 描述：获取是否需要注册
     *
     * @return true 注册
     */
    public boolean isRegisterEventBus() {

        return isRegisterEventBus;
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
        // The dialog is built once and reused, with the first caller's context. Later calls show
        // it only if it is not already showing.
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
}
