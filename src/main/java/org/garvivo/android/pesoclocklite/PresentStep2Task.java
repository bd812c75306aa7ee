package org.garvivo.android.pesoclocklite;

import android.view.View;

/**
 * Shows the points earned, three seconds after the screen opens.
 */
class PresentStep2Task implements Runnable {
	final PresentActivity activity;

	PresentStep2Task(PresentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.TextFriendlyPoint).setVisibility(View.VISIBLE);
	}
}
