/*
 * Checks that download ads report their download start once and their install once. Clicking a
 * banner twice, or showing a reward video twice, starts the download. packageAdded then broadcasts
 * installs, which count only when the package is the ad's.
 */
package com.pelridex.union.sdk.manager;

import static com.pelridex.union.sdk.manager.AdTestSupport.GAME;
import static com.pelridex.union.sdk.manager.AdTestSupport.container;
import static com.pelridex.union.sdk.manager.AdTestSupport.count;
import static com.pelridex.union.sdk.manager.AdTestSupport.slot;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;

import com.pelridex.union.sdk.UnionBannerAd;
import com.pelridex.union.sdk.UnionRewardVideoAd;
import com.pelridex.union.sdk.manager.AdTestSupport.Recorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InstallTest {
    private AdManagerImpl manager;
    private Activity activity;

    @Before
    public void start() throws Exception {
        manager = AdTestSupport.startWithAds();
        activity = AdTestSupport.activity();
    }

    /**
     * Reads loaded.get(0) right after loadBannerAd returns, so the load must call the listener
     * before returning.
     */
    private void clickBannerTwice(String slotId) {
        Recorder recorder = new Recorder();
        manager.loadBannerAd(activity, slot(slotId), recorder);
        FrameLayout container = container(activity);
        ((UnionBannerAd) recorder.loaded.get(0)).attachBanner(container);
        // Two clicks on the same banner; assertInstallReportedOnce then expects a single
        // download_start line.
        container.getChildAt(0).performClick();
        container.getChildAt(0).performClick();
    }

    private static void packageAdded(String packageName) {
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + packageName)));
        // Idling the main looper runs the broadcast receivers before the caller counts log lines.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The download start is reported once; then only the game's first install is reported. */
    private static void assertInstallReportedOnce(String downloadStart, String installed) {
        assertEquals(1, count(downloadStart));
        // An install of another package must not be reported, so the report depends on the package
        // matching the ad's.
        packageAdded("com.example.other");
        assertEquals(0, count("ad_installed"));
        packageAdded(GAME);
        // A second install broadcast for the game must not add a second ad_installed line.
        packageAdded(GAME);
        assertEquals(1, count("ad_installed"));
        assertEquals(1, count(installed));
    }

    @Test
    public void gdtBannerInstallIsReported() {
        clickBannerTwice("gdt");
        assertEquals("not a download ad", 0, count("download_start"));

        // The plain gdt banner above logged no download_start, so the single one expected later
        // comes from gdt_download alone.
        clickBannerTwice("gdt_download");

        assertInstallReportedOnce("download_start gdt gdt_download GD " + GAME,
                "ad_installed gdt gdt_download GD " + GAME);
    }

    @Test
    public void ttBannerInstallIsReported() {
        clickBannerTwice("tt");
        assertEquals("not a download ad", 0, count("download_start"));

        clickBannerTwice("tt_download");

        assertInstallReportedOnce("download_start tt tt_download TD " + GAME,
                "ad_installed tt tt_download TD " + GAME);
    }

    @Test
    public void ksRewardVideoInstallIsReported() {
        Recorder recorder = new Recorder();
        manager.loadRewardVideoAd(slot("ks_download"), recorder);
        UnionRewardVideoAd reward = (UnionRewardVideoAd) recorder.loaded.get(0);
        // Shown twice, like the banners clicked twice, to check that the download start is still
        // reported once.
        reward.showRewardVideo(activity);
        reward.showRewardVideo(activity);

        assertInstallReportedOnce("download_start ks ks_download 700002 " + GAME,
                "ad_installed ks ks_download 700002 " + GAME);
    }
}
