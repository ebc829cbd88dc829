/*
 * Routes banner, feed, interstitial, reward video and splash ad requests to the configured ad
 * networks, using a config read from a local cache at startup and then refreshed over HTTP. The
 * singleton's constructor initializes WNAdSdk when it is available, restores the cached config,
 * initializes the tt, gdt and ks SDKs with their unit ids, and starts the config request. That
 * request's callback replaces the config, saves it and reports the outcome. Each load method takes
 * the slot's sources in priority order, hands the top one to its network loader and passes the
 * rest to a type-specific handler.
 */
package com.pelridex.union.sdk.manager;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pelridex.sdk.WNAdConfig;
import com.pelridex.sdk.WNAdSdk;
import com.pelridex.sdk.ad.utils.HttpUtil;
import com.pelridex.union.sdk.UnionAdManager;
import com.pelridex.union.sdk.UnionAdSdk;
import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.UnionBannerAd;
import com.pelridex.union.sdk.UnionFeedAd;
import com.pelridex.union.sdk.UnionInterstitialAd;
import com.pelridex.union.sdk.UnionRewardVideoAd;
import com.pelridex.union.sdk.UnionSplashAd;
import com.pelridex.union.sdk.config.AdConfig;
import com.pelridex.union.sdk.gdt.FallbackLoader;
import com.pelridex.union.sdk.gdt.GdtAdLoader;
import com.pelridex.union.sdk.gdt.KsAdManager;
import com.pelridex.union.sdk.gdt.TtAdLoader;
import com.pelridex.union.sdk.handler.BannerAdHandler;
import com.pelridex.union.sdk.handler.FeedAdHandler;
import com.pelridex.union.sdk.handler.InterstitialAdHandler;
import com.pelridex.union.sdk.handler.RewardVideoAdHandler;
import com.pelridex.union.sdk.report.AdEventReporter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告SDK API的实现
 */
