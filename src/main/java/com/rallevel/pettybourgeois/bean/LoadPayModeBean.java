/*
 * Holds an order's id, title and type, its balances and reward-point flags, Ship and RePayment
 * flags, and a list of payment methods. Each payment method has a name, description, system name,
 * fee, logo address and a Selected flag.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class LoadPayModeBean {
    public String EId;

    public String OrderTitle;

    public int OrderType;

    public double LastBean;

    public int RewardPointsBalance;

    public boolean DisplayRewardPoints;

    public boolean RewardPointsEnoughToPayForOrder;

    public boolean UseRewardPoints;

    public double EnterpriseAmount;

    public List<PaymentMethodsBean> PaymentMethods;

    public boolean Ship;

    public boolean RePayment;

    public String RewardPointsAmount;

    public static class PaymentMethodsBean {
        public String Name;

        public String Description;

        public String PaymentMethodSystemName;

        public String Fee;

        public String LogoUrl;

        public boolean Selected;
    }
}
