/*
 * Entry point for loading each ad format: a call names the placement through the slot and ends in
 * that format listener's onLoad, with the ad, or onError, with a code and message.
 */
package com.pelridex.union.sdk;

import android.app.Activity;

/**
 * 广告加载入口，由 AdManagerImpl 实现
 */
public interface UnionAdManager {

    void loadBannerAd(Activity activity, UnionAdSlot adSlot, UnionBannerAd.UnionBannerAdListener adListener);

    void loadFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener adListener);

    void loadInterstitialAd(Activity activity, UnionAdSlot adSlot,
                            UnionInterstitialAd.UnionInterstitialAdListener adListener);

    void loadRewardVideoAd(UnionAdSlot adSlot, UnionRewardVideoAd.UnionRewardAdListener adListener);

    void loadSplashAd(Activity activity, UnionAdSlot adSlot,
                      UnionSplashAd.UnionSplashAdListener adListener, long timeout);
}
