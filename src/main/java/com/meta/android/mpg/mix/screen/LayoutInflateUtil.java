/*
 * Inflates a layout resource through the activity's LayoutInflater with no parent, returning the
 * detached root view.
 */
package com.meta.android.mpg.mix.screen;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

public class LayoutInflateUtil {

    public static View inflate(Activity activity, int designWidthDp, int layoutId) {
        return LayoutInflater.from(activity).inflate(layoutId, null);
    }
}
