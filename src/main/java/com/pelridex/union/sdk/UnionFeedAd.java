/*
 * Feed ad delivered in a list by one load; the host only places its view, and no interaction
 * listener is offered.
 */
package com.pelridex.union.sdk;

import android.view.View;

import java.util.List;

/**
 * 信息流广告
 */
public interface UnionFeedAd {

    /**
     * The ad's view, to be added to the host's layout.
     */
    View getExpressView();

    interface UnionFeedAdListener {
        void onError(int code, String message);

        void onLoad(List<UnionFeedAd> ads);
    }
}
