/*
 * Draws the home-screen clock widget: digit images for the time, 12- or 24-hour mode from each
 * widget's style setting, and a character image chosen by each widget's saved index. onUpdate
 * starts ClockWidgetService and gives each widget it is handed a random index before drawing it.
 * onReceive redraws every placed widget on the custom update action and removes a widget's
 * settings when that widget is deleted. onDisabled stops the service. All per-widget settings live
 * in SettingsPrefs, keyed by widget ID.
 */
package org.garvivo.android.pesoclocklite;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;

import java.util.Calendar;

public class PesoWidgetProvider extends AppWidgetProvider {

	/**
	 * ウィジェットが消されたときに呼ばれる。
	 * preferences を消去しておこう。
	 * @param ctx
	 * @param widgetId
	 */
	public static void resetWidget(final Context ctx, final int widgetId) {
		// A delete broadcast without an ID extra yields INVALID_APPWIDGET_ID, and then nothing is
		// removed.
		if (widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
        	SettingsPrefs prefs = SettingsPrefs.getInstance();
        	// preferences の削除
	        prefs.removeClockStyle(widgetId);
	        prefs.removeIndex(widgetId);
            prefs.removeSpeed(widgetId);
	    }
	}
	
	/**
	 * 現在インストールされているウィジェットのIDをすべて取得するメソッド
	 * @return ウィジェットIDの配列
	 */
    public static int[] getWidgetIds(final Context ctx) {
        // Get all ids
        ComponentName me = new ComponentName(ctx, PesoWidgetProvider.class);
        AppWidgetManager mgr = AppWidgetManager.getInstance(ctx);
        int[] allWidgetIds = mgr.getAppWidgetIds(me);

        return allWidgetIds;
    }
    
	/**
	 * ウィジェットの表示を更新する。
	 * @param ctx
	 * @param widgetId
	 */
	public void updateWidget(final Context ctx, final int widgetId) {
		// 保存された設定の取得
    	SettingsPrefs prefs = SettingsPrefs.getInstance();
        // Style 0 selects the 12-hour layout; any other value selects 24-hour.
        int clock = prefs.getClockStyle(widgetId);
		
		// 時計情報の取得
		Calendar cal = Calendar.getInstance();
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		int ampm = cal.get(Calendar.AM_PM);

        // RemoteViews のインスタンスを作成
		RemoteViews views = new RemoteViews(ctx.getPackageName(), R.layout.main);
        
		// ウィジェットの時刻はClockStyleの状態を見て表示する。
		if (clock == 0) {
			// 12時制
			hour %= 12;
			int h10 = hour / 10;
	        // hour % 12 turns both 0 and 12 into 0. A zero tens digit is replaced with index 10,
	        // so Config.sClockRes needs an entry at index 10. At 15:07: hour 3, h10 10, h1 3, m10
	        // 0, m1 7.
	        if (h10 == 0) h10 = 10;
	        int h1 = hour % 10;
	        int m10 = minute / 10;
	        int m1 = minute % 10;
	        if (ampm == Calendar.AM) 
	            views.setImageViewResource(R.id.ampm, R.drawable.am);
	        else
	            views.setImageViewResource(R.id.ampm, R.drawable.pm);
	        views.setImageViewResource(R.id.h10, Config.sClockRes[h10]);
	        views.setImageViewResource(R.id.h1,  Config.sClockRes[h1]);
	        views.setImageViewResource(R.id.m10, Config.sClockRes[m10]);
	        views.setImageViewResource(R.id.m1,  Config.sClockRes[m1]);

		} else {
			// 24時
	        int h10 = hour / 10;
	        // At 15:07 this gives h10 1 and h1 5, and the AM/PM slot gets the n10 image.
	        int h1 = hour % 10;
	        int m10 = minute / 10;
	        int m1 = minute % 10;
	        views.setImageViewResource(R.id.ampm, R.drawable.n10);
	        views.setImageViewResource(R.id.h10, Config.sClockRes[h10]);
	        views.setImageViewResource(R.id.h1,  Config.sClockRes[h1]);
	        views.setImageViewResource(R.id.m10, Config.sClockRes[m10]);
	        views.setImageViewResource(R.id.m1,  Config.sClockRes[m1]);
		}
		
        // At minute 0 the image alternates with the second at which the redraw happens, and the
        // saved index is left unchanged.
        if (minute == 0) {
            // 00分に変わった時だけはみかん君
            if (second % 2 == 0) {
                views.setImageViewResource(R.id.ImagePeso,  R.drawable.mikan01_1);
            } else {
                views.setImageViewResource(R.id.ImagePeso,  R.drawable.mikan01_2);
            }
        } else {
            // それ以外
            int n = prefs.getIndex(widgetId);
            // Each character has a two-image pair; even minutes show the first image and odd
            // minutes the second.
            if (minute % 2 == 0) {
                views.setImageViewResource(R.id.ImagePeso,  Config.sPesoWidgetRes[n][0]);
            } else {
                views.setImageViewResource(R.id.ImagePeso,  Config.sPesoWidgetRes[n][1]);
            }
            // At minutes 10, 20, 30, 40 and 50 a new index is drawn and saved; minute 0 never gets
            // here. The image drawn at that minute still uses the old index, and the new one shows
            // from the next redraw.
            if (minute % 10 == 0) {
                // 10分ごとにペソを切り替え
                int max = Config.getPesoCount(ctx);
                n = AppUtils.randomInt(max, n);
                prefs.setIndex(widgetId, n);
            }
        }

        // ペソ画像をタップしたらアプリ起動
        Uri uri = ContentUris.withAppendedId(Config.CONTENT_URI, widgetId);
        Intent clickIntent = new Intent(ctx, MainActivity.class);
        clickIntent.setData(uri);
        PendingIntent pendingClickIntent = PendingIntent.getActivity(ctx, 0, clickIntent, 0);
        views.setOnClickPendingIntent(R.id.ImagePeso, pendingClickIntent);

        // 時計画像をタップしたらアプリ起動
        Intent clockIntent = new Intent(ctx, MainActivity.class);
        clockIntent.setData(uri);
        PendingIntent pendingClockIntent = PendingIntent.getActivity(ctx, 0, clockIntent, 0);
        views.setOnClickPendingIntent(R.id.clock, pendingClockIntent);

        // Tell the AppWidgetManager to perform an update on the current app widget
        AppWidgetManager.getInstance(ctx).updateAppWidget(widgetId, views);
	}

