/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): a banner view that
 * shows nothing and reaches no network. loadAd keeps the request and tells the listener it loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private AdRequest request;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }
}
