/*
 * Writes debug logs under a fixed tag or a given one; varargs are joined with Arrays.toString, so
 * d("a", 1) logs [a, 1].
 */
package com.meta.android.mpg.mix.util;

import android.util.Log;

import java.util.Arrays;

public class LogUtil {

    private static final String TAG = "MpgSdk";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logWithTag(String tag, Object... msgs) {
        Log.d(tag, Arrays.toString(msgs));
    }

    public static void d(Object... msgs) {
        logWithTag(TAG, msgs);
    }
}
