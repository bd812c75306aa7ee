package org.garvivo.android.pesoclocklite;

import android.view.View;

/**
 * Shows the points earned, three seconds after the screen opens.
 */
class TalkStep2Task implements Runnable {
	final TalkActivity activity;

	TalkStep2Task(TalkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.TextFriendlyPoint).setVisibility(View.VISIBLE);
	}
}
