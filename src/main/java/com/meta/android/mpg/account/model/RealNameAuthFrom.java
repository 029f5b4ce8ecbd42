/*
 * Names the places a real-name check can be started from, each with a fixed string that getFrom
 * returns.
 */
package com.meta.android.mpg.account.model;

public enum RealNameAuthFrom {

    FROM_FLOATING_USER_CENTER("floating_user_center");

    private final String from;

    RealNameAuthFrom(String from) {
        this.from = from;
    }

    public String getFrom() {
        return from;
    }
}
