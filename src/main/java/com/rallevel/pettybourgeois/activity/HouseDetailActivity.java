/*
 * Shows a property's details in one of three panels, chosen by an integer type passed in the
 * launching Intent. Each static actionStart overload packs a query bean and a print bean under
 * keys tied to the bean's class, adds the type, and starts the activity. getContentView inflates
 * the layout and binds every panel's views into fields. initData then reads the type, fetches the
 * matching bean, shows one panel, hides the other two and fills the shown panel's text views. The
 * type and the extra key must agree, because each branch reads only its own key.
 */
package com.rallevel.pettybourgeois.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.TitleActivity;
import com.rallevel.pettybourgeois.bean.InquirySheetDetailBean;
import com.rallevel.pettybourgeois.bean.OrderDetailBean;
import com.rallevel.pettybourgeois.bean.OrderInfoBean;
import com.rallevel.pettybourgeois.util.PriceUtil;

public class HouseDetailActivity extends TitleActivity {

    /**
     * Values of the "type" extra that select a branch in initData: 0 and 1 show the report panel,
     * 2 the inquiry panel and 4 the forecast panel. Any other value, including the default -1,
     * matches no branch and leaves every panel as the layout declares it.
     */
    public static final int ORDER_CONFIRM_INFO_TYPE = 0; //0：查询信息
    public static final int ORDER_DETAIL_INFO_TYPE = 1; //1：查询信息
    public static final int INQUIRY_SHEET_DETAIL_INFO_TYPE = 2; //2：询价单
    public static final int FORECAST_DETAIL_INFO_TYPE = 4; //4：数据预测

    /**
     * Intent extra keys. Each actionStart overload writes one query key and one print key, and
     * initData reads a query key chosen by type, so a bean stored under a key the chosen branch
     * does not read is ignored.
     */
    private static final String ORDER_CONFIRM_INFO_BEAN = "order_confirm_info_bean";
    private static final String ORDER_DETAIL_INFO_BEAN = "order_detail_info_bean";
    private static final String INQUIRY_SHEET_DETAIL_INFO_BEAN = "inquiry_sheet_detail_info_bean";
    private static final String ORDER_CONFIRM_PRINT_INFO_BEAN = "order_confirm_print_info_bean";
    private static final String ORDER_DETAIL_PRINT_INFO_BEAN = "order_detail_print_info_bean";
    private static final String INQUIRY_SHEET_DETAIL_PRINT_INFO_BEAN = "inquiry_sheet_detail_print_info_bean";
    private static final String TYPE = "type";

    /**
     * Views of the inquiry panel, made visible only for INQUIRY_SHEET_DETAIL_INFO_TYPE.
     * mTvLicenseAddress is filled only by the two report branches.
     */
    private LinearLayout mLlInquiryType;
    private TextView mTvInquiryFullName;
    private TextView mTvInquiryCity;
    private TextView mTvInquiryAddress;
    private TextView mTvInquiryArea;
    private TextView mTvInquiryOwnership;
    private TextView mTvInquiryCompleteDate;
    private TextView mTvLicenseAddress;

    /**
     * Views of the report panel, filled with identical labels by the ORDER_CONFIRM_INFO_TYPE and
     * ORDER_DETAIL_INFO_TYPE branches.
     */
    private LinearLayout mLlReportType;
    private TextView mTvReportFullName;
    private TextView mTvReportPropName;
    private TextView mTvReportBanName;
    private TextView mTvReportRoomName;
    private TextView mTvReportPropBuildingArea;
    private TextView mTvReportOriginalPrice;
    private TextView mTvReportOwnershipType;
    private TextView mTvReportRoomUse;
    private TextView mTvReportBuyYear;
    private TextView mTvReportLoanType;
    private TextView mTvReportLoanBank;

    /**
     * Views of the forecast panel, filled only for FORECAST_DETAIL_INFO_TYPE. That branch adds
     * city and certificate address rows to the report fields and has no original price row.
     */
    private LinearLayout mLlForecastType;
    private TextView mTvForecastFullName;
    private TextView mTvForecastWhereCity;
    private TextView mTvForecastPropName;
    private TextView mTvForecastBanName;
    private TextView mTvForecastRoomName;
    private TextView mTvForecastCertificateAddress;
    private TextView mTvForecastBuildingArea;
    private TextView mTvForecastOwnershipType;
    private TextView mTvForecastRoomUse;
    private TextView mTvForecastBuyYear;
    private TextView mTvForecastLoanType;
    private TextView mTvForecastLoanBank;

