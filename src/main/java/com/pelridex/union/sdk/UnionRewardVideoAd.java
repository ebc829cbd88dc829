/*
 * Reward video returned by a load: the host sets an interaction listener, then calls
 * showRewardVideo; events include video completion and reward verification.
 */
package com.pelridex.union.sdk;

import android.app.Activity;

/**
 * 激励视频广告
 */
public interface UnionRewardVideoAd {

    AdInteractionListener getInteractionListener();

    void setInteractionListener(AdInteractionListener listener);

    void showRewardVideo(Activity activity);

    interface UnionRewardAdListener {
        void onError(int code, String message);

        void onLoad(UnionRewardVideoAd ad);
    }

    interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        /**
         * For ks ads verified is always true, amount is 0 and name is empty.
         */
        void onRewardVerify(boolean verified, int amount, String name);
    }
}
