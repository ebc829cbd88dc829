/*
 * Loads each ad type from each network and checks what the listener gets and which lines are
 * logged. It covers fills, fallback between sources by priority, the single 70007 error when every
 * source fails, and the codes for a null, unsupported or unknown slot. Each test reads the
 * Recorder right after the load call, so loads must finish before that call returns.
 */
package com.pelridex.union.sdk.manager;

import static com.pelridex.union.sdk.manager.AdTestSupport.count;
import static com.pelridex.union.sdk.manager.AdTestSupport.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.UnionBannerAd;
import com.pelridex.union.sdk.UnionFeedAd;
import com.pelridex.union.sdk.UnionInterstitialAd;
import com.pelridex.union.sdk.UnionRewardVideoAd;
import com.pelridex.union.sdk.UnionSplashAd;
import com.pelridex.union.sdk.manager.AdTestSupport.Recorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadTest {
    private AdManagerImpl manager;
    private Activity activity;

    @Before
    public void start() throws Exception {
        manager = AdTestSupport.startWithAds();
        activity = AdTestSupport.activity();
    }

    /**
     * Errors are checked first and printed as the assertion message, so a failed load shows its
     * code instead of a size mismatch.
     */
    private static void assertFilled(Recorder recorder, Class<?> type, int ads, String source, String unitId) {
        assertTrue(recorder.errors.toString(), recorder.errors.isEmpty());
        assertEquals(ads, recorder.loaded.size());
        assertTrue(type.isInstance(recorder.loaded.get(0)));
        // The slots are named after their network, so the source appears twice. gdt and G1 give
        // ad_fill gdt gdt G1, logged once per ad.
        assertEquals(ads, count("ad_fill " + source + " " + source + " " + unitId));
    }

    @Test
    public void bannerLoadsFromGdtAndTt() {
        // Each pass uses a new Recorder, and the log counts carry the source in their prefix, so
        // the gdt pass does not disturb the tt counts.
        for (String[] source : new String[][]{{"gdt", "G1"}, {"tt", "T1"}}) {
            Recorder recorder = new Recorder();
            manager.loadBannerAd(activity, slot(source[0]), recorder);
            assertFilled(recorder, UnionBannerAd.class, 1, source[0], source[1]);
        }
    }

    @Test
    public void feedLoadsAdCountAdsFromGdtAndTt() {
        for (String[] source : new String[][]{{"gdt", "G1"}, {"tt", "T1"}}) {
            Recorder recorder = new Recorder();
            UnionAdSlot slot = slot(source[0]);
            // Three ads are asked for, so three ads and three ad_fill lines are expected.
            slot.setAdCount(3);
            manager.loadFeedAd(slot, recorder);
            assertFilled(recorder, UnionFeedAd.class, 3, source[0], source[1]);
        }
    }

    @Test
    public void interstitialLoadsFromGdtAndTt() {
        for (String[] source : new String[][]{{"gdt", "G1"}, {"tt", "T1"}}) {
            Recorder recorder = new Recorder();
            manager.loadInterstitialAd(activity, slot(source[0]), recorder);
            assertFilled(recorder, UnionInterstitialAd.class, 1, source[0], source[1]);
        }
    }

    @Test
    public void rewardVideoLoadsFromGdtTtAndKs() {
        for (String[] source : new String[][]{{"gdt", "G1"}, {"tt", "T1"}, {"ks", "700001"}}) {
            Recorder recorder = new Recorder();
            manager.loadRewardVideoAd(slot(source[0]), recorder);
            assertFilled(recorder, UnionRewardVideoAd.class, 1, source[0], source[1]);
        }
    }

    @Test
    public void splashLoadsFromGdtAndTt() {
        for (String[] source : new String[][]{{"gdt", "G1"}, {"tt", "T1"}}) {
            Recorder recorder = new Recorder();
            manager.loadSplashAd(activity, slot(source[0]), recorder, 3000);
            assertFilled(recorder, UnionSplashAd.class, 1, source[0], source[1]);
        }
    }

    @Test
    public void failedSourceFallsBackByPriorityPassingOverSourcesTheTypeCannotLoad() {
        // fallback: gdt (5, no ad), ks (4), tt (3)
        Recorder banner = new Recorder();
        manager.loadBannerAd(activity, slot("fallback"), banner);
        assertEquals(1, count("sdk_error gdt fallback "));
        // Two ad_slot lines, for gdt and tt: a source that the banner type cannot load gets no
        // line.
        assertEquals("ks is passed over", 2, count("ad_slot"));
        assertEquals(1, count("ad_fill tt fallback T1"));
        assertEquals(1, banner.loaded.size());
        assertTrue(banner.errors.isEmpty());

        Recorder reward = new Recorder();
        manager.loadRewardVideoAd(slot("fallback"), reward);
        // The reward video type can load ks, so after gdt fails the ks source fills it.
        assertEquals(1, count("ad_fill ks fallback 700001"));
        assertEquals(1, reward.loaded.size());

        Recorder splash = new Recorder();
        manager.loadSplashAd(activity, slot("fallback"), splash, 3000);
        // Unlike the banner, the splash gets no ad from this slot even though tt T1 fills the
        // banner; it ends with one 70007 error.
        assertEquals(List.of(), splash.loaded);
        assertEquals(1, splash.errors.size());
        assertTrue(splash.errors.get(0).startsWith("70007 "));
    }

    @Test
    public void whenNoSourceHasAnAdEachTypeGets70007Once() {
        Recorder banner = new Recorder();
        Recorder feed = new Recorder();
        Recorder interstitial = new Recorder();
        Recorder reward = new Recorder();
        manager.loadBannerAd(activity, slot("empty"), banner);
        manager.loadFeedAd(slot("empty"), feed);
        manager.loadInterstitialAd(activity, slot("empty"), interstitial);
        manager.loadRewardVideoAd(slot("empty"), reward);
        assertEquals(List.of("70007 Banner广告加载失败：所有广告源均无广告"), banner.errors);
        assertEquals(List.of("70007 信息流广告加载失败：所有广告源均无广告"), feed.errors);
        assertEquals(List.of("70007 插屏广告加载失败：所有广告源均无广告"), interstitial.errors);
        assertEquals(List.of("70007 激励视频广告加载失败：所有广告源均无广告"), reward.errors);
        // Four types times three failing sources (G0, T0 and TE's empty answer) give 12 sdk_error
        // lines, yet each listener hears 70007 only once.
        assertEquals(12, count("sdk_error"));
    }

    @Test
    public void badSlotsGetTheirErrorCodes() {
        Recorder nullSlot = new Recorder();
        manager.loadBannerAd(activity, null, nullSlot);
        assertEquals(List.of("70001 Banner广告加载失败：adSlot = null"), nullSlot.errors);

        // mixed: admob (9) is not supported and dropped, leaving ks, which banners do not load
        Recorder unsupported = new Recorder();
        manager.loadBannerAd(activity, slot("mixed"), unsupported);
        assertEquals(List.of("70002 Banner广告加载失败：不支持广告源 ks"), unsupported.errors);

        Recorder unknownSlot = new Recorder();
        manager.loadBannerAd(activity, slot("nowhere"), unknownSlot);
        // A slot id missing from the config gives 70004, the same code for the banner and the
        // reward video.
        assertEquals(List.of("70004 Banner广告加载失败：广告配置为空"), unknownSlot.errors);

        Recorder unknownRewardSlot = new Recorder();
        manager.loadRewardVideoAd(slot("nowhere"), unknownRewardSlot);
        assertEquals(List.of("70004 激励视频广告加载失败：广告配置为空"), unknownRewardSlot.errors);
    }
}
