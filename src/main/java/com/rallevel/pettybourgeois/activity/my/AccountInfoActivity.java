/*
 * Shows the signed-in user's account details, taken from the launching Intent, and lets the user
 * copy the account id, rename, change phone or address, replace the avatar, log out, or request
 * account cancellation. getContentView binds the views that initData and initListener then fill
 * and wire, so it must run before them. The avatar comes from one of two paths that both end in
 * onActivityResult. Camera: toCamera, openCamera, then cropPhoto, then a multipart upload and a
 * ModifyAvatar call. Gallery: selectPhoto, a MediaStore path lookup, then the same upload and
 * ModifyAvatar call. imageUri and mAbsPicPath carry the photo between these steps.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.PermissionsActivity;
import com.rallevel.pettybourgeois.activity.WebViewActivity;
import com.rallevel.pettybourgeois.activity.my.account.address.MyAddressActivity;
import com.rallevel.pettybourgeois.activity.user.AccountSafetyActivity;
import com.rallevel.pettybourgeois.activity.user.ChangeUserPhoneActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.model.enums.PermissionTypeEnum;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.FileStorage;
import com.rallevel.pettybourgeois.util.GlideImageLoader;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PermissionsChecker;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.EditDoubleBtnDialog;
import com.rallevel.pettybourgeois.view.PermissionExpDialog;
import com.rallevel.pettybourgeois.view.SelectDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @class: AccountInfoActivity
 * @description: 账户信息页面
 */
public class AccountInfoActivity extends TitleActivity {
    private CircleImageView mCivHeadImg;
    private RelativeLayout mRlSafe;
    private RelativeLayout mRlNickName, mRlPhone, mRlAddress;

    private Button mBtnUserIdCopy;
    private TextView mTvNickName;
    private TextView mTvPhone;
    private TextView mTvUserId;
    private TextView mTvInvited;
    private Button mBtnLogOut;
    private DoubleButtonDialog mLogOutDialog;
    private UserInfoBean mUserInfoBean;
    private EditDoubleBtnDialog mNickDialog;
    private RelativeLayout rlCancel;

    private static final int USER_JPUSH_ALIAS = 1;
    /**
     * Result code set on logout, so the caller can tell a logout apart from the RESULT_OK that
     * finishActivity returns on a normal back.
     */
    public static final int ACCOUNT_LOG_OUT_RESULT_CODE = 300;
    /*申请权限*/
    private static final int REQUEST_PERMISSION = 4;
    /**
     * Storage and camera permissions, checked before the camera or gallery opens and handed to
     * PermissionsActivity when any are missing.
     */
    static final String[] PERMISSIONS = new String[]
            {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
            };
    /**
     * These request codes and REQUEST_PERMISSION (4) and CHANGE_PHONE_REQUEST_CODE (5) are all
     * different, so onActivityResult can route each result by code alone.
     */
    private static final int IMAGE = 1;//相册
    private static final int REQUEST_CAPTURE = 2;//拍照
    private static final int REQUEST_PICTURE_CUT = 3;//截取照片
    /**
     * Output file of the system crop, created in cropPhoto.
     */
    private File mCropPhotoCompleteFile;//完成的文件
    /**
     * Camera output URI set by openCamera and read again by cropPhoto as the image to crop, so a
     * capture must happen before a crop.
     */
    private Uri imageUri;
    /**
     * Absolute path of the crop output, set in cropPhoto and uploaded when REQUEST_PICTURE_CUT
     * returns.
     */
    private String mAbsPicPath;
    private PermissionsChecker mPermissionsChecker; // 权限检测器
    private TextView mUserPrivacy;
    private TextView tvAppNum;
    private static final int CHANGE_PHONE_REQUEST_CODE = 5;

