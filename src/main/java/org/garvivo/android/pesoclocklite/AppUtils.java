/*
 * Static helpers for the app's screens: checking whether the default language is Japanese, picking
 * a random index that skips one value, formatting today's date and weekday in Japanese or US form,
 * opening a URL, and checking for, then launching, another installed app by package name. The only
 * shared state is the single Random that every randomInt call draws from.
 */
package org.garvivo.android.pesoclocklite;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class AppUtils {
    private static final Random random = new Random();

    public static boolean isJapanese() {
        // Only the language code of the default locale is compared, so Japanese with any region
        // counts.
        return "ja".equals(Locale.getDefault().getLanguage());
    }

    /**
     * Uniform in [0, max), never except. An except outside that range (-1) excludes nothing.
     */
    public static int randomInt(final int max, final int except) {
        // When except is in range, max must be at least 2, because nextInt needs a positive bound.
        if (except < 0 || except >= max) {
            return random.nextInt(max);
        }
        // Drawing from one value fewer, then shifting the top part up, skips except while keeping
        // the draw uniform: with max 5 and except 2, n is 0 to 3, and 2 and 3 become 3 and 4, so
        // the results are 0, 1, 3 and 4, each a quarter of the time.
        int n = random.nextInt(max - 1);
        return (n >= except) ? n + 1 : n;
    }

    // Today, e.g. "12月16日" or "Dec 16"
    public static String getDateText(final boolean japanese) {
        // Each call builds its own formatter, so no SimpleDateFormat instance is shared between
        // calls.
        return japanese ? new SimpleDateFormat("M月d日", Locale.JAPAN).format(new Date())
                        : new SimpleDateFormat("MMM d", Locale.US).format(new Date());
    }

    // Today, e.g. "水" or "Wed"
    public static String getDayOfWeekText(final boolean japanese) {
        return japanese ? new SimpleDateFormat("E", Locale.JAPAN).format(new Date())
                        : new SimpleDateFormat("EEE", Locale.US).format(new Date());
    }

    // Some callers pass the application context, so the page opens in a new task.
    public static void openUrl(final Context context, final String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(final Context context, final String packageName) {
        try {
            // A missing package makes getPackageInfo throw NameNotFoundException, and that
            // exception is what turns into false.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void launchApp(final Context context, final String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        // addFlags keeps any flags the launch intent already has, while openUrl's setFlags
        // replaces them.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
