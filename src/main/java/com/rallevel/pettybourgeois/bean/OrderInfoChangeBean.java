package com.rallevel.pettybourgeois.bean;

/**
 * Plain holder for recalculated order amounts and star-coin settings. Nothing here validates,
 * rounds or derives any field.
 */
public class OrderInfoChangeBean  {

    public double ShippingAmount;//邮寄费
    public double SubAmount;//小计
    public double TotalAmount;//总价
    public int GifBean;//当有该字段时获取的星币
    public int Quantity;//能合成现金券数量
    public String Remark; //备注
    public boolean DisableBean;// 是否使用星币
    public boolean IsReturnBean;// 是否返还星币
    public double SelectAmount;// 实际金额(选中的房间数总价)
    public double MaxBean;//能使用现金券的最大数量
    public double UserBean;//不能合成现金券的不足一块钱的星币数量
    public double ReportSubAmount;//复勘模式下不使用星币时小计的总价（如果这里有值说明复勘的是有过抵用券的订单）

}
