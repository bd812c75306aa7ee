/*
 * Click handler for a ConfirmDialog button that plays the activity's click sound and then cancels
 * the dialog, with no other effect.
 */
package org.garvivo.android.pesoclocklite;

import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final MainActivity activity;
    private final ConfirmDialog dialog;

    CancelDialogListener(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.playClickSound();
        dialog.cancel();
    }
}
