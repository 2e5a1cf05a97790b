/*
 * Looks up the views the property detail screen writes to and stores them in the activity's
 * fields, then clears those same fields on unbind so the activity no longer holds views from a
 * layout that is gone. The one-argument constructor searches the window's decor view, and the
 * two-argument constructor accepts any root view that contains the ids. All lookups happen once,
 * in the constructor. unbind can run only once, because it nulls the stored target and throws on a
 * second call.
 */
package com.rallevel.pettybourgeois.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallevel.pettybourgeois.R;

/**
 * 房产详情
 *
 */
public class PropertyDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled. It is set in the constructor and nulled by unbind, so a
     * null value also marks the bindings as already cleared.
     */
    private PropertyDetailActivity target;


    /**
     * The decor view is the root of the whole window, so every id in the content layout, including
     * the title bar, lies beneath it. The activity's content view must already be set, otherwise
     * the lookups below find nothing and throw.
     */
    public PropertyDetailActivity_ViewBinding(PropertyDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup throws IllegalStateException if the id is absent under source or the view is not
     * of the requested class, and the quoted string names the field in that message. A layout that
     * drops any one of these ids therefore fails here at bind time, not later with a
     * NullPointerException.
     */
    public PropertyDetailActivity_ViewBinding(PropertyDetailActivity target, View source) {
        this.target = target;

        // Title bar views come first: the back arrow, the title text and the trailing title text.
        target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvTitleEnd = Utils.findRequiredViewAsType(source, R.id.tv_title_end, "field 'tvTitleEnd'", TextView.class);
        target.tvCityName = Utils.findRequiredViewAsType(source, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
        target.tvPropertyName = Utils.findRequiredViewAsType(source, R.id.tv_property_name, "field 'tvPropertyName'", TextView.class);
        // Unlike its neighbours, this view is fetched as a plain View with no class check, so the
        // field receives whatever view carries that id.
        target.tlPropertyName = Utils.findRequiredView(source, R.id.tl_property_name, "field 'tlPropertyName'");
        // From here the fields mostly come in pairs, a TextView for the value and a FrameLayout
        // for its row, so the activity can reach the row container separately from its text.
        target.tvBuildingName = Utils.findRequiredViewAsType(source, R.id.tv_building_name, "field 'tvBuildingName'", TextView.class);
        target.tlBuildingName = Utils.findRequiredViewAsType(source, R.id.tl_building_name, "field 'tlBuildingName'", FrameLayout.class);
        target.tvHouseNumber = Utils.findRequiredViewAsType(source, R.id.tv_house_number, "field 'tvHouseNumber'", TextView.class);
        target.tlHouseNum = Utils.findRequiredViewAsType(source, R.id.tl_house_num, "field 'tlHouseNum'", FrameLayout.class);
        target.tvBuildingArea = Utils.findRequiredViewAsType(source, R.id.tv_building_area, "field 'tvBuildingArea'", TextView.class);
        target.tlBuildingArea = Utils.findRequiredViewAsType(source, R.id.tl_building_area, "field 'tlBuildingArea'", FrameLayout.class);
        // tvFullName has no matching row container in this binding.
        target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_full_name, "field 'tvFullName'", TextView.class);
        target.tvPlotRatio = Utils.findRequiredViewAsType(source, R.id.tv_plot_ratio, "field 'tvPlotRatio'", TextView.class);
        target.tlPlotRatio = Utils.findRequiredViewAsType(source, R.id.tl_plot_ratio, "field 'tlPlotRatio'", FrameLayout.class);
        // The id and field spellings must match the layout resource and the activity field exactly
        // as written. Renaming only one side breaks either the build or the lookup.
        target.tvGrernRate = Utils.findRequiredViewAsType(source, R.id.tv_grern_rate, "field 'tvGrernRate'", TextView.class);
        target.tlGrernRate = Utils.findRequiredViewAsType(source, R.id.tl_grern_rate, "field 'tlGrernRate'", FrameLayout.class);
        target.tvBuildingDensity = Utils.findRequiredViewAsType(source, R.id.tv_building_density, "field 'tvBuildingDensity'", TextView.class);
        target.tlBuildingDensity = Utils.findRequiredViewAsType(source, R.id.tl_building_density, "field 'tlBuildingDensity'", FrameLayout.class);
        target.tvFloorNum = Utils.findRequiredViewAsType(source, R.id.tv_floor_num, "field 'tvFloorNum'", TextView.class);
        target.tlFloorNum = Utils.findRequiredViewAsType(source, R.id.tl_floor_num, "field 'tlFloorNum'", FrameLayout.class);
        target.tvFrontage = Utils.findRequiredViewAsType(source, R.id.tv_frontage, "field 'tvFrontage'", TextView.class);
        target.tlFrontage = Utils.findRequiredViewAsType(source, R.id.tl_frontage, "field 'tlFrontage'", FrameLayout.class);
        target.tvHotelName = Utils.findRequiredViewAsType(source, R.id.tv_hotel_name, "field 'tvHotelName'", TextView.class);
        target.tlHotelName = Utils.findRequiredViewAsType(source, R.id.tl_hotel_name, "field 'tlHotelName'", FrameLayout.class);
        target.tvGuestRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_guest_room_num, "field 'tvGuestRoomNum'", TextView.class);
        target.tlGuestRoomNum = Utils.findRequiredViewAsType(source, R.id.tl_guest_room_num, "field 'tlGuestRoomNum'", FrameLayout.class);
        target.tvUestUnitPrice = Utils.findRequiredViewAsType(source, R.id.tv_uest_unit_price, "field 'tvUestUnitPrice'", TextView.class);
        target.tlGuestUnitPrice = Utils.findRequiredViewAsType(source, R.id.tl_guest_unit_price, "field 'tlGuestUnitPrice'", FrameLayout.class);
        target.tvLiveRate = Utils.findRequiredViewAsType(source, R.id.tv_live_rate, "field 'tvLiveRate'", TextView.class);
        target.tlLiveRate = Utils.findRequiredViewAsType(source, R.id.tl_live_rate, "field 'tlLiveRate'", FrameLayout.class);
        target.tvRoomIncome = Utils.findRequiredViewAsType(source, R.id.tv_room_income, "field 'tvRoomIncome'", TextView.class);
        target.tlRoomIncome = Utils.findRequiredViewAsType(source, R.id.tl_room_income, "field 'tlRoomIncome'", FrameLayout.class);
        target.tvFoodIncome = Utils.findRequiredViewAsType(source, R.id.tv_food_income, "field 'tvFoodIncome'", TextView.class);
        target.tlFoodIncome = Utils.findRequiredViewAsType(source, R.id.tl_food_income, "field 'tlFoodIncome'", FrameLayout.class);
        target.tvOtherIncome = Utils.findRequiredViewAsType(source, R.id.tv_other_income, "field 'tvOtherIncome'", TextView.class);
        target.tlOtherIncome = Utils.findRequiredViewAsType(source, R.id.tl_other_income, "field 'tlOtherIncome'", FrameLayout.class);
        target.tvTotalIncome = Utils.findRequiredViewAsType(source, R.id.tv_total_income, "field 'tvTotalIncome'", TextView.class);
        target.tlTotalIncome = Utils.findRequiredViewAsType(source, R.id.tl_total_income, "field 'tlTotalIncome'", FrameLayout.class);
        // The cost and tax rows follow the same value-and-row pairing as the income block above
        // and end with the total cost.
        target.tvOperationCost = Utils.findRequiredViewAsType(source, R.id.tv_operation_cost, "field 'tvOperationCost'", TextView.class);
        target.tlOperationCost = Utils.findRequiredViewAsType(source, R.id.tl_operation_cost, "field 'tlOperationCost'", FrameLayout.class);
        target.tvOperatingExpenses = Utils.findRequiredViewAsType(source, R.id.tv_operating_expenses, "field 'tvOperatingExpenses'", TextView.class);
        target.tlOperatingExpenses = Utils.findRequiredViewAsType(source, R.id.tl_operating_expenses, "field 'tlOperatingExpenses'", FrameLayout.class);
        target.tvBusinessTaxes = Utils.findRequiredViewAsType(source, R.id.tv_business_taxes, "field 'tvBusinessTaxes'", TextView.class);
        target.tlBusinessTaxes = Utils.findRequiredViewAsType(source, R.id.tl_business_taxes, "field 'tlBusinessTaxes'", FrameLayout.class);
        target.tvLandUseTax = Utils.findRequiredViewAsType(source, R.id.tv_land_use_tax, "field 'tvLandUseTax'", TextView.class);
        target.tlLandUseTax = Utils.findRequiredViewAsType(source, R.id.tl_land_use_tax, "field 'tlLandUseTax'", FrameLayout.class);
        target.tvBuildingTaxes = Utils.findRequiredViewAsType(source, R.id.tv_building_taxes, "field 'tvBuildingTaxes'", TextView.class);
        target.tlBuildingTaxes = Utils.findRequiredViewAsType(source, R.id.tl_building_taxes, "field 'tlBuildingTaxes'", FrameLayout.class);
        target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'tvTotalCost'", TextView.class);
        target.tlTotalCost = Utils.findRequiredViewAsType(source, R.id.tl_total_cost, "field 'tlTotalCost'", FrameLayout.class);
        // This last lookup has no row container paired with it.
        target.tvAddressTips = Utils.findRequiredViewAsType(source, R.id.tv_address_tips, "field 'tvAddressTips'", TextView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared before any view is nulled. A
        // repeated call therefore hits the null check and throws instead of silently running
        // again.
        PropertyDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each field assigned in the constructor is nulled here in the same order. A field added
        // to one list must also be added to the other, or the activity keeps a reference to a view
        // from a destroyed layout.
        target.ivTitleBack = null;
        target.tvTitle = null;
        target.tvTitleEnd = null;
        target.tvCityName = null;
        target.tvPropertyName = null;
        target.tlPropertyName = null;
        target.tvBuildingName = null;
        target.tlBuildingName = null;
        target.tvHouseNumber = null;
        target.tlHouseNum = null;
        target.tvBuildingArea = null;
        target.tlBuildingArea = null;
        target.tvFullName = null;
        target.tvPlotRatio = null;
        target.tlPlotRatio = null;
        target.tvGrernRate = null;
        target.tlGrernRate = null;
        target.tvBuildingDensity = null;
        target.tlBuildingDensity = null;
        target.tvFloorNum = null;
        target.tlFloorNum = null;
        target.tvFrontage = null;
        target.tlFrontage = null;
        target.tvHotelName = null;
        target.tlHotelName = null;
        target.tvGuestRoomNum = null;
        target.tlGuestRoomNum = null;
        target.tvUestUnitPrice = null;
        target.tlGuestUnitPrice = null;
        target.tvLiveRate = null;
        target.tlLiveRate = null;
        target.tvRoomIncome = null;
        target.tlRoomIncome = null;
        target.tvFoodIncome = null;
        target.tlFoodIncome = null;
        target.tvOtherIncome = null;
        target.tlOtherIncome = null;
        target.tvTotalIncome = null;
        target.tlTotalIncome = null;
        target.tvOperationCost = null;
        target.tlOperationCost = null;
        target.tvOperatingExpenses = null;
        target.tlOperatingExpenses = null;
        target.tvBusinessTaxes = null;
        target.tlBusinessTaxes = null;
        target.tvLandUseTax = null;
        target.tlLandUseTax = null;
        target.tvBuildingTaxes = null;
        target.tlBuildingTaxes = null;
        target.tvTotalCost = null;
        target.tlTotalCost = null;
        target.tvAddressTips = null;
    }
}
