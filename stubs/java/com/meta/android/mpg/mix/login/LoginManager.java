/*
 * Stand-in for the SDK's sign-in service, which is not rebuilt: each login signs in a new guest
 * account whose ids are made at run time.
 */
package com.meta.android.mpg.mix.login;

import android.app.Activity;

import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.mix.callback.LoginCallback;

import java.util.Random;
import java.util.UUID;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private final Random random = new Random();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, int type, boolean silent, LoginCallback callback) {
        if (activity == null || activity.isFinishing()) {
            callback.loginFail(-1, "no activity to sign in from");
            return;
        }
        UserInfo user = new UserInfo();
        user.uid = String.valueOf(10000000 + random.nextInt(90000000));
        user.sid = UUID.randomUUID().toString();
        user.userName = "游客" + user.uid.substring(4);
        user.userIcon = "";
        callback.loginSuccess(user);
    }
}
