/*
 * Handles taps on MainActivity's start control. A rapid repeat only refreshes the peso index.
 * Otherwise the sound plays only when nothing is animating, animCount resets to 16, and stopAnim
 * runs before animatePeso so a running animation restarts.
 */
package org.garvivo.android.pesoclocklite;

import android.view.View;

class StartStopClickListener implements View.OnClickListener {
    final MainActivity activity;

    StartStopClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isRapidClick()) {
            activity.refreshPesoIndex();
        } else {
            if (activity.animating == false) {
                activity.playClickSound();
            }

            activity.animating = true;

            activity.animCount = 16;

            activity.stopAnim();
            activity.animatePeso();
        }
    }
}
