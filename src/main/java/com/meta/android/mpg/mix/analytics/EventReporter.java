/*
 * Reports analytics events by logging them under the EventReporter tag.
 */
package com.meta.android.mpg.mix.analytics;

import com.meta.android.mpg.mix.util.LogUtil;

public class EventReporter {

    public static void report(String event) {
        LogUtil.logWithTag("EventReporter", event);
    }
}
