/*
 * Debounces clicks across the whole app with one shared timestamp.
 */
package com.meta.android.mpg.mix.click;

import android.os.SystemClock;

public class ClickUtil {

    private static long lastClickTime;

    public static boolean canClick() {
        long now = SystemClock.elapsedRealtime();
        // A click within 500 ms of the last accepted one is refused and does not reset the timer;
        // for example, clicks at 0, 300 and 600 ms pass, fail and pass.
        if (now - lastClickTime < 500) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
