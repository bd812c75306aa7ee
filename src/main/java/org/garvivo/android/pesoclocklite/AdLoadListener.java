package org.garvivo.android.pesoclocklite;

import com.google.android.gms.ads.AdListener;

/**
 * Listener of the banner AdBannerLoader adds.
 */
class AdLoadListener extends AdListener {
	final AdBannerLoader loader;

	AdLoadListener(AdBannerLoader loader) {
		this.loader = loader;
	}
}
