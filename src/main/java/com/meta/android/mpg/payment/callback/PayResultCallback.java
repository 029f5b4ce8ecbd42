/*
 * Receives a payment result as a code and a message.
 */
package com.meta.android.mpg.payment.callback;

public interface PayResultCallback {

    void onPayResult(int code, String msg);
}
