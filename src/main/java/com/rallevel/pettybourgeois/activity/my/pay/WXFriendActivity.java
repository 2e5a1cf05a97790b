/*
 * Shows the amount and address of an order for a friend to pay, along with the signed-in user's
 * avatar, and lets the user share a payment link to the WEIXIN target through the Umeng share API.
 * actionWXFriendActivity packs the address, amount, link and a caller code into the Intent, and
 * initData reads them back. Back navigation, from either the title arrow or the hardware key, goes
 * through startActivitys, which checks the static Constant.isShareSueecee flag. When the flag is
 * clear, it just finishes; when set, it clears the flag and opens the main or order screen for
 * caller codes 1 or 2. onActivityResult forwards results to UMShareAPI so that the share flow can
 * complete.
 */
package com.rallevel.pettybourgeois.activity.my.pay;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.base.BaseActivity;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ShareUtils;
import com.rallevel.pettybourgeois.util.ToastUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class WXFriendActivity extends BaseActivity implements View.OnClickListener{

    /**启动时传入数据的key值*/
    public static final String WXF_MONEY_NUM = "money_num";
    public static final String WXF_ADDRESS = "address";
    public static final String WXF_URL = "share_url";

    /**
     * Caller codes passed as comefrom. startActivitys tests only COMEFROM_PAY and COMEFROM_ORDER.
     */
    public static final int COMEFROM_PAY = 1;
    public static final int COMEFROM_ORDER = 2;//订单
    public static final int OTHER = 3;

    /**展示支付地址的 TextView*/
    private TextView tv_address;
    /**展示支付金额的 TextView*/
    private TextView tv_pay_num;
    /**分享的url*/
    private String url;
    private CircleImageView iv_user_header;
    private TextView tv_title;
    private Button bt_share;
    /**
     * Both fields refer to this activity. mWXFriendActivity is the one passed to
     * ShareUtils.shareWeb.
     */
    public Context mContext = this;
    public WXFriendActivity mWXFriendActivity = this;
    private int comeFrom;

    /**
     *启动微信好友代付 activity
     * @param context
     * @param address
     * @param pay_num
     * @param url
     * @param comefrom
     */
    public static void actionWXFriendActivity(Context context, String address,String pay_num,String url,int comefrom){
        Intent intent = new Intent(context, WXFriendActivity.class);
        intent.putExtra(WXF_ADDRESS,address);
        intent.putExtra(WXF_MONEY_NUM,pay_num);
        intent.putExtra(WXF_URL,url);
        // The caller code is stored under the literal key "comefrom", so initData must read it
        // back with the same string.
        intent.putExtra("comefrom",comefrom);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wxfriend;
    }

    @Override
    public void initView() {
        super.initView();
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_user_header = (CircleImageView) findViewById(R.id.pay_my_head);
        bt_share = (Button) findViewById(R.id.wx_pay_bt1);
        tv_address = (TextView) findViewById(R.id.tv_wx_pay_address);
        tv_pay_num = (TextView) findViewById(R.id.wx_pay_num);
        ImageView iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
        setWhiteStatusBarDarkFontTrue();
        tv_title.setText("微信好友代付");
        iv_title_back.setOnClickListener(this);
        bt_share.setOnClickListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        String address = intent.getStringExtra(WXF_ADDRESS);
        String pay_num = intent.getStringExtra(WXF_MONEY_NUM);
        url = intent.getStringExtra(WXF_URL);
        // The default of -1 is used when the extra is absent, and it matches none of the caller
        // codes.
        comeFrom = intent.getIntExtra("comefrom",-1);

        tv_address.setText(address);
        tv_pay_num.setText(pay_num);
        String userInfoStr = (String) SPUtil.getParam(mContext, "userInfo", "");
        UserInfoBean bean = GsonUtil.parseBeanWithGson(userInfoStr, UserInfoBean.class);
        // The avatar is loaded only when both the parsed bean and its image source are non-null.
        // Otherwise the view keeps whatever the layout shows.
        if (bean != null) {
            if (bean.UserImgSrc != null) {
                // The same drawable serves as the placeholder while loading and as the fallback
                // when loading fails.
                RequestOptions options=new RequestOptions()
                        .fitCenter()
                        .placeholder(R.mipmap.icon_main_my_head_img)
                        .error(R.mipmap.icon_main_my_head_img);
                Glide.with(WXFriendActivity.this).load(bean.UserImgSrc)
                        .apply(options)
                        .into(iv_user_header);
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                startActivitys();
                break;
            case R.id.wx_pay_bt1:
                shareFriend();
                break;
        }
    }

    private void startActivitys() {
        // The flag is static shared state. It is cleared here so that it affects only this one
        // back navigation.
        if (Constant.isShareSueecee){
            Constant.isShareSueecee = false;
            if (comeFrom == COMEFROM_PAY){
                MainActivity.actionStart(mContext);
                finish();
            }else if (comeFrom == COMEFROM_ORDER){
                MyOrderActivity.actionStart(mContext);
                finish();
            }
        }else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed and routed through startActivitys, so both back paths behave
        // alike. Other keys fall through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            startActivitys();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 分享给好友
     */
    private void shareFriend() {
        // A null or empty url means no payment link was passed, so a toast is shown instead of
        // sharing.
        if (TextUtils.isEmpty(url)){
            ToastUtil.showToast(this, "该订单目前不支持微信代付");
        }else {
            // Shares the link as a web page to WEIXIN with a fixed title, a fixed description and
            // a fixed icon resource.
            ShareUtils.shareWeb(mWXFriendActivity, url, "亲,快打开链接帮我付款咯！", "亲,我在小资家有一笔交易，帮我付一下吧，拜托拜托！", null, R.mipmap.icon_wechat_payforanother, SHARE_MEDIA.WEIXIN);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share flow returns its result through this callback, so forwarding it to UMShareAPI
        // lets that flow finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
