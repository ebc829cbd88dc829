/*
 * Wraps a loaded splash ad: GdtAdLoader shows gdt splashes in the container, while a tt splash
 * reports show and click through its AdHolder and forwards them to the host before its view
 * replaces the container's content.
 */
package com.pelridex.union.sdk.impl;

import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelridex.union.sdk.UnionSplashAd;
import com.pelridex.union.sdk.gdt.GdtAdLoader;
import com.pelridex.union.sdk.report.AdEventReporter;

/**
 * 开屏广告包装类：gdt 的开屏由 GdtAdLoader 持有，tt 的开屏由本类持有
 */
public final class SplashAdImpl implements UnionSplashAd {
    private final String adn;
    private TTSplashAd splashAd;
    private AdHolder holder;
    private AdInteractionListener interactionListener;

    /**
     * Used for gdt; the holder is kept but splashAd stays null, so showSplash must take the gdt
     * branch.
     */
    public SplashAdImpl(AdHolder holder, String adn) {
        this.holder = holder;
        this.adn = adn;
    }

    public SplashAdImpl(TTSplashAd splashAd, AdHolder holder) {
        this(holder, "tt");
        this.splashAd = splashAd;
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
    public void showSplash(ViewGroup container) {
        if ("gdt".equals(adn)) {
            GdtAdLoader.showSplash(container);
            return;
        }
        // Only show and click are wired here, and interactionListener is read when each callback
        // fires.
        splashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
            @Override
            public void onAdShow(View view) {
                AdEventReporter.reportAdShow(holder);
                if (interactionListener != null) {
                    interactionListener.onAdShow(view);
                }
            }

            @Override
            public void onAdClicked(View view) {
                holder.reportClick();
                if (interactionListener != null) {
                    interactionListener.onAdClick(view);
                }
            }
        });
        // The container is cleared so the splash view is its only child.
        container.removeAllViews();
        container.addView(splashAd.getSplashView());
    }
}
