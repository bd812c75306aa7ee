/*
 * Builds the review ConfirmDialog once from the review_dialog layout and reuses it, so setup must
 * run before prompt. Yes and No get listeners holding that same dialog, so either of them can
 * close it.
 */
package org.garvivo.android.pesoclocklite;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The review dialog, shown on the tenth launch and now and then after a game or talk.
 */
class ReviewHelper {
    final MainActivity activity;
    private ConfirmDialog dialog;

    ReviewHelper(MainActivity activity) {
        this.activity = activity;
    }

    void setup() {
        View view = LayoutInflater.from(activity).inflate(R.layout.review_dialog, null);
        dialog = new ConfirmDialog(activity);
        dialog.setBody(view);

        view.findViewById(R.id.ButtonYes).setOnClickListener(
                new PesoClockMarketListener(activity, dialog));
        view.findViewById(R.id.ButtonNo).setOnClickListener(
                new ReviewNoListener(activity, dialog));
    }

    void prompt(DialogInterface.OnDismissListener listener) {
        // A Dialog keeps only one dismiss listener, so each prompt replaces the one set by the
        // call before.
        dialog.setOnDismissListener(listener);
        dialog.show();
    }
}
