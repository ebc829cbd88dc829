/*
 * Stand-in for the KS ad network SDK, not the real SDK: only the members the module calls.
 */
package com.kwad.sdk.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The network's entry class. It fills only the position ids that registerAd names.
 */
public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();
    /** position id -> the advertised app's package for a download ad, null for any other ad */
    private static final Map<Long, String> ADS = new HashMap<>();

    /**
     * The stand-in needs nothing to start.
     */
    public static void init(Context context, SdkConfig config) {
    }

    /**
     * A fixed string, unlike the real SDK, which reports its own version.
     */
    public static String getSDKVersion() {
        return "stand-in-1.0";
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /**
     * Makes the network fill the position id; downloadPackage names the advertised app of a
     * download ad, or is null.
     */
    public static synchronized void registerAd(long posId, String downloadPackage) {
        ADS.put(posId, downloadPackage);
    }

    static synchronized boolean hasAd(long posId) {
        return ADS.containsKey(posId);
    }

    static synchronized String downloadPackageOf(long posId) {
        return ADS.get(posId);
    }
}
