/*
 * Plain data for one house record: ids, names, floor range, orientation and status. Many fields
 * are typed Object, so their values keep whatever runtime type they were filled with. The class is
 * not Parcelable.
 */
package com.rallevel.pettybourgeois.bean;

import com.rallevel.pettybourgeois.util.DateUtil;

public class AssessRoomDetailBean {

    public int DivisionId;
    public Object InnerArea;
    public String ConstructionId;
    public String UnitId;
    public String HouseTypeId;
    public String HouseTypeName;
    public int HId;
    public String BuildingId;
    public Object EstateUnitNumber;
    public Object UnfavorableFactors;
    public Object FavorableFactors;
    public String HouseName;
    private String BuildArea;
    /**
     * PrePurpose is an int here, while AssessPropertyDetailBean stores a field of the same name as
     * a String.
     */
    public int PrePurpose;
    public Object Remark;
    public String HouseStructure;
    public int State;
    public String HouseId;
    public Object EstateLicenseAddress;
    public String HouseScenery;
    public String ManagementUser;
    public Object HouseFitment;
    public String BeginFloorId;
    public String ManagementInstitution;
    public Object EstateLicenseNumber;
    public String HouseOrientation;
    public Object HouseAlias;
    public String ConstructionPhaseId;
    public String DataVersion;
    public String HouseCode;
    public String EndFloorId;

    /**
     * Applies DateUtil.trimNeedlessZero on each read, while the private field keeps the value
     * exactly as set.
     */
    public String getBuildArea() {
        return DateUtil.trimNeedlessZero(BuildArea);
    }

    public void setBuildArea(String buildArea) {
        BuildArea = buildArea;
    }
}
