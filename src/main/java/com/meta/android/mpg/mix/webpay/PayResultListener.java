/*
 * Receives a payment's outcome as a success flag, code and message.
 */
package com.meta.android.mpg.mix.webpay;

public interface PayResultListener {

    void onPayResult(boolean success, int code, String msg);
}
