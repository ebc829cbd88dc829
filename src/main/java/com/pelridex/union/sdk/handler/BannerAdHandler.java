/*
 * Banner variant of the source fallback: it tries the slot's sources in turn through the gdt or tt
 * banner loader, passing itself so each failed attempt returns to onLoadFailed.
 */
package com.pelridex.union.sdk.handler;

import android.app.Activity;

import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.UnionBannerAd;
import com.pelridex.union.sdk.config.AdConfig;
import com.pelridex.union.sdk.gdt.GdtAdLoader;
import com.pelridex.union.sdk.gdt.TtAdLoader;

import java.util.List;

public final class BannerAdHandler extends SourceFallbackHandler {
    private final Activity activity;
    private final UnionBannerAd.UnionBannerAdListener listener;

    public BannerAdHandler(Activity activity, UnionAdSlot adSlot, List<AdConfig.Source> sources,
                           UnionBannerAd.UnionBannerAdListener listener) {
        // Only gdt and tt are loadable, so the base class skips a ks entry.
        super(adSlot, sources, "Banner", "gdt", "tt");
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    void load(String source) {
        // The else branch can assume tt because only loadable names reach load.
        if ("gdt".equals(source)) {
            GdtAdLoader.loadBanner(activity, adSlot, listener, this, "");
        } else {
            TtAdLoader.loadBannerAd(adSlot, listener, this, "");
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
