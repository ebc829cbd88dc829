/*
 * Stand-in for the TT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads answer at once: a registered code id gets its ads, one registered as an empty answer an
 * empty list, any other the no-fill error.
 */
public final class TTAdNative {
    private static final int NO_AD = 20001;

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAds(slot, listener);
    }

    private void loadExpressAds(AdSlot slot, NativeExpressAdListener listener) {
        if (TTAdSdk.answersEmpty(slot.codeId)) {
            listener.onNativeExpressAdLoad(new ArrayList<>());
            return;
        }
        if (!TTAdSdk.hasAd(slot.codeId)) {
            listener.onError(NO_AD, "no ad for code " + slot.codeId);
            return;
        }
        List<TTNativeExpressAd> ads = new ArrayList<>();
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(context, TTAdSdk.downloadPackageOf(slot.codeId)));
        }
        listener.onNativeExpressAdLoad(ads);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (!TTAdSdk.hasAd(slot.codeId)) {
            listener.onError(NO_AD, "no ad for code " + slot.codeId);
            return;
        }
        listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.rewardName, slot.rewardAmount,
                TTAdSdk.downloadPackageOf(slot.codeId)));
    }

    /**
     * The timeout is ignored and onTimeout is never called, unlike the real SDK, which calls it
     * when no splash arrives in time.
     */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        if (!TTAdSdk.hasAd(slot.codeId)) {
            listener.onError(NO_AD, "no ad for code " + slot.codeId);
            return;
        }
        listener.onSplashAdLoad(new TTSplashAd(context, TTAdSdk.downloadPackageOf(slot.codeId)));
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoCached();

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
