/*
 * Collects a property's city, community, building, room and area for an automatic valuation, then
 * posts them and routes the user by the server's reply. Each selection lives as a bean in the tag
 * of its TextView; checkSubmitAble and submit read those tags to decide whether a valuation can be
 * requested. After each picker screen started for a result returns, the matching shared-preference
 * entry is read back into those tags. When a community is loaded, a detail request decides module
 * mode, which swaps the building and room pickers for typed fields and adds floor and feature
 * inputs. The remaining free-query count is fetched, cached in preferences and shown as a tip.
 */
package com.rallevel.pettybourgeois.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.assess.prop.BanActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.EvsCityActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.PropertyActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.RoomActivity;
import com.rallevel.pettybourgeois.activity.assess.quick.QuickAssessResultActivity;
import com.rallevel.pettybourgeois.activity.my.AssessPackageActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.base.BaseChangeActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyBanRoomListBean;
import com.rallevel.pettybourgeois.bean.AssessPropertyDetailBean;
import com.rallevel.pettybourgeois.bean.BaseMsg;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.QueryInfoBean;
import com.rallevel.pettybourgeois.bean.QuickAssessResultBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.view.AnswerDialog;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

public class AutoAssessActivity extends BaseChangeActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_property_name)
    TextView tvPropertyName;
    @BindView(R.id.et_ban_name)
    EditText etBanName;
    @BindView(R.id.tv_ban_name)
    TextView tvBanName;
    @BindView(R.id.rl_frag_main_assess_quick_evs_ban_name)
    RelativeLayout rlFragMainAssessQuickEvsBanName;
    @BindView(R.id.et_room_name)
    EditText etRoomName;
    @BindView(R.id.tv_room_name)
    TextView tvRoomName;
    @BindView(R.id.rl_frag_main_assess_quick_evs_room_name)
    RelativeLayout rlFragMainAssessQuickEvsRoomName;
    @BindView(R.id.et_area)
    EditText etArea;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.et_floor)
    EditText etFloor;
    @BindView(R.id.rl_floor)
    RelativeLayout rlFloor;
    @BindView(R.id.et_total_floor)
    EditText etTotalFloor;
    @BindView(R.id.rl_total_floor)
    RelativeLayout rlTotalFloor;
    @BindView(R.id.tv_property_type)
    TextView tvPropertyType;
    @BindView(R.id.tv_house_module)
    TextView tvHouseModule;
    @BindView(R.id.tv_direction_name)
    TextView tvDirectionName;
    @BindView(R.id.tv_near_road)
    TextView tvNearRoad;
    @BindView(R.id.tv_landscape)
    TextView tvLandscape;
    @BindView(R.id.ll_module_assess)
    LinearLayout llMuduleAssess;
    @BindView(R.id.btn_assess)
    Button btnAssess;
    @BindView(R.id.tv_free_tip)
    TextView tvFreeTip;
    @BindView(R.id.rl_free_tip)
    RelativeLayout rlFreeTip;
    /**
     * Request body for the valuation POST; submit clears it and getQuickAssessResult fills it, so
     * it holds only the keys of the latest attempt.
     */
    public Map<String, Object> mBodyMap = new HashMap<>(16);
    /**
     * 小区详细信息
     */
    private AssessPropertyDetailBean mPropertyDetailBean;
    /**
     * True when the loaded community detail has IsModel == 1. In that mode building and room are
     * typed rather than picked, and floor, total floor and the five feature pickers are required
     * or sent.
     */
    private boolean isModuleAssess = false;
    /**
     * One picker shared by the five feature rows; the tag on its decorView records which row
     * opened it, and onOptionsSelect uses that tag to pick the target TextView.
     */
    private OptionsPickerView optionsPickerView;
    // The stored city when the city screen opened.
    private String mCityBeforePick;
    /**
     * Option arrays for the feature pickers. Index 0 of each is the default that
     * getQuickAssessResult sends when the matching field was left blank.
     */
    private String[] propertyStrings = {"普通住宅", "自建住宅", "单身宿舍", "花园洋房"};
    private String[] houseTypeString = {"平面", "跃式", "复式", "平面带地下", "平面带复房", "平面带花园"};
    private String[] directionStrings = {"南", "东", "西", "北", "西北", "西南", "东北", "东南", "南北", "东西"};
    private String[] nearLoadStrings = {"不临路-侧对", "不临路-正对", "主干道-侧对", "主干道-正对"};
    private String[] lanscanpStrings = {"无景观", "小区绿地", "小区景观", "公园", "湖景", "江景", "河景"};
    /**
     * Backing list for the shared picker, refilled from one of the option arrays just before each
     * show; options1 in the select callback indexes into it.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Null when no user info is stored, which judgeType treats as a guest and sends to login.
     */
    private UserInfoBean mUserInfoBean;
    private AnswerDialog answerDialog;
    /**
     * 免费查询次数
     */
    private int freeTimes;
    /**
     * Failure dialog, created on first use and reused for later failures.
     */
    private DoubleButtonDialog db;


    /**
     * 对字符串进行括号格式化
     */
    public static String parserData(String str) {
        // Only the first hyphen becomes "(" and one ")" is appended, so "A-B" gives "A(B)" and
        // "A-B-C" gives "A(B-C)". A string without a hyphen comes back unchanged.
        StringBuffer buffer = new StringBuffer(str);
        if (!TextUtils.isEmpty(str) && str.contains("-")) {
            int index = str.indexOf("-");
            //替换
            buffer.replace(index, index + 1, "(");
            buffer.append(")");
        }
        return buffer.toString();
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_auto_assess;
    }

    @Override
    protected void onEventMainThread(BaseMsg message) {
    }

    @Override
    protected void initView() {
        // One watcher re-evaluates the submit button after any edit. TextViews are watched too
        // because selections set their text (and their tags) in code.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitAble();
            }
        };
        // A tag change alone fires no watcher; the watcher runs because the matching text is set
        // along with the tag.
        tvCityName.addTextChangedListener(watcher);
        tvPropertyName.addTextChangedListener(watcher);
        tvRoomName.addTextChangedListener(watcher);
        tvBanName.addTextChangedListener(watcher);
        etBanName.addTextChangedListener(watcher);
        etRoomName.addTextChangedListener(watcher);
        etArea.addTextChangedListener(watcher);
        etFloor.addTextChangedListener(watcher);
        etTotalFloor.addTextChangedListener(watcher);
        tvTitle.setText("自动估价");
        // Selection writes option text into one of the feature TextViews. Tag 1 targets property
        // type, 2 house type, 3 direction, 4 near road and 5 landscape.
        optionsPickerView = new OptionsPickerView.Builder(activity, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Guards against a selection arriving before any row has filled dataList.
                if (dataList == null || dataList.size() == 0) {
                    return;
                }
                // The tag is set by onViewClicked just before show, so it names the row that
                // opened this picker.
                Object tag = optionsPickerView.decorView.getTag();
                if (tag != null) {
                    String s = dataList.get(options1);
                    int type = (int) tag;
                    switch (type) {
                        case 1:
                            tvPropertyType.setText(s + "");
                            break;
                        case 2:
                            tvHouseModule.setText(s + "");
                            break;
                        case 3:
                            tvDirectionName.setText(s + "");
                            break;
                        case 4:
                            tvNearRoad.setText(s + "");
                            break;
                        case 5:
                            tvLandscape.setText(s + "");
                            break;
                    }
                }
            }
        }).build();
    }

    /**
     * 检测下面的按钮是否可用
     */
    private void checkSubmitAble() {
        // Picker mode needs beans on all four tags plus a non-blank area. For example, with only
        // city and community chosen the button stays disabled.
        if (!isModuleAssess) {
            if (tvCityName.getTag() != null && tvPropertyName.getTag() != null
                    && tvBanName.getTag() != null
                    && tvRoomName.getTag() != null
                    && !TextUtils.isEmpty(etArea.getText().toString().trim())) {
                btnAssess.setEnabled(true);
            } else {
                btnAssess.setEnabled(false);
            }
            // The area field becomes editable only after community, building and room are all
            // picked. Until then the read-only tvArea shows instead, and tapping it asks for those
            // picks.
            if (tvPropertyName.getTag() != null && tvBanName.getTag() != null && tvRoomName.getTag() != null) {
                tvArea.setVisibility(View.GONE);
                etArea.setVisibility(View.VISIBLE);
            } else {
                tvArea.setVisibility(View.VISIBLE);
                etArea.setVisibility(View.GONE);
            }
        } else {
            // Module mode always shows the editable area and checks typed building, room, area,
            // floor and total floor instead of building and room tags.
            etArea.setVisibility(View.VISIBLE);
            tvArea.setVisibility(View.GONE);
            if (tvCityName.getTag() != null && tvPropertyName.getTag() != null
                    && !TextUtils.isEmpty(etBanName.getText().toString().trim()) &&
                    !TextUtils.isEmpty(etRoomName.getText().toString().trim())
                    && !TextUtils.isEmpty(etArea.getText().toString().trim()) &&
                    !TextUtils.isEmpty(etFloor.getText().toString().trim()) &&
                    !TextUtils.isEmpty(etTotalFloor.getText().toString().trim())) {
                btnAssess.setEnabled(true);
            } else {
                btnAssess.setEnabled(false);
            }
        }
    }


    @Override
    protected void init() {
        // Stored picks are restored first, then the free count is requested, then the layout is
        // set to picker mode. A later community-detail reply may switch the layout to module mode.
        setInfo();
        getFreeTimes();
        setModuleAssess(isModuleAssess);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passing null makes setFreeTimes reuse the cached query info, so the tip is refreshed on
        // return without a network call.
        setFreeTimes(null);
    }

    /**
     * 获取剩余免费次数等 信息
     */
    private void getFreeTimes() {
        // The reply is cached under "user_query_info" before display, so onResume can show it
        // again later.
        mOkGoUtils.sendGetRequestUseHeadNoLoading("http://api.example:30006/api/Account/GetUserQueryInfo", new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                SPUtil.setParam(activity, "user_query_info", s);
                setFreeTimes(s);
            }
        });
    }

    private void setFreeTimes(String json) {
        // With no stored access token the cached count is wiped and the tip hidden, so a
        // logged-out user sees no stale count.
        if (TextUtils.isEmpty((String) SPUtil.getParam(activity, "store_access_token", ""))) {
            SPUtil.setParam(this, "user_query_info", "");
            rlFreeTip.setVisibility(View.GONE);
            return;
        }
        // A null or empty argument falls back to the cached reply; if that is empty too, the tip
        // stays hidden.
        if (TextUtils.isEmpty(json)) {
            json = (String) SPUtil.getParam(this, "user_query_info", "");
        }
        if (TextUtils.isEmpty(json)) {
            rlFreeTip.setVisibility(View.GONE);
            return;
        }
        QueryInfoBean queryInfoBean = GsonUtil.parseBeanWithGson(json, QueryInfoBean.class);
        if (tvFreeTip != null) {
            // The tip shows only when QueryQuantity is zero or less. Its text reports
            // MonthFreeQueryCount, so it can appear with a count of 0.
            rlFreeTip.setVisibility(queryInfoBean.QueryQuantity > 0 ? View.GONE : View.VISIBLE);
            tvFreeTip.setText("您本月剩余单次估价次数:" + queryInfoBean.MonthFreeQueryCount + "次");
        }
    }

    @OnClick({R.id.iv_title_back, R.id.rl_frag_main_assess_quick_evs_city, R.id.rl_property_name,
            R.id.rl_frag_main_assess_quick_evs_ban_name, R.id.rl_frag_main_assess_quick_evs_room_name,
            R.id.tv_area, R.id.btn_assess, R.id.rl_property_type, R.id.rl_house_module,
            R.id.rl_direction, R.id.rl_near_road, R.id.rl_landscape, R.id.iv_free_tip, R.id.rl_free_tip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                onBackPressed();
                break;
            case R.id.btn_assess:
                submit();
                break;
            case R.id.iv_free_tip:
                rlFreeTip.setVisibility(View.GONE);
                break;
            case R.id.rl_free_tip:
                showAnswerDialog();
                break;
            case R.id.rl_property_type:
                // Each feature row refills the shared list, tags the picker with its row number
                // and shows it. Each of the five cases follows the same three steps.
                dataList.clear();
                for (String s : propertyStrings) {
                    dataList.add(s);
                }
                // Without this tag the select callback would do nothing, since it returns early on
                // a null tag.
                optionsPickerView.decorView.setTag(1);
                optionsPickerView.setPicker(dataList);
                optionsPickerView.show();
                break;
            case R.id.rl_house_module:
                dataList.clear();
                for (String s : houseTypeString) {
                    dataList.add(s);
                }
                optionsPickerView.decorView.setTag(2);
                optionsPickerView.setPicker(dataList);
                optionsPickerView.show();
                break;
            case R.id.rl_direction:
                dataList.clear();
                for (String s : directionStrings) {
                    dataList.add(s);
                }
                optionsPickerView.decorView.setTag(3);
                optionsPickerView.setPicker(dataList);
                optionsPickerView.show();
                break;
            case R.id.rl_near_road:
                dataList.clear();
                for (String s : nearLoadStrings) {
                    dataList.add(s);
                }
                optionsPickerView.decorView.setTag(4);
                optionsPickerView.setPicker(dataList);
                optionsPickerView.show();
                break;
            case R.id.rl_landscape:
                dataList.clear();
                for (String s : lanscanpStrings) {
                    dataList.add(s);
                }
                optionsPickerView.decorView.setTag(5);
                optionsPickerView.setPicker(dataList);
                optionsPickerView.show();
                break;
            case R.id.tv_area:
                ToastUtil.showToast(activity, "请选择小区/楼栋/房号");
                break;
            case R.id.rl_frag_main_assess_quick_evs_city:
                // Remembers the stored city so onActivityResult can tell whether the city screen
                // changed it, even when that screen closes without RESULT_OK.
                mCityBeforePick = (String) SPUtil.getParam(activity, "evs_cur_choose_city", "");
                startActivityForResult(new Intent(activity, EvsCityActivity.class), 22);
                break;
            case R.id.rl_property_name:
                Object cityTag = tvCityName.getTag();
                if (cityTag != null) {
                    Intent intent = new Intent(activity, PropertyActivity.class);
                    // Each chained screen is given the parent's id from the tag of the previous
                    // level: city gives CityId, community gives IdSub, building gives IdSub. A
                    // missing parent pick shows a toast instead.
                    intent.putExtra("city_id", ((EvsCustomCityBean.EvsCityDataBean) cityTag).CityId);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 23);
                } else {
                    ToastUtil.showToast(activity, "请先选择城市");
                }
                break;
            case R.id.rl_frag_main_assess_quick_evs_ban_name:
                Object ts = tvPropertyName.getTag();
                if (ts != null) {
                    Intent intent = new Intent(activity, BanActivity.class);
                    intent.putExtra("property_id", ((AssessPropertyBanRoomListBean) ts).IdSub);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 24);
                } else {
                    ToastUtil.showToast(activity, "请先选择小区");
                }
                break;
            case R.id.rl_frag_main_assess_quick_evs_room_name:
                Object buildingTag = tvBanName.getTag();
                if (buildingTag != null) {
                    Intent intent = new Intent(activity, RoomActivity.class);
                    intent.putExtra("ban_id", ((AssessPropertyBanRoomListBean) buildingTag).IdSub);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, 25);
                } else {
                    ToastUtil.showToast(activity, "请先选择楼栋");
                }
                break;
        }
    }

    /**
     * 设置 已选中的内容
     */
    public void setInfo() {
        //获取用户信息
        getUserInfo();
        //获取选中的城市信息
        getCurCityInfo();
        //获取选中的小区
        getQuickPropInfo();
        //获取 选中的楼栋
        getQuickBanInfo();
        //获取 选中的房号
        getQuickRoomInfo();
        //获取选中的建筑面积
        getQuickArea();
    }

    /**
     * 获取登录用户的信息
     */
    private void getUserInfo() {
        // Null here when no user JSON is stored or it fails to parse; judgeType then treats the
        // user as a guest.
        String userJson = (String) SPUtil.getParam(activity, "userInfo", "");
        mUserInfoBean = GsonUtil.parseBeanWithGson(userJson, UserInfoBean.class);
    }

    /**
     * 设置楼栋或者独立模式状态
     */
    private void setModuleAssess(boolean isModuleAssess) {
        // Module mode shows the typed building and room fields plus floor, total floor and the
        // feature block, and hides the picked labels.
        if (isModuleAssess) {
            etBanName.setVisibility(View.VISIBLE);
            tvBanName.setVisibility(View.GONE);
            etRoomName.setVisibility(View.VISIBLE);
            tvRoomName.setVisibility(View.GONE);
            rlFloor.setVisibility(View.VISIBLE);
            rlTotalFloor.setVisibility(View.VISIBLE);
            llMuduleAssess.setVisibility(View.VISIBLE);
            // Disables the building and room rows so they do not open their picker screens while
            // values are typed.
            rlFragMainAssessQuickEvsBanName.setEnabled(false);
            rlFragMainAssessQuickEvsRoomName.setEnabled(false);
        } else {
            etBanName.setVisibility(View.GONE);
            tvBanName.setVisibility(View.VISIBLE);
            etRoomName.setVisibility(View.GONE);
            tvRoomName.setVisibility(View.VISIBLE);
            rlFloor.setVisibility(View.GONE);
            rlTotalFloor.setVisibility(View.GONE);
            llMuduleAssess.setVisibility(View.GONE);
            rlFragMainAssessQuickEvsBanName.setEnabled(true);
            rlFragMainAssessQuickEvsRoomName.setEnabled(true);
        }
    }

    /**
     * 获取所在城市信息
     */
    public void getCurCityInfo() {
        // The city chosen on the valuation city screen takes priority; "cur_city" is used only
        // when that entry is empty.
        String evsCurChooseCity = (String) SPUtil.getParam(activity, "evs_cur_choose_city", "");
        if (!TextUtils.isEmpty(evsCurChooseCity)) {
            EvsCustomCityBean.EvsCityDataBean evsCityDataBean = GsonUtil.parseBeanWithGson(evsCurChooseCity, EvsCustomCityBean.EvsCityDataBean.class);
            if (evsCityDataBean != null) {
                setEvsCityData(evsCityDataBean);
            }
        } else {
            // With neither entry stored, the city tag stays null and every dependent pick is
            // blocked by toasts.
            String curCity = (String) SPUtil.getParam(activity, "cur_city", "");
            if (!TextUtils.isEmpty(curCity)) {
                EvsCustomCityBean.EvsCityDataBean evsCityDataBean = GsonUtil.parseBeanWithGson(curCity, EvsCustomCityBean.EvsCityDataBean.class);
                if (evsCityDataBean != null) {
                    setEvsCityData(evsCityDataBean);
                }
            }
        }
    }

    /**
     * 获取物业信息
     */
    public void getQuickPropInfo() {
        String quickProp = (String) SPUtil.getParam(activity, "quick_prop_data", "");
        if (!TextUtils.isEmpty(quickProp)) {
            //转换json
            final AssessPropertyBanRoomListBean bean = GsonUtil.parseBeanWithGson(quickProp, AssessPropertyBanRoomListBean.class);
            // The tag is set even when parsing yields null, which clears the community pick.
            tvPropertyName.setTag(bean);
            if (bean == null) {
                tvPropertyName.setText("");
            } else {
                tvPropertyName.setText(bean.Name);
                // A new community invalidates the building and room picks. On startup, setInfo
                // restores them right after this call; after the community screen returns they
                // stay cleared.
                tvBanName.setTag(null);
                tvRoomName.setTag(null);
                tvBanName.setText("");
                tvRoomName.setText("");
                // The community's construction info is fetched by Id and IdSub. Its reply sets
                // mPropertyDetailBean, which getQuickAssessResult needs before it sends anything.
                mOkGoUtils.sendGetRequestUseHead(String.format("http://api.example:30006/api/v1/BaseData/ConstructionInfo/%s/%s", bean.Id, bean.IdSub), new MyOkGoCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        mPropertyDetailBean = GsonUtil.parseBeanWithGson(response.body(), AssessPropertyDetailBean.class);
                        if (mPropertyDetailBean != null) {
                            //设置房子模式
                            isModuleAssess = mPropertyDetailBean.IsModel == 1;
                            setModuleAssess(isModuleAssess);
                            checkSubmitAble();
                        }
                    }
                });
            }
        }
    }

    /**
     * 获取楼栋信息
     */
    public void getQuickBanInfo() {
        String quickBanData = (String) SPUtil.getParam(activity, "quick_ban_data", "");
        if (!TextUtils.isEmpty(quickBanData)) {
            //转换json
            AssessPropertyBanRoomListBean bean = GsonUtil.parseBeanWithGson(quickBanData, AssessPropertyBanRoomListBean.class);
            // An empty stored value clears both tag and text, so a cancelled building pick leaves
            // no stale building.
            tvBanName.setTag(bean);
            tvBanName.setText("" + bean.Name);
        } else {
            tvBanName.setTag(null);
            tvBanName.setText("");
        }
    }

    /**
     * 获取房号信息
     */
    public void getQuickRoomInfo() {
        String quickRoomData = (String) SPUtil.getParam(activity, "quick_room_data", "");
        if (!TextUtils.isEmpty(quickRoomData)) {
            //转换json
            AssessPropertyBanRoomListBean bean = GsonUtil.parseBeanWithGson(quickRoomData, AssessPropertyBanRoomListBean.class);
            // When no room is stored, the current tag and text are kept as they are.
            tvRoomName.setTag(bean);
            if (bean == null) {
                tvRoomName.setText("");
            } else {
                tvRoomName.setText(bean.Name);
            }
        }
    }

    /**
     * 获取面积信息
     */
    public void getQuickArea() {
        String quickArea = (String) SPUtil.getParam(activity, "quick_area", "");
        if (!TextUtils.isEmpty(quickArea)) {
            etArea.setText(quickArea);
            // Places the cursor after the restored area so further typing appends.
            etArea.setSelection(etArea.length());
        }
    }

    /**
     * 设置城市信息
     */
    private void setEvsCityData(EvsCustomCityBean.EvsCityDataBean mCurCityBean) {
        if (mCurCityBean != null) {
            // Setting a city resets community, building, room and area. setInfo therefore restores
            // the city before those, or it would wipe them.
            tvCityName.setTag(mCurCityBean);
            tvCityName.setText(mCurCityBean.CityName);
            tvPropertyName.setTag(null);
            tvBanName.setTag(null);
            tvRoomName.setTag(null);
            tvPropertyName.setText("");
            tvBanName.setText("");
            tvRoomName.setText("");
            etArea.setText("");
        } else {
            tvCityName.setTag(mCurCityBean);
            tvCityName.setText("");
        }
    }

    /**
     * 执行自动估价
     */
    private void submit() {
        // Cleared first so no keys from an earlier mode or attempt remain in the request.
        mBodyMap.clear();
        Object cityTag = tvCityName.getTag();
        //城市参数
        if (cityTag == null) {
            ToastUtil.showToast(activity, "请先选择城市");
            return;
        }
        //小区参数
        Object propertyTag = tvPropertyName.getTag();
        if (propertyTag == null) {
            ToastUtil.showToast(activity, "请先选择小区");
            return;
        }
        //楼栋参数
        Object banTag = tvBanName.getTag();
        String banName = etBanName.getText().toString().trim();
        // Building and room are checked against the typed text in module mode and against the
        // picked tags otherwise.
        if (isModuleAssess) {
            if (TextUtils.isEmpty(banName)) {
                ToastUtil.showToast(activity, "请输入楼栋编号");
                return;
            }
        } else {
            if (banTag == null) {
                ToastUtil.showToast(activity, "请先选择楼栋");
                return;
            }
        }
        //房号参数
        Object roomTag = tvRoomName.getTag();
        String roomName = etRoomName.getText().toString().trim();
        if (isModuleAssess) {
            if (TextUtils.isEmpty(roomName)) {
                ToastUtil.showToast(activity, "请输入房号");
                return;
            }
        } else {
            if (roomTag == null) {
                ToastUtil.showToast(activity, "请先选择房号");
                return;
            }
        }

        // Only emptiness is checked here; a non-numeric area is caught by the parse below.
        if (TextUtils.isEmpty(etArea.getText())) {
            ToastUtil.showToast(activity, "请填写建筑面积");
            return;
        }
        //楼栋模式下 楼层和总楼层不能为空
        String floor = etFloor.getText().toString().trim();
        String totalFloor = etTotalFloor.getText().toString().trim();
        if (isModuleAssess) {
            if (TextUtils.isEmpty(floor)) {
                ToastUtil.showToast(activity, "请输入物业所在楼层");
                return;
            }
            if (TextUtils.isEmpty(totalFloor)) {
                ToastUtil.showToast(activity, "请输入物业总楼层");
                return;
            }
        }
        try {
            // Input such as "abc" makes parseDouble throw, which the catch turns into a toast
            // instead of a request.
            Double area = Double.parseDouble(etArea.getText().toString().trim());
            //判断面积大小
            if (area > 900000) {
                ToastUtil.showToast(activity, "面积输入过大，请调整面积!");
            }
            // In module mode there are no building or room beans, so 0 is sent for BId and HId and
            // the typed names are added later.
            if (isModuleAssess) {
                getQuickAssessResult((EvsCustomCityBean.EvsCityDataBean) cityTag, ((AssessPropertyBanRoomListBean) propertyTag).Id,
                        ((AssessPropertyBanRoomListBean) propertyTag).IdSub, 0, 0, area);
            } else {
                getQuickAssessResult((EvsCustomCityBean.EvsCityDataBean) cityTag, ((AssessPropertyBanRoomListBean) propertyTag).Id,
                        ((AssessPropertyBanRoomListBean) propertyTag).IdSub,
                        ((AssessPropertyBanRoomListBean) banTag).Id, ((AssessPropertyBanRoomListBean) roomTag).Id, area);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(activity, "请输入正确的建筑面积");
        }
    }


    /**
     * 发送请求获取到估值
     */
    private void getQuickAssessResult(final EvsCustomCityBean.EvsCityDataBean cityDataBean, final int cId, final String propertyIdSub, int bId, int hId, Double area) {
        // If the community detail reply has not arrived or failed to parse, nothing is sent and
        // the user gets no message.
        if (mPropertyDetailBean != null) {
            //封装数据
            mBodyMap.put("City", cityDataBean.CityCode);
            mBodyMap.put("AreaId", mPropertyDetailBean.DivisionId);
            mBodyMap.put("CId", cId);
            mBodyMap.put("BId", bId);
            mBodyMap.put("HId", hId);
            mBodyMap.put("BuildArea", area);
            mBodyMap.put("Address", mPropertyDetailBean.Address);
            //获取楼栋信息
            if (isModuleAssess) {
                String ban = etBanName.getText().toString().trim();
                String room = etRoomName.getText().toString().trim();
                String direct = tvDirectionName.getText().toString().trim();
                String propertyType = tvPropertyType.getText().toString().trim();
                String nearRoad = tvNearRoad.getText().toString().trim();
                String landscape = tvLandscape.getText().toString().trim();
                String houseModule = tvHouseModule.getText().toString().trim();
                mBodyMap.put("UName", ban);
                mBodyMap.put("HName", room);
                mBodyMap.put("TotalFloor", etTotalFloor.getText().toString().trim());
                mBodyMap.put("Floor", etFloor.getText().toString().trim());
                // A blank feature field sends the first option of its array, for example
                // directionStrings[0] for Forward.
                mBodyMap.put("PropertyType", TextUtils.isEmpty(propertyType) ? propertyStrings[0] : propertyType);
                mBodyMap.put("HouseType", TextUtils.isEmpty(houseModule) ? houseTypeString[0] : houseModule);
                mBodyMap.put("Forward", TextUtils.isEmpty(direct) ? directionStrings[0] : direct);
                // Near-road is the only value reformatted, turning the "x-y" label form into
                // "x(y)" via parserData.
                mBodyMap.put("NearRoad", parserData(TextUtils.isEmpty(nearRoad) ? nearLoadStrings[0] : nearRoad));
                mBodyMap.put("Landspace", TextUtils.isEmpty(landscape) ? lanscanpStrings[0] : landscape);
            }
            mOkGoUtils.sendPostRequest("http://api.example:30006/api/v1/Order/GetQueryPrice", mBodyMap, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    QuickAssessResultBean mQuickAssessResultBean = GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                    // A null or unsuccessful reply goes to the failure dialog. On success
                    // RESULT_OK is set first, so the caller sees success whatever screen opens
                    // next.
                    if (mQuickAssessResultBean != null && mQuickAssessResultBean.IsSuccess) {
                        setResult(RESULT_OK);
                        // Read now so the nested request's callback uses the city label shown at
                        // submit time.
                        String cur_city_str = tvCityName.getText().toString().trim();
                        // Free results go straight to the detail screen by OrderId. Paid results
                        // fetch the price info first, and the rest go to judgeType.
                        if (mQuickAssessResultBean.IsFree) {
                            ToastUtil.showToast(activity, TextUtils.isEmpty(mQuickAssessResultBean.html) ? mQuickAssessResultBean.AutoPriceMessage : mQuickAssessResultBean.html);
                            AutoAssessDetailActivity.actionStart(activity, mQuickAssessResultBean.OrderId, 0);
                        } else if (mQuickAssessResultBean.IsPaied) {
                            //如果不是 免费的 那么在根据 已付费的进行上一次的转跳
                            ToastUtil.showToast(activity, TextUtils.isEmpty(mQuickAssessResultBean.html) ? mQuickAssessResultBean.AutoPriceMessage : mQuickAssessResultBean.html);
                            // Paid results need a second request by OrderId. Its parsed reply, the
                            // community detail and the city code and label are handed to the
                            // result screen.
                            mOkGoUtils.sendGetRequestUseHead("http://api.example:30006/api/v1/Order/GetQueryPriceInfo?orderId=" + mQuickAssessResultBean.OrderId,
                                    new MyOkGoCallback() {
                                        @Override
                                        public void onSuccess(Response<String> response) {
                                            QuickAssessResultBean quickAssessResultBean = GsonUtil.parseBeanWithGson(response.body(), QuickAssessResultBean.class);
                                            QuickAssessResultActivity.actionStart(activity, quickAssessResultBean,
                                                    mPropertyDetailBean, cityDataBean.CityCode, cur_city_str);
                                        }
                                    });
                        } else {
                            // Neither free nor paid: the user must log in, buy a package or place
                            // an order.
                            judgeType(mQuickAssessResultBean);
                        }
                    } else {
                        // mQuickAssessResultBean may be null here when the reply did not parse.
                        showFailDialog(mQuickAssessResultBean, mPropertyDetailBean);
                    }
                }
            });
        }
    }

    private void showFailDialog(QuickAssessResultBean quickAssessResultBean, AssessPropertyDetailBean mPropertyDetailBean) {
        // Reusing one instance avoids stacking dialogs when several submits fail.
        if (db == null) {
            db = new DoubleButtonDialog(activity);
        }
        db.show();
        db.setTitle("温馨提示");
        db.setMsg("抱歉，您输入的物业无法自动估价");
        // Both the sure and cancel listeners only dismiss, so the dialog is purely informational.
        db.hideCancel(true);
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
            }
        });
        db.setCanceledOnTouchOutside(true);
    }

    /**
     * 判断用户是否是付费用户
     */
    private void judgeType(QuickAssessResultBean bean) {
        // A guest is sent to login before anything else.
        if (mUserInfoBean == null) {
            //当前为游客 ----转到登录界面
            LoginActivity.actionStart(activity);
        } else {
            // IsFreeSetMeal leads to the package-purchase prompt. Otherwise an order is placed
            // with RecordId and FullName, titled with the city label.
            if (bean.IsFreeSetMeal) {
                //提示购买套餐
                showBuyPackageDialog();
            } else {
                //付费用户 且是从来没有付过费 那么这里提交个订单把
                String titleName = tvCityName.getText().toString().trim();
                OrderPlaceActivity.actionStart(activity, "AutoAssess",
                        bean.RecordId, null, bean.FullName, titleName);
            }
        }
    }

    /**
     * 购买估价套餐弹窗
     */
    private void showBuyPackageDialog() {
        // A new dialog is built on each call, unlike the reused failure dialog.
        final DoubleButtonDialog doubleButtonDialog = new DoubleButtonDialog(activity, R.style.NoFrameDialogTheme);
        doubleButtonDialog.show();
        doubleButtonDialog.setTitle("温馨提示");
        doubleButtonDialog.setMsg("抱歉，您的估价次数已用完，请购买套餐后再估价");
        doubleButtonDialog.setSureMsg("去看看");
        doubleButtonDialog.setCancelMsg("取消");
        doubleButtonDialog.setOnDoubleButtonDialogListener(new DoubleButtonDialog.DoubleButtonDialogListener() {
            @Override
            public void onCancel() {
                doubleButtonDialog.dismiss();
            }

            @Override
            public void onSure() {
                AssessPackageActivity.actionActivity(activity);
                doubleButtonDialog.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of the city or community screen keeps the picks already made; a hot city
        // closes the city screen without RESULT_OK, so a changed stored city still reloads.
        if (resultCode == RESULT_OK || resultCode == RESULT_CANCELED && requestCode != 23
                && !(requestCode == 22 && SPUtil.getParam(activity, "evs_cur_choose_city", "").equals(mCityBeforePick))) {
            // Because && binds tighter than ||, any RESULT_OK reloads. RESULT_CANCELED also
            // reloads, except from the community screen (23) and except from the city screen (22)
            // when the stored city equals mCityBeforePick. For example, cancelling the building
            // screen (24) re-reads the stored building, and an empty entry clears it.
            switch (requestCode) {
                case 22:
                    getCurCityInfo();
                    break;
                case 23:
                    //获取小区，同时清空楼栋和房号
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
        // A screen started with request code 20 that reports success closes this one too, passing
        // RESULT_OK on to the caller.
        if (requestCode == 20 && resultCode == RESULT_OK) {
            //成功后关闭当前页面
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * 显示答疑弹窗
     */
    private void showAnswerDialog() {
        // The answer dialog is created once and reused.
        if (answerDialog == null) {
            answerDialog = new AnswerDialog(this, R.style.NoFrameDialogTheme);
        }
        // Ignores repeated taps while the dialog is already open.
        if (answerDialog.isShowing()) {
            return;
        }
        answerDialog.show();
        // setData is called after show on each opening.
        answerDialog.setData("43");
    }

}
