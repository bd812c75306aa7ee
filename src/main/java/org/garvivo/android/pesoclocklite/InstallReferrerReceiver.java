/*
 * Reads the "referrer" extra from the install broadcast, URL-encodes it as UTF-8 and sends it as
 * an analytics event through the application instance.
 */
package org.garvivo.android.pesoclocklite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * インストールリファラーを受け取り、イベントとして送信する
 */
public class InstallReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, final Intent intent) {
        if (intent == null) return;


        Bundle extras = intent.getExtras();

        String referrer = "";
        if (extras != null) {
            referrer = extras.getString("referrer", "");
        }

        String encodedReferrer = "urlencode_error";
        try {
            encodedReferrer = URLEncoder.encode(referrer, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
        }


        // A missing referrer encodes to the empty string, so no event is sent. If encoding fails,
        // the "urlencode_error" placeholder is sent instead.
        if (TextUtils.isEmpty(encodedReferrer)) {
            return;
        }

        // Relies on ArtsApplication.onCreate having already set the instance.
        ArtsApplication.getInstance().sendEvent("Install_From_" + encodedReferrer, "インストールリファラー：" + encodedReferrer);
    }
}
