/*
 * Dialog-button callback that plays the click sound and opens a market detail page through
 * AppUtils.openUrl. Unlike the view-based market listeners, it holds no dialog and cancels
 * nothing.
 */
package org.garvivo.android.pesoclocklite;

import android.content.DialogInterface;

class PesoClock2MarketListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    PesoClock2MarketListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.playClickSound();
        String url = "http://market.example/lite/market.php?from=pesoclocklite&type=detail&val=org.example.android.pesoclock2";
        AppUtils.openUrl(activity, url);
    }
}
