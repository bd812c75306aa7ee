package org.garvivo.android.pesoclocklite;

import android.content.DialogInterface;

/**
 * OK of the now_add_peso dialog closes the screen.
 */
class TalkOkListener implements DialogInterface.OnClickListener {
	final TalkActivity activity;

	TalkOkListener(TalkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
