/*
 * Wraps a loaded reward video for the host: GdtAdLoader shows gdt videos, while tt and ks videos
 * get a network listener installed just before showing. Both networks' callbacks feed the same
 * five private methods, each of which first sends a report with the AdHolder and then forwards to
 * the host's listener if one is set, so the host sees events in the order the network sends them.
 */
package com.pelridex.union.sdk.impl;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.pelridex.union.sdk.UnionRewardVideoAd;
import com.pelridex.union.sdk.gdt.GdtAdLoader;
import com.pelridex.union.sdk.report.AdEventReporter;

/**
 * 激励视频广告包装类：gdt 的激励视频由 GdtAdLoader 持有，tt 和 ks 的由本类持有
 */
public final class RewardVideoAdWrapper implements UnionRewardVideoAd {
    private final String adn;
    /**
     * The tt and ks constructors each set exactly one of ttAd and ksAd; both stay null for gdt.
     */
    private TTRewardVideoAd ttAd;
    private KsRewardVideoAd ksAd;
    private AdHolder holder;
    private AdInteractionListener interactionListener;

    public RewardVideoAdWrapper(String adn) {
        this.adn = adn;
    }

    public RewardVideoAdWrapper(TTRewardVideoAd ad, AdHolder holder) {
        this("tt");
        this.ttAd = ad;
        this.holder = holder;
    }

    public RewardVideoAdWrapper(KsRewardVideoAd ad, AdHolder holder) {
        this("ks");
        this.ksAd = ad;
        this.holder = holder;
    }

    @Override
    public AdInteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void showRewardVideo(Activity activity) {
        if ("gdt".equals(adn)) {
            GdtAdLoader.showRewardVideo();
        } else if (ttAd != null) {
            ttAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {
                    onShow();
                }

                @Override
                public void onAdVideoBarClick() {
                    onClick();
                }

                @Override
                public void onVideoComplete() {
                    onComplete();
                }

                @Override
                public void onRewardVerify(boolean verified, int amount, String name) {
                    onReward(verified, amount, name);
                }

                @Override
                public void onAdClose() {
                    onClose();
                }
            });
            ttAd.showRewardVideoAd(activity);
        } else {
            ksAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                // For ks, play start counts as the show event, play end as completion and page
                // dismiss as the close.
                @Override
                public void onVideoPlayStart() {
                    onShow();
                }

                @Override
                public void onAdClicked() {
                    onClick();
                }

                @Override
                public void onVideoPlayEnd() {
                    onComplete();
                }

                @Override
                public void onRewardVerify() {
                    // The ks reward carries no amount or name.
                    onReward(true, 0, "");
                }

                @Override
                public void onPageDismiss() {
                    onClose();
                }
            });
            ksAd.showRewardVideoAd(activity);
        }
    }

    private void onShow() {
        AdEventReporter.reportAdShow(holder);
        if (interactionListener != null) {
            interactionListener.onAdShow();
        }
    }

    private void onClick() {
        // reportClick adds the download start report on the first click of a download ad.
        holder.reportClick();
        if (interactionListener != null) {
            interactionListener.onAdClick();
        }
    }

    private void onComplete() {
        AdEventReporter.reportVideoComplete(holder);
        if (interactionListener != null) {
            interactionListener.onVideoComplete();
        }
    }

    private void onReward(boolean verified, int amount, String name) {
        // The reward is reported whatever verified holds; the host gets the flag to decide.
        AdEventReporter.reportAdReward(holder);
        if (interactionListener != null) {
            interactionListener.onRewardVerify(verified, amount, name);
        }
    }

    private void onClose() {
        // Reached from both the tt onAdClose and the ks onPageDismiss callbacks.
        AdEventReporter.reportAdClose(holder);
        if (interactionListener != null) {
            interactionListener.onAdClose();
        }
    }
}
