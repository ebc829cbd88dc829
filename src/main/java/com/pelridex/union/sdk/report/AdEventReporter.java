/*
 * Turns ad lifecycle events into single info-level lines under the UAD_LOG tag. Each public method
 * hands an event name and its fields, in a fixed order, to log, which joins them with spaces.
 * Tests find these lines by prefix, so they depend on that field order. Holder-based reports
 * always log source, slot id and unit id in that order.
 */
package com.pelridex.union.sdk.report;

import android.util.Log;

import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.impl.AdHolder;

/**
 * 广告事件上报：每个事件写一行 UAD_LOG 日志，先写事件名，再写各项数据
 */
public final class AdEventReporter {

    private AdEventReporter() {
    }

    public static void reportSdkConfig(int status, long duration, String error) {
        log("sdk_config", status, duration, error);
    }

    public static void reportSdkInit(String source, String sdkVersion, int result, long duration, String msg) {
        log("sdk_init", source, sdkVersion, result, duration, msg);
    }

    /**
     * The slot-based reports call the adSlot getters directly, so a null adSlot throws
     * NullPointerException before anything is logged.
     */
    public static void reportSdkRequest(UnionAdSlot adSlot) {
        log("sdk_request", adSlot.getSlotId());
    }

    public static void reportAdSlot(UnionAdSlot adSlot, String source) {
        log("ad_slot", source, adSlot.getSlotId(), adSlot.getUnitId());
    }

    public static void reportSdkError(UnionAdSlot adSlot, String source, int code, String msg) {
        log("sdk_error", source, adSlot.getSlotId(), adSlot.getUnitId(), code, msg);
    }

    public static void reportAdFill(AdHolder holder) {
        log("ad_fill", holder.source, holder.slotId, holder.unitId);
    }

    public static void reportAdShow(AdHolder holder) {
        log("ad_show", holder.source, holder.slotId, holder.unitId);
    }

    public static void reportAdClick(AdHolder holder) {
        log("ad_click", holder.source, holder.slotId, holder.unitId);
    }

    public static void reportAdClose(AdHolder holder) {
        log("ad_close", holder.source, holder.slotId, holder.unitId);
    }

    public static void reportAdSkip(AdHolder holder) {
        log("ad_skip", holder.source, holder.slotId, holder.unitId);
    }

    public static void reportAdExposure(AdHolder holder, long duration) {
        log("ad_exposure", holder.source, holder.slotId, holder.unitId, duration);
    }

    public static void reportAdReward(AdHolder holder) {
        log("ad_reward", holder.source, holder.slotId, holder.unitId);
    }

    public static void reportVideoComplete(AdHolder holder) {
        log("video_complete", holder.source, holder.slotId, holder.unitId);
    }

    public static void reportAdDownloadStart(AdHolder holder) {
        // Download and install lines add cacheKey as a fifth field. In the install tests that is
        // the game package, giving download_start gdt gdt_download GD com.example.game.
        log("download_start", holder.source, holder.slotId, holder.unitId, holder.cacheKey);
    }

    public static void reportAdInstalled(AdHolder holder) {
        log("ad_installed", holder.source, holder.slotId, holder.unitId, holder.cacheKey);
    }

    /**
     * Values are appended as String.valueOf renders them, so null becomes the text null and an
     * empty string leaves two spaces in a row, as in sdk_init ks  0 when the SDK version is empty.
     */
    private static void log(String event, Object... values) {
        StringBuilder line = new StringBuilder(event);
        for (Object value : values) {
            line.append(' ').append(value);
        }
        Log.i("UAD_LOG", line.toString());
    }
}
