/*
 * Carries the identity of one filled ad (its network, slot and unit) plus whether it promotes an
 * app download, for the show, click, close and reward reports the wrapper classes send. Each
 * factory reads the download package from the network's ad object, so a holder can only be built
 * once the ad has loaded.
 */
package com.pelridex.union.sdk.impl;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.pelridex.union.sdk.gdt.KsAdManager;
import com.pelridex.union.sdk.gdt.TtAdLoader;
import com.pelridex.union.sdk.report.AdEventReporter;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

/**
 * 一条已填充广告的数据，用于上报；下载类广告以被推广应用的包名为 cacheKey
 */
public final class AdHolder {
    public final String source;
    public final String slotId;
    public final String unitId;
    /**
     * Set only by the two feed factories; other holders keep 0.
     */
    public int adType;
    public String adn;
    public String loadTag;
    public String adId;
    public String appInfo;
    public int orientation;
    public float expressViewWidth;
    public float expressViewHeight;
    public boolean isDownloadAd;
    public String cacheKey;

    /**
     * Guards reportClick so the download start report and caching happen once per holder.
     */
    private boolean downloadReported;

    private AdHolder(String source, String slotId, String unitId, String downloadPackage) {
        this.source = source;
        this.slotId = slotId;
        this.unitId = unitId;
        // A null package marks a non-download ad; e.g. a package of com.example.app makes
        // isDownloadAd true and cacheKey com.example.app.
        this.isDownloadAd = downloadPackage != null;
        this.cacheKey = downloadPackage;
    }

    public static AdHolder create(String slotId, String unitId, UnifiedBannerView ad) {
        return new AdHolder("gdt", slotId, unitId, ad.getDownloadPackageName());
    }

    public static AdHolder create(String slotId, String unitId, UnifiedInterstitialAD ad) {
        return new AdHolder("gdt", slotId, unitId, ad.getDownloadPackageName());
    }

    public static AdHolder create(String slotId, String unitId, SplashAD ad) {
        return new AdHolder("gdt", slotId, unitId, ad.getDownloadPackageName());
    }

    public static AdHolder create(String slotId, String unitId, RewardVideoAD ad) {
        return new AdHolder("gdt", slotId, unitId, ad.getDownloadPackageName());
    }

    public static AdHolder create(String slotId, String unitId, KsRewardVideoAd ad) {
        return new AdHolder("ks", slotId, unitId, ad.getDownloadPackageName());
    }

    public static AdHolder createForFeed(String slotId, String unitId, int adType, NativeExpressADView ad) {
        AdHolder holder = new AdHolder("gdt", slotId, unitId, ad.getDownloadPackageName());
        // The tt counterpart is fromExpressAd, which also records the ad type.
        holder.adType = adType;
        return holder;
    }

    public static AdHolder fromExpressAd(String slotId, String unitId, int adType, TTNativeExpressAd ad) {
        AdHolder holder = new AdHolder("tt", slotId, unitId, ad.getDownloadPackageName());
        holder.adType = adType;
        return holder;
    }

    public static AdHolder fromRewardVideoAd(String slotId, String unitId, TTRewardVideoAd ad) {
        return new AdHolder("tt", slotId, unitId, ad.getDownloadPackageName());
    }

    public static AdHolder fromSplashAd(String slotId, String unitId, TTSplashAd ad) {
        return new AdHolder("tt", slotId, unitId, ad.getDownloadPackageName());
    }

    /**
     * Reports a click of a tt or ks ad. The first click of a download ad also reports the
     * download start and caches this holder with its network's loader, so that the app's
     * install is reported once.
     */
    void reportClick() {
        // Every click is reported, download ad or not.
        AdEventReporter.reportAdClick(this);
        if (isDownloadAd && !downloadReported) {
            // Set before reporting, so a second click reports only the click.
            downloadReported = true;
            AdEventReporter.reportAdDownloadStart(this);
            if ("ks".equals(source)) {
                // Only ks holders go to KsAdManager; every other source, gdt included, is cached
                // with TtAdLoader.
                KsAdManager.cacheAd(cacheKey, this);
            } else {
                TtAdLoader.cacheAd(cacheKey, this);
            }
        }
    }
}
