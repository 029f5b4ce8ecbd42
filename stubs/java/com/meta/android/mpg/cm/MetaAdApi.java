/*
 * Stand-in for the ad service, which is not rebuilt: no ad is fetched or drawn. An ad with a usable
 * id shows and closes at once (a video ad rewards in between); an id of 0, or a video ad while the
 * user has switched reward ads off, fails.
 */
package com.meta.android.mpg.cm;

import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.mix.ad.RewardAdConfig;

public class MetaAdApi {

    private static final String TAG = "MetaAdApi";
    private static final MetaAdApi INSTANCE = new MetaAdApi();

    private boolean personalRecommendAd = true;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void setPersonalRecommendAd(boolean personalRecommendAd) {
        this.personalRecommendAd = personalRecommendAd;
        Log.i(TAG, "personal recommend ad " + personalRecommendAd);
    }

    public void showInterstitialAd(int adId, IAdCallback callback) {
        if (adId == 0) {
            callback.onAdShowFailed(1001, "ad id not found");
            return;
        }
        Log.i(TAG, "interstitial ad " + adId + ", personal " + personalRecommendAd);
        callback.onAdShow();
        callback.onAdClose();
    }

    public void showVideoAd(int adId, IAdCallback.IVideoIAdCallback callback) {
        if (!RewardAdConfig.isRewardAdEnabled()) {
            callback.onAdShowFailed(1002, "reward ad disabled by user");
            return;
        }
        if (adId == 0) {
            callback.onAdShowFailed(1001, "ad id not found");
            return;
        }
        Log.i(TAG, "video ad " + adId + ", personal " + personalRecommendAd);
        callback.onAdShow();
        callback.onAdReward();
        callback.onAdClose();
    }
}
