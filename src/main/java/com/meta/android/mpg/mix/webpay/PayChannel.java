/*
 * Pays an order from an activity, reporting to a listener, and can be released.
 */
package com.meta.android.mpg.mix.webpay;

import android.app.Activity;

import com.meta.android.mpg.mix.model.PayOrder;

public interface PayChannel {

    void pay(Activity activity, PayOrder order, PayResultListener listener);

    void release();
}
