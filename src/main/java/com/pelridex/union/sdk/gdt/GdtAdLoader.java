/*
 * Wraps the gdt ad SDK behind the app's own ad interfaces, covering banner, interstitial, splash,
 * feed and reward video ads, plus one-time SDK setup. Each load method checks the slot, reports
 * the request, creates the SDK object with an anonymous listener and starts an asynchronous load.
 * When an ad arrives, the listener builds an AdHolder and hands a wrapper to the caller's
 * listener. Later SDK callbacks report events against that holder and forward them to the
 * wrapper's interaction listener. All state is static, so each ad type keeps only its latest SDK
 * object and holder, and the show and attach methods act on those. Download ads are cached by key
 * on first click so that releaseAd can report the install later.
 */
package com.pelridex.union.sdk.gdt;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.pelridex.union.sdk.UnionAdSdk;
import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.UnionBannerAd;
import com.pelridex.union.sdk.UnionBannerAd.UnionBannerAdListener;
import com.pelridex.union.sdk.UnionFeedAd;
import com.pelridex.union.sdk.UnionFeedAd.UnionFeedAdListener;
import com.pelridex.union.sdk.UnionInterstitialAd;
import com.pelridex.union.sdk.UnionInterstitialAd.UnionInterstitialAdListener;
import com.pelridex.union.sdk.UnionRewardVideoAd;
import com.pelridex.union.sdk.UnionRewardVideoAd.UnionRewardAdListener;
import com.pelridex.union.sdk.UnionSplashAd;
import com.pelridex.union.sdk.UnionSplashAd.UnionSplashAdListener;
import com.pelridex.union.sdk.fallback.AdFallbackHandler;
import com.pelridex.union.sdk.impl.AdHolder;
import com.pelridex.union.sdk.impl.BannerAdImpl;
import com.pelridex.union.sdk.impl.FeedAdImpl;
import com.pelridex.union.sdk.impl.InterstitialAdImpl;
import com.pelridex.union.sdk.impl.RewardVideoAdWrapper;
import com.pelridex.union.sdk.impl.SplashAdImpl;
import com.pelridex.union.sdk.report.AdEventReporter;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

// 广点通广告请求类
public final class GdtAdLoader {

    /**
     * Set only after a successful init, so an empty appId or an exception leaves it false and a
     * later initSdk call tries again.
     */
    private static boolean initialized;                             // 广点通 sdk 是否已初始化
    /**
     * Replaced on every loadFeed call; the ad views it returns are wrapped one by one in its load
     * callback.
     */
    private static NativeExpressAD feedAd;                          // 广点通信息流广告对象
    /**
     * Null until the first cacheAd call. It is keyed by package-name strings, and releaseAd
     * removes an entry once it has reported it.
     */
    private static WeakHashMap<String, AdHolder> adHolderCache;     // 下载类广告需要安装完成后上报，所以先把数据做个缓存

    /**
     * Each of these four SDK objects is overwritten by its load method once that method gets past
     * its checks, so showSplash, showInterstitial, attachBanner and showRewardVideo act on the
     * most recent load of their type.
     */
    private static SplashAD splashAd;                               // 开屏广告
    private static UnifiedInterstitialAD interstitialAd;            // 大插屏广告
    private static UnifiedBannerView bannerView;                    // 横幅广告
    private static RewardVideoAD rewardVideoAd;                     // 激励视频广告
    /**
     * Each ad type has its own holder, replaced by that type's load callback, so an ad's reports
     * go against its own holder whatever loads after it.
     */
    private static AdHolder bannerAdHolder;                         // 当前的横幅广告包装类
    private static AdHolder interstitialAdHolder;                   // 当前的插屏广告包装类
    private static AdHolder splashAdHolder;                         // 当前的开屏广告包装类
    private static AdHolder rewardAdHolder;                         // 当前的激励视频广告包装类
    /**
     * Written in the reward listener's onADShow and read in onADClose to work out how long the
     * video was open.
     */
    private static long rewardShowTime;                             // 奖励视频展示时间，用于上报
    /**
     * Starts empty and is filled only when init succeeds, so a failed init reports an empty
     * version.
     */
    private static String sdkVersion = "";                          // sdk 版本号

