/*
 * Tests the home-screen clock widget and what drives it: binding a widget, the main screen's
 * per-widget settings panel, the minute tick handled by ClockWidgetService, deleting and disabling
 * widgets, and the startup check that starts the service. Widgets are bound through
 * ShadowAppWidgetManager, which also gives the view each widget last drew, so the tests read its
 * digit, AM/PM and peso pictures. Settings are stored per widget id in the SettingsPrefs
 * singleton; a widget opens MainActivity with a Config.CONTENT_URI ending in its id, and that URI
 * decides which widget the settings panel writes to. Redraws are posted, so several tests run the
 * main looper before reading the widget.
 */
package org.garvivo.android.pesoclocklite;

import static org.garvivo.android.pesoclocklite.TestViews.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Intent;
import android.view.View;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's widget manager; createWidget binds a widget of the given provider and layout
     * and returns its id.
     */
    private final ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
    private final SettingsPrefs settings = SettingsPrefs.getInstance();

    private View widgetView(int id) {
        // The view inflated from the widget's most recent remote views.
        return widgets.getViewFor(id);
    }

    /**
     * Checks the tens and units minute images: minute 37 must show sClockRes[3] and sClockRes[7].
     */
    private static boolean minuteShown(View widget, Calendar cal) {
        int m = cal.get(Calendar.MINUTE);
        return picture(widget.findViewById(R.id.m10)) == Config.sClockRes[m / 10]
                && picture(widget.findViewById(R.id.m1)) == Config.sClockRes[m % 10];
    }

    @Test
    public void boundWidgetShowsTheTimeAndAPesoAndOpensTheMainScreenWithItsUri() {
        // The time is read before binding and again after, since the minute may change in between
        // and either may be on screen.
        Calendar before = Calendar.getInstance();
        int id = widgets.createWidget(PesoWidgetProvider.class, R.layout.main);
        View widget = widgetView(id);
        // Binding a widget starts the clock service.
        assertEquals(ClockWidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(minuteShown(widget, before) || minuteShown(widget, Calendar.getInstance()));
        int count = Config.getPesoCount(app);
        assertTrue(settings.getIndex(id) < count);
        // At minutes 10 to 50 the saved index moves on after drawing, so any peso of the level may show.
        int peso = picture(widget.findViewById(R.id.ImagePeso));
        // Along with both images of each unlocked peso, the two mikan images are also accepted.
        boolean known = peso == R.drawable.mikan01_1 || peso == R.drawable.mikan01_2;
        for (int i = 0; i < count; i++) {
            known |= peso == Config.sPesoWidgetRes[i][0] || peso == Config.sPesoWidgetRes[i][1];
        }
        assertTrue(known);

        widget.findViewById(R.id.ImagePeso).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // The widget id travels as the last segment of the data URI.
        assertEquals(ContentUris.withAppendedId(Config.CONTENT_URI, id), open.getData());
    }

    @Test
    public void mainScreenWidgetSettingsWriteThatWidgetsStyleAndSpeedAndRedrawIt() {
        int id = widgets.createWidget(PesoWidgetProvider.class, R.layout.main);
        // Before any setting, the AM/PM slot does not show n10.
        assertTrue(picture(widgetView(id).findViewById(R.id.ampm)) != R.drawable.n10);
        Intent intent = new Intent(Intent.ACTION_MAIN, ContentUris.withAppendedId(Config.CONTENT_URI, id));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, intent).setup();
        MainActivity a = c.get();
        // Opened with a widget URI, the main screen shows that widget's settings panel.
        assertEquals(View.VISIBLE, a.findViewById(R.id.LayoutWidgetSettings).getVisibility());

        a.findViewById(R.id.Radio24).performClick();
        a.findViewById(R.id.RadioSpeedFast).performClick();
        // The redraw is posted to the main looper, so it runs before the widget is read.
        ShadowLooper.idleMainLooper();
        assertEquals(1, settings.getClockStyle(id));
        assertEquals(2, settings.getSpeed(id));
        // Clock style 1 shows n10 in the AM/PM slot, the same picture the minute tick test checks.
        assertEquals(R.drawable.n10, picture(widgetView(id).findViewById(R.id.ampm)));

        // Opened again from another widget, the screen keeps to that widget after a pause.
        int other = widgets.createWidget(PesoWidgetProvider.class, R.layout.main);
        // After a new intent and a pause and resume, the panel writes to the new widget: speed 1
        // goes to it and the first widget keeps 2.
        c.newIntent(new Intent(Intent.ACTION_MAIN, ContentUris.withAppendedId(Config.CONTENT_URI, other))).pause().resume();
        a.findViewById(R.id.RadioSpeedNormal).performClick();
        assertEquals(2, settings.getSpeed(id));
        assertEquals(1, settings.getSpeed(other));

        // Without a widget URI the settings panel is hidden.
        MainActivity plain = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, plain.findViewById(R.id.LayoutWidgetSettings).getVisibility());
    }

    @Test
    public void minuteTickRedrawsEveryWidget() {
        int id = widgets.createWidget(PesoWidgetProvider.class, R.layout.main);
        // The style is written directly, so only the tick's redraw can put n10 on screen.
        settings.setClockStyle(id, 1);
        ServiceController<ClockWidgetService> service = Robolectric.buildService(ClockWidgetService.class).create();

        // The service handles the minute tick broadcast and redraws each bound widget.
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.n10, picture(widgetView(id).findViewById(R.id.ampm)));
        // Destroying the service ends the test's service lifecycle.
        service.destroy();
    }

    @Test
    public void deletedWidgetsLoseTheirPrefsAndTheLastOneStopsTheService() {
        int id = widgets.createWidget(PesoWidgetProvider.class, R.layout.main);
        settings.setClockStyle(id, 1);
        settings.setSpeed(id, 2);
        PesoWidgetProvider provider = new PesoWidgetProvider();
        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        // After deletion both values read back as 0.
        assertEquals(0, settings.getClockStyle(id));
        assertEquals(0, settings.getSpeed(id));

        provider.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED));
        // Disabling, sent when the last widget goes, stops the clock service.
        assertEquals(ClockWidgetService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void startupTaskStartsTheServiceOnlyWhenWidgetsExist() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // With no widgets bound, starting the main screen starts no service.
        assertNull(shadowOf(app).getNextStartedService());

        widgets.createWidget(PesoWidgetProvider.class, R.layout.main);
        // Binding the widget already started the service, so the list is cleared to check only
        // what the main screen starts.
        shadowOf(app).clearStartedServices();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(ClockWidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
