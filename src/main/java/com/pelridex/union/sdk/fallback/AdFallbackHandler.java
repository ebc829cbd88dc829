/*
 * Lets a network loader report a failed attempt so that the next configured source is tried.
 */
package com.pelridex.union.sdk.fallback;

/**
 * 广告源加载失败时由加载器回调，尝试广告位的下一个广告源
 */
public interface AdFallbackHandler {
    void onLoadFailed(String source);
}
