/*
 * Shows a remote comic page in a WebView under a banner ad. JavaScript and local file access are
 * turned off, and the package name is appended to the user agent. A wait toast is posted one
 * second after loading starts. onDestroy stops loading, clears the cache and destroys the WebView.
 */
package org.garvivo.android.pesoclocklite;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * コミックコーナー
 * WebView で表示する
 */
public class ComicActivity extends Activity {

    /**
     * 創始
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comic);

        // 広告の表示
        AdBannerLoader banner = new AdBannerLoader(this);
        banner.showAd();

        WebView web = (WebView)findViewById(R.id.WebComic);
        WebSettings settings = web.getSettings();

        // ズーム
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            settings.setBuiltInZoomControls(true);
            settings.setSupportZoom(true);
        }
        
        // JavaScript は無効
        settings.setJavaScriptEnabled(false);

        // ローカルファイルへのアクセス禁止
        settings.setAllowFileAccess(false);

        // User Agent にパッケージ名を追加
        String ua = settings.getUserAgentString();
        // Example result: "<default UA> [org.garvivo.android.pesoclocklite]".
        ua = ua + " [" + getPackageName() + "]";
        settings.setUserAgentString(ua);

        // コミックページを読み込む
        web.loadUrl("http://comics.example/lite/comic/comic.php");

        // 待ち時間あればトースト
        Runnable r = new ComicWaitToast(this);
        Handler h = new Handler();
        // Posted on a handler of the main thread, so the toast task runs 1000 ms after onCreate
        // unless the thread is busy.
        h.postDelayed(r, 1000);
    }

    /**
     * 破壊
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        WebView web = (WebView)findViewById(R.id.WebComic);
        if (web != null) {
            web.stopLoading();
            // Passing true also deletes the disk cache files, not only the in-memory cache.
            web.clearCache(true);
            web.destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
