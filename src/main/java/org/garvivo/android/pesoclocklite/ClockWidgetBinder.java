/*
 * Binder that holds the ClockWidgetService instance, so a client bound to it can reach the service
 * object directly.
 */
package org.garvivo.android.pesoclocklite;

import android.os.Binder;

public class ClockWidgetBinder extends Binder {
	final ClockWidgetService service;
	public ClockWidgetBinder(ClockWidgetService service) {
		this.service = service;
	}
}
