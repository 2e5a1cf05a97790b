/*
 * Holds eight boolean display switches. Each is reachable both as a public field and through an
 * is-getter, so both routes see the same value, and every switch reads false until set. Six
 * setters return this so calls can be chained. setExchangeBean and setExchangeBeanCreate return
 * void, so they must end a chain or stand alone.
 */
package com.rallevel.pettybourgeois.bean;

public class XZJModuleShowModel {

    public boolean ExchangeBean;             //是否显示薪酬购自己月豆
    public boolean ExchangeBeanCreate;       //是否显示下级帮享购个人月豆(薪转金)
    public boolean BeanIsExists;             //是否显示月豆
    public boolean DiscountConpinIsShow;     //是否显示优惠码
    public boolean RechargeSetMeal;          //是否显示套餐充值
    public boolean EnterpriseBeanIsExists;   //是否显示服务点月豆
    public boolean SingleExchangeBean;       //是否显示单项兑换月豆
    public boolean EnterpriseExchangeBean;   //是否显示企业兑换月豆


    public boolean isEnterpriseExchangeBean() {
        return EnterpriseExchangeBean;
    }

    /**
     * Returning this allows, for example, new
     * XZJModuleShowModel().setEnterpriseExchangeBean(true).setSingleExchangeBean(false) in one
     * expression.
     */
    public XZJModuleShowModel setEnterpriseExchangeBean(boolean enterpriseExchangeBean) {
        EnterpriseExchangeBean = enterpriseExchangeBean;
        return this;
    }

    public boolean isSingleExchangeBean() {
        return SingleExchangeBean;
    }

    public XZJModuleShowModel setSingleExchangeBean(boolean singleExchangeBean) {
        SingleExchangeBean = singleExchangeBean;
        return this;
    }

    public boolean isEnterpriseBeanIsExists() {
        return EnterpriseBeanIsExists;
    }

    public XZJModuleShowModel setEnterpriseBeanIsExists(boolean enterpriseBeanIsExists) {
        EnterpriseBeanIsExists = enterpriseBeanIsExists;
        return this;
    }

    public boolean isRechargeSetMeal() {
        return RechargeSetMeal;
    }


    public XZJModuleShowModel setRechargeSetMeal(boolean rechargeSetMeal) {
        RechargeSetMeal = rechargeSetMeal;
        return this;
    }

    public boolean isDiscountConpinIsShow() {
        return DiscountConpinIsShow;
    }

    public XZJModuleShowModel setDiscountConpinIsShow(boolean discountConpinIsShow) {
        DiscountConpinIsShow = discountConpinIsShow;
        return this;
    }

    public boolean isBeanIsExists() {
        return BeanIsExists;
    }

    public XZJModuleShowModel setBeanIsExists(boolean beanIsExists) {
        BeanIsExists = beanIsExists;
        return this;
    }

    public boolean isExchangeBean() {
        return ExchangeBean;
    }

    /**
     * Returns nothing, so placing another setter after this call in a chain does not compile; call
     * it on its own or last.
     */
    public void setExchangeBean(boolean exchangeBean) {
        ExchangeBean = exchangeBean;
    }

    public boolean isExchangeBeanCreate() {
        return ExchangeBeanCreate;
    }

    public void setExchangeBeanCreate(boolean exchangeBeanCreate) {
        ExchangeBeanCreate = exchangeBeanCreate;
    }
}
