package org.garvivo.android.pesoclocklite;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button that plays the click sound, then opens the store page of the sharing app.
 */
class TweetErrorYesListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    TweetErrorYesListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.playClickSound();
        // If no app handles market: URIs, the failure is ignored and the dialog just closes.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.twitter.android"));
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
