/*
 * Stand-in for the GDT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.managers.GDTADManager;

/**
 * A full-screen ad: show() plays its callbacks at once, as a viewer who watches it and closes it.
 */
public class UnifiedInterstitialAD {
    private final String unitId;
    private final UnifiedInterstitialADListener listener;
    private boolean filled;
    private String downloadPackage;

    public UnifiedInterstitialAD(Activity activity, String unitId, UnifiedInterstitialADListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    /**
     * The stand-in's ads have no video.
     */
    public void setVideoOption(VideoOption option) {
    }

    /**
     * Ignored as well.
     */
    public void setVideoPlayPolicy(int policy) {
    }

    /**
     * Answers before returning, unlike the real SDK, which fetches the ad over the network and
     * answers later.
     */
    public void loadAD() {
        if (GDTADManager.hasAd(unitId)) {
            filled = true;
            downloadPackage = GDTADManager.downloadPackageOf(unitId);
            listener.onADReceive();
        } else {
            listener.onNoAD(GDTADManager.noAd(unitId));
        }
    }

    public String getDownloadPackageName() {
        return downloadPackage;
    }

    /**
     * A download ad is clicked while it shows.
     */
    public void show() {
        if (!filled) {
            return;
        }
        listener.onADOpened();
        listener.onADExposure();
        if (downloadPackage != null) {
            listener.onADClicked();
        }
        listener.onADClosed();
    }
}
