/*
 * Holds an order id and the payment method's page url and referer.
 */
package com.meta.android.mpg.mix.model;

public class PayOrder {

    public String orderId;
    public PayMethod payMethod;

    public static class PayMethod {

        public String url;
        public String referer;
    }
}
