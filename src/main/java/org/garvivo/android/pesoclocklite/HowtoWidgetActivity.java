/*
 * Shows a help image on how to use the widget, choosing the Japanese or English image from
 * AppUtils.isJapanese. It also shows a banner ad and a back button that plays the click sound and
 * finishes the screen.
 */
package org.garvivo.android.pesoclocklite;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

/**
 * ウィジェットの使い方
 */
public class HowtoWidgetActivity extends BaseActivity implements View.OnClickListener {

    private void setupViews() {

        // タイトルバーを消す
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.how_to_widget);

        // 言語によって画像を切り替え
        ImageView image = (ImageView)findViewById(R.id.ImageHowtoWgt);
        if (AppUtils.isJapanese()) {
            image.setBackgroundResource(R.drawable.img_widget_info);
        } else {
            image.setBackgroundResource(R.drawable.img_widget_info_en);
        }

        // 戻る
        View okButton = findViewById(R.id.ButtonBack);
        okButton.setOnClickListener(this);

    }

    @Override
    public void onClick(final View view) {
        
        int id = view.getId();
        if (id == R.id.ButtonBack) {
            // クリック音
            playClickSound();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // セットアップ
        setupViews();
        AdBannerLoader banner = new AdBannerLoader(this);
        banner.showAd();
    }
}
