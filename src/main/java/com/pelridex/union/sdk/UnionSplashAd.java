/*
 * Splash ad returned by a load and shown in a host container; its listener receives the network's
 * view with show and click events, and has a skip callback.
 */
package com.pelridex.union.sdk;

import android.view.View;
import android.view.ViewGroup;

/**
 * 开屏广告
 */
public interface UnionSplashAd {

    AdInteractionListener getInteractionListener();

    void setInteractionListener(AdInteractionListener listener);

    /**
     * Shows the loaded splash in the container.
     */
    void showSplash(ViewGroup container);

    interface UnionSplashAdListener {
        void onError(int code, String message);

        void onLoad(UnionSplashAd ad);
    }

    interface AdInteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdSkip();
    }
}
