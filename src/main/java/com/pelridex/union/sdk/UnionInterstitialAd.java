/*
 * Interstitial returned by a load: the host may set an interaction listener, then calls
 * showInterstitial with the activity to show it over.
 */
package com.pelridex.union.sdk;

import android.app.Activity;

/**
 * 插屏广告
 */
public interface UnionInterstitialAd {

    AdInteractionListener getInteractionListener();

    void setInteractionListener(AdInteractionListener listener);

    void showInterstitial(Activity activity);

    interface UnionInterstitialAdListener {
        void onError(int code, String message);

        void onLoad(UnionInterstitialAd ad);
    }

    interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismiss();
    }
}
