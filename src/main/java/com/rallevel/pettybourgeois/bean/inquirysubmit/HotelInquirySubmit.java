/*
 * Extends the common inquiry submission with hotel operating data: room count, average price,
 * occupancy, income items and cost items. HotelInquiryBuilder starts from a filled
 * CommonInquiryBuilder, takes the hotel values through chained setters, and build() hands itself
 * to the constructor. The totals are stored exactly as passed to setTotalIncome and setTotalCost.
 * Nothing here adds the parts up or checks them against each other.
 */
package com.rallevel.pettybourgeois.bean.inquirysubmit;

/**
 * 酒店询价提交 bean
 */
public class HotelInquirySubmit extends BaseInquirySubmit {
    private String HotelName;         //酒店名称
    private int RoomNumber;           //房间数
    /**
     * The money and rate fields are boxed Double, so a value never set stays null rather than 0.0.
     * RoomNumber, a primitive int, defaults to 0.
     */
    private Double RoomAvgPrice;      //平均房价
    private Double OccupancyRate;     //入住率
    private Double RoomIncome;        //客房收入
    private Double RestaurantIncome;  //餐饮收入
    private Double OtherIncome;       //其他收入
    private Double TotalIncome;       //营业总收入

    private Double OperatingCosts;    //营业成本
    private Double OperatingExpenses; //营业费用
    private Double OperatingTax;      //营业税费
    private Double LandTax;           //土地使用税
    private Double PropertyTax;       //房产税
    private Double TotalCost;         //营业总成本


    /**
     * Runs the common copy through super(builder) first, then copies each hotel field. The values
     * are captured at this point and are not linked to the builder afterwards.
     */
    public HotelInquirySubmit(HotelInquiryBuilder builder) {
        super(builder);
        HotelName = builder.hotelName;
        RoomNumber = builder.roomNumber;
        RoomAvgPrice = builder.roomAvgPrice;
        OccupancyRate = builder.occupancyRate;
        RoomIncome = builder.roomIncome;
        RestaurantIncome = builder.restaurantIncome;
        OtherIncome = builder.otherIncome;
        TotalIncome = builder.totalIncome;
        OperatingCosts = builder.operatingCosts;
        OperatingExpenses = builder.operatingExpenses;
        OperatingTax = builder.operatingTax;
        LandTax = builder.landTax;
        PropertyTax = builder.propertyTax;
        TotalCost = builder.totalCost;
    }

    public static class HotelInquiryBuilder extends CommonInquiryBuilder {
        private String hotelName;
        private int roomNumber;
        private Double roomAvgPrice;
        private Double occupancyRate;
        private Double roomIncome;
        private Double restaurantIncome;
        private Double otherIncome;
        private Double totalIncome;

        private Double operatingCosts;
        private Double operatingExpenses;
        private Double operatingTax;
        private Double landTax;
        private Double propertyTax;
        private Double totalCost;

        /**
         * The common fields are copied from the given builder through CommonInquiryBuilder's copy
         * constructor; the hotel fields start unset.
         */
        public HotelInquiryBuilder(CommonInquiryBuilder builder) {
            super(builder);
        }

        /**
         * Only the income and cost amounts have getters on the builder, so code holding the
         * builder can read them before build(). For example, a caller could add room 1000.0,
         * restaurant 500.0 and other 200.0 to get 1700.0 for setTotalIncome. Each getter returns
         * null if its value was never set.
         */
        public Double getRoomIncome(){
            return roomIncome;
        }
        public Double getRestaurantIncome(){
            return restaurantIncome;
        }
        public Double getOtherIncome(){
            return otherIncome;
        }
        public Double getTotalIncome(){
            return totalIncome;
        }
        public Double getOperatingCosts(){
            return operatingCosts;
        }
        public Double getOperatingExpenses(){
            return operatingExpenses;
        }
        public Double getOperatingTax(){
            return operatingTax;
        }
        public Double getLandTax(){
            return landTax;
        }
        public Double getPropertyTax(){
            return propertyTax;
        }

        public HotelInquiryBuilder setHotelName(String hotelName) {
            this.hotelName = hotelName;
            return this;
        }

        public HotelInquiryBuilder setRoomNumber(int roomNumber) {
            this.roomNumber = roomNumber;
            return this;
        }

        /**
         * No range or null check here: a price or rate may be negative or null and is passed on as
         * given.
         */
        public HotelInquiryBuilder setRoomAvgPrice(Double roomAvgPrice) {
            this.roomAvgPrice = roomAvgPrice;
            return this;
        }

        public HotelInquiryBuilder setOccupancyRate(Double occupancyRate) {
            this.occupancyRate = occupancyRate;
            return this;
        }

        public HotelInquiryBuilder setRoomIncome(Double roomIncome) {
            this.roomIncome = roomIncome;
            return this;
        }

        public HotelInquiryBuilder setRestaurantIncome(Double restaurantIncome) {
            this.restaurantIncome = restaurantIncome;
            return this;
        }

        public HotelInquiryBuilder setOtherIncome(Double otherIncome) {
            this.otherIncome = otherIncome;
            return this;
        }

        public HotelInquiryBuilder setTotalIncome(Double totalIncome) {
            this.totalIncome = totalIncome;
            return this;
        }

        public HotelInquiryBuilder setOperatingCosts(Double operatingCosts) {
            this.operatingCosts = operatingCosts;
            return this;
        }

        public HotelInquiryBuilder setOperatingExpenses(Double operatingExpenses) {
            this.operatingExpenses = operatingExpenses;
            return this;
        }

        public HotelInquiryBuilder setOperatingTax(Double operatingTax) {
            this.operatingTax = operatingTax;
            return this;
        }

        public HotelInquiryBuilder setLandTax(Double landTax) {
            this.landTax = landTax;
            return this;
        }

        public HotelInquiryBuilder setPropertyTax(Double propertyTax) {
            this.propertyTax = propertyTax;
            return this;
        }

        public HotelInquiryBuilder setTotalCost(Double totalCost) {
            this.totalCost = totalCost;
            return this;
        }

        /**
         * Covariant override, so a HotelInquiryBuilder held as a CommonInquiryBuilder still builds
         * a HotelInquirySubmit.
         */
        @Override
        public HotelInquirySubmit build() {
            HotelInquirySubmit hotelInquirySubmit = new HotelInquirySubmit(this);
            return hotelInquirySubmit;
        }

    }
}
