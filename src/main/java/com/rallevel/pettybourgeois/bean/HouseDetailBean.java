/*
 * Holds one property detail record, covering its order, address, building figures and hotel income
 * and cost figures, as plain fields with no behaviour beyond access. Each setter stores its
 * argument and returns the same instance, so a record can be filled in one chained expression such
 * as new HouseDetailBean().setOrderId(id).setCityName(name). Nothing is computed or validated:
 * totals, ratios and the text forms of coded values are kept exactly as passed, and no setter
 * updates any other field. Fields never set keep Java defaults, so numbers read as 0 and strings
 * as null.
 */
package com.rallevel.pettybourgeois.bean;

public class HouseDetailBean {

    /**
     * Field names begin with an upper-case letter and so differ from the lower-case setter
     * parameters, which lets each setter assign without writing this.
     */
    private String OrderId;
    /**
     * OrderType holds a numeric code and OrderTypeStr its text form; they are set separately and
     * nothing keeps them in step, so a caller changing one must set the other too if both are
     * shown.
     */
    private int OrderType;
    private String OrderTypeStr;
    private String Address;
    private String ConstructionName;
    /**
     * PropertyRight and PropertyRightStr follow the same rule as the order type pair: the code and
     * its text are independent fields.
     */
    private int PropertyRight;
    private String PropertyRightStr;
    /**
     * Purpose has no matching text field here, unlike OrderType and PropertyRight.
     */
    private int Purpose;

    private String CityName;
    private String BuildingNumber;
    private String HouseNumber;
    /**
     * BuildArea, PlotRatio and AfforestationRate are double, but BuildingDensity is float, so it
     * keeps only about seven significant digits and is widened when compared with the doubles.
     */
    private double BuildArea;
    private String CertificateAddress;
    private double PlotRatio;
    private double AfforestationRate;
    private float BuildingDensity;
    /**
     * Being a primitive int, an unset OnFloor reads as 0 and cannot be told apart from a value of
     * 0 that was set.
     */
    private int OnFloor;
    private String NearRoad;
    private String HotelName;
    private int RoomNumber;
    private double RoomAvgPrice;
    private double OccupancyRate;
    private double RoomIncome;
    private double RestaurantIncome;
    private double OtherIncome;
    /**
     * TotalIncome is stored as given and is not recomputed from RoomIncome, RestaurantIncome and
     * OtherIncome; with 100, 20 and 5 set, getTotalIncome still returns 0 until
     * setTotalIncome(125) is called.
     */
    private double TotalIncome;
    private double OperatingCosts;
    private double OperatingExpenses;
    private double OperatingTax;
    private double LandTax;
    private double PropertyTax;
    /**
     * Likewise TotalCost is independent of OperatingCosts, OperatingExpenses, OperatingTax,
     * LandTax and PropertyTax; a caller that changes one of these must set the total again.
     */
    private double TotalCost;

    public String getConstructionName() {
        return ConstructionName;
    }

    /**
     * Returning this instead of void is what lets the setters be chained; the reference is stored
     * as passed, including null.
     */
    public HouseDetailBean setConstructionName(String constructionName) {
        ConstructionName = constructionName;
        return this;
    }

    public String getOrderId() {
        return OrderId;
    }

    public HouseDetailBean setOrderId(String orderId) {
        OrderId = orderId;
        return this;
    }

    public int getOrderType() {
        return OrderType;
    }

    public HouseDetailBean setOrderType(int orderType) {
        OrderType = orderType;
        return this;
    }

    public String getOrderTypeStr() {
        return OrderTypeStr;
    }

    public HouseDetailBean setOrderTypeStr(String orderTypeStr) {
        OrderTypeStr = orderTypeStr;
        return this;
    }

    public String getAddress() {
        return Address;
    }

    public HouseDetailBean setAddress(String address) {
        Address = address;
        return this;
    }

    public int getPropertyRight() {
        return PropertyRight;
    }

    public HouseDetailBean setPropertyRight(int propertyRight) {
        PropertyRight = propertyRight;
        return this;
    }

    public String getPropertyRightStr() {
        return PropertyRightStr;
    }

    public HouseDetailBean setPropertyRightStr(String propertyRightStr) {
        PropertyRightStr = propertyRightStr;
        return this;
    }

    public int getPurpose() {
        return Purpose;
    }

    public HouseDetailBean setPurpose(int purpose) {
        Purpose = purpose;
        return this;
    }

    public String getCityName() {
        return CityName;
    }

    public HouseDetailBean setCityName(String cityName) {
        CityName = cityName;
        return this;
    }

