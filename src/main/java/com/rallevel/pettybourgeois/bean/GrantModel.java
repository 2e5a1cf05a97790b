/*
 * Holds grant settings: bean, query and labor amounts, a grant type, a target user id and a flag
 * for whether the grant covers all sub-users. It has plain getters and setters and does no checks
 * on the values.
 */
package com.rallevel.pettybourgeois.bean;

public class GrantModel {

    public int GrantBean;
    public int GrantQuery;
    public int GrantLabor;
    /**
     * Defaults to false until set.
     */
    public boolean IsAllSubUser;
    public int GrantType;
    public String UserId;


    public int getGrantBean() {
        return GrantBean;
    }

    public void setGrantBean(int GrantBean) {
        this.GrantBean = GrantBean;
    }

    public int getGrantQuery() {
        return GrantQuery;
    }

    public void setGrantQuery(int GrantQuery) {
        this.GrantQuery = GrantQuery;
    }

    public int getGrantLabor() {
        return GrantLabor;
    }

    public void setGrantLabor(int GrantLabor) {
        this.GrantLabor = GrantLabor;
    }

    public boolean isIsAllSubUser() {
        return IsAllSubUser;
    }

    public void setIsAllSubUser(boolean IsAllSubUser) {
        this.IsAllSubUser = IsAllSubUser;
    }

    public int getGrantType() {
        return GrantType;
    }

    public void setGrantType(int GrantType) {
        this.GrantType = GrantType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }
}
