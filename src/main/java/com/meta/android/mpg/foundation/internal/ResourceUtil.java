/*
 * Resolves resource ids by name and type within the running app's package, using either a given
 * context or the one kept by MetaApi.init. The overloads without a context therefore need init to
 * have run.
 */
package com.meta.android.mpg.foundation.internal;

import android.content.Context;

import com.meta.android.mpg.common.MetaApi;

/**
 * Looks resources up by name, so the SDK's code does not depend on the host app's R class.
 */
public class ResourceUtil {

    public static int getIdentifier(Context context, String name, String type) {
        // Returns 0 when no resource of that name and type exists; getString then passes the 0 to
        // Context.getString, which throws Resources.NotFoundException.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(Context context, String name) {
        return context.getString(getIdentifier(context, name, "string"));
    }

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayout(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static String getString(String name) {
        return getString(MetaApi.getContext(), name);
    }

    public static int getId(String name) {
        return getId(MetaApi.getContext(), name);
    }

    public static int getLayoutId(String name) {
        return getLayout(MetaApi.getContext(), name);
    }
}
