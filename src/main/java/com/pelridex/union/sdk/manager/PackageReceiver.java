/*
 * Listens for app installs and, when one arrives, tells the tt, gdt and ks loaders to drop any ad
 * held for the installed package.
 */
package com.pelridex.union.sdk.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pelridex.union.sdk.gdt.GdtAdLoader;
import com.pelridex.union.sdk.gdt.KsAdManager;
import com.pelridex.union.sdk.gdt.TtAdLoader;

/**
 * 监听应用安装的广播
 */
public final class PackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            Uri data = intent.getData();
            // For a package: URI the scheme-specific part is the package name; a missing URI
            // throws here, and the exception is swallowed below.
            String name = data.getSchemeSpecificPart();
            if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
                // 监听到应用安装了，通知各广告源
                TtAdLoader.removeCachedAd(name);
                GdtAdLoader.releaseAd(name);
                KsAdManager.removeAd(name);
            }
        } catch (Exception e) {
        }
    }
}
