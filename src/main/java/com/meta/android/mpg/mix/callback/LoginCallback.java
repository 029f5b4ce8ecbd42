/*
 * Receives the outcome of a login: the user on success, or a code and message on failure.
 */
package com.meta.android.mpg.mix.callback;

import com.meta.android.mpg.account.model.UserInfo;

public interface LoginCallback {

    void loginSuccess(UserInfo userInfo);

    void loginFail(int code, String msg);
}
