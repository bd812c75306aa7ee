/*
 * A click plays the sound, opens a market detail page through AppUtils.openUrl with the activity
 * as context, and finally cancels the owning ConfirmDialog.
 */
package org.garvivo.android.pesoclocklite;

import android.view.View;

class NagamochiMarketListener implements View.OnClickListener {
    final MainActivity activity;
    private final ConfirmDialog dialog;

    NagamochiMarketListener(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.playClickSound();
        String url = "http://market.example/lite/market.php?from=pesoclocklite&type=detail&val=org.example.android.pesonagamochi";
        AppUtils.openUrl(activity, url);

        dialog.cancel();
    }
}
