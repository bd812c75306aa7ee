package org.garvivo.android.pesoclocklite;

import android.os.Handler;
import android.os.Message;

class TimerHandler extends Handler {
    final TenSecondsActivity activity;

    TimerHandler(TenSecondsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every message shows the running time and queues the next one.
        activity.showElapsed(System.currentTimeMillis());
        activity.startTimer();
    }
}
