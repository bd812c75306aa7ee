/*
 * Forwards each broadcast it receives to PesoWidgetProvider as a new one with the
 * ACION_UPDATE_WIDGET action.
 */
package org.garvivo.android.pesoclocklite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On each minute tick, asks PesoWidgetProvider to redraw every widget.
 */
class TimeTickReceiver extends BroadcastReceiver {
	final ClockWidgetService service;

	TimeTickReceiver(ClockWidgetService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Naming the provider class makes the intent explicit, so only PesoWidgetProvider receives
		// it, whatever the action string.
		Intent i = new Intent(service.getApplicationContext(), PesoWidgetProvider.class);
		i.setAction("org.garvivo.android.pesoclocklite.ACION_UPDATE_WIDGET");
		service.sendBroadcast(i);
	}
}
