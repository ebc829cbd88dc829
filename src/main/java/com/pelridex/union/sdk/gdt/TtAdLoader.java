/*
 * Wraps the TTAdSdk library for the union ad layer with a one-time init, five load methods
 * (banner, feed, interstitial, reward video and splash) and a small cache of ad holders keyed by
 * package name. Each load method first rejects a null slot or a loader whose init has not
 * succeeded. It then turns the UnionAdSlot into a library AdSlot, reports the slot and starts an
 * asynchronous library request. On success the callback wraps each returned library ad in an
 * AdHolder plus an impl object, reports the fill and passes the wrapper to the listener. On an SDK
 * error or an empty result it reports the error and notifies either the AdFallbackHandler, where
 * the method takes one and it is non-null, or the listener's onError. All state is static: the
 * initialized flag, the version string and the lazily created cache.
 */
package com.pelridex.union.sdk.gdt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.pelridex.sdk.WNAdSdk;
import com.pelridex.union.sdk.UnionAdSdk;
import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.UnionBannerAd;
import com.pelridex.union.sdk.UnionFeedAd;
import com.pelridex.union.sdk.UnionInterstitialAd;
import com.pelridex.union.sdk.UnionRewardVideoAd;
import com.pelridex.union.sdk.UnionSplashAd;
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

/**
 * 穿山甲广告加载器
 */

public final class TtAdLoader {

    /**
     * Set to true only inside init, after TTAdSdk.init returns without throwing; every load method
     * checks it and refuses to request while it is false.
     */
    private static boolean initialized = false;
    /**
     * Filled from the ad manager after a successful init and passed to the init report; it stays
     * "" when init fails before that point.
     */
    private static String sdkVersion = "";

    /**
     * Starts as null and is created by the first successful cacheAd call. Because it is a
     * WeakHashMap, an entry can disappear once its package-name key is no longer strongly
     * referenced elsewhere.
     */
    private static WeakHashMap<String, AdHolder> adCache;

    /**
     * Any exception yields "", including a ClassCastException when the label returned is a
     * CharSequence that is not a String, so the builder always receives a non-null name.
     */
    private static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 初始化穿山甲SDK
     */
    public static void init(Context context, String appId, boolean debugModel,
                            boolean supportMultiProcess) {
        // Once init has succeeded, later calls return here with no report, even if they pass a
        // different appId or different flags.
        if (initialized) {
            return;
        }
        // Captured before the try so the finally block can measure the whole attempt, including
        // the early return for an empty appId.
        long start = System.currentTimeMillis();

        // msg and isSuccess keep these defaults unless a branch below changes them, so a failed
        // attempt reports 0 with whatever message was set.
        String msg = "";
        int isSuccess = 0;
        try {
            // This return happens inside the try, so the finally block still runs and sends a
            // report with isSuccess 0, this message and an empty version.
            if (TextUtils.isEmpty(appId)) {
                msg = "appId = null";
                return;
            }

            // Every builder value except appId, appName, debug and supportMultiProcess is a fixed
            // literal; appName may be "" when getAppName fails.
            TTAdSdk.init(context, new TTAdConfig.Builder()
                    .appId(appId)
                    // 获取应用名称
                    .appName(getAppName(context))
                    // 是否使用TextureView进行渲染
                    .useTextureView(true)
                    // 标题栏的主题色
                    .titleBarTheme(1)
                    // 是否允许显示通知栏
                    .allowShowNotify(true)
                    // 锁屏时是否显示页面
                    .allowShowPageWhenScreenLock(false)
                    // 是否为debug模式
                    .debug(debugModel)
                    // 允许直接下载的网络类型
                    .directDownloadNetworkType(4, 3)
                    // 是否支持多进程
                    .supportMultiProcess(supportMultiProcess)
                    .build());

            // If TTAdSdk.init throws, execution skips straight to the catch, so initialized stays
            // false and a later call to init can try again.
            initialized = true;
            isSuccess = 1;

            // This read happens after both flags are set, so an exception here still lands in the
            // catch, which supplies msg for the report.
            sdkVersion = TTAdSdk.getAdManager().getSDKVersion();

        } catch (Exception e) {
            // A null exception message becomes "", so neither the log line nor the report ever
            // receives null for msg.
            msg = e.getMessage() == null ? "" : e.getMessage();

            Log.e("UAD_LOG", "tt sdk init failed: " + msg);
        } finally {
            // Runs for every call that gets past the initialized guard: exactly one init report
            // per attempt, whether it succeeded, returned early or threw.
            long duration = (System.currentTimeMillis() - start);
            AdEventReporter.reportSdkInit("tt", sdkVersion, isSuccess, duration,
                    msg);
        }
    }

