package com.rallevel.pettybourgeois.bean;

/**
 * UId	无
 * State	楼栋状态
 * UnitId	单元Id（系统生成）
 * UnitName 单元名称
 * UnitAlias	单元别名
 * UnitScenery	单元部位
 * BeginFloor	单元起始楼层
 * OvergroundFloor	地上楼层层数
 * UndergroundFloor	地下楼层层数
 * FloorQuantity	层高
 * BuiltFloorQuantity	楼层总数（应该是)
 * HouseQuantity	户数
 * BuiltHouseQuantity	已建成的总户数(这个应该是已售的总户数)
 * CompletionDate	竣工日期
 * FavorableFactors	有利因素 (发布修改后)
 * UnfavorableFactors	不利因素 (发布修改后)
 * BuildingType	分类(花名)
 * BuildingTypeId	建筑分类(关联)
 * PropertyType	类别(花名)
 * PrePurpose	预售用途 (发布修改后)
 * ConstructionPhaseId	施工阶段（关联)
 * StairsQuantity	梯数 (发布修改后)
 * ElevatorQuantity	电梯数 (发布修改后)
 * ManagementInstitution	管理机构 (发布修改后)
 * ManagementUser	管理人员 (发布修改后)
 */

public class AssessBanDetailBean {
    /**
     * Fields typed Object carry no fixed type, so callers must check the runtime type before
     * casting.
     */
    public int UId;
    public Object UnitScenery;
    public Object UnitAlias;
    public Object UnfavorableFactors;
    public String UnitId;
    public int State;
    public String BuildingType;
    public int BuildingTypeId;
    public String PropertyType;
    public int OvergroundFloor;
    /**
     * FloorQuantity is listed above as floor height but is held as an int.
     */
    public int FloorQuantity;
    public String CompletionDate;
    /**
     * DataVersion, ConstructionId, DivisionId, BuildingId, IsAutoValue, IsConfirm and Remark have
     * no entry in the class comment.
     */
    public String DataVersion;
    public String ConstructionId;
    public int DivisionId;
    public String UnitName;
    public Object FavorableFactors;
    public int StairsQuantity;
    public int ElevatorQuantity;
    public String ManagementInstitution;
    public int BuiltFloorQuantity;
    public int BuiltHouseQuantity;
    public int UndergroundFloor;
    public String ConstructionPhaseId;
    public int HouseQuantity;
    public String ManagementUser;
    public Object PrePurpose;
    public String BuildingId;
    public int BeginFloor;
    public boolean IsAutoValue;
    public boolean IsConfirm;
    public Object Remark;
}
