/*
 * Part of the ad service's stand-in (see MetaAdApi): the callbacks an ad reports through.
 */
package com.meta.android.mpg.cm.api;

public interface IAdCallback {

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onAdShowFailed(int code, String msg);

    interface IVideoIAdCallback extends IAdCallback {

        void onAdReward();

        void onAdClickSkip();
    }
}