	@Override
    public void onDisabled(final Context ctx) {
        // Runs when the last widget instance is removed; stopping the service makes its onDestroy
        // unregister the time-tick receiver.
        Intent intent = new Intent(ctx, ClockWidgetService.class);
        ctx.stopService(intent);
    }

    /***********************************************
	 * Receiver からの中継呼び出し
	 ***********************************************/
	@Override
	public void onReceive(final Context ctx, final Intent intent) {
		// The superclass dispatches the standard widget broadcasts to onUpdate, onDeleted and
		// onDisabled, so this method handles only the extra cases below.
		super.onReceive(ctx, intent);
		String action = intent.getAction();
		// 消されたIDのPreference を消去
		if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
			int widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
			resetWidget(ctx, widgetId);
			
		} else if("org.garvivo.android.pesoclocklite.ACION_UPDATE_WIDGET".equals(action)){
			// Redraws every placed instance of this provider, not only the ones named in the
			// broadcast.
			int[] appWidgetIds = getWidgetIds(ctx);
			for (int widgetId : appWidgetIds) {
     				updateWidget(ctx, widgetId);
			}
		}
	}

	@Override
	public void onUpdate(final Context ctx, final AppWidgetManager appWidgetManager, 
		final int[] appWidgetIds) {
		super.onUpdate(ctx, appWidgetManager, appWidgetIds);
		
		// 時刻更新用のサービスを起動
        Intent intent = new Intent(ctx, ClockWidgetService.class);
        ctx.startService(intent);
        
        //　ペソのインデックス
        int max = Config.getPesoCount(ctx);
    	// Every ID passed in gets a fresh random index, including widgets that were already
    	// showing a character.
    	for (int appWidgetId : appWidgetIds) {
    		int n = AppUtils.randomInt(max, -1);
        	SettingsPrefs prefs = SettingsPrefs.getInstance();
        	
        	// ランダムな数値を保存
        	prefs.setIndex(appWidgetId, n);

     		updateWidget(ctx, appWidgetId);
		}
    	
    }
}
