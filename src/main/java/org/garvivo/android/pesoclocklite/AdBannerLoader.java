/*
 * Places a banner ad in the activity's LinearLayout with id LayoutAd. showAd builds a banner-sized
 * AdView, attaches an AdLoadListener, adds the view to the layout, and only then sends the ad
 * request.
 */
package org.garvivo.android.pesoclocklite;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBannerLoader {
    private Activity activity;
    private int adContainerId;

    public AdBannerLoader(Activity activity) {
        this.activity = activity;
        this.adContainerId = R.id.LayoutAd;
    }

    /**
     * The activity's layout must already contain LayoutAd, or findViewById returns null and
     * addView throws. Each call adds one more AdView.
     */
    private void loadAd() {
        LinearLayout layoutAd = (LinearLayout)activity.findViewById(adContainerId);

        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdListener(new AdLoadListener(this));
        layoutAd.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    public void showAd() {
        loadAd();
    }
}
