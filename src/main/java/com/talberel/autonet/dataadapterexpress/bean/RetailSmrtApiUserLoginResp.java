/*
 * Holds the user values from a login reply: a numeric id, a login time kept as text and a user
 * name. Public fields and matching getters and setters share the same state with no checks, and
 * toString prints all three in a brace-and-colon form.
 */
package com.talberel.autonet.dataadapterexpress.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

 /*zdyhcd:RetailSmrtApiUserLoginResp*/
@Keep
public class RetailSmrtApiUserLoginResp  implements Serializable {

    /**
     * A long, so ids beyond the int range fit; reads 0 when never set.
     */
    public long userId;

     /*zdyhcd:getUserId*/
    @Keep
    public long getUserId() {
        return this.userId;
    }

    /**
     * Raw text; no parsing or format check happens here.
     */
    public String loginTime;

     /*zdyhcd:getLoginTime*/
    @Keep
    public String getLoginTime() {
        return this.loginTime;
    }

    public String userName;

     /*zdyhcd:getUserName*/
    @Keep
    public String getUserName() {
        return this.userName;
    }

     /*zdyhcd:RetailSmrtApiUserLoginResp*/
    public RetailSmrtApiUserLoginResp() {
    }

     /*zdyhcd:setLoginTime*/
    @Keep
    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

     /*zdyhcd:setUserId*/
    @Keep
    public void setUserId(long userId) {
        this.userId = userId;
    }

     /*zdyhcd:setUserName*/
    @Keep
    public void setUserName(String userName) {
        this.userName = userName;
    }

     /*zdyhcd:toString*/
    @Keep
    public String toString() {
        // Null strings print as null, e.g. {userId:0,loginTime:null,userName:null} for a fresh
        // instance.
        return "{userId:" + userId + ",loginTime:" + loginTime + ",userName:" + userName + "}";
    }

     /*zdyhcd:userId*//*zdyhcd:loginTime*//*zdyhcd:userName*/
    public RetailSmrtApiUserLoginResp(long userId, String loginTime, String userName) {
        this.userId = userId;
        this.loginTime = loginTime;
        this.userName = userName;
    }

}
