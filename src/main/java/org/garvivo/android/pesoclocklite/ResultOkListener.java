package org.garvivo.android.pesoclocklite;

import android.content.DialogInterface;

/**
 * OK of the result dialog closes the ten seconds screen.
 */
class ResultOkListener implements DialogInterface.OnClickListener {
	final TenSecondsActivity activity;

	ResultOkListener(TenSecondsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finishActivity();
	}
}
