/*
 * Data holder for property details, hotel income and cost figures, contact details, and a list of
 * file groups, where each group holds file strings, an Integer list and a FileType. The Double
 * fields are boxed, so they can stay null, while the int, long and float fields default to 0.
 * getBuildArea returns BuildArea passed through DateUtil.trimNeedlessZero; the private field keeps
 * the raw string.
 */
package com.rallevel.pettybourgeois.bean;

import com.rallevel.pettybourgeois.util.DateUtil;

import java.util.List;

public class InquirySubmitBean {

    public String UserId;
    public String EId;
    private String BuildArea;
    public String CertificateAddress;
    public String NearRoad;
    public String HotelName;
    public int RoomNumber;
    public Double RoomAvgPrice;
    public int CityId;
    public String CityName;
    public String LinkName;
    public String LinkPhone;
    public String UName;
    public String HName;
    public String PName;
    public long PropertyType;
    public long PropertyRight;
    public Double RoomIncome;
    public Double RestaurantIncome;
    public Double OtherIncome;
    public Double TotalIncome;
    public Double OperatingExpenses;
    public Double LandTax;
    public Double PropertyTax;
    public Double OperatingTax;
    public Double OperatingCosts;
    public Double TotalCost;
    public String Remark;
    public float BuildingDensity;
    public float AfforestationRate;
    public float PlotRatio;
    public Double OccupancyRate;
    public int OnFloor;

    public String getBuildArea() {
        return DateUtil.trimNeedlessZero(BuildArea);
    }

    public void setBuildArea(String buildArea) {
        BuildArea = buildArea;
    }

    public List<FilesBean> Files;

    public static class FilesBean {

        public List<String> UpFiles;
        public List<Integer> RUpFile;
        public int FileType;
    }
}
