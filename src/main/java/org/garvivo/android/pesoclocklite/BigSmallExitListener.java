/*
 * Dialog click handler that closes the BigSmall activity by calling finish, whichever dialog
 * button was pressed.
 */
package org.garvivo.android.pesoclocklite;

import android.content.DialogInterface;

class BigSmallExitListener implements DialogInterface.OnClickListener {
	final BigSmallActivity activity;

	BigSmallExitListener(BigSmallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
