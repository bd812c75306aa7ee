/*
 * Holds the application instance, a static tracking flag and one lazily created analytics tracker.
 * onCreate stores the instance and binds both preference singletons to the application context, so
 * getInstance returns null until the framework has created the application. sendEvent builds a
 * "Click" event from the action and label and sends it through getTracker.
 */
package org.garvivo.android.pesoclocklite;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Google Analytics のトラッカーを保持し、イベントを送信する。
 */
public class ArtsApplication extends Application {

    private static ArtsApplication instance = null;

    Tracker tracker;

    private static boolean tracking = false;

    public static void setTracking(boolean isTracking) {
        tracking = isTracking;
    }

    public static ArtsApplication getInstance() {
        return instance;
    }

    public static boolean isTracking() {
        return tracking;
    }

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            // Created only on the first call; because the method is synchronized, two threads
            // cannot each build a tracker.
            tracker = GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X");
        }

        return tracker;
    }

    public void sendEvent(final String action, final String label) {
        // Build and send an Event.
        Tracker tracker = this.getTracker();
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory("Click")
                .setAction(action)
                .setLabel(label)
                .build());

    }
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // プリファレンスのセット
        SettingsPrefs.getInstance().bind(getApplicationContext());
        // Bound here, before any activity or receiver runs, so code that calls getInstance on
        // either preference class later finds it already bound to a context.
        GamePrefs.getInstance().bind(getApplicationContext());
    }
}
