/*
 * The SDK's public entry point. init must run first: it keeps the application context that other
 * parts read through getContext, and it hands the application to ActivityLifecycleManager. login
 * wraps the caller's callback so that a success first becomes the current user through
 * LoginHelper. pay creates an order on the server, passes it to the web pay channel, and maps both
 * steps' outcomes onto one callback.
 */
package com.meta.android.mpg.common;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.internal.feature.login.LoginHelper;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.mix.api.PayApi;
import com.meta.android.mpg.mix.callback.ApiCallback;
import com.meta.android.mpg.mix.lifecycle.ActivityLifecycleManager;
import com.meta.android.mpg.mix.login.LoginManager;
import com.meta.android.mpg.mix.model.PayOrder;
import com.meta.android.mpg.mix.webpay.PayResultListener;
import com.meta.android.mpg.mix.webpay.WebPayChannel;
import com.meta.android.mpg.payment.callback.PayResultCallback;
import com.meta.android.mpg.payment.model.PayInfo;

public class MetaApi {

    /**
     * Null until init runs, so getContext returns null to anything that calls it earlier.
     */
    private static Context sContext;

    public static void init(Application application) {
        sContext = application.getApplicationContext();
        ActivityLifecycleManager.getInstance().init(application);
    }

    /**
     * The application context kept at init, for the SDK's parts that have no context of their own.
     */
    public static Context getContext() {
        return sContext;
    }

    public static void login(Activity activity, final LoginResultCallback callback) {
        LoginManager.getInstance().login(activity, 0, false, new LoginResultCallback() {
            @Override
            public void loginSuccess(UserInfo userInfo) {
                LoginHelper.getInstance().onLoginSuccess(userInfo);
                // The caller hears of a success only after the account has been set and event 1004
                // has been dispatched.
                callback.loginSuccess(userInfo);
            }

            @Override
            public void loginFail(int code, String msg) {
                callback.loginFail(code, msg);
            }
        });
    }

    public static void pay(final Activity activity, PayInfo payInfo, final PayResultCallback callback) {
        PayApi.getInstance().createOrder(payInfo, new ApiCallback<PayOrder>() {
            @Override
            public void onFailure(int code, String msg) {
                // When the order cannot be created, its code and message pass straight through and
                // the web pay step never starts.
                callback.onPayResult(code, msg);
            }

            @Override
            public void onSuccess(PayOrder order) {
                WebPayChannel.instance().pay(activity, order, new PayResultListener() {
                    @Override
                    public void onPayResult(boolean success, int code, String msg) {
                        // A success is always reported as code 0, whatever code the channel gave;
                        // for example, (true, 1, msg) becomes (0, msg), while a failure passes the
                        // channel's code through unchanged.
                        callback.onPayResult(success ? 0 : code, msg);
                    }
                });
            }
        });
    }
}
