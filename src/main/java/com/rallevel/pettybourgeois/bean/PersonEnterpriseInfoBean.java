/*
 * Holds a response envelope whose Data carries one enterprise account summary and one quota view
 * for a user relation; the beans only store fields and compute nothing.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class PersonEnterpriseInfoBean {

    public DataBean Data;
    public Object DataType;
    public String Msg;
    public boolean Success;
    public List<?> Errors;

    public static class DataBean {

        public EnterpriseAccountItemViewModelBean EnterpriseAccountItemViewModel;
        public UserRelationInfoViewModeBean UserRelationInfoViewMode;

        public static class EnterpriseAccountItemViewModelBean {

            public String AuId;
            /**
             * Status is an int beside a StatusStr text, and both are stored independently, so one
             * can change without the other.
             */
            public int Status;
            public String Icon;
            public String TypeStr;
            public String StatusStr;
            public String UserAccount;
            public String UserId;
            public String EnterpriseName;
            public String Administrator;
            public Object Email;
            public String Mobile;
            public String CreateDate;
            public Object Type;
            public Object OperationPeriod;
            public Object FoundDate;
            public int PicCount;
        }

        public static class UserRelationInfoViewModeBean {
            /**
             * BeginDate : 2017-12-01 15:39:10
             * EndDate : 2037-12-01 15:39
             * Quota : 10000000.0
             * UsedQuota : 2000000.0
             * AvailableQuota : 8000000.0
             */

            public String BeginDate;
            public String EndDate;
            /**
             * In the sample, Quota 10000000.0 minus UsedQuota 2000000.0 equals AvailableQuota
             * 8000000.0. All three are still stored as received, and nothing here keeps them
             * consistent.
             */
            public double Quota;
            public double UsedQuota;
            public double AvailableQuota;
        }
    }
}
