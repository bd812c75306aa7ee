/*
 * Shows a talk screen with the date and weekday, a background kept for the whole day, a random
 * peso animation, and a line drawn from common lines plus those for the current hour's band.
 * setupView then grants 10 plus a random bonus of friendly points and saves the total. onCreate
 * schedules three step tasks, shows an interstitial ad and turns tracking on. The back key is
 * swallowed; ButtonBack either shows the add-peso dialog, answered by TalkOkListener, when
 * Config.isLevelup approves the before and after totals, or finishes.
 */
package org.garvivo.android.pesoclocklite;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TalkActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null when the layout has no GifPeso view, and every use checks for that.
     */
    private GifImageView gifView = null;

    /**
     * Totals before and after this visit's grant, compared when ButtonBack is pressed.
     */
    private int currentPoints = 0;
    private int newPoints = 0;

    /**
     * Common lines are always candidates, and exactly one band list is added on top; hour 2, for
     * example, draws from the common plus midnight lines. Any hour outside 0–18 falls to the night
     * list. The language is read here through AppUtils.isJapanese, not passed in.
     */
    private String pickTalkMessage(int hourOfDay) {
        int i;
        String message;
        List<String> messages = new ArrayList<String>();

        // Hour bands are 0–4 late night, 5–9 morning, 10–15 daytime, 16–18 evening and 19–23
        // night. The English branch uses the same bounds.
        if (AppUtils.isJapanese()) {
            for (i = 0; i < Config.sCommonTalk.length; i++) {
                messages.add(Config.sCommonTalk[i]);
            }

            //timeZone
            if (hourOfDay >= 0 && hourOfDay <= 4) {
                for (i = 0; i < Config.sMidnightTalk.length; i++) {
                    messages.add(Config.sMidnightTalk[i]);
                }

            } else if (hourOfDay >= 5 && hourOfDay <= 9) {
                for (i = 0; i < Config.sMorningTalk.length; i++) {
                    messages.add(Config.sMorningTalk[i]);
                }

            } else if (hourOfDay >= 10 && hourOfDay <= 15) {
                for (i = 0; i < Config.sDaytimeTalk.length; i++) {
                    messages.add(Config.sDaytimeTalk[i]);
                }

            } else if (hourOfDay >= 16 && hourOfDay <= 18) {
                for (i = 0; i < Config.sEveningTalk.length; i++) {
                    messages.add(Config.sEveningTalk[i]);
                }

            } else {
                for (i = 0; i < Config.sNightTalk.length; i++) {
                    messages.add(Config.sNightTalk[i]);
                }
            }

        } else {
            for (i = 0; i < Config.sEnCommonTalk.length; i++) {
                messages.add(Config.sEnCommonTalk[i]);
            }

            if (hourOfDay >= 0 && hourOfDay <= 4) {
                for (i = 0; i < Config.sEnMidnightTalk.length; i++) {
                    messages.add(Config.sEnMidnightTalk[i]);
                }
            } else if (hourOfDay >= 5 && hourOfDay <= 9) {
                for (i = 0; i < Config.sEnMorningTalk.length; i++) {
                    messages.add(Config.sEnMorningTalk[i]);
                }
            } else if (hourOfDay >= 10 && hourOfDay <= 15) {
                for (i = 0; i < Config.sEnDaytimeTalk.length; i++) {
                    messages.add(Config.sEnDaytimeTalk[i]);
                }
            } else if (hourOfDay >= 16 && hourOfDay <= 18) {
                for (i = 0; i < Config.sEnEveningTalk.length; i++) {
                    messages.add(Config.sEnEveningTalk[i]);
                }
            } else {
                for (i = 0; i < Config.sEnNightTalk.length; i++) {
                    messages.add(Config.sEnNightTalk[i]);
                }
            }
        }

        // The random index must be below messages.size(), so an empty list leaves no valid pick.
        int pickNo = AppUtils.randomInt(messages.size(), -1);
        message = messages.get(pickNo);

        return message;
    }

    private void setupView() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.talk);
        boolean isJapanese = AppUtils.isJapanese();

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 before it joins the day key.
        int month = now.get(Calendar.MONTH) + 1;
        int date = now.get(Calendar.DATE);
        int dayOfWeek = now.get(Calendar.DAY_OF_WEEK);

        // The hour and second come from this one reading; the hour picks the background column and
        // the message band, and the second sets the animation speed.
        int hourOfDay = now.get(Calendar.HOUR_OF_DAY);
        int second = now.get(Calendar.SECOND);

        TextView textDate = (TextView)findViewById(R.id.TextDate);
        textDate.setText(AppUtils.getDateText(isJapanese));
        TextView textDay = (TextView)findViewById(R.id.TextDay);
        textDay.setText(AppUtils.getDayOfWeekText(isJapanese));

        // Saturday shows blue and Sunday red; weekdays keep the layout's text color.
        if (dayOfWeek == Calendar.SATURDAY) {
            textDay.setTextColor(Color.BLUE);
        } else if (dayOfWeek == Calendar.SUNDAY) {
            textDay.setTextColor(Color.RED);
        }

        GamePrefs prefs = GamePrefs.getInstance();
        // Year, 1-based month and day are joined without separators into the day key. An empty or
        // different stored key picks a new random background row and saves it with the key, so
        // later visits that day reuse it.
        String today = "" + year + month + date;
        String currentDate = prefs.getBackDate();
        int backIndex = prefs.getBackIndex();

        if ("".equals(currentDate) || today.equals(currentDate) == false) {
            int backLen = Config.sBackRes.length;
            backIndex = AppUtils.randomInt(backLen, -1);

            prefs.setBackDate(today);
            prefs.setBackIndex(backIndex);
        }

        ImageView imageBack = (ImageView) findViewById(R.id.ImageBack);
        // The row is the daily background and the column is the time band for the current hour. An
        // index reused on the same day must still fit Config.sBackRes.
        int backgroundId = Config.sBackRes[backIndex][MainActivity.timeBand(hourOfDay)];
        imageBack.setImageResource(backgroundId);

        // findViewById returns null when the layout lacks this id, hence the null checks here and
        // in onPause and onResume.
        gifView = (GifImageView) findViewById(R.id.GifPeso);
        int pesoCount = Config.getPesoCount(this);
        // Picks one peso animation from the count Config.getPesoCount reports.
        int gifIndex = AppUtils.randomInt(pesoCount, -1);

        if (gifView != null) {
            int[] delays = null;
            int normalDelay = 1000;
            int[] normalDelays = new int[]{normalDelay, normalDelay};

            int fastDelay = 300;
            int[] fastDelays = new int[]{fastDelay, fastDelay};

            // A second that is a multiple of ten uses 300 ms frames instead of 1000 ms; opening at
            // second 20 animates fast, at 21 normally. Each array holds two equal delays.
            if (second % 10 != 0) {
                delays = normalDelays;
            } else {
                delays = fastDelays;
            }

            gifView.setFrames(Config.sPesoWidgetRes[gifIndex], delays);
        }

        String message = pickTalkMessage(hourOfDay);
        TextView textTalk = (TextView)findViewById(R.id.TextTalk);
        textTalk.setText(message);

        // The random bound of 21 is lower than the present screen's bounds. The total is saved
        // right away, so it counts even if ButtonBack is never pressed.
        int gainPoint = 10;
        gainPoint += AppUtils.randomInt(21, -1);

        String messageFriendlyPoint = String.format(getString(R.string.level_up_point), gainPoint);
        TextView textFriendlyPoint = (TextView)findViewById(R.id.TextFriendlyPoint);
        textFriendlyPoint.setText(messageFriendlyPoint);

        findViewById(R.id.ButtonBack).setOnClickListener(this);

        currentPoints = prefs.getFriendlyPoint();
        newPoints = currentPoints + gainPoint;

        prefs.setFriendlyPoint(newPoints);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event){
        boolean result = false;

        // Only the back key's down event is swallowed, leaving ButtonBack as the exit; other
        // events go to the default dispatch.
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
                builder.setPositiveButton("OK", new TalkOkListener(this));
                builder.show();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();

        // These Handlers are created on the main thread, so the tasks run on the UI thread at 1, 3
        // and 4 seconds, in that order.
        TalkStep1Task step1Task = new TalkStep1Task(this);
        Handler handler1 = new Handler();
        handler1.postDelayed(step1Task, 1000);

        TalkStep2Task step2Task = new TalkStep2Task(this);
        Handler handler2 = new Handler();
        handler2.postDelayed(step2Task, 3000);

        TalkStep3Task step3Task = new TalkStep3Task(this);
        Handler handler3 = new Handler();
        handler3.postDelayed(step3Task, 4000);

        InterstitialAdLoader interstitialAdLoader = new InterstitialAdLoader(this);
        interstitialAdLoader.showAd();

        ArtsApplication.setTracking(true);
    }

    @Override
    protected void onPause(){
        super.onPause();
        if (gifView != null) {
            gifView.stopAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (gifView != null) {
            gifView.advanceFrame();
        }
    }
}
