/*
 * Shows the details of one property fetched from a remote service by its id, with rows shown or
 * hidden according to the order category and the property's purpose. actionStart opens the screen
 * with the id, the category and a heading, or shows a toast when the id is null. init stores the
 * category and heading, posts a request with the id in the query string and sets the address
 * heading. The success callback parses the JSON into houseDetailBean, and setDetail fills the text
 * views and then toggles the row containers. setDetail reads orderType and text, which init sets
 * before sending the request.
 */
package com.rallevel.pettybourgeois.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.lzy.okgo.model.Response;
import com.rallevel.pettybourgeois.R;
import com.rallevel.pettybourgeois.base.BaseChangeActivity;
import com.rallevel.pettybourgeois.bean.BaseMsg;
import com.rallevel.pettybourgeois.bean.HouseDetailBean;
import com.rallevel.pettybourgeois.net.MyOkGoCallback;
import com.rallevel.pettybourgeois.util.DateUtil;
import com.rallevel.pettybourgeois.util.GsonUtil;
import com.rallevel.pettybourgeois.util.PriceUtil;
import com.rallevel.pettybourgeois.util.ToastUtil;
import com.rallevel.pettybourgeois.util.enums.HouseTypeEnum;

public class PropertyDetailActivity extends BaseChangeActivity {
    @BindView(R.id.iv_title_back)
    ImageView ivTitleBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_end)
    TextView tvTitleEnd;
    @BindView(R.id.tv_address_tips)
    TextView tvAddressTips;
    @BindView(R.id.tv_city_name)
    TextView tvCityName;
    @BindView(R.id.tv_property_name)
    TextView tvPropertyName;
    /**
     * Each tl* view is the row container whose visibility setDetail toggles, and the matching tv*
     * view holds that row's value text.
     */
    @BindView(R.id.tl_property_name)
    View tlPropertyName;
    @BindView(R.id.tv_building_name)
    TextView tvBuildingName;
    @BindView(R.id.tl_building_name)
    FrameLayout tlBuildingName;
    @BindView(R.id.tv_house_number)
    TextView tvHouseNumber;
    @BindView(R.id.tl_house_num)
    FrameLayout tlHouseNum;
    @BindView(R.id.tv_building_area)
    TextView tvBuildingArea;
    @BindView(R.id.tl_building_area)
    FrameLayout tlBuildingArea;
    @BindView(R.id.tv_full_name)
    TextView tvFullName;
    @BindView(R.id.tv_plot_ratio)
    TextView tvPlotRatio;
    @BindView(R.id.tl_plot_ratio)
    FrameLayout tlPlotRatio;
    @BindView(R.id.tv_grern_rate)
    TextView tvGrernRate;
    @BindView(R.id.tl_grern_rate)
    FrameLayout tlGrernRate;
    @BindView(R.id.tv_building_density)
    TextView tvBuildingDensity;
    @BindView(R.id.tl_building_density)
    FrameLayout tlBuildingDensity;
    @BindView(R.id.tv_floor_num)
    TextView tvFloorNum;
    @BindView(R.id.tl_floor_num)
    FrameLayout tlFloorNum;
    @BindView(R.id.tv_frontage)
    TextView tvFrontage;
    @BindView(R.id.tl_frontage)
    FrameLayout tlFrontage;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tl_hotel_name)
    FrameLayout tlHotelName;
    @BindView(R.id.tv_guest_room_num)
    TextView tvGuestRoomNum;
    @BindView(R.id.tl_guest_room_num)
    FrameLayout tlGuestRoomNum;
    @BindView(R.id.tv_uest_unit_price)
    TextView tvUestUnitPrice;
    @BindView(R.id.tl_guest_unit_price)
    FrameLayout tlGuestUnitPrice;
    @BindView(R.id.tv_live_rate)
    TextView tvLiveRate;
    @BindView(R.id.tl_live_rate)
    FrameLayout tlLiveRate;
    @BindView(R.id.tv_room_income)
    TextView tvRoomIncome;
    @BindView(R.id.tl_room_income)
    FrameLayout tlRoomIncome;
    @BindView(R.id.tv_food_income)
    TextView tvFoodIncome;
    @BindView(R.id.tl_food_income)
    FrameLayout tlFoodIncome;
    @BindView(R.id.tv_total_income)
    TextView tvTotalIncome;
    @BindView(R.id.tl_total_income)
    FrameLayout tlTotalIncome;
    @BindView(R.id.tv_other_income)
    TextView tvOtherIncome;
    @BindView(R.id.tl_other_income)
    FrameLayout tlOtherIncome;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.tl_total_cost)
    FrameLayout tlTotalCost;
    @BindView(R.id.tv_operation_cost)
    TextView tvOperationCost;
    @BindView(R.id.tl_operation_cost)
    FrameLayout tlOperationCost;
    @BindView(R.id.tv_operating_expenses)
    TextView tvOperatingExpenses;
    @BindView(R.id.tl_operating_expenses)
    FrameLayout tlOperatingExpenses;
    @BindView(R.id.tv_business_taxes)
    TextView tvBusinessTaxes;
    @BindView(R.id.tl_business_taxes)
    FrameLayout tlBusinessTaxes;
    @BindView(R.id.tv_land_use_tax)
    TextView tvLandUseTax;
    @BindView(R.id.tl_land_use_tax)
    FrameLayout tlLandUseTax;
    @BindView(R.id.tv_building_taxes)
    TextView tvBuildingTaxes;
    @BindView(R.id.tl_building_taxes)
    FrameLayout tlBuildingTaxes;

    /**
     * Stays null until a response is parsed into a bean, and setDetail changes nothing while it is
     * null.
     */
    private HouseDetailBean houseDetailBean;

    /**
     * Defaults to -1 when the intent has no "OrderCategory", and only the value 9 lets setDetail
     * choose rows by purpose.
     */
    private int orderType;
    /**
     * A non-empty value changes both the address heading and which address field setDetail
     * displays.
     */
    private String text;

    public static void actionStart(Context context, String eId, int type, String title) {
        // Only a null id is refused; an empty id still opens the screen and sends a request with
        // an empty EId.
        if (null != eId) {
            Intent intent = new Intent(context, PropertyDetailActivity.class);
            intent.putExtra("data", eId);
            intent.putExtra("OrderCategory", type);
            intent.putExtra("PROPERTY_NAME", title);
            context.startActivity(intent);
        } else {
            ToastUtil.showToast(context, "未获取到物业信息，请稍后再试");
        }

    }


    @Override
    protected void initView() {
        tvTitle.setText("物业详情");
        ivTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void init() {
        String data = getIntent().getStringExtra("data");
        orderType = getIntent().getIntExtra("OrderCategory", -1);
        text = getIntent().getStringExtra("PROPERTY_NAME");
        // The request runs asynchronously, so setDetail runs from the callback after init has
        // returned; the address heading below is set right away and does not wait for the
        // response.
        mOkGoUtils.sendPostRequest("http://www.house-service.example:30006/api/v1/Order/GetHouseInfo?EId=" + data, null, new MyOkGoCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // A response body that does not parse into a bean leaves houseDetailBean null, so
                // setDetail keeps the layout's default texts.
                houseDetailBean = GsonUtil.parseBeanWithGson(response.body(), HouseDetailBean.class);

                setDetail();
            }
        });

        // Uses the caller's heading when given, otherwise a fixed default heading.
        if (!TextUtils.isEmpty(text)) {
            tvAddressTips.setText(text);
        } else {
            tvAddressTips.setText("物业地址");
        }
    }

    private void setDetail() {
        if (null != houseDetailBean) {
            tvCityName.setText(houseDetailBean.getCityName());
            // Text fields are set only when non-empty, so a missing value keeps whatever text the
            // layout defines.
            if (!TextUtils.isEmpty(houseDetailBean.getConstructionName())) {
                tvPropertyName.setText("" + houseDetailBean.getConstructionName());
            }
            if (!TextUtils.isEmpty(houseDetailBean.getBuildingNumber())) {
                tvBuildingName.setText(houseDetailBean.getBuildingNumber());
            }
            if (!TextUtils.isEmpty(houseDetailBean.getHouseNumber())) {
                tvHouseNumber.setText(houseDetailBean.getHouseNumber());
            }
            // A numeric value of zero is treated as absent. Other values are first turned into a
            // string with "" + (e.g. "120.0"), passed through trimNeedlessZero, and then given the
            // square-metre unit.
            if (0 != houseDetailBean.getBuildArea()) {
                tvBuildingArea.setText(DateUtil.trimNeedlessZero("" + houseDetailBean.getBuildArea()) + "㎡");//面积
            }
            // With no caller heading the plain address is shown; with a heading the certificate
            // address is shown instead.
            if (TextUtils.isEmpty(text)) {
                if (!TextUtils.isEmpty(houseDetailBean.getAddress())) {
                    tvFullName.setText("" + houseDetailBean.getAddress());
                }
            } else {
                if (!TextUtils.isEmpty(houseDetailBean.getCertificateAddress())) {
                    tvFullName.setText("" + houseDetailBean.getCertificateAddress());
                }
            }
            // Plot ratio is printed raw, while greening rate and building density go through
            // format0FloatNumber and get a percent sign; all three are skipped when zero.
            if (0 != houseDetailBean.getPlotRatio()) {
                tvPlotRatio.setText("" + houseDetailBean.getPlotRatio());//容积率
            }
            if (0 != houseDetailBean.getAfforestationRate()) {
                tvGrernRate.setText(PriceUtil.format0FloatNumber(houseDetailBean.getAfforestationRate()) + "%");//绿化率
            }
            if (0 != houseDetailBean.getBuildingDensity()) {
                tvBuildingDensity.setText(PriceUtil.format0FloatNumber(houseDetailBean.getBuildingDensity()) + "%");//建筑密度
            }
            // From here on, the values are written even when they are zero or null. Unlike the
            // fields above, they have no emptiness check, and whether they are seen depends only
            // on the row visibility chosen below.
            tvFloorNum.setText("" + houseDetailBean.getOnFloor());
            if (!TextUtils.isEmpty(houseDetailBean.getNearRoad())) {
                tvFrontage.setText(houseDetailBean.getNearRoad());
            }
            if (!TextUtils.isEmpty(houseDetailBean.getHotelName())) {
                tvHotelName.setText("" + houseDetailBean.getHotelName());
            }
            tvGuestRoomNum.setText(houseDetailBean.getRoomNumber() + "间");//客房数量
            tvUestUnitPrice.setText(PriceUtil.formatMoneyNumber(houseDetailBean.getRoomAvgPrice()) + " 元/间/晚");
            tvLiveRate.setText(PriceUtil.format0FloatNumber(houseDetailBean.getOccupancyRate()) + "%");//入住率
            tvRoomIncome.setText(PriceUtil.formatMoneyNumber(houseDetailBean.getRoomIncome()) + "元");//客房收入
            tvFoodIncome.setText(PriceUtil.formatMoneyNumber(houseDetailBean.getRestaurantIncome()) + "元");//餐饮收入
            tvOtherIncome.setText(PriceUtil.formatMoneyNumber(houseDetailBean.getOtherIncome()) + "元");//其他收入
            tvTotalIncome.setText(PriceUtil.formatMoneyNumber(houseDetailBean.getTotalIncome()) + "元");//总收入
            tvOperationCost.setText(PriceUtil.formatMoneyNumber(houseDetailBean.getOperatingCosts()) + "元");//营业成本
            tvOperatingExpenses.setText(PriceUtil.formatMoneyNumber(houseDetailBean.getOperatingExpenses()) + "元");//营业费用
            tvBusinessTaxes.setText(PriceUtil.formatMoneyNumber(houseDetailBean.getOperatingTax()) + "元");//营业税
            tvLandUseTax.setText(PriceUtil.formatMoneyNumber(houseDetailBean.getLandTax()) + "元");//土地使用税
            tvBuildingTaxes.setText(PriceUtil.formatMoneyNumber(houseDetailBean.getPropertyTax()) + "元");//房产税
            tvTotalCost.setText(PriceUtil.formatMoneyNumber(houseDetailBean.getTotalCost()) + "元");//总费用
            // Only order category 9 chooses rows by purpose; any other category takes the final
            // branch and hides every purpose-specific row.
            if (orderType == 9) {
                // The purpose code is compared with each HouseTypeEnum codeName in turn. Each
                // branch only sets the rows it names, so the other rows keep the visibility the
                // layout gives them.
                long houseType = houseDetailBean.getPurpose();
                // Land shows the plot ratio, greening rate and density rows, and hides the
                // property name, building, house number and area rows.
                if (houseType == HouseTypeEnum.LAND.codeName) {
                    tlPlotRatio.setVisibility(View.VISIBLE);
                    tlGrernRate.setVisibility(View.VISIBLE);
                    tlBuildingDensity.setVisibility(View.VISIBLE);
                    tlPropertyName.setVisibility(View.GONE);
                    tlBuildingName.setVisibility(View.GONE);
                    tlHouseNum.setVisibility(View.GONE);
                    tlBuildingArea.setVisibility(View.GONE);
                } else if (houseType == HouseTypeEnum.BUSINESS.codeName) {
                    tlFloorNum.setVisibility(View.VISIBLE);
                    tlFrontage.setVisibility(View.VISIBLE);
                    tlPropertyName.setVisibility(View.GONE);
                    tlBuildingName.setVisibility(View.GONE);
                    tlHouseNum.setVisibility(View.GONE);
                    tlBuildingArea.setVisibility(View.GONE);
                } else if (houseType == HouseTypeEnum.HOTEL.codeName) {
                    tlHotelName.setVisibility(View.VISIBLE);
                    tlGuestRoomNum.setVisibility(View.VISIBLE);
                    tlGuestUnitPrice.setVisibility(View.VISIBLE);
                    tlLiveRate.setVisibility(View.VISIBLE);
                    tlRoomIncome.setVisibility(View.VISIBLE);
                    tlFoodIncome.setVisibility(View.VISIBLE);
                    tlTotalIncome.setVisibility(View.VISIBLE);
                    tlOtherIncome.setVisibility(View.VISIBLE);
                    tlTotalCost.setVisibility(View.VISIBLE);
                    tlOperationCost.setVisibility(View.VISIBLE);
                    tlOperatingExpenses.setVisibility(View.VISIBLE);
                    tlBusinessTaxes.setVisibility(View.VISIBLE);
                    tlLandUseTax.setVisibility(View.VISIBLE);
                    tlBuildingTaxes.setVisibility(View.VISIBLE);
                    tlPropertyName.setVisibility(View.GONE);
                    tlBuildingName.setVisibility(View.GONE);
                    tlHouseNum.setVisibility(View.GONE);
                    tlBuildingArea.setVisibility(View.GONE);
                } else if (houseType == HouseTypeEnum.OFFICE.codeName || houseType == HouseTypeEnum.INDUSTRIAL.codeName) {
                    tlPropertyName.setVisibility(View.GONE);
                    tlBuildingName.setVisibility(View.GONE);
                    tlHouseNum.setVisibility(View.GONE);
                    tlBuildingArea.setVisibility(View.GONE);
                } else {
                    tlHotelName.setVisibility(View.GONE);
                    tlGuestRoomNum.setVisibility(View.GONE);
                    tlGuestUnitPrice.setVisibility(View.GONE);
                    tlLiveRate.setVisibility(View.GONE);
                    tlRoomIncome.setVisibility(View.GONE);
                    tlFoodIncome.setVisibility(View.GONE);
                    tlTotalIncome.setVisibility(View.GONE);
                    tlOtherIncome.setVisibility(View.GONE);
                    tlTotalCost.setVisibility(View.GONE);
                    tlOperationCost.setVisibility(View.GONE);
                    tlOperatingExpenses.setVisibility(View.GONE);
                    tlBusinessTaxes.setVisibility(View.GONE);
                    tlLandUseTax.setVisibility(View.GONE);
                    tlBuildingTaxes.setVisibility(View.GONE);
                    tlPlotRatio.setVisibility(View.GONE);
                    tlGrernRate.setVisibility(View.GONE);
                    tlBuildingDensity.setVisibility(View.GONE);
                    tlFloorNum.setVisibility(View.GONE);
                    tlFrontage.setVisibility(View.GONE);
                }
            } else {
                tlHotelName.setVisibility(View.GONE);
                tlGuestRoomNum.setVisibility(View.GONE);
                tlGuestUnitPrice.setVisibility(View.GONE);
                tlLiveRate.setVisibility(View.GONE);
                tlRoomIncome.setVisibility(View.GONE);
                tlFoodIncome.setVisibility(View.GONE);
                tlTotalIncome.setVisibility(View.GONE);
                tlOtherIncome.setVisibility(View.GONE);
                tlTotalCost.setVisibility(View.GONE);
                tlOperationCost.setVisibility(View.GONE);
                tlOperatingExpenses.setVisibility(View.GONE);
                tlBusinessTaxes.setVisibility(View.GONE);
                tlLandUseTax.setVisibility(View.GONE);
                tlBuildingTaxes.setVisibility(View.GONE);
                tlPlotRatio.setVisibility(View.GONE);
                tlGrernRate.setVisibility(View.GONE);
                tlBuildingDensity.setVisibility(View.GONE);
                tlFloorNum.setVisibility(View.GONE);
                tlFrontage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_property_detail;
    }


    @Override
    protected void onEventMainThread(BaseMsg baseMsg) {

    }
}
