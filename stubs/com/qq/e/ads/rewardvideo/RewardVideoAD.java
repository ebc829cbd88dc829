/*
 * Stand-in for the GDT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.qq.e.ads.rewardvideo;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;

/**
 * A reward video: showAD() plays its callbacks at once, as a viewer who watches it to the end.
 */
public class RewardVideoAD {
    private final String unitId;
    private final RewardVideoADListener listener;
    private boolean filled;
    private String downloadPackage;

    public RewardVideoAD(Context context, String unitId, RewardVideoADListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void loadAD() {
        if (GDTADManager.hasAd(unitId)) {
            filled = true;
            downloadPackage = GDTADManager.downloadPackageOf(unitId);
            listener.onADLoad();
        } else {
            listener.onError(GDTADManager.noAd(unitId));
        }
    }

    public String getDownloadPackageName() {
        return downloadPackage;
    }

    /**
     * A download ad is clicked while it plays.
     */
    public void showAD() {
        // The context is ignored and all callbacks fire at once, with onVideoCached never called;
        // the real SDK opens a full-screen player and reports each event as it happens.
        if (!filled) {
            return;
        }
        listener.onADShow();
        listener.onADExpose();
        if (downloadPackage != null) {
            listener.onADClick();
        }
        listener.onVideoComplete();
        listener.onReward();
        listener.onADClose();
    }
}
