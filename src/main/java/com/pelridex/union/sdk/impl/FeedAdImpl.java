/*
 * Wraps one feed ad as just its express view: for gdt the ad object is the view itself, for tt the
 * view comes from the express ad.
 */
package com.pelridex.union.sdk.impl;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.pelridex.union.sdk.UnionFeedAd;
import com.qq.e.ads.nativ.NativeExpressADView;

/**
 * 信息流广告包装类
 */
public final class FeedAdImpl implements UnionFeedAd {
    private final View expressView;

    public FeedAdImpl(NativeExpressADView adView, AdHolder holder) {
        this.expressView = adView;
    }

    public FeedAdImpl(TTNativeExpressAd expressAd, AdHolder holder) {
        // The view is fetched once here and reused by getExpressView.
        this.expressView = expressAd.getExpressAdView();
    }

    @Override
    public View getExpressView() {
        return expressView;
    }
}
