/*
 * Runs a quick property valuation from a cascade of picks: city, property, ban and room, each
 * chosen in a separate screen, plus a typed floor area. Each pick is saved as JSON in SPUtil and
 * read back into the four selection beans after the picker returns. Setting any level clears every
 * level below it, so the stored defaults must be replayed from the top down. The next button first
 * fetches the property detail and then posts the valuation order. The reply opens the result
 * screen, a paid-order lookup, a payment screen or a manual-inquiry dialog, and the parent
 * fragment's free-use count is updated.
 */
package com.rallevel.pettybourgeois.fragment.main.assess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.tu.loadingdialog.LoadingDailog;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.MainActivity;
import com.rallevel.pettybourgeois.activity.assess.inquiry.InquiryActivity;
import com.rallevel.pettybourgeois.activity.assess.normal.AssessResultActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.BanActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.EvsCityActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.PropertyActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.RoomActivity;
import com.rallevel.pettybourgeois.activity.my.pay.PayActivity;
import com.rallevel.pettybourgeois.activity.my.pay.PersonPayActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.ActivityController;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.AssessPropertyBanRoomListBean;
import com.rallevel.pettybourgeois.bean.AssessPropertyDetailBean;
import com.rallevel.pettybourgeois.bean.AssessResultBean;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.fragment.main.MainAssessFragment;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.AnswerDialog;
import com.rallevel.pettybourgeois.view.CallPhoneDialog;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

/**
 * Several pick screens report back through onActivityResult with request codes 26 to 29, and
 * onClick uses the same codes to start them.
 */
