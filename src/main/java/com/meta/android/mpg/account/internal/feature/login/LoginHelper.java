/*
 * Turns a successful login into SDK state. The UserInfo from the login flow is copied into a fresh
 * AccountInfo, which replaces the current user, and then event 1004 is dispatched. MetaApi.login
 * calls this before it calls the caller's own callback.
 */
package com.meta.android.mpg.account.internal.feature.login;

import com.meta.android.mpg.account.internal.data.model.AccountInfo;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.mix.account.AccountManager;
import com.meta.android.mpg.mix.event.Event;
import com.meta.android.mpg.mix.event.EventDispatcher;

public class LoginHelper {

    private static final LoginHelper INSTANCE = new LoginHelper();

    public static LoginHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Makes the signed-in user current and tells the listeners of event 1004.
     */
    public void onLoginSuccess(UserInfo user) {
        // A new object is built rather than the old one edited, so phone and realNamed start as
        // null and false after every login.
        AccountInfo account = new AccountInfo();
        account.account = user.uid;
        account.nickname = user.userName;
        account.avatar = user.userIcon;
        AccountManager.getInstance().setCurrentUser(account);
        // This runs after setCurrentUser, so listeners of 1004 already read the new account.
        EventDispatcher.getInstance().dispatch(new Event(1004));
    }
}
