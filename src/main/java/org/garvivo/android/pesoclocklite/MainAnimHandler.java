/*
 * Turns each message handled on this handler's looper into one call to MainActivity.animatePeso,
 * with no use of the message's contents.
 */
package org.garvivo.android.pesoclocklite;

import android.os.Handler;
import android.os.Message;

class MainAnimHandler extends Handler {
    final MainActivity activity;

    MainAnimHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg){
        super.handleMessage(msg);
        // Every message triggers animatePeso on the activity.
        activity.animatePeso();
    }
}
