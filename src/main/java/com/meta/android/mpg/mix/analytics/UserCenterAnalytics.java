/*
 * Names the user center's events and passes them to EventReporter. Click and denial events add
 * their argument after a space; for example, trackClick("x") reports "uc_click x".
 */
package com.meta.android.mpg.mix.analytics;

public class UserCenterAnalytics {

    public static void trackShow() {
        EventReporter.report("uc_show");
    }

    public static void trackClick(String name) {
        EventReporter.report("uc_click " + name);
    }

    public static void trackPermissionDenied(String msg) {
        EventReporter.report("uc_permission_denied " + msg);
    }

    public static void trackBindPhoneTipShow() {
        EventReporter.report("uc_bind_phone_tip_show");
    }
}
