package org.garvivo.android.pesoclocklite;

import android.view.View;

/**
 * Shows the back button, four seconds after the screen opens.
 */
class PresentStep3Task implements Runnable {
	final PresentActivity activity;

	PresentStep3Task(PresentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.ButtonBack).setVisibility(View.VISIBLE);
	}
}
