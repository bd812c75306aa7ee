package org.garvivo.android.pesoclocklite;

import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Starts the app's main screen under Robolectric and prints what it shows. Not one of surefire's
 * default test names, so only the README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StringBuilder clock = new StringBuilder();
        for (int id : new int[] {R.id.ampm, R.id.h10, R.id.h1, R.id.m10, R.id.m1}) {
            ImageView digit = (ImageView) activity.findViewById(id);
            clock.append(' ').append(activity.getResources().getResourceEntryName(
                    Shadows.shadowOf(digit.getDrawable()).getCreatedFromResId()));
        }
        System.out.println("date:  " + text(activity, R.id.TextDate) + " " + text(activity, R.id.TextDay));
        System.out.println("point: " + text(activity, R.id.TextFriendlyPoint));
        System.out.println("clock:" + clock);
    }

    private static CharSequence text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText();
    }
}
