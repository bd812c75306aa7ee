/*
 * Runs a stop-at-ten-seconds game. A play press in state 0 records startTime, shows the stop
 * button, creates a TimerHandler whose first message comes 10 ms later, and fades the number
 * layout. showElapsed draws elapsed milliseconds across five digit images, and pointsForError
 * converts the distance from 10 s into points. Back or ImageBack in state 2 shows a result dialog;
 * in other states they finish. Pausing records the time if a run began, drops the timer and always
 * finishes.
 */
package org.garvivo.android.pesoclocklite;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class TenSecondsActivity extends BaseActivity
                                implements View.OnClickListener {
    private static int[] digitIds = {
            R.drawable.n0_200, R.drawable.n1_200, R.drawable.n2_200, R.drawable.n3_200,
            R.drawable.n4_200, R.drawable.n5_200, R.drawable.n6_200, R.drawable.n7_200,
            R.drawable.n8_200, R.drawable.n9_200
    };

    /**
     * Same as digitIds except slot 0, which uses n10, so the tens place draws its own image for a
     * zero.
     */
    private static int[] tensDigitIds = {
            R.drawable.n10, R.drawable.n1_200, R.drawable.n2_200, R.drawable.n3_200,
            R.drawable.n4_200, R.drawable.n5_200, R.drawable.n6_200, R.drawable.n7_200,
            R.drawable.n8_200, R.drawable.n9_200
    };

    int state = 0;  //0:Ready  1:Counting  2:END
    /**
     * Wall-clock milliseconds taken at the play press; showElapsed subtracts it.
     */
    long startTime = 0L;
    int currentPoints = 0;
    int earnedPoints = 0;

    float stopSeconds;
    /**
     * initialDiff is the stored best's distance from 10 s; the result dialog compares lastDiff
     * with it and formats stopSeconds.
     */
    float initialDiff;
    float lastDiff;

    LinearLayout numberLayout;
    private ImageView digit10View;
    private ImageView digit1View;
    private ImageView digit01View;
    private ImageView digit001View;
    private ImageView digit0001View;
    ImageView pesoImage;
    private ImageView playButton;

    GamePrefs pointStore;
    private Handler timerHandler;

    /**
     * Each tier bound is inclusive and the first match wins: exactly 10 gives 3000, 9.75 (error
     * 0.25) gives 90, and 10.015 gives 300. An error above 3.999, or a NaN input, gives 0.
     */
    public static int pointsForError(float seconds) {
        float absError = Math.abs(10.0f - seconds);
        int result = 0;

        if (absError <= 0f) {
            result = 3000;
        } else if (absError <= 0.001f) {
            result = 2000;
        } else if (absError <= 0.002f) {
            result = 1750;
        } else if (absError <= 0.003f) {
            result = 1500;
        } else if (absError <= 0.004f) {
            result = 1250;
        } else if (absError <= 0.005f) {
            result = 1000;
        } else if (absError <= 0.009f) {
            result = 500;
        } else if (absError <= 0.019f) {
            result = 300;
        } else if (absError <= 0.029f) {
            result = 275;
        } else if (absError <= 0.039f) {
            result = 250;
        } else if (absError <= 0.049f) {
            result = 225;
        } else if (absError <= 0.059f) {
            result = 200;
        } else if (absError <= 0.069f) {
            result = 180;
        } else if (absError <= 0.079f) {
            result = 160;
        } else if (absError <= 0.089f) {
            result = 140;
        } else if (absError <= 0.099f) {
            result = 120;
        } else if (absError <= 0.199f) {
            result = 100;
        } else if (absError <= 0.299f) {
            result = 90;
        } else if (absError <= 0.399f) {
            result = 80;
        } else if (absError <= 0.499f) {
            result = 70;
        } else if (absError <= 0.599f) {
            result = 60;
        } else if (absError <= 0.699f) {
            result = 50;
        } else if (absError <= 0.799f) {
            result = 40;
        } else if (absError <= 0.899f) {
            result = 30;
        } else if (absError <= 0.999f) {
            result = 20;
        } else if (absError <= 1.999f) {
            result = 15;
        } else if (absError <= 2.999f) {
            result = 10;
        } else if (absError <= 3.999f) {
            result = 2;
        }

        return result;
    }

    private void setupViews() {
        setContentView(R.layout.ten);

        numberLayout = (LinearLayout)findViewById(R.id.LayoutNum);

        digit10View = (ImageView)findViewById(R.id.Image10);
        digit1View = (ImageView)findViewById(R.id.Image1);
        digit01View = (ImageView)findViewById(R.id.Image01);
        digit001View = (ImageView)findViewById(R.id.Image001);
        digit0001View = (ImageView)findViewById(R.id.Image0001);

        pesoImage = (ImageView)findViewById(R.id.ImagePeso);
        playButton = (ImageView)findViewById(R.id.ImagePlay);

        findViewById(R.id.ImageBack).setOnClickListener(this);

        playButton.setOnClickListener(this);
        playButton.setOnTouchListener(new PlayTouchListener(this));
    }

    // elapsed milliseconds, one digit per image, lowest digit first
    void showElapsed(long currentTime) {
        // currentTime must not precede startTime, because % keeps the sign and a negative value
        // would index below 0. For example, 9876 ms shows 6, 7, 8, 9 and then tensDigitIds[0];
        // from 100000 ms on, the tens place wraps.
        int value = (int)(currentTime - startTime);

        digit0001View.setImageResource(digitIds[value % 10]);
        value = value / 10;
        digit001View.setImageResource(digitIds[value % 10]);
        value = value / 10;
        digit01View.setImageResource(digitIds[value % 10]);
        value = value / 10;
        digit1View.setImageResource(digitIds[value % 10]);
        value = value / 10;
        digit10View.setImageResource(tensDigitIds[value % 10]);
    }

    private void showResultOrExit() {
        // Only state 2 has a result to show; in Ready or Counting the screen closes at once.
        if (state == 2) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.icon);
            builder.setTitle(String.format(getString(R.string.ten_seconds_get_point_title), earnedPoints));

            // Rounds the signed difference to milliseconds: 10.0234 gives 23.4, rounds to 23 and
            // shows +0.023; 9.98 shows -0.02. An exact 10 shows 0.0 without a plus sign.
            float roundedDiff = Math.round((stopSeconds - 10.0f) * 1000) / 1000f;
            String roundedDiffString = String.valueOf(roundedDiff);

            if (roundedDiff > 0) {
                roundedDiffString = "+" + roundedDiffString;
            }

            // msg2 is chosen only when lastDiff is smaller than initialDiff; equal or larger
            // values get the plain message.
            if (lastDiff < initialDiff) {
                builder.setMessage(String.format(getString(R.string.ten_seconds_get_point_msg2), stopSeconds, roundedDiffString));
            } else {
                builder.setMessage(String.format(getString(R.string.ten_seconds_get_point_msg), stopSeconds, roundedDiffString));
            }

            builder.setPositiveButton("OK", new ResultOkListener(this));
            builder.show();
        } else {
            finishActivity();
        }
    }

    final void finishActivity() {
        finish();
    }

    private void createTimer() {
        // A fresh handler per run; after releaseTimer nulls it, startTimer and stopTimer do
        // nothing.
        timerHandler = new TimerHandler(this);
    }

    private void releaseTimer() {
        timerHandler = null;
    }

    final void startTimer() {
        if (timerHandler != null) {
            // Code 0 is the only code stopTimer removes.
            timerHandler.sendEmptyMessageDelayed(0, 10);
        }
    }

    final void stopTimer() {
        if (timerHandler != null) {
            timerHandler.removeMessages(0);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        boolean result = false;

        // A back press takes the same path as ImageBack, and its down event is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            showResultOrExit();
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

        if(clickType == R.id.ImageBack){
            showResultOrExit();
        } else if (clickType == R.id.ImagePlay) {
            // Only Ready starts a run; state moves to Counting before the timer starts, so a
            // second press here cannot restart it.
            if (state == 0) {
                state = 1;
                startTime = System.currentTimeMillis();

                playButton.setBackgroundResource(R.drawable.btn_stop_selector);
                pesoImage.setBackgroundResource(R.drawable.peso_atama_down);

                createTimer();
                startTimer();

                Animation animDisappear = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.alpha_disappear);
                numberLayout.setAnimation(animDisappear);
                animDisappear.start();

            } else if (state == 2) {
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pointStore = GamePrefs.getInstance();
        float bestSeconds = pointStore.getTenBest();

        // Computed once from the stored best, before the views are built.
        initialDiff = Math.abs(10.0f - bestSeconds);
        currentPoints = pointStore.getFriendlyPoint();

        setupViews();

        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(this);
        interstitialAdLoader.showAd();

        ArtsApplication.setTracking(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // State 0 means no run began, so only runs that started record the time.
        if (state != 0) {
            pointStore.setTenTime(System.currentTimeMillis());
        }

        // stopTimer must come before releaseTimer, since a null handler can no longer remove its
        // pending message. The activity then finishes, so leaving the screen ends any run.
        stopTimer();
        releaseTimer();

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
