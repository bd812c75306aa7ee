/*
 * Click handler that cancels its ConfirmDialog first and then plays the click sound, with no
 * further action.
 */
package org.garvivo.android.pesoclocklite;

import android.view.View;

class ReviewNoListener implements View.OnClickListener {
    final MainActivity activity;
    private final ConfirmDialog dialog;

    ReviewNoListener(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        activity.playClickSound();
    }
}
