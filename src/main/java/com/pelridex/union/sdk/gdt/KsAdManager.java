/*
 * Wraps the KsAdSDK behind the union SDK's types, holding all state in static fields. initSdk must
 * succeed once and set sdkInitialized before loadRewardVideoAd will send any request. Loading
 * turns the SDK's callbacks into either a fallback-handler signal or union listener calls, and
 * reports each step through AdEventReporter. A separate cache keyed by package name holds
 * AdHolders; cacheAd stores an entry and removeAd later takes it out and reports an install.
 */
package com.pelridex.union.sdk.gdt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.UnionRewardVideoAd;
import com.pelridex.union.sdk.fallback.AdFallbackHandler;
import com.pelridex.union.sdk.impl.AdHolder;
import com.pelridex.union.sdk.impl.RewardVideoAdWrapper;
import com.pelridex.union.sdk.report.AdEventReporter;

import java.util.List;
import java.util.WeakHashMap;

public final class KsAdManager {
        /**
         * Stays empty until init returns, so reports from a failed attempt carry an empty version.
         */
        private static String sdkVersion = "";
        private static boolean sdkInitialized;
        /**
         * A WeakHashMap keeps an entry only while its package-name String key is strongly
         * referenced somewhere else.
         */
        private static WeakHashMap<String, AdHolder> adCache;

        /**
         * 快手SDK初始化
         *
         * @param context 上下文
         * @param appId   媒体ID
         * @param isDebug 是否开启调试模式
         */
        public static void initSdk(final Context context, final String appId, final boolean isDebug) {
            // After one successful init, later calls do nothing and report nothing. A failed
            // attempt or an empty appId leaves the flag false, so a later call tries again.
            if (!sdkInitialized) {
                long start = System.currentTimeMillis();
                int result = 0;
                String msg = "";
                try {
                    if (TextUtils.isEmpty(appId)) {
                        msg = "appId = null";
                        // Returning inside the try still runs the finally block, so a missing
                        // appId is reported with result 0 and this message.
                        return;
                    }
                    SdkConfig config = new SdkConfig.Builder()
                            .appId(appId)
                            .appName(getAppName(context))
                            .showNotification(true)
                            .debug(isDebug)
                            .build();
                    KsAdSDK.init(context, config);
                    sdkInitialized = true;
                    // Result becomes 1 only after init returns without throwing, right after the
                    // flag is set.
                    result = 1;
                    sdkVersion = KsAdSDK.getSDKVersion();
                } catch (Exception e) {
                    msg = e.getMessage() == null ? "" : e.getMessage();
                    Log.e("UAD_LOG", "ks sdk init failed: " + msg);
                } finally {
                    // Runs for every attempt that passes the guard and reports the elapsed
                    // milliseconds, the result (0 or 1) and the message.
                    AdEventReporter.reportSdkInit("ks", sdkVersion, result, System.currentTimeMillis() - start, msg);
                }
            }
        }

        /**
         * Reads the application label from the package manager. Any exception gives an empty name,
         * and init still goes ahead with it.
         */
        private static String getAppName(Context context) {
            String appName = "";
            try {
                appName = (String) context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            } catch (Exception e) {
            }
            return appName;
        }

