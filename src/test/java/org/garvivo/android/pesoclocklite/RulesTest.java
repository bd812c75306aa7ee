/*
 * Checks the app's rule functions without driving any screen: how many pesos each friendly-point
 * band unlocks, when a point change counts as a level-up, the points for stopping the ten-seconds
 * timer, the hour-to-scene mapping both screens share, and the exclusion in AppUtils.randomInt.
 */
package org.garvivo.android.pesoclocklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void pesoCountGrowsByBandUpToTheWholeTable() {
        Context context = RuntimeEnvironment.getApplication();
        // Each pair is {friendly points, expected peso count}; counts rise by one at 1000, 2500,
        // 5000, 9000, 15000 and 30000, a negative value stays at 42, and 90000 is capped at 48.
        int[][] bands = {{-5, 42}, {999, 42}, {1000, 43}, {2499, 43}, {2500, 44}, {4999, 44}, {5000, 45},
                {8999, 45}, {9000, 46}, {14999, 46}, {15000, 47}, {29999, 47}, {30000, 48}, {90000, 48}};
        for (int[] band : bands) {
            assertEquals("points " + band[0], band[1], Config.getPesoCount(context, band[0]));
        }
        // At the top band the count equals the table length, so every peso in the table is
        // unlocked.
        assertEquals(Config.sPesoWidgetRes.length, Config.getPesoCount(context, 30000));

        // The one-argument overload reads the stored points, here 2500, giving 44.
        GamePrefs.getInstance().setFriendlyPoint(2500);
        assertEquals(44, Config.getPesoCount(context));
    }

    @Test
    public void levelUpOnlyWhenAThresholdIsCrossedUpward() {
        // A level-up is reported only when the old value is below a threshold and the new one
        // reaches it: 999 to 1000 crosses 1000, while 1100 to 2400 stays in one band and equal or
        // falling values never count.
        assertTrue(Config.isLevelup(900, 1100));
        assertTrue(Config.isLevelup(999, 1000));
        assertTrue(Config.isLevelup(900, 6000));
        assertTrue(Config.isLevelup(29990, 30010));
        assertFalse(Config.isLevelup(1100, 2400));
        assertFalse(Config.isLevelup(1000, 1000));
        assertFalse(Config.isLevelup(2600, 2400));
    }

    @Test
    public void tenSecondsPointsShrinkWithTheMissEitherWay() {
        // Each pair is {stop time in seconds, expected points}; the second value is kept as a
        // float and cast to int. A miss of 0.15 s costs the same whether early or late: 9.85 and
        // 10.15 both score 100.
        float[][] cases = {{10f, 3000}, {9.9995f, 2000}, {9.9975f, 1500}, {9.85f, 100}, {10.15f, 100},
                {10.5f, 60}, {8.5f, 15}, {12.5f, 10}, {13.5f, 2}, {14.5f, 0}, {0f, 0}};
        for (float[] c : cases) {
            assertEquals("stopped at " + c[0], (int) c[1], TenSecondsActivity.pointsForError(c[0]));
        }
    }

    @Test
    public void timeBandsAgreeOnBothScreens() {
        // Hours 5 to 15 map to 0, 16 to 18 to 1, and 19 to 4 across midnight to 2.
        int[] expected = {2, 2, 2, 2, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 2, 2, 2, 2, 2};
        for (int h = 0; h < 24; h++) {
            assertEquals("hour " + h, expected[h], MainActivity.timeBand(h));
            assertEquals("hour " + h, expected[h], SettingActivity.getTimeScene(h));
        }
    }

    @Test
    public void randomIntNeverReturnsItsExclusion() {
        Set<Integer> drawn = new HashSet<Integer>();
        // Over 500 draws from 0 to 13 excluding 5, all 13 allowed values should appear; with only
        // 0 and 1 and 0 excluded, the result must always be 1.
        for (int i = 0; i < 500; i++) {
            int n = AppUtils.randomInt(14, 5);
            assertNotEquals(5, n);
            assertTrue(n >= 0 && n < 14);
            drawn.add(n);
            assertEquals(1, AppUtils.randomInt(2, 0));
        }
        assertEquals(13, drawn.size());
    }
}
