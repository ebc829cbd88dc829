/*
 * Stand-in for the TT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * A banner, feed or interstitial ad. Its view is a plain coloured view, shown when it comes on a
 * window and clicked when tapped; as an interstitial it plays its callbacks at once.
 */
public class TTNativeExpressAd {
    private final View view;
    private final String downloadPackage;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, String downloadPackage) {
        this.downloadPackage = downloadPackage;
        view = new View(context);
        view.setBackgroundColor(Color.rgb(144, 202, 249));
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
     * The stand-in shows one ad and never slides to another.
     */
    public void setSlideIntervalTime(int intervalMs) {
    }

    public View getExpressAdView() {
        return view;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public String getDownloadPackageName() {
        return downloadPackage;
    }

    /**
     * Shows the ad as an interstitial; a download ad is clicked while it shows.
     */
    public void showInteractionExpressAd(Activity activity) {
        // With no listener set nothing shows, whereas the real SDK still shows the interstitial.
        if (listener == null) {
            return;
        }
        listener.onAdShow(view);
        if (downloadPackage != null) {
            listener.onAdClicked(view);
        }
        listener.onAdDismiss();
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view);

        void onAdShow(View view);

        void onAdDismiss();
    }
}
