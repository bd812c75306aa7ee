/*
 * Shows a present chosen by the intent's "action" extra: 0 milk, 1 juice, 2 dango. setupView fills
 * the title, the picture and a random language-specific line, grants 10 plus a random bonus of
 * friendly points, and saves the total at once. onCreate then schedules three step tasks and
 * starts a RewardAdLoader. The back key is swallowed, so ButtonBack is the only exit; it asks
 * Config.isLevelup about the before and after totals and either shows a dialog answered by
 * PresentOkListener or finishes.
 */
package org.garvivo.android.pesoclocklite;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public class PresentActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Values other than 0, 1 or 2 match no branch in setupView, so the layout's defaults stay and
     * the grant is 0.
     */
    private int presentType = 0;
    /**
     * Totals before and after this visit's grant, kept so ButtonBack can pass them to
     * Config.isLevelup.
     */
    private int currentPoints = 0;
    private int newPoints = 0;

    /**
     * The language picks the set: Japanese lines when isJapanese is true, the international set
     * otherwise.
     */
    private String pickMilkMessage(boolean isJapanese) {
        String message;

        if (isJapanese) {
            // The helper's result indexes the array directly, so it must stay below the array's
            // length.
            int index = AppUtils.randomInt(Config.sMilkMsg.length, -1);
            message = Config.sMilkMsg[index];
        } else {
            int index = AppUtils.randomInt(Config.sEnMilkMsg.length, -1);
            message = Config.sEnMilkMsg[index];
        }

        return message;
    }

    private void setupView() {
        // requestWindowFeature has to run before setContentView, which is why it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.present);
        boolean isJapanese = AppUtils.isJapanese();

        TextView textTitle = (TextView)findViewById(R.id.TextPresentTitle);
        ImageView imagePeso = (ImageView)findViewById(R.id.ImagePeso);
        TextView textMessage = (TextView)findViewById(R.id.TextMessage);
        TextView textFriendlyPoint = (TextView)findViewById(R.id.TextFriendlyPoint);
        int gainPoint = 0;

        if (presentType == 0) {
            textTitle.setText(getString(R.string.milk_present_title));
            imagePeso.setImageResource(R.drawable.peso_milk);
            textMessage.setText(pickMilkMessage(isJapanese));

            // Milk, juice and dango use random bounds of 51, 61 and 71 on top of the base 10, so
            // later types can reach higher totals; the sum is formatted into level_up_point.
            gainPoint = 10;
            gainPoint += AppUtils.randomInt(51, - 1);
            textFriendlyPoint.setText(String.format(getString(R.string.level_up_point), gainPoint));

        } else if (presentType == 1) {
            textTitle.setText(getString(R.string.juice_present_title));
            imagePeso.setImageResource(R.drawable.peso_ju);
            textMessage.setText(pickJuiceMessage(isJapanese));

            gainPoint = 10;
            gainPoint += AppUtils.randomInt(61, - 1);
            textFriendlyPoint.setText(String.format(getString(R.string.level_up_point), gainPoint));

        } else if (presentType == 2) {
            textTitle.setText(getString(R.string.dango_present_title));
            imagePeso.setImageResource(R.drawable.peso_dango);
            textMessage.setText(pickDangoMessage(isJapanese));

            gainPoint = 10;
            gainPoint += AppUtils.randomInt(71, - 1);
            textFriendlyPoint.setText(String.format(getString(R.string.level_up_point), gainPoint));
        }

        findViewById(R.id.ButtonBack).setOnClickListener(this);

        // The grant is saved during setup, so it counts even if ButtonBack is never pressed, and
        // every onCreate adds another one.
        GamePrefs pointStore = GamePrefs.getInstance();
        currentPoints = pointStore.getFriendlyPoint();
        newPoints = currentPoints + gainPoint;

        pointStore.setFriendlyPoint(newPoints);
    }

    /**
     * Same pattern as pickMilkMessage over the juice arrays; the index must be below the chosen
     * array's length.
     */
    private String pickJuiceMessage(boolean isJapanese) {
        String message;

        if (isJapanese) {
            int index = AppUtils.randomInt(Config.sJuiceMsg.length, - 1);
            message = Config.sJuiceMsg[index];
        } else {
            int index = AppUtils.randomInt(Config.sEnJuiceMsg.length, - 1);
            message = Config.sEnJuiceMsg[index];
        }

        return message;
    }

    /**
     * Same pattern over the dango arrays.
     */
    private String pickDangoMessage(boolean isJapanese) {
        String message;

        if (isJapanese) {
            int index = AppUtils.randomInt(Config.sDangoMsg.length, - 1);
            message = Config.sDangoMsg[index];
        } else {
            int index = AppUtils.randomInt(Config.sEnDangoMsg.length, - 1);
            message = Config.sEnDangoMsg[index];
        }

        return message;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        boolean result = false;

        // Only the back key's down event is consumed and dropped, so the hardware key cannot close
        // this screen; every other event takes the default path.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            result = true;
        } else {
            result = super.dispatchKeyEvent(event);
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        int clickType = v.getId();
        playClickSound();

        if(clickType == R.id.ButtonBack) {
            boolean showAddPeso = Config.isLevelup(currentPoints, newPoints);

            if (showAddPeso == true) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.app_name);
                builder.setIcon(R.drawable.icon);
                builder.setMessage(R.string.now_add_peso);
                builder.setPositiveButton("OK", new PresentOkListener(this));
                builder.show();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Defaults to 0, milk, when the extra is absent, and must be read before setupView
        // branches on it.
        presentType = intent.getIntExtra("action", 0);

        setupView();

        // Each Handler is created on the main thread, so the three tasks run on the UI thread 1, 3
        // and 4 seconds after creation, in that order.
        PresentStep1Task step1Task = new PresentStep1Task(this);
        Handler handler1 = new Handler();
        handler1.postDelayed(step1Task, 1000);

        PresentStep2Task step2Task = new PresentStep2Task(this);
        Handler handler2 = new Handler();
        handler2.postDelayed(step2Task, 3000);

        PresentStep3Task step3Task = new PresentStep3Task(this);
        Handler handler3 = new Handler();
        handler3.postDelayed(step3Task, 4000);

        RewardAdLoader rewardAdLoader = new RewardAdLoader(this);
        rewardAdLoader.showAd();
    }
}
