/*
 * Settings screen offering feedback, about, cache clearing, an update check, a privacy page and an
 * external link. getContentView inflates the layout and looks up the rows, initData shows the
 * cache size and loads the stored user, and initListener sends every row to onClick, which
 * switches on the view id. Feedback needs a loaded user; without one the screen starts login for a
 * result, and onActivityResult reloads the user and replays the feedback click. Update checks go
 * through DownAPKUtils, which is started from onActivityResult and cleared in onDestroy. A second
 * path, through getUpdateApp, initUpdatePermission and onRequestPermissionsResult, shows the
 * UpdateUtils dialog once storage permission is granted.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.WebViewActivity;
import com.rallevel.pettybourgeois.activity.my.setting.AboutActivity;
import com.rallevel.pettybourgeois.activity.my.setting.FeedBackActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.UpdateBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.fragment.login.LoginFragment;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.DataCleanManager;
import com.rallevel.pettybourgeois.util.DownAPKUtils;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.UpdateUtils;

/**
 * 我的界面的设置
 */
public class SettingActivity extends TitleActivity{

    private RelativeLayout mRlFeedback;
    private RelativeLayout mRlAbout;
    private RelativeLayout mRlCache;
    private TextView mTvCache;
    private UserInfoBean mUserInfoBean;
    private RelativeLayout mRlUpdata;
    private TextView tvAppVersionName;
    private TextView tvPrivacy;
    private TextView tvAppNum;
    /**
     * Used both as the login request code and as the value of the nav_to_feedback extra;
     * onActivityResult matches it to resume feedback.
     */
    public static final int REQUEST_LOGIN = 1024;


    public static void actionStart(Context context){
        context.startActivity(new Intent(context,SettingActivity.class));
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_setting,null);
        mRlFeedback = view.findViewById(R.id.rl_setting_feedback);
        mRlAbout = view.findViewById(R.id.rl_setting_about);
        mRlCache = view.findViewById(R.id.rl_cache_clear);
        mTvCache = view.findViewById(R.id.tv_cache_total);
        mRlUpdata = view.findViewById(R.id.rl_setting_updata);
        tvAppVersionName = view.findViewById(R.id.tvAppVersionName);
        tvPrivacy = view.findViewById(R.id.tv_privacy);
        tvAppNum = view.findViewById(R.id.tv_app_num);
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("设置");
        tvAppVersionName.setText("v1.8.5");
        try {
            // Shows the size string exactly as DataCleanManager returns it; if reading it throws,
            // the label keeps its text from the layout.
            mTvCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        initUserInfor();
    }

    private void initUserInfor() {
        // Reads the "userInfo" preference with an empty-string default and stores whatever
        // GsonUtil returns. A null mUserInfoBean is what onClick treats as not logged in.
        String mUserInfo = (String) SPUtil.getParam(SettingActivity.this, "userInfo", "");
        mUserInfoBean = GsonUtil.parseBeanWithGson(mUserInfo, UserInfoBean.class);
    }

    @Override
    public void initListener() {
        super.initListener();
        mRlFeedback.setOnClickListener(this);
        mRlAbout.setOnClickListener(this);
        mRlCache.setOnClickListener(this);
        mRlUpdata.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        tvAppNum.setOnClickListener(this);
    }



