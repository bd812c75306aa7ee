/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt here): an ad request that
 * carries nothing and reaches no network.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
