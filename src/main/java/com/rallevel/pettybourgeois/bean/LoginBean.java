/*
 * Holds token reply fields. SerializedName binds the JSON keys ".issued" and ".expires", which are
 * not legal Java identifiers, to the last two fields.
 */
package com.rallevel.pettybourgeois.bean;

import com.google.gson.annotations.SerializedName;

public class LoginBean {
    public String access_token;
    public String token_type;
    public int expires_in;
    public String userName;
    public String refresh_token;

    @SerializedName(".issued")
    public String _$Issued178;
    @SerializedName(".expires")
    public String _$Expires190;
}
