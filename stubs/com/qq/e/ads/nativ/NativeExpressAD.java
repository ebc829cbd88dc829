/*
 * Stand-in for the GDT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed ads: a filled load answers with as many views as were asked for.
 */
public class NativeExpressAD {
    private final Context context;
    private final String unitId;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String unitId, NativeExpressADListener listener) {
        this.context = context;
        this.unitId = unitId;
        this.listener = listener;
    }

    /**
     * Ignored, as these views play no video.
     */
    public void setVideoPlayPolicy(int policy) {
    }

    /**
     * Answers before returning, unlike the real SDK, which fetches the ads over the network and
     * answers later.
     */
    public void loadAD(int count) {
        if (!GDTADManager.hasAd(unitId)) {
            listener.onNoAD(GDTADManager.noAd(unitId));
            return;
        }
        List<NativeExpressADView> views = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            views.add(new NativeExpressADView(context, listener, GDTADManager.downloadPackageOf(unitId)));
        }
        listener.onADLoaded(views);
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError error);

        void onADLoaded(List<NativeExpressADView> views);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);
    }
}
