/*
 * Dialog click handler that closes the Jyanken activity by calling finish, whichever dialog button
 * was pressed.
 */
package org.garvivo.android.pesoclocklite;

import android.content.DialogInterface;

class JyankenExitListener implements DialogInterface.OnClickListener {
	final JyankenActivity activity;

	JyankenExitListener(JyankenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
