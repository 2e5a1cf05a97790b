/*
 * Hosts the four bottom tabs (home, assess, info, my) as fragments in one container and switches
 * between them by hiding and showing, not replacing; the status bar is styled per tab. At start it
 * sends a batch of GET requests and stores each raw response body with SPUtil under a fixed key.
 * The city-list response then drives a location flow: depending on a stored reject counter it asks
 * for location permission, locates the device, matches it against the city list, stores the
 * matched city and broadcasts an address change. onActivityResult routes results from gallery
 * pick, camera, crop, login, account edit, APK download and address selection; the gallery and
 * crop results upload an avatar through two chained requests. A value stored under cur_home_page
 * chooses the tab on the next resume and is then cleared.
 */
package com.rallevel.pettybourgeois.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.umeng.socialize.UMShareAPI;
import com.rallevel.pettybourgeois.MyApplication;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.adapter.viewpagerfragment.FPAdapter;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.LocBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.fragment.main.MainAssessFragment;
import com.rallevel.pettybourgeois.fragment.main.MainHomeFragment;
import com.rallevel.pettybourgeois.fragment.main.MainInfoFragment;
import com.rallevel.pettybourgeois.fragment.main.MainMyFragment;
import com.rallevel.pettybourgeois.model.enums.PermissionTypeEnum;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.CECUtil;
import com.rallevel.pettybourgeois.util.DataUtils;
import com.rallevel.pettybourgeois.util.DownAPKUtils;
import com.rallevel.pettybourgeois.util.FileStorage;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.LocationUtils;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.LazyViewPager;
import com.rallevel.pettybourgeois.view.PermissionExpDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements both the RadioGroup listener and a pager page listener, but the shown code attaches
 * only the RadioGroup listener, in initListener.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, LazyViewPager.OnPageChangeListener {
    private FrameLayout mFrameLayout;
    /**
     * Time in milliseconds of the last back press. It starts at 0, so the first press is far more
     * than 2000 ms later and only shows the exit hint.
     */
    private long firstClicktTime;
    public RadioGroup mRgMain;
    private RadioButton mRbHome;
    private RadioButton mRbAssess;
    private RadioButton mRbInfo;
    private RadioButton mRbMy;
    public MainAssessFragment mAssessFragment;
    public MainHomeFragment mHomeFragment;
    private MainInfoFragment mInfoFragment;
    private MainMyFragment mMyFragment;
    /**
     * Holds the tab fragments in tab order: index 0 home, 1 assess, 2 info, 3 my. onCheckedChanged
     * picks fragments by these indexes, so the add order in initVPMain must not change.
     */
    private List<Fragment> mFragments = new ArrayList<>();
    /**
     * Request codes for the two separate permission requests made in getLocation.
     * onRequestPermissionsResult tells the answers apart by these codes.
     */
    private static final int MY_PERMISSION_ACCESS_COARSE_LOCATION = 11;
    private static final int MY_PERMISSION_ACCESS_FINE_LOCATION = 12;
    /**
     * Target file of the crop step, created in cropPhoto. mAbsPicPath keeps its absolute path so
     * the crop result (request code 3) uploads that same file.
     */
    private File mCropPhotoCompleteFile;
    private String mAbsPicPath;



    /**
     * Starts this activity with a plain explicit intent and no flags.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    private FragmentManager mFragmentManager;
    /**
     * The tab fragment shown now. onCheckedChanged hides it before showing the next one;
     * initVPMain sets it to the home fragment.
     */
    private Fragment currentFragment;
    /**
     * Kept so onActivityResult can continue the APK download and onDestroy can clear it. It is
     * null until getApkVersion runs.
     */
    private DownAPKUtils downAPKUtils;

    /**
     * Reloads the user info whenever an existing instance receives a new intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        getUserInfo();
    }

    @Override
    public void initView() {
        super.initView();
        mRgMain = (RadioGroup) findViewById(R.id.rg_main);
        mFrameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        // Checks the home tab before any fragment exists. onCheckedChanged needs mFragmentManager,
        // which is set only in initVPMain below, so the checked-change listener must not be
        // attached before initVPMain has run.
        mRgMain.check(R.id.rb_main_home);
        mRbHome = (RadioButton) findViewById(R.id.rb_main_home);
        mRbAssess = (RadioButton) findViewById(R.id.rb_main_assess);
        mRbInfo = (RadioButton) findViewById(R.id.rb_main_info);
        mRbMy = (RadioButton) findViewById(R.id.rb_main_my);

        Window window = getWindow();
        // In pan mode the window is not resized when the soft keyboard opens; it is shifted to
        // keep the focused field visible.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        initVPMain();
    }

    /**
     * Asks LocationUtils for a network location, then in its callback matches the located city
     * name against the city list passed in. For each entry whose CityName contains the located
     * name, and only while mAssessFragment exists, it: fetches the servicer for that entry's
     * CityCode into "servicer", re-queries the CEC id, saves the entry as JSON under "cur_city"
     * and broadcasts the home address action. The loop does not stop at the first match. With two
     * matching entries both send requests, and "cur_city" ends up holding the later one.
     */
    private void initLocation(String evsCityListData) {

        LocationUtils.netWorkLoc(MainActivity.this, new LocationUtils.LocCallBack() {
            @Override
            public void callBack(LocBean locBean) {
                // An empty or missing city list skips all work, so the location result is dropped.
                if (!TextUtils.isEmpty(evsCityListData)) {
                    List<EvsCustomCityBean.EvsCityDataBean> evsCityListBeans = GsonUtil.parseBeanArrayWithGson(evsCityListData, EvsCustomCityBean.EvsCityDataBean.class);
                    // A null parse result is treated like an empty list: nothing is matched or
                    // stored.
                    if (evsCityListBeans!=null){
                        for (int i = 0; i < evsCityListBeans.size(); i++) {
                            if (evsCityListBeans.get(i).CityName.contains(locBean.cityName)) {
                                if (mAssessFragment != null) {
                                    // The servicer body is stored in a callback. It may therefore
                                    // be written after "cur_city" and after the broadcast below,
                                    // so broadcast receivers cannot count on "servicer" already
                                    // matching the new city.
                                    mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/BaseData/GetServicer/" + evsCityListBeans.get(i).CityCode, new MyOkGoCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            SPUtil.setParam(MainActivity.this, "servicer", response.body());
                                        }

                                    });

                                    CECUtil.getCEC(MainActivity.this, mOkGoUtils);
                                    Gson gson = new Gson();
                                    // Serialises the whole matched entry with a fresh Gson, so
                                    // "cur_city" holds the entry's full JSON object, not just its
                                    // name or code.
                                    String curCity = gson.toJson(evsCityListBeans.get(i));
                                    SPUtil.setParam(MainActivity.this, "cur_city", curCity);
                                    // The broadcast carries only the action string and no extras.
                                    // Receivers have to read the new city from "cur_city".
                                    Intent intent = new Intent("com.rallevel.pettybourgeois.home.address");
                                    sendBroadcast(intent);
                                }
                            }
                        }
                    }

                }
            }
        });

    }

    /**
     * Builds the four tab fragments and attaches only the first two to frameLayout: assess is
     * added hidden and home is added visible, in two separate transactions. Info and my are added
     * by onCheckedChanged the first time their tab is picked. currentFragment is set to home to
     * match what is visible.
     */
    private void initVPMain() {
        mHomeFragment = new MainHomeFragment();
        mAssessFragment = new MainAssessFragment();
        mInfoFragment = new MainInfoFragment();
        mMyFragment = new MainMyFragment();

        mFragments.add(mHomeFragment);
        mFragments.add(mAssessFragment);
        mFragments.add(mInfoFragment);
        mFragments.add(mMyFragment);

        mFragmentManager = getSupportFragmentManager();
        // After a restore the old tab fragments are still in frameLayout; they are removed so the
        // new ones added below do not lie over them.
        FragmentTransaction restored = mFragmentManager.beginTransaction();
        for (Fragment fragment : mFragmentManager.getFragments()) {
            if (fragment.getId() == R.id.frameLayout) restored.remove(fragment);
        }
        // commitNow applies the removal at once, so it finishes before the add transactions below
        // are queued. The state-loss variant avoids the exception a commit throws after state has
        // been saved.
        restored.commitNowAllowingStateLoss();

        FragmentTransaction beginTransaction = mFragmentManager.beginTransaction();
        //如果是用replace就不需要添加
        beginTransaction.add(R.id.frameLayout,mAssessFragment);
        //将其隐藏，等到需要的时候再显示
        beginTransaction.hide(mAssessFragment).commitAllowingStateLoss();

        // Home is committed after the hidden assess transaction, so both sit in frameLayout with
        // only home visible.
        mFragmentManager.beginTransaction().add(R.id.frameLayout, mHomeFragment).commitAllowingStateLoss();

        currentFragment = mHomeFragment;

        FPAdapter adapter = new FPAdapter(mFragmentManager, this, mFragments);
    }

    /**
     * The city-list request is sent first because its response starts the location flow. The other
     * requests only cache raw bodies and do not depend on each other.
     */
    @Override
    public void initData() {
        super.initData();
        getEvsCityListData();//内部会执行获取实时位置
        getCodeType();
        getCompany();
        getUserInfo();
        getFee();
        getProvinceInfo();
        getApkVersion();
        //查询CEC id
        CECUtil.getCEC(MainActivity.this, mOkGoUtils);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // cur_home_page selects the tab on resume: 1 home, 2 assess with its inner pager at item
        // 0, 3 assess at item 1, 4 info, 5 my. -1 or any other value leaves the tab unchanged.
        // After use it is reset to -1 so the next resume does not jump again. Example: a stored 3
        // checks the assess tab, moves mVpAssess to page 1 and writes -1.
        int curHomePage = (int) SPUtil.getParam(this, "cur_home_page", -1);
        switch (curHomePage) {
            case 1:
                mRgMain.check(R.id.rb_main_home);
                SPUtil.setParam(this, "cur_home_page", -1);
                break;
            case 2:
                mRgMain.check(R.id.rb_main_assess);

                    // For values 2 and 3 the reset to -1 happens only when mAssessFragment exists.
                    // Otherwise the value stays and is applied again on the next resume.
                    if (mAssessFragment != null) {
                        // When mVpAssess is null the tab still switches, but the inner page stays
                        // where it was.
                        if (mAssessFragment.mVpAssess != null) mAssessFragment.mVpAssess.setCurrentItem(0);
                        SPUtil.setParam(this, "cur_home_page", -1);
                    }


                break;
            case 3:
                mRgMain.check(R.id.rb_main_assess);

                    if (mAssessFragment != null) {
                        if (mAssessFragment.mVpAssess != null) mAssessFragment.mVpAssess.setCurrentItem(1);
                        SPUtil.setParam(this, "cur_home_page", -1);
                    }

                break;
            case 4:
                mRgMain.check(R.id.rb_main_info);
                SPUtil.setParam(this, "cur_home_page", -1);
                break;
            case 5:
                mRgMain.check(R.id.rb_main_my);
                SPUtil.setParam(this, "cur_home_page", -1);
                break;
        }
    }

    /**
     * 获取公司钱包余额
     */
    private void getCompanyWalletBalance() {
        // Reads the cached user JSON. Only for enterprise accounts (AccountType 2) that have an
        // EnterpriseUserId does it request the enterprise purse; the request path uses UserId, and
        // the raw body is stored under "company_wallet". An empty cache or a null parse result
        // ends without a request.
        String userInfo = (String) SPUtil.getParam(this, "userInfo", "");
        if (!TextUtils.isEmpty(userInfo)) {
            UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
            if (userInfoBean != null) {
                //AccountType 2企业
                if (userInfoBean.AccountType == 2 && !TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
                    mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/User/GetEnterprisePurse/" + userInfoBean.UserId, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                                SPUtil.setParam(MainActivity.this, "company_wallet", response.body());
                        }
                    });
                }
            }
        }
    }

    //获取代付费用
    private void getFee() {
        // Stores the raw cost-settings body under "fee". Only onSuccess is handled, so a failed
        // request leaves any earlier cached value in place.
        mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/BaseData/GetCostsSetting", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                    SPUtil.setParam(MainActivity.this, "fee", response.body());
            }
        });
    }

    //银行列表
    private void getCompany() {
        // Stores the raw company list under "bank". As with "fee", a failed request writes
        // nothing.
        mOkGoUtils.sendGetRequestUseHead("http://www.app.example:30006/api/v1/BaseData/GetCompany/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                    SPUtil.setParam(MainActivity.this, "bank", response.body());
            }
        });
    }

    /**
     * 查询通用码表
     */
    private void getCodeType() {
        // Caches the code list under "code_list". This is the only request in this class sent
        // through sendGetRequestNoHeader.
        mOkGoUtils.sendGetRequestNoHeader("http://www.app.example:30006/api/v1/dic/GetCodeList", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                    SPUtil.setParam(MainActivity.this, "code_list", response.body());
            }
        });
    }

    /**
     * Does nothing unless the cached "show_assess" flag is true. When both fine and coarse
     * location are denied, it requests each in its own request (codes 11 and 12), and the answers
     * continue in onRequestPermissionsResult. When at least one is already granted, it calls
     * initLocation directly with the list passed in. The check and that call run on a newly
     * started thread.
     */
    private void getLocation(String evsCityListData){
        // A missing flag defaults to false, so location stays off until true has been stored.
        Boolean showAssess = (Boolean) SPUtil.getParam(this, "show_assess", false);
        if (!showAssess) return;
        new Thread() {
            @Override
            public void run() {
                if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    // This branch is reached only when both permissions are denied, so both
                    // requests below are sent.
                    if (ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this,
                                new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},MY_PERMISSION_ACCESS_COARSE_LOCATION);
                    }

                    if (ContextCompat.checkSelfPermission(MainActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(MainActivity.this,
                                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},MY_PERMISSION_ACCESS_FINE_LOCATION);
                    }
                } else {
                    initLocation(evsCityListData);
                }
            }

        }.start();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Re-reads the city list from the cache, because the list given to getLocation is not
        // available here. A missing entry gives "", and initLocation then does nothing.
        String evsCityListData = (String) SPUtil.getParam(MainActivity.this, "evs_city_list", "");

        switch (requestCode) {
            // Code 1 only shows a toast: one asking the user to dial again when granted, otherwise
            // a failure toast.
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.showToast(this,"授权成功，请重新拨号");
                } else {
                    ToastUtil.showToast(this,"授权失败");
                }
                break;
            }
            // Denying coarse location sets the reject counter to 2. locRejectNum does nothing for
            // 2, so later city-list loads skip location entirely.
            case MY_PERMISSION_ACCESS_COARSE_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocation(evsCityListData);
                } else {
                    DataUtils.setMainLocRejectNum(2);
                }
                break;
            }
            // A denied fine-location answer leaves the counter unchanged. A grant starts
            // initLocation, so if coarse was granted too, initLocation runs once for each answer.
            case MY_PERMISSION_ACCESS_FINE_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    initLocation(evsCityListData);
                }
                break;
            }
        }
    }



    /**
     * 【获取城市列表】
     */
    private void getEvsCityListData() {

        // Caches the city list under "evs_city_list", then passes the same response on, so the
        // location flow works on the list just received. This runs at start and again when the
        // address screen returns result code 2.
        mOkGoUtils.sendGetRequest("http://www.app.example:30006/api/v1/BaseData/GetEVSCity", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                    SPUtil.setParam(MainActivity.this, "evs_city_list", response.body());
                    locRejectNum(response);
            }
        });
    }

    /**
     * Chooses the location step from the reject counter in DataUtils: 0 asks for location at once,
     * 1 first shows the explanation dialog, and 2 or any other value does nothing.
     */
    private void locRejectNum(Response<String> response) {
        int locNum = DataUtils.getMainLocRejectNum();
        switch (locNum) {
            case 0:
                getLocation(response.body());
                break;
            case 1:
                locExpDialog(response.body());
                break;
            case 2:

                break;
        }
    }
    /**
     * Shows a two-button explanation before location is requested. Refusing ("reject and do not
     * ask again") stores 0 under "key_request_current_city_data" and sets the counter to 2, which
     * stops later attempts. Agreeing sets the counter to 0 and calls getLocation with the same
     * list.
     */
    private void locExpDialog(String body) {

        DoubleButtonDialog locDialog = new DoubleButtonDialog(MainActivity.this, R.style.NoFrameDialogTheme);
        locDialog.show();
        locDialog.setTitle(getResources().getString(R.string.location_explain_title));
        locDialog.setMsg(getResources().getString(R.string.location_explain_msg));
        locDialog.setCancelMsg("拒绝且不再提示");
        locDialog.setSureMsg("同意");
        locDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                SPUtil.setParam(MyApplication.getMyApplication(),"key_request_current_city_data", 0);
                DataUtils.setMainLocRejectNum(2);
                locDialog.dismiss();
            }

            @Override
            public void onSure() {
                DataUtils.setMainLocRejectNum(0);
                getLocation(body);
                locDialog.dismiss();

            }
        });
    }

    /**
     * 【本地城市信息】
     */
    private void getProvinceInfo() {
        // Caches the province list under "province_info_list". This also runs again when address
        // selection returns result code 2.
        mOkGoUtils.sendGetRequest("http://www.app.example:30006/api/v1/BaseData/GetProvince", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                    SPUtil.setParam(MainActivity.this, "province_info_list", response.body());
            }
        });
    }

    /**
     * Creates a new DownAPKUtils on each call and keeps it so the download can continue when
     * REQUEST_UPLOADAPK returns, and so onDestroy can clear it.
     */
    private void getApkVersion() {

            downAPKUtils = new DownAPKUtils(MainActivity.this);
            downAPKUtils.checkAPKVersion();

    }


    @Override
    public void initListener() {
        super.initListener();
        // From here on every checked change runs onCheckedChanged, including the check calls in
        // onResume and setChecked in setClickButton.
        mRgMain.setOnCheckedChangeListener(this);
    }


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Hiding the old tab and showing or adding the new one go into a single transaction, so
        // both happen in one commit.
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (currentFragment != null) {
            fragmentTransaction.hide(currentFragment);
        }

        switch (checkedId) {
            //首页
            case R.id.rb_main_home:
                // Home starts from a reset bar. Only when the home header alpha equals 255 does it
                // switch to the white bar with dark font that assess and info use.
                ImmersionBar.with(this).reset().init();
                if (mHomeFragment.getRlHomeAlpha() == 255) {
                    ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.colorWhite).init();
                }
                // Fragments are looked up by index, so each radio id must map to the matching
                // position in mFragments. An id outside the four cases leaves currentFragment as
                // the tab just hidden, and that tab is shown again.
                currentFragment = mFragments.get(0);
                break;
            //评估
            case R.id.rb_main_assess:
                ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.colorWhite).init();
                currentFragment = mFragments.get(1);
                break;
            //资讯
            case R.id.rb_main_info:
                ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).statusBarColor(R.color.colorWhite).init();
                currentFragment = mFragments.get(2);
                break;
            //我的
            case R.id.rb_main_my:
                ImmersionBar.with(this).reset().init();
                currentFragment = mFragments.get(3);
                break;
        }

        // Runs queued transactions first, such as the adds from initVPMain, so isAdded is current.
        // Without this, a fragment whose add is still pending could be added a second time.
        mFragmentManager.executePendingTransactions();
        // Info and my fail this check on their first selection and are added to frameLayout
        // instead of shown.
        if (currentFragment.isAdded()) {
            fragmentTransaction.show(currentFragment);
        } else {
            fragmentTransaction.add(R.id.frameLayout,currentFragment);
        }
        // The state-loss commit lets a tab switch that happens after state has been saved go
        // through instead of throwing.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Selects a tab by radio id by checking the RadioGroup child at index 0 to 3. The four buttons
     * must therefore be the group's first four children, in tab order. Checking fires
     * onCheckedChanged, which does the actual switch; unknown ids do nothing.
     */
    public void setClickButton(int checkedId) {
        switch (checkedId) {
            //首页
            case R.id.rb_main_home:
                ((RadioButton) mRgMain.getChildAt(0)).setChecked(true);
                break;
            //评估
            case R.id.rb_main_assess:
                ((RadioButton) mRgMain.getChildAt(1)).setChecked(true);
                break;
            //资讯
            case R.id.rb_main_info:
                ((RadioButton) mRgMain.getChildAt(2)).setChecked(true);
                break;
            //我的
            case R.id.rb_main_my:
                ((RadioButton) mRgMain.getChildAt(3)).setChecked(true);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //授权回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        //1选择图片回调
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && null != data) {
            // Looks up the file path through the DATA column. With no cursor, no row or no such
            // column, columnIndex is -1 and imagePath stays null; that case falls through to the
            // unsupported-format toast.
            Uri selectedImage = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            boolean hasRow = cursor != null && cursor.moveToFirst();

            int columnIndex = hasRow ? cursor.getColumnIndex(filePathColumn[0]) : -1;
            final String imagePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            // Only lowercase .jpeg, .jpg, .png and .bmp endings pass. The check is case-sensitive,
            // so a path ending in ".JPG" gets the format toast.
            if (imagePath != null && (imagePath.endsWith(".jpeg") || imagePath.endsWith(".jpg") || imagePath.endsWith(".png") || imagePath.endsWith(".bmp"))) {
                final String tokenType = (String) SPUtil.getParam(this, "store_token_type", "");
                final String accessToken = (String) SPUtil.getParam(this, "store_access_token", "");
                // If either stored token part is missing, nothing is uploaded and no message is
                // shown.
                if (!TextUtils.isEmpty(tokenType) && !TextUtils.isEmpty(accessToken)) {
                    //1.上传图片文件
                    OkGo.<String>post("http://www.app.example:30006/api/v1/FileUpload/PostFormData/1")
                            .headers("Authorization", tokenType + " " + accessToken)
                            .isSpliceUrl(true)
                            .isMultipart(true)
                            .params("", new File(imagePath))
                            .execute(new StringCallback() {
                                // onStart and onFinish show and hide the progress dialog around
                                // the upload. The second request below does the same, so the
                                // dialog appears twice in turn.
                                @Override
                                public void onStart(Request<String, ? extends Request> request) {
                                    super.onStart(request);
                                    showProgressDialog(MainActivity.this);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    hideProgressDialog();
                                }

                                // The new avatar is shown from the local file as soon as the
                                // upload succeeds, before ModifyAvatar has answered.
                                @Override
                                public void onSuccess(Response<String> response) {
                                    //2.加载头像
                                    Glide.with(MainActivity.this).load(imagePath).into(mMyFragment.mCivHead);
                                    //3.解析返回的数据，取出图片路径
                                    try {
                                        // The upload answer is read as a JSON array whose first
                                        // object holds the stored file reference in "Data". That
                                        // value goes straight into the avatar query of the second
                                        // request. A body that is not such an array ends in the
                                        // JSONException branch with no message to the user.
                                        JSONArray jsonArray = new JSONArray(response.body());
                                        if (jsonArray.getJSONObject(0) != null && !TextUtils.isEmpty(jsonArray.getJSONObject(0).getString("Data"))) {
                                            //4.通知服务器修改图片
                                            OkGo.<String>post("http://www.app.example:30006/api/Account/ModifyAvatar?avatar=" + jsonArray.optJSONObject(0).optString("Data"))
                                                    .headers("Authorization", tokenType + " " + accessToken)
                                                    .isSpliceUrl(true)
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onStart(Request<String, ? extends Request> request) {
                                                            super.onStart(request);
                                                            showProgressDialog(MainActivity.this);
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            super.onFinish();
                                                            hideProgressDialog();
                                                        }

                                                        @Override
                                                        public void onSuccess(Response<String> response) {
                                                            ToastUtil.showToast(MainActivity.this,"图片上传成功");
                                                            // Once the avatar change succeeds, getUserInfo
                                                            // reloads the user data.
                                                            getUserInfo();
                                                        }
                                                    });
                                        } else {
                                            ToastUtil.showToast(MainActivity.this,"图片上传失败,请稍后重试");
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });
                }
            } else {
                // Reached both for a null imagePath and for an unsupported ending.
                ToastUtil.showToast(this,"图片格式不支持，请重新选择");
            }

            // The cursor is closed only after the upload has been queued. The path was already
            // copied into imagePath, so the callbacks no longer need the cursor.
            if (cursor != null) cursor.close();
        }

        switch (requestCode) {
            //权限设置回调
            case MainMyFragment.REQUEST_PERMISSION:
                // A denied result from PermissionsActivity closes this activity. Any other result
                // code stores the camera permission as selected and shows a success toast.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                } else {
                    PermissionExpDialog.saveSelectState(PermissionTypeEnum.CAMERA, MainActivity.this, true);
                    ToastUtil.showToast(this,"权限开启成功");
                }
                break;
            case 2:
                // -1 is Activity.RESULT_OK. On OK the image at mMyFragment.imageUri goes to
                // cropPhoto; any other result stops here.
                if (resultCode == -1) {
                    cropPhoto();
                }
                break;
            //剪裁回调
            case 3:
                // Uploads the cropped file at mAbsPicPath, which cropPhoto set before starting the
                // crop. It then follows the same preview and ModifyAvatar chain as the gallery
                // branch.
                if (resultCode == -1) {
                    final String tokenType = (String) SPUtil.getParam(this, "store_token_type", "");
                    final String accessToken = (String) SPUtil.getParam(this, "store_access_token", "");
                    if (!TextUtils.isEmpty(tokenType) && !TextUtils.isEmpty(accessToken)) {
                        //1.上传图片文件
                        OkGo.<String>post("http://www.app.example:30006/api/v1/FileUpload/PostFormData/1")
                                .headers("Authorization", tokenType + " " + accessToken)
                                .isSpliceUrl(true)
                                .isMultipart(true)
                                .params("", new File(mAbsPicPath))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onStart(Request<String, ? extends Request> request) {
                                        super.onStart(request);
                                        showProgressDialog(MainActivity.this);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        hideProgressDialog();
                                    }

                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        //2.加载头像
                                        Glide.with(MainActivity.this).load(mAbsPicPath).into(mMyFragment.mCivHead);
                                        //3.成功后通知服务器替换头像
                                        try {
                                            JSONArray jsonArray = new JSONArray(response.body());
                                            OkGo.<String>post("http://www.app.example:30006/api/Account/ModifyAvatar?avatar=" + jsonArray.optJSONObject(0).optString("Data"))
                                                    .headers("Authorization", tokenType + " " + accessToken)
                                                    .isSpliceUrl(true)
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onStart(Request<String, ? extends Request> request) {
                                                            super.onStart(request);
                                                            showProgressDialog(MainActivity.this);
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            super.onFinish();
                                                            hideProgressDialog();
                                                        }

                                                        @Override
                                                        public void onSuccess(Response<String> response) {
                                                            ToastUtil.showToast(MainActivity.this,"图片上传成功");
                                                            getUserInfo();
                                                        }
                                                    });
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                    }
                }
                break;
            //个人信息回调
            case MainMyFragment.REQUEST_LOGIN:
                // After login returns, the my tab is refreshed from cached data; nothing happens
                // while mMyFragment is null.
                if (mMyFragment != null) {
                    if (requestCode == MainMyFragment.REQUEST_LOGIN) mMyFragment.setCacheInfo();
                }
                break;
            //修改用户信息返回
            case MainMyFragment.ACCOUNT_CODE:
                if (mMyFragment != null) {
                    // After account editing returns, the my tab reloads the user info, whatever
                    // the result code.
                    mMyFragment.setRefreshUserInfo();
                }
                break;
            //apk下载回调
            case DownAPKUtils.REQUEST_UPLOADAPK:
                // Continues the download through the kept DownAPKUtils once its request returns,
                // whatever the result code.
                if (downAPKUtils != null)
                    downAPKUtils.downLoadApp();
                break;
            //首页地址选择返回
            case 0:
                // Result code 2 from the home address screen reloads provinces and the city list.
                // The city-list response then runs the location flow again through locRejectNum.
                if (2 == resultCode) {
                    getProvinceInfo();
                    getEvsCityListData();
                }
                break;
        }
    }

    /**
     * 剪裁相片
     */
    private void cropPhoto() {
        // Creates a new crop target file and starts the system crop action on
        // mMyFragment.imageUri: 1:1 aspect, scaled, JPEG output written to that file. With
        // return-data false no bitmap comes back in the intent. The result arrives as request code
        // 3.
        FileStorage fileStorage = new FileStorage();
        mCropPhotoCompleteFile = fileStorage.createCropFile();
        mAbsPicPath = mCropPhotoCompleteFile.getAbsolutePath();
        Uri fileUri = Uri.fromFile(mCropPhotoCompleteFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        // On API 24 and above the intent carries a read grant for its data URI, so the receiving
        // crop activity can open imageUri.
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(mMyFragment.imageUri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX , aspectY :宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        startActivityForResult(intent, 3);
    }

    /**
     * Passes the free-times count to the assess fragment; the call is ignored if that fragment has
     * not been created.
     */
    public void setFreeTime(int times) {
        if (null != mAssessFragment) {
            mAssessFragment.setFreeTimes(times);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Styles the status bar by pager position the same way the tabs do: 0 and 3 reset the bar, 1
     * and 2 use the white bar with dark font; other positions change nothing.
     */
    @Override
    public void onPageSelected(int position) {

        switch (position) {
            case 0:
                resetImmersionBar();
                break;
            case 1:
                setWhiteStatusBarDarkFontAndKeyboardTrue();
                break;
            case 2:
                setWhiteStatusBarDarkFontAndKeyboardTrue();
                break;
            case 3:
                resetImmersionBar();
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        // Clears eight quick and default cache entries by writing empty strings, so they do not
        // carry over to the next launch. It then logs out through CECUtil and clears downAPKUtils
        // before the base cleanup.
        SPUtil.setParam(this, "quick_prop_data", "");
        SPUtil.setParam(this, "quick_ban_data", "");
        SPUtil.setParam(this, "quick_room_data", "");
        SPUtil.setParam(this, "quick_area", "");
        SPUtil.setParam(this, "default_prop_data", "");
        SPUtil.setParam(this, "default_ban_data", "");
        SPUtil.setParam(this, "default_room_data", "");
        SPUtil.setParam(this, "default_area", "");
        CECUtil.logoutCEC();
        if (downAPKUtils != null) downAPKUtils.clear();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Exiting needs two presses within 2000 ms. Example: presses at 10,000 ms and 11,500 ms
        // are 1500 ms apart, so the second one finishes the activity. A second press at 12,500 ms
        // (2500 ms apart) shows the hint again. firstClicktTime is updated on every press,
        // including presses that only show the hint.
        long secondClickTime = System.currentTimeMillis();
        if (secondClickTime - firstClicktTime > 2000) {
            ToastUtil.showToast(this,"再次点击退出程序");
        } else {
            finish();
        }
        firstClicktTime = System.currentTimeMillis();
    }

    @Override
    public boolean backHome() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
