/*
 * The user as the login flow reports it; LoginHelper copies uid, userName and userIcon out of it.
 */
package com.meta.android.mpg.account.model;

public class UserInfo {

    public String uid;
    public String sid;
    public String userName;
    public String userIcon;
}
