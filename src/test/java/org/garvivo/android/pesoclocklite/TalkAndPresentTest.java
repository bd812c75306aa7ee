/*
 * Tests for the talk and present screens, which award friendly points when created, show a message
 * picked from Config's text tables, reveal their parts on a timer and, when the award crosses a
 * level threshold, announce a new peso in an alert before closing. Both screens read and write the
 * GamePrefs singleton, so each test sets the starting points it needs, such as 990 or 995 to force
 * a crossing of 1000. talkPool rebuilds the set of lines a talk may say for the current hour and
 * locale, and assertShownInTurn advances the main looper to check the staged reveal. The Japanese
 * test changes the default locale, which restoreLocale puts back afterwards.
 */
package org.garvivo.android.pesoclocklite;

import static org.garvivo.android.pesoclocklite.TestViews.alertMessage;
import static org.garvivo.android.pesoclocklite.TestViews.clickAlertOk;
import static org.garvivo.android.pesoclocklite.TestViews.picture;
import static org.garvivo.android.pesoclocklite.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TalkAndPresentTest {
    /**
     * JUnit makes a new instance per test, so this is the locale before each test.
     */
    private final Locale locale = Locale.getDefault();
    private final GamePrefs prefs = GamePrefs.getInstance();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    // The lines a talk may say at this hour: the common ones and the hour band's.
    private static List<String> talkPool(boolean japanese, int hour) {
        String[][] bands = japanese
                ? new String[][] {Config.sMidnightTalk, Config.sMorningTalk, Config.sDaytimeTalk, Config.sEveningTalk, Config.sNightTalk}
                : new String[][] {Config.sEnMidnightTalk, Config.sEnMorningTalk, Config.sEnDaytimeTalk, Config.sEnEveningTalk, Config.sEnNightTalk};
        // Hours 0 to 4 are midnight, 5 to 9 morning, 10 to 15 daytime, 16 to 18 evening and 19 to
        // 23 night; for example hour 17 gives band 3, the evening lines.
        int band = hour <= 4 ? 0 : hour <= 9 ? 1 : hour <= 15 ? 2 : hour <= 18 ? 3 : 4;
        List<String> pool = new ArrayList<String>(Arrays.asList(japanese ? Config.sCommonTalk : Config.sEnCommonTalk));
        pool.addAll(Arrays.asList(bands[band]));
        return pool;
    }

    // Message, point line and back button appear at 1, 3 and 4 s.
    private static void assertShownInTurn(Activity a, int messageId) {
        int[] views = {messageId, R.id.TextFriendlyPoint, R.id.ButtonBack};
        // The waits add up to 1 s, 3 s and 4 s; each view is checked invisible before the clock
        // moves, so showing a part early fails the test.
        long[] waits = {1000, 2000, 1000};
        for (int i = 0; i < views.length; i++) {
            assertEquals(View.INVISIBLE, a.findViewById(views[i]).getVisibility());
            ShadowLooper.idleMainLooper(waits[i], TimeUnit.MILLISECONDS);
            assertEquals(View.VISIBLE, a.findViewById(views[i]).getVisibility());
        }
    }

    @Test
    public void talkAwardsPointsSaysAnHourLineAndAnnouncesANewPeso() {
        // Starting at 990, the award of 10 to 30 points always crosses 1000, which brings the
        // new-peso alert on back.
        prefs.setFriendlyPoint(990);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        TalkActivity a = Robolectric.buildActivity(TalkActivity.class).setup().get();

        int points = prefs.getFriendlyPoint();
        // The award lies between 10 and 30, so the stored total lands between 1000 and 1020.
        assertTrue(points >= 1000 && points <= 1020);
        assertEquals("Friendly points +" + (points - 990), text(a, R.id.TextFriendlyPoint));
        assertTrue(talkPool(false, hour).contains(text(a, R.id.TextTalk)));
        // Opening a talk turns tracking on and logs under the InterstitialAd tag.
        assertTrue(ArtsApplication.isTracking());
        assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
        assertShownInTurn(a, R.id.TextTalk);

        a.findViewById(R.id.ButtonBack).performClick();
        assertEquals(a.getString(R.string.now_add_peso), alertMessage());
        // The alert's OK finishes the screen; clickAlertOk also runs the looper so the click takes
        // effect.
        clickAlertOk();
        assertTrue(a.isFinishing());
    }

    @Test
    public void talkSpeaksJapaneseInAJapaneseLocaleAndBackClosesWithoutANewPeso() {
        Locale.setDefault(Locale.JAPAN);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        TalkActivity a = Robolectric.buildActivity(TalkActivity.class).setup().get();
        // In a Japanese locale the date shows as month and day in the M月d日 pattern.
        assertEquals(new SimpleDateFormat("M月d日", Locale.JAPAN).format(Calendar.getInstance().getTime()), text(a, R.id.TextDate));
        assertTrue(talkPool(true, hour).contains(text(a, R.id.TextTalk)));

        // Four seconds let every part appear, including the back button.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        a.findViewById(R.id.ButtonBack).performClick();
        // Points are not set near a threshold here, so back finishes the screen with no alert.
        assertTrue(a.isFinishing());
    }

    @Test
    public void presentsGiveTheirPointsTitlePictureAndMessage() {
        int[] titles = {R.string.milk_present_title, R.string.juice_present_title, R.string.dango_present_title};
        int[] pictures = {R.drawable.peso_milk, R.drawable.peso_ju, R.drawable.peso_dango};
        String[][] messages = {Config.sEnMilkMsg, Config.sEnJuiceMsg, Config.sEnDangoMsg};
        // A present awards at least 10 points and less than 10 plus its bonus: 10 to 60 for milk,
        // 10 to 70 for juice, 10 to 80 for dango.
        int[] bonus = {51, 61, 71};
        for (int action = 0; action < 3; action++) {
            // Resetting to 100 each round measures the gain from one base, and stays well below
            // the first threshold.
            prefs.setFriendlyPoint(100);
            // The "action" extra picks the present: 0 milk, 1 juice, 2 dango.
            Intent intent = new Intent().putExtra("action", action);
            PresentActivity a = Robolectric.buildActivity(PresentActivity.class, intent).setup().get();

            int gained = prefs.getFriendlyPoint() - 100;
            assertTrue(gained >= 10 && gained < 10 + bonus[action]);
            assertEquals("Friendly points +" + gained, text(a, R.id.TextFriendlyPoint));
            assertEquals(a.getString(titles[action]), text(a, R.id.TextPresentTitle));
            assertEquals(pictures[action], picture(a.findViewById(R.id.ImagePeso)));
            assertTrue(Arrays.asList(messages[action]).contains(text(a, R.id.TextMessage)));
        }
    }

    @Test
    public void presentShowsItsPartsInTurnAndAnnouncesANewPeso() {
        // 995 plus at least 10 reaches 1000, so back shows the new-peso alert.
        prefs.setFriendlyPoint(995);
        PresentActivity a = Robolectric.buildActivity(PresentActivity.class).setup().get();
        assertShownInTurn(a, R.id.TextMessage);

        a.findViewById(R.id.ButtonBack).performClick();
        assertEquals(a.getString(R.string.now_add_peso), alertMessage());
        clickAlertOk();
        assertTrue(a.isFinishing());
    }
}