    /**
     * Launches with an OrderInfoBean query. initData reads ORDER_CONFIRM_INFO_BEAN only when type
     * is ORDER_CONFIRM_INFO_TYPE, so any other type shows nothing from this bean. initData reads a
     * print bean only for the inquiry type.
     */
    public static void actionStart(Context context, OrderInfoBean.DataBean.QueryInfoBean confirmBean,
            OrderInfoBean.DataBean.PrintInfoBean printInfoBean, int type) {
        Intent intent = new Intent(context, HouseDetailActivity.class);
        intent.putExtra(ORDER_CONFIRM_INFO_BEAN, confirmBean);
        intent.putExtra(TYPE, type);
        intent.putExtra(ORDER_CONFIRM_PRINT_INFO_BEAN, printInfoBean);
        context.startActivity(intent);
    }

    /**
     * Launches with an OrderDetailBean query. Both ORDER_DETAIL_INFO_TYPE and
     * FORECAST_DETAIL_INFO_TYPE read ORDER_DETAIL_INFO_BEAN, so the type alone decides whether the
     * same bean appears in the report panel (1) or the forecast panel (4).
     */
    public static void actionStart(Context context, OrderDetailBean.DataBean.QueryInfoBean detailBean,
            OrderDetailBean.DataBean.PrintInfoBean printInfoBean,
            int type) {
        Intent intent = new Intent(context, HouseDetailActivity.class);
        intent.putExtra(ORDER_DETAIL_INFO_BEAN, detailBean);
        intent.putExtra(TYPE, type);
        intent.putExtra(ORDER_DETAIL_PRINT_INFO_BEAN, printInfoBean);
        context.startActivity(intent);
    }

    /**
     * Launches with an InquirySheetDetailBean query and print bean. Pair it with
     * INQUIRY_SHEET_DETAIL_INFO_TYPE: that is the only branch that reads these keys and the only
     * one that uses a print bean, for its completion date row.
     */
    public static void actionStart(Context context, InquirySheetDetailBean.DataBean.QueryInfoBean detailBean,
            InquirySheetDetailBean.DataBean.PrintInfoBean printInfoBean,
            int type) {
        Intent intent = new Intent(context, HouseDetailActivity.class);
        intent.putExtra(INQUIRY_SHEET_DETAIL_INFO_BEAN, detailBean);
        intent.putExtra(TYPE, type);
        intent.putExtra(INQUIRY_SHEET_DETAIL_PRINT_INFO_BEAN, printInfoBean);
        context.startActivity(intent);
    }

    /**
     * Inflates the layout with no parent and binds the views of all three panels whatever the
     * type, so initData can toggle any of them. initData dereferences these fields, so they must
     * be bound before it runs.
     */
    @Override
    protected View getContentView() {
        View view = View.inflate(this, R.layout.activity_house_detail, null);

        mLlInquiryType = view.findViewById(R.id.ll_act_house_detail_inquiry_detail_type);
        mTvInquiryFullName = view.findViewById(R.id.tv_act_house_detail_inquiry_detail_full_name);
        mTvInquiryCity = view.findViewById(R.id.tv_act_house_detail_inquiry_detail_city);
        mTvInquiryAddress = view.findViewById(R.id.tv_act_house_detail_inquiry_detail_address);
        mTvInquiryArea = view.findViewById(R.id.tv_act_house_detail_inquiry_detail_build_area);
        mTvInquiryOwnership = view.findViewById(R.id.tv_act_house_detail_inquiry_detail_prop_ownership);
        mTvInquiryCompleteDate = view.findViewById(R.id.tv_act_house_detail_inquiry_detail_complete_date);

        mLlReportType =view.findViewById(R.id.ll_act_house_detail_report_type);
        mTvReportFullName = view.findViewById(R.id.tv_act_house_detail_report_full_name);
        mTvReportPropName = view.findViewById(R.id.tv_act_house_detail_report_prop_name);
        mTvReportBanName = view.findViewById(R.id.tv_act_house_detail_report_ban_name);
        mTvReportRoomName = view.findViewById(R.id.tv_act_house_detail_report_room_name);
        mTvReportPropBuildingArea = view.findViewById(R.id.tv_act_house_detail_report_prop_building_area);
        mTvReportOriginalPrice = view.findViewById(R.id.tv_act_house_detail_report_original_price);
        mTvReportOwnershipType = view.findViewById(R.id.tv_act_house_detail_report_ownership_type);
        mTvReportRoomUse = view.findViewById(R.id.tv_act_house_detail_report_room_use);
        mTvReportBuyYear = view.findViewById(R.id.tv_act_house_detail_report_buy_year);
        mTvReportLoanType = view.findViewById(R.id.tv_act_house_detail_report_loan_type);
        mTvReportLoanBank = view.findViewById(R.id.tv_act_house_detail_report_loan_bank);
        mTvLicenseAddress = view.findViewById(R.id.tv_license_address);

        mLlForecastType =view.findViewById(R.id.ll_act_house_detail_forecast_type);
        mTvForecastFullName = view.findViewById(R.id.tv_act_house_detail_forecast_full_name);
        mTvForecastWhereCity = view.findViewById(R.id.tv_act_house_detail_forecast_where_city);
        mTvForecastPropName = view.findViewById(R.id.tv_act_house_detail_forecast_prop_name);
        mTvForecastBanName = view.findViewById(R.id.tv_act_house_detail_forecast_ban_name);
        mTvForecastRoomName = view.findViewById(R.id.tv_act_house_detail_forecast_room_name);
        mTvForecastBuildingArea = view.findViewById(R.id.tv_act_house_detail_forecast_prop_building_area);
        mTvForecastOwnershipType = view.findViewById(R.id.tv_act_house_detail_forecast_ownership_type);
        mTvForecastRoomUse = view.findViewById(R.id.tv_act_house_detail_forecast_room_use);
        mTvForecastBuyYear = view.findViewById(R.id.tv_act_house_detail_forecast_buy_year);
        mTvForecastLoanType = view.findViewById(R.id.tv_act_house_detail_forecast_loan_type);
        mTvForecastLoanBank = view.findViewById(R.id.tv_act_house_detail_forecast_loan_bank);
        mTvForecastCertificateAddress = view.findViewById(R.id.tv_act_house_detail_forecast_prop_certificate_address);

        setCurActivity(this);
        return view;
    }

