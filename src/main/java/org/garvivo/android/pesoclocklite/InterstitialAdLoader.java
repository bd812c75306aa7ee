/*
 * Builds a new interstitial on each load call and shows it from its loaded callback, so the ad
 * appears as soon as loading ends. The caller never waits, and showAd only starts that same load.
 */
package org.garvivo.android.pesoclocklite;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads a full-screen ad and shows it once it has loaded.
 */
public class InterstitialAdLoader {
    private Activity activity;
    private InterstitialAd interstitialAd;

    public InterstitialAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void load() {
        interstitialAd = new InterstitialAd(activity);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // This reads the field at callback time, so if load runs again before an earlier
                // ad loads, the newer instance is the one shown.
                interstitialAd.show();
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void showAd() {
        load();
    }
}
