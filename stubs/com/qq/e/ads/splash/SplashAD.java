/*
 * Stand-in for the GDT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;

/**
 * A splash: fetched first, then shown as a plain coloured view that is clicked when tapped.
 */
public class SplashAD {
    private final String unitId;
    private final SplashADListener listener;
    private boolean filled;
    private String downloadPackage;

    /**
     * The activity and timeout are ignored here, while the real SDK uses the timeout to bound the
     * fetch.
     */
    public SplashAD(Activity activity, String unitId, SplashADListener listener, int timeout) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        if (GDTADManager.hasAd(unitId)) {
            filled = true;
            downloadPackage = GDTADManager.downloadPackageOf(unitId);
            // a fetched splash may be shown for half an hour
            listener.onADLoaded(System.currentTimeMillis() + 30 * 60 * 1000L);
        } else {
            listener.onNoAD(GDTADManager.noAd(unitId));
        }
    }

    public String getDownloadPackageName() {
        return downloadPackage;
    }

    public void showAd(ViewGroup container) {
        if (!filled) {
            return;
        }
        // A plain coloured view replaces the creative, and onADTick and onADDismissed never fire,
        // unlike the real SDK's countdown splash.
        View view = new View(container.getContext());
        view.setBackgroundColor(Color.rgb(128, 203, 196));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked();
            }
        });
        container.addView(view);
        listener.onADPresent();
        listener.onADExposure();
    }
}
