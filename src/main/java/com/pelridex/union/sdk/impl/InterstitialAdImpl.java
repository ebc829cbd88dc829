/*
 * Wraps a loaded interstitial for the host: GdtAdLoader shows gdt interstitials, while a tt
 * express interstitial reports show, click and dismiss through its AdHolder and forwards them to
 * the host's listener, then shows over the given activity.
 */
package com.pelridex.union.sdk.impl;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelridex.union.sdk.UnionInterstitialAd;
import com.pelridex.union.sdk.gdt.GdtAdLoader;
import com.pelridex.union.sdk.report.AdEventReporter;

/**
 * 插屏广告包装类：gdt 的插屏由 GdtAdLoader 持有，tt 的插屏由本类持有
 */
public final class InterstitialAdImpl implements UnionInterstitialAd {
    private final String adn;
    private TTNativeExpressAd expressAd;
    private AdHolder holder;
    private AdInteractionListener interactionListener;

    /**
     * Used for gdt; expressAd and holder stay null, so showInterstitial must take the gdt branch.
     */
    public InterstitialAdImpl(String adn) {
        this.adn = adn;
    }

    public InterstitialAdImpl(TTNativeExpressAd expressAd, AdHolder holder) {
        this("tt");
        this.expressAd = expressAd;
        this.holder = holder;
    }

    @Override
    public AdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void showInterstitial(Activity activity) {
        if ("gdt".equals(adn)) {
            GdtAdLoader.showInterstitial();
            return;
        }
        // The listener is installed before showing so the first show callback is caught;
        // interactionListener is read when each callback fires.
        expressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdShow(View view) {
                AdEventReporter.reportAdShow(holder);
                if (interactionListener != null) {
                    interactionListener.onAdShow();
                }
            }

            @Override
            public void onAdClicked(View view) {
                // reportClick also covers the one-time download report.
                holder.reportClick();
                if (interactionListener != null) {
                    interactionListener.onAdClick();
                }
            }

            @Override
            public void onAdDismiss() {
                AdEventReporter.reportAdClose(holder);
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            }
        });
        // The tt ad shows itself over the activity passed in.
        expressAd.showInteractionExpressAd(activity);
    }
}