    /**
     * Starting point for this screen: initData reads the user bean from the "account_user_info"
     * extra that this method sets.
     */
    public static void actionStart(Context context, UserInfoBean userInfoBean) {
        Intent intent = new Intent(context, AccountInfoActivity.class);
        intent.putExtra("account_user_info", userInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        // Inflates the layout and keeps references to every view that initData, initListener and
        // onClick use later.
        View contentView = View.inflate(this, R.layout.activity_account_info, null);
        mRlSafe = contentView.findViewById(R.id.rl_act_account_safety);
        mTvNickName = contentView.findViewById(R.id.tv_act_account_info_nickname);
        mTvPhone = contentView.findViewById(R.id.tv_act_account_info_phone);
        mTvUserId = contentView.findViewById(R.id.tv_act_account_info_user_id);
        mBtnUserIdCopy = contentView.findViewById(R.id.btn_act_account_info_user_id_copy);
        mBtnLogOut = contentView.findViewById(R.id.btn_act_account_log_out);
        mCivHeadImg = contentView.findViewById(R.id.civ_act_account_info_head_img);
        mRlNickName = contentView.findViewById(R.id.rl_act_account_info_nick_name);
        mRlPhone = contentView.findViewById(R.id.rl_act_account_info_phone);
        mRlAddress = contentView.findViewById(R.id.rl_act_account_info_address);
        mTvInvited = contentView.findViewById(R.id.tv_act_account_info_invited);
        rlCancel = contentView.findViewById(R.id.rl_cancel);
        // Built here, before any click can reach toCamera or selectPhoto, since both call it.
        mPermissionsChecker = new PermissionsChecker(this);
        mNickDialog = new EditDoubleBtnDialog(this, R.style.NoFrameDialogTheme);
        mUserPrivacy = contentView.findViewById(R.id.tv_user_privacy);
        tvAppNum = contentView.findViewById(R.id.tv_app_num);
        //初始化Imagepicker
        initImagePicker();
        setCurActivity(this);
        return contentView;
    }

    /**
     * A limit of one matters because the picker's crop setting only takes effect in
     * single-selection mode.
     */
    private int maxImgCount = 1;

    /**
     * Sets up the shared ImagePicker instance for one image at a time, with a square 800 by 800
     * pixel crop frame saved as a 1000 by 1000 pixel file.
     */
    private void initImagePicker()
    {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(true);                            //允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    @Override
    public void initData() {
        super.initData();
        // When the stored "show_assess" flag is true the cancellation row is hidden, otherwise it
        // is shown; the flag defaults to false when it is absent.
        boolean showAssess = (boolean) SPUtil.getParam(this, "show_assess", false);
        rlCancel.setVisibility(showAssess ? View.GONE : View.VISIBLE);
        mTvTitle.setText("账户信息");
        // Needs the extras bundle that actionStart supplies. A null bean leaves every field as
        // laid out.
        mUserInfoBean = getIntent().getExtras().getParcelable("account_user_info");
        if (mUserInfoBean != null) {
            mTvNickName.setText(TextUtils.isEmpty(mUserInfoBean.Nickname) ? "" : mUserInfoBean.Nickname);
            mTvPhone.setText(TextUtils.isEmpty(mUserInfoBean.Phone) ? "" : mUserInfoBean.Phone);
            mTvUserId.setText(TextUtils.isEmpty(mUserInfoBean.UserAccount) ? "" : mUserInfoBean.UserAccount);
            mTvInvited.setText(!TextUtils.isEmpty(mUserInfoBean.InvitationCode) ? mUserInfoBean.InvitationCode : "");
            // An empty image address falls back to the bundled default head image, so a previous
            // picture never stays on screen.
            if (!TextUtils.isEmpty(mUserInfoBean.UserImgSrc)) {
                Glide.with(this)
                        .load(mUserInfoBean.UserImgSrc)
                        .into(mCivHeadImg);
            } else {
                mCivHeadImg.setImageResource(R.mipmap.icon_main_my_head_img);
            }
        }

        // Created once here and set up again with text and listener on each logout tap in onClick.
        mLogOutDialog = new DoubleButtonDialog(AccountInfoActivity.this, R.style.NoFrameDialogTheme);
    }


    @Override
    public void initListener() {
        super.initListener();
        // The activity itself handles every click, and onClick tells the sources apart by view id.
        mRlSafe.setOnClickListener(this);
        mBtnUserIdCopy.setOnClickListener(this);
        mBtnLogOut.setOnClickListener(this);
        mCivHeadImg.setOnClickListener(this);
        mRlNickName.setOnClickListener(this);
        mRlPhone.setOnClickListener(this);
        mRlAddress.setOnClickListener(this);
        rlCancel.setOnClickListener(this);
        mUserPrivacy.setOnClickListener(this);
        tvAppNum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One branch per clickable view id. Ids with no case are ignored.
        switch (v.getId()) {
            case R.id.btn_act_account_info_user_id_copy:
                // Only a non-empty account id is copied, so an empty field copies nothing.
                if (mUserInfoBean != null && !TextUtils.isEmpty(mUserInfoBean.UserAccount)) {
                    copyMsg(mUserInfoBean.UserAccount);
                }
                break;
            case R.id.rl_act_account_safety:
                AccountSafetyActivity.actionStart(AccountInfoActivity.this);
                break;
            case R.id.btn_act_account_log_out:
                // Title, text and listener are applied on every tap before the dialog is used.
                mLogOutDialog.create();
                mLogOutDialog.setTitle("退出登录");
                mLogOutDialog.setMsg("您确定要退出登录吗？");
                mLogOutDialog.setCancelMsg("取消");
                mLogOutDialog.setSureMsg("确定");
                mLogOutDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                    @Override
                    public void onSure() {
                        mLogOutDialog.dismiss();

                        // The logout request is sent with an empty body and its reply is not
                        // awaited. Local state is cleared right after, whether or not the server
                        // answers.
                        mBodyMap.clear();
                        mOkGoUtils.sendPostRequest("http://api.example:30006/api/Account/Logout", mBodyMap, new MyOkGoCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {

                            }
                        });
                        // Each stored session and cached-selection key is overwritten with an
                        // empty string, which removes the tokens that the avatar upload checks
                        // for.
                        SPUtil.setParam(AccountInfoActivity.this, "userInfo", "");
                        SPUtil.setParam(AccountInfoActivity.this, "store_access_token", "");
                        SPUtil.setParam(AccountInfoActivity.this, "store_token_type", "");
                        SPUtil.setParam(AccountInfoActivity.this, "store_refresh_token", "");
                        SPUtil.setParam(AccountInfoActivity.this, "wallet_data", "");
                        SPUtil.setParam(AccountInfoActivity.this, "evs_cur_choose_city", "");
                        SPUtil.setParam(AccountInfoActivity.this, "quick_prop_data", "");
                        SPUtil.setParam(AccountInfoActivity.this, "quick_ban_data", "");
                        SPUtil.setParam(AccountInfoActivity.this, "quick_room_data", "");
                        SPUtil.setParam(AccountInfoActivity.this, "quick_area", "");
                        SPUtil.setParam(AccountInfoActivity.this, "default_prop_data", "");
                        SPUtil.setParam(AccountInfoActivity.this, "default_ban_data", "");
                        SPUtil.setParam(AccountInfoActivity.this, "default_room_data", "");
                        SPUtil.setParam(AccountInfoActivity.this, "default_area", "");
                        SPUtil.setParam(AccountInfoActivity.this, "company_wallet", "");
                        ToastUtil.showToast(AccountInfoActivity.this, "退出登录成功");

                        //JPush 删除别名
                        JPushInterface.deleteAlias(getApplicationContext(), 2);

                        // Sets the logout result code, closes the activities that
                        // ActivityController tracks, and opens the login screen last.
                        setResult(ACCOUNT_LOG_OUT_RESULT_CODE);
                        ActivityController.finishAll();
                        LoginActivity.actionStart(AccountInfoActivity.this);
                    }

                    @Override
                    public void onCancel() {
                        mLogOutDialog.dismiss();
                        // Cancelling only closes the dialog and shows a short notice; no session
                        // data changes.
                        ToastUtil.showToast(AccountInfoActivity.this, "取消");
                    }
                });
                break;
            case R.id.iv_title_back:
                finishActivity();
                break;
            case R.id.civ_act_account_info_head_img:
                // The list is cleared and refilled on every tap, so it holds exactly two entries.
                // Position 0 is camera and 1 is album, matching the switch in showExpDialog.
                picItemNames.clear();
                picItemNames.add("拍照");
                picItemNames.add("相册");
                showDialog(new SelectDialog.SelectDialogListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, final int position, long id) {
                        // The chosen position goes to the permission explanation dialog; the
                        // camera or gallery opens only after the user confirms it.
                        showExpDialog(position);
                    }
                }, picItemNames);
                break;
            case R.id.rl_act_account_info_nick_name:
                // The nickname dialog stays open until the server confirms the change. On failure
                // it remains showing with the typed text.
                mNickDialog.create();
                mNickDialog.setOnEditDoubleButtonDialogListener(new EditDoubleBtnDialog.EditDoubleButtonDialogListener() {
                    @Override
                    public void onSure() {
                        // Surrounding whitespace is trimmed before sending, so "  Tom " is saved
                        // as "Tom".
                        final String nickName = mNickDialog.mEtInputNickName.getText().toString().trim();
                        mBodyMap.clear();
                        // The nickname is URL-encoded into the query string, so "a b" is sent as
                        // "a%20b". The body map is cleared first so nothing from an earlier
                        // request goes along.
                        mOkGoUtils.sendPostRequest("http://api.example:30006/api/Account/ModifyNickName?nickName=" + Uri.encode(nickName), mBodyMap, new MyOkGoCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // The label shows the trimmed local value rather than anything
                                // read from the response.
                                mTvNickName.setText(nickName);
                                mNickDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void onCancel() {
                        mNickDialog.dismiss();
                    }
                });
                break;
            case R.id.rl_act_account_info_phone:
                Intent intent = new Intent(this, ChangeUserPhoneActivity.class);
                // Whatever result comes back, the CHANGE_PHONE_REQUEST_CODE branch in
                // onActivityResult fetches user info again.
                startActivityForResult(intent, CHANGE_PHONE_REQUEST_CODE);
                break;
            case R.id.rl_act_account_info_address:
                MyAddressActivity.actionStart(AccountInfoActivity.this);
                break;
            case R.id.rl_cancel:
                // Only asks for confirmation; the request itself is made in cancelAccount.
                showCancelDialog();
                break;
            case R.id.tv_user_privacy:
                // Opens the privacy policy address from Constant in the in-app WebViewActivity.
                String userPrivacy = Constant.Url.userPrivacy;
                WebViewActivity.actionStart(AccountInfoActivity.this, userPrivacy);
                break;
            case R.id.tv_app_num:
                // Hands this fixed address to any app that can view it, outside this activity.
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://beian.miit.gov.cn/#/Integrated/recordQuery"));
                startActivity(intent2);
                break;
        }
    }

    private PermissionExpDialog permissionExpDialog;

    /**
     * A new explanation dialog is built on every call, and the field keeps the latest one so the
     * permission result can record its state.
     */
    private void showExpDialog(final int position) {
        permissionExpDialog = new PermissionExpDialog(this);
        permissionExpDialog.show();
        // The listener is attached after show(), so it must not be needed before the user presses
        // a button.
        permissionExpDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onSure() {
                //0.拍照 1.相册
                switch (position) {
                    case 0:
                        toCamera();
                        break;
                    case 1:
                        selectPhoto();
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
        // Marks the dialog as explaining the camera permission, for both the camera and the album
        // choice.
        permissionExpDialog.setPermissionType(PermissionTypeEnum.CAMERA);
    }

    private void showCancelDialog() {
        // Confirming calls cancelAccount and closes the dialog; cancelling only closes it.
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("是否注销此账号? " +
                        "注销账号完成后将无法再使用本软件提供的任何服务,账号注销将在15个工作日内完成,注销期间不影响您的正常使用.")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelAccount();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    private void cancelAccount() {
        // Sends an authorised GET for user info and stores the raw response body under "userInfo".
        // The cancellation notice appears only once that request succeeds.
        mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/Account/UserInfo/", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                SPUtil.setParam(AccountInfoActivity.this, "userInfo", response.body());

                ToastUtil.showToast(AccountInfoActivity.this, "已提交注销账号申请,预计在十五个工作日内完成审核并注销!");
            }
        });
    }

    List<String> picItemNames = new ArrayList<>();

    /**
     * 从相机获取
     */
    private void toCamera() {

        // Runtime permission checks apply only from API 23; below that, permissions are granted at
        // install, so the camera opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                // When any permission is missing, the permission screen opens instead of the
                // camera, and the user has to tap again afterwards.
                startPermissionsActivity();
            } else {
                // 打开相机
                openCamera();
            }
        } else {
            openCamera();
        }
    }

    /**
     * 打开相机
     */
    private void openCamera() {
        // Creates the file that the camera app writes the full photo into.
        File output = new FileStorage().createIconFile();
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.rallevel.pettybourgeois.fileprovider", output);
        } else {
            imageUri = Uri.fromFile(output);
        }
        Intent openCameraIntent = new Intent();
        // Lets the camera app use the content URI that was just created.
        if (Build.VERSION.SDK_INT >= 24) {
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // With EXTRA_OUTPUT set, the photo is written to imageUri and not returned as a thumbnail,
        // which is why onActivityResult ignores the returned Intent for REQUEST_CAPTURE.
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(openCameraIntent, REQUEST_CAPTURE);
    }

    /**
     * 从本地相册选择
     */
    private void selectPhoto() {
        // Same permission gate as toCamera. Once it passes, the system picker opens on external
        // images and returns a content URI under the IMAGE code.
        if (Build.VERSION.SDK_INT >= 23) {
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                startPermissionsActivity();
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, IMAGE);
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, IMAGE);
        }
    }

    /**
     * Builds a new selection dialog each call and shows it if it is not already visible. The
     * dialog is returned to the caller.
     */
    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listener, names);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finishActivity, so the caller gets RESULT_OK. Returning true stops the
        // default back handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void finishActivity() {
        // Sets RESULT_OK before finish so that the caller receives it.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 启动权限申请页面
     */
    private void startPermissionsActivity() {
        // The outcome returns to onActivityResult under REQUEST_PERMISSION.
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The gallery result is handled here, ahead of the switch. The switch has no IMAGE case,
        // so a gallery result is only handled once.
        if (requestCode == IMAGE && resultCode == RESULT_OK && data != null) {
            //获取选择器返回的数据
            Uri selectedImage = data.getData();
            // Looks up the file path behind the picked content URI through the MediaStore DATA
            // column.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            // An empty cursor, a missing column or a null cursor all give a null path, which falls
            // through to the unsupported-format toast.
            boolean hasRow = cursor != null && cursor.moveToFirst();
            int columnIndex = hasRow ? cursor.getColumnIndex(filePathColumn[0]) : -1;
            final String imagePath = columnIndex >= 0 ? cursor.getString(columnIndex) : null;
            // The suffix check is case-sensitive. "/x/a.jpg" passes, while "/x/a.JPG" or a ".webp"
            // file shows the unsupported-format toast.
            if (imagePath != null && (imagePath.endsWith(".jpeg") || imagePath.endsWith(".jpg") || imagePath.endsWith(".png") || imagePath.endsWith(".bmp"))) {

                final String storeTokenType = (String) SPUtil.getParam(AccountInfoActivity.this, "store_token_type", "");
                final String storeAccessToken = (String) SPUtil.getParam(AccountInfoActivity.this, "store_access_token", "");
                // Uploads only when both stored tokens are present. After logout they are empty
                // strings, so nothing is sent and no message is shown.
                if (!TextUtils.isEmpty(storeTokenType) && !TextUtils.isEmpty(storeAccessToken)) {
                    // Sends the file as multipart form data with an "Authorization" header of the
                    // token type, a space, then the access token, for example "Bearer abc".
                    OkGo.<String>post("http://api.example:30006/api/v1/FileUpload/PostFormData/1")
                            .headers("Authorization", storeTokenType + " " + storeAccessToken)
                            .isSpliceUrl(true)
                            .isMultipart(true)
                            .params("", new File(imagePath))
                            .execute(new StringCallback() {
                                @Override
                                public void onStart(Request<String, ? extends Request> request) {
                                    super.onStart(request);
                                    showProgressDialog(AccountInfoActivity.this);
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    hideProgressDialog();
                                }

                                @Override
                                public void onSuccess(final Response<String> response) {
                                    // The new picture is shown from the local file once the upload
                                    // succeeds, before the profile change is confirmed.
                                    Glide.with(AccountInfoActivity.this).load(imagePath).into(mCivHeadImg);
                                    // 将图片的路径上传到服务器对应指定用户的头像
                                    try {
                                        // Reads the stored path from the "Data" field of the first
                                        // element of the JSON array in the response. A body that
                                        // is not an array is caught below and only logged.
                                        JSONArray jsonArray = new JSONArray(response.body());
                                        JSONObject optJSONObject = jsonArray.optJSONObject(0);
                                        String optAvatarPath = optJSONObject.optString("Data");
                                        // Second request: the returned path becomes the avatar
                                        // query parameter. Its progress dialog is shown again
                                        // because the first one was hidden in onFinish.
                                        OkGo.<String>post("http://api.example:30006/api/Account/ModifyAvatar?avatar=" + optAvatarPath)
                                                .headers("Authorization", storeTokenType + " " + storeAccessToken)
                                                .isSpliceUrl(true)
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onStart(Request<String, ? extends Request> request) {
                                                        super.onStart(request);
                                                        showProgressDialog(AccountInfoActivity.this);
                                                    }

                                                    @Override
                                                    public void onFinish() {
                                                        super.onFinish();
                                                        hideProgressDialog();
                                                    }

                                                    @Override
                                                    public void onSuccess(Response<String> response1) {
                                                        // After the avatar change succeeds, getUserInfo is
                                                        // called to reload the user data.
                                                        ToastUtil.showToast(AccountInfoActivity.this, "图片上传成功");
                                                        getUserInfo();
                                                    }
                                                });
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            } else {
                ToastUtil.showToast(this, "图片格式不支持，请重新选择");
            }
            if (cursor != null) cursor.close();
        }
        // Routes the camera, crop, permission and phone-change results. Gallery results were
        // already handled above.
        switch (requestCode) {
            case REQUEST_CAPTURE: //调用系统相机返回
                if (resultCode == RESULT_OK) {
                    // A cancelled capture (any code other than RESULT_OK) skips cropping, and the
                    // photo file is left as it is.
                    cropPhoto();//用该照片去裁剪
                }
                break;
            case REQUEST_PICTURE_CUT: //调用系统裁剪返回
                // Uploads the cropped file at mAbsPicPath, which cropPhoto set before launching
                // the crop. Token checks, headers and the two-step upload follow the gallery
                // branch.
                if (resultCode == RESULT_OK) {
                    final String storeTokenType = (String) SPUtil.getParam(AccountInfoActivity.this, "store_token_type", "");
                    final String storeAccessToken = (String) SPUtil.getParam(AccountInfoActivity.this, "store_access_token", "");
                    if (!TextUtils.isEmpty(storeTokenType) && !TextUtils.isEmpty(storeAccessToken)) {
                        OkGo.<String>post("http://api.example:30006/api/v1/FileUpload/PostFormData/1")
                                .headers("Authorization", storeTokenType + " " + storeAccessToken)
                                .isSpliceUrl(true)
                                .isMultipart(true)
                                .params("", new File(mAbsPicPath))
                                .execute(new StringCallback() {
                                    @Override
                                    public void onStart(Request<String, ? extends Request> request) {
                                        super.onStart(request);
                                        showProgressDialog(AccountInfoActivity.this);
                                    }

                                    @Override
                                    public void onFinish() {
                                        super.onFinish();
                                        hideProgressDialog();
                                    }

                                    @Override
                                    public void onSuccess(final Response<String> response) {
                                        // Shows the cropped file locally once the file upload
                                        // succeeds.
                                        Glide.with(AccountInfoActivity.this).load(mAbsPicPath).into(mCivHeadImg);
                                        // 将图片的路径上传到服务器对应指定用户的头像
                                        try {
                                            JSONArray jsonArray = new JSONArray(response.body());
                                            JSONObject optJSONObject = jsonArray.optJSONObject(0);
                                            String optAvatarPath = optJSONObject.optString("Data");
                                            OkGo.<String>post("http://api.example:30006/api/Account/ModifyAvatar?avatar=" + optAvatarPath)
                                                    .headers("Authorization", storeTokenType + " " + storeAccessToken)
                                                    .isSpliceUrl(true)
                                                    .execute(new StringCallback() {
                                                        @Override
                                                        public void onStart(Request<String, ? extends Request> request) {
                                                            super.onStart(request);
                                                            showProgressDialog(AccountInfoActivity.this);
                                                        }

                                                        @Override
                                                        public void onFinish() {
                                                            super.onFinish();
                                                            hideProgressDialog();
                                                        }

                                                        @Override
                                                        public void onSuccess(Response<String> response1) {
                                                            ToastUtil.showToast(AccountInfoActivity.this, "图片上传成功");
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
            case REQUEST_PERMISSION: // 权限申请返回
                // A denial closes this whole screen, not only the photo flow.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                } else {
                    // When permission is granted, the explanation dialog's state is saved. The
                    // camera or album does not open by itself and needs another tap.
                    if (permissionExpDialog != null) {
                        permissionExpDialog.saveSelectState(true);
                    }
                    ToastUtil.showToast(this, "权限开启成功");
                }
                break;
            case CHANGE_PHONE_REQUEST_CODE:
                // Runs on every return from ChangeUserPhoneActivity, whatever its result code, and
                // stores the fresh response body under "userInfo".
                mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/Account/UserInfo/", new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        SPUtil.setParam(AccountInfoActivity.this, "userInfo", response.body());

                        // Only the phone and account labels are refreshed from the parsed bean;
                        // nickname, avatar and invitation code stay as they are.
                        UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(response.body(), UserInfoBean.class);
                        if (userInfoBean != null) {
                            mTvPhone.setText(userInfoBean.Phone != null ? userInfoBean.Phone : "");
                            mTvUserId.setText(userInfoBean.UserAccount != null ? userInfoBean.UserAccount : "");
                        }
                    }
                });
                break;
        }

    }

    /**
     * 照片裁剪
     */
    private void cropPhoto() {
        //整个截图其实是保存到手机上之后再从手机上获取图片，到后面再处理
        mCropPhotoCompleteFile = new FileStorage().createCropFile();
        // Kept in a field because onActivityResult uploads this same path when REQUEST_PICTURE_CUT
        // returns.
        mAbsPicPath = mCropPhotoCompleteFile.getAbsolutePath();
        Uri harfImageUri = Uri.fromFile(mCropPhotoCompleteFile);
        // Asks a system crop activity to crop the camera photo at imageUri and write the result to
        // the crop file.
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // The input is the URI from openCamera, so this method is only meaningful after a capture.
        intent.setDataAndType(imageUri, "image/*");
        //下面这个crop = true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        //裁剪框宽高比 1:1
        intent.putExtra("aspectX", 1);
        // An aspect of 1 by 1 keeps the crop square, and "scale" lets the selection be resized.
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale",true);
        // With "return-data" false the cropped image is not sent back in the Intent; it is written
        // to the output URI below.
        intent.putExtra("return-data", false);
        // The crop file's URI, so the result lands at mAbsPicPath.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, harfImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        // Returns under REQUEST_PICTURE_CUT, where the upload starts on RESULT_OK.
        startActivityForResult(intent, REQUEST_PICTURE_CUT);
    }
}
