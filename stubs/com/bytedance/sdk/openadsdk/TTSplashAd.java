/*
 * Stand-in for the TT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A splash: a plain coloured view, shown when it comes on a window and clicked when tapped.
 */
public class TTSplashAd {
    private final View view;
    private final String downloadPackage;
    private AdInteractionListener listener;

    TTSplashAd(Context context, String downloadPackage) {
        this.downloadPackage = downloadPackage;
        view = new View(context);
        view.setBackgroundColor(Color.rgb(165, 214, 167));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(v);
                }
            }
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (listener != null) {
                    listener.onAdShow(v);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * This view has no countdown or skip button and never ends on its own, unlike a real splash.
     */
    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public String getDownloadPackageName() {
        return downloadPackage;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view);

        void onAdShow(View view);
    }
}
