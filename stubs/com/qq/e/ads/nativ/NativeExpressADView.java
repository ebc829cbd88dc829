/*
 * Stand-in for the GDT ad network SDK, not the real SDK: only the members the module calls.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

/**
 * One feed ad: a plain coloured view, exposed when it comes on a window, clicked when tapped.
 */
public class NativeExpressADView extends View {
    private final NativeExpressAD.NativeExpressADListener listener;
    private final String downloadPackage;

    NativeExpressADView(Context context, final NativeExpressAD.NativeExpressADListener listener, String downloadPackage) {
        super(context);
        this.listener = listener;
        this.downloadPackage = downloadPackage;
        setBackgroundColor(Color.rgb(179, 157, 219));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onADClicked(NativeExpressADView.this);
            }
        });
    }

    /**
     * Reports success at once and never fails, unlike the real SDK, which renders later and may
     * call onRenderFail.
     */
    public void render() {
        listener.onRenderSuccess(this);
    }

    public String getDownloadPackageName() {
        return downloadPackage;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onADExposure(this);
    }
}
