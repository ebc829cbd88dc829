/*
 * Stand-in for the KS ad network SDK, not the real SDK: only the members the module calls.
 */
package com.kwad.sdk.api;

import android.app.Activity;

/**
 * A reward video: showing it plays its callbacks at once, as a viewer who watches it to the end.
 */
public class KsRewardVideoAd {
    private final String downloadPackage;
    private RewardAdInteractionListener listener;

    KsRewardVideoAd(String downloadPackage) {
        this.downloadPackage = downloadPackage;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public String getDownloadPackageName() {
        return downloadPackage;
    }

    /**
     * A download ad is clicked while it plays.
     */
    public void showRewardVideoAd(Activity activity) {
        // With no listener set nothing plays, whereas the real SDK still plays the video.
        if (listener == null) {
            return;
        }
        listener.onVideoPlayStart();
        if (downloadPackage != null) {
            listener.onAdClicked();
        }
        listener.onVideoPlayEnd();
        listener.onRewardVerify();
        listener.onPageDismiss();
    }

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayEnd();

        void onRewardVerify();
    }
}