    /**
     * 加载banner广告
     */
    public static void loadBannerAd(final UnionAdSlot adSlot,
                                    final UnionBannerAd.UnionBannerAdListener adListener,
                                    final AdFallbackHandler adFallbackHandler,
                                    final String loadTag) {
        // A null slot and a loader that has not been initialized both produce code 70001 and the
        // same message, and nothing is reported to AdEventReporter.
        if (adSlot == null || !initialized) {
            if (adListener != null) {
                adListener.onError(70001, "\u8bf7\u6c42TTBanner\u5e7f\u544a\u5931\u8d25: adSlot = null");
            }
            Log.e("UAD_LOG", "\u8bf7\u6c42TTBanner\u5e7f\u544a\u5931\u8d25: adSlot = null");
            return;
        }

        // This context is used only to measure the screen; the request itself is created from
        // UnionAdSdk.getContext().
        final Context context = WNAdSdk.getContext();
        float screenWidth = 0;
        if (null != context) {
            float density = context.getResources().getDisplayMetrics().density;
            // A density of zero or below is replaced by 1 so the division below cannot divide by
            // zero or flip the sign.
            density = density <= 0 ? 1 : density;
            // The result is the screen width in density-independent units plus 0.5 and is kept as
            // a float. For example, 1080 px at density 3.0 gives 360 + 0.5 = 360.5. When the
            // context is null it stays 0.
            screenWidth = (context.getResources().getDisplayMetrics().widthPixels / density + 0.5f);
        }


        // A slot width of 0 means "use the screen width". The height is never substituted and is
        // passed to the builder as the slot gives it.
        float width = adSlot.getExpressViewWidth() == 0
                ? screenWidth
                : adSlot.getExpressViewWidth();

        // The ad count is fixed at 1 because the load callback uses only the first ad returned.
        AdSlot slot = new AdSlot.Builder().setCodeId(adSlot.getUnitId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                // 单位dp
                .setExpressViewAcceptedSize(width, adSlot.getExpressViewHeight())
                .build();

        // The slot is reported before the request starts, so a request that later fails has still
        // been counted.
        AdEventReporter.reportAdSlot(adSlot, "tt");

        // The result arrives asynchronously through exactly one of the two callbacks below; this
        // method returns before either runs.
        TTAdSdk.getAdManager().createAdNative(UnionAdSdk.getContext())
                .loadBannerExpressAd(slot,
                        new TTAdNative.NativeExpressAdListener() {
                            @Override
                            public void onError(int errorCode, String msg) {
                                String errMsg = "\u8bf7\u6c42TTBanner\u5e7f\u544a\u5931\u8d25 " + errorCode + " : " +
                                        msg;
                                // A non-null fallback handler takes priority and the listener then
                                // hears nothing. The error report below is sent in both cases.
                                if (adFallbackHandler != null) {
                                    adFallbackHandler.onLoadFailed("tt");
                                } else if (adListener != null) {
                                    adListener.onError(70007, errMsg);
                                }

                                AdEventReporter.reportSdkError(adSlot, "tt",
                                        70007, errMsg);

                                Log.e("UAD_LOG", errMsg);
                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                // A null or empty list is handled like a failure, using code 70008
                                // and an empty message in the error report.
                                if (ads == null || ads.size() == 0) {
                                    if (adFallbackHandler != null) {
                                        adFallbackHandler.onLoadFailed("tt");
                                    } else if (adListener != null) {
                                        adListener.onError(70008, "\u8bf7\u6c42TTBanner\u5e7f\u544a\u65e0\u8fd4\u56de\u6570\u636e");
                                    }

                                    AdEventReporter.reportSdkError(adSlot, "tt",
                                            70008, "");

                                    Log.e("UAD_LOG", "\u8bf7\u6c42TTBanner\u5e7f\u544a\u65e0\u8fd4\u56de\u6570\u636e");
                                    return;
                                }

                                // Only the first ad is used. The refresh interval is multiplied by
                                // 1000 before it is set, so an interval of 30 becomes 30000.
                                TTNativeExpressAd ad = ads.get(0);
                                // 设置广告轮播时间
                                ad.setSlideIntervalTime(adSlot.getRefreshInterval() * 1000);

                                // 构建 holder
                                AdHolder holder = AdHolder.fromExpressAd(
                                        adSlot.getSlotId(),
                                        adSlot.getUnitId(),
                                        4,
                                        ad
                                );
                                // The holder stores the slot's own width, not the substituted one.
                                // A slot width of 0 therefore stays 0 in the holder, even though
                                // the request used the screen width.
                                holder.loadTag = loadTag;
                                holder.appInfo = adSlot.getAppInfo();
                                holder.expressViewWidth = adSlot.getExpressViewWidth();
                                holder.expressViewHeight = adSlot.getExpressViewHeight();

                                UnionBannerAd bannerAd = new BannerAdImpl(ad, holder);
                                // The fill is reported before the listener runs, so it is recorded
                                // even when there is no listener.
                                AdEventReporter.reportAdFill(holder);

                                if (adListener != null) {
                                    adListener.onLoad(bannerAd);
                                }
                            }
                        });
    }

    /**
     * 加载信息流广告
     */
    public static void loadFeedAd(final UnionAdSlot adSlot,
                                   final UnionFeedAd.UnionFeedAdListener adListener,
                                   final AdFallbackHandler adFallbackHandler,
                                   final String loadTag) {
        // The feed and splash guards use code 70006, while the banner, interstitial and reward
        // guards use 70001.
        if (adSlot == null || !initialized) {
            if (adListener != null) {
                adListener.onError(70006, "\u8bf7\u6c42TT\u4fe1\u606f\u6d41\u5e7f\u544a\u5931\u8d25: adSlot = null");
            }
            Log.e("UAD_LOG", "\u8bf7\u6c42TT\u4fe1\u606f\u6d41\u5e7f\u544a\u5931\u8d25: adSlot = null");
            return;
        }

        // A slot width of 0 becomes 300, and that value goes only to the request; the holders
        // below still store the slot's raw width.
        final float width = adSlot.getExpressViewWidth() == 0 ? 300 : adSlot.getExpressViewWidth();

        // Unlike the banner, the ad count comes from the slot, so several ads can come back; the
        // image size is fixed at 640 by 320.
        AdSlot slot = new AdSlot.Builder().setCodeId(adSlot.getUnitId())
                .setSupportDeepLink(true)
                .setAdCount(adSlot.getAdCount())
                // 单位dp
                .setExpressViewAcceptedSize(width, adSlot.getExpressViewHeight())
                .setImageAcceptedSize(640, 320)
                .build();

        AdEventReporter.reportAdSlot(adSlot, "tt");

        TTAdSdk.getAdManager().createAdNative(UnionAdSdk.getContext())
                .loadNativeExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
                    @Override
                    public void onError(int errorCode, String msg) {
                        String errMsg = "\u8bf7\u6c42TT\u4fe1\u606f\u6d41\u6a21\u7248\u5e7f\u544a\u5931\u8d25 " + errorCode + " : " +
                                msg;
                        if (adFallbackHandler != null) {
                            adFallbackHandler.onLoadFailed("tt");
                        } else if (adListener != null) {
                            adListener.onError(70007, errMsg);
                        }

                        AdEventReporter.reportSdkError(adSlot, "tt", 70007,
                                errMsg);

                        Log.e("UAD_LOG", errMsg);
                    }

                    @Override
                    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                        // A null or empty list is handled like a failure, exactly as in the banner
                        // callback.
                        if (ads == null || ads.size() == 0) {
                            if (adFallbackHandler != null) {
                                adFallbackHandler.onLoadFailed("tt");
                            } else if (adListener != null) {
                                adListener.onError(70008, "\u8bf7\u6c42TT\u4fe1\u606f\u6d41\u6a21\u7248\u5e7f\u544a\u65e0\u8fd4\u56de\u6570\u636e");
                            }

                            AdEventReporter.reportSdkError(adSlot, "tt",
                                    70008, "");

                            Log.e("UAD_LOG", "\u8bf7\u6c42TT\u4fe1\u606f\u6d41\u6a21\u7248\u5e7f\u544a\u65e0\u8fd4\u56de\u6570\u636e");
                            return;
                        }

                        // Each returned ad gets its own holder, FeedAdImpl and fill report, even
                        // when there is no listener. The list is filled only when a listener
                        // exists, because only a listener receives it.
                        List<UnionFeedAd> unionFeedAdList = new ArrayList<>();
                        for (int i = 0; i < ads.size(); i++) {
                            // 构建 holder
                            AdHolder holder = AdHolder.fromExpressAd(adSlot.getSlotId(),
                                    adSlot.getUnitId(),
                                    0,
                                    ads.get(i)
                            );
                            holder.loadTag = loadTag;
                            holder.appInfo = adSlot.getAppInfo();
                            holder.expressViewWidth = adSlot.getExpressViewWidth();
                            holder.expressViewHeight = adSlot.getExpressViewHeight();

                            FeedAdImpl feedAd = new FeedAdImpl(ads.get(i), holder);
                            if (adListener != null) {
                                unionFeedAdList.add(feedAd);
                            }

                            AdEventReporter.reportAdFill(holder);
                        }

                        // All wrappers from one response are delivered in a single onLoad call, in
                        // the same order the library returned them.
                        if (adListener != null) {
                            adListener.onLoad(unionFeedAdList);
                        }
                    }
                });
    }

    /**
     * 加载插屏广告
     */
    public static void loadInterstitialAd(final UnionAdSlot adSlot,
                                          final UnionInterstitialAd.UnionInterstitialAdListener adListener,
                                          final AdFallbackHandler adFallbackHandler,
                                          final String loadTag) {
        // The same guard as the banner loader, with code 70001.
        if (adSlot == null || !initialized) {
            if (adListener != null) {
                adListener.onError(70001, "\u8bf7\u6c42TT\u63d2\u5c4f\u5e7f\u544a\u5931\u8d25: adSlot = null");
            }
            Log.e("UAD_LOG", "\u8bf7\u6c42TT\u63d2\u5c4f\u5e7f\u544a\u5931\u8d25: adSlot = null");
            return;
        }

        // Width and height are passed straight through, so a slot value of 0 is not replaced here
        // as it is in the banner and feed loaders.
        AdSlot slot = new AdSlot.Builder().setCodeId(adSlot.getUnitId())
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(adSlot.getExpressViewWidth(),
                        adSlot.getExpressViewHeight())
                .build();

        AdEventReporter.reportAdSlot(adSlot, "tt");

        TTAdSdk.getAdManager().createAdNative(UnionAdSdk.getContext())
                .loadInteractionExpressAd(slot,
                        new TTAdNative.NativeExpressAdListener() {
                            @Override
                            public void onError(int errorCode, String msg) {
                                String errMsg = "\u8bf7\u6c42TT\u63d2\u5c4f\u5e7f\u544a\u5931\u8d25 " + errorCode + " : " +
                                        msg;
                                if (adFallbackHandler != null) {
                                    adFallbackHandler.onLoadFailed("tt");
                                } else if (adListener != null) {
                                    adListener.onError(70007, errMsg);
                                }

                                AdEventReporter.reportSdkError(adSlot, "tt",
                                        70007, errMsg);

                                Log.e("UAD_LOG", errMsg);
                            }

                            @Override
                            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                                // A null or empty list goes to the fallback handler or the
                                // listener, with code 70008.
                                if (ads == null || ads.size() == 0) {
                                    if (adFallbackHandler != null) {
                                        adFallbackHandler.onLoadFailed("tt");
                                    } else if (adListener != null) {
                                        adListener.onError(70008, "\u8bf7\u6c42TT\u63d2\u5c4f\u5e7f\u544a\u65e0\u8fd4\u56de\u6570\u636e");
                                    }

                                    AdEventReporter.reportSdkError(adSlot, "tt",
                                            70008, "");

                                    Log.e("UAD_LOG", "\u8bf7\u6c42TT\u63d2\u5c4f\u5e7f\u544a\u65e0\u8fd4\u56de\u6570\u636e");
                                    return;
                                }

                                // 构建 holder
                                AdHolder holder = AdHolder.fromExpressAd(adSlot.getSlotId(),
                                        adSlot.getUnitId(),
                                        1,
                                        ads.get(0)
                                );
                                // Built from the first ad only, with the same holder fields the
                                // banner sets; any further ads in the list are not used.
                                holder.loadTag = loadTag;
                                holder.appInfo = adSlot.getAppInfo();
                                holder.expressViewWidth = adSlot.getExpressViewWidth();
                                holder.expressViewHeight = adSlot.getExpressViewHeight();

                                InterstitialAdImpl interstitialAd =
                                        new InterstitialAdImpl(ads.get(0), holder);

                                AdEventReporter.reportAdFill(holder);

                                if (adListener != null) {
                                    adListener.onLoad(interstitialAd);
                                }
                            }
                        });
    }

    /**
     * 加载激励视频广告
     */
    public static void loadRewardVideoAd(final UnionAdSlot adSlot,
                                         final UnionRewardVideoAd.UnionRewardAdListener adListener,
                                         final AdFallbackHandler adFallbackHandler,
                                         final String loadTag) {
        // The same guard as the banner loader, with code 70001.
        if (adSlot == null || !initialized) {
            if (adListener != null) {
                adListener.onError(70001, "\u8bf7\u6c42TT\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u5931\u8d25: adSlot = null");
            }
            Log.e("UAD_LOG", "\u8bf7\u6c42TT\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u5931\u8d25: adSlot = null");
            return;
        }

        //创建广告请求参数
        AdSlot slot = new AdSlot.Builder()
                .setCodeId(adSlot.getUnitId())
                //是否支持DeepLink
                .setSupportDeepLink(true)
                .setAdCount(1)
                //广告图片的大小，单位px
                .setImageAcceptedSize(1080, 1920)
                //奖励名
                .setRewardName("")
                //激励数量
                .setRewardAmount(0)
                //用户ID
                .setUserID("")
                //横竖屏
                .setOrientation(adSlot.getOrientation() == 1 ? 1 : 2)
                .build();

        // In the request above, orientation 1 is passed through and any other value, 0 included,
        // becomes 2; the reward name, amount and user ID are sent as empty or zero values.
        AdEventReporter.reportAdSlot(adSlot, "tt");

        //请求广告
        TTAdSdk.getAdManager().createAdNative(UnionAdSdk.getContext()).
                loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
                    // Failure routing is the same as in the other loaders: a non-null fallback
                    // handler wins over the listener, and the error report is sent either way.
                    @Override
                    public void onError(int errorCode, String msg) {
                        String errMsg = "\u8bf7\u6c42TT\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u5931\u8d25 " + errorCode + " : " +
                                msg;
                        if (adFallbackHandler != null) {
                            adFallbackHandler.onLoadFailed("tt");
                        } else if (adListener != null) {
                            adListener.onError(70007, errMsg);
                        }

                        AdEventReporter.reportSdkError(adSlot, "tt",
                                70007, errMsg);

                        Log.e("UAD_LOG", errMsg);
                    }

                    //视频资源缓存到本地的回调
                    @Override
                    public void onRewardVideoCached() {

                    }

                    //视频广告素材加载完成
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                        // A null ad is treated as no data. Unlike the banner, feed and
                        // interstitial paths, the error report here carries the same text as the
                        // log instead of "".
                        if (ad == null) {
                            if (adFallbackHandler != null) {
                                adFallbackHandler.onLoadFailed("tt");
                            } else if (adListener != null) {
                                adListener.onError(70008, "\u8bf7\u6c42TT\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u65e0\u8fd4\u56de\u6570\u636e");
                            }

                            AdEventReporter.reportSdkError(adSlot, "tt",
                                    70008, "\u8bf7\u6c42TT\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u65e0\u8fd4\u56de\u6570\u636e");

                            Log.e("UAD_LOG", "\u8bf7\u6c42TT\u6fc0\u52b1\u89c6\u9891\u5e7f\u544a\u65e0\u8fd4\u56de\u6570\u636e");
                            return;
                        }

                        // 构建holder
                        AdHolder holder = AdHolder.fromRewardVideoAd(adSlot.getSlotId(),
                                adSlot.getUnitId(),
                                ad
                        );
                        // Built with fromRewardVideoAd, so the holder gets no express-view size;
                        // only loadTag and appInfo are copied from the slot.
                        holder.loadTag = loadTag;
                        holder.appInfo = adSlot.getAppInfo();

                        RewardVideoAdWrapper rewardVideoAd = new RewardVideoAdWrapper(ad, holder);
                        // The fill is reported before the listener is called, as in the other
                        // loaders.
                        AdEventReporter.reportAdFill(holder);

                        if (adListener != null) {
                            adListener.onLoad(rewardVideoAd);
                        }
                    }
                });
    }

    /**
     * 加载开屏广告
     */
    public static void loadSplashAd(final UnionAdSlot adSlot,
                                   final UnionSplashAd.UnionSplashAdListener adListener,
                                   final long timeoutMs) {
        // Splash takes no fallback handler, so every outcome, including the guard, goes to the
        // listener alone.
        if (adSlot == null || !initialized) {
            if (adListener != null) {
                adListener.onError(70006, "\u8bf7\u6c42TT\u5f00\u5c4f\u5e7f\u544a\u5931\u8d25: adSlot = null");
            }
            Log.e("UAD_LOG", "\u8bf7\u6c42TT\u5f00\u5c4f\u5e7f\u544a\u5931\u8d25: adSlot = null");
            return;
        }

        // The slot is reported before the request is built, so a failed load has still been
        // counted.
        AdEventReporter.reportAdSlot(adSlot, "tt");
        AdSlot.Builder builder = new AdSlot.Builder().setCodeId(adSlot.getUnitId());

        // The express size is used only when both dimensions are non-zero; if either is 0, the
        // image size path below is taken instead.
        if (adSlot.getExpressViewWidth() != 0 && adSlot.getExpressViewHeight() != 0) {
            float expressViewWidth = adSlot.getExpressViewWidth();
            float expressViewHeight = adSlot.getExpressViewHeight();
            builder.setExpressViewAcceptedSize(expressViewWidth, expressViewHeight);
        } else {
            // Each zero image dimension is replaced on its own. A width of 0 with a height of 1280
            // gives 1080 by 1280, and two zeros give 1080 by 1920.
            int width = adSlot.getImageWidth() == 0 ? 1080 : adSlot.getImageWidth();
            int height = adSlot.getImageHeight() == 0 ? 1920 : adSlot.getImageHeight();
            builder.setImageAcceptedSize(width, height);
        }

        AdSlot slot = builder.build();

        // The long timeout is narrowed to int when passed below, so only values within int range
        // arrive unchanged.
        TTAdSdk.getAdManager().createAdNative(UnionAdSdk.getContext())
                .loadSplashAd(slot, new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String msg) {
                        // The message combines the library's code and text, and the listener
                        // always receives 70007 whatever that code was.
                        String errMsg = "\u8bf7\u6c42TT\u5f00\u5c4f\u5e7f\u544a\u5931\u8d25 " + code + " : " + msg;
                        if (adListener != null) {
                            adListener.onError(70007, errMsg);
                        }

                        AdEventReporter.reportSdkError(adSlot, "tt", 70007, errMsg);

                        Log.e("UAD_LOG", errMsg);
                    }

                    @Override
                    public void onTimeout() {
                        // A timeout also reaches the listener as 70007, with the timeout value in
                        // the message, but unlike onError it sends no error report.
                        String msg = "\u8bf7\u6c42TT\u5f00\u5c4f\u5e7f\u544a\u8d85\u65f6 timeout = " + timeoutMs;
                        if (adListener != null) {
                            adListener.onError(70007, msg);
                        }
                        Log.e("UAD_LOG", msg);
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ad) {
                        // A null ad reaches the listener as 70008 and is reported with the same
                        // text that is logged.
                        if (ad == null) {
                            if (adListener != null) {
                                adListener.onError(70008, "\u8bf7\u6c42TT\u5f00\u5c4f\u5e7f\u544a\u65e0\u8fd4\u56de\u6570\u636e");
                            }

                            AdEventReporter.reportSdkError(adSlot, "tt",
                                    70008, "\u8bf7\u6c42TT\u5f00\u5c4f\u5e7f\u544a\u65e0\u8fd4\u56de\u6570\u636e");

                            Log.e("UAD_LOG", "\u8bf7\u6c42TT\u5f00\u5c4f\u5e7f\u544a\u65e0\u8fd4\u56de\u6570\u636e");
                            return;
                        }

                        AdHolder holder =
                                AdHolder.fromSplashAd(adSlot.getSlotId(), adSlot.getUnitId(), ad);
                        // Only appInfo is copied from the slot; loadTag is not set on splash
                        // holders.
                        holder.appInfo = adSlot.getAppInfo();
                        SplashAdImpl splashAd = new SplashAdImpl(ad, holder);

                        // The fill is reported before the listener receives the wrapper.
                        AdEventReporter.reportAdFill(holder);

                        if (adListener != null) {
                            adListener.onLoad(splashAd);
                        }
                    }
                }, (int) timeoutMs);
    }

    /**
     * 清除缓存中的广告
     */
    public static void removeCachedAd(String packageName) {
        // Before the first cacheAd call the map is null, so removal is a silent no-op until
        // something has been cached.
        if (adCache == null || adCache.size() == 0) {
            return;
        }
        // A package with no entry, including one whose weak key has already been dropped, returns
        // null here, and no install report is sent.
        AdHolder removed = adCache.remove(packageName);
        // The install report is sent only when an entry for this package was actually present.
        if (removed != null) {
            AdEventReporter.reportAdInstalled(removed);
        }
    }

    /**
     * 缓存广告
     */
    public static void cacheAd(String packageName, AdHolder adHolder) {
        // An empty package name or a null holder is ignored, so the cache never holds those.
        if (TextUtils.isEmpty(packageName) || adHolder == null) {
            return;
        }

        // The map is created only when there is a valid entry to store, which is why
        // removeCachedAd must check for null.
        if (adCache == null) {
            adCache = new WeakHashMap<>();
        }
        // A second holder for the same package replaces the first, with no report for the one
        // replaced.
        adCache.put(packageName, adHolder);
    }
}
