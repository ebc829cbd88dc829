/*
 * Reward video variant of the source fallback, the only one that also loads ks: each source is
 * tried in turn through its network's loader, with this handler passed so a failure moves on to
 * the next source.
 */
package com.pelridex.union.sdk.handler;

import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.UnionRewardVideoAd;
import com.pelridex.union.sdk.config.AdConfig;
import com.pelridex.union.sdk.gdt.GdtAdLoader;
import com.pelridex.union.sdk.gdt.KsAdManager;
import com.pelridex.union.sdk.gdt.TtAdLoader;

import java.util.List;

public final class RewardVideoAdHandler extends SourceFallbackHandler {
    private final UnionRewardVideoAd.UnionRewardAdListener listener;

    public RewardVideoAdHandler(UnionAdSlot adSlot, List<AdConfig.Source> sources,
                                UnionRewardVideoAd.UnionRewardAdListener listener) {
        // All three networks are loadable, so only entries with other names are skipped.
        super(adSlot, sources, "激励视频", "gdt", "tt", "ks");
        this.listener = listener;
    }

    @Override
    void load(String source) {
        // A name that is neither gdt nor tt can only be ks here.
        if ("gdt".equals(source)) {
            GdtAdLoader.loadRewardVideo(adSlot, listener, this, "");
        } else if ("tt".equals(source)) {
            TtAdLoader.loadRewardVideoAd(adSlot, listener, this, "");
        } else {
            KsAdManager.loadRewardVideoAd(adSlot, listener, this, "");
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
