/*
 * Stand-in for the TT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The network's entry class. It fills only the code ids that registerAd names.
 */
public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    /** code id -> the advertised app's package for a download ad, null for any other ad */
    private static final Map<String, String> ADS = new HashMap<>();
    /** code ids whose express-ad loads get an empty list of ads */
    private static final Set<String> EMPTY_ANSWERS = new HashSet<>();

    /**
     * The stand-in needs nothing to start.
     */
    public static void init(Context context, TTAdConfig config) {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /**
     * Makes the network fill the code id; downloadPackage names the advertised app of a download
     * ad, or is null.
     */
    public static synchronized void registerAd(String codeId, String downloadPackage) {
        ADS.put(codeId, downloadPackage);
    }

    /**
     * Makes the network answer a banner, feed or interstitial load of the code id with an empty
     * list of ads, as it may when it has nothing to fill.
     */
    public static synchronized void registerEmptyAnswer(String codeId) {
        EMPTY_ANSWERS.add(codeId);
    }

    static synchronized boolean answersEmpty(String codeId) {
        return EMPTY_ANSWERS.contains(codeId);
    }

    static synchronized boolean hasAd(String codeId) {
        return ADS.containsKey(codeId);
    }

    static synchronized String downloadPackageOf(String codeId) {
        return ADS.get(codeId);
    }
}
