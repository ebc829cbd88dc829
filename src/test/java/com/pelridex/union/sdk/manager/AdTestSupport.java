/*
 * Shared fixtures for the manager tests. serve points the module's config request at a loopback
 * HttpServer that reads a temp file, and startWithAds registers the ads each network SDK class
 * returns. start runs UnionAdSdk.init, and the log helpers read back through ShadowLog what
 * AdEventReporter wrote. Tests call serve or startWithAds, then start, then load and check log
 * lines; the server, the file and the started flag are static and last for the rest of the JVM.
 */
package com.pelridex.union.sdk.manager;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.kwad.sdk.api.KsAdSDK;
import com.pelridex.sdk.ad.utils.HttpUtil;
import com.pelridex.sdk.server.ConfigServer;
import com.pelridex.union.sdk.UnionAdSdk;
import com.pelridex.union.sdk.UnionAdSlot;
import com.pelridex.union.sdk.UnionBannerAd;
import com.pelridex.union.sdk.UnionFeedAd;
import com.pelridex.union.sdk.UnionInterstitialAd;
import com.pelridex.union.sdk.UnionRewardVideoAd;
import com.pelridex.union.sdk.UnionSplashAd;
import com.qq.e.comm.managers.GDTADManager;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Each test class runs in a JVM of its own (surefire reuseForks=false), so the module starts once
 * a class, against the config server stand-in on a loopback port.
 */
final class AdTestSupport {
    /** Slots for the loading, showing and install jobs; G0, T0 have no ad, TE an empty answer. */
    static final String ADS_CONFIG = """
            {"data": {
              "sources": [{"name": "gdt", "unitId": "1110001"}, {"name": "tt", "unitId": "5000002"},
                          {"name": "ks", "unitId": "900003"}],
              "slots": [
                {"slotId": "gdt", "sources": [{"name": "gdt", "unitId": "G1", "priority": 1}]},
                {"slotId": "tt", "sources": [{"name": "tt", "unitId": "T1", "priority": 1}]},
                {"slotId": "ks", "sources": [{"name": "ks", "unitId": "700001", "priority": 1}]},
                {"slotId": "fallback", "sources": [{"name": "tt", "unitId": "T1", "priority": 3},
                    {"name": "gdt", "unitId": "G0", "priority": 5}, {"name": "ks", "unitId": "700001", "priority": 4}]},
                {"slotId": "empty", "sources": [{"name": "gdt", "unitId": "G0", "priority": 5},
                    {"name": "tt", "unitId": "T0", "priority": 3}, {"name": "tt", "unitId": "TE", "priority": 1}]},
                {"slotId": "mixed", "sources": [{"name": "admob", "unitId": "A1", "priority": 9},
                    {"name": "ks", "unitId": "700001", "priority": 5}]},
                {"slotId": "gdt_download", "sources": [{"name": "gdt", "unitId": "GD", "priority": 1}]},
                {"slotId": "tt_download", "sources": [{"name": "tt", "unitId": "TD", "priority": 1}]},
                {"slotId": "ks_download", "sources": [{"name": "ks", "unitId": "700002", "priority": 1}]}
              ]}}""";
    /**
     * Package name of the download ads GD, TD and 700002; InstallTest broadcasts it as installed
     * and expects it in the report lines.
     */
    static final String GAME = "com.example.game";

    /**
     * Non-null once the server runs. The server keeps serving this same file, so later serve calls
     * only rewrite or delete it.
     */
    private static File configFile;
    /**
     * Set by the first start, so only that call waits for a log line; later tests in the JVM reuse
     * the running module.
     */
    private static boolean started;

