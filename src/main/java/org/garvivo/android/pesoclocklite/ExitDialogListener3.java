package org.garvivo.android.pesoclocklite;

import android.content.DialogInterface;

/**
 * Plays the click sound and nothing else; closing is left to the dialog.
 */
class ExitDialogListener3 implements DialogInterface.OnClickListener {
    final MainActivity activity;

    ExitDialogListener3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.playClickSound();
    }
}
