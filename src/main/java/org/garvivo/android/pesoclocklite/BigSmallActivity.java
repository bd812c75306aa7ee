/*
 * Runs a higher-or-lower card round on one screen. Start draws the first card and posts the tick
 * task; a big or small press calls judge, which draws the next card, posts the result task and
 * scores the guess against the stored combo. Only one guess counts per visit, because the answered
 * flag is set on the first press. Score and combo are written to GamePrefs as soon as a guess is
 * judged. onPause cancels both tasks and finishes, so any pause ends the game.
 */
package org.garvivo.android.pesoclocklite;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Date;

public class BigSmallActivity extends BaseActivity implements View.OnClickListener {
    private GamePrefs prefs;
    /**
     * Loaded from GamePrefs in onCreate and saved after each guess, so a winning streak carries
     * over to the next visit.
     */
    private int combo = 0; // 現在のコンボ
    /**
     * Friendly point total read once in onCreate. score is always basePoints plus the points from
     * this visit's single guess, so the saved total is overwritten rather than added to.
     */
    private int basePoints = 0; // ベースとなるポイント
    private int score = 0; // 取得したポイント（フレンドリーポイントと同じ）
    int currentNumber = 0;  // お題
    int nextNumber = 0;     // 答え
    private boolean answered = false; // 判定済みフラグ
    private boolean started = false;  // 開始済みフラグ

    int flipDelay = 60;
    int tickCount = 0;
    final Handler tickHandler = new Handler();
    final Runnable tickRunnable = new BigSmallLeftCardTask(this);

    int resultStep = 0;
    final Handler resultHandler = new Handler();
    final Runnable resultRunnable = new BigSmallRightCardTask(this);

    private void setupViews() {
        setContentView(R.layout.bigsmall);

        // コンボ文字
        String comboStr = String.format(getString(R.string.combo), combo);
        final TextView textCombo = (TextView)findViewById(R.id.TextCombo);
        textCombo.setText(comboStr);

        findViewById(R.id.ButtonBig).setOnClickListener(this);
        findViewById(R.id.ButtonSmall).setOnClickListener(this);
        findViewById(R.id.ButtonStart).setOnClickListener(this);
        findViewById(R.id.ButtonBack).setOnClickListener(this);
        findViewById(R.id.ButtonBack2).setOnClickListener(this);
        findViewById(R.id.ImageJudge).setOnClickListener(this);

    }

    /**
     * 大きいか小さいかの判定
     * @param choice : 1=big, 0=small
     */
    private void judge(final int choice) {
        // Drawn with Config.sCards.length as the bound and currentNumber as the second argument,
        // while the first card in onClick uses a bound one lower.
        nextNumber = AppUtils.randomInt(Config.sCards.length, currentNumber);
        // Reset before posting, so each run of the result task starts with resultStep at 0.
        resultStep = 0;
        resultHandler.postDelayed(resultRunnable, 0);


        int points = 0;

        ImageView judge = (ImageView)findViewById(R.id.ImageJudge);
        ImageButton buttonBig = (ImageButton)findViewById(R.id.ButtonBig);
        ImageButton buttonSmall = (ImageButton)findViewById(R.id.ButtonSmall);
        if (choice == 0) {
            // Small loses only when the next card is higher and is not 13; equal cards and a 13
            // both count as a win. With current 5: next 7 loses, next 5 or 13 wins.
            if ((nextNumber > currentNumber) && (nextNumber != 13)) {
                // ハズレの場合
                judge.setImageResource(R.drawable.lose);
                points = 0;
                combo = 0;
                // On a loss points is 0, so score falls back to basePoints and nothing is gained
                // this visit.
                score = basePoints + points;
            } else {
                // アタリの場合
                judge.setImageResource(R.drawable.win);
                // 今のコンボから取得できるポイントを計算
                points = pointsFor(combo);
                // コンボを加算
                combo++;
                // スコアを加算
                score = basePoints + points;
            }

            // The button that was not chosen is switched to its off image.
            buttonBig.setBackgroundResource(R.drawable.big_off);

        } else {

            // Mirror of the small case: big loses only when the next card is lower and is not 13.
            if ((nextNumber < currentNumber) && (nextNumber != 13)) {
                // ハズレの場合
                judge.setImageResource(R.drawable.lose);
                points = 0;
                combo = 0;
                score = basePoints + points;
            } else {
                // アタリの場合
                judge.setImageResource(R.drawable.win);
                // 今のコンボから取得できるポイントを計算
                points = pointsFor(combo);
                // コンボを加算
                combo++;
                // スコアを加算
                score = basePoints + points;
            }

            buttonSmall.setBackgroundResource(R.drawable.small_off);
        }

        // フレンドリーポイント
        String pointText = String.format(getString(R.string.level_up_point), points);
        final TextView textPoint = (TextView)findViewById(R.id.TextFriendlyPoint);
        textPoint.setText(pointText);

        // Saved straight away, so leaving the screen after a guess keeps both the score and the
        // new combo.
        prefs.setFriendlyPoint(this.score);
        prefs.setBigsmallCombo(combo);
    }

