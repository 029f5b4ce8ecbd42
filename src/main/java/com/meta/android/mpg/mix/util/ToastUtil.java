/*
 * Shows a short toast using the application context held by MetaApi.
 */
package com.meta.android.mpg.mix.util;

import com.meta.android.mpg.common.MetaApi;

public class ToastUtil {

    public static void show(String msg) {
        sdk.core.base.common.support.util.ToastUtil.show(MetaApi.getContext(), msg);
    }
}
