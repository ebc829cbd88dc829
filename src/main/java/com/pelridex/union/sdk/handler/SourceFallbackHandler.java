/*
 * Walks a slot's source list front to back each time a loader reports failure, setting the next
 * usable source's unit id on the slot and delegating the load to the subclass; when the list runs
 * out it reports 70007 through the subclass's onError.
 */
package com.pelridex.union.sdk.handler;

import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.config.AdConfig;
import com.pelridex.union.sdk.fallback.AdFallbackHandler;

import java.util.Arrays;
import java.util.List;

/**
 * 广告源加载失败后按优先级尝试剩余广告源；该广告类型不支持的广告源被跳过，全部失败时回调 70007
 */
abstract class SourceFallbackHandler implements AdFallbackHandler {
    final UnionAdSlot adSlot;
    private final List<AdConfig.Source> sources;
    private final String adType;
    /**
     * Lowercase names of the sources this ad type can load, as given by the subclass.
     */
    private final List<String> loadable;

    SourceFallbackHandler(UnionAdSlot adSlot, List<AdConfig.Source> sources, String adType, String... loadable) {
        this.adSlot = adSlot;
        this.sources = sources;
        this.adType = adType;
        this.loadable = Arrays.asList(loadable);
    }

    @Override
    public void onLoadFailed(String source) {
        while (!sources.isEmpty()) {
            // remove(0) consumes the list passed in, so it must be modifiable, and it is empty
            // once every source has failed; e.g. with [ks, tt] in a banner handler, ks is removed
            // and skipped, then tt's unitId is set and load("tt") runs.
            AdConfig.Source next = sources.remove(0);
            // Names are lowercased, so GDT matches; a source with a null name throws here.
            if (loadable.contains(next.name.toLowerCase())) {
                adSlot.setUnitId(next.unitId);
                load(next.name.toLowerCase());
                return;
            }
        }
        // Also reached at once when the list is already empty.
        onError(70007, adType + "广告加载失败：所有广告源均无广告");
    }

    /**
     * Loads the slot from the named source, one of those given as loadable, with this handler.
     */
    abstract void load(String source);

    abstract void onError(int code, String message);
}
