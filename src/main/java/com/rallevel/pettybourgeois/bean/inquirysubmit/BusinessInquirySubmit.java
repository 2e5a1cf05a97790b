/*
 * Extends the common inquiry submission with a floor number and a nearby-road string. Its builder
 * is created from a filled CommonInquiryBuilder, whose common fields it copies, then takes the two
 * extra values before build().
 */
package com.rallevel.pettybourgeois.bean.inquirysubmit;

public class BusinessInquirySubmit extends BaseInquirySubmit {
    private int OnFloor;
    private String NearRoad;

    public BusinessInquirySubmit(BusinessInquiryBuilder builder) {
        super(builder);
        OnFloor = builder.onFloor;
        NearRoad = builder.nearRoad;
    }

    public static class BusinessInquiryBuilder extends CommonInquiryBuilder {
        /**
         * If never set, onFloor stays 0 and nearRoad stays null.
         */
        private int onFloor;
        private String nearRoad;

        public BusinessInquiryBuilder(CommonInquiryBuilder builder) {
            super(builder);
        }

        public BusinessInquiryBuilder setOnFloor(int onFloor) {
            this.onFloor = onFloor;
            return this;
        }

        public BusinessInquiryBuilder setNearRoad(String nearRoad) {
            this.nearRoad = nearRoad;
            return this;
        }

        @Override
        public BusinessInquirySubmit build() {
            BusinessInquirySubmit businessInquirySubmit = new BusinessInquirySubmit(this);
            return businessInquirySubmit;
        }

    }
}
