/*
 * Runs a quick property valuation form: the user picks a city, then a community, a building and a
 * room in separate picker screens, types a floor area, and submits. Each pick is read back from
 * SharedPreferences when its picker returns, and setting a higher level clears every level below
 * it. Submitting first fetches the community detail and then, in that callback, posts the
 * valuation request. The answer opens the result screen, a payment screen chosen by account type,
 * or a dialog offering manual inquiry. onResume picks up a finished WeChat payment and shows that
 * order's result.
 */
package com.rallevel.pettybourgeois.fragment.main.assess;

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
import com.rallevel.pettybourgeois.activity.assess.prop.BanActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.EvsCityActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.PropertyActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.RoomActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessResultActivity;
import com.rallevel.pettybourgeois.activity.my.pay.PayActivity;
import com.rallevel.pettybourgeois.activity.my.pay.PersonPayActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.BaseFragment;
import com.rallevel.pettybourgeois.bean.AssessPropertyBanRoomListBean;
import com.rallevel.pettybourgeois.bean.AssessPropertyDetailBean;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.QuickAssessResultBean;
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

public class QuickAssessFragment extends BaseFragment implements View.OnClickListener {
    public static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private MainActivity mActivity;
    private CallPhoneDialog mCallPhoneDialog;
    // The stored city when the city screen opened.
    private String mCityBeforePick;
    private RelativeLayout mRlTip;
    private RelativeLayout mRlEvsCity;
    public TextView mTvEvsCityName;
    private RelativeLayout mRlPropertyName;
    private TextView mTvPropertyName;
    private RelativeLayout mRlBanName;
    private TextView mTvBanName;
    private RelativeLayout mRlRoomName;
    private TextView mTvRoomName;
    private EditText mEtArea;
    private ImageView mIvTip;
    private Button mBtnQuickAssess;
    private DoubleButtonDialog db;
    private AnswerDialog dialog;
    private LoadingDailog mDialog;

    private EvsCustomCityBean.EvsCityDataBean mEvsCityDataBean;//  城市信息
    private AssessPropertyBanRoomListBean mPropertyDataBean;//   小区信息
    private AssessPropertyBanRoomListBean mBanBean;//   楼栋信息
    private AssessPropertyBanRoomListBean mRoomBean;//   房间信息
    private int idTemp;
    private LoadingDailog mLoadingDialog;
    /**
     * Main-thread handler used only to delay writing the typed area into preferences by 200 ms
     * after each edit.
     */
    private Handler mHandler = new Handler();
    /**
     * Parent fragment taken in initData; it owns the freeTimes counter that the valuation response
     * reads and decrements.
     */
    private MainAssessFragment mainAssessFragment;
    public TextView mTvTimes;
    /**
     * Null until the first submit; each submit replaces it with the detail response for the chosen
     * community, and getQuickAssessResult will not post without it.
     */
    private AssessPropertyDetailBean mPropertyDetailBean;

    @Override
    public View initView() {
        // Views are looked up before initData and initListener run, because both use these fields.
        View view = View.inflate(mContext, R.layout.fragment_main_assess_quick, null);
        mRlTip = (RelativeLayout) view.findViewById(R.id.rl_frag_main_assess_quick_tip);
        mTvTimes = (TextView) view.findViewById(R.id.tv_frag_main_assess_quick_free_times);
        mIvTip = (ImageView) view.findViewById(R.id.iv_frag_main_my_assess_quick_free_tip);
        mBtnQuickAssess = (Button) view.findViewById(R.id.btn_frag_main_assess_quick_evs);
        mRlEvsCity = (RelativeLayout) view.findViewById(R.id.rl_frag_main_assess_quick_evs_city);
        mTvEvsCityName = (TextView) view.findViewById(R.id.tv_frag_main_assess_quick_evs_city_name);
        mRlPropertyName = (RelativeLayout) view.findViewById(R.id.rl_frag_main_assess_quick_evs_property_name);
        mTvPropertyName = (TextView) view.findViewById(R.id.tv_frag_main_assess_quick_evs_property_name);
        mRlBanName = (RelativeLayout) view.findViewById(R.id.rl_frag_main_assess_quick_evs_ban_name);
        mTvBanName = (TextView) view.findViewById(R.id.tv_frag_main_assess_quick_evs_ban_name);
        mRlRoomName = (RelativeLayout) view.findViewById(R.id.rl_frag_main_assess_quick_evs_room_name);
        mTvRoomName = (TextView) view.findViewById(R.id.tv_frag_main_assess_quick_evs_room_name);
        mEtArea = (EditText) view.findViewById(R.id.et_frag_main_assess_quick_evs_area);
        mLoadingDialog = new LoadingDailog(mContext);

        // initData runs before initListener, so the area restored by setInfo is written before the
        // TextWatcher exists; that restore neither saves the area again nor changes the button's
        // enabled state.
        initData();
        initListener();
        return view;
    }

