/*
 * Help and customer-service screen: eleven question rows each open one shared answer dialog with a
 * fixed code, and a contact button leads toward a phone call. The TitleActivity hooks split the
 * setup: initView finds the views and builds the dialogs, and initListener relies on those fields
 * being filled before it registers this activity as the click handler. Calling takes three steps:
 * the double-button dialog shows the number, its confirm opens a permission explanation dialog,
 * and that dialog's confirm either places the call or requests CALL_PHONE, with
 * onRequestPermissionsResult placing the call once the permission is granted.
 */
package com.rallevel.pettybourgeois.activity.my;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.model.enums.PermissionTypeEnum;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.AnswerDialog;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.PermissionExpDialog;

public class HelpActivity extends TitleActivity {
    private TextView mTvQues1;
    private Button mBtnLine;
    private AnswerDialog dialog;
    private TextView mTvQues2;
    private TextView mTvQues3;
    private TextView mTvQues4;
    private TextView mTvQues5;
    private TextView mTvQues6;
    private TextView mTvQues7;
    private TextView mTvQues8;
    private TextView mTvQues9;
    private TextView mTvQues10;
    private TextView mTvQues11;

    /**
     * Number shown as the dialog title and dialed as a tel: URI in both call paths.
     */
    private String tel="0000-00000000";
    private DoubleButtonDialog mDialog;
    private PermissionExpDialog permissionDialog;

    /**
     * Starts this screen from any context without extras.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_help, null);
        setCurActivity(this);
        return view;
    }


    @Override
    public void initView() {
        super.initView();
        mTvQues1 = (TextView) findViewById(R.id.tv_question1);
        mTvQues2 = (TextView) findViewById(R.id.tv_question2);
        mTvQues3 = (TextView) findViewById(R.id.tv_question3);
        mTvQues4 = (TextView) findViewById(R.id.tv_question4);
        mTvQues5 = (TextView) findViewById(R.id.tv_question5);
        mTvQues6 = (TextView) findViewById(R.id.tv_question6);
        mTvQues7 = (TextView) findViewById(R.id.tv_question7);
        mTvQues8 = (TextView) findViewById(R.id.tv_question8);
        mTvQues9 = (TextView) findViewById(R.id.tv_question9);
        mTvQues10 = (TextView) findViewById(R.id.tv_question10);
        mTvQues11 = (TextView) findViewById(R.id.tv_question11);
        mBtnLine = (Button)findViewById( R.id.btn_act_help_contact_custom_service );
        // One answer dialog is reused for every question; only the code passed to setData changes.
        dialog = new AnswerDialog(this, R.style.NoFrameDialogTheme);
        mDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
    }


    @Override
    public void initListener() {
        super.initListener();
        mTvQues1.setOnClickListener(this);
        mTvQues2.setOnClickListener(this);
        mTvQues3.setOnClickListener(this);
        mTvQues4.setOnClickListener(this);
        mTvQues5.setOnClickListener(this);
        mTvQues6.setOnClickListener(this);
        mTvQues7.setOnClickListener(this);
        mTvQues8.setOnClickListener(this);
        mTvQues9.setOnClickListener(this);
        mTvQues10.setOnClickListener(this);
        mTvQues11.setOnClickListener( this );
        mBtnLine.setOnClickListener( this );
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("帮助与客服");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_act_help_contact_custom_service:
                // 拨打电话
                mDialog.create();
                final String phone = tel;
                mDialog.setTitle(phone);
                mDialog.setCancelMsg("取消");
                mDialog.setSureMsg("呼叫");
                // Cancel shows a toast and closes the dialog; confirm closes it and goes on to the
                // permission explanation instead of dialing directly.
                mDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        ToastUtil.showToast( HelpActivity.this, "已取消" ) ;
                        mDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        mDialog.dismiss();

                        showExpDialog();
                    }
                });
                break;
            case R.id.tv_question1:
                // show runs before setData, so the dialog is already on screen when its content is
                // filled; the cases below differ only in the code they pass.
                dialog.show();
                dialog.setData("11");
                break;
            case R.id.tv_question2:
                dialog.show();
                dialog.setData("12");
                break;
            case R.id.tv_question3:
                dialog.show();
                dialog.setData("13");
                break;
            case R.id.tv_question4:
                dialog.show();
                dialog.setData("14");
                break;
            case R.id.tv_question5:
                dialog.show();
                dialog.setData("21");
                break;
            case R.id.tv_question6:
                dialog.show();
                dialog.setData("66");
                break;
            case R.id.tv_question7:
                dialog.show();
                dialog.setData("67");
                break;
            case R.id.tv_question8:
                dialog.show();
                dialog.setData("68");
                break;
            case R.id.tv_question9:
                dialog.show();
                dialog.setData("69");
                break;
            case R.id.tv_question10:
                dialog.show();
                dialog.setData("41");
                break;
            case R.id.tv_question11:
                dialog.show();
                dialog.setData("42");
                break;
        }
    }

    private void showExpDialog() {
        // A new explanation dialog is built on every confirm; the field keeps the latest one so
        // onRequestPermissionsResult can update it.
        permissionDialog = new PermissionExpDialog(this);
        permissionDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSure() {

                // Without CALL_PHONE the method requests it and returns, and the call continues in
                // onRequestPermissionsResult; below Android M no runtime request exists, so it
                // just returns.
                if (ActivityCompat.checkSelfPermission( HelpActivity.this, Manifest.permission.CALL_PHONE ) != PackageManager.PERMISSION_GRANTED ) {
                    // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
                    if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                        // Request code 111 must match the case handled in
                        // onRequestPermissionsResult.
                        requestPermissions( new String[]{Manifest.permission.CALL_PHONE}, 111 );
                    }

                    return;
                }
                // ACTION_CALL dials at once without user confirmation, which is why CALL_PHONE has
                // to be held first.
                Intent intent = new Intent( Intent.ACTION_CALL, Uri.parse( "tel:" + tel ) );
                startActivity(intent);
            }
        });
        permissionDialog.show();
        permissionDialog.setPermissionType(PermissionTypeEnum.PHONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 111:
                // An empty grantResults array, as with an interrupted request, falls through to
                // the denial toast.
                if( grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED ) {
                    // 权限被用户同意

                    if( ActivityCompat.checkSelfPermission( this, Manifest.permission.CALL_PHONE ) != PackageManager.PERMISSION_GRANTED ) {
                        // 申请一个（或多个）权限，并提供用于回调返回的获取码（用户定义）
                        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                            requestPermissions( new String[]{Manifest.permission.CALL_PHONE}, 111 );
                        }

                        return;
                    }

                    // The null check covers a result arriving before any explanation dialog was
                    // built; the saved state is set only on the granted path.
                    if (permissionDialog != null) {
                        permissionDialog.saveSelectState(true);
                    }
                    // The action string equals Intent.ACTION_CALL, so this matches the call placed
                    // in showExpDialog.
                    Intent intent = new Intent( "android.intent.action.CALL", Uri.parse( "tel:" + tel ) );
                    startActivity(intent);
                } else {
                    // 权限被用户拒绝，提示用户
                    ToastUtil.showToast(this, "拨打电话请先打开权限");
                }
                break;
        }
        // super receives every result, including 111, after the local handling.
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
    }
}
