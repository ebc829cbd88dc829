/*
 * Reward video loader used when a source cannot be loaded: with a fallback handler it hands over
 * to the next source, otherwise it reports error 70004 to the listener and the log.
 */
package com.pelridex.union.sdk.gdt;

import android.util.Log;

import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.UnionRewardVideoAd;
import com.pelridex.union.sdk.fallback.AdFallbackHandler;

/**
 * 激励视频广告源不可用时的加载器：有后续广告源时交给 fallback，否则回调配置为空
 */
public final class FallbackLoader {

    public static void loadRewardVideo(UnionAdSlot adSlot, UnionRewardVideoAd.UnionRewardAdListener listener,
                                       AdFallbackHandler fallback, String adn) {
        if (fallback != null) {
            // Returning here leaves the listener untouched; the handler reports the final error
            // once no source remains.
            fallback.onLoadFailed("");
            return;
        }
        if (listener != null) {
            listener.onError(70004, "激励视频广告加载失败：广告配置为空");
        }
        Log.e("UAD_LOG", "激励视频广告加载失败：广告配置为空");
    }
}
