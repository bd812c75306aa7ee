/*
 * Launches MainActivity under Robolectric and checks the date, points, clock and background it
 * shows, the cooldowns of talk, presents and games, sharing of the best time, launching or
 * downloading other apps, the review dialog, the alarm hint and the locked choices. GamePrefs and
 * SettingsPrefs are shared singletons that each test sets before it starts. started pops the next
 * started intent, so each call checks only one launch. The review roll is switched off before each
 * test, and the default locale is put back after each test.
 */
package org.garvivo.android.pesoclocklite;

import static org.garvivo.android.pesoclocklite.TestViews.alertMessage;
import static org.garvivo.android.pesoclocklite.TestViews.clickAlertOk;
import static org.garvivo.android.pesoclocklite.TestViews.picture;
import static org.garvivo.android.pesoclocklite.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.provider.AlarmClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * One minute in milliseconds, used to set play times back from now.
     */
    private static final long MINUTE = 60 * 1000L;
    /**
     * The default locale is saved on construction because one test switches to Japanese.
     */
    private final Locale locale = Locale.getDefault();
    private final GamePrefs prefs = GamePrefs.getInstance();

    @Before
    public void noReviewRoll() {
        // With tracking off, a resume does not roll for the review dialog, so that dialog appears
        // only where a test wants it.
        ArtsApplication.setTracking(false);
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    private static ActivityController<MainActivity> start() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String started(MainActivity activity) {
        // Explicit intents report their class name, and implicit ones their action and data
        // string; null means nothing was started since the last call.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() != null
                ? intent.getComponent().getClassName() : intent.getAction() + " " + intent.getDataString();
    }

    // The five clock pictures for the time in cal, in 12 h (am/pm first) or 24 h.
    private static boolean clockShows(MainActivity a, Calendar cal, boolean twelve) {
        // Worked case: at 13:05 in 12 h, h is 13, hour is 1, and tens is index 10 since hour is
        // under 10, then index 1, 0 and 5 follow with the pm picture; in 24 h at 09:30, tens is
        // index 0.
        int h = cal.get(Calendar.HOUR_OF_DAY), m = cal.get(Calendar.MINUTE);
        int hour = twelve ? h % 12 : h;
        int tens = (twelve && hour < 10) ? 10 : hour / 10;
        return (!twelve || picture(a.findViewById(R.id.ampm)) == (h < 12 ? R.drawable.am : R.drawable.pm))
                && picture(a.findViewById(R.id.h10)) == Config.sClockRes[tens]
                && picture(a.findViewById(R.id.h1)) == Config.sClockRes[hour % 10]
                && picture(a.findViewById(R.id.m10)) == Config.sClockRes[m / 10]
                && picture(a.findViewById(R.id.m1)) == Config.sClockRes[m % 10];
    }

    @Test
    public void mainScreenShowsTodayPointsDailyBackgroundClockAndBanner() {
        prefs.setFriendlyPoint(1234);
        prefs.setBackDate("2000101");
        Calendar before = Calendar.getInstance();
        MainActivity a = start().get();
        Calendar now = Calendar.getInstance();

        assertEquals(new SimpleDateFormat("MMM d", Locale.US).format(now.getTime()), text(a, R.id.TextDate));
        assertEquals(new SimpleDateFormat("EEE", Locale.US).format(now.getTime()), text(a, R.id.TextDay));
        assertEquals("Friendly points 1234", text(a, R.id.TextFriendlyPoint));
        // The minute can turn during start, so the time either before or after start is accepted.
        assertTrue(clockShows(a, before, true) || clockShows(a, now, true));
        assertTrue(((LinearLayout) a.findViewById(R.id.LayoutAd)).getChildAt(0) instanceof AdView);

        // A stale date picks a new background for today; later starts that day keep it.
        String today = "" + now.get(Calendar.YEAR) + (now.get(Calendar.MONTH) + 1) + now.get(Calendar.DAY_OF_MONTH);
        // The stored date puts year, 1-based month and day side by side without zero padding, and
        // Calendar.MONTH starts at 0, hence the + 1.
        assertEquals(today, prefs.getBackDate());
        prefs.setBackIndex(4);
        MainActivity again = start().get();
        // The same day keeps the stored index rather than picking again.
        assertEquals(4, prefs.getBackIndex());
        // timeBand turns the hour into the column of sBackRes for that time of day.
        assertEquals(Config.sBackRes[4][MainActivity.timeBand(now.get(Calendar.HOUR_OF_DAY))],
                picture(again.findViewById(R.id.ImageBack)));
    }

    @Test
    public void clockTapSwitchesBetween12And24HoursAndKeepsIt() {
        MainActivity a = start().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ampm).getVisibility());

        a.findViewById(R.id.LayoutClock).performClick();
        // A tap hides the am/pm picture and stores style 1 for 24 h.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.ampm).getVisibility());
        assertEquals(1, prefs.getClockStyle());

        Calendar before = Calendar.getInstance();
        MainActivity again = start().get();
        assertEquals(View.INVISIBLE, again.findViewById(R.id.ampm).getVisibility());
        assertTrue(clockShows(again, before, false) || clockShows(again, Calendar.getInstance(), false));
    }

    @Test
    public void pesoTapRunsTheQuickAnimationThenSettles() {
        MainActivity a = start().get();
        a.findViewById(R.id.ImagePesoMain).performClick();
        assertTrue(a.animating);
        // 3200 ms of looper time is enough for the quick animation to end and clear animating.
        ShadowLooper.idleMainLooper(16 * 200, TimeUnit.MILLISECONDS);
        assertFalse(a.animating);
    }

    @Test
    public void talkOpensOnceInTenMinutesThenOffersTheStore() {
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        long before = System.currentTimeMillis();
        a.findViewById(R.id.ButtonTalk).performClick();
        assertEquals(TalkActivity.class.getName(), started(a));
        assertTrue(prefs.getTalkTime() >= before);

        // Pause and resume redraw the buttons with the talk time just stored.
        c.pause().resume();
        assertEquals(R.drawable.sibarakuomachi, picture(a.findViewById(R.id.ButtonTalk)));
        a.findViewById(R.id.ButtonTalk).performClick();
        assertEquals(a.getString(R.string.limited_talk), alertMessage());
        clickAlertOk();
        // OK on the limit alert opens a page whose data ends in pesoclock2.
        assertTrue(started(a).endsWith("pesoclock2"));
    }

    @Test
    public void presentsOpenWithTheirActionOutsideTheirCooldowns() {
        long now = System.currentTimeMillis();
        prefs.setMilkTime(now - 61 * MINUTE);  // 60 min: over
        prefs.setJuiceTime(now - 61 * MINUTE); // 90 min: not yet
        ActivityController<MainActivity> c = start();
        MainActivity a = c.get();
        assertEquals(R.drawable.juice_disable, picture(a.findViewById(R.id.ImageJuice)));

        // Each pair is a view id and the action extra expected in the intent it starts; the
        // default of -1 marks a missing extra.
        int[][] opens = {{R.id.ImageMilk, 0}, {R.id.ImageDango, 2}};
        for (int[] open : opens) {
            a.findViewById(open[0]).performClick();
            Intent intent = shadowOf(a).getNextStartedActivity();
            assertEquals(PresentActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(open[1], intent.getIntExtra("action", -1));
        }
        // Both presents given record a time at or after the start of the test.
        assertTrue(prefs.getMilkTime() >= now && prefs.getDangoTime() >= now);

        a.findViewById(R.id.ImageJuice).performClick();
        // Juice is still in its cooldown, so nothing starts and the limit alert shows.
        assertNull(started(a));
        assertEquals(a.getString(R.string.limited_item), alertMessage());

        c.pause().resume();
        // After a resume, the milk just given shows as disabled.
        assertEquals(R.drawable.milk_disable, picture(a.findViewById(R.id.ImageMilk)));
    }

    @Test
    public void gameButtonsWaitOutTheirCooldowns() {
        long now = System.currentTimeMillis();
        prefs.setJyankenTime(now - MINUTE);        // 15 min: waiting
        prefs.setBigsmallTime(now - 20 * MINUTE);  // 25 min: waiting
        prefs.setTenTime(now - 20 * MINUTE);       // 15 min: open
        MainActivity a = start().get();
        // The _w pictures mark games still waiting, and jyubyou_btn marks the open one.
        assertEquals(R.drawable.jyanken_btn_w, picture(a.findViewById(R.id.ButtonJyanken)));
        assertEquals(R.drawable.bigorsmall_btn_w, picture(a.findViewById(R.id.ButtonBigSmall)));
        assertEquals(R.drawable.jyubyou_btn, picture(a.findViewById(R.id.ButtonTenSeconds)));

        a.findViewById(R.id.ButtonJyanken).performClick();
        assertNull(started(a));
        assertEquals(a.getString(R.string.limited_item2), alertMessage());
        a.findViewById(R.id.ButtonTenSeconds).performClick();
        assertEquals(TenSecondsActivity.class.getName(), started(a));
    }

    @Test
    public void tenSecondsBestIsShownAndSharedOrTheErrorOffered() {
        prefs.setTenBest(9.876f);
        MainActivity a = start().get();
        assertEquals("Best ten seconds: 9.876 s", text(a, R.id.TextTenSeconds));

        a.findViewById(R.id.TextTweetScore).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share names its package, so it goes only to that app.
        assertEquals("com.twitter.android", share.getPackage());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("My best is 9.876 s for 100 points."));

        // From here on, an intent that no activity resolves throws on start, so the share fails
        // and the error dialog shows.
        shadowOf(a.getApplication()).checkActivities(true);
        a.findViewById(R.id.TextTweetScore).performClick();
        assertEquals(a.getString(R.string.error_desc), alertMessage());
        clickAlertOk(); // no store app either: the failure is ignored
    }

    @Test
    public void otherAppsLaunchWhenInstalledElseTheirDownloadDialogOpensTheStore() {
        Locale.setDefault(Locale.JAPAN); // the fortune button shows only in Japanese
        MainActivity a = start().get();
        int[] buttons = {R.id.ButtonFortune, R.id.ButtonBattery, R.id.ButtonSpin};
        String[] apps = {"pesofortunelite", "pesonagamochi", "pesomawashi"};
        // For each of the three apps, none of which is installed yet, a tap shows its download
        // dialog: Yes closes it and opens a page ending in the app's package, and No closes it and
        // starts nothing.
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            dialog.findViewById(R.id.ButtonYes).performClick();
            assertFalse(dialog.isShowing());
            assertTrue(started(a).endsWith("org.example.android." + apps[i]));

            a.findViewById(buttons[i]).performClick();
            dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.ButtonNo).performClick();
            assertFalse(dialog.isShowing());
            assertNull(started(a));
        }

        String pkg = "org.garvivo.android.pesonagamochi";
        ShadowPackageManager pm = shadowOf(a.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Installing the package and a launcher activity for it makes the battery button launch
        // the app itself instead of the dialog.
        pm.installPackage(info);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = pkg;
        launcher.activityInfo.name = pkg + ".Main";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkg), launcher);
        a.findViewById(R.id.ButtonBattery).performClick();
        assertEquals(pkg + ".Main", started(a));
    }

    @Test
    public void reviewDialogShowsOnTheTenthLaunchAndAfterAGameByChance() {
        // Starting from 9, the first start shows no dialog and the second shows it, with the
        // counter at 11.
        SettingsPrefs.getInstance().putInt("pref_key_launch", 9);
        start();
        assertNull(ShadowDialog.getLatestDialog());
        MainActivity a = start().get();
        ConfirmDialog dialog = (ConfirmDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(11, SettingsPrefs.getInstance().getInt("pref_key_launch", 0));
        dialog.findViewById(R.id.ButtonYes).performClick();
        assertFalse(dialog.isShowing());
        // Yes closes the dialog and opens a page ending in this app's package.
        assertTrue(started(a).endsWith("org.example.android.pesoclocklite"));

        ActivityController<MainActivity> c = start();
        Object tenth = ShadowDialog.getLatestDialog();
        // Each resume with tracking on rolls for the review dialog; the loop runs until a new
        // dialog replaces the one from the tenth launch, up to 200 times.
        for (int i = 0; i < 200 && ShadowDialog.getLatestDialog() == tenth; i++) {
            ArtsApplication.setTracking(true);
            c.pause().resume();
            // A resume clears the tracking flag, so the roll happens once per time it is set.
            assertFalse(ArtsApplication.isTracking());
        }
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void alarmButtonHidesTheHintForGoodAndOpensTheAlarm() {
        MainActivity a = start().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ImageAlarmCloud).getVisibility());
        a.findViewById(R.id.ButtonAlarm).performClick();
        // The first alarm tap hides the hint, and the next start keeps it hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ImageAlarmCloud).getVisibility());
        assertEquals(AlarmClock.ACTION_SET_ALARM, shadowOf(a).getNextStartedActivity().getAction());

        MainActivity again = start().get();
        assertEquals(View.GONE, again.findViewById(R.id.ImageAlarmCloud).getVisibility());
        shadowOf(a.getApplication()).checkActivities(true);
        again.findViewById(R.id.ButtonAlarm).performClick();
        // With no alarm app to resolve the intent, the alarm_limited_msg alert shows instead.
        assertEquals(a.getString(R.string.alarm_limited_msg), alertMessage());
    }

    @Test
    public void lockedChoicesShowTheirDialogs() {
        prefs.setFriendlyPoint(1500);
        // A content URI with id 3 reaches the activity the way a widget's intent does.
        Intent widget = new Intent(Intent.ACTION_MAIN, android.content.ContentUris.withAppendedId(Config.CONTENT_URI, 3));
        MainActivity a = Robolectric.buildActivity(MainActivity.class, widget).setup().get();

        assertEquals(R.drawable.sirome_sita, picture(a.findViewById(R.id.ImagePeso01)));
        // The first peso shows sirome_sita and is disabled, so it cannot be chosen.
        assertFalse(a.findViewById(R.id.ImagePeso01).isEnabled());
        assertEquals(R.drawable.hatena, picture(a.findViewById(R.id.ImagePeso02)));
        a.findViewById(R.id.ImagePeso02).performClick();
        // At 1500 points the hidden peso answers with the missing_point alert.
        assertEquals(a.getString(R.string.missing_point), alertMessage());

        a.findViewById(R.id.RadioDate).performClick();
        // The locked date choice leaves 12 checked, and the dog choice below leaves mikan checked,
        // each one showing limited_clock_setting.
        assertTrue(((RadioButton) a.findViewById(R.id.Radio12)).isChecked());
        assertEquals(a.getString(R.string.limited_clock_setting), alertMessage());

        a.findViewById(R.id.RadioDog).performClick();
        assertTrue(((RadioButton) a.findViewById(R.id.RadioMikan)).isChecked());
        assertEquals(a.getString(R.string.limited_clock_setting), alertMessage());
        clickAlertOk();
        // OK on that alert opens a page ending in pesoclock2.
        assertTrue(started(a).endsWith("pesoclock2"));
    }
}
