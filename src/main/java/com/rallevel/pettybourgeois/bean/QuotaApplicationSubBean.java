/*
 * Wraps a response envelope made of a Success flag, Msg text, an Errors list, an untyped DataType
 * and a Data payload. Data groups an enterprise account view model with a relation view model that
 * carries a date window and quota figures, all kept as public fields without logic.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class QuotaApplicationSubBean {

    public static class DataBean {
        public QuotaApplicationSubBean.DataBean.EnterpriseAccountItemViewModelBean EnterpriseAccountItemViewModel;
        public QuotaApplicationSubBean.DataBean.UserRelationInfoViewModeBean UserRelationInfoViewMode;

        public static class UserRelationInfoViewModeBean {
            public String EndDate;
            public String BeginDate;
            /**
             * Quota, UsedQuota and AvailableQuota are stored separately; nothing here derives
             * AvailableQuota from the other two or keeps them consistent.
             */
            public double Quota;
            public double UsedQuota;
            public double AvailableQuota;
        }

        public static class EnterpriseAccountItemViewModelBean {
            public String AuId;
            public String UserId;
            public String Administrator;
            public String Mobile;
            public String EnterpriseName;
            public String CreateDate;
            public Object Type;
            public Object FoundDate;
            public Object OperationPeriod;
            public String TypeStr;
            public Object Email;
            public int Status;
            public String StatusStr;
            public String Icon;
            public String UserAccount;
            public int PicCount;
        }
    }

    public QuotaApplicationSubBean.DataBean Data;
    public Object DataType;
    public boolean Success;
    public String Msg;
    public List<?> Errors;

}
