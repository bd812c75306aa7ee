/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): the callbacks an ad
 * tells its listener, empty until overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