    /**
     * Cancellable loading dialog shown by the submit button and dismissed when the valuation
     * response arrives.
     */
    private void initDialog() {
        mDialog = new LoadingDailog.Builder(mContext)
                .setMessage("加载中...")
                .setCancelable(true)
                .setCancelOutside(true)
                .create();
    }

    @Override
    public void initData() {
        super.initData();
        initDialog();
        // The cast requires this fragment to be a child of MainAssessFragment; any other parent
        // throws ClassCastException here.
        mainAssessFragment = (MainAssessFragment) getParentFragment();
        setInfo();
    }

    /**
     * Order matters: the city step clears community, building, room and area, and each later step
     * clears only the levels below it. Restoring from city down to area therefore rebuilds the
     * full saved chain; a different order would wipe restored picks.
     */
    public void setInfo() {
        getCurCityInfo();
        getQuickPropInfo();
        getQuickBanInfo();
        getQuickRoomInfo();
        getQuickArea();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only when a WeChat payment was flagged and its type string is the person-pay one;
        // both are reset before the fetch so the result screen opens once per payment.
        if (Constant.isWeChatPay && Constant.WhchatPayType.WECHAT_PAY_TYPE == "wechat_person_pay_kg_pay_now") {
            Constant.isWeChatPay = false;
            Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
            actionActivity();
        }
    }

