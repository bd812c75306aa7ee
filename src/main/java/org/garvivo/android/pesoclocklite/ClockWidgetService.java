/*
 * Keeps a receiver for the system's once-a-minute time tick registered for as long as the service
 * lives. The receiver is registered on the application context in onCreate and unregistered in
 * onDestroy. Binding returns a binder built around this service. onStartCommand returns
 * START_STICKY, so the system recreates the service after killing it.
 */
package org.garvivo.android.pesoclocklite;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

/**
 * ウィジェット・サービス
 *
 */
public class ClockWidgetService extends Service {
    
	private final IBinder binder = new ClockWidgetBinder(this);
	
    // Receiver
    private BroadcastReceiver timeReceiver = null;
	
    /************************************************************
     * LifeCycle
     ************************************************************/
	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
        timeReceiver = new TimeTickReceiver(this);
        // ブロードキャストReceiverのフィルタを作成
        IntentFilter filter = new IntentFilter();
        // ACTION_TIME_TICK is only delivered to receivers registered at runtime, which is why the
        // service registers one instead of relying on the manifest.
        filter.addAction(Intent.ACTION_TIME_TICK);
        // Receiverを登録
        getApplicationContext().registerReceiver(timeReceiver, filter);
	}

	@Override
	public void onDestroy() {
		getApplicationContext().unregisterReceiver(timeReceiver);
		timeReceiver = null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		super.onStartCommand(intent, flags, startId);
		// 強制終了時は再起動する
	    return START_STICKY;
	}
    
}
