/*
 * Lets the user request a quota amount for a sub-account, showing that account's available quota
 * first. The launching screen passes the ids through the intent. initData reads them and at once
 * fetches the balance. Typing turns the clear icon and the submit button on or off. Submit checks
 * that the entry parses as a non-zero int, then builds a yes/no confirmation dialog. Its yes
 * action posts the application and closes the screen when the server reports success. Both
 * requests send a 401 user to login after closing every activity.
 */
package com.rallevel.pettybourgeois.activity.my.company;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.QuotaApplicationSubBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.OkGoUtils;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.DoubleButtonNoTitleDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class QuotaApplicationSubActivity extends TitleActivity{

    private TextView mTvBalance;
    private EditText mEtNum;
    private ImageView mIvDel;
    private Button mBtnPost;
    private Context mContext=this;
    private DoubleButtonNoTitleDialog mDialog;
    /**
     * Receiving user id from the intent; it is sent only as the ReceiveUserID query parameter of
     * the application request.
     */
    private String receiveUserID;
    private String mUserId;

    public static void actionStart(Context context, String quota, String receiveUserID, String mUserId) {
        Intent intent = new Intent(context, QuotaApplicationSubActivity.class);
        intent.putExtra("quota",quota);
        intent.putExtra("receiveUserID",receiveUserID);
        intent.putExtra("mUserId",mUserId);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_sub_quota_apply, null);
        mTvBalance =(TextView) view.findViewById(R.id.tv_sub_quota_apply_balance);
        mEtNum =(EditText) view.findViewById(R.id.et_sub_quota_apply_num);
        mIvDel =(ImageView) view.findViewById(R.id.iv_sub_quota_apply_del);
        mBtnPost =(Button) view.findViewById(R.id.btn_sub_quota_apply_monthly);
        setCurActivity(this);
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("额度申请");
        getIntent().getStringExtra("quota");
        receiveUserID = getIntent().getStringExtra("receiveUserID");
        mUserId = getIntent().getStringExtra("mUserId");
        // This dialog is replaced by a new one on every submit click, so the one built here is
        // only a placeholder until then.
        mDialog = new DoubleButtonNoTitleDialog(this,R.style.NoFrameDialogTheme);
        // Uses the sub-account id from the intent, so the balance loads as soon as the data is set
        // up.
        getSubAccountQuota(mUserId);
    }
    @Override
    public void initView() {
        super.initView();
    }
    @Override
    public void initListener() {
        super.initListener();
        mIvDel.setOnClickListener(this);
        mBtnPost.setOnClickListener(this);

        mEtNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button stays disabled while the field is empty, so an empty entry never
                // reaches the integer parse in onClick.
                if (s.length()>0) {
                    mIvDel.setVisibility(View.VISIBLE);
                    mBtnPost.setEnabled(true);
                }else {
                    mIvDel.setVisibility(View.GONE);
                    mBtnPost.setEnabled(false);
                }
                // Keeps the cursor at the end of the text after each change. The length is taken
                // after trimming.
                mEtNum.setSelection(mEtNum.getText().toString().trim().length());
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_sub_quota_apply_del:
                // Clearing the text fires afterTextChanged, which hides this icon and disables the
                // button again.
                mEtNum.setText("");
                break;
            case R.id.btn_sub_quota_apply_monthly:
                String num = mEtNum.getText().toString().trim();
                try {
                    // Zero is refused here. Any value that Integer.valueOf rejects, such as one
                    // above 2147483647 or text that is not a whole number, falls into the catch
                    // and gets the too-large message.
                    if (Integer.valueOf(num)==0){
                        ToastUtil.showToast(mContext,"额度不可为0");
                        return;
                    }
                }catch (Exception e){
                    ToastUtil.showToast(mContext,"您输入的额度过大,暂时不支持这么大额度申请");
                    return;
                }
                // A new dialog with fresh messages and a fresh listener is built on each click, so
                // nothing from an earlier click carries over.
                mDialog = new DoubleButtonNoTitleDialog(this, R.style.NoFrameDialogTheme);
                mDialog.create();
                mDialog.setMsg("一个月只能进行三次额度申请，\n确认提交？");
                mDialog.setCancelMsg("否");
                mDialog.setSureMsg("是");
                mDialog.setOnDoubleButtonDialogListener(new DoubleButtonNoTitleDialog.DoubleButtonDialogListener() {
                    @Override
                    public void onCancel() {
                        mDialog.dismiss();
                    }

                    @Override
                    public void onSure() {
                        mDialog.dismiss();
                        // The amount is read again from the field at confirm time, and the request
                        // type is fixed at 3.
                        quotaApply(mUserId,receiveUserID,3,mEtNum.getText().toString().trim());
                    }
                });


                break;
        }
    }

    /**
     * 提交申请
     */
    public void quotaApply(String userId,String ReceiveUserID,int type,String Quota){
        OkGoUtils okGoUtils = new OkGoUtils(this);
        // The POST body map is empty. All values travel in the URL: user id and type in the path,
        // receiver and amount in the query string.
        HashMap params = new HashMap<>();
        String url = "http://app.example:30006/api/v1/User/QuotasApply/"+userId+"/"+type+"?ReceiveUserID="+ReceiveUserID+"&Quota="+Quota;
        okGoUtils.sendPostRequest(url, params, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // An expired login closes every activity through ActivityController, then opens
                // the login screen.
                if (401 == response.code()){
                    ToastUtil.showToast(QuotaApplicationSubActivity.this,"账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(QuotaApplicationSubActivity.this);
                } else {
                    try {
                        JSONObject object = new JSONObject(response.body());
                        // On success the screen closes. Otherwise the server's Msg is shown, and a
                        // body that is not JSON is only logged.
                        if (object.optBoolean("Success")){
                            finish();
                        } else {
                            String msg = object.optString("Msg");
                            ToastUtil.showToast(QuotaApplicationSubActivity.this,msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }

    /**
     * 获取子账号可用额度
     */
    public void getSubAccountQuota(String UserID){
        // The trailing 2 is a fixed path segment sent with every balance request.
        String url = "http://app.example:30006/api/v1/User/GetSubAccountHome/"+UserID+"/"+2;
        mOkGoUtils.sendGetRequestUseHead(url, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (401 == response.code()){
                    ToastUtil.showToast(QuotaApplicationSubActivity.this,"账号登陆信息已过期，请重新登陆");
                    ActivityController.finishAll();
                    LoginActivity.actionStart(QuotaApplicationSubActivity.this);
                } else {
                    // Only 200 or 302 with a non-empty body is parsed; every other outcome shows
                    // "0.00".
                    if (response.code() == 200 || response.code()==302) {
                        if (!TextUtils.isEmpty(response.body())) {
                            QuotaApplicationSubBean subBean = GsonUtil.parseBeanWithGson(response.body(), QuotaApplicationSubBean.class);
                            if (subBean != null) {
                                // A positive balance is formatted by PriceUtil.format2FloatNumber.
                                // Zero or a negative value shows as "0.00", the same text as a
                                // failed load.
                                if (subBean.Data.UserRelationInfoViewMode.AvailableQuota>0) {
                                    mTvBalance.setText(PriceUtil.format2FloatNumber(subBean.Data.UserRelationInfoViewMode.AvailableQuota));
                                }else {
                                    mTvBalance.setText("0.00");
                                }
                            } else {
                                mTvBalance.setText("0.00");
                            }
                        } else {
                            mTvBalance.setText("0.00");
                        }
                    } else {
                        mTvBalance.setText("0.00");
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
        });
    }



}
