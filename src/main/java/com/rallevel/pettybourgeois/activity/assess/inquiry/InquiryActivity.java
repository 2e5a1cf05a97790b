/*
 * Collects a manual property-valuation order: city, ownership, property type, owner contact,
 * type-specific property fields and up to three groups of photos. It then posts the order and
 * hands the new order id to the payment screen. The property-type text view drives the layout:
 * each change runs resetPropertyInfor, which clears entered data and photos and shows only the
 * sections for that type. Text watchers on most inputs rerun checkButtonState to enable or disable
 * the confirm button. Photos go camera→crop or gallery→file path, and postPic uploads each one
 * into the grid named by the shared picture_type field. submitInquiry builds a common, business,
 * land or hotel submission from the current view contents.
 */
package com.rallevel.pettybourgeois.activity.assess.inquiry;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.rallevel.pettybourgeois.MyApplication;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.activity.OrderPlaceActivity;
import com.rallevel.pettybourgeois.activity.PermissionsActivity;
import com.rallevel.pettybourgeois.activity.PictureDetailActivity;
import com.rallevel.pettybourgeois.activity.assess.prop.EvsCityActivity;
import com.rallevel.pettybourgeois.activity.my.MyOrderActivity;
import com.rallevel.pettybourgeois.activity.user.LoginActivity;
import com.rallevel.pettybourgeois.adapter.recyclerview.ImagePickerAdapter;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.AssessPropertyDetailBean;
import com.rallevel.pettybourgeois.bean.AssessResultBean;
import com.rallevel.pettybourgeois.bean.EvsCustomCityBean;
import com.rallevel.pettybourgeois.bean.QuickAssessResultBean;
import com.rallevel.pettybourgeois.bean.UserInfoBean;
import com.rallevel.pettybourgeois.bean.inquirysubmit.BaseInquirySubmit;
import com.rallevel.pettybourgeois.bean.inquirysubmit.BusinessInquirySubmit;
import com.rallevel.pettybourgeois.bean.inquirysubmit.HotelInquirySubmit;
import com.rallevel.pettybourgeois.bean.inquirysubmit.LandInquirySubmit;
import com.rallevel.pettybourgeois.constant.Constant;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.FileStorage;
import com.rallevel.pettybourgeois.util.FileUtil;
import com.rallevel.pettybourgeois.util.GlideImageLoader;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PayMentUtils;
import com.rallevel.pettybourgeois.util.PermissionsChecker;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.SPUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.enums.CityNameEnum;
import com.rallevel.pettybourgeois.util.enums.HouseTypeEnum;
import com.rallevel.pettybourgeois.util.enums.PropertyEnum;
import com.rallevel.pettybourgeois.view.DoubleButtonDialog;
import com.rallevel.pettybourgeois.view.RequiredTextView;
import com.rallevel.pettybourgeois.view.SelectDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen built on TitleActivity: getContentView supplies the layout, initData fills fields from
 * the intent and stored preferences, initListener attaches watchers and click handlers, and
 * onResume reloads the city each time the screen returns to the foreground.
 */
public class InquiryActivity extends TitleActivity {

    /**
     * Intent extra keys shared by the actionStart overloads and initData; a key absent from the
     * intent leaves the matching bean null.
     */
    private static final String ASSESS_RESULT_BEAN = "assess_result_bean";
    private static final String EVS_CITY_DATA_BEAN = "evs_city_data_bean";
    private static final String PROP_DETAIL_BEAN = "prop_detail_bean";
    private static final String QUICK_ASSESS_RESULT_BEAN = "quick_assess_result_bean";

    /**
     * Source of the prefilled property fields; initData uses this full result first and falls back
     * to mQuickAssessResultBean only when this one is null.
     */
    private AssessResultBean mResultBean;
    private EvsCustomCityBean.EvsCityDataBean mEvsCityDataBean;
    private AssessPropertyDetailBean mPropertyDetailBean;
    private QuickAssessResultBean mQuickAssessResultBean;
    private PayMentUtils mPayMentUtils;

    private ImageView mIvBack;
    private RelativeLayout mRlCity;
    private TextView mTvCityName;
    private TextView mTvRemakeWordCount;
    private EditText mEtPropName, mEtBanName, etRemark, mEtRoomName, mEtBuildingArea, mEtPhone, mEtRoomUse, mEtName;
    private RecyclerView mRvPicture;
    private Button mBtnConfirm;
    private DoubleButtonDialog mDelPhotoDialog;
    private PermissionsChecker mPermissionsChecker;
    private ImagePickerAdapter mAdapter;
    /**
     * Storage and camera permissions are checked together on both the camera and the gallery path
     * on Android 6.0 and later; missing any one of them sends the user to PermissionsActivity
     * instead.
     */
    static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * Request codes that onActivityResult routes on: permission result, gallery pick, camera
     * capture, system crop and the property-type chooser.
     */
    public static final int REQUEST_PERMISSION = 2;
    public static final int IMAGE = 3;
    public static final int REQUEST_CAPTURE = 4;
    public static final int REQUEST_PICTURE_CUT = 5;
    public static final int REQUEST_PROPERTY_TYPE = 6;
    /**
     * Position the image adapters report for their add cell, as opposed to the index of an
     * existing picture.
     */
    public static final int IMAGE_ITEM_ADD = -1;

    /**
     * Camera output location set by openCamera and read back by cropPhoto as the crop input, so it
     * must keep its value between the capture and crop round trips.
     */
    public Uri imageUri;
    private File mCropPhotoCompleteFile;
    /**
     * Absolute path of the crop output file; cropPhoto sets it and postPic uploads it once the
     * crop result returns.
     */
    private String mAbsPicPath;
    private List<String> imgPathList = new ArrayList<>();
    private int maxImgCount = 6;
    /**
     * Id of the chosen city, set from the intent bean in initData and replaced by setEvsCityData;
     * it decides whether the villa option is hidden.
     */
    private int cityId;//选择城市区id

    private TextView tvOrderPrice;
    private EditText etGreeningRate, etBuildingDensity, etPlotRatio, etFloor, etHotelName, etHotelRoomCount, etUserRate, etRoomPrice,
            etEarn, etFoodEarn, etOtherEarn, etAllEarn, etOperatingCosts, etOperatingExpenses, etOperatingDuty,
            etTenureTax, etHouseTax, etTotalCost;

    //物业类型选择 toggle
    private View rlProprietorship;
    private TextView tvProprietorShip;
    private TextView tvPropertyType;
    private View rlPropertyType, rlFrontageType, rlPropName, rlActInquiryBanName, rlActInquiryRoomName, rlActInquiryBuildingArea, tvLocationInfor, llocationnfor, tvPlanningDesign, llPlanningDesign, llHotelInfor;
    private RequiredTextView rtvTex;
    private View vInquiryBanNameShadow, vInquiryBuildingAreaShadow, vInquiryRoomShadow, vActInquiryRoomUseShadow, vActInquiryNameShadow, vActInquiryPhoneShadow, vRemarkShadow, vPropNameShadow;
    /**
     * Read from stored user info in initData; only when true does the ownership picker offer the
     * enterprise entry, which is what unlocks the non-residential property types.
     */
    private boolean isZRAccount = false;
    private List<String> proprietorshipList = new ArrayList<>();//权属类型
    private ArrayList<String> propertyTypeList = new ArrayList<>();//物业类型
    /**
     * Picture group the next photo belongs to: 1 certificate images, 2 house-plan or contract
     * images, 3 commercial location images. Each grid's click listener sets it before the camera
     * or gallery opens; postPic maps it to the server file type and also uses it as the request
     * tag, which the upload callback reads to pick the grid to update.
     */
    private int picture_type = 1;
    private RequiredTextView tvRoomePictureTag;
    private RequiredTextView tvHouseTypeTag;
    private ImagePickerAdapter houseTypePickerAdapter;
    private RecyclerView rvHouseTypelist;
    private TextView tvFrontageType;
    private ImagePickerAdapter frontageTypePickerAdapter;
    private RecyclerView rvLocationPicture;
    private List<String> frontageTypeList = new ArrayList<>();
    private Context mContext = this;
    private String mQpid;

    /**
     * Opens the form prefilled from a full assessment result; initData copies city, estate,
     * building, room and area from it.
     */
    public static void actionStart(Context context, AssessResultBean property, EvsCustomCityBean.EvsCityDataBean curDevelop, AssessPropertyDetailBean assessPropertyDetailBean) {
        Intent intent = new Intent(context, InquiryActivity.class);
        intent.putExtra(ASSESS_RESULT_BEAN, property);
        intent.putExtra(EVS_CITY_DATA_BEAN, curDevelop);
        intent.putExtra(PROP_DETAIL_BEAN, assessPropertyDetailBean);
        context.startActivity(intent);
    }

    /**
     * Same as the overload above for a quick assessment result, which initData only reads when no
     * full result was passed.
     */
    public static void actionStart(Context context, QuickAssessResultBean property, EvsCustomCityBean.EvsCityDataBean curDevelop, AssessPropertyDetailBean assessPropertyDetailBean) {
        Intent intent = new Intent(context, InquiryActivity.class);
        intent.putExtra(QUICK_ASSESS_RESULT_BEAN, property);
        intent.putExtra(EVS_CITY_DATA_BEAN, curDevelop);
        intent.putExtra(PROP_DETAIL_BEAN, assessPropertyDetailBean);
        context.startActivity(intent);
    }

