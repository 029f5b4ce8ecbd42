/*
 * Reports whether a string is null or has zero length, via TextUtils.
 */
package com.meta.android.mpg.mix.util;

import android.text.TextUtils;

public class StringUtil {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }
}
