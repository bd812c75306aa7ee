/*
 * Plays the jyanken, big/small and ten seconds games under Robolectric and checks points, combos,
 * play times and the dialogs on leaving. All of the tests share the GamePrefs singleton, so each
 * one sets the values it reads before launching. Where the outcome is random, a test launches
 * again up to 200 times until it has seen every outcome, and it checks each outcome by its own
 * rule. The helpers leave, idle and run drive the back button, the main looper and a timed run.
 */
package org.garvivo.android.pesoclocklite;

import static org.garvivo.android.pesoclocklite.TestViews.alertMessage;
import static org.garvivo.android.pesoclocklite.TestViews.background;
import static org.garvivo.android.pesoclocklite.TestViews.clickAlertOk;
import static org.garvivo.android.pesoclocklite.TestViews.picture;
import static org.garvivo.android.pesoclocklite.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
    private final GamePrefs prefs = GamePrefs.getInstance();

    // Back closes the game, through the now_add_peso dialog when a new peso came.
    private static void leave(Activity a, int backId, boolean newPeso) {
        // Clearing the recorded dialogs keeps an alert from an earlier launch from passing as this
        // one.
        ShadowAlertDialog.reset();
        a.findViewById(backId).performClick();
        if (newPeso) {
            assertEquals(a.getString(R.string.now_add_peso), alertMessage());
            clickAlertOk();
        } else {
            assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        }
        assertTrue(a.isFinishing());
    }

    // Card flips post each next step from the one before; the clock moves in small steps to run them.
    private static void idle(int millis) {
        // The loop includes millis itself, so idle(200) makes 11 steps of 20 ms, 220 ms in all.
        for (int t = 0; t <= millis; t += 20) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void jyankenPlaysOneRoundPerLaunchByTheComboTable() {
        Set<Integer> seen = new HashSet<Integer>();
        // The loop stops once all three computer hands have come up, or after 200 launches.
        for (int i = 0; i < 200 && seen.size() < 3; i++) {
            // Points and combo are reset on every launch because a win changes both.
            prefs.setFriendlyPoint(950);
            prefs.setJyankenCombo(3);
            long before = System.currentTimeMillis();
            JyankenActivity a = Robolectric.buildActivity(JyankenActivity.class).setup().get();
            assertEquals("3 combo", text(a, R.id.TextCombo));

            a.findViewById(R.id.ButtonRock).performClick();
            int cpu = picture(a.findViewById(R.id.ImageJyanken));
            seen.add(cpu);
            assertTrue(prefs.getJyankenTime() >= before);
            assertEquals(View.GONE, a.findViewById(R.id.TextMessage).getVisibility());
            if (cpu == R.drawable.jan_cyo_01) {        // rock beats scissors: combo 3 earns 60
                assertEquals(4, prefs.getJyankenCombo());
                // The combo bonus gives 950 + 60 = 1010.
                assertEquals(1010, prefs.getFriendlyPoint());
                assertEquals("Friendly points +60", text(a, R.id.TextFriendlyPoint));
            } else if (cpu == R.drawable.jan_gu_01) {  // draw keeps the combo
                assertEquals(3, prefs.getJyankenCombo());
                assertEquals(950, prefs.getFriendlyPoint());
            } else {                                   // paper beats rock: the combo resets
                assertEquals(R.drawable.jan_pa_01, cpu);
                assertEquals(0, prefs.getJyankenCombo());
                assertEquals(950, prefs.getFriendlyPoint());
            }

            a.findViewById(R.id.ButtonPaper).performClick();  // one round per launch
            // The second hand was ignored: the computer's picture is unchanged.
            assertEquals(cpu, picture(a.findViewById(R.id.ImageJyanken)));
            leave(a, R.id.ButtonBack, cpu == R.drawable.jan_cyo_01);
        }
        assertEquals(3, seen.size());
        // At least one log line under the InterstitialAd tag shows an interstitial was requested
        // during these launches.
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
    }

    @Test
    public void bigSmallJudgesOneGuessAndShowsTheJudge() {
        Set<Boolean> seen = new HashSet<Boolean>();
        // This stops once both a win and a loss have been seen.
        for (int i = 0; i < 200 && seen.size() < 2; i++) {
            prefs.setFriendlyPoint(950);
            prefs.setBigsmallCombo(5);
            long before = System.currentTimeMillis();
            BigSmallActivity a = Robolectric.buildActivity(BigSmallActivity.class).setup().get();
            a.findViewById(R.id.ButtonStart).performClick();
            assertTrue(prefs.getBigsmallTime() >= before);
            assertEquals(View.GONE, a.findViewById(R.id.LayoutStart).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.LayoutBigSmall).getVisibility());
            // The card flip runs as a chain of posted steps, so the looper is advanced before the
            // left card is read.
            idle(200);
            // The left card is one of 0 to 12, so the joker, 13, is never dealt on the left.
            assertTrue(a.currentNumber >= 0 && a.currentNumber < 13);
            assertEquals(Config.sCards[a.currentNumber], picture(a.findViewById(R.id.ImageLeftCard)));

            // The guess alternates: even launches guess small and odd ones big.
            boolean big = i % 2 == 1;
            a.findViewById(big ? R.id.ButtonBig : R.id.ButtonSmall).performClick();
            a.findViewById(big ? R.id.ButtonSmall : R.id.ButtonBig).performClick(); // one guess per launch
            assertEquals(View.GONE, a.findViewById(R.id.LayoutJudge).getVisibility());
            // Advances 1180 ms in 60 steps of 20, long enough for the judge layout to appear.
            idle(3 * 60 + 1000);
            assertEquals(View.VISIBLE, a.findViewById(R.id.LayoutJudge).getVisibility());
            assertNotEquals(a.currentNumber, a.nextNumber);
            assertEquals(Config.sCards[a.nextNumber], picture(a.findViewById(R.id.ImageRightCard)));
            // The button that was not pressed shows its off picture.
            assertEquals(big ? R.drawable.small_off : R.drawable.big_off,
                    background(a.findViewById(big ? R.id.ButtonSmall : R.id.ButtonBig)));

            // The joker (13) and a card on the guessed side win; combo 5 earns 70.
            boolean win = a.nextNumber == 13 || (big ? a.nextNumber > a.currentNumber : a.nextNumber < a.currentNumber);
            seen.add(win);
            assertEquals(win ? R.drawable.win : R.drawable.lose, picture(a.findViewById(R.id.ImageJudge)));
            assertEquals(win ? 6 : 0, prefs.getBigsmallCombo());
            // A win at combo 5 gives 950 + 70 = 1020, and a loss leaves the points as they were.
            assertEquals(win ? 1020 : 950, prefs.getFriendlyPoint());
            leave(a, R.id.ImageJudge, win);
        }
        assertEquals(2, seen.size());
    }

    @Test
    public void bigSmallLeftUnansweredResetsTheCombo() {
        prefs.setBigsmallCombo(5);
        // Pausing before Start leaves the combo as it was.
        Robolectric.buildActivity(BigSmallActivity.class).setup().pause();
        assertEquals(5, prefs.getBigsmallCombo());

        ActivityController<BigSmallActivity> c = Robolectric.buildActivity(BigSmallActivity.class).setup();
        c.get().findViewById(R.id.ButtonStart).performClick();
        // Pausing after Start with no guess resets the combo and closes the screen.
        c.pause();
        assertEquals(0, prefs.getBigsmallCombo());
        assertTrue(c.get().isFinishing());
    }

    // Starts a run, lets it last the given milliseconds, and stops it with a touch on play.
    private static TenSecondsActivity run(ActivityController<TenSecondsActivity> c, long millis) {
        TenSecondsActivity a = c.get();
        View play = a.findViewById(R.id.ImagePlay);
        play.performClick();
        assertEquals(R.drawable.btn_stop_selector, background(play));
        // Moving startTime back makes the elapsed time read as millis without waiting in real
        // time.
        a.startTime = System.currentTimeMillis() - millis;
        // Idling lets one timer message run, so the digits show the running time.
        ShadowLooper.idleMainLooper(30, TimeUnit.MILLISECONDS);
        // With 10000 or 10500 ms elapsed, the tens digit shows 1.
        assertEquals(R.drawable.n1_200, picture(a.findViewById(R.id.Image10))); // the timer shows the running time
        // startTime is set again so that the stop measures from millis back, not from the earlier
        // setting plus the idle.
        a.startTime = System.currentTimeMillis() - millis;
        // The touch down is what stops the count and scores it, and the performClick after it only
        // plays the click.
        play.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        play.performClick();
        return a;
    }

    @Test
    public void tenSecondsScoresTheMissAndKeepsABestOnlyWhenCloser() {
        prefs.setFriendlyPoint(100);
        prefs.setTenBest(9.99f);
        long before = System.currentTimeMillis();
        ActivityController<TenSecondsActivity> c = Robolectric.buildActivity(TenSecondsActivity.class).setup();
        TenSecondsActivity a = run(c, 10500);

        // The clock is real, so the run lasts 10.5 s and a little more.
        assertEquals(2, a.state);
        // The run's own 10500 ms plus the real time taken gives at least 10.5 and under 11
        // seconds.
        assertTrue(a.stopSeconds >= 10.5f && a.stopSeconds < 11f);
        assertEquals(TenSecondsActivity.pointsForError(a.stopSeconds), a.earnedPoints);
        assertEquals(100 + a.earnedPoints, prefs.getFriendlyPoint());
        // 9.99 misses 10 by 0.01, which is closer than a run of over 10.5, so the stored best
        // stays.
        assertEquals(9.99f, prefs.getTenBest(), 0f);
        // The ones digit of a time of 10.x seconds is 0.
        assertEquals(R.drawable.n0_200, picture(a.findViewById(R.id.Image1)));

        a.findViewById(R.id.ImageBack).performClick();
        assertEquals(a.earnedPoints + " friendly points",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertTrue(alertMessage().startsWith("Stopped at 10."));
        clickAlertOk();
        assertTrue(a.isFinishing());
        c.pause();
        // The play time is recorded by the pause, at or after the moment the test began.
        assertTrue(prefs.getTenTime() >= before);
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        // A best of 0 misses 10 by 10 s, so any run near 10 counts as closer and replaces it.
        prefs.setTenBest(0f);
        TenSecondsActivity closer = run(Robolectric.buildActivity(TenSecondsActivity.class).setup(), 10000);
        assertEquals(closer.stopSeconds, prefs.getTenBest(), 0f);
        closer.findViewById(R.id.ImageBack).performClick();
        assertTrue(alertMessage().startsWith("New best!"));
    }

    @Test
    public void tenSecondsBackBeforeARunClosesWithoutAResult() {
        TenSecondsActivity a = Robolectric.buildActivity(TenSecondsActivity.class).setup().get();
        // Before a run, back closes the screen without a result dialog.
        leave(a, R.id.ImageBack, false);
    }
}
