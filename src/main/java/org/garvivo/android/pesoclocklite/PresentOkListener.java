package org.garvivo.android.pesoclocklite;

import android.content.DialogInterface;

/**
 * OK of the now_add_peso dialog closes the screen.
 */
class PresentOkListener implements DialogInterface.OnClickListener {
	final PresentActivity activity;

	PresentOkListener(PresentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
