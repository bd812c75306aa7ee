/*
 * Reads what a screen shows through Robolectric shadows: a TextView's text, the resource id an
 * image or background was loaded from, and the message of the latest alert dialog, whose OK button
 * it can also press. Tests compare these ids and strings against R constants and Config tables.
 */
package org.garvivo.android.pesoclocklite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Reads what the screens show. */
final class TestViews {
    private TestViews() {
    }

    static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int picture(View view) {
        // getCreatedFromResId gives the drawable's source resource, so results can be compared
        // with R.drawable values.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    static String alertMessage() {
        // Uses the most recently shown alert dialog, so it must be called after the screen has
        // raised one.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void clickAlertOk() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper(); // the dialog hands the click on through a message
    }
}
