/*
 * Stand-in for Google Analytics (a tracking service, not rebuilt here): send() writes the hit to
 * android.util.Log under the tag "Tracker" instead of the network.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final String trackingId;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void send(Map<String, String> hit) {
        Log.i("Tracker", trackingId + " " + hit);
    }
}