    public String getBuildingNumber() {
        return BuildingNumber;
    }

    public HouseDetailBean setBuildingNumber(String buildingNumber) {
        BuildingNumber = buildingNumber;
        return this;
    }

    public String getHouseNumber() {
        return HouseNumber;
    }

    public HouseDetailBean setHouseNumber(String houseNumber) {
        HouseNumber = houseNumber;
        return this;
    }

    public double getBuildArea() {
        return BuildArea;
    }

    public HouseDetailBean setBuildArea(double buildArea) {
        BuildArea = buildArea;
        return this;
    }

    public String getCertificateAddress() {
        return CertificateAddress;
    }

    public HouseDetailBean setCertificateAddress(String certificateAddress) {
        CertificateAddress = certificateAddress;
        return this;
    }

    public double getPlotRatio() {
        return PlotRatio;
    }

    public HouseDetailBean setPlotRatio(double plotRatio) {
        PlotRatio = plotRatio;
        return this;
    }

    public double getAfforestationRate() {
        return AfforestationRate;
    }

    public HouseDetailBean setAfforestationRate(double afforestationRate) {
        AfforestationRate = afforestationRate;
        return this;
    }

    public float getBuildingDensity() {
        return BuildingDensity;
    }

    public HouseDetailBean setBuildingDensity(float buildingDensity) {
        BuildingDensity = buildingDensity;
        return this;
    }

    public int getOnFloor() {
        return OnFloor;
    }

    public HouseDetailBean setOnFloor(int onFloor) {
        OnFloor = onFloor;
        return this;
    }

    public String getNearRoad() {
        return NearRoad;
    }

    public HouseDetailBean setNearRoad(String nearRoad) {
        NearRoad = nearRoad;
        return this;
    }

    public String getHotelName() {
        return HotelName;
    }

    public HouseDetailBean setHotelName(String hotelName) {
        HotelName = hotelName;
        return this;
    }

    public int getRoomNumber() {
        return RoomNumber;
    }

    public HouseDetailBean setRoomNumber(int roomNumber) {
        RoomNumber = roomNumber;
        return this;
    }

    public double getRoomAvgPrice() {
        return RoomAvgPrice;
    }

    public HouseDetailBean setRoomAvgPrice(double roomAvgPrice) {
        RoomAvgPrice = roomAvgPrice;
        return this;
    }

    public double getOccupancyRate() {
        return OccupancyRate;
    }

    public HouseDetailBean setOccupancyRate(double occupancyRate) {
        OccupancyRate = occupancyRate;
        return this;
    }

    public double getRoomIncome() {
        return RoomIncome;
    }

    public HouseDetailBean setRoomIncome(double roomIncome) {
        RoomIncome = roomIncome;
        return this;
    }

    public double getRestaurantIncome() {
        return RestaurantIncome;
    }

    public HouseDetailBean setRestaurantIncome(double restaurantIncome) {
        RestaurantIncome = restaurantIncome;
        return this;
    }

    public double getOtherIncome() {
        return OtherIncome;
    }

    public HouseDetailBean setOtherIncome(double otherIncome) {
        OtherIncome = otherIncome;
        return this;
    }

    public double getTotalIncome() {
        return TotalIncome;
    }

    public HouseDetailBean setTotalIncome(double totalIncome) {
        TotalIncome = totalIncome;
        return this;
    }

    public double getOperatingCosts() {
        return OperatingCosts;
    }

    public HouseDetailBean setOperatingCosts(double operatingCosts) {
        OperatingCosts = operatingCosts;
        return this;
    }

    public double getOperatingExpenses() {
        return OperatingExpenses;
    }

    public HouseDetailBean setOperatingExpenses(double operatingExpenses) {
        OperatingExpenses = operatingExpenses;
        return this;
    }

    public double getOperatingTax() {
        return OperatingTax;
    }

    public HouseDetailBean setOperatingTax(double operatingTax) {
        OperatingTax = operatingTax;
        return this;
    }

    public double getLandTax() {
        return LandTax;
    }

    public HouseDetailBean setLandTax(double landTax) {
        LandTax = landTax;
        return this;
    }

    public double getPropertyTax() {
        return PropertyTax;
    }

    public HouseDetailBean setPropertyTax(double propertyTax) {
        PropertyTax = propertyTax;
        return this;
    }

    public double getTotalCost() {
        return TotalCost;
    }

    public HouseDetailBean setTotalCost(double totalCost) {
        TotalCost = totalCost;
        return this;
    }
}
