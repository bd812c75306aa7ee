package org.garvivo.android.pesoclocklite;

import android.view.View;

/**
 * Shows the back button, four seconds after the screen opens.
 */
class TalkStep3Task implements Runnable {
	final TalkActivity activity;

	TalkStep3Task(TalkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.ButtonBack).setVisibility(View.VISIBLE);
	}
}