    // 展示激励视频广告
    public static void showRewardVideo() {
        // Does nothing until loadRewardVideo has created an ad object. After that it shows the
        // object from the latest load.
        if (rewardVideoAd != null)
            rewardVideoAd.showAD();
    }

    // 处理 Android 广电通 Banner 数据
    public static void loadBanner(Activity activity, final UnionAdSlot adSlot,
                           final UnionBannerAdListener adListener, final AdFallbackHandler fallback,
                           final String adn) {
        // A null slot only reaches the caller's listener with 70001. There is no fallback call and
        // no platform report, because nothing can be reported without a slot.
        if (adSlot == null) {
            if (adListener != null) {
                adListener.onError(70001, "请求GDTBanner广告失败: adSlot = null");
            }
            Log.e("UAD_LOG", "请求GDTBanner广告失败: adSlot = null");
            return;
        }
        // Destroys the previous banner view first, so a new load replaces the view that
        // attachBanner would add.
        destroyBanner();
        // The request is reported before the SDK call, so each failure that follows is paired with
        // a reported request.
        AdEventReporter.reportAdSlot(adSlot, "gdt");
        // The caller receives this wrapper in onADReceive. Close, show and click callbacks reach
        // the caller through the wrapper's interaction listener.
        final UnionBannerAd bannerAd = new BannerAdImpl("gdt");

        bannerView = new UnifiedBannerView(activity, adSlot.getUnitId(), new UnifiedBannerADListener() {

            // 标记是都上报过下载开始,因为回调可能会多次
            private boolean reported;

            @Override
            public void onNoAD(AdError error) {
                String errorMsg = "请求GDTBanner广告失败 " + error.getErrorCode() + " : " + error.getErrorMsg();
                // When a fallback is given, it takes over and the caller's listener does not get
                // the error. The SDK error is reported in both cases.
                if (fallback != null) {
                    fallback.onLoadFailed("gdt");
                } else if (adListener != null) {
                    adListener.onError(70007, errorMsg);
                }
                AdEventReporter.reportSdkError(adSlot, "gdt", 70007, errorMsg);
                Log.e("UAD_LOG", errorMsg);
            }

            @Override
            public void onADClosed() {
                // 上报平台数据
                AdEventReporter.reportAdClose(bannerAdHolder);
                if (bannerAd.getInteractionListener() != null) {
                    bannerAd.getInteractionListener().onAdDismiss();
                }
            }

            @Override
            public void onADReceive() {
                // The holder is built only when an ad arrives, and it wraps whatever the static
                // bannerView holds at that moment. Until then, bannerAdHolder still refers to the
                // previous banner or is null.
                bannerAdHolder = AdHolder.create(adSlot.getSlotId(), adSlot.getUnitId(), bannerView);
                bannerAdHolder.adn = adn;
                bannerAdHolder.appInfo = adSlot.getAppInfo();
                bannerAdHolder.expressViewWidth = adSlot.getExpressViewWidth();
                bannerAdHolder.expressViewHeight = adSlot.getExpressViewHeight();

                // 上报平台广告填充
                AdEventReporter.reportAdFill(bannerAdHolder);
                if (adListener != null) {
                    adListener.onLoad(bannerAd);
                }
            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportAdShow(bannerAdHolder);
                if (bannerAd.getInteractionListener() != null) {
                    bannerAd.getInteractionListener().onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                // 上报平台广告点击
                AdEventReporter.reportAdClick(bannerAdHolder);
                if (bannerAd.getInteractionListener() != null) {
                    bannerAd.getInteractionListener().onAdClick();
                }
                // The per-load reported flag means repeated clicks on one download ad report
                // download start and cache the holder only once. The holder is cached under its
                // cacheKey so that releaseAd can later report the install.
                if (bannerAdHolder.isDownloadAd && !reported) {
                    // 上报平台下载开始
                    AdEventReporter.reportAdDownloadStart(bannerAdHolder);
                    cacheAd(bannerAdHolder.cacheKey, bannerAdHolder);
                    reported = true;
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADOpenOverlay() {
            }

            @Override
            public void onADCloseOverlay() {
            }

        });
        // Sets the slot's refresh interval on the view before loading. loadAD returns at once, and
        // the result arrives in onADReceive or onNoAD.
        bannerView.setRefresh(adSlot.getRefreshInterval());
        bannerView.loadAD();
    }

    // 处理 Android 广点通大插屏数据
    public static void loadInterstitial(final Activity activity,
                                 final UnionAdSlot adSlot,
                                 final UnionInterstitialAdListener adListener,
                                 final AdFallbackHandler fallback,
                                 final String adn) {

        // Same null-slot rule as loadBanner: 70001 goes to the listener only, and nothing is
        // reported.
        if (adSlot == null) {
            if (adListener != null) {
                adListener.onError(70001, "请求GDT插屏广告失败: adSlot = null");
            }
            Log.e("UAD_LOG", "请求GDT插屏广告失败: adSlot = null");
            return;
        }

        // Reported before the unit id check, so an empty unit id still counts as a request,
        // followed by an SDK error report.
        AdEventReporter.reportAdSlot(adSlot, "gdt");

        // An empty unit id follows the same fallback-or-listener rule with code 70007, and returns
        // before any SDK object is created, so the previous interstitialAd stays in place.
        if (TextUtils.isEmpty(adSlot.getUnitId())) {
            if (fallback != null) {
                fallback.onLoadFailed("gdt");
            } else if (adListener != null) {
                adListener.onError(70007, "请求GDT插屏广告失败: unidId = null");
            }
            AdEventReporter.reportSdkError(adSlot, "gdt", 70007, "请求GDT插屏广告失败: unidId = null");
            Log.e("UAD_LOG", "请求GDT插屏广告失败: unidId = null");
            return;
        }

        // Created once per load. The caller's listener gets it in onADReceive, and it forwards
        // show, click and close events.
        final UnionInterstitialAd interstitialImpl = new InterstitialAdImpl("gdt");
        // 创建和初始化插屏对象
        interstitialAd = new UnifiedInterstitialAD(activity, adSlot.getUnitId(), new UnifiedInterstitialADListener() {

            // 标记是都上报过下载开始,因为回调可能会多次
            private boolean reported;

            @Override
            public void onADReceive() {
                // Replaces the interstitial holder only on a successful receive, so the close and
                // click reports of this ad use the holder built here.
                interstitialAdHolder = AdHolder.create(adSlot.getSlotId(), adSlot.getUnitId(), interstitialAd);
                interstitialAdHolder.adn = adn;
                interstitialAdHolder.appInfo = adSlot.getAppInfo();
                interstitialAdHolder.expressViewWidth = adSlot.getExpressViewWidth();
                interstitialAdHolder.expressViewHeight = adSlot.getExpressViewHeight();

                // 上报平台广告填充
                AdEventReporter.reportAdFill(interstitialAdHolder);
                if (adListener != null) {
                    adListener.onLoad(interstitialImpl);
                }
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onNoAD(AdError error) {
                String errorMsg = "请求GDT插屏广告失败 " + error.getErrorCode() + " : " + error.getErrorMsg();
                if (fallback != null) {
                    fallback.onLoadFailed("gdt");
                } else if (adListener != null) {
                    adListener.onError(70007, errorMsg);
                }
                AdEventReporter.reportSdkError(adSlot, "gdt", 70007, errorMsg);
                Log.e("UAD_LOG", errorMsg);
            }

            @Override
            public void onADOpened() {
            }

            @Override
            public void onADExposure() {
                AdEventReporter.reportAdShow(interstitialAdHolder);
                if (interstitialImpl.getInteractionListener() != null) {
                    interstitialImpl.getInteractionListener().onAdShow();
                }
            }

            @Override
            public void onADClicked() {
                // 上报平台广告点击
                AdEventReporter.reportAdClick(interstitialAdHolder);
                if (interstitialImpl.getInteractionListener() != null) {
                    interstitialImpl.getInteractionListener().onAdClick();
                }
                // As with the banner, download start is reported and the holder cached at most
                // once per loaded interstitial, however many clicks follow.
                if (interstitialAdHolder.isDownloadAd && !reported) {
                    // 上报平台下载开始
                    AdEventReporter.reportAdDownloadStart(interstitialAdHolder);
                    cacheAd(interstitialAdHolder.cacheKey, interstitialAdHolder);
                    reported = true;
                }
            }

            @Override
            public void onADLeftApplication() {
            }

            @Override
            public void onADClosed() {
                // 上报平台数据
                AdEventReporter.reportAdClose(interstitialAdHolder);
                if (interstitialImpl.getInteractionListener() != null) {
                    interstitialImpl.getInteractionListener().onAdDismiss();
                }
            }

        });
        // 设置视频的相关参数

        VideoOption videoOption = new VideoOption.Builder()
                .setAutoPlayMuted(false)
                .setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS)
                .build();

        // The option built above plays the video with sound and with the autoplay policy set to
        // always.
        interstitialAd.setVideoOption(videoOption);
        interstitialAd.setVideoPlayPolicy(1);
        // 加载插屏广告
        if (null != interstitialAd) {
            interstitialAd.loadAD();
        }
    }

    // 处理 Android 广点通开屏数据
    public static void loadSplash(final Activity activity,
                           final UnionAdSlot adSlot,
                           final UnionSplashAdListener splashListener,
                           final long timeOut) {
        // A null slot reports 70001 to the splash listener only. Splash loads take no fallback, so
        // every failure below also goes straight to the listener.
        if (adSlot == null) {
            if (splashListener != null) {
                splashListener.onError(70001, "请求GDT开屏广告失败: adSlot = null");
            }
            Log.e("UAD_LOG", "请求GDT开屏广告失败: adSlot = null");
            return;

        }
        AdEventReporter.reportAdSlot(adSlot, "gdt");

        // The timeout is narrowed from long to int for the SDK constructor. Only the ad is fetched
        // here, and showSplash displays it later.
        splashAd = new SplashAD(activity, adSlot.getUnitId(), new SplashADListener() {

            // 标记是都上报过下载开始,因为回调可能会多次
            private boolean reported;
            // The splash wrapper is made in onADLoaded, with this ad's own holder.
            private UnionSplashAd splashImpl;

            @Override
            public void onNoAD(AdError error) {
                // Unlike the other ad types, this failure always reaches the listener as 70007,
                // because no fallback is consulted.
                String errorMsg = "请求GDT开屏广告失败 " + error.getErrorCode() + " : " + error.getErrorMsg();
                if (splashListener != null) {
                    splashListener.onError(70007, errorMsg);
                }
                AdEventReporter.reportSdkError(adSlot, "gdt", 70007, errorMsg);
                Log.e("UAD_LOG", errorMsg);
            }

            @Override
            public void onADDismissed() {
                // 看设计是点击跳过才接入的，所以这里不是关闭的回调对应的是跳过
                // 上报平台数据
                AdEventReporter.reportAdSkip(splashAdHolder);
                if (splashImpl.getInteractionListener() != null) {
                    splashImpl.getInteractionListener().onAdSkip();
                }
            }

            @Override
            public void onADPresent() {
                // The wrapper's listener gets onAdShow with a null view before the show is
                // reported to the platform.
                if (splashImpl.getInteractionListener() != null) {
                    splashImpl.getInteractionListener().onAdShow(null);
                }
                AdEventReporter.reportAdShow(splashAdHolder);
            }

            @Override
            public void onADClicked() {
                // 上报平台广告点击
                if (splashImpl.getInteractionListener() != null) {
                    splashImpl.getInteractionListener().onAdClick(null);
                }
                AdEventReporter.reportAdClick(splashAdHolder);
                // Download start for a splash ad is reported and its holder cached only on the
                // first click of this load.
                if (splashAdHolder.isDownloadAd && !reported) {
                    // 上报平台下载开始
                    AdEventReporter.reportAdDownloadStart(splashAdHolder);
                    cacheAd(splashAdHolder.cacheKey, splashAdHolder);
                    reported = true;
                }
            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onADExposure() {
                // Exposure is reported with a zero duration because the splash callbacks give no
                // play time.
                AdEventReporter.reportAdExposure(splashAdHolder, 0L);
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
                // Holds the static splashAd from this load. The wrapper is built from this holder,
                // so each splash ad's wrapper keeps its own holder.
                splashAdHolder = AdHolder.create(adSlot.getSlotId(), adSlot.getUnitId(), splashAd);
                splashAdHolder.appInfo = adSlot.getAppInfo();
                splashImpl = new SplashAdImpl(splashAdHolder, "gdt");

                // 上报平台广告填充
                AdEventReporter.reportAdFill(splashAdHolder);
                // The caller gets the wrapper only after the fill is reported, and should then
                // call showSplash to display it.
                if (splashListener != null) {
                    splashListener.onLoad(splashImpl);
                }
            }
        }, (int) timeOut);

        // 只拉取广告，展示时调用 showSplash
        splashAd.fetchAdOnly();
    }

    // 初始化广点通 sdk
    public static void initSdk(Context context, String appId, boolean multiProcess) {
        // Runs its body at most until one call succeeds, and every attempt made while not yet
        // initialized is reported once in finally.
        if (!initialized) {
            // Start time for the duration sent with the init report. For example, a start of 1000
            // ms and an end of 1250 ms reports 250.
            long start = System.currentTimeMillis();
            String errorMsg = "";
            // 0 means failure and 1 means success. It changes only on the success path, so a
            // thrown exception reports 0.
            int result = 0;
            try {
                // An empty or null appId skips the SDK call entirely and reports the message
                // "appId = null" with result 0.
                if (!TextUtils.isEmpty(appId)) {
                    GDTADManager.getInstance().initWith(context, appId);
                    MultiProcessFlag.setMultiProcess(multiProcess);
                    sdkVersion = SDKStatus.getIntegrationSDKVersion();
                    // Marked as initialized only after every call above has returned without
                    // throwing, so a partial failure leaves the flag false.
                    initialized = true;
                    result = 1;
                } else {
                    errorMsg = "appId = null";
                }
            } catch (Exception e) {
                // A null exception message becomes an empty string so the report and the log
                // always get a string.
                errorMsg = (e.getMessage() == null ? "" : e.getMessage());
                Log.e("UAD_LOG", "gdt sdk init failed " + errorMsg);
            } finally {
                // Runs on success, on empty appId and on exception alike, sending the version,
                // result, elapsed milliseconds and message.
                AdEventReporter.reportSdkInit("gdt", sdkVersion, result, System.currentTimeMillis() - start, errorMsg);
            }
        }
    }

    // 添加到 banner 容器
    public static void attachBanner(ViewGroup container) {
        // A null container is ignored. Otherwise this method needs a banner that has already
        // loaded, as noted below.
        if (container == null) return;
        float mDensity = container.getContext().getResources().getDisplayMetrics().density;

        // Call only after a banner has loaded, because bannerAdHolder and bannerView must be set.
        // The slot width is scaled by screen density. For example, 360 at density 3.0 gives 1080
        // px.
        int width = (int) (bannerAdHolder.expressViewWidth * mDensity);
        // A zero width, or one wider than the screen, falls back to the full screen width. For
        // example, 400 at density 3.0 gives 1200 px, which on a 1080 px screen becomes 1080.
        int widthPixels = container.getContext().getResources().getDisplayMetrics().widthPixels;
        if (width == 0 || width > widthPixels) {
            width = widthPixels;
        }
        // 获取广点通建议的高度的公式
        int height = Math.round(width / 6.4f);
        // Clears the container so it holds only the current banner view, sized by the width and
        // height worked out above.
        container.removeAllViews();
        container.addView(bannerView, new FrameLayout.LayoutParams(width, height));

    }

    // 发起广点通信息流广告请求
    public static void loadFeed(final UnionAdSlot adSlot, final UnionFeedAdListener feedListener,
                         final AdFallbackHandler fallback, final String adn) {
        // A null slot reports 70001 to the feed listener only, with no fallback call and no
        // platform report.
        if (adSlot == null) {
            if (feedListener != null) {
                feedListener.onError(70001, "请求GDT信息流广告失败: adSlot = null");
            }
            Log.e("UAD_LOG", "请求GDT信息流广告失败: adSlot = null");
            return;
        }

        // 宽为0时采用广点通固定尺寸
        int w = (int) (adSlot.getExpressViewWidth() == 0 ? 300 : adSlot.getExpressViewWidth());
        // Both sizes key off the slot width. A width of 0 gives ADSize(300, WRAP_CONTENT), while a
        // width of 320 with height 250 gives ADSize(320, 250).
        int h = (int) (adSlot.getExpressViewWidth() == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : adSlot.getExpressViewHeight());

        AdEventReporter.reportAdSlot(adSlot, "gdt");

        ADSize adSize = new ADSize(w, h);
        // Built with the SDK-wide context from UnionAdSdk rather than an activity, since this
        // method takes none.
        feedAd = new NativeExpressAD(UnionAdSdk.getContext(), adSize, adSlot.getUnitId(), new NativeExpressAD.NativeExpressADListener() {

            @Override
            public void onNoAD(AdError error) {
                String errorMsg = "请求GDT信息流广告失败 " + error.getErrorCode() + " : " + error.getErrorMsg();
                if (fallback != null) {
                    fallback.onLoadFailed("gdt");
                } else if (feedListener != null) {
                    feedListener.onError(70007, errorMsg);
                }
                AdEventReporter.reportSdkError(adSlot, "gdt", 70007, errorMsg);
                Log.e("UAD_LOG", errorMsg);
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                // A null or empty list is reported as 70008 straight to the listener, and the
                // fallback is not called here.
                if (list == null || list.size() == 0) {
                    if (feedListener != null) {
                        feedListener.onError(70008, "请求GDT信息流广告无返回数据");
                    }
                    AdEventReporter.reportSdkError(adSlot, "gdt", 70008, "请求GDT信息流广告无返回数据");
                    Log.e("UAD_LOG", "请求GDT信息流广告无返回数据");
                } else {
                    List<UnionFeedAd> feedAdList = new ArrayList<>();

                    for (int i = 0; i < list.size(); i++) {
                        // Each returned view gets its own holder, and the other ad types'
                        // holders are left untouched by feed loads.
                        AdHolder adHolder = AdHolder.createForFeed(adSlot.getSlotId(), adSlot.getUnitId(), 0, list.get(i));
                        adHolder.adn = adn;
                        adHolder.appInfo = adSlot.getAppInfo();
                        adHolder.expressViewWidth = adSlot.getExpressViewWidth();
                        adHolder.expressViewHeight = adSlot.getExpressViewHeight();

                        // A wrapper is built for every view, but the list handed to the caller is
                        // filled only when a listener exists.
                        FeedAdImpl feedAd = new FeedAdImpl(list.get(i), adHolder);
                        if (feedListener != null) {
                            feedAdList.add(feedAd);
                        }

                        // 上报平台广告填充
                        AdEventReporter.reportAdFill(adHolder);
                        // Each view is rendered right after its fill is reported. The render
                        // callbacks below take no action.
                        list.get(i).render();
                    }
                    // Delivers all the wrappers in one call, in the order the SDK returned the
                    // views.
                    if (feedListener != null) {
                        feedListener.onLoad(feedAdList);
                    }
                }
            }

            @Override
            public void onADOpenOverlay(NativeExpressADView adView) {
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
            }

            @Override
            public void onADClicked(NativeExpressADView adView) {
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }

            @Override
            public void onADCloseOverlay(NativeExpressADView adView) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
            }

        });

        feedAd.setVideoPlayPolicy(1);
        // Asks the SDK for the slot's ad count in one request, and every view it returns is
        // handled in onADLoaded.
        feedAd.loadAD(adSlot.getAdCount());
    }

    // 请求广点通激励视频数据
    public static void loadRewardVideo(final UnionAdSlot adSlot, final UnionRewardAdListener rewardListener,
                                final AdFallbackHandler fallback, final String adn) {
        // A null slot reports 70001 to the reward listener only, and nothing is reported to the
        // platform.
        if (adSlot == null) {
            if (rewardListener != null) {
                rewardListener.onError(70001, "请求GDT激励视频广告失败: adSlot = null");
            }
            Log.e("UAD_LOG", "请求GDT激励视频广告失败: adSlot = null");
            return;
        }
        AdEventReporter.reportAdSlot(adSlot, "gdt");
        // An empty unit id follows the same rule as interstitials: fallback or listener with
        // 70007, and no SDK object is created.
        if (TextUtils.isEmpty(adSlot.getUnitId())) {
            if (fallback != null) {
                fallback.onLoadFailed("gdt");
            } else if (rewardListener != null) {
                rewardListener.onError(70007, "请求GDT激励视频广告失败: unidId = null");
            }
            AdEventReporter.reportSdkError(adSlot, "gdt", 70007, "请求GDT激励视频广告失败: unidId = null");
            Log.e("UAD_LOG", "请求GDT激励视频广告失败: unidId = null");
            return;
        }
        // Created once per load. The caller receives it in onADLoad, and it forwards show, reward,
        // click, close and completion events.
        final UnionRewardVideoAd rewardImpl = new RewardVideoAdWrapper("gdt");
        rewardVideoAd = new RewardVideoAD(UnionAdSdk.getContext(), adSlot.getUnitId(), new RewardVideoADListener() {

            // 标记是都上报过下载开始,因为回调可能会多次
            private boolean reported;

            @Override
            public void onError(AdError error) {
                String errorMsg = "请求GDT激励视频广告失败 " + error.getErrorCode() + " : " + error.getErrorMsg();
                // Load and play errors both arrive here and take the same fallback-or-listener
                // path with code 70007.
                if (fallback != null) {
                    fallback.onLoadFailed("gdt");
                } else if (rewardListener != null) {
                    rewardListener.onError(70007, errorMsg);
                }
                AdEventReporter.reportSdkError(adSlot, "gdt", 70007, errorMsg);
                Log.e("UAD_LOG", errorMsg);
            }

            @Override
            public void onADShow() {
                // 记录展示时间
                rewardShowTime = System.currentTimeMillis();
                // The show time stored just above is the start point for the play duration
                // reported in onADClose.
                AdEventReporter.reportAdShow(rewardAdHolder);
                if (rewardImpl.getInteractionListener() != null) {
                    rewardImpl.getInteractionListener().onAdShow();
                }
            }

            @Override
            public void onReward() {
                if (rewardImpl.getInteractionListener() != null) {
                    // The SDK callback carries no reward details, so verification is always passed
                    // as true with amount 0 and an empty name.
                    rewardImpl.getInteractionListener().onRewardVerify(true, 0, "");
                }
                // 上报奖励
                AdEventReporter.reportAdReward(rewardAdHolder);
            }

            @Override
            public void onADClick() {
                if (rewardImpl.getInteractionListener() != null) {
                    rewardImpl.getInteractionListener().onAdClick();
                }
                AdEventReporter.reportAdClick(rewardAdHolder);
                // Download start is reported and the holder cached only on the first click of this
                // load.
                if (rewardAdHolder.isDownloadAd && !reported) {
                    // 上报平台下载开始
                    AdEventReporter.reportAdDownloadStart(rewardAdHolder);
                    cacheAd(rewardAdHolder.cacheKey, rewardAdHolder);
                    reported = true;
                }
            }

            @Override
            public void onADExpose() {
                // This first exposure report carries a zero duration. The real duration is sent
                // again on close.
                AdEventReporter.reportAdExposure(rewardAdHolder, 0L);
            }

            @Override
            public void onVideoCached() {
            }

            @Override
            public void onADClose() {
                if (rewardImpl.getInteractionListener() != null) {
                    rewardImpl.getInteractionListener().onAdClose();
                }
                AdEventReporter.reportAdClose(rewardAdHolder);
                // Close time minus show time. For example, shown at 10000 ms and closed at 40000
                // ms reports 30000.
                long playDuration = System.currentTimeMillis() - rewardShowTime;
                AdEventReporter.reportAdExposure(rewardAdHolder, playDuration);
            }

            @Override
            public void onVideoComplete() {
                if (rewardImpl.getInteractionListener() != null) {
                    rewardImpl.getInteractionListener().onVideoComplete();
                }
                AdEventReporter.reportVideoComplete(rewardAdHolder);
            }

            @Override
            public void onADLoad() {
                // Wraps the static rewardVideoAd created by this load. Every later report for this
                // ad uses the holder built here.
                rewardAdHolder = AdHolder.create(adSlot.getSlotId(), adSlot.getUnitId(), rewardVideoAd);
                rewardAdHolder.adn = adn;
                rewardAdHolder.appInfo = adSlot.getAppInfo();

                // 上报平台广告填充
                AdEventReporter.reportAdFill(rewardAdHolder);
                if (rewardListener != null) {
                    rewardListener.onLoad(rewardImpl);
                }
            }
        });
        rewardVideoAd.loadAD();
    }

    // 移除缓存的广告并上报安装完成
    public static void releaseAd(String packageName) {
        // This is a no-op when nothing is cached. Because the holder is removed, an install is
        // reported at most once per package.
        if (adHolderCache != null && adHolderCache.size() != 0) {
            AdHolder removed = adHolderCache.remove(packageName);
            if (removed != null) {
                AdEventReporter.reportAdInstalled(removed);
            }
        }
    }

    // 缓存广告
    public static void cacheAd(String packageName, AdHolder holder) {
        // An empty package name or null holder is ignored. The map is created on first use, and a
        // repeated package overwrites the earlier holder.
        if (!TextUtils.isEmpty(packageName) && holder != null) {
            if (adHolderCache == null) {
                adHolderCache = new WeakHashMap<>();
            }
            adHolderCache.put(packageName, holder);
        }
    }

    // 销毁当前的横幅广告
    public static void destroyBanner() {
        // A null view makes this a no-op, so it is safe to call before any banner has loaded.
        if (bannerView != null) {
            bannerView.destroy();
            // Clearing the field means a repeated call does not destroy the same view twice.
            bannerView = null;
        }
    }

    /**
     * Shows the ad that loadSplash fetched with fetchAdOnly in the given container, and does
     * nothing if loadSplash has never got past its checks.
     */
    public static void showSplash(ViewGroup container) {
        if (splashAd != null) {
            splashAd.showAd(container);
        }
    }

    /**
     * Shows the interstitial from the most recent load, and does nothing if no interstitial object
     * exists yet.
     */
    public static void showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.show();
        }
    }
}
