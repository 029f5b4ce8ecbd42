/*
 * Reads SDK switches from the app's manifest meta-data through MetaApi's context.
 */
package com.meta.android.mpg.mix.config;

import android.content.Context;
import android.content.pm.PackageManager;

import com.meta.android.mpg.common.MetaApi;

/**
 * The SDK's settings, shipped as meta-data in the app's manifest.
 */
public class SdkConfig {

    private static final SdkConfig INSTANCE = new SdkConfig();

    public static SdkConfig getInstance() {
        return INSTANCE;
    }

    public boolean isAccountSwitchable() {
        Context context = MetaApi.getContext();
        try {
            // getBoolean gives false when the key is absent, while a missing package gives true,
            // so an app with no mpg_account_switchable entry cannot switch accounts.
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getBoolean("mpg_account_switchable");
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
