/*
 * Robolectric test that each typed setter and getter of GameAggregationConfigManager returns the
 * stored value and that absent keys give the defaults. It also checks that a boolean lands in the
 * game_aggregation_simple preferences file and is not seen by HallhomeConfigManager.
 */
package com.cymevo.m.hallhomemodule.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cymevo.m.hallhomemodule.util.HallhomeConfigManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class GameAggregationConfigManagerTest {

    @Test
    public void storesEachKindInItsOwnFile() {
        GameAggregationConfigManager config = GameAggregationConfigManager.getInstance();
        config.setStringValue("name", "斗地主");
        config.setIntValue("count", 7);
        config.setBooleanValue("shown", true);
        config.setStringSetValue("games", new HashSet<>(Arrays.asList("a", "b")));
        // 1234567890123 exceeds the int range, so this checks that the value is kept as a long.
        config.setLongValue(GameAggregationConfigManager.LAST_SHOW_PERMISSION_TIME, 1234567890123L);

        assertEquals("斗地主", config.getStringValue("name"));
        assertEquals(7, config.getIntValue("count"));
        // The two-argument read returns its default of 3 for a missing key.
        assertEquals(3, config.getIntValue("missing", 3));
        assertTrue(config.getBooleanValue("shown"));
        // A missing boolean reads false, and a never-set long reads 0.
        assertFalse(config.getBooleanValue("missing"));
        assertEquals(new HashSet<>(Arrays.asList("a", "b")), config.getSetStringValue("games"));
        assertEquals(1234567890123L, config.getLongValue(GameAggregationConfigManager.LAST_SHOW_PERMISSION_TIME));
        assertEquals(0L, config.getLongValue("never_set"));

        // Mode 0 is MODE_PRIVATE. Reading the raw file pins down that the key is stored under this
        // file name.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("game_aggregation_simple", 0).contains("shown"));
        // A false here shows that HallhomeConfigManager does not see the shown key written above.
        assertFalse(HallhomeConfigManager.getinstance().getBooleanValue("shown", false));
    }
}
