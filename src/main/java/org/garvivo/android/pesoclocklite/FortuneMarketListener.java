/*
 * On click, plays the click sound, opens a market detail page through AppUtils.openUrl with the
 * activity as context, then cancels the ConfirmDialog that owns the button.
 */
package org.garvivo.android.pesoclocklite;

import android.view.View;

class FortuneMarketListener implements View.OnClickListener {
    final MainActivity activity;
    private final ConfirmDialog dialog;

    FortuneMarketListener(MainActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.playClickSound();
        String url = "http://market.example/lite/market.php?from=pesoclocklite&type=detail&val=org.example.android.pesofortunelite";
        AppUtils.openUrl(activity, url);

        dialog.cancel();
    }
}