    /** Serves the body as the config; null answers 404. */
    static void serve(String body) throws IOException {
        if (configFile == null) {
            configFile = File.createTempFile("ad_config", ".json");
            configFile.deleteOnExit();
            // Port 0 lets the system pick a free port, which is read back from the server address
            // for the URL below.
            HttpServer server = ConfigServer.start(0, configFile);
            // Sends the module's config request to this server, so it has to be set before start.
            System.setProperty(HttpUtil.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        }
        if (body == null) {
            configFile.delete();
        } else {
            Files.write(configFile.toPath(), body.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Starts the module as a host app does and, the first time, waits for a log line. */
    static AdManagerImpl start(String awaited) {
        UnionAdSdk.init(RuntimeEnvironment.getApplication(), "app", false, false);
        AdManagerImpl manager = AdManagerImpl.getInstance();
        if (!started) {
            started = true;
            awaitLog(awaited);
        }
        return manager;
    }

    /** Starts the module with ADS_CONFIG and the stand-in networks' ads registered. */
    static AdManagerImpl startWithAds() throws IOException {
        // Registration happens only before the first start. The second argument is the package a
        // download ad installs, and null for ads that download nothing.
        if (!started) {
            serve(ADS_CONFIG);
            GDTADManager.registerAd("G1", null);
            GDTADManager.registerAd("GD", GAME);
            TTAdSdk.registerAd("T1", null);
            TTAdSdk.registerAd("TD", GAME);
            TTAdSdk.registerEmptyAnswer("TE");
            KsAdSDK.registerAd(700001L, null);
            KsAdSDK.registerAd(700002L, GAME);
        }
        return start("sdk_init ks");
    }

    static List<String> logs() {
        // Messages come back in the order they were logged; only the message text is kept.
        return ShadowLog.getLogsForTag("UAD_LOG").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    static long count(String prefix) {
        // A prefix match, so callers end a prefix with a space where a longer value must not
        // count, as with sdk_error gdt fallback followed by a space.
        return logs().stream().filter(line -> line.startsWith(prefix)).count();
    }

    static int indexOf(String prefix) {
        List<String> logs = logs();
        for (int i = 0; i < logs.size(); i++) {
            if (logs.get(i).startsWith(prefix)) {
                return i;
            }
        }
        return -1;
    }

    static String awaitLog(String prefix) {
        // Polls every 20 ms for up to 10 s, because init and config lines can arrive after start
        // has returned.
        long deadline = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < deadline) {
            int index = indexOf(prefix);
            if (index >= 0) {
                return logs().get(index);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        // fail throws an AssertionError listing every logged line, so the null return below is
        // never reached.
        fail("no log line " + prefix + " in " + logs());
        return null;
    }

    static UnionAdSlot slot(String slotId) {
        UnionAdSlot slot = new UnionAdSlot();
        // Only the slot id is set; ad count, width and the rest keep the UnionAdSlot defaults
        // unless a test sets them.
        slot.setSlotId(slotId);
        return slot;
    }

    /** A container on the window of a started activity. */
    static FrameLayout container(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        // Setting it as the content view puts the container on the activity's window, which the
        // banner and splash tests attach ads to.
        activity.setContentView(container);
        return container;
    }

    static Activity activity() {
        // setup drives the activity through create, start and resume, so it is visible when ads
        // are shown.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Records what any of the five load listeners is told. */
    static final class Recorder implements UnionBannerAd.UnionBannerAdListener, UnionFeedAd.UnionFeedAdListener,
            UnionInterstitialAd.UnionInterstitialAdListener, UnionRewardVideoAd.UnionRewardAdListener,
            UnionSplashAd.UnionSplashAdListener {
        /**
         * Every ad any load delivers, in arrival order; a feed load adds each of its ads, so the
         * size equals the number of ads.
         */
        final List<Object> loaded = new ArrayList<>();
        final List<String> errors = new ArrayList<>();

        @Override
        public void onError(int code, String message) {
            errors.add(code + " " + message);
        }

        @Override
        public void onLoad(UnionBannerAd ad) {
            loaded.add(ad);
        }

        @Override
        public void onLoad(List<UnionFeedAd> ads) {
            loaded.addAll(ads);
        }

        @Override
        public void onLoad(UnionInterstitialAd ad) {
            loaded.add(ad);
        }

        @Override
        public void onLoad(UnionRewardVideoAd ad) {
            loaded.add(ad);
        }

        @Override
        public void onLoad(UnionSplashAd ad) {
            loaded.add(ad);
        }
    }
}
