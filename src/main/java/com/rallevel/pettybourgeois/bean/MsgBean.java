/*
 * Holds a paged notification list payload as plain public fields whose names mostly match the keys
 * in the sample comments. The top level carries NotifyType, MessageType and UserId, a PageView
 * with paging numbers and a nested Paginator, and the List of entries. Each ListBean entry has two
 * field sets: notice fields are public, and feedback fields are private behind setters that return
 * the same object for chaining. Nothing here validates or derives a value, and unassigned fields
 * stay at 0, false or null.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class MsgBean {

    /**
     * NotifyType : 0
     * MessageType : 0
     * PageView : {"_Url":"/Notify/MsgRemindList","_Skip":0,"_Take":50,"_Current":null,"_Total":0,"PageSize":10,"Paginator":{"BeforeNum":0,"AfterNum":0,"BaseUrl":"","Total":0,"Count":0,"PageSize":0,"List":[],"Current":null,"First":{"PageIndex":0,"Count":0,"Url":"","Html":null,"LastIndex":0,"StartIndex":0},"Last":{"PageIndex":0,"Count":0,"Url":"","Html":null,"LastIndex":0,"StartIndex":0},"Prv":{"PageIndex":null,"Count":0,"Url":"","Html":null,"LastIndex":0,"StartIndex":0},"Next":{"PageIndex":null,"Count":0,"Url":"","Html":null,"LastIndex":0,"StartIndex":0},"LastIndex":0,"CurrentIndex":0,"PrvIndex":0,"NextIndex":0,"FirstIndex":0,"ViewStartIndex":0,"ViewEndIndex":0,"ViewPanel":0}}
     */

    public int NotifyType;
    public int MessageType;
    public String UserId;
    public PageViewBean PageView;
    /**
     * The field shares its name with java.util.List. Java keeps type and variable names apart, so
     * this compiles, but a bare List in an expression inside this class means this field.
     */
    public List<ListBean> List;

    /**
     * Holds the paging numbers and the nested Paginator. Each value is stored as given, and none
     * is computed from another.
     */
    public static class PageViewBean {
        /**
         * _Url : /Notify/MsgRemindList
         * _Skip : 0
         * _Take : 50
         * _Current : null
         * _Total : 0
         * PageSize : 10
         * Paginator : {"BeforeNum":0,"AfterNum":0,"BaseUrl":"","Total":0,"Count":0,"PageSize":0,"List":[],"Current":null,"First":{"PageIndex":0,"Count":0,"Url":"","Html":null,"LastIndex":0,"StartIndex":0},"Last":{"PageIndex":0,"Count":0,"Url":"","Html":null,"LastIndex":0,"StartIndex":0},"Prv":{"PageIndex":null,"Count":0,"Url":"","Html":null,"LastIndex":0,"StartIndex":0},"Next":{"PageIndex":null,"Count":0,"Url":"","Html":null,"LastIndex":0,"StartIndex":0},"LastIndex":0,"CurrentIndex":0,"PrvIndex":0,"NextIndex":0,"FirstIndex":0,"ViewStartIndex":0,"ViewEndIndex":0,"ViewPanel":0}
         */

        public String _Url;
        public int _Skip;
        /**
         * In the sample _Take is 50 while PageSize is 10. No code here links the two, so each must
         * be read for its own purpose.
         */
        public int _Take;
        public int _Current;
        public int _Total;
        public int PageSize;
        public PaginatorBean Paginator;

        /**
         * Paginator shape with four link objects and a set of index ints. They start at 0 or null,
         * and no method keeps the indexes consistent with Total or Count.
         */
        public static class PaginatorBean {
            /**
             * BeforeNum : 0
             * AfterNum : 0
             * BaseUrl :
             * Total : 0
             * Count : 0
             * PageSize : 0
             * List : []
             * Current : null
             * First : {"PageIndex":0,"Count":0,"Url":"","Html":null,"LastIndex":0,"StartIndex":0}
             * Last : {"PageIndex":0,"Count":0,"Url":"","Html":null,"LastIndex":0,"StartIndex":0}
             * Prv : {"PageIndex":null,"Count":0,"Url":"","Html":null,"LastIndex":0,"StartIndex":0}
             * Next : {"PageIndex":null,"Count":0,"Url":"","Html":null,"LastIndex":0,"StartIndex":0}
             * LastIndex : 0
             * CurrentIndex : 0
             * PrvIndex : 0
             * NextIndex : 0
             * FirstIndex : 0
             * ViewStartIndex : 0
             * ViewEndIndex : 0
             * ViewPanel : 0
             */

            public int BeforeNum;
            public int AfterNum;
            public String BaseUrl;
            public int Total;
            public int Count;
            public int PageSize;
            /**
             * Declared Object so any value fits, including null as in the sample; cast only after
             * checking its runtime type.
             */
            public Object Current;
            public FirstBean First;
            public LastBean Last;
            public PrvBean Prv;
            /**
             * First, Last, Prv and Next use four distinct classes with the same six fields. An
             * instance of one cannot be assigned to another of these fields without copying the
             * values across.
             */
            public NextBean Next;
            public int LastIndex;
            public int CurrentIndex;
            public int PrvIndex;
            public int NextIndex;
            public int FirstIndex;
            public int ViewStartIndex;
            public int ViewEndIndex;
            public int ViewPanel;
            /**
             * With the wildcard type, elements read back as Object, and nothing but null can be
             * added through this reference.
             */
            public List<?> List;

            public static class FirstBean {
                /**
                 * PageIndex : 0
                 * Count : 0
                 * Url :
                 * Html : null
                 * LastIndex : 0
                 * StartIndex : 0
                 */

                public int PageIndex;
                public int Count;
                public String Url;
                public int LastIndex;
                public int StartIndex;
                public Object Html;

            }

            public static class LastBean {
                /**
                 * PageIndex : 0
                 * Count : 0
                 * Url :
                 * Html : null
                 * LastIndex : 0
                 * StartIndex : 0
                 */
                public int PageIndex;
                public int Count;
                public String Url;
                public int LastIndex;
                public int StartIndex;
                public Object Html;

            }

            public static class PrvBean {
                /**
                 * PageIndex : null
                 * Count : 0
                 * Url :
                 * Html : null
                 * LastIndex : 0
                 * StartIndex : 0
                 */
                public int PageIndex;
                public int Count;
                public String Url;
                public int LastIndex;
                public int StartIndex;
                public Object Html;

            }

            public static class NextBean {
                /**
                 * PageIndex : null
                 * Count : 0
                 * Url :
                 * Html : null
                 * LastIndex : 0
                 * StartIndex : 0
                 */

                public int PageIndex;
                public int Count;
                public String Url;
                public int LastIndex;
                public int StartIndex;
                public Object Html;

            }
        }
    }

    /**
     * One list entry carrying both field sets. Any field of either set that is not assigned stays
     * at 0, false or null.
     */
    public static class ListBean {
        /**
         * Id : 20
         * Message : 第22期新风暖气呛机单人单司帮称号奖发放
         * NotifyRuleId : 100022
         * NotifyId : 40d299d2-0c74-4c99-8032-8348e0e6f69c
         * Url : null
         * AppSkip : 6
         * RoutingParams : {'Id':'','Url':''}
         * OrderId : null
         * Times : 1
         * BeginDate : 2018-01-15
         * Title : 公告
         * NotifyType : 2
         * IsValid : true
         * EndDate : null
         * IsDone : true
         */

        public String UserId;
        public String Message;
        public String NotifyRuleId;
        public String NotifyId;
        public String Url;
        public int AppSkip;
        /**
         * Kept as raw text; the sample value uses single quotes, and this class does not parse it
         * into parts.
         */
        public String RoutingParams;
        public String OrderId;
        public int Times;
        public String BeginDate;
        public String Title;
        public int NotifyType;
        public boolean IsValid;
        public String EndDate;
        public boolean IsDone;

        /**
         * Not part of the sample payload. It starts false on each new instance, and no code in
         * this class changes it.
         */
        public boolean isSelected = false;

        /**
         * Subject : 意见与建议
         * FeedbackContent : 发大哈，答复不合格反对山东大哈是否
         * CreateDate : 2018-02-25
         * ReplyContent : 发防守打法
         * ReplyDate : null
         * ReplyUser : 留言管理员123333333
         *FilePaths : /Upload/Temp/20180212160332-3251.png,/Upload/Temp/20180212160332-3251.png
         */

        private int Id;
        /**
         * From here the fields are private, so other code must use the getters and setters below;
         * Id, declared just above, is private as well.
         */
        private String Subject;
        private String FeedbackContent;
        private String CreateDate;
        private String ReplyContent;
        private String ReplyDate;
        private String ReplyUser;
        private String FilePaths;

        public int getId() {
            return Id;
        }

        /**
         * Setters return this so they chain. For example, new ListBean().setId(20).setSubject(s)
         * yields one entry with Id 20 and the given subject.
         */
        public ListBean setId(int id) {
            Id = id;
            return this;
        }

        public String getSubject() {
            return Subject;
        }

        public ListBean setSubject(String subject) {
            Subject = subject;
            return this;
        }

        public String getFeedbackContent() {
            return FeedbackContent;
        }

        public ListBean setFeedbackContent(String feedbackContent) {
            FeedbackContent = feedbackContent;
            return this;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public ListBean setCreateDate(String createDate) {
            CreateDate = createDate;
            return this;
        }

        public String getReplyContent() {
            return ReplyContent;
        }

        public ListBean setReplyContent(String replyContent) {
            ReplyContent = replyContent;
            return this;
        }

        public String getReplyDate() {
            return ReplyDate;
        }

        public ListBean setReplyDate(String replyDate) {
            ReplyDate = replyDate;
            return this;
        }

        public String getReplyUser() {
            return ReplyUser;
        }

        public ListBean setReplyUser(String replyUser) {
            ReplyUser = replyUser;
            return this;
        }

        public String getFilePaths() {
            return FilePaths;
        }

        /**
         * Stores the whole string as given, which in the sample is several paths joined by commas.
         * Splitting it into single paths is up to the caller.
         */
        public ListBean setFilePaths(String filePaths) {
            FilePaths = filePaths;
            return this;
        }
    }

}