        /**
         * 加载快手激励视频广告
         */
        public static void loadRewardVideoAd(final UnionAdSlot adSlot, final UnionRewardVideoAd.UnionRewardAdListener listener, final AdFallbackHandler fallbackHandler, final String adId) {
            // Both a null slot and an uninitialized SDK reach the listener as 70001. The fallback
            // handler is not used here and no SDK error is reported.
            if (adSlot == null || !sdkInitialized) {
                String msg = "请求KS激励视频广告失败: adSlot = null";
                if (listener != null) {
                    listener.onError(70001, msg);
                }
                Log.e("UAD_LOG", msg);
                return;
            }
            long posId = 0L;
            try {
                // The unit id must parse as a long: "1234" becomes 1234L, while "12a4" throws.
                posId = Long.parseLong(adSlot.getUnitId());
            } catch (Exception e) {
                // A unit id that doesn't parse as a long fails as a load does, with no request.
                String errorMsg = "请求KS激励视频广告失败: unitId = " + adSlot.getUnitId();
                if (fallbackHandler != null) {
                    fallbackHandler.onLoadFailed("ks");
                } else if (listener != null) {
                    listener.onError(70007, errorMsg);
                }
                AdEventReporter.reportSdkError(adSlot, "ks", 70007, errorMsg);
                Log.e("UAD_LOG", errorMsg);
                return;
            }

            final KsScene scene = new KsScene.Builder(posId)
                    .build();

            // The slot request is reported before the load starts, whatever the load's outcome.
            AdEventReporter.reportAdSlot(adSlot, "ks");
            KsLoadManager loadManager = KsAdSDK.getLoadManager();
            loadManager.loadRewardVideoAd(scene, new KsLoadManager.RewardVideoAdListener() {

                @Override
                public void onError(int code, String msg) {
                    String errorMsg = "请求KS激励视频广告失败 " + code + " : " + msg;
                    // When a fallback handler is given, it takes the failure and the listener is
                    // not called. The SDK's own code appears only inside the message, while the
                    // listener and the report both use 70007.
                    if (fallbackHandler != null) {
                        fallbackHandler.onLoadFailed("ks");
                    } else if (listener != null) {
                        listener.onError(70007, errorMsg);
                    }
                    AdEventReporter.reportSdkError(adSlot, "ks", 70007, errorMsg);
                    Log.e("UAD_LOG", errorMsg);
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
                    // A null or empty result counts as a failure with code 70008 and goes through
                    // the same handler-or-listener choice.
                    if (list == null || list.size() == 0) {
                        String errorMsg = "请求KS激励视频广告无返回数据";
                        if (fallbackHandler != null) {
                            fallbackHandler.onLoadFailed("ks");
                        } else if (listener != null) {
                            listener.onError(70008, errorMsg);
                        }
                        AdEventReporter.reportSdkError(adSlot, "ks", 70008, errorMsg);
                        Log.e("UAD_LOG", errorMsg);
                        return;
                    }

                    // Only the first returned ad is wrapped, and any others in the list are
                    // ignored.
                    AdHolder adHolder = AdHolder.create(adSlot.getSlotId(), adSlot.getUnitId(), list.get(0));
                    adHolder.adId = adId;
                    adHolder.appInfo = adSlot.getAppInfo();
                    adHolder.orientation = adSlot.getOrientation();
                    RewardVideoAdWrapper videoWrapper = new RewardVideoAdWrapper(list.get(0), adHolder);
                    // The fill is reported before the listener gets the wrapper. With no listener,
                    // the loaded ad is reported but not delivered.
                    AdEventReporter.reportAdFill(adHolder);
                    if (listener != null) {
                        listener.onLoad(videoWrapper);
                    }
                }
            });

        }

        /**
         * An install is reported only for a package that cacheAd stored earlier. An unknown
         * package, or an empty or never-created cache, reports nothing.
         */
        public static void removeAd(String packageName) {
            if (adCache == null || adCache.size() == 0) {
                return;
            }
            AdHolder adHolder = adCache.remove(packageName);
            if (adHolder != null) {
                AdEventReporter.reportAdInstalled(adHolder);
            }
        }

        public static void cacheAd(String packageName, AdHolder adHolder) {
            if (TextUtils.isEmpty(packageName) || adHolder == null) {
                return;
            }
            // The cache is created lazily on the first valid store; empty package names and null
            // holders never reach it.
            if (adCache == null) {
                adCache = new WeakHashMap<>();
            }
            // Storing again under the same package name replaces the earlier holder, so only the
            // newest one is reported on removal.
            adCache.put(packageName, adHolder);
        }
    }
