/*
 * Holds the SDK's process-wide settings in static fields set by init, and tells which ad networks
 * can be used: a source counts only when its name is gdt, tt or ks and that network's SDK class
 * can be loaded. Everything else reads the settings through the static getters, so init must run
 * before any load; until then the getters return null and false.
 */
package com.pelridex.union.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.pelridex.union.sdk.manager.PackageReceiver;

/**
 * 聚合广告SDK入口：先调用 init，再通过 AdManagerImpl.getInstance() 加载广告
 */
public final class UnionAdSdk {
    private static final String VERSION_NAME = "1.0.0";

    private static Context context;
    private static String appId;
    private static boolean debug;
    private static boolean multiProcess;

    private UnionAdSdk() {
    }

    /**
     * Keeps the application context and the flags, and registers the receiver that reports the
     * install of an app whose download ad was clicked.
     */
    public static void init(Context context, String appId, boolean debug, boolean supportMultiProcess) {
        // Only the application context is kept, so the static field never holds an activity past
        // its life.
        UnionAdSdk.context = context.getApplicationContext();
        UnionAdSdk.appId = appId;
        UnionAdSdk.debug = debug;
        UnionAdSdk.multiProcess = supportMultiProcess;

        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package-added broadcasts carry a package: data URI, and a filter with no data scheme
        // would not match them.
        filter.addDataScheme("package");
        UnionAdSdk.context.registerReceiver(new PackageReceiver(), filter);
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static boolean supportMultiProcess() {
        return multiProcess;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }

    /**
     * Whether the class is on the class path.
     */
    public static boolean checkLibrary(String className) {
        try {
            // Class.forName also initialises the class when it is found.
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * A source is supported when it is gdt, tt or ks and that network's SDK is present.
     */
    public static boolean isSdkSupported(String source) {
        if ("gdt".equalsIgnoreCase(source)) {
            return checkLibrary("com.qq.e.comm.managers.GDTADManager");
        }
        if ("tt".equalsIgnoreCase(source)) {
            return checkLibrary("com.bytedance.sdk.openadsdk.TTAdSdk");
        }
        // Any other name, null included, gives false because equalsIgnoreCase(null) is false;
        // matching ignores case, so GDT works as well as gdt.
        return "ks".equalsIgnoreCase(source) && checkLibrary("com.kwad.sdk.api.KsAdSDK");
    }
}
