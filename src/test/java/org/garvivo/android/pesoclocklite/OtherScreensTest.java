/*
 * Robolectric tests for the screens outside the widget flow: the widget how-to page, the comic
 * page reached from the main screen, the live wallpaper engine, the install-referrer receiver and
 * the settings screen. Each test builds its component through Robolectric, drives it with clicks
 * or direct calls, then checks drawable resource ids, started intents, log lines or the values
 * saved in the GamePrefs and SettingsPrefs singletons. Some tests switch the default locale to
 * Japanese, so restoreLocale puts back the locale captured when the test instance was made.
 */
package org.garvivo.android.pesoclocklite;

import static org.garvivo.android.pesoclocklite.TestViews.alertMessage;
import static org.garvivo.android.pesoclocklite.TestViews.background;
import static org.garvivo.android.pesoclocklite.TestViews.picture;
import static org.garvivo.android.pesoclocklite.TestViews.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * JUnit makes a new instance for each test method, so this holds the default locale as it was
     * before that test ran.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        // Without this, a Japanese locale would carry into later tests that expect the English
        // pictures and texts.
        Locale.setDefault(locale);
    }

    @Test
    public void howToWidgetShowsItsPictureByLanguageAndBackCloses() {
        HowtoWidgetActivity a = Robolectric.buildActivity(HowtoWidgetActivity.class).setup().get();
        // Under the starting locale the English picture is used; background reads the resource id
        // the view's background was loaded from.
        assertEquals(R.drawable.img_widget_info_en, background(a.findViewById(R.id.ImageHowtoWgt)));
        // The banner is expected as the first child of the ad layout.
        assertTrue(((LinearLayout) a.findViewById(R.id.LayoutAd)).getChildAt(0) instanceof AdView);
        a.findViewById(R.id.ButtonBack).performClick();
        assertTrue(a.isFinishing());

        // The locale is switched before the second activity is built, since the picture is chosen
        // when the screen is created.
        Locale.setDefault(Locale.JAPAN);
        HowtoWidgetActivity ja = Robolectric.buildActivity(HowtoWidgetActivity.class).setup().get();
        assertEquals(R.drawable.img_widget_info, background(ja.findViewById(R.id.ImageHowtoWgt)));
    }

    @Test
    public void comicButtonOpensTheComicPageWithThePackageInTheUserAgent() {
        MainActivity intl = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Outside the Japanese locale the comic button is hidden.
        assertEquals(View.GONE, intl.findViewById(R.id.ButtonComic).getVisibility());

        Locale.setDefault(Locale.JAPAN);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ButtonComic).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so it can be read only
        // once.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ComicActivity.class.getName(), open.getComponent().getClassName());

        // Building ComicActivity with the captured intent starts it the way the click would.
        ComicActivity comic = Robolectric.buildActivity(ComicActivity.class, open).setup().get();
        WebView web = (WebView) comic.findViewById(R.id.WebComic);
        assertEquals("http://comics.example/lite/comic/comic.php", shadowOf(web).getLastLoadedUrl());
        // The app's package name, in brackets after a space, is appended to the WebView's user
        // agent.
        assertTrue(web.getSettings().getUserAgentString().endsWith(" [org.garvivo.android.pesoclocklite]"));
    }

    /**
     * Reads the private field "wallpaper" by reflection and returns the drawable id the bitmap was
     * decoded from; renaming that field makes getDeclaredField throw NoSuchFieldException.
     */
    private static int wallpaperPicture(LiveWallpaperEngine engine) throws Exception {
        Field field = LiveWallpaperEngine.class.getDeclaredField("wallpaper");
        field.setAccessible(true);
        return shadowOf((Bitmap) field.get(engine)).getCreatedFromResId();
    }

    @Test
    public void liveWallpaperLoadsTheStoredPictureAndADoubleTapSwitchesIt() throws Exception {
        // A stored value of 1 should load livewall02.
        GamePrefs.getInstance().setWallpaper(1);
        LiveWallpaperService service = Robolectric.setupService(LiveWallpaperService.class);
        LiveWallpaperEngine engine = (LiveWallpaperEngine) service.onCreateEngine();
        // The test calls onCreate itself, handing the engine its own surface holder.
        engine.onCreate(engine.getSurfaceHolder());
        assertEquals(R.drawable.livewall02, wallpaperPicture(engine));

        // A single tap leaves the stored value at 1; the second tap completes a double tap and
        // switches it to 0, and the engine reloads livewall01.
        engine.onCommand(WallpaperManager.COMMAND_TAP, 0, 0, 0, null, false);
        assertEquals(1, GamePrefs.getInstance().getWallpaper());
        engine.onCommand(WallpaperManager.COMMAND_TAP, 0, 0, 0, null, false);
        assertEquals(0, GamePrefs.getInstance().getWallpaper());
        assertEquals(R.drawable.livewall01, wallpaperPicture(engine));
    }

    @Test
    public void installReferrerSendsAnEventOnlyWithAReferrer() {
        InstallReferrerReceiver receiver = new InstallReferrerReceiver();
        // Neither of the first two intents has a "referrer" extra, so nothing may be logged under
        // the Tracker tag.
        receiver.onReceive(RuntimeEnvironment.getApplication(), new Intent("com.android.vending.INSTALL_REFERRER"));
        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("other", "x"));
        assertTrue(ShadowLog.getLogsForTag("Tracker").isEmpty());

        receiver.onReceive(RuntimeEnvironment.getApplication(),
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=a b"));
        // The referrer is URL-encoded into the action: "utm_source=a b" becomes "utm_source%3Da+b"
        // after the "Install_From_" prefix.
        assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("action=Install_From_utm_source%3Da+b"));
    }

    @Test
    public void settingScreenShowsTheStateOpensTheScreensAndWritesItsWidgetsChoices() {
        GamePrefs prefs = GamePrefs.getInstance();
        // 2600 points and a 4 combo are read back as text; a milk time of now makes the milk show
        // its disabled picture.
        prefs.setFriendlyPoint(2600);
        prefs.setJyankenCombo(4);
        prefs.setMilkTime(System.currentTimeMillis());
        // The data URI ends with widget id 7, which is the id the radio buttons below write their
        // settings for.
        Intent intent = new Intent(Intent.ACTION_MAIN, ContentUris.withAppendedId(Config.CONTENT_URI, 7));
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        assertEquals("Friendly points 2600", text(a, R.id.TextFriendlyPoint));
        assertEquals("4 combo", text(a, R.id.TextCombo));
        assertEquals(R.drawable.milk_disable, picture(a.findViewById(R.id.ImageMilk)));
        assertEquals(R.drawable.niyaniya_sitasita, picture(a.findViewById(R.id.ImagePeso02)));
        assertTrue(((LinearLayout) a.findViewById(R.id.LayoutAd)).getChildAt(0) instanceof AdView);

        // Taken before the click so the talk time saved by the click can be checked as no earlier
        // than this.
        long before = System.currentTimeMillis();
        a.findViewById(R.id.ButtonTalk).performClick();
        assertEquals(TalkActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs.getTalkTime() >= before);
        a.findViewById(R.id.ImageDango).performClick();
        // The dango tap starts a screen with the "action" extra 2, the same index PresentActivity
        // uses for dango.
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("action", -1));
        a.findViewById(R.id.ButtonBigSmall).performClick();
        assertEquals(BigSmallActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ImageMilk).performClick();
        // Tapping the disabled milk shows the limited-item alert instead of opening a present.
        assertEquals(a.getString(R.string.limited_item), alertMessage());

        // For widget 7, Radio24 saves clock style 1 and RadioSpeedNormal saves speed 1.
        a.findViewById(R.id.Radio24).performClick();
        a.findViewById(R.id.RadioSpeedNormal).performClick();
        assertEquals(1, SettingsPrefs.getInstance().getClockStyle(7));
        assertEquals(1, SettingsPrefs.getInstance().getSpeed(7));
    }
}
