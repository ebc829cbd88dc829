/*
 * Stand-in for the GDT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.qq.e.comm.managers.status;

public final class SDKStatus {

    public static String getIntegrationSDKVersion() {
        // Fixed here, unlike the real SDK.
        return "stand-in-1.0";
    }
}
