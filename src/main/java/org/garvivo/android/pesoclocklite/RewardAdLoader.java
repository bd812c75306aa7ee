package org.garvivo.android.pesoclocklite;

import android.app.Activity;

/**
 * The full-screen ad of the present screen.
 */
public class RewardAdLoader extends InterstitialAdLoader {

    public RewardAdLoader(Activity activity) {
        super(activity);
    }
}
