package com.rallevel.pettybourgeois.bean;

import com.rallevel.pettybourgeois.util.DateUtil;

public class ForecastInfoBean {
    public String EId;//主键ID
    public String UserId; //用户Id
    public String UName; //用户账号
    public String CityName; //城市
    public String AppraisalPurposeStr; //评估目的
    public String Address;//房产地址
    public int ECompary;//流入地
    public int AppraisalPurpose;//评估目的
    public int CityId;//城市Id
    public int PropertyRight;//产权性质
    public double EstimatesAmount; //预估金额
    public double EstimatesSurveyAmount;//预估查勘费金额
    public String ExtJson; //扩展字段
    public String Client;
    public String CertificateAddress; //产证地址
    public int PropertyType;//房屋类型
    public int OverTwoYear;//是否满2年
    public String PropertyTypeStr; //类型说明
    public String LoandBankName; //银行名称
    public String PropertyRightStr; //产权性质说明
    public String PurposeStr;//从估目的说明
    public String OrderId;//订单评估Id
    public String PrintInfo;//打印信息
    public String LinkName; //联系人
    public String LinkPhone;//联系方式
    public String Phone; //电话
    public String BuildYear; //建成年份
    private String BuildArea; //建筑面积
    public String PName;
    public String Email;
    public String FullName;
    public String HName;
    public String HouseUseType;//房屋用途
    public double RegisterAmount;
    public double Price;
    public double TaxPrice;
    public double TotalPrice;//订单金额
    public double NetPrice;//支付金额
    public double PayAmount;//预付金额
    public int LoandBank;
    public int Purpose;//从估目的
    public int Survey;//是否查勘
    public int OrderType;//订单类型

    public String getBuildArea() {
        return DateUtil.trimNeedlessZero(BuildArea);
    }

    public void setBuildArea(String buildArea) {
        BuildArea = buildArea;
    }
}
