/*
 * Shows each loaded ad type through its public API. It checks the interaction callbacks, gathered
 * in order by Events, and the show, click and close lines logged for the same source, slot and
 * unit. The screen is fixed at 360 dp wide at xxhdpi, which makes banner sizes predictable in
 * pixels. Every test loads through the manager, casts the first Recorder entry, then drives the
 * show call on it.
 */
package com.pelridex.union.sdk.manager;

import static com.pelridex.union.sdk.manager.AdTestSupport.container;
import static com.pelridex.union.sdk.manager.AdTestSupport.count;
import static com.pelridex.union.sdk.manager.AdTestSupport.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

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
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class ShowTest {
    /**
     * Pairs of slot id (also the source name) and unit id, for the types that only gdt and tt
     * serve here.
     */
    private static final String[][] GDT_TT = {{"gdt", "G1"}, {"tt", "T1"}};

    private AdManagerImpl manager;
    private Activity activity;
    /**
     * JUnit makes a new instance per test method, so each test starts with an empty list; the
     * loops also clear it before each source.
     */
    private final Events events = new Events();

    @Before
    public void start() throws Exception {
        manager = AdTestSupport.startWithAds();
        activity = AdTestSupport.activity();
    }

    @Test
    public void bannerAttachedToAContainerShowsAndTakesClicks() {
        for (String[] source : GDT_TT) {
            events.clear();
            UnionAdSlot slot = slot(source[0]);
            // 360 dp at xxhdpi's density of 3 is 1080 px, the width checked below.
            slot.setExpressViewWidth(360);
            Recorder recorder = new Recorder();
            manager.loadBannerAd(activity, slot, recorder);
            // The listener is set after the load and before attaching, so the show and click
            // callbacks reach Events.
            UnionBannerAd banner = (UnionBannerAd) recorder.loaded.get(0);
            banner.setInteractionListener(events);
            FrameLayout container = container(activity);

            banner.attachBanner(container);
            assertEquals(1, container.getChildCount());
            container.getChildAt(0).performClick();

            // Events is an ArrayList, so it equals List.of with the same items in the same order;
            // the callbacks fire during attachBanner and performClick.
            assertEquals(List.of("show", "click"), events);
            assertEquals(1, count("ad_show " + source[0] + " " + source[0] + " " + source[1]));
            assertEquals(1, count("ad_click " + source[0] + " " + source[0] + " " + source[1]));
            if (source[0].equals("gdt")) {
                View view = container.getChildAt(0);
                assertEquals(1080, view.getLayoutParams().width);
                assertEquals(169, view.getLayoutParams().height);
                manager.loadBannerAd(activity, slot, new Recorder());
                assertNull("a second load destroys the first banner", view.getParent());
            }
        }
    }

    @Test
    public void interstitialShows() {
        for (String[] source : GDT_TT) {
            events.clear();
            Recorder recorder = new Recorder();
            manager.loadInterstitialAd(activity, slot(source[0]), recorder);
            UnionInterstitialAd interstitial = (UnionInterstitialAd) recorder.loaded.get(0);
            interstitial.setInteractionListener(events);

            // showInterstitial shows and dismisses within the one call, since both events are
            // present right after it returns.
            interstitial.showInterstitial(activity);

            assertEquals(List.of("show", "dismiss"), events);
            assertEquals(1, count("ad_show " + source[0] + " " + source[0] + " " + source[1]));
        }
    }

    @Test
    public void rewardVideoPlaysThroughToItsReward() {
        for (String[] source : new String[][]{{"gdt", "G1"}, {"tt", "T1"}, {"ks", "700001"}}) {
            events.clear();
            Recorder recorder = new Recorder();
            manager.loadRewardVideoAd(slot(source[0]), recorder);
            UnionRewardVideoAd reward = (UnionRewardVideoAd) recorder.loaded.get(0);
            reward.setInteractionListener(events);
            // a banner loaded in between keeps its reports apart from the reward's
            manager.loadBannerAd(activity, slot("gdt_download"), new Recorder());

            reward.showRewardVideo(activity);

            // All four callbacks arrive within showRewardVideo, in this order, with the reward
            // verified.
            assertEquals(List.of("show", "complete", "reward", "close"), events);
            for (String report : new String[]{"ad_show ", "video_complete ", "ad_reward ", "ad_close "}) {
                // The prefix carries source, slot and unit, for example ad_reward ks ks 700001, so
                // the gdt_download banner's lines never match.
                assertEquals(report, 1, count(report + source[0] + " " + source[0] + " " + source[1]));
            }
        }
        // Counted over the whole loop; the trailing space requires one more field after the unit
        // id, which is the exposure duration.
        assertEquals(2, count("ad_exposure gdt gdt G1 "));
    }

    @Test
    public void splashShowsInItsContainer() {
        for (String[] source : GDT_TT) {
            events.clear();
            Recorder recorder = new Recorder();
            manager.loadSplashAd(activity, slot(source[0]), recorder, 3000);
            UnionSplashAd splash = (UnionSplashAd) recorder.loaded.get(0);
            splash.setInteractionListener(events);
            FrameLayout container = container(activity);

            splash.showSplash(container);

            assertEquals(1, container.getChildCount());
            // Only show is expected, because nothing in this test closes or skips the splash.
            assertEquals(List.of("show"), events);
            assertEquals(1, count("ad_show " + source[0] + " " + source[0] + " " + source[1]));
        }
    }

    @Test
    public void feedAdsGiveViewsForALayout() {
        for (String[] source : GDT_TT) {
            UnionAdSlot slot = slot(source[0]);
            slot.setAdCount(2);
            Recorder recorder = new Recorder();
            manager.loadFeedAd(slot, recorder);
            LinearLayout layout = new LinearLayout(activity);
            for (Object ad : recorder.loaded) {
                // addView throws on a null child, so this also proves that every feed ad returns a
                // view.
                layout.addView(((UnionFeedAd) ad).getExpressView());
            }
            assertEquals(2, layout.getChildCount());
        }
    }

    /** Records the interaction callbacks of every ad type, in order. */
    private static final class Events extends ArrayList<String> implements UnionBannerAd.AdInteractionListener,
            UnionInterstitialAd.AdInteractionListener, UnionRewardVideoAd.AdInteractionListener,
            UnionSplashAd.AdInteractionListener {
        /**
         * The no-argument and View forms both record show, since the implemented interfaces
         * declare onAdShow with different parameters.
         */
        @Override
        public void onAdShow() {
            add("show");
        }

        @Override
        public void onAdShow(View view) {
            add("show");
        }

        @Override
        public void onAdClick() {
            add("click");
        }

        @Override
        public void onAdClick(View view) {
            add("click");
        }

        @Override
        public void onAdDismiss() {
            add("dismiss");
        }

        @Override
        public void onAdClose() {
            add("close");
        }

        @Override
        public void onVideoComplete() {
            add("complete");
        }

        @Override
        public void onRewardVerify(boolean verified, int amount, String name) {
            // An unverified reward is recorded as no reward, so it fails the order check instead
            // of vanishing.
            add(verified ? "reward" : "no reward");
        }

        @Override
        public void onAdSkip() {
            add("skip");
        }
    }
}
