package org.garvivo.android.pesoclocklite;

import android.content.Context;
import android.content.Intent;

/**
 * Starts the widget's minute ticks again when the app opens and a widget exists.
 */
public class StartupTask {

    public void run(Context context) {
        if (PesoWidgetProvider.getWidgetIds(context).length > 0) {
            context.startService(new Intent(context, ClockWidgetService.class));
        }
    }
}
