/*
 * Holds the current account for the whole process. It starts as an empty AccountInfo, so
 * getCurrentUser returns null only if null has been set, and each login replaces the object whole.
 */
package com.meta.android.mpg.mix.account;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;

public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private AccountInfo currentUser = new AccountInfo();

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public AccountInfo getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(AccountInfo user) {
        currentUser = user;
    }
}
