/*
 * Builds the account page of the main screen: a header with the avatar, name and masked phone, a
 * wallet balance, an appraisal count and a set of menu rows. initView binds the views, sets up the
 * shared ImagePicker, loads data and registers this fragment as the click listener. The server's
 * user-info JSON is cached in SPUtil under "userInfo", and that cached string decides login state:
 * an empty value shows placeholders, and each click re-parses it to choose between the login
 * screen and the feature screens. Changing the avatar goes through a picker dialog, then a
 * permission explanation dialog, then the camera or gallery. Those screens are launched through
 * the host activity's startActivityForResult, so their results reach the activity.
 */
package com.rallevel.pettybourgeois.fragment.main;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.PermissionsActivity;
import com.rallevel.pettybourgeois.activity.assess.AssessListActivity;
import com.rallevel.pettybourgeois.activity.my.AccountInfoActivity;
import com.rallevel.pettybourgeois.activity.my.BillManagerActivity;
import com.rallevel.pettybourgeois.activity.my.HelpActivity;
import com.rallevel.pettybourgeois.activity.my.MyInvitationActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.my.MyWalletActivity;
import com.rallevel.pettybourgeois.activity.my.SettingActivity;
import com.rallevel.pettybourgeois.activity.my.company.CompanyPermissionManagerActivity;
import com.rallevel.pettybourgeois.activity.my.company.PersonEnterpriseInfoActivity;
import com.rallevel.pettybourgeois.activity.my.company.PersonEnterpriseRequestActivity;
import com.rallevel.pettybourgeois.activity.other.MsgActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.AssessListBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.bean.WalletBean;
import com.rallevel.pettybourgeois.model.enums.PermissionTypeEnum;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.CECUtil;
import com.rallevel.pettybourgeois.util.FileStorage;
import com.rallevel.pettybourgeois.util.GlideImageLoader;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PermissionsChecker;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.PermissionExpDialog;
import com.rallevel.pettybourgeois.view.SelectDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each menu row and the header share one click handler, onClick, which branches on the view id.
 */
public class MainMyFragment extends BaseFragment implements View.OnClickListener {

    // request code
    public static final int LOGIN_CODE = 0;
    /**
     * Request codes are handed to mActivity.startActivityForResult, so the matching results are
     * delivered to the host activity, not to this fragment.
     */
    public static final int IMAGE = 0x01;
    public static final int REQUEST_CAPTURE = 2;
    public static final int REQUEST_PICTURE_CUT = 3;
    public static final int REQUEST_PERMISSION = 4;
    public static final int REQUEST_LOGIN = 5;

    /**
     * Extra key under which the parsed user bean is passed to the account info screen, which is
     * started with ACCOUNT_CODE.
     */
    public static final String ACCOUNT_USER_INFO = "account_user_info";
    public static final int ACCOUNT_CODE = 0xa2;

    private RelativeLayout mRlBill,mRlSetting,mRlAccount,mRlHelp,mRlOrder;
    private RelativeLayout mRlWallet,mRlMsgCenter,mRlAssessList,mRlShare,mRlSubAccount;
    /**
     * Public so code outside the fragment can set the avatar image directly.
     */
    public CircleImageView mCivHead;
    private LinearLayout mLlLoginRegister;
    private TextView mTvName,mTvPhone,mTvAssessCount;

    /**
     * Public so code outside the fragment can update the balance text.
     */
    public TextView mTvWalletBalance;

