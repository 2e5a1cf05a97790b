/*
 * Holds the default values of an inquiry sheet, with a nested PrintInfoBean for the printable
 * appraisal result. Both classes keep BuildArea as private text and return it through
 * DateUtil.trimNeedlessZero, while every other field is public and read or written directly.
 */
package com.rallevel.pettybourgeois.bean;

import com.rallevel.pettybourgeois.util.DateUtil;

public class InquirySheetDefaultBean {

    public String EId;
    public String OrderId;
    public int PropertyRight;
    public int PropertyType;
    public String BuildYear;

    /**
     * BuildArea is stored raw by the setter but passed through trimNeedlessZero by the getter, so
     * the value read back can differ from the string that was set.
     */
    private String BuildArea;
    public int CityId;

    public String Address;
    public String HouseUseType;
    public int ECompary;
    public String HName;
    public String UName;
    public String Email;

    public String PName;
    public String Phone;
    public String ExtJson;
    /**
     * OverTwoYear is a primitive int here, so unlike the boxed field in InquiryInfoModel it cannot
     * be null and reads 0 when unset.
     */
    public int OverTwoYear;

    public double RegisterAmount;
    public double PayAmount;
    public String UserId;

    /**
     * PrintInfo and this class both have PropertyRight, PropertyType, CityId and BuildArea; these
     * are separate fields, and setting one does not change the other.
     */
    public PrintInfoBean PrintInfo;
    public String CityName;

    public String getBuildArea() {
        return DateUtil.trimNeedlessZero(BuildArea);
    }

    public void setBuildArea(String buildArea) {
        BuildArea = buildArea;
    }

    public static class PrintInfoBean {

        public int AppraisalPurpose;
        public String AppraisalPurposeDESC;
        public int BId;
        public String BeginDate;
        private String BuildArea;
        public String BuildingDate;
        public int CId;
        /**
         * Fields typed Object, such as ChartImagePath and many of the DESC fields, must be
         * type-checked before casting.
         */
        public Object ChartImagePath;
        public int CityId;
        public String EndDate;
        public String EVIRecord;
        public Object EvaluationRecordCode;
        public String FullName;
        public int HId;
        public int HousePurpose;
        public Object HousePurposeDESC;
        public Object IsBeans;
        public int IsDownTown;
        public Object IsDownTownDESC;
        public int IsExpire;
        public String IsExpireDESC;
        public int IsOnlyHouse;
        public Object IsOnlyHouseDESC;
        public int IsPush;
        public int IsTax;
        public int LoanBank;
        public Object LoanBankDESC;
        public Object LoanPercentage;
        public Object LoanPrice;
        public Object LogoImagePath;
        public Object ManagerPrice;
        public double NetPrice;
        public Object NetPriceDESC;
        public double OriginalValue;
        public Object OriginalValueDESC;
        public Object PrintTime;
        public int PropertyRight;
        public String PropertyRightDESC;
        public int PropertyType;
        public String PropertyTypeDESC;
        public int Purpose;
        public String PurposeDESC;
        public double TotalPrice;
        public Object TotalPriceDESC;
        public double TotalTax;
        public Object TotalTaxDESC;
        public double UnitPrice;
        public Object UnitPriceDESC;
        public String UserName;
        public Object Address;
        public Object ConstructionName;

        public String getBuildArea() {
            return DateUtil.trimNeedlessZero(BuildArea);
        }

        public void setBuildArea(String buildArea) {
            BuildArea = buildArea;
        }
    }
}