    /**
     * Takes the combo before it is incremented. A first win at combo 0 earns 5 and leaves combo at
     * 1; a win at combo 3 earns 30. Any combo of 17 or more earns 999.
     */
    private int pointsFor(final int combo) {
        if (combo == 0)       return 5;
        else if (combo == 1)  return 10;
        else if (combo == 2)  return 15;
        else if (combo == 3)  return 30;
        else if (combo == 4)  return 50;
        else if (combo == 5)  return 70;
        else if (combo == 6)  return 100;
        else if (combo == 7)  return 150;
        else if (combo == 8)  return 200;
        else if (combo == 9)  return 250;
        else if (combo == 10) return 300;
        else if (combo == 11) return 400;
        else if (combo == 12) return 500;
        else if (combo == 13) return 600;
        else if (combo == 14) return 700;
        else if (combo == 15) return 800;
        else if (combo == 16) return 900;
        // これ以上のコンボはないが。。。
        else return 999;
    }

    private void closeActivity() {
        // おわり
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // The back key is swallowed on key-down, so the player can leave only with the on-screen
        // buttons.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // 戻るキーは無効
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();

        // クリック音
        playClickSound();

        if (id == R.id.ButtonStart) {
            // Set before any guess is possible; the big and small branches ignore presses until it
            // is true.
            started = true;
            // スタートボタン
            long time = new Date().getTime();
            prefs.setBigsmallTime(time);

            // 最初の数字をセット
            currentNumber =  AppUtils.randomInt(Config.sCards.length - 1, -1);

            LinearLayout start = (LinearLayout)findViewById(R.id.LayoutStart);
            start.setVisibility(View.GONE);
            LinearLayout big = (LinearLayout)findViewById(R.id.LayoutBigSmall);
            big.setVisibility(View.VISIBLE);

            tickCount = 0;
            tickHandler.postDelayed(tickRunnable, 0);

        } else if (id == R.id.ButtonBig) {
            // Set before judge runs, so a second tap cannot judge the round twice.
            if (started && (!answered)) {
                answered = true;
                judge(1);
            }

        } else if (id == R.id.ButtonSmall) {
            if (started && (!answered)) {
                answered = true;
                judge(0);
            }

        } else if (id == R.id.ButtonBack) {
            closeActivity();

        } else if (id == R.id.ButtonBack2 || id == R.id.ImageJudge) {
            // レベルアップした場合はダイアログを表示
            if (Config.isLevelup(basePoints, score)) {
                final AlertDialog.Builder dialog = new AlertDialog.Builder(this);

                dialog.setTitle(R.string.app_name);
                dialog.setIcon(R.drawable.icon);
                dialog.setMessage(R.string.now_add_peso);
                dialog.setPositiveButton("OK", new BigSmallExitListener(this));
                dialog.show();

            } else {
                closeActivity();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = GamePrefs.getInstance();
        basePoints = prefs.getFriendlyPoint();
        combo = prefs.getBigsmallCombo();

        // セットアップ
        setupViews();

        // 広告のロード
        InterstitialAdLoader interstitial = new InterstitialAdLoader(this);
        interstitial.load();

        ArtsApplication.setTracking(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Leaving after Start but before guessing stores combo 0, so walking away mid-round breaks
        // the streak the same way a loss does.
        if (started && (!answered)) {
            prefs.setBigsmallCombo(0);
        }

        // Both pending tasks are removed so that neither runs after the screen is gone.
        tickHandler.removeCallbacks(tickRunnable);
        resultHandler.removeCallbacks(resultRunnable);

        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
