/*
 * Feed variant of the source fallback: it tries the slot's sources in turn through the gdt or tt
 * feed loader, passing itself back as the fallback.
 */
package com.pelridex.union.sdk.handler;

import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.UnionFeedAd;
import com.pelridex.union.sdk.config.AdConfig;
import com.pelridex.union.sdk.gdt.GdtAdLoader;
import com.pelridex.union.sdk.gdt.TtAdLoader;

import java.util.List;

public final class FeedAdHandler extends SourceFallbackHandler {
    private final UnionFeedAd.UnionFeedAdListener listener;

    public FeedAdHandler(UnionAdSlot adSlot, List<AdConfig.Source> sources, UnionFeedAd.UnionFeedAdListener listener) {
        // Only gdt and tt are loadable; ks entries are skipped.
        super(adSlot, sources, "信息流", "gdt", "tt");
        this.listener = listener;
    }

    @Override
    void load(String source) {
        // Any name other than gdt is tt, the only other loadable one.
        if ("gdt".equals(source)) {
            GdtAdLoader.loadFeed(adSlot, listener, this, "");
        } else {
            TtAdLoader.loadFeedAd(adSlot, listener, this, "");
        }
    }

    @Override
    void onError(int code, String message) {
        if (listener != null) {
            listener.onError(code, message);
        }
    }
}
