package org.garvivo.android.pesoclocklite;

import android.view.View;

/**
 * Shows the message, one second after the screen opens.
 */
class TalkStep1Task implements Runnable {
	final TalkActivity activity;

	TalkStep1Task(TalkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.findViewById(R.id.TextTalk).setVisibility(View.VISIBLE);
	}
}
