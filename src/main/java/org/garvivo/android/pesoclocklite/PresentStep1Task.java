package org.garvivo.android.pesoclocklite;

import android.view.View;

/**
 * Shows the message, one second after the screen opens.
 */
class PresentStep1Task implements Runnable {
	final PresentActivity activity;

	PresentStep1Task(PresentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.TextMessage).setVisibility(View.VISIBLE);
	}
}
