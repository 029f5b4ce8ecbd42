/*
 * Holds the signed-in account's fields, and AccountManager keeps one instance of it as the current
 * user.
 */
package com.meta.android.mpg.account.internal.data.model;

public class AccountInfo {

    public String account;
    public String nickname;
    public String avatar;
    public String phone;
    public boolean realNamed;
}
