/*
 * Stand-in for the GDT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.qq.e.ads.rewardvideo;

import com.qq.e.comm.util.AdError;

public interface RewardVideoADListener {
    void onError(AdError error);

    void onADShow();

    void onReward();

    void onADClick();

    void onADExpose();

    void onVideoCached();

    void onADClose();

    void onVideoComplete();

    void onADLoad();
}