public class DefaultAssessFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 默认快估页
     */
    private MainActivity mActivity;
    private RelativeLayout mRlTip;
    private ImageView mIvTip;
    private RelativeLayout mRlEvsCity;
    private TextView mTvEvsCity;
    private RelativeLayout mRlPropertyName;
    private TextView mTvPropertyName;
    private RelativeLayout mRlBanName;
    private TextView mTvBanName;
    private RelativeLayout mRlRoomName;
    private TextView mTvRoomName;
    private EditText mEtArea;
    private Button mBtnNext;
    /**
     * The four selection beans form a chain where each level depends on the one above it; the
     * setters below keep that chain by nulling every lower bean when an upper one changes.
     */
    private EvsCustomCityBean.EvsCityDataBean mEvsCityDataBean;
    private AssessPropertyBanRoomListBean mPropertyDataBean;
    private AssessPropertyBanRoomListBean mBanBean;
    private AssessPropertyBanRoomListBean mRoomBean;
    private EditText mEtAddress;
    /**
     * Loading dialog shown while the valuation order is posted in getAssessResult.
     */
    private LoadingDailog mDialog;
    private DoubleButtonDialog db;
    private AnswerDialog dialog;
    private LoadingDailog mLoadingDialog;
    private CallPhoneDialog mCallPhoneDialog;
    private AssessPropertyDetailBean mPropertyDetailBean;
    /**
     * This watcher is never attached to a view; onActivityResult calls it directly with a null
     * Editable, which works because it reads the area field instead of its argument.
     */
    private TextWatcher textWatcher;
    /**
     * Posts the delayed save of the area text on the main thread.
     */
    private Handler mHandler = new Handler();
    /**
     * Parent fragment that owns the free-use counter read and decremented after a free valuation.
     */
    private MainAssessFragment mainAssessFragment;
    // The stored city when the city screen opened; a hot city closes that screen without RESULT_OK.
    private String mCityBeforePick;

    /**
     * Holds the remaining free-use text; the parent writes to it through setFreeTime2.
     */
    public TextView mTvTimes;

    @Override
    public View initView() {
        // The listeners are attached only after initData, so the setText calls made while
        // restoring defaults neither trigger the area watcher nor schedule an area save.
        View view = View.inflate(mContext, R.layout.fragment_main_assess_default, null);
        mRlTip = (RelativeLayout) view.findViewById(R.id.rl_frag_main_assess_default_tip);
        mTvTimes = (TextView) view.findViewById(R.id.tv_frag_main_assess_default_times);
        mIvTip = (ImageView) view.findViewById(R.id.iv_frag_main_assess_default_tip);
        mRlEvsCity = (RelativeLayout) view.findViewById(R.id.rl_frag_main_assess_default_evs_city);
        mTvEvsCity = (TextView) view.findViewById(R.id.tv_frag_main_assess_default_evs_city);
        mRlPropertyName = (RelativeLayout) view.findViewById(R.id.rl_frag_main_assess_default_evs_property_name);
        mTvPropertyName = (TextView) view.findViewById(R.id.tv_frag_main_assess_default_evs_property_name);
        mRlBanName = (RelativeLayout) view.findViewById(R.id.rl_frag_main_assess_default_evs_ban_name);
        mTvBanName = (TextView) view.findViewById(R.id.tv_frag_main_assess_default_evs_ban_name);
        mRlRoomName = (RelativeLayout) view.findViewById(R.id.rl_frag_main_assess_default_evs_room_name);
        mTvRoomName = (TextView) view.findViewById(R.id.tv_frag_main_assess_default_evs_room_name);
        mEtArea = (EditText) view.findViewById(R.id.et_frag_main_assess_default_evs_area);
        mEtAddress = (EditText) view.findViewById(R.id.et_frag_main_assess_full_address);
        mCallPhoneDialog = new CallPhoneDialog(mContext, R.style.NoFrameDialogTheme);
        mBtnNext = (Button) view.findViewById(R.id.btn_frag_main_assess_default_next);
        initDialog();
        initData();
        initListener();
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        // The cast requires this fragment to be hosted inside MainAssessFragment; any other parent
        // throws ClassCastException.
        mainAssessFragment = (MainAssessFragment) getParentFragment();
        setInfo();
    }

    /**
     * The order matters: setting the city clears property, ban, room and area, and each later
     * setter clears what lies below it, including the area. Restoring in this top-down order and
     * loading the area last lets every stored value survive.
     */
    public void setInfo() {
        getCurCityInfo();
        getDefaultPropInfo();
        getDefaultBanInfo();
        getDefaultRoomInfo();
        getDefaultArea();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    private void initDialog() {
        // The dialog can be dismissed by the back key or by a touch outside it.
        mDialog = new LoadingDailog.Builder(mContext)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the flag stays set, every resume repeats the order query; the flag is cleared only
        // when the query succeeds with a city selected.
        if (Constant.isWeChatPay) {
            // 微信支付返回后获取订单详情
            if (!TextUtils.isEmpty(Constant.wc_kg_return_orderId)) {
                String id = Constant.wc_kg_return_orderId;
                actionActity(id);
            } else {
                // Falls back to the order id kept in SPUtil when the in-memory id is empty.
                String id = (String) SPUtil.getParam(mContext, "wechat_xzkj_orderId", "");
                if (!TextUtils.isEmpty(id)) {
                    actionActity(id);
                }
            }
        }
    }

    /**
     * Fetches the valuation for a finished order and opens the result screen with the current
     * property detail and the city code.
     */
    private void actionActity(String id) {
        mOkGoUtils.sendGetRequestUseHead("http://api.assess.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + id,
                new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // An HTTP 401 closes every activity through ActivityController and sends
                        // the user to login; the payment flags are left set in that case.
                        if (401 == response.code()) {
                            ToastUtil.showToast(mContext, "账号登陆信息已过期，请重新登陆");
                            ActivityController.finishAll();
                            LoginActivity.actionStart(mContext);
                        } else {
                            // Without a selected city the result screen cannot get its city code,
                            // so nothing opens and the flags stay set for the next resume.
                            if (null != mEvsCityDataBean) {
                                AssessResultBean assessResultBean = GsonUtil.parseBeanWithGson(response.body(), AssessResultBean.class);
                                AssessResultActivity.actionStart(mContext, assessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode);
                                // 清除支付标志位，避免返回时再次查询详情
                                Constant.isWeChatPay = false;
                                // All four payment markers, in memory and in SPUtil, are reset
                                // together so that no later resume finds a stale order id.
                                Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
                                Constant.wc_kg_return_orderId = "";
                                SPUtil.setParam(mContext, "wechat_xzkj_orderId", "");
                            }
                        }
                    }
                });
    }

    public void getDefaultArea() {
        // mLoadingDialog is only dismissed here and is never created in this class, so the check
        // is needed to avoid a null dereference.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        String default_area = (String) SPUtil.getParam(mContext, "default_area", "");
        if (!TextUtils.isEmpty(default_area)) {
            mEtArea.setText(default_area);
            // Moves the cursor to the end of the restored text so the user keeps typing after it.
            mEtArea.setSelection(mEtArea.length());
        }
    }

    public void getCurCityInfo() {
        // The stored city pick takes precedence; the stored current city is used only when no pick
        // is saved. If both are empty, mEvsCityDataBean keeps its previous value.
        String evs_cur_choose_city = (String) SPUtil.getParam(mContext, "evs_cur_choose_city", "");
        if (!TextUtils.isEmpty(evs_cur_choose_city)) {
            EvsCustomCityBean.EvsCityDataBean evsCityDataBean = GsonUtil.parseBeanWithGson(evs_cur_choose_city, EvsCustomCityBean.EvsCityDataBean.class);
            mEvsCityDataBean = evsCityDataBean;
            if (mEvsCityDataBean != null) {
                setEvsCityData(mEvsCityDataBean);
            }
        } else {
            // Because setEvsCityData clears every lower level, loading a city here always wipes
            // the property, ban, room and area that were shown before.
            String cur_cityInfo = (String) SPUtil.getParam(mContext, "cur_city", "");
            if (TextUtils.isEmpty(cur_cityInfo)) {
                return;
            }
            EvsCustomCityBean.EvsCityDataBean evsCityDataBean = GsonUtil.parseBeanWithGson(cur_cityInfo, EvsCustomCityBean.EvsCityDataBean.class);
            mEvsCityDataBean = evsCityDataBean;
            if (mEvsCityDataBean != null) {
                setEvsCityData(mEvsCityDataBean);
            }
        }
    }

    public void getDefaultPropInfo() {
        // An empty stored value leaves the current property untouched. A stored value that fails
        // to parse reaches setPropertyData as null, which blanks the name.
        String default_prop_data = (String) SPUtil.getParam(mContext, "default_prop_data", "");
        if (!TextUtils.isEmpty(default_prop_data)) {
            AssessPropertyBanRoomListBean propertyBanRoomListBean = GsonUtil.parseBeanWithGson(default_prop_data, AssessPropertyBanRoomListBean.class);
            setPropertyData(propertyBanRoomListBean);
        }
    }

    public void getDefaultBanInfo() {
        // Same pattern for the ban: nothing changes when the key is empty, and setBanData also
        // clears the room and the area.
        String default_ban_data = (String) SPUtil.getParam(mContext, "default_ban_data", "");
        if (!TextUtils.isEmpty(default_ban_data)) {
            AssessPropertyBanRoomListBean propertyBanRoomListBean = GsonUtil.parseBeanWithGson(default_ban_data, AssessPropertyBanRoomListBean.class);
            setBanData(propertyBanRoomListBean);
        }
    }

    public void getDefaultRoomInfo() {
        // setRoomData shows the room only when a property and a ban are also set, so this must run
        // after the two loaders above.
        String default_room_data = (String) SPUtil.getParam(mContext, "default_room_data", "");
        if (!TextUtils.isEmpty(default_room_data)) {
            AssessPropertyBanRoomListBean propertyBanRoomListBean = GsonUtil.parseBeanWithGson(default_room_data, AssessPropertyBanRoomListBean.class);
            setRoomData(propertyBanRoomListBean);
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // One onClick handler serves the button, the four pick rows, the tip icon and the free-use
        // text, and dispatches on the view id.
        mBtnNext.setOnClickListener(this);
        mRlEvsCity.setOnClickListener(this);
        mRlPropertyName.setOnClickListener(this);
        mRlBanName.setOnClickListener(this);
        mRlRoomName.setOnClickListener(this);
        mIvTip.setOnClickListener(this);
        mTvTimes.setOnClickListener(this);
        // Two filters run in order: the first limits decimals and normalises leading input, then
        // LengthFilter caps the field at 10 characters.
        mEtArea.setFilters(new InputFilter[]{new InputFilter() {
            private int decimalNumber = 4;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String inputString = source.toString();
                String editTextString = dest.toString();
                // An empty source means a deletion, and returning an empty string lets it proceed.
                if (TextUtils.isEmpty(inputString))
                    return "";
                // Typing "." or "0" into an empty field inserts "0." instead, so the field never
                // starts with a bare dot or a leading zero digit.
                if (inputString.equals(".") && (editTextString.length() == 0)) {
                    return "0.";
                }
                if (inputString.equals("0") && (editTextString.length() == 0)) {
                    return "0.";
                }
                //验证小数位精度是否正确
                if (editTextString.contains(".")) {
                    // Only insertions after the dot are limited. For "12.3456" the dot index is 2
                    // and the length is 7, so 7 - 2 = 5 reaches decimalNumber + 1 and any further
                    // decimal digit is rejected, which keeps at most 4 digits after the dot.
                    // Digits before the dot are still accepted.
                    int index = editTextString.indexOf(".");
                    if (dend > index && editTextString.length() - index >= decimalNumber + 1)
                        return "";
                }
                return null;
            }
        }, new InputFilter.LengthFilter(10)});
        // This watcher refreshes the button state on every edit and persists the area. The state
        // check reads the text views, not the beans, so onClick validates the beans again.
        mEtArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String city = mTvEvsCity.getText().toString().trim();
                String property = mTvPropertyName.getText().toString().trim();
                String ban = mTvBanName.getText().toString().trim();
                String room = mTvRoomName.getText().toString().trim();
                String area = s.toString().trim();

                // getDouble returns 0 for unparsable text, so only a valid number above 900000
                // shows this warning, and the edit is kept anyway.
                if (getDouble() > 900000) {
                    ToastUtil.showToast(getActivity(), "面积输入过大，请调整面积!");
                }

                // The button is enabled only when the city, property, ban and room labels and the
                // area are all non-empty after trimming.
                if (TextUtils.isEmpty(city) || TextUtils.isEmpty(property) ||
                        TextUtils.isEmpty(ban) || TextUtils.isEmpty(room) || TextUtils.isEmpty(area)) {
                    mBtnNext.setEnabled(false);
                } else {
                    mBtnNext.setEnabled(true);
                }
                // The runnable reads mEtArea when it runs, 200 ms later, not the text at the time
                // it was posted. Earlier posts are not cancelled, so quick edits each schedule a
                // save, and all of them write the latest text.
                Runnable workRunnable = new Runnable() {

                    @Override
                    public void run() {
                        String area = mEtArea.getText().toString().trim();
                        SPUtil.setParam(mContext, "default_area", area);
                    }
                };
                mHandler.postDelayed(workRunnable, 200);
            }
        });

        // Same enablement rule as the area watcher, but without the size warning or the save;
        // onActivityResult uses it to re-check the button after a pick.
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String city = mTvEvsCity.getText().toString().trim();
                String property = mTvPropertyName.getText().toString().trim();
                String ban = mTvBanName.getText().toString().trim();
                String room = mTvRoomName.getText().toString().trim();
                String area = mEtArea.getText().toString().trim();

                if (TextUtils.isEmpty(city) || TextUtils.isEmpty(property) ||
                        TextUtils.isEmpty(ban) || TextUtils.isEmpty(room) || TextUtils.isEmpty(area)) {
                    mBtnNext.setEnabled(false);
                } else {
                    mBtnNext.setEnabled(true);
                }
            }
        };
    }

    // 解析输入的面积，无法解析时返回0
    private double getDouble() {
        // Used only by the size warning; the next button does its own parsing.
        String string = mEtArea.getText().toString().trim();
        try {
            return Double.parseDouble(string);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View v) {
        // Request codes 26 to 29 for the city, property, ban and room pickers must match the cases
        // in onActivityResult.
        switch (v.getId()) {
            case R.id.tv_frag_main_assess_default_times:
                showAnswer();
                break;
            case R.id.iv_frag_main_assess_default_tip:
                mRlTip.setVisibility(View.GONE);
                break;
            case R.id.btn_frag_main_assess_default_next:
                // The beans are checked here as well as the labels, because a label can be
                // non-empty while its bean is null.
                if (mEvsCityDataBean == null) {
                    ToastUtil.showToast(mContext, "请先选择城市");
                    return;
                }
                if (mPropertyDataBean == null) {
                    ToastUtil.showToast(mContext, "请先选择小区");
                    return;
                }
                if (mBanBean == null) {
                    ToastUtil.showToast(mContext, "请先选择楼栋");
                    return;
                }
                if (mRoomBean == null) {
                    ToastUtil.showToast(mContext, "请先选择房号");
                    return;
                }

                if (TextUtils.isEmpty(mEtArea.getText())) {
                    ToastUtil.showToast(mContext, "请填写建筑面积");
                    return;
                }

                // The parsed value is discarded; the parse only rejects text that is not a number
                // before any request is sent.
                try {
                    Double aDouble = Double.valueOf(Double.parseDouble(mEtArea.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "请输入正确的建筑面积");
                    return;
                }

                // 先获取小区详情，再请求估价结果
                getProprtDetailBean(mPropertyDataBean);

                break;
            case R.id.rl_frag_main_assess_default_evs_city:
                // A non-empty stored userInfo is treated as logged in; without it the city picker
                // is not opened and the login screen starts.
                String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");

                if (!TextUtils.isEmpty(userInfo)) {
                    Intent intent = new Intent(mContext, EvsCityActivity.class);
                    // Saves the stored city before picking, so onActivityResult can tell a changed
                    // city from an unchanged one when the picker returns RESULT_CANCELED.
                    mCityBeforePick = (String) SPUtil.getParam(mContext, "evs_cur_choose_city", "");
                    startActivityForResult(intent, 26);
                } else {
                    LoginActivity.actionStart(mContext);
                }

                break;
            case R.id.rl_frag_main_assess_default_evs_property_name:
                if (mEvsCityDataBean != null) {
                    // The property picker needs the city id, so a city must be chosen first; type
                    // is always 2 for this screen.
                    Intent intent = new Intent(mContext, PropertyActivity.class);
                    intent.putExtra("city_id", mEvsCityDataBean.CityId);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 27);
                } else {
                    ToastUtil.showToast(mContext, "请先选择城市");
                }
                break;
            case R.id.rl_frag_main_assess_default_evs_ban_name:
                if (mPropertyDataBean != null) {
                    // The ban picker is keyed by the property's IdSub; the room picker below uses
                    // the ban's IdSub in the same way.
                    Intent intent = new Intent(mContext, BanActivity.class);
                    intent.putExtra("property_id", mPropertyDataBean.IdSub);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 28);
                } else {
                    ToastUtil.showToast(mContext, "请先选择小区");
                }
                break;
            case R.id.rl_frag_main_assess_default_evs_room_name:
                if (mBanBean != null) {
                    Intent intent = new Intent(mContext, RoomActivity.class);
                    intent.putExtra("ban_id", mBanBean.IdSub);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 29);
                } else {
                    ToastUtil.showToast(mContext, "请先选择楼栋");
                }
                break;
            default:
                break;
        }
    }

    private void showAnswer() {
        // The dialog is created once and reused, and its data is set again after each show.
        if (dialog == null) {
            dialog = new AnswerDialog(getActivity(), R.style.NoFrameDialogTheme);
            dialog.show();
            dialog.setData("43");
        } else {
            dialog.show();
            dialog.setData("43");
        }
    }


    private void getAssessResult() {
        // The shared mBodyMap is cleared first so that no keys from an earlier request reach this
        // one.
        mDialog.show();
        mBodyMap.clear();
        // All five beans must be present, including the detail fetched by getProprtDetailBean;
        // otherwise nothing is posted.
        if (mRoomBean != null && mEvsCityDataBean != null && mPropertyDataBean != null && mBanBean != null && mPropertyDetailBean != null) {
            mBodyMap.put("City", Integer.parseInt(mEvsCityDataBean.CityCode));
            // An empty DivisionId is sent as the integer 0 rather than as an empty string.
            Object o = TextUtils.isEmpty(mPropertyDetailBean.DivisionId) ? Integer.valueOf(0) : mPropertyDetailBean.DivisionId;
            mBodyMap.put("AreaId", o);
            mBodyMap.put("CId", mPropertyDataBean.Id);
            mBodyMap.put("CName", mPropertyDataBean.Name);
            mBodyMap.put("UId", mBanBean.Id);
            mBodyMap.put("UName", mBanBean.Name);
            mBodyMap.put("HId", mRoomBean.Id);
            mBodyMap.put("HName", mRoomBean.Name);
            mBodyMap.put("FullName", mEtAddress.getText().toString().trim());
            mBodyMap.put("BulidArea", mEtArea.getText().toString().trim());
            mBodyMap.put("Address", mRoomBean.Address);
            mOkGoUtils.sendPostRequest("http://api.assess.example:30006/api/v1/Order/order/House",
                    mBodyMap, new MyOkGoCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            AssessResultBean assessResultBean = GsonUtil.parseBeanWithGson(response.body(), AssessResultBean.class);
                            if (mDialog.isShowing()) {
                                mDialog.dismiss();
                            }
                            // The result branches four ways: a failure goes to the
                            // manual-valuation dialog, a free result opens directly, a paid order
                            // is fetched and then opened, and an unpaid one goes to payment.
                            if (assessResultBean.IsSuccess) {
                                if (assessResultBean.IsFree) {
                                    if (!TextUtils.isEmpty(assessResultBean.html)) {
                                        ToastUtil.showToast(mContext, assessResultBean.html);
                                    }
                                    // The AutoPriceMessage toast appears only when the parent's
                                    // counter is already 0 before this use.
                                    if (mainAssessFragment.freeTimes == 0) {
                                        ToastUtil.showToast(getActivity(), assessResultBean.AutoPriceMessage);
                                    }
                                    AssessResultActivity.actionStart(mContext, assessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode);
                                    // The parent's counter is decremented in place, and the new
                                    // value is passed back through setFreeTimes; for example 3
                                    // becomes 2. A count of 0 becomes -1, which setFreeTime2 shows
                                    // as 0.
                                    setFreeTimes(--mainAssessFragment.freeTimes);
                                } else {
                                    if (assessResultBean.IsPaied) { // 跳转到报告详情
                                        if (mainAssessFragment.freeTimes == 0) {
                                            ToastUtil.showToast(getActivity(), assessResultBean.AutoPriceMessage);
                                        }
                                        // For a paid order the full valuation is fetched again by
                                        // OrderId, and that reply, not the order reply, is shown.
                                        mOkGoUtils.sendGetRequestUseHead("http://api.assess.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + assessResultBean.OrderId,
                                                new MyOkGoCallback() {
                                                    @Override
                                                    public void onSuccess(Response<String> response) {
                                                        AssessResultBean bean = GsonUtil.parseBeanWithGson(response.body(), AssessResultBean.class);
                                                        AssessResultActivity.actionStart(mContext, bean, mPropertyDetailBean, mEvsCityDataBean.CityCode);
                                                    }
                                                });

                                    } else {  // 跳转到付款页面
                                        // RecordId identifies the unpaid record passed to the
                                        // payment screen.
                                        judgeType(mEvsCityDataBean, assessResultBean.RecordId);
                                    }
                                }
                            } else {
                                // An unsuccessful valuation offers manual valuation instead of
                                // showing the result.
                                showFailDialog(assessResultBean);
                            }
                        }
                    });
        }
    }

    private void showFailDialog(final AssessResultBean assessResultBean) {

        // Showing a dialog on a finishing or detached activity is skipped.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        // The dialog is reused, but the listener is replaced on every call so that it acts on the
        // latest failed result.
        if (db == null) {
            db = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
        }
        db.show();
        db.setTitle("温馨提示");
        db.setMsg(assessResultBean.ResultMessage + "\n建议使用人工估价");
        db.setSureMsg("是");
        db.setCancelMsg("否");
        db.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                db.dismiss();
            }

            @Override
            public void onSure() {
                // Before opening the inquiry screen, the visible property, ban and room names are
                // copied into the bean, so the user's labels travel with it.
                db.dismiss();
                // 跳转到人工估价页面
                assessResultBean.CName = mTvPropertyName.getText().toString().trim();
                assessResultBean.BName = mTvBanName.getText().toString().trim();
                assessResultBean.HName = mTvRoomName.getText().toString().trim();
                InquiryActivity.actionStart(mContext, assessResultBean, mEvsCityDataBean, mPropertyDetailBean);
            }
        });
        db.setCanceledOnTouchOutside(true);
    }

    private void judgeType(EvsCustomCityBean.EvsCityDataBean mEvsCityDataBean, String recordId) {
        // An empty or unparsable userInfo yields null and leads to the login screen.
        UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson((String) SPUtil.getParam(
                mContext, "userInfo", ""), UserInfoBean.class);
        if (userInfoBean != null) {
            // AccountType 2 goes to PayActivity, as a company when EnterpriseUserId is set and as
            // a sub-account otherwise. AccountType 0 goes to PersonPayActivity, and any other
            // account type opens nothing.
            if (userInfoBean.AccountType == 2) {
                if (!TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
                    PayActivity.actionActivity(mContext, mEvsCityDataBean, mPropertyDetailBean, recordId, 2, 2, PayActivity.ISCOMPANY);
                } else {
                    PayActivity.actionActivity(mContext, mEvsCityDataBean, mPropertyDetailBean, recordId, 2, 2, PayActivity.ISSUB);
                }
            } else if (userInfoBean.AccountType == 0) {
                PersonPayActivity.actionActivity(mContext, mEvsCityDataBean, mPropertyDetailBean, recordId, 2, 2);
            }
        } else {
            LoginActivity.actionStart(mContext);
        }
    }

    /**
     * The parameter shadows the field and is never stored here, so callers assign mEvsCityDataBean
     * themselves before calling.
     */
    public void setEvsCityData(EvsCustomCityBean.EvsCityDataBean mEvsCityDataBean) {
        if (mEvsCityDataBean != null) {
            mTvEvsCity.setText(mEvsCityDataBean.CityName);
            // A new city invalidates every lower level, so the property, ban and room beans are
            // nulled, their labels blanked and the area emptied.
            mPropertyDataBean = null;
            mTvPropertyName.setText("");
            mBanBean = null;
            mTvBanName.setText("");
            mRoomBean = null;
            mTvRoomName.setText("");
            mEtArea.setText("");
        } else {
            mTvEvsCity.setText("");
        }

    }

    public void setFreeTimes(int freetimes) {
        mainAssessFragment.setFreeTimes(freetimes);
    }

    /**
     * Negative counts are shown as 0; for example -1 after the last free use displays 0.
     */
    public void setFreeTime2(int freetimes) {
        freetimes = (freetimes > 0 ? freetimes : 0);
        // The text view may not exist yet when the parent calls this before initView.
        if (mTvTimes != null) {
            mTvTimes.setText("您今日还可免费快估" + freetimes + "次, 如有疑问点我查看哟!");
        }
    }

    /**
     * A non-null property resets the ban, the room and the area. A null one blanks only the
     * property label and leaves the lower beans as they are.
     */
    public void setPropertyData(AssessPropertyBanRoomListBean mPropertyDataBean) {
        this.mPropertyDataBean = mPropertyDataBean;
        if (mPropertyDataBean != null) {
            mTvPropertyName.setText(mPropertyDataBean.Name);
            mBanBean = null;
            mTvBanName.setText("");
            mRoomBean = null;
            mTvRoomName.setText("");
            mEtArea.setText("");
        } else {
            mTvPropertyName.setText("");
        }
    }

    /**
     * 先获取小区详情, 再请求估价结果
     */
    private void getProprtDetailBean(AssessPropertyBanRoomListBean mPropertyDataBean) {
        // The path is built from the property's Id and IdSub.
        mOkGoUtils.sendGetRequestUseHead(String.format("http://api.assess.example:30006/api/v1/BaseData/ConstructionInfo/%s/%s", Integer.valueOf(mPropertyDataBean.Id), mPropertyDataBean.IdSub),
                new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The detail must be stored before getAssessResult runs, because that
                        // method sends nothing while mPropertyDetailBean is null.
                        mPropertyDetailBean = GsonUtil.parseBeanWithGson(response.body(), AssessPropertyDetailBean.class);
                        getAssessResult();
                    }
                });
    }

    /**
     * A new ban clears the room and the area but leaves the property unchanged.
     */
    public void setBanData(AssessPropertyBanRoomListBean mBanBean) {
        this.mBanBean = mBanBean;
        if (mBanBean != null) {
            mTvBanName.setText(mBanBean.Name);
            mEtArea.setText("");
            mRoomBean = null;
            mTvRoomName.setText("");
        } else {
            mTvBanName.setText("");
        }
    }

    /**
     * The bean is stored even when its label is blanked because the property or ban is missing.
     */
    public void setRoomData(AssessPropertyBanRoomListBean mRoomBean) {
        this.mRoomBean = mRoomBean;
        if (mRoomBean == null || mPropertyDataBean == null || mBanBean == null) {
            mTvRoomName.setText("");
        } else {
            mTvRoomName.setText(mRoomBean.Name);
            mEtArea.setText("");
        }
    }

    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;

    /**
     * A null or blank number returns without starting any activity.
     */
    private void call(String action, String phone) {
        if (phone == null || phone.trim().length() <= 0) {
            //如果用户没有提供电话号码，则直接返回.
            return;
        }
        //开始拨号...
        Intent i = new Intent(action, Uri.parse("tel:" + phone.trim()));
        // The intent action comes from the caller; the number is trimmed before it goes into the
        // tel: URI.
        startActivity(i);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code first, so most cancelled pickers still reload their stored
        // value by falling through to the RESULT_OK branch.
        switch (resultCode) {
            case Activity.RESULT_CANCELED:
                // && binds tighter than ||, so this breaks for a cancelled property pick, or for a
                // cancelled city pick whose stored city equals mCityBeforePick. If the stored city
                // was "A" before picking and is "B" afterwards, the values differ and control
                // falls through to reload the city. Cancelled ban and room picks always fall
                // through.
                if (requestCode == 27 || requestCode == 26 && SPUtil.getParam(mContext, "evs_cur_choose_city", "").equals(mCityBeforePick)) {
                    break;
                }
            // Each request code reloads only the level its picker covers from SPUtil, and each
            // loader clears the levels below it.
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 26:
                        getCurCityInfo();
                        break;
                    case 27:
                        getDefaultPropInfo();
                        break;
                    case 28:
                        getDefaultBanInfo();
                        break;
                    case 29:
                        getDefaultRoomInfo();
                        break;
                    default:
                        break;
                }
                // Re-checks the next button after the reload, because setText calls on the labels
                // do not notify any watcher.
                textWatcher.afterTextChanged(null);
                break;
            default:
                break;
        }
    }
}
