/*
 * Banner returned by a load: the host may set an interaction listener, then calls attachBanner to
 * display it, and show, click and dismiss events reach that listener.
 */
package com.pelridex.union.sdk;

import android.view.ViewGroup;

/**
 * 横幅广告
 */
public interface UnionBannerAd {

    AdInteractionListener getInteractionListener();

    void setInteractionListener(AdInteractionListener listener);

    /**
     * Puts the loaded banner into the container, in place of what it held.
     */
    void attachBanner(ViewGroup container);

    interface UnionBannerAdListener {
        void onError(int code, String message);

        void onLoad(UnionBannerAd ad);
    }

    interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdDismiss();
    }
}
