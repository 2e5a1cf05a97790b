/*
 * Holds one account's id, phone, name, email and address as strings, plus PinYin and UserAccount
 * as untyped Object values and IsRealName as an int. Each value sits behind a plain getter and
 * setter that does no checking.
 */
package com.rallevel.pettybourgeois.bean;

public class SearchSubAccountBean {

    private String UserId;
    private String Phone;
    private String Name;
    private Object PinYin;
    private String Email;
    private String Address;
    private Object UserAccount;
    /**
     * An int rather than a boolean, so an unset field reads as 0 and any value passes through
     * unchanged.
     */
    private int IsRealName;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Object getPinYin() {
        return PinYin;
    }

    public void setPinYin(Object PinYin) {
        this.PinYin = PinYin;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String Email) {
        this.Email = Email;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public Object getUserAccount() {
        return UserAccount;
    }

    public void setUserAccount(Object UserAccount) {
        this.UserAccount = UserAccount;
    }

    public int getIsRealName() {
        return IsRealName;
    }

    public void setIsRealName(int IsRealName) {
        this.IsRealName = IsRealName;
    }
}
