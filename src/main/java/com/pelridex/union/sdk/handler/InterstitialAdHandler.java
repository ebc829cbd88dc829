/*
 * Interstitial variant of the source fallback: it keeps the activity for the gdt loader and tries
 * the slot's sources in turn through the gdt or tt interstitial loader, with itself as the
 * fallback.
 */
package com.pelridex.union.sdk.handler;

import android.app.Activity;

import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.UnionInterstitialAd;
import com.pelridex.union.sdk.config.AdConfig;
import com.pelridex.union.sdk.gdt.GdtAdLoader;
import com.pelridex.union.sdk.gdt.TtAdLoader;

import java.util.List;

public final class InterstitialAdHandler extends SourceFallbackHandler {
    private final Activity activity;
    private final UnionInterstitialAd.UnionInterstitialAdListener listener;

    public InterstitialAdHandler(Activity activity, UnionAdSlot adSlot, List<AdConfig.Source> sources,
                                 UnionInterstitialAd.UnionInterstitialAdListener listener) {
        // Only gdt and tt are loadable, so ks entries are skipped.
        super(adSlot, sources, "插屏", "gdt", "tt");
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    void load(String source) {
        // The else branch can assume tt because only loadable names reach load.
        if ("gdt".equals(source)) {
            GdtAdLoader.loadInterstitial(activity, adSlot, listener, this, "");
        } else {
            TtAdLoader.loadInterstitialAd(adSlot, listener, this, "");
        }
    }

    @Override
    void onError(int code, String message) {
        // With a null listener the final error is dropped.
        if (listener != null) {
            listener.onError(code, message);
        }
    }
}
