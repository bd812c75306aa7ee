/*
 * Handler that reacts to every message, whatever its what code, by calling updateClock and then
 * refreshPesoIndex on the activity, in that order.
 */
package org.garvivo.android.pesoclocklite;

import android.os.Handler;
import android.os.Message;

class MainTickHandler extends Handler {
    final MainActivity activity;

    MainTickHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.updateClock();
        activity.refreshPesoIndex();
    }
}
