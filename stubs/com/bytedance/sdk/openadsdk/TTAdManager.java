/*
 * Stand-in for the TT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    /**
     * A fixed string, unlike the real SDK, which reports its own version.
     */
    public String getSDKVersion() {
        return "stand-in-1.0";
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