public final class AdManagerImpl implements UnionAdManager {
    /**
     * Created eagerly when the class loads, so UnionAdSdk's context, app id and flags are read,
     * and the config request is started, the first time this class is used.
     */
    private static AdManagerImpl instance = new AdManagerImpl();
    private AdManagerImpl () {
        Context context = UnionAdSdk.getContext();
        String appId =  UnionAdSdk.getAppId();
        boolean isDebug = UnionAdSdk.isDebug();
        boolean supportMultiProcess = UnionAdSdk.supportMultiProcess();
        // WNAdSdk is initialized only when checkLibrary reports that class available, with the
        // same app id, debug and multi-process settings given to the other networks.
        if (UnionAdSdk.checkLibrary("com.pelridex.sdk.WNAdSdk")) {
            WNAdSdk.initialize(new WNAdConfig.Builder()
                    .setAppId(appId)
                    .setDebug(isDebug)
                    .setContext(context)
                    .supportMultiProcess(supportMultiProcess)
                    .build());
        }

        // load cached ad config
        ConfigPrefs.init(UnionAdSdk.getContext());
        // An empty default means no cached config; config then stays null here, and the network
        // SDKs are not initialized until the request below succeeds.
        String config = ConfigPrefs.getString("pelridex_ad_config", "");
        if (!TextUtils.isEmpty(config)) {
            try {
                JSONObject json = new JSONObject(config);
                // If the cached text fails to parse, config stays null, so getUnitIdBySource
                // returns "" for every network in the init calls below.
                this.config = AdConfig.parse(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // init ad network SDKs
            // The same three init calls run again in onSucceed, so with a cached config each SDK
            // is initialized twice.
            TtAdLoader.init(UnionAdSdk.getContext(), getUnitIdBySource("tt"), UnionAdSdk.isDebug(), UnionAdSdk.supportMultiProcess());
            GdtAdLoader.initSdk(UnionAdSdk.getContext(), getUnitIdBySource("gdt"), UnionAdSdk.supportMultiProcess());
            KsAdManager.initSdk(UnionAdSdk.getContext(), getUnitIdBySource("ks"), UnionAdSdk.isDebug());
        }

        // Start time for the elapsed milliseconds sent with the success or failure report.
        final long startTime = System.currentTimeMillis();
        final String url = "https://config.example/ad_config";
        HttpUtil.config(url, UnionAdSdk.getVersionName(), new HttpUtil.RequestListener() {
            // Outcome sent to AdEventReporter: 0 unless the response both parses and is saved,
            // then 1.
            private int status = 0;

            @Override
            public void onFailed(int code, String msg) {
                // A failed request reports status 0 with "code : msg"; the cached config, if any,
                // stays in use.
                AdEventReporter.reportSdkConfig(status, System.currentTimeMillis() - startTime, "" + code + " : " + msg);
            }

            @Override
            public void onSucceed(String result) {
                String error = "";
                try {
                    // The new config replaces the cached one before it is saved; if parsing
                    // throws, the old config is kept and nothing is written.
                    AdManagerImpl.this.config =  AdConfig.parse(new JSONObject(result));

                    // save
                    ConfigPrefs.init(UnionAdSdk.getContext());
                    synchronized (ConfigPrefs.prefs) {
                        // The raw response text is stored as is, so the next start parses exactly
                        // what the server sent; commit writes synchronously, so the cache is on
                        // disk before the report below.
                        ConfigPrefs.prefs.edit().putString("pelridex_ad_config", result)
                                .commit();
                    }
                    status = 1;
                } catch (JSONException e) {
                    error = e.getMessage() == null ? "" : e.getMessage();
                } finally {
                    // The finally block reports once per response, with the JSON error message, or
                    // "" on success.
                    AdEventReporter.reportSdkConfig(status, System.currentTimeMillis() - startTime, error);
                }
                // init ad network SDKs
                // This runs even after a parse failure. It then uses whatever config is current,
                // cached or null.
                TtAdLoader.init(UnionAdSdk.getContext(), getUnitIdBySource("tt"), UnionAdSdk.isDebug(), UnionAdSdk.supportMultiProcess());
                GdtAdLoader.initSdk(UnionAdSdk.getContext(), getUnitIdBySource("gdt"), UnionAdSdk.supportMultiProcess());
                KsAdManager.initSdk(UnionAdSdk.getContext(), getUnitIdBySource("ks"), UnionAdSdk.isDebug());
            }
        });
    }

    public static AdManagerImpl getInstance() {
        return instance;
    }

    private AdConfig config;

    /**
     * Returns a new list of the slot's sources, so callers can remove from it without changing the
     * config. Slot ids match ignoring case, and the first matching slot is used. Sources whose
     * network UnionAdSdk does not support are dropped, and the rest are sorted by descending
     * priority: priorities 1, 5, 3 come back as 5, 3, 1. Returns null when no config is loaded or
     * no slot matches.
     */
    private List<AdConfig.Source> getSourcesForSlot(String slotId) {
        if (config == null || config.data == null || config.data.slots == null) {
            return null;
        }

        for (AdConfig.SlotConfig slotConfig : config.data.slots) {
            if (slotId.equalsIgnoreCase(slotConfig.slotId)) {
                List<AdConfig.Source> sources = new ArrayList<>(slotConfig.sources);
                Iterator<AdConfig.Source> iterator = sources.iterator();
                while (iterator.hasNext()) {
                    AdConfig.Source source = iterator.next();
                    if (!UnionAdSdk.isSdkSupported(source.name)) {
                        iterator.remove();
                    }
                }

                Collections.sort(sources, new Comparator<AdConfig.Source>() {
                    @Override
                    public int compare(AdConfig.Source o1, AdConfig.Source o2) {
                        return o2.priority - o1.priority;
                    }
                });
                return sources;
            }
        }
        return null;
    }

    /**
     * Finds a network's unit id by name, ignoring case, and the first matching source wins.
     * Returns "" when no config is loaded or the name is absent, so SDK init can run before any
     * config exists.
     */
    public String getUnitIdBySource(String source) {
        if (config == null || config.data == null || config.data.sources == null) {
            return "";
        }
        for (AdConfig.Source s : config.data.sources) {
            if (source.equalsIgnoreCase(s.name)) {
                return s.unitId;
            }
        }
        return "";
    }

    @Override
    public void loadBannerAd(Activity activity, UnionAdSlot adSlot, UnionBannerAd.UnionBannerAdListener adListener) {
        // Codes used by the load methods: 70001 means no slot, 70002 an unsupported first source,
        // and 70004 no usable sources for the slot.
        if (adSlot == null) {
            Log.e("UAD_LOG", "Banner广告加载失败：adSlot = null");
            if (adListener != null) {
                adListener.onError(70001, "Banner广告加载失败：adSlot = null");
            }
            return;
        }
        // Reported before the config lookup, so requests are counted even when no source is found.
        AdEventReporter.reportSdkRequest(adSlot);
        List<AdConfig.Source> sources =  getSourcesForSlot(adSlot.getSlotId());
        if (sources != null && sources.size() > 0) {
            // The highest-priority source is removed and tried first, so the handler receives only
            // the lower-priority sources, still in order. The slot carries this source's unit id
            // into the load.
            AdConfig.Source source = sources.remove(0);
            adSlot.setUnitId(source.unitId);
            BannerAdHandler handler = new BannerAdHandler(activity, adSlot, sources, adListener);
            // Banners accept only gdt and tt here; any other name, such as ks, ends in error
            // 70002.
            if ("gdt".equalsIgnoreCase(source.name)) {
                GdtAdLoader.loadBanner(activity, adSlot, adListener, handler, "");
            } else if ("tt".equalsIgnoreCase(source.name)) {
                TtAdLoader.loadBannerAd(adSlot, adListener, handler, "");
            } else {
                String error = "Banner广告加载失败：不支持广告源 " + source.name;
                if (adListener != null) {
                    adListener.onError(70002, error);
                }
                Log.e("UAD_LOG", error);
            }
        } else {
            if (adListener != null) {
                adListener.onError(70004, "Banner广告加载失败：广告配置为空");
            }
            Log.e("UAD_LOG", "Banner广告加载失败：广告配置为空");
        }
    }

    @Override
    public void loadFeedAd(UnionAdSlot adSlot, UnionFeedAd.UnionFeedAdListener adListener)  {
        if (adSlot == null) {
            Log.e("UAD_LOG", "信息流广告加载失败：adSlot = null");
            if (adListener != null) {
                adListener.onError(70001, "信息流广告加载失败：adSlot = null");
            }
            return;
        }
        AdEventReporter.reportSdkRequest(adSlot);
        List<AdConfig.Source> sources = getSourcesForSlot(adSlot.getSlotId());
        if (sources != null && sources.size() > 0) {
            AdConfig.Source source = sources.remove(0);
            adSlot.setUnitId(source.unitId);
            // The feed handler takes no Activity, unlike the banner and interstitial handlers.
            FeedAdHandler handler = new FeedAdHandler(adSlot, sources, adListener);
            // Same gdt/tt dispatch as banners, and other names get error 70002.
            if ("gdt".equalsIgnoreCase(source.name)) {
                GdtAdLoader.loadFeed(adSlot, adListener, handler, "");
            } else if ("tt".equalsIgnoreCase(source.name)) {
                TtAdLoader.loadFeedAd(adSlot, adListener, handler, "");
            } else {
                String error = "信息流广告加载失败：不支持广告源 " + source.name;
                if (adListener != null) {
                    adListener.onError(70002, error);
                }
                Log.e("UAD_LOG", error);
            }
        } else {
            if (adListener != null) {
                adListener.onError(70004, "信息流广告加载失败：广告配置为空");
            }
            Log.e("UAD_LOG", "信息流广告加载失败：广告配置为空");
        }
    }

    @Override
    public void loadInterstitialAd(Activity activity,
                                   UnionAdSlot adSlot, UnionInterstitialAd.UnionInterstitialAdListener adListener) {
        if (adSlot == null) {
            Log.e("UAD_LOG", "插屏广告加载失败：adSlot = null");
            if (adListener != null) {
                adListener.onError(70001, "插屏广告加载失败：adSlot = null");
            }
            return;
        }
        // Same flow as banners, with the Activity passed to both the handler and the gdt loader.
        AdEventReporter.reportSdkRequest(adSlot);
        List<AdConfig.Source> sources = getSourcesForSlot(adSlot.getSlotId());
        if (sources != null && sources.size() > 0) {
            AdConfig.Source source = sources.remove(0);
            adSlot.setUnitId(source.unitId);
            InterstitialAdHandler handler = new InterstitialAdHandler(activity, adSlot, sources, adListener);
            if ("gdt".equalsIgnoreCase(source.name)) {
                GdtAdLoader.loadInterstitial(activity, adSlot, adListener, handler, "");
            } else if ("tt".equalsIgnoreCase(source.name)) {
                TtAdLoader.loadInterstitialAd(adSlot, adListener, handler, "");
            } else {
                String error = "插屏广告加载失败：不支持广告源 " + source.name;
                if (adListener != null) {
                    adListener.onError(70002, error);
                }
                Log.e("UAD_LOG", error);
            }
        } else {
            if (adListener != null) {
                adListener.onError(70004, "插屏广告加载失败：广告配置为空");
            }
            Log.e("UAD_LOG", "插屏广告加载失败：广告配置为空");
        }
    }

    @Override
    public void loadRewardVideoAd(UnionAdSlot adSlot, UnionRewardVideoAd.UnionRewardAdListener adListener) {
        if (adSlot == null) {
            Log.e("UAD_LOG", "激励视频广告加载失败：adSlot = null");
            if (adListener != null) {
                adListener.onError(70001, "激励视频广告加载失败：adSlot = null");
            }
            return;
        }
        AdEventReporter.reportSdkRequest(adSlot);
        List<AdConfig.Source> sources = getSourcesForSlot(adSlot.getSlotId());
        if (sources != null && sources.size() > 0) {
            AdConfig.Source source = sources.remove(0);
            adSlot.setUnitId(source.unitId);
            RewardVideoAdHandler handler = new RewardVideoAdHandler(adSlot, sources, adListener);
            // Reward video is the only ad type here that also dispatches to ks.
            if ("gdt".equalsIgnoreCase(source.name)) {
                GdtAdLoader.loadRewardVideo(adSlot, adListener, handler, "");
            } else if ("tt".equalsIgnoreCase(source.name)) {
                TtAdLoader.loadRewardVideoAd(adSlot, adListener, handler, "");
            } else if ("ks".equalsIgnoreCase(source.name)) {
                KsAdManager.loadRewardVideoAd(adSlot, adListener, handler, "");
            } else {
                // Unlike the other ad types, an unknown source name is not an error;
                // FallbackLoader receives the request, along with the handler holding the
                // remaining sources.
                FallbackLoader.loadRewardVideo(adSlot, adListener, handler, "");
            }
        } else {
            // With no config or no matching sources, FallbackLoader is still called, with a null
            // handler since no sources remain; no 70004 error is raised for reward video.
            FallbackLoader.loadRewardVideo(adSlot, adListener, null, "");
        }
    }

    @Override
    public void loadSplashAd(Activity activity, UnionAdSlot adSlot,
                             UnionSplashAd.UnionSplashAdListener adListener, long timeout) {
        if (adSlot == null) {
            Log.e("UAD_LOG", "开屏广告加载失败：adSlot = null");
            if (adListener != null) {
                adListener.onError(70001, "开屏广告加载失败：adSlot = null");
            }
            return;
        }
        AdEventReporter.reportSdkRequest(adSlot);
        List<AdConfig.Source> sources = getSourcesForSlot(adSlot.getSlotId());
        if (sources != null && sources.size() > 0) {
            // Only the top source is used: no handler is built, the lower-priority sources are not
            // passed on, and the timeout goes straight to the loader.
            AdConfig.Source source = sources.remove(0);
            adSlot.setUnitId(source.unitId);
            if ("gdt".equalsIgnoreCase(source.name)) {
                GdtAdLoader.loadSplash(activity, adSlot, adListener, timeout);
            } else if ("tt".equalsIgnoreCase(source.name)) {
                TtAdLoader.loadSplashAd(adSlot, adListener, timeout);
            } else {
                String error = "开屏广告加载失败：不支持广告源 "  + source.name;
                if (adListener != null) {
                    adListener.onError(70002, error);
                }
                Log.e("UAD_LOG", error);
            }
        } else {
            if (adListener != null) {
                adListener.onError(70004, "开屏广告加载失败：广告配置为空");
            }
            Log.e("UAD_LOG", "开屏广告加载失败：广告配置为空");
        }
    }
}