    /**
     * @Description:   微信支付回调
     */
    private void actionActivity() {
        // Prefers the order id held in Constant.wc_kg_return_orderId; only when that is empty does
        // it use the id saved under "wechat_xzkj_orderId". Only the saved id is cleared here,
        // after a successful response.
        if (!TextUtils.isEmpty(Constant.wc_kg_return_orderId)) {
            mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/Order/GetQueryPriceInfo" + "?orderId=" + Constant.wc_kg_return_orderId, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    QuickAssessResultBean quickAssessResultBean = GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                    // Needs mEvsCityDataBean already loaded, because its code and name are passed
                    // on with the stored order's result.
                    QuickAssessResultActivity.actionStart(mContext, quickAssessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode, mEvsCityDataBean.CityName);
                }
            });
        } else {
            String order_id = (String) SPUtil.getParam(mContext, "wechat_xzkj_orderId", "");
            if (!TextUtils.isEmpty(order_id)) {
                mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/Order/GetQueryPriceInfo" + "?orderId=" + order_id, new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        QuickAssessResultBean quickAssessResultBean = GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                        SPUtil.setParam(mContext, "wechat_xzkj_orderId", "");
                        QuickAssessResultActivity.actionStart(mContext, quickAssessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode, mEvsCityDataBean.CityName);
                    }
                });
            }
        }
    }

    /**
     * 获取面积数据
     */
    public void getQuickArea() {
        // Empty or missing "quick_area" leaves the field as it is, so the value cleared by
        // getCurCityInfo stays empty.
        String quick_area = (String) SPUtil.getParam(mContext, "quick_area", "");
        if (mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
        if (!TextUtils.isEmpty(quick_area)) {
            mEtArea.setText(quick_area);
            // Moves the cursor to the end of the restored text so further typing appends.
            mEtArea.setSelection(mEtArea.length());
        }
    }

    /**
     * 获取当前城市信息
     */
    public void getCurCityInfo() {
        // A city chosen in the picker, stored under "evs_cur_choose_city", wins over "cur_city".
        // If neither key is set, nothing changes. A successful parse goes through setEvsCityData,
        // which also clears the lower picks and the area.
        String cityBeanStr = (String) SPUtil.getParam(mContext, "evs_cur_choose_city", "");
        if (!TextUtils.isEmpty(cityBeanStr)) {
            mEvsCityDataBean = GsonUtil.parseBeanWithGson(cityBeanStr, EvsCustomCityBean.EvsCityDataBean.class);
            if (mEvsCityDataBean != null) {
                setEvsCityData(mEvsCityDataBean);
            }
        } else {
            String curCityStr = (String) SPUtil.getParam(mContext, "cur_city", "");
            if (TextUtils.isEmpty(curCityStr)) return;
            mEvsCityDataBean = GsonUtil.parseBeanWithGson(curCityStr, EvsCustomCityBean.EvsCityDataBean.class);
            if (mEvsCityDataBean != null) {
                setEvsCityData(mEvsCityDataBean);
            }
        }
    }

    /**
     * 获取当前小区信息
     */
    public void getQuickPropInfo() {
        String property = (String) SPUtil.getParam(mContext, "quick_prop_data", "");
        // The parsed bean may be null; setPropertyData then stores null and blanks the name. A
        // non-null bean clears building and room.
        if (!TextUtils.isEmpty(property))
            setPropertyData(GsonUtil.parseBeanWithGson(property, AssessPropertyBanRoomListBean.class));
    }

    /**
     * 获取当前楼栋信息
     */
    public void getQuickBanInfo() {
        // As with the community, a parsed building clears the room, so this must run before
        // getQuickRoomInfo.
        String ban = (String) SPUtil.getParam(mContext, "quick_ban_data", "");
        if (!TextUtils.isEmpty(ban))
            setBanData(GsonUtil.parseBeanWithGson(ban, AssessPropertyBanRoomListBean.class));
    }

    /**
     * 获取当前房间信息
     */
    public void getQuickRoomInfo() {
        // Last level of the chain; setting a room clears nothing else.
        String room = (String) SPUtil.getParam(mContext, "quick_room_data", "");
        if (!TextUtils.isEmpty(room))
            setRoomData(GsonUtil.parseBeanWithGson(room, AssessPropertyBanRoomListBean.class));
    }

    @Override
    public void initListener() {
        super.initListener();
        mBtnQuickAssess.setOnClickListener(this);
        mRlEvsCity.setOnClickListener(this);
        mRlPropertyName.setOnClickListener(this);
        mRlBanName.setOnClickListener(this);
        mRlRoomName.setOnClickListener(this);
        mIvTip.setOnClickListener(this);
        mTvTimes.setOnClickListener(this);
        // Android calls this filter with the inserted text s and the current text dest. Returning
        // "" rejects the insertion, returning "0." replaces it, and returning null accepts it as
        // typed.
        mEtArea.setFilters(new InputFilter[]{new InputFilter() {
            int decimalNumber = 4;    //小数位保留几位有效数字

            @Override
            public CharSequence filter(CharSequence s, int start, int end, Spanned dest, int dstart, int dend) {
                String c = s.toString();
                String cc = dest.toString();

                // An empty source is a deletion; returning "" keeps it a deletion.
                if (TextUtils.isEmpty(c)) {
                    return "";
                }
                // A first character of "." or "0" becomes "0.", so typing 0 then 5 gives "0.5" and
                // a leading zero can never stand alone.
                if (c.equals(".") && cc.length() == 0) {
                    return "0.";
                }
                if (c.equals("0") && cc.length() == 0) {
                    return "0.";
                }
                /**
                 * 判断如果有小数点，且小数位是否超出几位有效数字
                 */
                if (cc.contains(".")) {
                    // With a dot at index, only edits ending after the dot are checked. For
                    // "12.3456", index is 2 and 7 - 2 = 5, which is at least 5, so a fifth decimal
                    // is refused. "12.345" gives 4, so one more digit is allowed. Digits typed
                    // before the dot pass.
                    int index = cc.indexOf(".");
                    if (dend > index && (cc.length() - index >= (decimalNumber + 1))) {
                        return "";
                    }
                }
                return null;
            }
        }, new InputFilter.LengthFilter(10)});

        mEtArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The button state follows the displayed names, not the beans, together with a
                // non-empty trimmed area.
                String cityName = mTvEvsCityName.getText().toString().trim();
                String propertyName = mTvPropertyName.getText().toString().trim();
                String banName = mTvBanName.getText().toString().trim();
                String roomName = mTvRoomName.getText().toString().trim();
                String area = s.toString().trim();
                // An area above 900000 only shows a toast; it does not disable the button or block
                // submitting.
                if (getDouble() > 900000.0) {
                    ToastUtil.showToast(getActivity(), "面积输入过大，请调整面积!");
                }
                if (TextUtils.isEmpty(cityName) || TextUtils.isEmpty(propertyName) || TextUtils.isEmpty(banName) || TextUtils.isEmpty(roomName) || TextUtils.isEmpty(area)) {
                    mBtnQuickAssess.setEnabled(false);
                } else {
                    mBtnQuickAssess.setEnabled(true);
                }

                // Runnables are never cancelled. Every edit schedules its own save 200 ms later,
                // each save reads the field at run time, and the last one to run wins.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        String area = mEtArea.getText().toString().trim();
                        SPUtil.setParam(mContext, "quick_area", area);
                    }
                };
                mHandler.postDelayed(runnable, 200);
            }
        });
    }

    /**
     * Returns 0 when the text is empty or does not parse. "0." parses to 0.0.
     */
    private double getDouble() {
        String area = mEtArea.getText().toString().trim();
        double r = 0d;
        try {
            r = Double.parseDouble(area);
        } catch (NumberFormatException e) {

        }
        return r;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is assigned when the fragment attaches, so it is set before initView inflates
        // the layout.
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // Each picker opens only when the level above it is set: a community needs a city, a
        // building needs a community, a room needs a building. Request codes 22 to 25 stand for
        // city, community, building and room, and onActivityResult reads them back.
        switch (v.getId()) {
            case R.id.rl_frag_main_assess_quick_evs_ban_name:
                if (mPropertyDataBean != null) {
                    Intent ban = new Intent(mContext, BanActivity.class);
                    ban.putExtra("property_id", mPropertyDataBean.IdSub);
                    ban.putExtra("type", 1);
                    startActivityForResult(ban, 24);
                } else {
                    ToastUtil.showToast(mContext, "请先选择小区");
                }
                break;
            case R.id.rl_frag_main_assess_quick_evs_city:
                Intent city = new Intent(mContext, EvsCityActivity.class);
                // Snapshot taken before the city screen opens, so onActivityResult can tell
                // whether the stored city changed even when the screen closes without RESULT_OK.
                mCityBeforePick = (String) SPUtil.getParam(mContext, "evs_cur_choose_city", "");
                startActivityForResult(city, 22);
                break;
            case R.id.rl_frag_main_assess_quick_evs_property_name:
                if (mEvsCityDataBean != null) {
                    Intent property = new Intent(mContext, PropertyActivity.class);
                    property.putExtra("city_id", mEvsCityDataBean.CityId);
                    property.putExtra("type", 1);
                    startActivityForResult(property, 23);
                } else {
                    ToastUtil.showToast(mContext, "请先选择城市");
                }
                break;
            case R.id.rl_frag_main_assess_quick_evs_room_name:
                if (mBanBean != null) {
                    Intent room = new Intent(mContext, RoomActivity.class);
                    room.putExtra("ban_id", mBanBean.IdSub);
                    room.putExtra("type", 1);
                    startActivityForResult(room, 25);
                } else {
                    ToastUtil.showToast(mContext, "请先选择楼栋");
                }
                break;
            case R.id.btn_frag_main_assess_quick_evs:
                // Checks run from city down to area; the first missing item shows a toast and
                // stops the submit.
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
                // The parsed value only checks the format; the request later sends the trimmed
                // text itself as BuildArea.
                try {
                    Double area = Double.valueOf(Double.parseDouble(mEtArea.getText().toString().trim()));
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(getActivity(), "请输入正确的建筑面积");
                    return;
                }
                // The valuation is posted from the callback of the detail request, so each submit
                // uses freshly loaded community detail.
                mDialog.show();
                getProprtDetailBean(mPropertyDataBean);
                break;

            case R.id.iv_frag_main_my_assess_quick_free_tip:
                mRlTip.setVisibility(View.GONE);
                break;

            case R.id.tv_frag_main_assess_quick_free_times:
                showAnswer();
                break;

            default:
                break;
        }
    }

    /**
     * One AnswerDialog is reused; both branches show it and then pass the same data.
     */
    private void showAnswer() {
        if (dialog == null) {
            dialog = new AnswerDialog(getActivity(), R.style.NoFrameDialogTheme);
            dialog.show();
            dialog.setData("43");
        }else {
            dialog.show();
            dialog.setData("43");
        }
    }

    /**
     * 获取快评结果
     */
    private void getQuickAssessResult() {
        mBodyMap.clear();
        // Exits early when any pick or the community detail is missing; the body map has already
        // been cleared by then.
        if (mRoomBean == null || mEvsCityDataBean == null || mPropertyDataBean == null || mBanBean == null || mPropertyDetailBean == null)
            return;
        // CityCode must be a decimal integer string; anything else throws NumberFormatException
        // here.
        mBodyMap.put("City", Integer.parseInt(mEvsCityDataBean.CityCode));
        mBodyMap.put("AreaId", mPropertyDetailBean.DivisionId);
        mBodyMap.put("CId", mPropertyDataBean.Id);
        mBodyMap.put("BId", mBanBean.Id);
        mBodyMap.put("HId", mRoomBean.Id);
        mBodyMap.put("BuildArea", mEtArea.getText().toString().trim());
        mBodyMap.put("Address", mPropertyDetailBean.Address);
        mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/GetQueryPrice", mBodyMap, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                final QuickAssessResultBean quickAssessResultBean = GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);

                mDialog.dismiss();
                // Four outcomes. A failed lookup opens the inquiry dialog. A free one opens the
                // result and uses up one free valuation. An already paid one fetches that order's
                // stored result. Anything else goes to payment.
                if (quickAssessResultBean.IsSuccess) {
                    if (quickAssessResultBean.IsFree) {
                        if (!TextUtils.isEmpty(quickAssessResultBean.html))
                            ToastUtil.showToast(mContext, quickAssessResultBean.html);
                        // The parent's counter is checked before the decrement below, so the
                        // message shows only when no free valuations were left going in.
                        if (mainAssessFragment.freeTimes == 0) {
                            ToastUtil.showToast(getActivity(), quickAssessResultBean.AutoPriceMessage);
                        }
                        QuickAssessResultActivity.actionStart(mContext, quickAssessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode, mEvsCityDataBean.CityName);
                        MainAssessFragment fragment = (MainAssessFragment) getParentFragment();
                        // The prefix decrement changes the parent's field first, so the parent
                        // receives the new count. For example, 3 becomes 2.
                        setFreeTimes(--fragment.freeTimes);
                    } else {
                        if (quickAssessResultBean.IsPaied) {
                            if (mainAssessFragment.freeTimes == 0) {
                                ToastUtil.showToast(getActivity(), quickAssessResultBean.AutoPriceMessage);
                            }
                            mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/Order/GetQueryPriceInfo" + "?orderId=" + quickAssessResultBean.OrderId, new MyOkGoCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    QuickAssessResultBean quickAssessResultBean = GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                                    QuickAssessResultActivity.actionStart(mContext, quickAssessResultBean, mPropertyDetailBean, mEvsCityDataBean.CityCode, mEvsCityDataBean.CityName);
                                }
                            });

                        } else {
                            // The description is FullName followed by the area and "㎡" when
                            // FullName is present; otherwise it is the community, building and
                            // room names joined with no separator, then the area and "㎡".
                            judgeType(mEvsCityDataBean, mPropertyDetailBean, quickAssessResultBean.RecordId, TextUtils.isEmpty(quickAssessResultBean.FullName) ? quickAssessResultBean.CName + quickAssessResultBean.BName + quickAssessResultBean.HName + quickAssessResultBean.getBuildArea() + "㎡" : quickAssessResultBean.FullName + quickAssessResultBean.getBuildArea() + "㎡", quickAssessResultBean);
                        }
                    }
                } else {
                    showFailDialog(quickAssessResultBean);
                }
            }
        });
    }

    /**
     * 设置免费快评次数
     */
    public void setFreeTimes(int times) {
        // Delegates to the parent fragment, which holds the count.
        mainAssessFragment.setFreeTimes(times);
    }

    /**
     * Negative counts show as 0, so -1 displays 0. The null check covers calls made before
     * initView has run.
     */
    public void setFreeTime2(int times) {
        if (times <= 0)
            times = 0;
        if (mTvTimes != null)
            mTvTimes.setText("您今日还可免费快估" + times + "次, 如有疑问点我查看哟!");
    }

    /**
     * 提示获取报价失败dialog
     */
    private void showFailDialog(final QuickAssessResultBean quickAssessResultBean) {
        // A single dialog is reused, but its listener is replaced on each call so that onSure acts
        // on the latest result bean.
        if (db == null)
            db = new DoubleButtonDialog(mContext, R.style.NoFrameDialogTheme);
        db.show();
        db.setTitle("温馨提示");
        db.setMsg(quickAssessResultBean.ResultMessage + "\n" + "建议使用人工估价");
        db.setSureMsg("是");
        db.setCancelMsg("否");
        db.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                db.dismiss();
            }

            @Override
            public void onSure() {
                db.dismiss();
                // The displayed names overwrite the names in the bean before it is handed to the
                // inquiry screen.
                quickAssessResultBean.CName = mTvPropertyName.getText().toString().trim();
                quickAssessResultBean.BName = mTvBanName.getText().toString().trim();
                quickAssessResultBean.HName = mTvRoomName.getText().toString().trim();
                InquiryActivity.actionStart(mContext, quickAssessResultBean, mEvsCityDataBean, mPropertyDetailBean);
            }
        });
        db.setCanceledOnTouchOutside(true);
    }

    /**
     * 设置当前选择城市信息
     */
    private void setEvsCityData(EvsCustomCityBean.EvsCityDataBean evsCityDataBean) {
        // Clearing the area with setText fires the TextWatcher once it is attached, which disables
        // the button and saves an empty area 200 ms later. During the first setInfo the watcher is
        // not attached yet.
        if (mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
        if (evsCityDataBean != null) {
            mTvEvsCityName.setText(evsCityDataBean.CityName);
            mPropertyDataBean = null;
            mTvPropertyName.setText("");
            mBanBean = null;
            mTvBanName.setText("");
            mRoomBean = null;
            mTvRoomName.setText("");
            mEtArea.setText("");
        } else mTvEvsCityName.setText("");
    }

    /**
     * 设置当前选择小区信息
     */
    private void setPropertyData(AssessPropertyBanRoomListBean propertyData) {
        this.mPropertyDataBean = propertyData;
        if (propertyData != null) {
            mTvPropertyName.setText(propertyData.Name);
            mBanBean = null;
            mTvBanName.setText("");
            mRoomBean = null;
            mTvRoomName.setText("");
            // idTemp keeps the Id of the last community set. When detail is already loaded for
            // that same Id, it is left unchanged.
            if (mPropertyDetailBean != null && idTemp == propertyData.Id) return;
            idTemp = propertyData.Id;
        } else mTvPropertyName.setText("");
    }

    /*
     *  获取小区详情
     *   */
    private void getProprtDetailBean(AssessPropertyBanRoomListBean bean) {
        // The path is built from the community's Id and IdSub. The response replaces any earlier
        // detail before the valuation is posted.
        mOkGoUtils.sendGetRequestUseHead(String.format("http://api.example:30006/api/v1/BaseData/ConstructionInfo/%s/%s", bean.Id, bean.IdSub), new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                mPropertyDetailBean = GsonUtil.parseBeanWithGson(response.body(), AssessPropertyDetailBean.class);
                getQuickAssessResult();
            }
        });
    }

    /**
     * 设置当前选择楼栋信息
     */
    public void setBanData(AssessPropertyBanRoomListBean banData) {
        // A new building, or a null one, always clears the room, because rooms belong to a
        // building.
        this.mBanBean = banData;
        if (banData != null) {
            mTvBanName.setText(banData.Name);
            mRoomBean = null;
            mTvRoomName.setText("");
        } else mTvBanName.setText("");
    }

    /**
     * 设置当前选择房号信息
     */
    public void setRoomData(AssessPropertyBanRoomListBean roomData) {
        this.mRoomBean = roomData;
        if (roomData != null) {
            mTvRoomName.setText(roomData.Name);
        } else mTvRoomName.setText("");
    }

    /**
     * 判断用户类型
     */
    private void judgeType(EvsCustomCityBean.EvsCityDataBean data, AssessPropertyDetailBean entityBean, String recordId, String quickAssessStr, QuickAssessResultBean bean) {
        // The logged-in user is read from "userInfo". If it is missing or does not parse to a
        // bean, the login screen opens instead of a payment screen.
        String userInfo = (String) SPUtil.getParam(mContext, "userInfo", "");
        UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfo, UserInfoBean.class);
        if (userInfoBean != null) {
            // AccountType 2 with an EnterpriseUserId uses the company payment type; 2 without one
            // uses the sub-account type; 0 uses personal payment. Any other type opens nothing.
            if (userInfoBean.AccountType == 2 && !TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
                PayActivity.actionActivity(mContext, data, entityBean, recordId, 1, 1, PayActivity.ISCOMPANY);
            } else if (userInfoBean.AccountType == 2 && TextUtils.isEmpty(userInfoBean.EnterpriseUserId)) {
                PayActivity.actionActivity(mContext, data, entityBean, recordId, 1, 1, PayActivity.ISSUB);
            } else if (userInfoBean.AccountType == 0) { //个人用户
                PersonPayActivity.actionActivity(mContext, data, entityBean, recordId, 1, 1);
            }
        } else {
            LoginActivity.actionStart(mContext);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the city or community screen keeps the picks already made; a hot city
        // closes the city screen without RESULT_OK, so a changed stored city still reloads.
        if (resultCode == -1 || resultCode == 0 && requestCode != 23
                && !(requestCode == 22 && SPUtil.getParam(mContext, "evs_cur_choose_city", "").equals(mCityBeforePick))) {
            switch (requestCode) {
                case 22:

                    getCurCityInfo();
                    break;
                case 23:

                    getQuickPropInfo();
                    break;
                case 24:

                    getQuickBanInfo();
                    break;
                case 25:

                    getQuickRoomInfo();
                    break;
            }
        }
    }

    /**
     * Null or blank numbers are ignored; otherwise the trimmed number becomes a tel: URI for the
     * given intent action.
     */
    private void call(String action, String number) {
        if (number != null && number.trim().length() > 0) {
            Intent intent = new Intent(action, Uri.parse("tel:" + number.trim()));
            startActivity(intent);
        }
    }
}
