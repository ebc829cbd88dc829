/*
 * The first test serves a sample config. It expects one successful sdk_config line, an init line
 * per network, the body stored exactly as fetched, and unit lookup by source. The second test
 * calls GdtAdLoader's show methods before any load.
 */
package com.pelridex.union.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.pelridex.union.sdk.gdt.GdtAdLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Test
    public void startFetchesTheConfigStoresItAndInitializesEachNetwork() throws Exception {
        String sample = new String(Files.readAllBytes(Paths.get("stubs/ad_config.json")), StandardCharsets.UTF_8);
        AdTestSupport.serve(sample);
        AdManagerImpl manager = AdTestSupport.start("sdk_init ks");

        assertTrue(AdTestSupport.logs().toString(), AdTestSupport.count("sdk_config 1 ") == 1);
        for (String network : new String[]{"gdt", "tt", "ks"}) {
            // Result 1 with an empty message leaves the line ending in a space after the duration.
            assertTrue(network, AdTestSupport.awaitLog("sdk_init " + network).matches("sdk_init \\w+ stand-in-1.0 1 \\d+ "));
        }
        assertEquals(sample, ConfigPrefs.getString("pelridex_ad_config", ""));
        // TT finds the tt source, so the lookup ignores case; a source not in the config gives an
        // empty string.
        assertEquals("5000002", manager.getUnitIdBySource("TT"));
        assertEquals("", manager.getUnitIdBySource("admob"));
    }

    @Test
    public void showingBeforeAnythingLoadedDoesNothing() {
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        GdtAdLoader.showSplash(container);
        GdtAdLoader.showInterstitial();
        GdtAdLoader.showRewardVideo();
        assertEquals(0, container.getChildCount());
    }
}
