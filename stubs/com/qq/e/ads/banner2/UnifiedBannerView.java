/*
 * Stand-in for the GDT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;

/**
 * A banner: a plain coloured view, exposed when it comes on a window, clicked when tapped.
 */
public class UnifiedBannerView extends View {
    private final String unitId;
    private final UnifiedBannerADListener listener;
    private boolean filled;
    private String downloadPackage;

    public UnifiedBannerView(Activity activity, String unitId, final UnifiedBannerADListener listener) {
        super(activity);
        this.unitId = unitId;
        this.listener = listener;
        setBackgroundColor(Color.rgb(255, 204, 128));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (filled) {
                    listener.onADClicked();
                }
            }
        });
    }

    /**
     * The stand-in shows one ad and never refreshes it.
     */
    public void setRefresh(int seconds) {
    }

    /**
     * Answers on the calling thread before returning, unlike the real SDK, which fetches the ad
     * over the network and answers later.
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
     * Takes the banner off the screen; it shows nothing more.
     */
    public void destroy() {
        filled = false;
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (filled) {
            listener.onADExposure();
        }
    }
}