    @Override
    public void onClick(View view) {
        // TitleActivity handles the click first, and then it is matched against this screen's ids.
        super.onClick(view);
        switch (view.getId()){
            case R.id.rl_setting_feedback:
                // With no user loaded, the feedback screen is not opened; login starts for a
                // result instead, and onActivityResult replays this click afterwards.
                if(mUserInfoBean == null){
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("nav_to_feedback", REQUEST_LOGIN);
                    startActivityForResult(intent, REQUEST_LOGIN);
                }else{
                    FeedBackActivity.actionStart(this);
                }
                break;
            case R.id.rl_setting_about:
                AboutActivity.actionStart(this);
                break;
            case R.id.rl_cache_clear:
                try {
                    // A size string equal to "0K" means there is nothing to clear, so only a toast
                    // appears. Otherwise the cache is cleared and the size is read again so the
                    // label shows the new total.
                    if("0K".equals(DataCleanManager.getTotalCacheSize(this))){
                        ToastUtil.showToast(this,"已经很干净啦！");
                    }else {
                        DataCleanManager.clearAllCache(this);
                        mTvCache.setText(DataCleanManager.getTotalCacheSize(this));
                        ToastUtil.showToast(this,"缓存清理成功");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.rl_setting_updata:
                // Created on the first update click and reused afterwards, so onActivityResult and
                // onDestroy act on the same instance.
                if (downAPKUtils == null) {
                    downAPKUtils = new DownAPKUtils(this, true);
                }
                downAPKUtils.checkAPKVersion();
                break;
            case R.id.tv_privacy:
                //隐私政策
                WebViewActivity.actionStart(this, Constant.Url.userPrivacy);
                break;
            case R.id.tv_app_num:
                //备案号
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/#/Integrated/recordQuery"));
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 下载apk
     */
    private DownAPKUtils downAPKUtils;

    /**
     * On API 23 and above, asks for write storage first (code 101) and, only once that is held,
     * for read storage (code 102), returning after each request. onRequestPermissionsResult then
     * shows the dialog; if both permissions are already held, the dialog is shown right away.
     * updateUtils has to be set by getUpdateApp before this runs.
     */
    public void initUpdatePermission() {
        // Android 版本不低于 23 时需要在运行中进行权限判断
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_CONTACTS}, 101);
                return;
            }
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_CONTACTS}, 102);
                return;
            }
            updateUtils.showUpdateConfirmDialog();
        }
    }

    UpdateUtils updateUtils;

    private void getUpdateApp() {
        mOkGoUtils.sendGetRequest("http://app.example:30006/Download/UpdatedVersion", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed only when it is non-empty; an empty body leaves updateUtils
                // unchanged and shows nothing.
                if (!TextUtils.isEmpty(response.body())) {
                    updateUtils = new UpdateUtils(SettingActivity.this, 2);
                    UpdateBean bean = GsonUtil.parseBeanWithGson(response.body(),
                            UpdateBean.class);
                    // Compares the server's LastVersion with the installed version code. For
                    // example, 20 against 19 goes on to check the download URL, while 19 against
                    // 19 shows the already-latest toast.
                    if (bean.LastVersion > updateUtils.getAppVersionCode()) {
                        //判断是否需要更新
                        if (!TextUtils.isEmpty(bean.LastAPKUrl)) {
                            updateUtils.setDownUrl(bean.LastAPKUrl);
                            initUpdatePermission();
                        } else {
                            ToastUtil.showToast(SettingActivity.this, "下载路径获取失败");
                        }
                    } else {
                        ToastUtil.showToast(SettingActivity.this, "当前已是最新版本");
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK is checked first, so the login branch runs only for other result codes and
        // relies on LoginFragment.LOGIN_USER_RESULT being a different value.
        if (resultCode == RESULT_OK) {
            if (requestCode == DownAPKUtils.REQUEST_UPLOADAPK && downAPKUtils != null) {
                downAPKUtils.downLoadApp();
            }
        } else if (requestCode == REQUEST_LOGIN && resultCode == LoginFragment.LOGIN_USER_RESULT) {
            initUserInfor();
            // Re-runs the feedback case with the newly loaded user, so a successful login goes
            // straight on to the feedback screen.
            onClick(mRlFeedback);
        }
    }

    @Override
    protected void onDestroy() {
        // Only non-null if an update check was clicked; it is cleared before super.onDestroy runs.
        if (downAPKUtils != null) {
            downAPKUtils.clear();
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101:
                // Only the first result is checked, which is the storage permission listed first
                // in the request; the contacts permission requested alongside it does not change
                // the outcome.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateUtils.showUpdateConfirmDialog();
                } else {
                    ToastUtil.showToast(this, "请重新打开读写文件权限");
                }
                // Code 101 returns here without reaching super.onRequestPermissionsResult, while
                // 102 breaks out of the switch and falls through to it.
                return;
            case 102:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    updateUtils.showUpdateConfirmDialog();
                } else {
                    ToastUtil.showToast(this, "请重新打开读写文件权限");
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
