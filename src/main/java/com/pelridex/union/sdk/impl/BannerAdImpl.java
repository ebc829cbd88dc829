/*
 * Wraps a loaded banner for the host: GdtAdLoader attaches gdt banners, while a tt express banner
 * reports show, click and dismiss through its AdHolder and forwards them to the host's listener
 * before its view replaces the container's content.
 */
package com.pelridex.union.sdk.impl;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelridex.union.sdk.UnionBannerAd;
import com.pelridex.union.sdk.gdt.GdtAdLoader;
import com.pelridex.union.sdk.report.AdEventReporter;

/**
 * 横幅广告包装类：gdt 的横幅由 GdtAdLoader 持有，tt 的横幅由本类持有
 */
public final class BannerAdImpl implements UnionBannerAd {
    private final String adn;
    private TTNativeExpressAd expressAd;
    private AdHolder holder;
    private AdInteractionListener interactionListener;

    /**
     * Used for gdt; expressAd and holder stay null, so attachBanner must take the gdt branch.
     */
    public BannerAdImpl(String adn) {
        this.adn = adn;
    }

    public BannerAdImpl(TTNativeExpressAd expressAd, AdHolder holder) {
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
    public void attachBanner(ViewGroup container) {
        if ("gdt".equals(adn)) {
            GdtAdLoader.attachBanner(container);
            return;
        }
        // interactionListener is read when each callback fires, so a listener set after
        // attachBanner still gets later events.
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
        // Clearing first leaves this banner as the container's only view.
        container.removeAllViews();
        container.addView(expressAd.getExpressAdView());
    }
}
