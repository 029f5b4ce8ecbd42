/*
 * Stores the reward-ad switch in a private SharedPreferences file, opened through MetaApi's
 * context.
 */
package com.meta.android.mpg.mix.ad;

import android.content.Context;
import android.content.SharedPreferences;

import com.meta.android.mpg.common.MetaApi;

/**
 * The user's switch for reward ads, kept across starts.
 */
public class RewardAdConfig {

    private static final String KEY_ENABLED = "reward_ad_enabled";

    private static SharedPreferences prefs() {
        return MetaApi.getContext().getSharedPreferences("mpg_reward_ad", Context.MODE_PRIVATE);
    }

    public static boolean isRewardAdEnabled() {
        // Defaults to true, so ads are on until the user first switches them.
        return prefs().getBoolean(KEY_ENABLED, true);
    }

    public static void switchRewardAd() {
        // Toggles by reading the value and then writing its opposite. apply updates the in-memory
        // value at once, so a second call right away flips the switch back.
        prefs().edit().putBoolean(KEY_ENABLED, !isRewardAdEnabled()).apply();
    }
}
