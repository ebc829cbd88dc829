/*
 * Stand-in for the WN ad SDK that the module starts beside the networks, not the real SDK: only
 * the members the module calls.
 */
package com.pelridex.sdk;

import android.content.Context;

public final class WNAdSdk {
    private static WNAdConfig config;

    public static void initialize(WNAdConfig config) {
        WNAdSdk.config = config;
    }

    /**
     * The context it was initialized with, or null before that.
     */
    public static Context getContext() {
        return config == null ? null : config.context;
    }
}
