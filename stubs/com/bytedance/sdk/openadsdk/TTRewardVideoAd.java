/*
 * Stand-in for the TT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/**
 * A reward video: showing it plays its callbacks at once, as a viewer who watches it to the end.
 */
public class TTRewardVideoAd {
    private final String rewardName;
    private final int rewardAmount;
    private final String downloadPackage;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(String rewardName, int rewardAmount, String downloadPackage) {
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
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
        listener.onAdShow();
        if (downloadPackage != null) {
            listener.onAdVideoBarClick();
        }
        listener.onVideoComplete();
        listener.onRewardVerify(true, rewardAmount, rewardName);
        listener.onAdClose();
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onRewardVerify(boolean verified, int amount, String name);
    }
}
