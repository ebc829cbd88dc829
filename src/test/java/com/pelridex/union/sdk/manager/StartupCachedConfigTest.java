/*
 * Starts with a config already stored and a server body that is not JSON. It checks that gdt and
 * tt start from the stored config before the failed fetch is reported, and that the stored copy
 * survives.
 */
package com.pelridex.union.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartupCachedConfigTest {

    @Test
    public void storedConfigStartsTheSdksAndOutlivesABodyThatIsNotJson() throws Exception {
        String stored = "{\"data\": {\"sources\": [{\"name\": \"gdt\", \"unitId\": \"1110001\"},"
                + " {\"name\": \"tt\", \"unitId\": \"5000002\"}, {\"name\": \"ks\", \"unitId\": \"\"}]}}";
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        // commit writes synchronously, so the value is in place before start reads it.
        ConfigPrefs.prefs.edit().putString("pelridex_ad_config", stored).commit();
        AdTestSupport.serve("not json");

        AdManagerImpl manager = AdTestSupport.start("sdk_config");

        String report = AdTestSupport.awaitLog("sdk_config");
        assertTrue(report, report.matches("sdk_config 0 \\d+ .*JSONObject.*"));
        int answered = AdTestSupport.indexOf("sdk_config");
        assertTrue(AdTestSupport.indexOf("sdk_init gdt stand-in-1.0 1 ") < answered);
        assertTrue(AdTestSupport.indexOf("sdk_init tt stand-in-1.0 1 ") < answered);
        // ks has an empty unitId, so its line shows result 0, an empty version between two spaces
        // and the message appId = null.
        assertTrue(AdTestSupport.awaitLog("sdk_init ks").matches("sdk_init ks  0 \\d+ appId = null"));
        assertEquals("5000002", manager.getUnitIdBySource("tt"));
        assertEquals(stored, ConfigPrefs.getString("pelridex_ad_config", ""));
    }
}
