package com.rallevel.pettybourgeois.bean;

public class FeeBean {

    //查勘费用
    public double EstimatesSurveyAmount;
    //报告费用
    public double ReportCostAmount;
    //调价费用
    public double AdjustAmount;
    //概算金额
    public double EstimatesAmount;
    //人工费用
    public double LaborAmount;
    //查询费用
    public double QueryAmount;
    //打印费用
    public double PrintAmount;
    //快递费用
    public double ExpressAmount;
    //初评费
    public double InitialEvaluation;

}
