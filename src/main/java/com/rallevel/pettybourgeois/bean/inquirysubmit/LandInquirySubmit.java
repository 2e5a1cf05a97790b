/*
 * Extends the common inquiry submission with three land ratios: plot ratio, greening rate and
 * building density. LandInquiryBuilder copies the common fields from a filled CommonInquiryBuilder
 * and takes the ratios through chained setters. Its build() then passes the builder to the
 * constructor, which copies all values.
 */
package com.rallevel.pettybourgeois.bean.inquirysubmit;

public class LandInquirySubmit extends BaseInquirySubmit {
    /**
     * These are primitive floats, so any ratio never set is 0.0 and cannot be told apart from an
     * explicit zero. The setters apply no range check.
     */
    private float PlotRatio;            //容积率
    private float AfforestationRate;    //绿化率
    private float BuildingDensity;      //建筑密度

    public LandInquirySubmit(LandInquiryBuilder builder) {
        super(builder);
        PlotRatio = builder.plotRatio;
        AfforestationRate = builder.afforestationRate;
        BuildingDensity = builder.buildingDensity;
    }

    public static class LandInquiryBuilder extends CommonInquiryBuilder {
        private float plotRatio;
        private float afforestationRate;
        private float buildingDensity;

        public LandInquiryBuilder(CommonInquiryBuilder builder) {
            super(builder);
        }

        public LandInquiryBuilder setPlotRatio(float plotRatio) {
            this.plotRatio = plotRatio;
            return this;
        }

        public LandInquiryBuilder setAfforestationRate(float afforestationRate) {
            this.afforestationRate = afforestationRate;
            return this;
        }

        public LandInquiryBuilder setBuildingDensity(float buildingDensity) {
            this.buildingDensity = buildingDensity;
            return this;
        }

        @Override
        public LandInquirySubmit build() {
            LandInquirySubmit landInquirySubmit = new LandInquirySubmit(this);
            return landInquirySubmit;
        }
    }
}