    /**
     * Last parsed user, or null after the server returned an empty user body.
     */
    private UserInfoBean mUserInfoBean;
    /**
     * Set by casting mContext in initView, so the fragment must be hosted by MainActivity or that
     * cast throws ClassCastException.
     */
    private MainActivity mActivity;
    //运行时权限
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};
    private PermissionsChecker mPermissionsChecker;     // 权限检测器
    /**
     * Reused item list for the avatar source dialog; index 0 is camera and index 1 is gallery,
     * matching the switch in showExpDialog.
     */
    List<String> picItemNames = new ArrayList<>();
    /**
     * Set by openCamera to the file the camera app writes the photo into; public so the result
     * handling can read it later.
     */
    public Uri imageUri;

    private PermissionExpDialog permissionExpDialog;
    /**
     * Single selection, which the picker's own comment says cropping requires.
     */
    private int maxImgCount = 1;

    @Override
    public View initView() {
        // Inflated with a null parent, so the root layout's params apply only once the fragment
        // framework attaches the returned view.
        View view = View.inflate(mContext, R.layout.fragment_main_my, null);
        mRlBill = (RelativeLayout) view.findViewById(R.id.rl_frag_main_my_bill);
        mRlSetting = (RelativeLayout) view.findViewById(R.id.rl_frag_main_my_setting);
        mRlAccount = (RelativeLayout) view.findViewById(R.id.rl_frag_main_my_account);
        mRlHelp = (RelativeLayout) view.findViewById(R.id.rl_frag_main_my_help_service);
        mRlOrder = (RelativeLayout) view.findViewById(R.id.rl_frag_main_my_order);
        mRlShare = (RelativeLayout) view.findViewById(R.id.rl_frag_main_my_share);
        mCivHead = (CircleImageView) view.findViewById(R.id.civ_frag_my_head);
        mLlLoginRegister = (LinearLayout) view.findViewById(R.id.ll_frag_login_and_register);
        mTvName = (TextView) view.findViewById(R.id.tv_frag_main_my_user_name);
        mTvPhone = (TextView) view.findViewById(R.id.tv_frag_main_my_user_phone);

        mRlWallet = (RelativeLayout) view.findViewById(R.id.rl_frag_main_my_wallet);
        mTvWalletBalance = (TextView) view.findViewById(R.id.tv_frag_main_my_wallet_balance);
        mRlMsgCenter = (RelativeLayout) view.findViewById(R.id.rl_frag_main_my_msg_center);
        mRlAssessList = (RelativeLayout) view.findViewById(R.id.rl_frag_main_my_assess_list);
        mRlSubAccount = (RelativeLayout) view.findViewById(R.id.rl_frag_main_my_sub_account);
        mTvAssessCount = (TextView) view.findViewById(R.id.tv_frag_main_my_assess_list_num);
        // The pickers and dialogs below need an Activity context, which this cast provides.
        mActivity = (MainActivity) mContext;

        // The checker and picker are set up before initData, and initListener runs last, once
        // every field it dereferences has been bound.
        mPermissionsChecker = new PermissionsChecker(mContext);
        initImagePicker();
        initData();
        initListener();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // Wallet and user info are requested independently; the wallet request does not check the
        // cached login.
        getWallet();
        getUserInfo();
    }

    //初始化图片选择器
    private void initImagePicker() {
        // ImagePicker is a process-wide singleton, so these settings also apply to any other
        // screen that uses it.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                           //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        // An 800x800 crop box is scaled to a 1000x1000 saved image.
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume shows changes made in the wallet, account or login screens
        // when the user comes back.
        getWallet();
        getUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * Fills the header from the cached JSON only, without a network call; it is called after a
     * login result.
     */
    public void setCacheInfo() {
        if (getActivity() == null) {
            return;
        }
        String mUserInfo = (String) SPUtil.getParam(getActivity(), "userInfo", "null");
        // The "null" text is the default passed to SPUtil, so a missing key and an empty value
        // both leave the header unchanged.
        if (TextUtils.isEmpty(mUserInfo) || TextUtils.equals(mUserInfo, "null")) {
        } else {
            mUserInfoBean = GsonUtil.parseBeanWithGson(mUserInfo, UserInfoBean.class);
            mTvName.setText(mUserInfoBean.Nickname);
            // The phone is shown masked through CECUtil.hideMidKeys, not as stored.
            mTvPhone.setText(CECUtil.hideMidKeys(mUserInfoBean.Phone));
            if (!TextUtils.isEmpty(mUserInfoBean.UserImgSrc)) {
                Glide.with(this).load(mUserInfoBean.UserImgSrc).into(mCivHead);
            } else {
                mCivHead.setImageResource(R.mipmap.icon_main_my_head_img);
            }
        }
    }

    /**
     * 获取钱包余额
     */
    private void getWallet() {
        // On success it caches TotalBean as a string under "quickAssess_totle_bean" and the raw
        // body under "user_assets_info", and it updates the balance and count views.
        mOkGoUtils.sendGetRequestUseHeadNoLoading("http://api.app.example:30006/api/Account/GetAssets", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (!TextUtils.isEmpty(response.body())) {
                    WalletBean walletBean = GsonUtil.parseBeanWithGson(response.body(), WalletBean.class);
                    if(walletBean != null){
                        SPUtil.setParam(mContext, "quickAssess_totle_bean", String.valueOf(walletBean.TotalBean));
                        mTvWalletBalance.setText("余额：" + walletBean.TotalBean + "估豆");
                        // Remaining free queries are handed to the activity; for example
                        // FreeQueryCount 5 and QueryCount 2 give 3.
                        mActivity.setFreeTime(walletBean.FreeQueryCount - walletBean.QueryCount);
                        // The count shown is TotalQueryCount from the wallet reply, not the sum
                        // that getAssessListCount computes.
                        mTvAssessCount.setText("" + walletBean.TotalQueryCount);
                        SPUtil.setParam(mContext,"user_assets_info",response.body());
                    }
                }
            }
        });
    }

    /**
     * 获取估价列表数量
     */
    private void getAssessListCount() {
        // Runs only when a user JSON is cached, and chains two list requests whose paths differ
        // only in the first path segment.
        if(!TextUtils.isEmpty((String) SPUtil.getParam(mContext, "userInfo", ""))){
            mOkGoUtils.sendGetRequestUseHeadNoLoading("http://api.app.example:30006/api/v1/Order/GetQueryPriceList/1/1", new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Declared final so the nested callback can capture it; the second request
                    // starts only after this one succeeds.
                    final int finalQuickCount = GsonUtil.parseBeanWithGson(response.body(), AssessListBean.class).Count;

                    mOkGoUtils.sendGetRequestUseHeadNoLoading("http://api.app.example:30006/api/v1/Order/GetQueryPriceList/6/1", new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            AssessListBean assessListBean2 = GsonUtil.parseBeanWithGson(response.body(), AssessListBean.class);
                            // The label shows the sum of both Count values; for example 4 and 3
                            // display 7.
                            mTvAssessCount.setText("" + (finalQuickCount + assessListBean2.Count));
                        }
                    });
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mRlBill.setOnClickListener(this);
        mRlSetting.setOnClickListener(this);
        mRlAccount.setOnClickListener(this);
        mRlHelp.setOnClickListener(this);
        mRlOrder.setOnClickListener(this);
        mCivHead.setOnClickListener(this);
        mLlLoginRegister.setOnClickListener(this);

        mRlWallet.setOnClickListener(this);
        mRlMsgCenter.setOnClickListener(this);
        mRlAssessList.setOnClickListener(this);
        mRlSubAccount.setOnClickListener(this);
        mRlShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the cached JSON again on every click, so a null parse result sends gated items to
        // login even if the field was set earlier.
        mUserInfoBean = GsonUtil.parseBeanWithGson((String) SPUtil.getParam(mContext, "userInfo", ""), UserInfoBean.class);
        // This default LoginActivity intent is launched unchanged by the login/register row's
        // case.
        Intent intent = new Intent(mActivity, LoginActivity.class);
        if (mUserInfoBean == null) {
            switch (v.getId()) {
                case R.id.rl_frag_main_my_bill:
                case R.id.rl_frag_main_my_account:
                case R.id.rl_frag_main_my_order:
                case R.id.rl_frag_main_my_wallet:
                case R.id.rl_frag_main_my_assess_list:
                case R.id.rl_frag_main_my_msg_center:
                // Features that need an account open the login screen with REQUEST_LOGIN while
                // logged out.
                case R.id.rl_frag_main_my_sub_account:
                    //未登录用户 -> 登录注册页面
                    intent = new Intent(mContext, LoginActivity.class);
                    mActivity.startActivityForResult(intent, REQUEST_LOGIN);
                    break;
                case R.id.rl_frag_main_my_setting:
                    //设置页 -> 不判断是否登录
                    SettingActivity.actionStart(mContext);
                    break;
                case R.id.rl_frag_main_my_help_service:
                    HelpActivity.actionStart(mContext);
                    break;
                case R.id.civ_frag_my_head:
                    intent = new Intent(mContext, LoginActivity.class);
                    mActivity.startActivityForResult(intent, REQUEST_LOGIN);
                    break;
                case R.id.ll_frag_login_and_register:
                    mActivity.startActivityForResult(intent, REQUEST_LOGIN);
                    break;
                // Sharing while logged out opens login without requesting a result.
                case R.id.rl_frag_main_my_share:
                    LoginActivity.actionStart(mContext);
                    break;
            }
        } else {
            switch (v.getId()) {
                case R.id.rl_frag_main_my_setting:
                    SettingActivity.actionStart(mContext);
                    break;
                case R.id.rl_frag_main_my_account:
                    intent = new Intent(mActivity, AccountInfoActivity.class);
                    // Passing the bean as an extra requires UserInfoBean to be Serializable or
                    // Parcelable for this putExtra overload.
                    intent.putExtra(ACCOUNT_USER_INFO, mUserInfoBean);
                    mActivity.startActivityForResult(intent, ACCOUNT_CODE);
                    break;
                case R.id.rl_frag_main_my_bill:
                    BillManagerActivity.actionStart(mContext);
                    break;
                case R.id.rl_frag_main_my_help_service:
                    HelpActivity.actionStart(mContext);
                    break;
                case R.id.rl_frag_main_my_order:
                    MyOrderActivity.actionStart(mContext);
                    break;
                case R.id.civ_frag_my_head:
                    // Cleared first so repeated taps do not append duplicate items.
                    picItemNames.clear();
                    picItemNames.add("拍照");
                    picItemNames.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            showExpDialog(position);
                        }
                    }, picItemNames);
                    break;
                case R.id.rl_frag_main_my_wallet:
                    MyWalletActivity.actionStart(mContext);
                    break;
                case R.id.rl_frag_main_my_assess_list:
                    AssessListActivity.actionStart(mContext);
                    break;
                case R.id.rl_frag_main_my_msg_center:
                    MsgActivity.actionStart(mContext);
                    break;
                case R.id.rl_frag_main_my_sub_account:
                    // The sub-account row routes by account type rather than opening a fixed
                    // screen.
                    refreshUserInfo();
                    break;
                case R.id.rl_frag_main_my_share:
                    startActivity(new Intent(mContext, MyInvitationActivity.class));
                    break;
            }
        }
    }

    /**
     * 弹出显示说明弹窗
     *
     * @param position
     */
    private void showExpDialog(final int position) {
        // A new explanation dialog is built on every call and replaces the previous field value.
        permissionExpDialog = new PermissionExpDialog(mContext);
        permissionExpDialog.show();

        permissionExpDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onSure() {
                // Position comes from the picker dialog; any value other than 0 or 1 does nothing
                // on confirm.
                switch (position) {
                    case 0://拍照
                        toCamera();
                        break;
                    case 1://相册
                        selectPhoto();
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });

        // The permission type is set after show().
        permissionExpDialog.setPermissionType(PermissionTypeEnum.CAMERA);
    }

    /**
     * AccountType 2 with an EnterpriseUserId opens permission management, type 2 without one opens
     * enterprise info, and type 0 opens the enterprise request screen; any other type does
     * nothing.
     */
    private void refreshUserInfo() {
        mUserInfoBean = GsonUtil.parseBeanWithGson((String) SPUtil.getParam(mContext, "userInfo", ""), UserInfoBean.class);
        if(mUserInfoBean.AccountType == 2 && !TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)){
            CompanyPermissionManagerActivity.actionStart(mContext);
        }else if(mUserInfoBean.AccountType == 2 && TextUtils.isEmpty(mUserInfoBean.EnterpriseUserId)){
            PersonEnterpriseInfoActivity.actionStart(mContext);
        }else if(mUserInfoBean.AccountType == 0){
            PersonEnterpriseRequestActivity.actionStart(mContext);
        }
    }

    private void getUserInfo() {
        // Skips the network entirely when no user JSON is cached and shows the logged-out
        // placeholders.
        if (!TextUtils.isEmpty((String) SPUtil.getParam(mContext, "userInfo", ""))) {
            mOkGoUtils.sendGetRequestUseHeadNoLoading("http://api.app.example:30006/api/Account/UserInfo/", new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    String userInfo = response.body();
                    // The body is cached before it is checked, so an empty reply overwrites the
                    // cached login and makes later clicks and refreshes treat the user as logged
                    // out.
                    SPUtil.setParam(mContext, "userInfo", userInfo);
                    if (!TextUtils.isEmpty(userInfo)) {
                        mUserInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
                        mTvName.setText(mUserInfoBean.Nickname);
                        mTvPhone.setText(CECUtil.hideMidKeys(mUserInfoBean.Phone));
                        if (!TextUtils.isEmpty(mUserInfoBean.UserImgSrc)) {
                            // Glide.with(fragment) needs an attached fragment, so the avatar load
                            // is skipped once the fragment has been detached.
                            if(getActivity() != null){
                                Glide.with(MainMyFragment.this).load(mUserInfoBean.UserImgSrc).into(mCivHead);
                            }
                        } else {
                            mCivHead.setImageResource(R.mipmap.icon_main_my_head_img);
                        }
                    } else {
                        // Null checks guard views the callback may reach before or after the
                        // layout exists.
                        if(mTvName != null){
                            mTvName.setText("点击登录/注册");
                        }
                        if(mTvPhone != null){
                            mTvPhone.setText("使用您有效的手机号快速注册");
                        }
                        if(mTvWalletBalance != null){
                            mTvWalletBalance.setText("余额：0估豆");
                        }
                        if(mTvAssessCount != null){
                            mTvAssessCount.setText("");
                        }
                        if(mCivHead != null){
                            mCivHead.setImageResource(R.mipmap.icon_main_my_head_img);
                        }
                        // Clearing the bean here matches the logged-out placeholders just shown.
                        mUserInfoBean = null;
                    }
                }
            });
        } else {
            if(mTvName != null){
                mTvName.setText("点击登录/注册");
            }
            if(mTvPhone != null){
                mTvPhone.setText("使用您有效的手机号快速注册");
            }
            if(mTvWalletBalance != null){
                mTvWalletBalance.setText("余额：0估豆");
            }
            if(mTvAssessCount != null){
                mTvAssessCount.setText("");
            }
            if(mCivHead != null){
                mCivHead.setImageResource(R.mipmap.icon_main_my_head_img);
            }
        }
    }

    private void toCamera() {   //配置权限
        // On API 23 and up, any missing permission opens PermissionsActivity instead of the
        // camera, so the user must tap again once permissions are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                startPermissionsActivity();
            } else {
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the header only for REQUEST_LOGIN with result code 2, the same value as
        // REQUEST_CAPTURE. Because the login screen is started from mActivity, this runs only if
        // the activity forwards its result to this fragment.
        if(resultCode == REQUEST_CAPTURE && requestCode == REQUEST_LOGIN){
            setCacheInfo();
        }
    }

    private void openCamera() {
        File file = new FileStorage().createIconFile();
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(mActivity, "com.rallevel.pettybourgeois.fileprovider", file);
        } else {
            imageUri = Uri.fromFile(file);
        }
        Intent camera = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            // Lets the camera app access the content URI it was given.
            camera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        camera.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT the camera writes the full image into imageUri, so the photo is read
        // from that file rather than from the returned intent.
        camera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        mActivity.startActivityForResult(camera, REQUEST_CAPTURE);
    }

    /**
     * 调用系统相册
     */
    private void selectPhoto() {
        //配置权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //有些权限需要动态获取（例如：储存卡的读取权限）
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                // Requests all three permissions, camera included, even though only storage is
                // needed to pick from the gallery.
                startPermissionsActivity();
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // The picked image comes back to the activity with request code IMAGE.
                mActivity.startActivityForResult(intent, IMAGE);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            mActivity.startActivityForResult(intent, IMAGE);
        }
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        // Builds a new SelectDialog on every call with a transparent frame style, and returns it
        // so the caller could dismiss it.
        SelectDialog dialog = new SelectDialog(mActivity, R.style.transparentFrameWindowStyle,
                listener, names);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    private void startPermissionsActivity() {
        // The permission screen's result also goes to the activity, under REQUEST_PERMISSION.
        PermissionsActivity.startActivityForResult(mActivity, REQUEST_PERMISSION, PERMISSIONS);
    }

    /**
     * Lets other code refetch the user info, for example after a login or account change
     * elsewhere.
     */
    public void setRefreshUserInfo() {
        getUserInfo();
    }

}