    /**
     * Picks a branch from the type extra. In every branch a null query bean skips the whole block,
     * leaving visibility and texts as they were.
     */
    @Override
    public void initData() {
        super.initData();

        // The title is set before the type check, so it appears even when no branch matches.
        mTvTitle.setText("房产详情");

        // The -1 default, used when the extra is absent, equals none of the type constants.
        int type = getIntent().getIntExtra(TYPE, -1);

        if (type == ORDER_CONFIRM_INFO_TYPE) {//项目查询

            OrderInfoBean.DataBean.QueryInfoBean confirmBean = getIntent().getParcelableExtra(ORDER_CONFIRM_INFO_BEAN);

            if (confirmBean != null) {

                // Setting all three visibilities makes exactly one panel shown per matched branch,
                // whatever the layout's initial visibility.
                mLlInquiryType.setVisibility(View.GONE);
                mLlForecastType.setVisibility(View.GONE);
                mLlReportType.setVisibility(View.VISIBLE);

                // An empty FullName gives a blank line. Otherwise the build area is appended in
                // full-width parentheses: FullName "A" whose getBuildArea() yields 90 gives
                // "A（90㎡）". The same getBuildArea() value also fills the separate building area
                // row.
                mTvReportFullName.setText(TextUtils.isEmpty(confirmBean.FullName) ? "" : confirmBean.FullName + "（" + confirmBean.getBuildArea() + "㎡）" );
                // Labelled rows keep their prefix when the value is empty, so the row shows only
                // the label; a null or "" ConstructionName gives "物业名称：". TextUtils.isEmpty treats
                // null and zero length alike.
                mTvReportPropName.setText(TextUtils.isEmpty(confirmBean.ConstructionName) ? "物业名称：" : "物业名称：" + confirmBean.ConstructionName);
                mTvReportBanName.setText(TextUtils.isEmpty(confirmBean.BuildingName) ? "楼栋：" : "楼栋：" + confirmBean.BuildingName);
                mTvReportRoomName.setText(TextUtils.isEmpty(confirmBean.HouseName) ? "门牌号：" : "门牌号：" + confirmBean.HouseName);
                mTvReportPropBuildingArea.setText("建筑面积：" + confirmBean.getBuildArea() + "㎡");
                // Unlike the rows around it, this prefix ends with an ASCII colon and a space. The
                // empty case still concatenates, so an empty CertificateAddress gives "产证地址: ".
                mTvLicenseAddress.setText("产证地址: " + (TextUtils.isEmpty(confirmBean.CertificateAddress)?"" :confirmBean.CertificateAddress));
                // OriginalValue goes straight to PriceUtil.formatMoneyNumber with no empty check,
                // and the "元" suffix is always appended.
                mTvReportOriginalPrice.setText("原登记价：" + PriceUtil.formatMoneyNumber(confirmBean.OriginalValue) + "元");
                mTvReportOwnershipType.setText(TextUtils.isEmpty(confirmBean.PropertyRightStr) ? "产权归属：" : "产权归属：" + confirmBean.PropertyRightStr);
                mTvReportRoomUse.setText(TextUtils.isEmpty(confirmBean.PurposeStr) ? "房屋用途：" : "房屋用途：" + confirmBean.PurposeStr);
                mTvReportBuyYear.setText(TextUtils.isEmpty(confirmBean.IsExpireStr) ? "购买年限：" : "购买年限：" + confirmBean.IsExpireStr);
                mTvReportLoanType.setText(TextUtils.isEmpty(confirmBean.AppraisalPurposeStr) ? "贷款类型：" : "贷款类型：" + confirmBean.AppraisalPurposeStr);
                mTvReportLoanBank.setText(TextUtils.isEmpty(confirmBean.LoanBankName) ? "贷款银行：" : "贷款银行：" + confirmBean.LoanBankName);
            }

        } else if (type == ORDER_DETAIL_INFO_TYPE) {//项目查询

            // Renders exactly as the branch above, but reads ORDER_DETAIL_INFO_BEAN as
            // OrderDetailBean's query type. A bean launched through the OrderInfoBean overload is
            // not found here. Label changes made in one report branch need repeating in the other
            // to keep both identical.
            OrderDetailBean.DataBean.QueryInfoBean confirmBean = getIntent().getParcelableExtra(ORDER_DETAIL_INFO_BEAN);

            if (confirmBean != null) {

                mLlInquiryType.setVisibility(View.GONE);
                mLlForecastType.setVisibility(View.GONE);
                mLlReportType.setVisibility(View.VISIBLE);

                mTvReportFullName.setText(TextUtils.isEmpty(confirmBean.FullName) ? "" :  confirmBean.FullName + "（" + confirmBean.getBuildArea() + "㎡）");
                mTvReportPropName.setText(TextUtils.isEmpty(confirmBean.ConstructionName) ? "物业名称：" : "物业名称：" + confirmBean.ConstructionName);
                mTvReportBanName.setText(TextUtils.isEmpty(confirmBean.BuildingName) ? "楼栋：" : "楼栋：" + confirmBean.BuildingName);
                mTvReportRoomName.setText(TextUtils.isEmpty(confirmBean.HouseName) ? "门牌号：" : "门牌号：" + confirmBean.HouseName);
                mTvReportPropBuildingArea.setText("建筑面积：" + confirmBean.getBuildArea() + "㎡");
                mTvLicenseAddress.setText("产证地址: " + (TextUtils.isEmpty(confirmBean.CertificateAddress)?"" :confirmBean.CertificateAddress));
                mTvReportOriginalPrice.setText("原登记价：" + PriceUtil.formatMoneyNumber(confirmBean.OriginalValue) + "元");
                mTvReportOwnershipType.setText(TextUtils.isEmpty(confirmBean.PropertyRightStr) ? "产权归属：" : "产权归属：" + confirmBean.PropertyRightStr);
                mTvReportRoomUse.setText(TextUtils.isEmpty(confirmBean.PurposeStr) ? "房屋用途：" : "房屋用途：" + confirmBean.PurposeStr);
                mTvReportBuyYear.setText(TextUtils.isEmpty(confirmBean.IsExpireStr) ? "购买年限：" : "购买年限：" + confirmBean.IsExpireStr);
                mTvReportLoanType.setText(TextUtils.isEmpty(confirmBean.AppraisalPurposeStr) ? "贷款类型：" :  "贷款类型：" + confirmBean.AppraisalPurposeStr);
                mTvReportLoanBank.setText(TextUtils.isEmpty(confirmBean.LoanBankName) ? "贷款银行：" :  "贷款银行：" + confirmBean.LoanBankName);
            }

        } else if (type == INQUIRY_SHEET_DETAIL_INFO_TYPE) {//询价单

            InquirySheetDetailBean.DataBean.QueryInfoBean detailBean = getIntent().getParcelableExtra(INQUIRY_SHEET_DETAIL_INFO_BEAN);

            // The print bean supplies BuildingDate for the completion date row. It is read from
            // its own key, next to the query bean.
            InquirySheetDetailBean.DataBean.PrintInfoBean printInfoBean = getIntent().getParcelableExtra(INQUIRY_SHEET_DETAIL_PRINT_INFO_BEAN);

            if (detailBean != null) {

                // Only the inquiry panel is shown. Its rows come from two beans: the query bean
                // for name, city, address, area and ownership, and the print bean for the
                // completion date.
                mLlInquiryType.setVisibility(View.VISIBLE);
                mLlForecastType.setVisibility(View.GONE);
                mLlReportType.setVisibility(View.GONE);

                // Uses the same full-name format as the report panel, with the build area in
                // full-width parentheses.
                mTvInquiryFullName.setText(TextUtils.isEmpty(detailBean.FullName) ? "" : detailBean.FullName + "（" + detailBean.getBuildArea() + "㎡）");
                // The city row has no label, so an empty CityName leaves it blank rather than
                // showing a prefix.
                mTvInquiryCity.setText(TextUtils.isEmpty(detailBean.CityName) ? "" : detailBean.CityName);
                mTvInquiryAddress.setText(TextUtils.isEmpty(detailBean.Address) ? "物业地址：" : "物业地址：" + detailBean.Address);
                mTvInquiryArea.setText("建筑面积：" + detailBean.getBuildArea() + "㎡");
                mTvInquiryOwnership.setText(TextUtils.isEmpty(detailBean.PropertyRightStr) ? "产权归属：" : "产权归属：" + detailBean.PropertyRightStr);
                mTvInquiryCompleteDate.setText( TextUtils.isEmpty(printInfoBean.BuildingDate) ? "竣工年限：" : "竣工年限：" + printInfoBean.BuildingDate);

            }

        } else if (type == FORECAST_DETAIL_INFO_TYPE) {//数据预测

            // The forecast branch reads the same key as ORDER_DETAIL_INFO_TYPE, so it is reached
            // through the OrderDetailBean overload with type 4.
            OrderDetailBean.DataBean.QueryInfoBean confirmBean = getIntent().getParcelableExtra(ORDER_DETAIL_INFO_BEAN);

            if (confirmBean != null) {

                mLlInquiryType.setVisibility(View.GONE);
                // Only the forecast panel is shown. The report panel, which would display the same
                // bean for type 1, stays hidden.
                mLlForecastType.setVisibility(View.VISIBLE);
                mLlReportType.setVisibility(View.GONE);

                mTvForecastFullName.setText(TextUtils.isEmpty(confirmBean.FullName) ? "" :  confirmBean.FullName + "（" + confirmBean.getBuildArea() + "㎡）");
                // The forecast panel labels the city, unlike the inquiry panel's bare city row, so
                // an empty CityName shows "所在城市：".
                mTvForecastWhereCity.setText(TextUtils.isEmpty(confirmBean.CityName) ? "所在城市：" : "所在城市：" + confirmBean.CityName);
                mTvForecastPropName.setText(TextUtils.isEmpty(confirmBean.ConstructionName) ? "物业名称：" : "物业名称：" + confirmBean.ConstructionName);
                mTvForecastBanName.setText(TextUtils.isEmpty(confirmBean.BuildingName) ? "楼栋：" : "楼栋：" + confirmBean.BuildingName);
                mTvForecastRoomName.setText(TextUtils.isEmpty(confirmBean.HouseName) ? "门牌号：" : "门牌号：" + confirmBean.HouseName );
                // Here the certificate address uses the full-width colon and shows only the label
                // when empty, unlike the report branches' "产证地址: " with a space.
                mTvForecastCertificateAddress.setText(TextUtils.isEmpty(confirmBean.CertificateAddress) ? "产证地址：" : "产证地址：" + confirmBean.CertificateAddress);
                mTvForecastBuildingArea.setText("建筑面积：" + confirmBean.getBuildArea() + "㎡");
                mTvForecastOwnershipType.setText(TextUtils.isEmpty(confirmBean.PropertyRightStr) ? "产权归属：" : "产权归属：" + confirmBean.PropertyRightStr);
                mTvForecastRoomUse.setText(TextUtils.isEmpty(confirmBean.PurposeStr) ? "房屋用途：" : "房屋用途：" + confirmBean.PurposeStr);
                mTvForecastBuyYear.setText(TextUtils.isEmpty(confirmBean.IsExpireStr) ? "购买年限：" : "购买年限：" + confirmBean.IsExpireStr);
                mTvForecastLoanType.setText(TextUtils.isEmpty(confirmBean.AppraisalPurposeStr) ? "贷款类型：" : "贷款类型：" + confirmBean.AppraisalPurposeStr);
                mTvForecastLoanBank.setText(TextUtils.isEmpty(confirmBean.LoanBankName) ? "贷款银行：" : "贷款银行："  + confirmBean.LoanBankName);
            }
        }
    }
}
