/*
 * Runs one rock-paper-scissors round per visit. A hand button calls playRound, which draws the CPU
 * hand, shows its image and calls winRound, drawRound or loseRound to set points, combo and score.
 * playRound then shows the points and saves score and combo to GamePrefs. The stored combo is
 * loaded in onCreate. The character animation is restarted in onResume and stopped in onPause.
 */
package org.garvivo.android.pesoclocklite;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

public class JyankenActivity extends BaseActivity implements View.OnClickListener {
    private GamePrefs prefs;

    private GifImageView pesoView = null;

    private int combo = 0;
    private int basePoints = 0;
    /**
     * Always basePoints plus this visit's points, so it replaces the stored total rather than
     * adding to it.
     */
    private int score = 0;

    /**
     * Points earned by this visit's single round; 0 unless the round was won.
     */
    private int points = 0;
    private boolean answered = false;


    private void closeActivity() {
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // The hardware back key closes the screen directly, without the level-up dialog that
            // the on-screen back button can show.
            closeActivity();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(final View view) {
        int id = view.getId();

        // クリック音
        playClickSound();

        if (id == R.id.ButtonBack) {
            // レベルアップした場合はダイアログを表示
            if (Config.isLevelup(basePoints, score)) {
                final AlertDialog.Builder dialog = new AlertDialog.Builder(this);

                dialog.setTitle(R.string.app_name);
                dialog.setIcon(R.drawable.icon);
                dialog.setMessage(R.string.now_add_peso);
                dialog.setPositiveButton("OK", new JyankenExitListener(this));
                dialog.show();

            } else {
                closeActivity();
            }

        } else if (id == R.id.ButtonRock) {
            if (!answered) {
                // Set on the first pick, so later presses are ignored and only one round is played
                // per visit.
                answered = true;
                // ぐーを出す
                playRound(0);
            }

        } else if (id == R.id.ButtonScissors) {
            if (!answered) {
                answered = true;
                // ちょきを出す
                playRound(1);
            }

        } else if (id == R.id.ButtonPaper) {
            if (!answered) {
                answered = true;
                // ぱーを出す
                playRound(2);
            }
        }
    }

    /**
     * my is 0 for rock, 1 for scissors and 2 for paper, as passed from onClick.
     */
    private void playRound(final int my) {
        // タイムスタンプ保存
        long time = new Date().getTime();
        prefs.setJyankenTime(time);

        TextView message = (TextView) findViewById(R.id.TextMessage);
        message.setVisibility(View.GONE);


        ImageView jyanken = (ImageView)findViewById(R.id.ImageJyanken);
        jyanken.setVisibility(View.VISIBLE);

        // The branches read 0 as rock, 1 as scissors and any other value as paper. The player wins
        // when you equals (my + 1) % 3: rock (0) beats scissors (1), and paper (2) beats rock (0).
        int you = AppUtils.randomInt(3, -1);

        if (you == 0) {
            // ＣＰＵはぐーを出してきた場合
            jyanken.setImageResource(R.drawable.jan_gu_01);
            // 私がグーだせば引き分け
            if (my == 0) {
                drawRound();
            // 私がチョキだせば負け
            } else if (my == 1) {
                loseRound();
            } else {
            // 私がパーだせば勝ち
                winRound();
            }

        } else if (you == 1) {
            // ＣＰＵはちょきを出してきた場合
            jyanken.setImageResource(R.drawable.jan_cyo_01);
            // 私がグーだせば勝ち
            if (my == 0) {
                winRound();
            // 私がチョキだせば引き分け
            } else if (my == 1) {
                drawRound();
            } else {
            // 私がパーだせば負け
                loseRound();
            }

        } else {
            // ＣＰＵはぱーを出してきた場合
            jyanken.setImageResource(R.drawable.jan_pa_01);
            // 私がグーだせば負け
            if (my == 0) {
                loseRound();
            // 私がチョキだせば勝ち
            } else if (my == 1) {
                winRound();
            } else {
            // 私がパーだせば引き分け
                drawRound();
            }
        }


        // フレンドリーポイント
        String pointText = String.format(getString(R.string.level_up_point), points);
        final TextView textPoint = (TextView)findViewById(R.id.TextFriendlyPoint);
        textPoint.setText(pointText);
        textPoint.setVisibility(View.VISIBLE);

        // Saved at once: a draw keeps the combo, a loss stores 0 and a win stores the incremented
        // value.
        prefs.setFriendlyPoint(this.score);
        prefs.setJyankenCombo(combo);

    }

    /**
     * じゃんけん
     * コンボ数に応じた獲得ポイント
     * @param combo 現在のコンボ
     * @return 獲得ポイント
     */
    private int pointsFor(final int combo) {
        // Takes the combo before the win increments it. A win at combo 3 earns 60 and leaves combo
        // at 4. Any combo of 8 or more earns 999.
        if (combo == 0)       return 10;
        else if (combo == 1)  return 20;
        else if (combo == 2)  return 30;
        else if (combo == 3)  return 60;
        else if (combo == 4)  return 120;
        else if (combo == 5)  return 240;
        else if (combo == 6)  return 480;
        else if (combo == 7)  return 960;
        // これ以上のコンボはないが。。。
        else return 999;
    }

    /**
     * セットアップ
     */
    private void setupViews() {
        // タイトルバーを消す
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.jyanken);

        // コンボ文字
        String comboStr = String.format(getString(R.string.combo), combo);
        final TextView textCombo = (TextView)findViewById(R.id.TextCombo);
        textCombo.setText(comboStr);

        pesoView = (GifImageView)findViewById(R.id.GifPeso);
        int[] frames = {R.drawable.peso_janken01, R.drawable.peso_janken02};
        // Two frames, each shown for 180 ms.
        int[] delays = {180, 180};
        pesoView.setFrames(frames, delays);

        // ぐーぱーべつボタン
        findViewById(R.id.ButtonRock).setOnClickListener(this);
        findViewById(R.id.ButtonScissors).setOnClickListener(this);
        findViewById(R.id.ButtonPaper).setOnClickListener(this);

        // 戻る
        findViewById(R.id.ButtonBack).setOnClickListener(this);

    }

    private void winRound() {
        // フレンドリーポイント
        points = pointsFor(combo);
        // Incremented after pointsFor has read the old value, so the next win pays the next step
        // up.
        combo++;
        score = basePoints + points;
    }

    private void drawRound() {
        // フレンドリーポイント
        points = 0;
        score = basePoints + points;
    }

    private void loseRound() {
        // フレンドリーポイント
        points = 0;
        // Only a loss resets the streak.
        combo = 0;
        score = basePoints + points;
    }

    /**
     * 初期化
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        prefs = GamePrefs.getInstance();
        basePoints = prefs.getFriendlyPoint();
        // Restored from GamePrefs, so a streak continues across visits until a loss resets it.
        combo = prefs.getJyankenCombo();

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

        if (pesoView != null) {
            // Cancels the pending frame callback so the animation does not run while the screen is
            // paused.
            pesoView.stopAnimation();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (pesoView != null) {
            // Increments the frame index before showing it, so the animation restarts from the
            // next frame and reschedules itself.
            pesoView.advanceFrame();
        }
    }
}
