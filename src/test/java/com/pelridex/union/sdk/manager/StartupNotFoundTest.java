/*
 * With the config file deleted the server answers 404. The fetch is reported with status 0 and
 * that text, no network starts, and unit lookups give an empty string.
 */
package com.pelridex.union.sdk.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartupNotFoundTest {

    @Test
    public void missingConfigIsReportedWithItsStatusAndNoSdkStarts() throws Exception {
        AdTestSupport.serve(null);

        AdManagerImpl manager = AdTestSupport.start("sdk_config");

        String report = AdTestSupport.awaitLog("sdk_config");
        assertTrue(report, report.matches("sdk_config 0 \\d+ 404 : Not Found"));
        assertEquals(-1, AdTestSupport.indexOf("sdk_init"));
        assertEquals("", manager.getUnitIdBySource("gdt"));
    }
}
