/*
 * Holds one page of ListBean records together with Search, Status and the paging numbers Page,
 * Size, _Skip, Count and MinId. Every field is private and is reached only through a plain getter
 * and setter pair that stores or returns the value as it is, with no validation or derived values.
 * ListBean follows the same pattern for each record.
 */
package com.rallevel.pettybourgeois.bean;

import java.util.List;

public class CompanyListBean {


    private String Search;

    /**
     * Status is typed Object, so a caller must check its runtime type before casting it;
     * ListBean.Status, by contrast, is an int.
     */
    private Object Status;

    private int Page;

    private int Size;

    /**
     * Nothing here links _Skip, Page and Size; each is set on its own, and each stays 0 if never
     * set.
     */
    private int _Skip;

    private int Count;

    private int MinId;

    /**
     * The field is named List, the same as java.util.List; Java keeps type names and variable
     * names apart, so both List<ListBean> List and the setter parameter of the same name compile.
     */
    private List<ListBean> List;

    public String getSearch() {
        return Search;
    }

    public void setSearch(String Search) {
        this.Search = Search;
    }

    public Object getStatus() {
        return Status;
    }

    public void setStatus(Object Status) {
        this.Status = Status;
    }

    public int getPage() {
        return Page;
    }

    public void setPage(int Page) {
        this.Page = Page;
    }

    public int getSize() {
        return Size;
    }

    public void setSize(int Size) {
        this.Size = Size;
    }

    public int get_Skip() {
        return _Skip;
    }

    public void set_Skip(int _Skip) {
        this._Skip = _Skip;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

    public int getMinId() {
        return MinId;
    }

    public void setMinId(int MinId) {
        this.MinId = MinId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it are seen by this
     * bean; it is null until setList is called.
     */
    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * One record in the page; Type and Status each sit beside a String form (TypeStr, StatusStr)
     * that is set separately, so the two forms can disagree unless whoever fills them keeps them
     * in step.
     */
    public static class ListBean {

        private String AuId;

        private String UserId;

        private Object Email;

        private Object Type;

        private String TypeStr;

        private String EnterpriseName;

        private String Administrator;

        private String Mobile;

        /**
         * FoundDate and OperationPeriod are Object while CreateDate is a String; none of them is
         * parsed here.
         */
        private Object FoundDate;

        private Object OperationPeriod;

        private int PicCount;

        private String CreateDate;

        private int Status;

        private String StatusStr;

        public String getAuId() {
            return AuId;
        }

        public void setAuId(String AuId) {
            this.AuId = AuId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String UserId) {
            this.UserId = UserId;
        }

        public Object getEmail() {
            return Email;
        }

        public void setEmail(Object Email) {
            this.Email = Email;
        }

        public Object getType() {
            return Type;
        }

        public void setType(Object Type) {
            this.Type = Type;
        }

        public String getTypeStr() {
            return TypeStr;
        }

        public void setTypeStr(String TypeStr) {
            this.TypeStr = TypeStr;
        }

        public String getEnterpriseName() {
            return EnterpriseName;
        }

        public void setEnterpriseName(String EnterpriseName) {
            this.EnterpriseName = EnterpriseName;
        }

        public String getAdministrator() {
            return Administrator;
        }

        public void setAdministrator(String Administrator) {
            this.Administrator = Administrator;
        }

        public String getMobile() {
            return Mobile;
        }

        public void setMobile(String Mobile) {
            this.Mobile = Mobile;
        }

        public Object getFoundDate() {
            return FoundDate;
        }

        public void setFoundDate(Object FoundDate) {
            this.FoundDate = FoundDate;
        }

        public Object getOperationPeriod() {
            return OperationPeriod;
        }

        public void setOperationPeriod(Object OperationPeriod) {
            this.OperationPeriod = OperationPeriod;
        }

        public int getPicCount() {
            return PicCount;
        }

        public void setPicCount(int PicCount) {
            this.PicCount = PicCount;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getStatusStr() {
            return StatusStr;
        }

        public void setStatusStr(String StatusStr) {
            this.StatusStr = StatusStr;
        }
    }
}