    /**
     * Opens an empty form; the city then comes only from stored preferences when onResume runs.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, InquiryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected View getContentView() {
        // Every view is looked up before initRecyclerView runs, because that method attaches
        // adapters to the three RecyclerViews found here; the delete-photo dialog is created last.
        View v = View.inflate(this, R.layout.activity_inquiry, null);
        mRlCity = v.findViewById(R.id.rl_act_inquiry_city);
        mTvCityName = v.findViewById(R.id.tv_act_inquiry_city_name);
        mEtPropName = v.findViewById(R.id.et_act_inquiry_prop_name);
        mEtBanName = v.findViewById(R.id.et_act_inquiry_ban_name);
        mEtRoomName = v.findViewById(R.id.et_act_inquiry_room_name);
        mEtBuildingArea = v.findViewById(R.id.et_act_inquiry_building_area);
        mEtRoomUse = v.findViewById(R.id.tv_act_inquiry_room_use);
        mEtName = v.findViewById(R.id.et_act_inquiry_name);
        mTvRemakeWordCount = v.findViewById(R.id.tv_remake_word_count);
        etRemark = v.findViewById(R.id.et_remark);
        mEtPhone = v.findViewById(R.id.et_act_inquiry_phone);
        mRvPicture = v.findViewById(R.id.rv_act_inquiry_room_picture);
        tvOrderPrice = v.findViewById(R.id.tv_order_price);
        mBtnConfirm = v.findViewById(R.id.btn_act_inquiry_confirm);
        setCurActivity(this);
        mPermissionsChecker = new PermissionsChecker(this);
        rlProprietorship = v.findViewById(R.id.rl_proprietorship);
        tvProprietorShip = v.findViewById(R.id.tv_proprietorship);
        tvPropertyType = v.findViewById(R.id.tv_property_type);
        rlPropertyType = v.findViewById(R.id.rl_property_type);
        rlPropName = v.findViewById(R.id.rl_prop_name);
        rlActInquiryBanName = v.findViewById(R.id.rl_act_inquiry_ban_name);
        rlActInquiryRoomName = v.findViewById(R.id.rl_act_inquiry_room_name);
        rlActInquiryBuildingArea = v.findViewById(R.id.rl_act_inquiry_building_area);

        tvLocationInfor = v.findViewById(R.id.tv_location_infor);
        llocationnfor = v.findViewById(R.id.ll_location_infor);
        etFloor = v.findViewById(R.id.et_floor);
        tvFrontageType = v.findViewById(R.id.tv_frontage_type);
        rlFrontageType = v.findViewById(R.id.rl_frontage_type);
        rvLocationPicture = v.findViewById(R.id.rv_location_picture);//临街类型图片
        tvPlanningDesign = v.findViewById(R.id.tv_planning_design);
        etPlotRatio = v.findViewById(R.id.et_plot_ratio);
        etGreeningRate = v.findViewById(R.id.et_greening_rate);
        etBuildingDensity = v.findViewById(R.id.et_building_density);
        llPlanningDesign = v.findViewById(R.id.ll_planning_design);
        rvHouseTypelist = v.findViewById(R.id.rv_house_type_picture);//户型图图片列表
        tvRoomePictureTag = v.findViewById(R.id.tv_roome_picture_tag);
        tvHouseTypeTag = v.findViewById(R.id.tv_house_type_tag);
        vPropNameShadow = v.findViewById(R.id.v_prop_name_shadow);//物业名称
        llHotelInfor = v.findViewById(R.id.ll_hotel_infor);//酒店类型信息
        etHotelName = v.findViewById(R.id.et_hotel_name);
        etHotelRoomCount = v.findViewById(R.id.et_hotel_room_count);
        etRoomPrice = v.findViewById(R.id.et_room_price);
        etUserRate = v.findViewById(R.id.et_user_rate);
        etEarn = v.findViewById(R.id.et_earn);
        etFoodEarn = v.findViewById(R.id.et_food_earn);
        etOtherEarn = v.findViewById(R.id.et_other_earn);
        etAllEarn = v.findViewById(R.id.et_all_earn);
        etOperatingCosts = v.findViewById(R.id.et_operating_costs);
        etOperatingExpenses = v.findViewById(R.id.et_operating_expenses);
        etOperatingDuty = v.findViewById(R.id.et_operating_duty);
        etTenureTax = v.findViewById(R.id.et_tenure_tax);
        etHouseTax = v.findViewById(R.id.et_house_tax);
        etTotalCost = v.findViewById(R.id.et_total_cost);
        rtvTex = v.findViewById(R.id.rtv_tex);
        //影子区域
        vInquiryBanNameShadow = v.findViewById(R.id.v_inquiry_ban_name_shadow);
        vInquiryRoomShadow = v.findViewById(R.id.v_inquiry_room_shadow);
        vInquiryBuildingAreaShadow = v.findViewById(R.id.v_inquiry_building_area_shadow);
        vActInquiryRoomUseShadow = v.findViewById(R.id.v_act_inquiry_room_use_shadow);
        vActInquiryNameShadow = v.findViewById(R.id.v_act_inquiry_name_shadow);
        vActInquiryPhoneShadow = v.findViewById(R.id.v_act_inquiry_phone_shadow);

        vRemarkShadow = v.findViewById(R.id.v_remark_shadow);

        initImagePicker();
        initRecyclerView();
        mDelPhotoDialog = new DoubleButtonDialog(this, R.style.NoFrameDialogTheme);
        return v;
    }

    private void initImagePicker() {
        // Settings go onto the shared ImagePicker instance rather than onto this screen: camera
        // cell, rectangular crop with an 800×800 focus box, 1000×1000 output and a selection limit
        // of maxImgCount, which is 6.
        ImagePicker picker = ImagePicker.getInstance();
        picker.setImageLoader(new GlideImageLoader());
        picker.setShowCamera(true);
        picker.setCrop(true);
        picker.setSaveRectangle(true);
        picker.setSelectLimit(maxImgCount);
        picker.setStyle(CropImageView.Style.RECTANGLE);
        picker.setFocusWidth(800);
        picker.setFocusHeight(800);
        picker.setOutPutX(1000);
        picker.setOutPutY(1000);
    }

    /**
     * 初始化图片列表
     */
    private void initRecyclerView() {
        // The three grids are wired the same way, each with its own adapter and listener; they
        // differ in the picture_type value set on click, the detail titles passed to
        // PictureDetailActivity, and whether removal rechecks the button.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRvPicture.setLayoutManager(manager);
        mAdapter = new ImagePickerAdapter(this);
        mAdapter.canDelete(true);
        mRvPicture.setAdapter(mAdapter);
        mAdapter.setOnPictureClickListener(new ImagePickerAdapter.OnPictureClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Set before anything else so that an upload started from this click, even one
                // that finishes after the camera and crop round trip, lands in the certificate
                // grid.
                picture_type = 1;
                String propertyType = tvPropertyType.getText().toString().trim();
                //选择图片
                if (position == IMAGE_ITEM_ADD) {
                    // With no property type chosen the add cell only shows the "choose house use
                    // first" toast through shadowClick; no camera or gallery dialog opens.
                    if (TextUtils.isEmpty(propertyType)) {
                        shadowClick(null);
                        return;
                    }
                    List<String> str = new ArrayList<>();
                    str.add("拍照");
                    str.add("相册");
                    // Option index 0 is the camera entry and 1 the gallery entry, matching the
                    // order the two labels were added to str.
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                            switch (position) {
                                case 0:// 直接调起照相机
                                    toCamera();
                                    break;
                                case 1:
                                    //打开相册
                                    selectPhoto();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, str);
                } else {
                    //查看图片详情
                    List<String> imageList = mAdapter.getImageList();
                    if (imageList != null && imageList.size() > 0) {
                        // The detail title follows the property type: office, industrial,
                        // commercial and hotel show the building ownership certificate title, land
                        // shows the land-use certificate title, and residential types show an
                        // empty title.
                        if ("办公".equals(propertyType) || "工业".equals(propertyType) || "商业".equals(propertyType) || "酒店".equals(propertyType)) {
                            PictureDetailActivity.actionStart(InquiryActivity.this, imageList.get(position), "房屋所有权证或不动产权证");
                        } else if ("土地".equals(propertyType)) {
                            PictureDetailActivity.actionStart(InquiryActivity.this, imageList.get(position), "国有土地使用证或不动产权证");
                        } else {
                            PictureDetailActivity.actionStart(InquiryActivity.this, imageList.get(position), "");
                        }
                    }
                }
            }

            @Override
            public void onItemRemove(View v, int position) {
                //判断button可用否
                checkButtonState();
            }
        });


        //户型图图片列表
        GridLayoutManager manager1 = new GridLayoutManager(this, 3);
        houseTypePickerAdapter = new ImagePickerAdapter(this);
        rvHouseTypelist.setLayoutManager(manager1);
        houseTypePickerAdapter.canDelete(true);
        rvHouseTypelist.setAdapter(houseTypePickerAdapter);
        houseTypePickerAdapter.setOnPictureClickListener(new ImagePickerAdapter.OnPictureClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Marks uploads from this grid as house-plan images so the upload callback adds
                // them to houseTypePickerAdapter.
                picture_type = 2;
                String propertyType = tvPropertyType.getText().toString().trim();
                //选择图片
                if (position == IMAGE_ITEM_ADD) {
                    if (TextUtils.isEmpty(propertyType)) {
                        shadowClick(null);
                        return;
                    }
                    List<String> str = new ArrayList<>();
                    str.add("拍照");
                    str.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                            switch (position) {
                                case 0:// 直接调起照相机
                                    toCamera();
                                    break;
                                case 1:
                                    selectPhoto();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, str);
                } else {
                    //查看图片详情
                    List<String> imageList = houseTypePickerAdapter.getImageList();
                    if (imageList != null && imageList.size() > 0) {
                        // For the same property types this grid holds different documents than the
                        // first grid: the land-use certificate for office, industrial, commercial
                        // and hotel, the land transfer contract for land, and the floor plan for
                        // residential types.
                        if ("办公".equals(propertyType) || "工业".equals(propertyType) || "商业".equals(propertyType) || "酒店".equals(propertyType)) {
                            PictureDetailActivity.actionStart(InquiryActivity.this, imageList.get(position), "国有土地使用证");
                        } else if ("土地".equals(propertyType)) {
                            PictureDetailActivity.actionStart(InquiryActivity.this, imageList.get(position), "土地使用权出让合同");
                        } else {
                            PictureDetailActivity.actionStart(InquiryActivity.this, imageList.get(position), "户型平面图");
                        }
                    }
                }
            }

            @Override
            public void onItemRemove(View v, int position) {
                //判断button可用否
                checkButtonState();
            }
        });


        //临街类型图片列表
        GridLayoutManager manager2 = new GridLayoutManager(this, 3);
        frontageTypePickerAdapter = new ImagePickerAdapter(this);
        rvLocationPicture.setLayoutManager(manager2);
        frontageTypePickerAdapter.canDelete(true);
        rvLocationPicture.setAdapter(frontageTypePickerAdapter);
        frontageTypePickerAdapter.setOnPictureClickListener(new ImagePickerAdapter.OnPictureClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Marks uploads for the commercial location grid; its detail title is the same for
                // every property type.
                picture_type = 3;
                //选择图片
                if (position == IMAGE_ITEM_ADD) {
                    // The property type is read only on the add path here, because this grid's
                    // detail view does not depend on it.
                    String propertyType = tvPropertyType.getText().toString().trim();
                    if (TextUtils.isEmpty(propertyType)) {
                        shadowClick(null);
                        return;
                    }
                    List<String> str = new ArrayList<>();
                    str.add("拍照");
                    str.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
                            switch (position) {
                                case 0:// 直接调起照相机
                                    toCamera();
                                    break;
                                case 1:
                                    selectPhoto();
                                    break;
                                default:
                                    break;
                            }
                        }
                    }, str);
                } else {
                    //查看图片详情
                    List<String> imageList = frontageTypePickerAdapter.getImageList();
                    if (imageList != null && imageList.size() > 0) {
                        PictureDetailActivity.actionStart(InquiryActivity.this, imageList.get(position), "商业平面位置图");
                    }
                }
            }

            @Override
            public void onItemRemove(View v, int position) {
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        mTvTitle.setText("人工估价");
        // Records which payment flow this screen started, so onResume can recognise a WeChat
        // payment returning here and switch to the order list.
        Constant.WhchatPayType.WECHAT_PAY_TYPE = "wechat_person_pay_rggj_pay_now";

        mResultBean = getIntent().getParcelableExtra(ASSESS_RESULT_BEAN);
        mEvsCityDataBean = getIntent().getParcelableExtra(EVS_CITY_DATA_BEAN);
        mPropertyDetailBean = getIntent().getParcelableExtra(PROP_DETAIL_BEAN);
        mQuickAssessResultBean = getIntent().getParcelableExtra(QUICK_ASSESS_RESULT_BEAN);
        // Stored city list used only to turn the bean's CityId into a display name; an empty or
        // missing list leaves the name blank until onResume loads the stored current city.
        List<EvsCustomCityBean.EvsCityDataBean> cityList = GsonUtil.parseBeanArrayWithGson((String) SPUtil.getParam(this, "evs_city_list", ""), EvsCustomCityBean.EvsCityDataBean.class);
        // Runs before the bean values are copied in, because resetPropertyInfor clears every
        // property field and photo grid; with an empty type it also shows the shadow overlays and
        // the common residential rows.
        resetPropertyInfor("");
        if (mResultBean != null) {
            if (cityList != null && cityList.size() > 0) {
                for (int i = 0; i < cityList.size(); i++) {
                    // The loop does not stop at the first match, so if several entries share the
                    // CityId the last one's name is shown.
                    if (mResultBean.CityId == cityList.get(i).CityId) {
                        mTvCityName.setText(TextUtils.isEmpty(cityList.get(i).CityName) ? "" : cityList.get(i).CityName);
                    }
                }
            }
            cityId = mResultBean.CityId;
            mEtPropName.setText(TextUtils.isEmpty(mResultBean.CName) ? "" : mResultBean.CName);
            mEtPropName.setSelection(mEtPropName.length());
            mEtBanName.setText(TextUtils.isEmpty(mResultBean.BName) ? "" : mResultBean.BName);
            mEtRoomName.setText(TextUtils.isEmpty(mResultBean.HName) ? "" : mResultBean.HName);
            // The area is joined to an empty string so a numeric value can be shown as text. These
            // prefilled values are wiped as soon as a different property type is picked, because
            // that change reruns resetPropertyInfor.
            mEtBuildingArea.setText(mResultBean.getBuildArea() + "");
        } else if (mQuickAssessResultBean != null){
            if (cityList != null && cityList.size() > 0) {
                for (int i = 0; i < cityList.size(); i++) {
                    if (mQuickAssessResultBean.CityId == cityList.get(i).CityId) {
                        mTvCityName.setText(TextUtils.isEmpty(cityList.get(i).CityName) ? "" : cityList.get(i).CityName);
                    }
                }
            }
            cityId = mQuickAssessResultBean.CityId;
            mEtPropName.setText(TextUtils.isEmpty(mQuickAssessResultBean.CName) ? "" : mQuickAssessResultBean.CName);
            mEtPropName.setSelection(mEtPropName.length());
            mEtBanName.setText(TextUtils.isEmpty(mQuickAssessResultBean.BName) ? "" : mQuickAssessResultBean.BName);
            mEtRoomName.setText(TextUtils.isEmpty(mQuickAssessResultBean.HName) ? "" : mQuickAssessResultBean.HName);
            mEtBuildingArea.setText(mQuickAssessResultBean.getBuildArea() + "");
        }

        String userInfoStr = (String) SPUtil.getParam(this, "userInfo", "");//用户信息
        // List positions carry meaning: checkPropertyType treats indexes above 2 (office, land,
        // industrial, commercial, hotel) as non-residential, the type chooser shows only the first
        // four entries to non-enterprise owners, and the ownership picker shows only the first
        // entry, personal, when isZRAccount is false. Reordering either list changes those rules.
        proprietorshipList.add("个人");
        proprietorshipList.add("企业");
        propertyTypeList.add("住宅");
        propertyTypeList.add("商务公寓");
        propertyTypeList.add("别墅");
        propertyTypeList.add("办公");
        propertyTypeList.add("土地");
        propertyTypeList.add("工业");
        propertyTypeList.add("商业");
        propertyTypeList.add("酒店");
        // Missing or unparsable user info leaves isZRAccount false, which limits the ownership
        // choice to personal.
        if (!TextUtils.isEmpty(userInfoStr)) {
            UserInfoBean userInfoBean = GsonUtil.parseBeanWithGson(userInfoStr, UserInfoBean.class);
            if (userInfoBean != null) {
                isZRAccount = userInfoBean.IsZRAccount;//true 这时候用户可以选择企业
            }
        }
        frontageTypeList.add("临街");
        frontageTypeList.add("内铺");
    }

    private void getOrderPrice() {
        // Reads LaborAmount from the cost settings and shows it twice, as a yuan price and as the
        // same number of 估豆; a body without LaborAmount or with invalid JSON throws JSONException
        // and the fixed default text is shown instead.
        mOkGoUtils.sendGetRequest(String.format("http://api.backend.example:30006/api/v1/BaseData/GetCostsSetting/%s", "0"), new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                try {
                    Double laborAmount = new JSONObject(body).getDouble("LaborAmount");
                    tvOrderPrice.setText(laborAmount == null ? "¥10或者10估豆"
                            : "¥ " + PriceUtil.format2FloatNumber(laborAmount.doubleValue()) + "或者"
                            + PriceUtil.format2FloatNumber(laborAmount.doubleValue()) + "估豆");
                } catch (JSONException e) {
                    tvOrderPrice.setText("¥10或者10估豆");
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        // Clicks on these rows and on the confirm button are routed to onClick by view id.
        mRlCity.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        rlProprietorship.setOnClickListener(this);
        rlFrontageType.setOnClickListener(this);
        //受监听edit影响，控制按钮状态的方法
        checkButtonState(mEtPropName);
        checkButtonState(mEtBanName);
        checkButtonState(mEtRoomName);
        checkButtonState(mEtRoomUse);
        checkButtonState(mEtBuildingArea);
        checkButtonState(mEtName);
        checkButtonState(mEtPhone);
        checkButtonState(etGreeningRate);
        checkButtonState(etBuildingDensity);
        checkButtonState(etPlotRatio);
        checkButtonState(etFloor);
        checkButtonState(tvFrontageType);
        checkButtonState(etHotelName);
        checkButtonState(etHotelRoomCount);
        checkButtonState(etHouseTax);
        checkButtonState(etRoomPrice);
        checkButtonState(etUserRate);
        //收入总计：food,earn,other = allEarn
        TextWatcher calEarnWather = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calEarn();
            }
        };
        etOtherEarn.addTextChangedListener(calEarnWather);
        etFoodEarn.addTextChangedListener(calEarnWather);
        etEarn.addTextChangedListener(calEarnWather);
        //成本总计：任一成本项改变时重新计算
        TextWatcher calCostWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                calCost();
            }
        };
        etOperatingCosts.addTextChangedListener(calCostWatcher);//营运成本
        etOperatingExpenses.addTextChangedListener(calCostWatcher);//营运费用
        etOperatingDuty.addTextChangedListener(calCostWatcher);//营运税金
        etHouseTax.addTextChangedListener(calCostWatcher);//房产税
        etTenureTax.addTextChangedListener(calCostWatcher);//土地使用税

        //物业名称 30字限制
        mEtPropName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns only when the length is exactly 30; the watcher itself never shortens the
                // text.
                if (s.length() == 30) {
                    ToastUtil.showToast(InquiryActivity.this, "最多只能输入30个字");
                }
            }
        });

        //业主姓名 4字限制
        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same pattern for the owner name, warning at exactly 4 characters.
                if (s.length() == 4) {
                    ToastUtil.showToast(InquiryActivity.this, "姓名最多只能输入4个字");
                }
            }
        });

        //限制小数点后最多四位
        mEtBuildingArea.setFilters(new InputFilter[]{new InputFilter() {
            //小数的位数
            private int decimalNumber = 4;
            // Returning null keeps the typed text, "" drops it and any other value replaces it. A
            // first "." or "0" typed into an empty field becomes "0.". Once the field holds a dot,
            // input after it is refused when four decimals are already present: for "1.2345" the
            // dot is at index 1 and 6 − 1 = 5 ≥ 5, so a fifth decimal is dropped. The LengthFilter
            // that follows caps the whole text at 10 characters.
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String sourceText = source.toString();
                String destText = dest.toString();
                //验证删除等按键
                if (TextUtils.isEmpty(sourceText)) {

                    // An empty source means characters are being deleted; returning the empty
                    // replacement lets the deletion go through.
                    return "";
                }
                if (sourceText.equals(".") && destText.length() == 0) {
                    return "0.";
                }
                if (sourceText.equals("0") && destText.length() == 0) {
                    return "0.";
                }

                //验证非法字符
                if (destText.contains(".")) {
                    //读取小数点的位置
                    int index = destText.indexOf(".");

                    //判断新输入的字符的位置是否在小数点之后
                    if (dend > index) {
                        //计算小数点后的位数
                        if (destText.length() - index >= decimalNumber + 1) {
                            return "";
                        }
                    }

                }
                return null;
            }
        }, new InputFilter.LengthFilter(10)});//最大10位
        mEtBuildingArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Second guard for text the filter does not catch: when the content is not digits
                // with an optional dot and at most four decimals, the character before the cursor
                // is removed, the text is set back and the cursor moved to the end.
                if (s.length() > 0) {
                    int start = mEtBuildingArea.getSelectionStart();
                    int end = mEtBuildingArea.getSelectionEnd();
                    if (!isOnlyPointNumber(mEtBuildingArea.getText().toString())) {
                        ToastUtil.showToast(InquiryActivity.this, "您输入的数字保留在小数点后四位");
                        s.delete(--start >= 0 ? start : 0, end);
                        mEtBuildingArea.setText(s);
                        mEtBuildingArea.setSelection(s.length());
                    }
                }

                // Only warns; non-numeric text reads as 0 through getDouble, so only values above
                // 900000 show the toast, and nothing is blocked.
                if (getDouble(s.toString().trim()) > 900000) {
                    ToastUtil.showToast(InquiryActivity.this, "面积输入过大，请调整面积!");
                }
            }
        });

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                // Text over 200 characters is cut back to its first 200; setText reruns this same
                // watcher with the shorter text, which also redraws the counter.
                if (!TextUtils.isEmpty(content) && content.length() > 200) {
                    ToastUtil.showToast(mContext,"备注不能超过200个字哦");
                    etRemark.setText(content.substring(0, 200));
                }
                if (TextUtils.isEmpty(content)) {
                    mTvRemakeWordCount.setText("0/200");
                } else {
                    int length = content.length();
                    if (length > 200) {
                        ToastUtil.showToast(mContext,"备注不能超过200个字哦");
                        etRemark.setText(content.substring(0, 200));
                    }
                    mTvRemakeWordCount.setText(length + "/200");
                }
            }
        });
        rlPropertyType.setOnClickListener(this);
        tvPropertyType.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change of the property-type text, including the clears done by
                // showProprietorShip and setEvsCityData, runs resetPropertyInfor and so wipes the
                // entered property fields and photos.
                resetPropertyInfor(s + "");
            }
        });
    }

    /**
     * 计算成本
     */
    private void calCost() {
        // Sums the five cost fields into etTotalCost; getDouble turns blank or invalid text into
        // 0, so costs of 1000 and 200.5 with the rest blank give 1200.5 before PriceUtil
        // formatting. The button is rechecked afterwards because the hotel rules require these
        // fields.
        String strCreate;
        String strOperation;
        String strSevice;
        String strHouseTax;
        String strMonthRent;
        try {
            strCreate = etOperatingCosts.getText().toString().trim();
            strOperation = etOperatingExpenses.getText().toString().trim();
            strSevice = etOperatingDuty.getText().toString().trim();
            strHouseTax = etHouseTax.getText().toString().trim();
            strMonthRent = etTenureTax.getText().toString().trim();

            double dcCreate = getDouble(strCreate);
            double dcOperation = getDouble(strOperation);
            double dcSevice = getDouble(strSevice);
            double dcHouseTax = getDouble(strHouseTax);
            double dcMonthRent = getDouble(strMonthRent);
            Double valueTotal = (dcCreate + dcOperation + dcSevice + dcHouseTax + dcMonthRent);
            etTotalCost.setText("" + PriceUtil.format2FloatNumber(valueTotal.doubleValue()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        checkButtonState();
    }

    /**
     * allEarn = Earn+foodEarn+otherEarn
     */
    private void calEarn() {
        // Room, food and other income are summed into etAllEarn the same way, e.g. 3000 + 500 with
        // other income blank gives 3500; the button state is rechecked afterwards.
        String strFoodEearn;
        String strEarn;
        String strOtherEearn;
        try {
            strEarn = etEarn.getText().toString().trim();
            strOtherEearn = etOtherEarn.getText().toString().trim();
            strFoodEearn = etFoodEarn.getText().toString().trim();
            //计算
            double dcFoodEarn = getDouble(strFoodEearn);
            double dcEearn = getDouble(strEarn);
            double dcOtherEearn = getDouble(strOtherEearn);
            Double valueTotle;
            valueTotle = (dcFoodEarn + dcEearn + dcOtherEearn);
            etAllEarn.setText("" + PriceUtil.format2FloatNumber(valueTotle.doubleValue()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        checkButtonState();
    }

    //改变所有影子区域的状态
    private void resetShadow(boolean visible) {
        // The shadow views cover the inputs while no property type is chosen (visible is true
        // exactly when the type is empty) and are removed with GONE once a type exists.
        vRemarkShadow.setVisibility(visible ? View.VISIBLE : View.GONE);//备注
        vActInquiryNameShadow.setVisibility(visible ? View.VISIBLE : View.GONE);//真实姓名
        vActInquiryPhoneShadow.setVisibility(visible ? View.VISIBLE : View.GONE);//手机
        vActInquiryRoomUseShadow.setVisibility(visible ? View.VISIBLE : View.GONE);//产证地址
        vPropNameShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
        vInquiryBanNameShadow.setVisibility(visible ? View.VISIBLE : View.GONE);//楼栋
        vInquiryBuildingAreaShadow.setVisibility(visible ? View.VISIBLE : View.GONE);
        vInquiryRoomShadow.setVisibility(visible ? View.VISIBLE : View.GONE);//房间号
    }


    /**
     * 根据物业类型重置页面信息
     */
    private void resetPropertyInfor(String propertyType) {
        //重绘各项模块的显示/隐藏
        tvLocationInfor.setVisibility(View.GONE);
        // Hides every type-specific section first, so notifyPropertyTypeInfor only has to turn on
        // the sections that the new type needs.
        llocationnfor.setVisibility(View.GONE);
        tvPlanningDesign.setVisibility(View.GONE);
        llPlanningDesign.setVisibility(View.GONE);
        llHotelInfor.setVisibility(View.GONE);
        notifyPropertyTypeInfor("" + propertyType);
    }


    /**
     * Clears data, toggles the shadows, then picks a layout. The special layouts apply only when
     * ownership is enterprise and the type is one of the five non-residential ones: they hide the
     * estate, building, room and area rows and mark the certificate address as required.
     * Commercial also shows the location section, hotel the hotel section and land the planning
     * design section. Every other combination gets the common rows, so personal ownership with
     * office keeps the residential rows and an optional address.
     */
    private void notifyPropertyTypeInfor(String propertyType) {
        //每次物业类型改变，清除之前填写的信息
        clearUnEqualData();
        //影子区域显示/隐藏状态
        resetShadow(TextUtils.isEmpty(propertyType));
        if ((checkProprietorship() && checkPropertyType())) {
            //办公、工业、商业、酒店 对应的提示文字
            if ("办公".equals(propertyType) || "工业".equals(propertyType) || "商业".equals(propertyType) || "酒店".equals(propertyType)) {
                removeUnneedPropertyInfor();
                tvHouseTypeTag.setMyText("国有土地使用证");
                tvRoomePictureTag.setMyText("房屋所有权证或不动产权证");
                if ("商业".equals(propertyType)) {
                    tvLocationInfor.setVisibility(View.VISIBLE);
                    llocationnfor.setVisibility(View.VISIBLE);
                }
                if ("酒店".equals(propertyType)) {
                    llHotelInfor.setVisibility(View.VISIBLE);
                }
                rtvTex.setMyText("产证地址*");
                return;
            } else if ("土地".equals(propertyType)) {
                removeUnneedPropertyInfor();
                tvHouseTypeTag.setMyText("土地使用权出让合同");
                tvRoomePictureTag.setMyText("国有土地使用证或不动产权证");
                tvPlanningDesign.setVisibility(View.VISIBLE);
                llPlanningDesign.setVisibility(View.VISIBLE);
                rtvTex.setMyText("产证地址*");
                return;
            }
        }
        //公共的物业信息
        tvHouseTypeTag.setMyText("户型平面图");
        tvRoomePictureTag.setMyText("房产证图片");
        rlPropName.setVisibility(View.VISIBLE);
        rlActInquiryBanName.setVisibility(View.VISIBLE);
        rlActInquiryRoomName.setVisibility(View.VISIBLE);
        rlActInquiryBuildingArea.setVisibility(View.VISIBLE);
        rtvTex.setMyText("产证地址");
    }

    /**
     * 隐藏不需要的物业信息
     */
    private void removeUnneedPropertyInfor() {
        rlPropName.setVisibility(View.GONE);
        rlActInquiryBanName.setVisibility(View.GONE);
        rlActInquiryRoomName.setVisibility(View.GONE);
        rlActInquiryBuildingArea.setVisibility(View.GONE);
    }

    /**
     * 清除已填写的物业信息和图片
     */
    private void clearUnEqualData() {
        // Empties every property input and all three photo grids, both the shown image paths and
        // the uploaded addresses kept through addUrl, so nothing from the previous type is carried
        // into the new one. Each setText also fires that field's watchers, rerunning the totals
        // and checkButtonState. Contact name, phone, remark and city are left untouched.
        mEtPropName.setText("");
        mEtBanName.setText("");
        mEtRoomName.setText("");
        mEtBuildingArea.setText("");
        etPlotRatio.setText("");
        etGreeningRate.setText("");
        etBuildingDensity.setText("");
        etFloor.setText("");
        tvFrontageType.setText("");
        etHotelName.setText("");
        etHotelRoomCount.setText("");
        etHouseTax.setText("");
        etUserRate.setText("");
        etRoomPrice.setText("");
        etEarn.setText("");
        etFoodEarn.setText("");
        etOtherEarn.setText("");
        etOperatingExpenses.setText("");
        etOperatingCosts.setText("");
        etOperatingDuty.setText("");
        etTenureTax.setText("");
        etHouseTax.setText("");
        mEtRoomUse.setText("");
        mAdapter.setImageList(new ArrayList<>());
        mAdapter.clearUrl();
        houseTypePickerAdapter.setImageList(new ArrayList<>());
        houseTypePickerAdapter.clearUrl();
        frontageTypePickerAdapter.setImageList(new ArrayList<>());
        frontageTypePickerAdapter.clearUrl();
    }

    /**
     * String to double, 0 on parse failure
     */
    private double getDouble(String strCreate) {
        // Blank or non-numeric text returns 0, e.g. "" and "12a" both give 0.0, which lets callers
        // add optional fields without checking them first.
        double dcCreate = 0.00;
        try {
            dcCreate = Double.parseDouble(strCreate);
        } catch (NumberFormatException e) {
        }
        return dcCreate;
    }

    /**
     * Two rule sets. The first applies when ownership is personal or the type is not one of the
     * five non-residential ones: city, estate name, building, room, area and at least one picture
     * in each of the first two grids are required. Otherwise city and both grids are required,
     * plus per type: commercial needs frontage type, floor, address and a location picture; land
     * the three planning ratios and address; hotel name, room count, address, price, occupancy and
     * every income and cost field; office only the address; industrial nothing more.
     */
    private void checkButtonState() {
        if ("个人".equals(tvProprietorShip.getText().toString().trim()) || !checkPropertyType()) {
            if (TextUtils.isEmpty(mTvCityName.getText().toString().trim())
                    || TextUtils.isEmpty(mEtPropName.getText().toString().trim())
                    || TextUtils.isEmpty(mEtBanName.getText().toString().trim())
                    || TextUtils.isEmpty(mEtRoomName.getText().toString().trim())
                    || TextUtils.isEmpty(mEtBuildingArea.getText().toString().trim())
                    || mAdapter.getImageList() == null || mAdapter.getImageList().size() <= 0
                    || houseTypePickerAdapter.getImageList() == null || houseTypePickerAdapter.getImageList().size() <= 0) {
                mBtnConfirm.setEnabled(false);
                return;
            }
            mBtnConfirm.setEnabled(true);
        } else {
            //非个人且为非住宅类物业
            //指定权属后必填
            if (TextUtils.isEmpty(mTvCityName.getText().toString().trim())
                    || mAdapter.getImageList() == null || mAdapter.getImageList().size() <= 0
                    || houseTypePickerAdapter.getImageList() == null || houseTypePickerAdapter.getImageList().size() <= 0) {
                mBtnConfirm.setEnabled(false);
                return;
            }
            String propertyType = tvPropertyType.getText().toString().trim();
            if ("商业".equals(propertyType)) {
                if (TextUtils.isEmpty(tvFrontageType.getText().toString().trim())
                        || TextUtils.isEmpty(etFloor.getText().toString().trim())
                        || TextUtils.isEmpty(mEtRoomUse.getText().toString().trim())
                        || frontageTypePickerAdapter.getImageList() == null
                        || frontageTypePickerAdapter.getImageList().size() <= 0) {
                    mBtnConfirm.setEnabled(false);
                } else {
                    mBtnConfirm.setEnabled(true);
                }
            } else if ("土地".equals(propertyType)) {
                if (TextUtils.isEmpty(etPlotRatio.getText().toString().trim())
                        || TextUtils.isEmpty(etGreeningRate.getText().toString().trim())
                        || TextUtils.isEmpty(mEtRoomUse.getText().toString().trim())
                        || TextUtils.isEmpty(etBuildingDensity.getText().toString().trim())) {
                    mBtnConfirm.setEnabled(false);
                } else {
                    mBtnConfirm.setEnabled(true);
                }
            } else if ("酒店".equals(propertyType)) {
                if (TextUtils.isEmpty(etHotelName.getText().toString().trim())
                        || TextUtils.isEmpty(etHotelRoomCount.getText().toString().trim())
                        || TextUtils.isEmpty(mEtRoomUse.getText().toString().trim())
                        || TextUtils.isEmpty(etRoomPrice.getText().toString().trim())
                        || TextUtils.isEmpty(etUserRate.getText().toString().trim())
                        || TextUtils.isEmpty(etEarn.getText().toString().trim())
                        || TextUtils.isEmpty(etFoodEarn.getText().toString().trim())
                        || TextUtils.isEmpty(etOtherEarn.getText().toString().trim())
                        || TextUtils.isEmpty(etOperatingCosts.getText().toString().trim())
                        || TextUtils.isEmpty(etOperatingExpenses.getText().toString().trim())
                        || TextUtils.isEmpty(etOperatingDuty.getText().toString().trim())
                        || TextUtils.isEmpty(etTenureTax.getText().toString().trim())
                        || TextUtils.isEmpty(etHouseTax.getText().toString().trim())) {
                    mBtnConfirm.setEnabled(false);
                } else {
                    mBtnConfirm.setEnabled(true);
                }
            } else if ("办公".equals(propertyType)) {
                if (TextUtils.isEmpty(mEtRoomUse.getText().toString().trim())) {
                    mBtnConfirm.setEnabled(false);
                } else {
                    mBtnConfirm.setEnabled(true);
                }
            } else {
                mBtnConfirm.setEnabled(true);
            }
        }
    }

    /**
     * Only registers the watcher; the check itself runs after each later edit of the given view.
     */
    private void checkButtonState(TextView view) {
        view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkButtonState();
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_act_inquiry_confirm://确认按钮
                submitInquiry();
                break;
            case R.id.rl_act_inquiry_city:
                EvsCityActivity.actionStart(this);
                break;
            case R.id.rl_frontage_type://临街类型
                showFrontageType();
                break;
            case R.id.rl_property_type://物业类型选择
                // The chooser list depends on ownership and city: enterprise sees all eight types,
                // any other ownership the first four, and Dongguan and Guangzhou then drop the
                // villa entry. For a personal owner in Guangzhou the list is residential, business
                // apartment and office. The choice comes back through onActivityResult under
                // REQUEST_PROPERTY_TYPE.
                String[] strings;
                if (checkProprietorship()) {
                    strings = propertyTypeList.toArray(new String[0]);
                } else {
                    strings = propertyTypeList.subList(0, 4).toArray(new String[0]);
                }
                //城市是广州和东莞屏蔽【别墅】选项
                if (noVillaCity(cityId)){
                    List<String> propTypeTmpList = new ArrayList<>();
                    for (int i = 0; i < strings.length; i++) {
                        if (!TextUtils.equals(strings[i],"别墅")){
                            propTypeTmpList.add(strings[i]);
                        }
                    }
                    strings = propTypeTmpList.toArray(new String[0]);
                }
                PropertyTypeActivity.actionActivity(mContext, strings,REQUEST_PROPERTY_TYPE);
                break;
            case R.id.rl_proprietorship://权属类型选择
                showProprietorShip();
                break;
            default:
                break;
        }
    }

    private boolean noVillaCity(int cityId) {
        // True only for ids CityNameEnum maps to DONGGUAN or GUANGZHOU; used both to filter the
        // type list and to clear a villa choice when the city changes.
        return CityNameEnum.getEnumByCode(cityId) == CityNameEnum.DONGGUAN || CityNameEnum.getEnumByCode(cityId) == CityNameEnum.GUANGZHOU;
    }

    //选择临街类型
    private void showFrontageType() {
        // The selected index maps straight back into frontageTypeList, and setting tvFrontageType
        // fires its button-state watcher; the soft keyboard is hidden before the picker shows.
        OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String frontageType = frontageTypeList.get(options1);
                tvFrontageType.setText(frontageType);
            }
        }).build();
        pvCustomOptions.setPicker(frontageTypeList);
        hideInputWindow();
        pvCustomOptions.show();
    }

    /**
     * check proprietorship is ENTERPRISE
     */
    private boolean checkProprietorship() {
        // True only for the exact enterprise label after trimming; empty text or personal gives
        // false.
        String nameStr = tvProprietorShip.getText().toString().trim();
        if (!TextUtils.isEmpty(nameStr)) {
            return "企业".equals(nameStr);
        }
        return false;
    }

    private boolean checkPropertyType() {
        // True for types at index 3 or higher in propertyTypeList, i.e. office, land, industrial,
        // commercial and hotel. Empty text is not in the list and gives false; "土地" sits at index
        // 4 and gives true, "别墅" at index 2 gives false.
        String typeStr = tvPropertyType.getText().toString().trim();
        return propertyTypeList.contains(typeStr + "") && propertyTypeList.indexOf(typeStr) > 2;
    }


    /**
     * Without isZRAccount the picker offers only the personal entry. Choosing any ownership clears
     * the property type, because the allowed types depend on ownership; that clear fires the
     * property-type watcher, which wipes the form through resetPropertyInfor.
     */
    private void showProprietorShip() {
        if (proprietorshipList != null && proprietorshipList.size() > 0) {
            OptionsPickerView pvCustomOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    String proprietorShip = proprietorshipList.get(options1);
                    tvProprietorShip.setText(proprietorShip);
                    tvPropertyType.setText("");
                }
            }).build();
            if (isZRAccount) {
                pvCustomOptions.setPicker(proprietorshipList);
            } else {
                pvCustomOptions.setPicker(proprietorshipList.subList(0, 1));
            }
            hideInputWindow();
            pvCustomOptions.show();
        }
    }

    private void submitInquiry() {
        // Fields shared by all types go into a CommonInquiryBuilder, which is then either built
        // directly or wrapped by a business, land or hotel builder. File entries sent: type 1 for
        // certificate images; type 8 for the second grid on the residential path; type 9 for the
        // second grid and type 8 for location images on the non-residential path.
        BaseInquirySubmit.CommonInquiryBuilder commonInquiryBuilder = new BaseInquirySubmit.CommonInquiryBuilder();
        String proprietorShipStr = tvProprietorShip.getText().toString().trim();
        //1.设置权属类型 （PropertyEnum）
        commonInquiryBuilder.setPropertyRight(("个人".equals(proprietorShipStr) ? PropertyEnum.PERSON : PropertyEnum.COMPANY).code);
        String propertyTypeStr = tvPropertyType.getText().toString().trim();
        //2.设置物业类型（HouseTypeEnum）
        switch (propertyTypeStr) {
            case "住宅":
                commonInquiryBuilder.setPropertyType(HouseTypeEnum.HOUSE.codeName);
                break;
            case "商务公寓":
                commonInquiryBuilder.setPropertyType(HouseTypeEnum.APARTMENT.codeName);
                break;
            case "别墅":
                commonInquiryBuilder.setPropertyType(HouseTypeEnum.VILLA.codeName);
                break;
            case "办公":
                commonInquiryBuilder.setPropertyType(HouseTypeEnum.OFFICE.codeName);
                break;
            case "土地":
                commonInquiryBuilder.setPropertyType(HouseTypeEnum.LAND.codeName);
                break;
            case "工业":
                commonInquiryBuilder.setPropertyType(HouseTypeEnum.INDUSTRIAL.codeName);
                break;
            case "商业":
                commonInquiryBuilder.setPropertyType(HouseTypeEnum.BUSINESS.codeName);
                break;
            case "酒店":
                commonInquiryBuilder.setPropertyType(HouseTypeEnum.HOTEL.codeName);
                break;
        }
        //3.基本信息
        commonInquiryBuilder.setCityName(mTvCityName.getText().toString().trim())
                .setCityId(cityId)
                .setCertificateAddress(mEtRoomUse.getText().toString().trim())
                .setLinkName(mEtName.getText().toString().trim())
                .setLinkPhone(mEtPhone.getText().toString().trim())
                .setRemark(TextUtils.isEmpty(etRemark.getText()) ? "" : etRemark.getText().toString().trim());
        ArrayList<BaseInquirySubmit.FilesBean> filesBeans = new ArrayList<>();
        commonInquiryBuilder.setFiles(filesBeans);
        //4.房产证图片构建
        BaseInquirySubmit.FilesBean.FileBulder propertyFile = new BaseInquirySubmit.FilesBean.FileBulder();
        propertyFile.setFileType(1)
                .setUpFiles(mAdapter.getUrlData());
        filesBeans.add(propertyFile.build());
        //5.户型平面图
        BaseInquirySubmit.FilesBean.FileBulder housePlanImg = new BaseInquirySubmit.FilesBean.FileBulder();
        BaseInquirySubmit toSubmit = null;
        //个人或住宅类物业
        if ("个人".equals(proprietorShipStr) || "住宅".equals(propertyTypeStr) || "商务公寓".equals(propertyTypeStr) || "别墅".equals(propertyTypeStr)) {
            //公共信息：户型平面图
            commonInquiryBuilder
                    .setpName(mEtPropName.getText().toString().trim())//建筑名称
                    .sethName(mEtRoomName.getText().toString().trim())//房号名称
                    .setuName(mEtBanName.getText().toString().trim())//楼栋名称
                    .setBuildArea(mEtBuildingArea.getText().toString().trim());//房屋面积
            housePlanImg.setFileType(8)
                    .setUpFiles(houseTypePickerAdapter.getUrlData());
            filesBeans.add(housePlanImg.build());
            toSubmit = commonInquiryBuilder.build();
        } else {
            //公共信息：户型平面图
            housePlanImg.setFileType(9)
                    .setUpFiles(houseTypePickerAdapter.getUrlData());
            filesBeans.add(housePlanImg.build());
            switch (propertyTypeStr) {
                case "商业":
                    //商业平面位置图
                    BaseInquirySubmit.FilesBean.FileBulder commercial = new BaseInquirySubmit.FilesBean.FileBulder();
                    commercial.setFileType(8)
                            .setUpFiles(frontageTypePickerAdapter.getUrlData());
                    filesBeans.add(commercial.build());
                    //商业信息
                    BusinessInquirySubmit.BusinessInquiryBuilder builder = new BusinessInquirySubmit.BusinessInquiryBuilder(commonInquiryBuilder);
                    try {
                        // A floor that is not an integer throws here; the exception is only
                        // logged, toSubmit stays null and no request is sent.
                        toSubmit = builder.setOnFloor(Integer.parseInt(etFloor.getText().toString().trim()))
                                .setNearRoad(tvFrontageType.getText().toString().trim())
                                .build();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case "土地":
                    //土地规划设计
                    LandInquirySubmit.LandInquiryBuilder landBuilder = new LandInquirySubmit.LandInquiryBuilder(commonInquiryBuilder);
                    try {
                        // Likewise any of the three planning ratios that fails to parse as a float
                        // leaves toSubmit null, and the submission stops without a message.
                        toSubmit = landBuilder.setPlotRatio(Float.parseFloat(etPlotRatio.getText().toString().trim()))
                                .setAfforestationRate(Float.parseFloat(etGreeningRate.getText().toString().trim()))
                                .setBuildingDensity(Float.parseFloat(etBuildingDensity.getText().toString().trim()))
                                .build();
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    break;
                case "酒店":
                    //设置酒店收支成本项、设置酒店宾馆名称
                    String strCreate = etOperatingCosts.getText().toString().trim();
                    String strOperation = etOperatingExpenses.getText().toString().trim();
                    String strSevice = etOperatingDuty.getText().toString().trim();
                    String strHouseTax = etHouseTax.getText().toString().trim();
                    String strMonthRent = etTenureTax.getText().toString().trim();
                    String strEarn = etEarn.getText().toString().trim();
                    String strOtherEearn = etOtherEarn.getText().toString().trim();
                    String strFoodEearn = etFoodEarn.getText().toString().trim();
                    //设置酒店基础信息、收支信息
                    HotelInquirySubmit.HotelInquiryBuilder hotelInquiryBuilder = new HotelInquirySubmit.HotelInquiryBuilder(commonInquiryBuilder);
                    // The totals are recomputed from the values set on the builder rather than
                    // read from etTotalCost and etAllEarn; costs of 100, 50, 10, 5 and 5 send a
                    // total cost of 170.
                    toSubmit = hotelInquiryBuilder.setHotelName(etHotelName.getText().toString().trim())
                            .setRoomNumber(Integer.parseInt(etHotelRoomCount.getText().toString().trim()))
                            .setRoomAvgPrice(getDouble(etRoomPrice.getText().toString().trim()))
                            .setOccupancyRate(getDouble(etUserRate.getText().toString().trim()))
                            .setOperatingCosts(getDouble(strCreate))
                            .setOperatingExpenses(getDouble(strOperation))
                            .setOperatingTax(getDouble(strSevice))
                            .setLandTax(getDouble(strMonthRent))
                            .setPropertyTax(getDouble(strHouseTax))
                            .setTotalCost(hotelInquiryBuilder.getOperatingCosts()
                                    + hotelInquiryBuilder.getOperatingExpenses()
                                    + hotelInquiryBuilder.getOperatingTax()
                                    + hotelInquiryBuilder.getLandTax()
                                    + hotelInquiryBuilder.getPropertyTax())
                            .setRoomIncome(getDouble(strEarn))
                            .setOtherIncome(getDouble(strOtherEearn))
                            .setRestaurantIncome(getDouble(strFoodEearn))
                            .setTotalIncome(hotelInquiryBuilder.getRoomIncome() + hotelInquiryBuilder.getOtherIncome() + hotelInquiryBuilder.getRestaurantIncome())
                            .build();
                    break;
                default:
                    // Office, industrial and any other remaining type use the common builder
                    // alone.
                    toSubmit = commonInquiryBuilder.build();
                    break;
            }
        }
        if (toSubmit != null) {
            Log.e(TAG, "" + toSubmit.toString());
            //人工议价
            mOkGoUtils.sendPostRequestWithBean("http://api.backend.example:30006/api/v1/Order/NonResidential", toSubmit, new MyOkGoCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.optBoolean("Success")) {
                            setResult(RESULT_OK);
                            //获取此次提交的订单号去支付
                            String orderId = jsonObject.optString("Data");
                            gotoPay(orderId, 4, 4);
                        } else {
                            ToastUtil.showToast(mContext, TextUtils.isEmpty(jsonObject.getString("Msg")) ? "人工议价失败" : jsonObject.getString("Msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * @param orderNo 订单号
     */
    private void gotoPay(String orderNo, int resultCode, int wxpayType) {
        // Payment needs a logged-in user: without stored user info the login screen opens and this
        // screen stays. Otherwise the order goes to OrderPlaceActivity under the "HumanAssess"
        // kind together with the shown city name, and this screen finishes.
        UserInfoBean userInfo = GsonUtil.parseBeanWithGson((String) SPUtil.getParam(mContext, "userInfo", ""), UserInfoBean.class);
        if (userInfo == null) {
            LoginActivity.actionStart(mContext);
        } else {
            OrderPlaceActivity.actionStart((Activity) mContext, "HumanAssess", orderNo, null, null, mTvCityName.getText().toString().trim());
            finish();
        }
    }

    /**
     * On Android 6.0 and later a missing permission opens PermissionsActivity instead of the
     * camera; after permissions are granted, onActivityResult only shows a toast, so the user has
     * to tap the add cell again.
     */
    private void toCamera() {
        // 检查权限(6.0以上做权限判断)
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

    private void openCamera() {
        //设置图片存储路径
        FileStorage fileStorage = new FileStorage();
        // From Android 7.0 a file URI may not be passed to another app, so the file is shared
        // through the FileProvider authority with read permission; older versions pass the plain
        // file URI. The capture lands in iconFile and is cropped once REQUEST_CAPTURE returns.
        File iconFile = fileStorage.createIconFile();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageUri = FileProvider.getUriForFile(this, "com.rallevel.pettybourgeois.fileprovider", iconFile);
        } else {
            imageUri = Uri.fromFile(iconFile);
        }
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //在intent里面加入权限允许
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);  //传递路径
        startActivityForResult(intent, REQUEST_CAPTURE);  //回调处理类
    }

    //启动PermissionsActivity
    private void startPermissionsActivity() {
        PermissionsActivity.startActivityForResult(this, REQUEST_PERMISSION, PERMISSIONS);
    }

    /**
     * Same permission gate as toCamera, then the system picker over external images; the result
     * comes back as a content URI under IMAGE.
     */
    private void selectPhoto() {
        //检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listenter, List<String> names) {
        // A new dialog is created on every call, so it is not showing yet and the show always
        // happens.
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle, listenter, names);
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    //调系统裁剪
    private void cropPhoto() {
        //设置剪切文件存放位置
        FileStorage fileStorage = new FileStorage();
        // Crops the camera image at imageUri into a new crop file with a 1:1 aspect; return-data
        // false makes the cropper write into the output file instead of returning a bitmap, and
        // mAbsPicPath records that file for the upload.
        mCropPhotoCompleteFile = fileStorage.createCropFile();
        mAbsPicPath = mCropPhotoCompleteFile.getAbsolutePath();
        Uri outPutUri = Uri.fromFile(mCropPhotoCompleteFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(imageUri, "image/*");
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX,aspectY是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        // 设置是否返回数据
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true); // no face detection
        startActivityForResult(intent, REQUEST_PICTURE_CUT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PERMISSION:
                // A denied permission closes the whole screen, discarding whatever was entered.
                if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
                    finish();
                } else {
                    ToastUtil.showToast(this, "权限开启成功");
                }
                break;
            case IMAGE:
                String filePath;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    Uri selectedImage = data.getData();
                    // The gallery URI is resolved to a file path through the DATA column; a
                    // missing column or empty cursor leaves the path null and the
                    // unsupported-format toast shows. Only .jpeg, .jpg, .png and .bmp endings
                    // pass, and the check is case-sensitive, so "IMG.JPG" is rejected.
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    filePath = null;
                    if (cursor != null) {
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex >= 0 && cursor.moveToFirst()) {
                            filePath = cursor.getString(columnIndex);
                        }
                        cursor.close();
                    }
                    //检验图片格式
                    if (filePath != null && (filePath.endsWith(".jpeg") || filePath.endsWith(".jpg") || filePath.endsWith(".png") || filePath.endsWith(".bmp"))) {
                        //上传原图
                        postPic(filePath);
                    } else {
                        ToastUtil.showToast(this, "图片格式不支持，请重新选择");
                    }
                }
                break;
            case REQUEST_CAPTURE:
                if (resultCode == Activity.RESULT_OK) {
                    // Camera success only starts the crop; the upload waits for
                    // REQUEST_PICTURE_CUT.
                    cropPhoto();//调系统裁剪
                }
                break;
            case REQUEST_PICTURE_CUT:
                if (resultCode == Activity.RESULT_OK) {
                    //上传裁剪后的文件
                    postPic(mAbsPicPath);
                }
                break;
            case REQUEST_PROPERTY_TYPE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String type = data.getStringExtra("propertyTypeInfor");
                    String oldType = tvPropertyType.getText().toString().trim();
                    // The text is set only when it differs, so picking the type already shown does
                    // not rerun resetPropertyInfor and wipe the form.
                    if (!TextUtils.equals(type, oldType + "")) {
                        tvPropertyType.setText(type + "");
                    }
                }
                break;
            default:
        }
    }

    private void postPic(final String absPicPath) {
        // Without both stored token parts the method does nothing and shows no message.
        String tokenType = (String) SPUtil.getParam(this, "store_token_type", "");
        String accessToken = (String) SPUtil.getParam(this, "store_access_token", "");
        if (!TextUtils.isEmpty(tokenType) && !TextUtils.isEmpty(accessToken)) {
            //权属类型
            String proprietorShipStr = tvProprietorShip.getText().toString().trim();
            //图片类型
            int picType = 0;
            if (!TextUtils.isEmpty(proprietorShipStr) && "企业".equals(proprietorShipStr)) {
                //a.不动产证(或)房产证
                if (checkPropertyType()) {
                    picType = picture_type == 1 ? 1 : 8;
                } else {
                    switch (picture_type) {
                        case 1://房产证图片
                            picType = 1;
                            break;
                        case 2://户型图
                            picType = 9;
                            break;
                        case 3://商业平面位置图
                            picType = 8;
                            break;
                    }
                }
            } else {
                //a.不动产证(或)房产证
                picType = picture_type == 1 ? 1 : 8;
            }
            File mUploadFile = new File(absPicPath);
            // Files above 3 × 1024 × 1024 = 3145728 bytes are re-encoded into a temporary JPEG
            // first; a null result from compressBitmap stops the upload with a toast.
            if (mUploadFile.length() > 3 * 1024 * 1024) {
                mUploadFile = compressBitmap(mUploadFile, 3 * 1024 * 1024);
                if (mUploadFile != null) {//压缩成功
                } else {
                    ToastUtil.showToast(this, "上传图片失败,请先压缩图片");
                    return;
                }
            }
            final File finalMUploadFile = mUploadFile;
            // The multipart body carries the file under an empty part name plus FileType; the tag
            // is picture_type, which onDestroy cancels and onSuccess reads back to choose the
            // grid.
            PostRequest<String> request = OkGo.<String>post("http://api.backend.example:30006/api/v1/FileUpload/PostFormData/2")
                    .headers("Authorization", tokenType + " " + accessToken)
                    .isSpliceUrl(true)
                    .isMultipart(true)
                    .params("", finalMUploadFile)
                    .params("FileType", picType).tag(picture_type);
            request.execute(new StringCallback() {

                @Override
                public void onStart(Request<String, ? extends Request> request) {
                    super.onStart(request);
                    showProgressDialog(InquiryActivity.this);
                }

                @Override
                public void onSuccess(Response<String> response) {
                    hideProgressDialog();
                    //判断Activity是否已销毁
                    if (isDestroyed()) {
                        return;
                    }
                    // The body is expected to be a JSON array whose first object holds Success,
                    // Data (the stored address) and Msg; a body without "Data" anywhere counts as
                    // a failure.
                    if (response.body() != null && response.body().contains("Data")) {
                        List<String> imageList = null;
                        try {
                            JSONArray array = new JSONArray(response.body());
                            String filePathStr = array.optJSONObject(0).optString("Data");
                            if (array.optJSONObject(0).optBoolean("Success")) {//上传成功，回显本地图片并记录返回的地址
                                // The grid is chosen from the request tag rather than the current
                                // picture_type, which may have changed if another grid's add cell
                                // was tapped while this upload ran.
                                int tagType = (int) request.getTag();
                                switch (tagType) {
                                    case 1:
                                        imageList = mAdapter.getImageList();
                                        break;
                                    case 2:
                                        imageList = houseTypePickerAdapter.getImageList();
                                        break;
                                    case 3:
                                        imageList = frontageTypePickerAdapter.getImageList();
                                    default:
                                        break;
                                }
                                if (imageList == null) {
                                    imageList = new ArrayList<>();
                                }
                                // The grid shows the local path, while the server address is kept
                                // separately through addUrl; submitInquiry later sends the
                                // addresses from getUrlData.
                                imageList.add(absPicPath);
                                if (tagType == 1) {
                                    mAdapter.setImageList(imageList);
                                    mAdapter.addUrl(filePathStr);
                                } else if (tagType == 2) {
                                    houseTypePickerAdapter.setImageList(imageList);
                                    houseTypePickerAdapter.addUrl(filePathStr);
                                } else if (tagType == 3) {
                                    frontageTypePickerAdapter.setImageList(imageList);
                                    frontageTypePickerAdapter.addUrl(filePathStr);
                                }
                            } else {
                                String errorMsg = array.optJSONObject(0).optString("Msg");
                                ToastUtil.showToast(InquiryActivity.this, "图片上传失败" + errorMsg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //----------------逻辑判断下一步按钮是否可用 ---------------------
                        checkButtonState();
                    } else {
                        ToastUtil.showToast(InquiryActivity.this, "图片上传失败");
                    }
                }

                @Override
                public void onError(com.lzy.okgo.model.Response<String> response) {
                    hideProgressDialog();
                    ToastUtil.showToast(InquiryActivity.this, "图片上传失败");
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    hideProgressDialog();
                    //删除临时的压缩文件
                    if (finalMUploadFile.exists() && !Objects.equals(finalMUploadFile.getAbsolutePath(), absPicPath)) {
                        finalMUploadFile.delete();
                    }
                }
            });
        }
    }

    /**
     * Decodes with RGB_565 and encodes at JPEG quality 85 to measure size, then scales both sides
     * by sqrt(maxSize / size), capped at 1 so the image never grows. A 12 MB encoding gives
     * sqrt(3/12) = 0.5, halving width and height. While still too large, each loop shrinks both
     * sides by 0.9 (about 81% of the pixels) and re-encodes. Returns the temporary file, named by
     * the current time in milliseconds, or null if writing it fails.
     */
    private File compressBitmap(File file, long maxSize) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        //先进行比例压缩,避免大图连续压缩多次
        float scaleRate = Math.min(1f, (float) Math.sqrt(((float) maxSize) / ((float) baos.toByteArray().length)));
        Matrix matrix = new Matrix();
        matrix.setScale(scaleRate, scaleRate);
        Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        baos.reset();//重置baos即清空baos
        resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        while (baos.toByteArray().length > maxSize) {
            System.out.println(baos.toByteArray().length);
            matrix.setScale(0.90f, 0.90f);
            resizeBitmap = Bitmap.createBitmap(resizeBitmap, 0, 0, resizeBitmap.getWidth(), resizeBitmap.getHeight(), matrix, true);
            baos.reset();//重置baos即清空baos
            resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 85, baos);
        }
        try {
            //保存临时压缩文件，注意：压缩时不会压缩原文件
            File fileAfterCompressBitmap = new File(FileUtil.getInnerSDCardPath(), System.currentTimeMillis() + ".jpg");
            FileOutputStream fos = new FileOutputStream(fileAfterCompressBitmap);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
            baos.flush();
            baos.close();
            bitmap.recycle();
            resizeBitmap.recycle();
            return fileAfterCompressBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private boolean isOnlyPointNumber(String number) {
        // One or more digits, an optional dot, then at most four digits: "12", "12." and "12.3456"
        // match; "12.34567" and ".5" do not.
        Pattern pattern = Pattern.compile("^\\d+\\.?\\d{0,4}$");
        return pattern.matcher(number).matches();
    }

    @Override
    protected void onDestroy() {
        // Cancels requests tagged with TAG and with the three picture_type tags used by postPic,
        // so upload callbacks stop once the screen is destroyed.
        OkGo.getInstance().cancelTag(TAG);
        OkGo.getInstance().cancelTag(1);
        OkGo.getInstance().cancelTag(2);
        OkGo.getInstance().cancelTag(3);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the stored city on every resume, so a stored city replaces the shown one,
        // including the one copied from the intent bean in initData.
        getCurCityInfo();
        // Return from a WeChat payment started on this screen: the payment flags and stored order
        // id are reset, then the order list opens and this screen finishes.
        if (Constant.isWeChatPay && Constant.WhchatPayType.WECHAT_PAY_TYPE == "wechat_person_pay_rggj_pay_now") {
            Constant.isWeChatPay = false;
            Constant.WhchatPayType.WECHAT_PAY_TYPE = "";
            SPUtil.setParam(this, "wechat_xzkj_orderId", "");
            Constant.wc_kg_return_orderId = "";
            MyOrderActivity.actionStart(this);
            finish();
        }
    }

    /**
     * Prefers the city stored under evs_cur_choose_city and falls back to cur_city; if neither
     * parses, the shown city stays as it was. The button check follows because a city is required
     * in both rule sets.
     */
    public void getCurCityInfo() {
        //当前选择的城市
        String mCurBuyHouse = (String) SPUtil.getParam(MyApplication.getMyApplication(), "evs_cur_choose_city", "");
        if (!TextUtils.isEmpty(mCurBuyHouse)) {
            EvsCustomCityBean.EvsCityDataBean localData = GsonUtil.parseBeanWithGson(mCurBuyHouse, EvsCustomCityBean.EvsCityDataBean.class);
            if (localData != null) {
                setEvsCityData(localData);
            }
        } else {//否则，取 cur_city 城市数据
            String cur_city = (String) SPUtil.getParam(this, "cur_city", "");//evs城市数据
            EvsCustomCityBean.EvsCityDataBean data = GsonUtil.parseBeanWithGson(cur_city, EvsCustomCityBean.EvsCityDataBean.class);
            if (data != null) {
                setEvsCityData(data);
            }
        }
        checkButtonState();
    }

    /**
     * Switching to Dongguan or Guangzhou while villa is selected clears the type, which through
     * the property-type watcher also wipes the entered data and photos; a null bean only blanks
     * the city name.
     */
    private void setEvsCityData(EvsCustomCityBean.EvsCityDataBean data) {
        if (data != null) {
            mTvCityName.setText(data.CityName);
            cityId = data.CityId;
            //东莞、广州不支持别墅，如果当前选中[别墅]，需要清除物业类型并提示
            if (noVillaCity(cityId) && TextUtils.equals(tvPropertyType.getText().toString(),"别墅")){
                tvPropertyType.setText(null);
                ToastUtil.showToast(this,"暂不支持别墅估价,请重新选择房屋用途~");
            }
        } else {
            mTvCityName.setText("");
        }
    }

    /**
     * Takes a View so it can serve as a click handler; the picture-grid listeners call it with
     * null when no property type has been chosen.
     */
    public void shadowClick(View view) {
        ToastUtil.showToast(this, "请先选择房屋用途");
    }
}
