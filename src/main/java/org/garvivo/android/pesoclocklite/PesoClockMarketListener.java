/*
 * Follows the same market-link flow as the sibling listeners, except that the ConfirmDialog is
 * cancelled first, before the click sound and AppUtils.openUrl.
 */
package org.garvivo.android.pesoclocklite;

import android.view.View;

class PesoClockMarketListener implements View.OnClickListener {

    final MainActivity activity;
    private final ConfirmDialog dialog;

    PesoClockMarketListener(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();

        activity.playClickSound();
        String url = "http://market.example/lite/market.php?from=pesoclocklite&type=detail&val=org.example.android.pesoclocklite";
        AppUtils.openUrl(activity, url);
    }
}
