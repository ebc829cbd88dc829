/*
 * Stand-in for the KS ad network SDK, not the real SDK: only the members the module calls.
 */
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

/**
 * Loads answer at once: a registered position id gets its ad, any other the no-fill error.
 */
public final class KsLoadManager {

    KsLoadManager() {
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (!KsAdSDK.hasAd(scene.posId)) {
            listener.onError(40003, "no ad for position " + scene.posId);
            return;
        }
        listener.onRewardVideoAdLoad(Collections.singletonList(
                new KsRewardVideoAd(KsAdSDK.downloadPackageOf(scene.posId))));
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }
}
