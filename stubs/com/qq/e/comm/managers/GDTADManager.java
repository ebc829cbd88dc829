/*
 * Stand-in for the GDT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.qq.e.comm.managers;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

/**
 * The network's entry class. It fills only the unit ids that registerAd names.
 */
public final class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    /** unit id -> the advertised app's package for a download ad, null for any other ad */
    private static final Map<String, String> ADS = new HashMap<>();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * The stand-in needs nothing to start.
     */
    public void initWith(Context context, String appId) {
    }

    /**
     * Makes the network fill the unit id; downloadPackage names the advertised app of a download
     * ad, or is null.
     */
    public static synchronized void registerAd(String unitId, String downloadPackage) {
        // The real SDK fills units from its servers, but here only registered ids fill, and a
        // repeated registration replaces the package.
        ADS.put(unitId, downloadPackage);
    }

    public static synchronized boolean hasAd(String unitId) {
        return ADS.containsKey(unitId);
    }

    public static synchronized String downloadPackageOf(String unitId) {
        return ADS.get(unitId);
    }

    public static AdError noAd(String unitId) {
        return new AdError(1001, "no ad for unit " + unitId);
    }
}
