/*
 * Holds one sub-account's quota record as plain mutable data. It stores ids linking the
 * sub-account to a parent user, Object-typed department, leader and position, an int State, begin
 * and end dates as strings, and used and total quota as doubles. Setters store arguments unchanged
 * and getters return them. No method compares UsedQuota with Quota or checks the dates.
 */
package com.rallevel.pettybourgeois.bean;

public class SubAccountQuotaBean {

    private String Id;
    private String UserId;
    private String ParentUserId;
    /**
     * Department, Leader and Position are Object here, while the relation bean in
     * SubAccountListBean types the same names as String, so moving values between them needs a
     * type check.
     */
    private Object Department;
    private Object Leader;
    private Object Position;
    private int State;
    private String BeginDate;
    private String EndDate;
    /**
     * UsedQuota and Quota are doubles, so a remaining amount worked out as Quota minus UsedQuota
     * can carry rounding error. For example, 1.0 minus 0.9 gives 0.09999999999999998.
     */
    private double UsedQuota;
    private double Quota;

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getParentUserId() {
        return ParentUserId;
    }

    public void setParentUserId(String ParentUserId) {
        this.ParentUserId = ParentUserId;
    }

    public Object getDepartment() {
        return Department;
    }

    public void setDepartment(Object Department) {
        this.Department = Department;
    }

    public Object getLeader() {
        return Leader;
    }

    public void setLeader(Object Leader) {
        this.Leader = Leader;
    }

    public Object getPosition() {
        return Position;
    }

    public void setPosition(Object Position) {
        this.Position = Position;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getBeginDate() {
        return BeginDate;
    }

    public void setBeginDate(String BeginDate) {
        this.BeginDate = BeginDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public double getUsedQuota() {
        return UsedQuota;
    }

    public void setUsedQuota(double UsedQuota) {
        this.UsedQuota = UsedQuota;
    }

    public double getQuota() {
        return Quota;
    }

    public void setQuota(double Quota) {
        this.Quota = Quota;
    }
}
