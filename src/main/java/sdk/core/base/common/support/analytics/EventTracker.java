/*
 * Records real-name verification events as info-level log lines under one tag;
 * trackRealNameFailed("bad", "pay") logs real_name_failed msg=bad from=pay.
 */
package sdk.core.base.common.support.analytics;

import sdk.core.base.common.support.util.LogUtil;

public class EventTracker {

    private static final String TAG = "EventTracker";

    public static void trackRealNameSuccess(String from) {
        LogUtil.info(TAG, "real_name_success from=" + from);
    }

    public static void trackRealNameFailed(String msg, String from) {
        LogUtil.info(TAG, "real_name_failed msg=" + msg + " from=" + from);
    }

    public static void trackRealNamePayShown() {
        LogUtil.info(TAG, "real_name_pay_shown");
    }
}
