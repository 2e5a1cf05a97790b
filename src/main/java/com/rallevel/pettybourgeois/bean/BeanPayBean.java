package com.rallevel.pettybourgeois.bean;

/**
 * Describe：体验大礼包支付bean
 */
public class BeanPayBean {
    //已生成的体验大礼包订单Id
    public String OrderId;
    //支付密码
    public String PayCode;
    //兴业支付渠道发送手机验证码后返回的码
    public String CardCode;
    //兴业支付认证标识(IsQueryUserEnterpriseRelation为true时返回)
    public String EId;
}
