/*
 * Runnable that shows a long toast with a fixed Japanese wait message, built from the application
 * context rather than the activity.
 */
package org.garvivo.android.pesoclocklite;

import android.widget.Toast;

class ComicWaitToast implements Runnable {
	final ComicActivity activity;

	ComicWaitToast(ComicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText( activity.getApplicationContext(), "しばらくお待ちください", Toast.LENGTH_LONG ).show();
	}
}
