/*
 * Runs the app's main screen: a clock drawn from digit images, an animated character, a background
 * picked once per day, gift and mini-game buttons with cooldowns, and per-widget settings when the
 * screen is opened for a widget. Two handlers repeat the periodic work: the tick handler redraws
 * the clock at each minute boundary, and the anim handler alternates the character's two frames.
 * onResume resolves the widget id, lets refreshUi rebuild every cooldown flag and image from the
 * stored preferences, and then starts both loops, which onPause stops again. onClick relies on the
 * flags from the last refreshUi and writes use times back into GamePrefs.
 */
package org.garvivo.android.pesoclocklite;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ContentUris;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.AlarmClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * One onClick serves nearly every view registered in initViews and branches on the view id; the
 * character image instead gets its own StartStopClickListener.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
	private ReviewHelper	reviewHelper;
	private SettingsPrefs settings;
	/**
	 * Persistent game state: clock style, friendly points, daily background choice, last-use times
	 * for talk, gifts and games, combos and best scores.
	 */
	private GamePrefs pesoState;
	
	//layout
	private ImageView pesoImage = null;
	private ImageView ampmView = null;
	private ImageView hour10View = null;
	private ImageView hour1View = null;
	private ImageView minute10View = null;
	private ImageView minute1View = null;
	
	/**
	 * Set by readWidgetId from the launching intent; AppWidgetManager.INVALID_APPWIDGET_ID hides
	 * the widget settings panel in refreshUi.
	 */
	private int widgetId = 0;
	
	/**
	 * True between onNewIntent and the next onPause, so onResume does not read the widget id again
	 * from getIntent().
	 */
	private boolean newIntentReceived = false;
	
	//clock
	private Handler tickHandler = null;
	/**
	 * 0 draws a 12-hour clock with an AM/PM image, and any other value draws a 24-hour clock; it
	 * is loaded from pesoState in initViews and toggled by tapping the clock.
	 */
	private int clockMode = 0;
	
	//anim
	private Handler animHandler = null;

	//for rapid click
	private long lastClickTime = 0L;
	
	//peso anim
	private int pesoFrame = 0;
	/**
	 * Picks column 0 or 1 of the current Config.sPesoWidgetRes row and flips on every animatePeso
	 * call.
	 */
	private boolean animFlip = false;
	/**
	 * Package-private, unlike the other fields, so other classes in the package can start a burst
	 * by setting animating and animCount.
	 */
	boolean animating = false;
	/**
	 * Frames left in the current burst; animatePeso decrements it and ends the burst when it
	 * reaches zero.
	 */
	int animCount = 0;
	/**
	 * Milliseconds between frames during a burst: 200, 150 or 100 for slow, normal or fast speed,
	 * set in refreshUi and by the speed radio buttons.
	 */
	private long animDelay = 200;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The order matters: the preference singletons must exist before initViews reads the clock
		// style, and both handlers must exist before onResume calls updateClock and animatePeso,
		// or scheduleTick and scheduleAnim would do nothing.
		super.onCreate(savedInstanceState);
		settings = SettingsPrefs.getInstance();
		pesoState = GamePrefs.getInstance();
		initViews();
		
		createTickHandler();
		createAnimHandler();
		
		AdBannerLoader ad = new AdBannerLoader(this);
		ad.showAd();
		
		//レビュー
		reviewHelper = new ReviewHelper(this);
		// reviewHelper must be set up before promptReviewIfDue, which may call its prompt on this
		// same launch.
		reviewHelper.setup();
		promptReviewIfDue();

		StartupTask startupTask = new StartupTask();
		startupTask.run(this);

	}

	private void initViews() {
		// Android requires window features to be requested before setContentView, so these two
		// calls cannot swap.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.setting);
		
		pesoImage = (ImageView)findViewById(R.id.ImagePesoMain);
		pesoImage.setOnClickListener(new StartStopClickListener(this));

		boolean isRelax = AppUtils.isJapanese();
		
		final ImageButton comicButton = (ImageButton)findViewById(R.id.ButtonComic);
		final ImageButton fortuneButton = (ImageButton)findViewById(R.id.ButtonFortune);
		
		// The comic and fortune buttons show only when AppUtils.isJapanese() is true; the fortune
		// button gets its listener only in that case, while the comic button gets one either way.
		if (isRelax) {
			comicButton.setVisibility(View.VISIBLE);
			fortuneButton.setVisibility(View.VISIBLE);
			fortuneButton.setOnClickListener(this);
		} else {
			comicButton.setVisibility(View.GONE);
			fortuneButton.setVisibility(View.GONE);
		}
		findViewById(R.id.ButtonSetWidget).setOnClickListener(this);
		findViewById(R.id.ButtonReview).setOnClickListener(this);
		comicButton.setOnClickListener(this);
		
		ImageButton tb = (ImageButton)findViewById(R.id.ButtonTalk);
		tb.setOnClickListener(this);
		
		findViewById(R.id.ImageMilk).setOnClickListener(this);
		findViewById(R.id.ImageJuice).setOnClickListener(this);
		findViewById(R.id.ImageDango).setOnClickListener(this);
		
		findViewById(R.id.ImagePeso01).setOnClickListener(this);
		findViewById(R.id.ImagePeso02).setOnClickListener(this);
		findViewById(R.id.ImagePeso03).setOnClickListener(this);
		findViewById(R.id.ImagePeso04).setOnClickListener(this);
		findViewById(R.id.ImagePeso05).setOnClickListener(this);
		findViewById(R.id.ImagePeso06).setOnClickListener(this);
		
		findViewById(R.id.Radio12).setOnClickListener(this);
		findViewById(R.id.Radio24).setOnClickListener(this);
		findViewById(R.id.RadioDate).setOnClickListener(this);
		
		findViewById(R.id.RadioDog).setOnClickListener(this);
		findViewById(R.id.RadioTanbarin).setOnClickListener(this);
		findViewById(R.id.RadioTora).setOnClickListener(this);
		
		findViewById(R.id.RadioSpeedSlow).setOnClickListener(this);
		findViewById(R.id.RadioSpeedNormal).setOnClickListener(this);
		findViewById(R.id.RadioSpeedFast).setOnClickListener(this);
		
		findViewById(R.id.ButtonJyanken).setOnClickListener(this);
		findViewById(R.id.ButtonBigSmall).setOnClickListener(this);
		findViewById(R.id.ButtonTenSeconds).setOnClickListener(this);
		
		findViewById(R.id.TextTweetScore).setOnClickListener(this);
		findViewById(R.id.TextTenScore).setOnClickListener(this);
		
		findViewById(R.id.ButtonAlarm).setOnClickListener(this);
		findViewById(R.id.ButtonFacebook).setOnClickListener(this);
		findViewById(R.id.LayoutClock).setOnClickListener(this);

		hour10View = (ImageView) findViewById(R.id.h10);
		hour1View = (ImageView) findViewById(R.id.h1);
		minute10View = (ImageView) findViewById(R.id.m10);
		minute1View = (ImageView) findViewById(R.id.m1);
		ampmView = (ImageView) findViewById(R.id.ampm);
		
		// Only the in-app clock style is read here; a widget's own style is read separately with
		// its id in refreshUi.
		clockMode = pesoState.getClockStyle();
		
		//alarm
		if (pesoState.getAlarmSuggest()) {
			findViewById(R.id.ImageAlarmCloud).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.ImageAlarmCloud).setVisibility(View.GONE);
		}
		
		findViewById(R.id.ButtonBattery).setOnClickListener(this);
		findViewById(R.id.ButtonSpin).setOnClickListener(this);
	}

	//時刻から時間帯を返す
	public static int timeBand(int h) {
		// Maps an hour of the day to a background column: 5–15 gives 0, 16–18 gives 1, and
		// anything else gives 2; for example hour 17 gives 1 and hour 3 gives 2.
		return (h >= 5 && h <= 15) ? 0 : (h >= 16 && h <= 18) ? 1 : 2;
	}

	/**
	 * Rebuilds the whole screen from the clock and stored state, and must run before updateClock
	 * and animatePeso because it sets pesoFrame and animDelay; it also sets every *Enabled flag
	 * that onClick reads.
	 */
	private void refreshUi() {
		final boolean isRelax = AppUtils.isJapanese();
		
	    final Calendar c = Calendar.getInstance();
	    final int y = c.get(Calendar.YEAR);
	    final int mon = c.get(Calendar.MONTH) + 1;
	    final int d = c.get(Calendar.DAY_OF_MONTH);
	    final int dow = c.get(Calendar.DAY_OF_WEEK);
	    final int h = c.get(Calendar.HOUR_OF_DAY);
	    
		final TextView date = (TextView)findViewById(R.id.TextDate);
		date.setText( AppUtils.getDateText(isRelax) );
		final TextView day = (TextView)findViewById(R.id.TextDay);
		day.setText( AppUtils.getDayOfWeekText(isRelax) );
		
		// Saturday shows in blue and Sunday in red; other days copy the date view's colours, which
		// undoes a weekend colour left over from an earlier refresh.
		if (dow == Calendar.SATURDAY) {
			day.setTextColor(Color.BLUE);
		} else if (dow == Calendar.SUNDAY) {
			day.setTextColor(Color.RED);
		} else {
			day.setTextColor(date.getTextColors());
		}
		
		//フレンドリーポイント
		final int pt = pesoState.getFriendlyPoint();
		final String pttitle = getString(R.string.friendly);
	    final TextView pesoPoint = (TextView)findViewById(R.id.TextFriendlyPoint); 
	    pesoPoint.setText(pttitle + " " + pt);
	    pesoPoint.setOnClickListener(this);

	    //背景は日ごとに選び直す
	    final String ds = "" + y + mon + d;
	    final String old = pesoState.getBackDate();
		int nowHolder = pesoState.getBackIndex();
		// The key is year, month counted from 1, and day joined as decimal text. When it differs
		// from the stored key, a new background row is picked and saved, so the same row stays for
		// the rest of the day.
		if ("".equals(old) || !ds.equals(old)) { //未だ無い　もしくは　昨日から更新されていない場合
			//新しくピックアップ＆現在のホルダーとして保存(同日中は同じものを使う)
			nowHolder = AppUtils.randomInt(Config.sBackRes.length, -1);
			pesoState.setBackDate(ds);
			pesoState.setBackIndex(nowHolder);
		}
		// The row chosen for the day fixes the scene, and timeBand picks the time-of-day variant
		// within it, so the image can change across one day without a new pick.
		final int hd = timeBand(h);
		((ImageView)findViewById(R.id.ImageBack)).setImageResource(Config.sBackRes[nowHolder][hd]);
		
		//ポイントで歩き方設定
		updatePesoIndex(pt);

		//talk
		Calendar now = Calendar.getInstance();
		// All the cooldown checks below compare against this one millisecond timestamp; Math.abs
		// makes a stored time lying in the future count by its distance as well.
		final long nowTime = now.getTime().getTime();
		long ptime = pesoState.getTalkTime();
		final long abTalk = Math.abs(nowTime - ptime);
		
		// 60*10*1000 is 600000 ms, which is 10 minutes. Inside that window the talk button shows
		// its waiting image, and onClick shows the limited-talk dialog instead of opening the talk
		// screen.
		if (abTalk > 60*10*1000) { //まだ直後ではない
			talkEnabled = true;
			((ImageButton)findViewById(R.id.ButtonTalk)).setImageResource(R.drawable.pesotohanasu);
		} else {
			talkEnabled = false;
			((ImageButton)findViewById(R.id.ButtonTalk)).setImageResource(R.drawable.sibarakuomachi);
		}
		
		//プレゼント
		long milk = pesoState.getMilkTime();
		long juice = pesoState.getJuiceTime();
		long dango = pesoState.getDangoTime();
		
		// Gift cooldowns are 1 hour for milk, 90 minutes for juice and 120 minutes for dango; each
		// time is written by the matching branch in onClick just before the present screen opens.
		if (Math.abs(nowTime - milk) > 1000*60*60) { //1時間
			milkEnabled = true;
			((ImageView)findViewById(R.id.ImageMilk)).setImageResource(R.drawable.milk);
		} else {
			milkEnabled = false;
			((ImageView)findViewById(R.id.ImageMilk)).setImageResource(R.drawable.milk_disable);
		}
		
		if (Math.abs(nowTime - juice) > 1000*60*90) { //90分
			juiceEnabled = true;
			((ImageView)findViewById(R.id.ImageJuice)).setImageResource(R.drawable.juice);
		} else {
			juiceEnabled = false;
			((ImageView)findViewById(R.id.ImageJuice)).setImageResource(R.drawable.juice_disable);
		}
		
		if (Math.abs(nowTime - dango) > 1000*60*120) { //120分
			dangoEnabled = true;
			((ImageView)findViewById(R.id.ImageDango)).setImageResource(R.drawable.dango);
		} else {
			dangoEnabled = false;
			((ImageView)findViewById(R.id.ImageDango)).setImageResource(R.drawable.dango_disable);
		}

		// PesoStamps
		updatePesoStamp(pt,  1000, R.id.ImagePeso01, R.drawable.sirome_sita);
		updatePesoStamp(pt,  2500, R.id.ImagePeso02, R.drawable.niyaniya_sitasita);
		updatePesoStamp(pt,  5000, R.id.ImagePeso03, R.drawable.naname_akubi_ue);
		updatePesoStamp(pt,  9000, R.id.ImagePeso04, R.drawable.naname_hatena_ue);
		updatePesoStamp(pt, 15000, R.id.ImagePeso05, R.drawable.naname_ibari_ue);
		updatePesoStamp(pt, 30000, R.id.ImagePeso06, R.drawable.naname_usiro_ue);

		//jyanken
		final int combo = pesoState.getJyankenCombo();
		((TextView)findViewById(R.id.TextCombo)).setText(String.format(getString(R.string.combo), combo));
		// Unlike talk and gifts, onClick does not write the jyanken, big-small or ten-seconds
		// times; it only reads the flags set here, with cooldowns of 15, 25 and 15 minutes.
		final long jyana = pesoState.getJyankenTime();
	
		if (Math.abs(nowTime - jyana) > 1000*60*15) {
			jyankenEnabled = true;
			((ImageButton)findViewById(R.id.ButtonJyanken)).setImageResource(R.drawable.jyanken_btn);
		} else {
			jyankenEnabled = false;
			((ImageButton)findViewById(R.id.ButtonJyanken)).setImageResource(R.drawable.jyanken_btn_w);
		}

		//big small
		final int bc = pesoState.getBigsmallCombo();
		((TextView)findViewById(R.id.TextBigSmallCombo)).setText(String.format(getString(R.string.combo), bc));
		final long bs = pesoState.getBigsmallTime();
		
		if (Math.abs(nowTime - bs) > 1000*60*25) {
			bigSmallEnabled = true;
			((ImageButton)findViewById(R.id.ButtonBigSmall)).setImageResource(R.drawable.bigorsmall_btn);
		} else {
			bigSmallEnabled = false;
			((ImageButton)findViewById(R.id.ButtonBigSmall)).setImageResource(R.drawable.bigorsmall_btn_w);
		}

		//ten seconds
		final float ts = pesoState.getTenBest();
		((TextView)findViewById(R.id.TextTenSeconds)).setText(String.format(getString(R.string.ten_seconds_best), ts));
		
		final long ft = pesoState.getTenTime();
		if (Math.abs(nowTime - ft) > 1000*60*15) {
			tenSecondsEnabled = true;
			((ImageButton)findViewById(R.id.ButtonTenSeconds)).setImageResource(R.drawable.jyubyou_btn);
		} else {
			tenSecondsEnabled = false;
			((ImageButton)findViewById(R.id.ButtonTenSeconds)).setImageResource(R.drawable.jyubyou_btn_w);
		}

	    ////widget
		//speed
		int speed = settings.getSpeed(widgetId);
		RadioGroup rg = (RadioGroup) findViewById(R.id.RadioGroup3);
		// Speed 0 means slow at 200 ms, 1 means normal at 150 ms, and any other stored value falls
		// through to fast at 100 ms.
		if (speed == 0) {
			rg.check(R.id.RadioSpeedSlow);
			animDelay = 200;
		} else if (speed == 1) {
			rg.check(R.id.RadioSpeedNormal);
			animDelay = 150;
		} else {
			rg.check(R.id.RadioSpeedFast);
			animDelay = 100;
		}

	    //widgetIdがある時だけ。
		if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			findViewById(R.id.LayoutWidgetSettings).setVisibility(View.GONE);
		} else {
			findViewById(R.id.LayoutWidgetSettings).setVisibility(View.VISIBLE);
			// The style is 0 for 12h, 1 for 24h and any other value for date. It only sets the
			// radio state; onClick turns the date choice back into 12h or 24h.
			int w = settings.getClockStyle(widgetId);
			if (w == 0) { //12h
				rg = (RadioGroup) findViewById(R.id.RadioGroup);
				rg.check(R.id.Radio12);
			} else if (w == 1) { //24h
				rg = (RadioGroup) findViewById(R.id.RadioGroup);
				rg.check(R.id.Radio24);
			} else { //date
				rg = (RadioGroup) findViewById(R.id.RadioGroup);
				rg.check(R.id.RadioDate);
			}
			
			//chara
			rg = (RadioGroup) findViewById(R.id.RadioGroup2);
			// The character group is always set to the RadioMikan choice here, matching onClick,
			// which switches any other character choice back to it.
			rg.check(R.id.RadioMikan);
		}
	}

	private void updatePesoIndex(final int pt) {
		// Asks Config how many walking rows the current point total allows, then picks one of them
		// at random as the row animatePeso cycles through.
		int f = Config.getPesoCount(getApplicationContext(), pt);
		pesoFrame = AppUtils.randomInt(f, -1);
	}

	private void updatePesoStamp(final int pt, final int score, final int viewId, final int dRes) {
		ImageView iv = (ImageView)findViewById(viewId);
		// A reached stamp is also disabled, so it no longer receives clicks and the missing-point
		// dialog stops appearing for it; below the threshold only the image is reset.
		if (pt >= score) {
			iv.setImageResource(dRes);
			iv.setEnabled(false);
		} else {
			iv.setImageResource(R.drawable.hatena);
		}
	}
	
	//////
	private void scheduleTick(long delay) {
		// Does nothing once destroyTickHandler has cleared the handler, so a late updateClock
		// after onDestroy schedules no more ticks.
		if (tickHandler != null) {
			tickHandler.sendEmptyMessageDelayed(0, delay);
		}
	}
	
	/**
	 * A null intent or one without data gives AppWidgetManager.INVALID_APPWIDGET_ID, so refreshUi
	 * hides the widget settings.
	 */
	private void readWidgetId(final Intent intent) {
		if (intent == null) {
			widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
			return;
		}
		final Uri data = intent.getData();
		if (data != null) {
			// ContentUris.parseId reads the last path segment of the data URI as a long, which is
			// narrowed to int to serve as the widget id.
			widgetId = (int) ContentUris.parseId(data);
		} else {
			widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
		}
	}
	
	private void openPresent(final int action) {
		// The action extra tells PresentActivity which gift was chosen: 0 for milk, 1 for juice, 2
		// for dango.
		Intent intent = new Intent(MainActivity.this, PresentActivity.class);
		intent.putExtra("action", action);
		startActivity(intent);
	}

	/**
	 * Draws the time with four digit images and then schedules the next tick for the coming minute
	 * boundary: at second 45 the delay is (60-45)*1000 = 15000 ms, and at second 0 it is a full
	 * 60000 ms.
	 */
	final void updateClock() {
		final Calendar d = Calendar.getInstance();
		final int h = d.get(Calendar.HOUR_OF_DAY);
		final int m = d.get(Calendar.MINUTE);
		final int s = d.get(Calendar.SECOND);
		final int ap = d.get(Calendar.AM_PM);
		
		if (clockMode == 0) { //12h
			// For example 21:07 gives th 9, a tens index of 10, a ones digit of 9, and minutes 0
			// and 7, with the PM image; hours 10 and 11 give 1 in the tens place.
			final int th = (h % 12);
			int h10 = th / 10;
			if (h10 == 0) h10 = 10;
			final int h1 = th % 10;
			final int m10 = m / 10;
			final int m1 = m % 10;
			
			ampmView.setVisibility(View.VISIBLE);
			if (ap == Calendar.AM) {
				ampmView.setImageResource(R.drawable.am);
			} else {
				ampmView.setImageResource(R.drawable.pm);
			}
			
			hour10View.setImageResource(Config.sClockRes[h10]);
			hour1View.setImageResource(Config.sClockRes[h1]);
			minute10View.setImageResource(Config.sClockRes[m10]);
			minute1View.setImageResource(Config.sClockRes[m1]);
		} else { //24h
			// In 24h mode the hour is split directly, so 21:07 draws 2, 1, 0 and 7, and the AM/PM
			// image is hidden but still takes its space (INVISIBLE rather than GONE).
			final int h10 = h / 10;
			final int h1 = h % 10;
			final int m10 = m / 10;
			final int m1 = m % 10;
			
			ampmView.setVisibility(View.INVISIBLE);
		
			hour10View.setImageResource(Config.sClockRes[h10]);
			hour1View.setImageResource(Config.sClockRes[h1]);
			// Config.sClockRes needs at least 11 entries: in 12h mode an hour of 0–9 puts index 10 in
			// the tens place. For example, 21:07 gives th 9, so tens index 10, ones 9, then 0 and
			// 7.
			minute10View.setImageResource(Config.sClockRes[m10]);
			minute1View.setImageResource(Config.sClockRes[m1]);
		}
		
		//次の分の変わり目で更新
		scheduleTick(Math.abs((60-s)) * 1000);
	}

	private void stopTick() {
		if (tickHandler != null) {
			// Every tick is posted as message 0, so removing what 0 is enough to cancel the
			// pending redraw.
			tickHandler.removeMessages(0);
		}
	}
	
	@SuppressLint("HandlerLeak")
	private void createTickHandler() {
		// MainTickHandler takes this activity; as the message-0 posts in scheduleTick show, it
		// drives the minute-by-minute redraw.
		tickHandler = new MainTickHandler(this);
	}

	private void destroyTickHandler() {
		if (tickHandler != null) {
			// Pending messages are removed before the reference is dropped, and the null then
			// makes scheduleTick a no-op.
			tickHandler.removeMessages(0);
			tickHandler = null;
		}
	}

	private void scheduleAnim(long delay) {
		if (animHandler != null) {
			animHandler.sendEmptyMessageDelayed(0, delay);
		}
	}
	
	@SuppressLint("HandlerLeak")
	private void createAnimHandler() {
		animHandler = new MainAnimHandler(this);
	}

	private void destroyAnimHandler() {
		if (animHandler != null) {
			animHandler.removeMessages(0);
			animHandler = null;
		}
	}
	
	//ピクチャーで状態変化
	final void animatePeso() {		
		// Each call shows the other of the row's two frames and posts the next call. During a
		// burst the delay is animDelay until animCount runs out; otherwise the idle pace is one
		// frame per second.
		if (animFlip) {
			pesoImage.setImageResource(Config.sPesoWidgetRes[pesoFrame][0]);			
		} else {
			pesoImage.setImageResource(Config.sPesoWidgetRes[pesoFrame][1]);
		}
		animFlip = !animFlip;
		
		if (animating) {
			// A burst started with animCount 4 draws four frames at animDelay spacing; when the
			// count reaches zero, animating goes false and the loop falls back to 1000 ms.
			animCount--;
			if (animCount > 0) {
				scheduleAnim(animDelay);
			} else {
				animating = false;
				scheduleAnim(1000);
			}
		} else {
			scheduleAnim(1000);			
		}
	}
	final void stopAnim() {
		// Only the posted message is removed, so the current frame and the animating state stay as
		// they are until animatePeso is called again.
		if (animHandler != null) animHandler.removeMessages(0);
	}
	
	/**
	 * Recomputes the walking row from the latest friendly points, for callers outside refreshUi.
	 */
	final void refreshPesoIndex() {
		//ポイント
		int point = pesoState.getFriendlyPoint();
		updatePesoIndex(point);
	}
	
	//高速クリックは取らない
	final boolean isRapidClick() {
		// Every call updates lastClickTime, including calls that return true: calls at t and t+150
		// ms make the second one rapid, and t+150 then t+400 is 250 ms apart and not rapid.
		final long now = new Date().getTime();
		boolean ret = ((now - lastClickTime) < 200) ? true : false;
		lastClickTime = now;
		return ret;
	}
	

	
	//////////////////////////////////////////////////////////
	private boolean	talkEnabled		= true;
	/**
	 * Each flag is written only by refreshUi from its cooldown check, so one stays as it was until
	 * the next resume even after its cooldown runs out.
	 */
	private boolean	milkEnabled		= true;
	private boolean	juiceEnabled	= true;
	private boolean	dangoEnabled	= true;
	private boolean	jyankenEnabled	= true;
	private boolean bigSmallEnabled	= true;
	private boolean	tenSecondsEnabled	= true;

	private void showLimitedItemDialog() {
		// Shown for a gift still on cooldown, with a single OK button; the games use
		// showLimitedItemConfirm, which adds a yes/no choice handled by PesoClock2MarketListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_name);
		builder.setIcon(R.drawable.icon);
		builder.setMessage(R.string.limited_item);

		builder.setPositiveButton("OK", new DismissDialogListener(this) );
		builder.show();
	}
	
	private void showLimitedItemConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_name);
		builder.setIcon(R.drawable.icon);
		builder.setMessage(R.string.limited_item2);

		builder.setPositiveButton(getString(R.string.yes), new PesoClock2MarketListener(this));
		builder.setNegativeButton(getString(R.string.no), new DismissDialogListener( this ));
		builder.show();
	}


	//////////////////////////////
	//起動10回目でレビューダイアログを出す
	protected void promptReviewIfDue()
	{
		// The "pref_key_launch" counter rises by one on each launch up to 11: launches 0–9 only
		// count, launch 10 also shows the review prompt, and from 11 on nothing happens.
		SettingsPrefs	prefs	= SettingsPrefs.getInstance();
		int launch	= prefs.getInt("pref_key_launch", 0);
		if(launch <= 10)
		{
			if(launch== 10)
			{			
				reviewHelper.prompt(null);

				prefs	= SettingsPrefs.getInstance();
				prefs.putInt("pref_key_launch", ++launch);				
			}
			else
			{
				prefs	= SettingsPrefs.getInstance();
				prefs.putInt("pref_key_launch", ++launch);				
			}
		}
	}
	//////////////////////////////////////////////////////////
	@Override
	@SuppressLint("InlinedApi")
	//////////////////////////////////////////////////////////
	public void onClick(View v) {
		// The early-return branches cover the friendly points, talk, gifts, games, score links and
		// stamps; the branches after them handle widget settings and other buttons.
		int id = v.getId();
		
		// The click sound plays before any check, so even blocked or rejected choices play it.
		playClickSound();
		
		if (id == R.id.TextFriendlyPoint) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			builder.setIcon(R.drawable.icon);
			builder.setMessage(R.string.friendly_desc);

			builder.setPositiveButton("OK", new DismissDialogListener(this) );
			builder.show();
			return;
		} else if (id == R.id.ButtonTalk) {
			if (talkEnabled) {
				//time
				long now = new Date().getTime();
				// The talk time is stored before the talk screen opens, so the next resume sees
				// the 10-minute cooldown.
				pesoState.setTalkTime(now);
				Intent intent = new Intent(MainActivity.this, TalkActivity.class);
				startActivity(intent);
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.app_name);
				builder.setIcon(R.drawable.icon);
				builder.setMessage(R.string.limited_talk);
				builder.setPositiveButton(getString(R.string.yes), new PesoClock2MarketListener(this));
				builder.setNegativeButton(getString(R.string.no), new DismissDialogListener(this));
				builder.show();
			}
		} else if (id == R.id.ImageMilk) {
			if (milkEnabled) {
				long now = new Date().getTime();
				// The gift time is stored before the present screen opens, so the gift shows as
				// disabled once refreshUi runs on return.
				pesoState.setMilkTime(now);
				openPresent(0);
			} else {
				showLimitedItemDialog();
			}
			return;
		} else if (id == R.id.ImageJuice) {
			if (juiceEnabled) {
				long now = new Date().getTime();
				pesoState.setJuiceTime(now);
				openPresent(1);
			} else {
				showLimitedItemDialog();
			}
			return;
		} else if (id == R.id.ImageDango) {
			if (dangoEnabled) {
				long now = new Date().getTime();
				pesoState.setDangoTime(now);
				
				openPresent(2);
			} else {
				showLimitedItemDialog();
			}
			return;
		} else if (id == R.id.ButtonJyanken) {
			if (jyankenEnabled) {
				// No time is stored here; this branch only opens the game screen or shows the
				// confirm dialog, depending on the flag from the last refresh.
				startActivity(new Intent(MainActivity.this, JyankenActivity.class));
			} else {
				showLimitedItemConfirm();
			}
			return;
		} else if (id == R.id.ButtonBigSmall) {
			if (bigSmallEnabled) {
				startActivity(new Intent(MainActivity.this, BigSmallActivity.class));
			} else {
				showLimitedItemConfirm();
			}
			return;
		} else if (id == R.id.ButtonTenSeconds) {
			if (tenSecondsEnabled) {
				Intent i = new Intent(MainActivity.this, TenSecondsActivity.class);
				startActivity(i);
			} else {
				showLimitedItemConfirm();
			}
			return;
		} else if (id == R.id.TextTweetScore) { //tweet
			// The best ten-seconds result and its point value are formatted into a ready-to-post
			// message with hashtags.
			float ts = pesoState.getTenBest();
			int point = TenSecondsActivity.pointsForError(ts);
			
			StringBuilder sb = new StringBuilder();
			sb.append(getString(R.string.stop_in_ten_seconds)).append("\n\n");
			sb.append( String.format( getString(R.string.stop_in_ten_seconds_result), ts, point )).append("\n\n");
			sb.append("https://play.google.com/store/apps/details?id=org.garvivo.android.pesoclocklite").append("\n\n");
			sb.append("#peso_10seconds #penguin #ぺんぎん");
			
			try {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage("com.twitter.android");
				// The intent is limited to one package; when that app is not installed,
				// startActivity throws, and the catch shows the error dialog instead.
				intent.setType("text/plain");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
				intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
				startActivity(intent);
			} catch (Exception e) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.error_title);
				builder.setIcon(R.drawable.icon);
				builder.setMessage(R.string.error_desc);

				builder.setPositiveButton(R.string.yes, new TweetErrorYesListener(this));
				builder.setNegativeButton(R.string.no, new DismissDialogListener(this));
				builder.show();
			}
			return;
		} else if(id == R.id.TextTenScore) { //#peso_10seconds
			// Opens the hashtag search page in whatever app handles ACTION_VIEW for that URL.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://twitter.com/#!/search/%23peso_10seconds"));
			startActivity(intent);
			return;
		} else if (id == R.id.ImagePeso01 || id == R.id.ImagePeso02 || id == R.id.ImagePeso03
			|| id == R.id.ImagePeso04 || id == R.id.ImagePeso05 || id == R.id.ImagePeso06) {
			// Only stamps that are still locked reach here, since updatePesoStamp disables the
			// stamps already reached.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			builder.setIcon(R.drawable.icon);
			builder.setMessage(R.string.missing_point);

			builder.setPositiveButton("OK",
					new DismissDialogListener(this ));
			builder.show();
			return;
		}

		//widget settings
		if (id == R.id.Radio12) {
			// The style is stored under the current widget id, then an explicit broadcast to
			// PesoWidgetProvider with the update action asks it to redraw.
			settings.setClockStyle(widgetId, 0);
			Intent i = new Intent(getApplicationContext(), PesoWidgetProvider.class);
			i.setAction("org.garvivo.android.pesoclocklite.ACION_UPDATE_WIDGET");
			sendBroadcast(i);
		} else if (id == R.id.Radio24) {
			settings.setClockStyle(widgetId, 1);
			Intent i = new Intent(getApplicationContext(), PesoWidgetProvider.class);
			i.setAction("org.garvivo.android.pesoclocklite.ACION_UPDATE_WIDGET");
			sendBroadcast(i);
		} else if (id == R.id.RadioDate) {
			// The date style is not applied: the radio goes back to the stored 12h or 24h style,
			// which is anything but 0 shown as 24h, and an upgrade dialog opens.
			final int w = settings.getClockStyle(widgetId);
			if (w == 0) { //12h
				((RadioButton)findViewById(R.id.Radio12)).setChecked(true);
			} else {
				((RadioButton)findViewById(R.id.Radio24)).setChecked(true);
			}
			
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			builder.setIcon(R.drawable.icon);
			builder.setMessage(R.string.limited_clock_setting);
			builder.setPositiveButton(getString(R.string.yes), new PesoClock2MarketListener(this));
			builder.setNegativeButton(getString(R.string.no), new DismissDialogListener(this));
			builder.show();
			return;
		} else if (id == R.id.RadioDog || id == R.id.RadioTanbarin || id == R.id.RadioTora) {
				((RadioButton)findViewById(R.id.RadioMikan)).setChecked(true);
				
				// Any other character choice is reverted to the RadioMikan button and leads to the
				// same upgrade dialog, without saving anything.
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.app_name);
				builder.setIcon(R.drawable.icon);
				builder.setMessage(R.string.limited_clock_setting);
				builder.setPositiveButton(getString(R.string.yes), new PesoClock2MarketListener(this));
				builder.setNegativeButton(getString(R.string.no), new DismissDialogListener(this));
				builder.show();
				return;		
		} else if(id == R.id.RadioSpeedSlow) {
			// The change takes effect at once for the running animation and is also saved as the
			// widget's speed.
			animDelay = 200;
			settings.setSpeed(widgetId, 0);
		} else if(id == R.id.RadioSpeedNormal) {
			animDelay = 150;
			settings.setSpeed(widgetId, 1);
		} else if(id == R.id.RadioSpeedFast) {
			animDelay = 100;
			settings.setSpeed(widgetId, 2);
		} else if(id == R.id.LayoutClock) { //時計表示切り替え
			// Tapping the clock toggles 12h and 24h and saves the choice in pesoState, separate
			// from any widget setting.
			if (clockMode == 0) { //12h
				clockMode = 1; // 24h
				pesoState.setClockStyle(clockMode);
			} else {
				clockMode = 0; //12h
				pesoState.setClockStyle(clockMode);
			}
			
			// The pending tick is removed first because updateClock posts a new one; without this,
			// two ticks would be pending.
			stopTick();
			updateClock();
		} else if(id == R.id.ButtonAlarm) {
			//alarm
			ImageView ac = (ImageView)findViewById(R.id.ImageAlarmCloud);
			// Opening the alarm hides the suggestion cloud for good by storing false, which
			// initViews reads on later launches.
			if (ac.getVisibility() == View.VISIBLE) {
				ac.setVisibility(View.GONE);
				pesoState.setAlarmSuggest(false);
			}

			try {
				// ACTION_SET_ALARM with no extras opens the system alarm screen; if no app handles
				// it, the exception is caught and a message is shown instead.
				Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
				startActivity(intent);
			} catch (Exception e) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.app_name);
				builder.setIcon(R.drawable.icon);
				builder.setMessage(R.string.alarm_limited_msg);
				builder.setPositiveButton("OK", new DismissDialogListener(this));
				builder.show();
			}
		} else if(id == R.id.ButtonFacebook) {
			AppUtils.openUrl(getApplicationContext(), "http://social.example/pages/app-page");
		} else if (id == R.id.ButtonSetWidget) {
			//widget設定案内
			startActivity(new Intent(getApplicationContext(), HowtoWidgetActivity.class));
		} else if (id == R.id.ButtonReview) {
			AppUtils.openUrl(this, "http://market.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoclocklite");
		} else if (id == R.id.ButtonComic) {
			Intent intent = new Intent(getApplicationContext(), ComicActivity.class);
			startActivity(intent);
		} else if (id == R.id.ButtonFortune) {
			//アプリがインストール済みか確認
			if (AppUtils.isAppInstalled(getApplicationContext(), "org.garvivo.android.pesofortunelite")) {
				// An installed companion app is launched directly; otherwise a ConfirmDialog built
				// from an inflated layout asks before going to the store listing.
				AppUtils.launchApp(getApplicationContext(), "org.garvivo.android.pesofortunelite");
			} else {
				// The Yes/No listeners are attached after dialog.show(), to views inside the
				// inflated body, and both receive the dialog so they can act on it.
				final LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.dialog_fortune_app_download, null);
				
				ConfirmDialog dialog = new ConfirmDialog(this);
				dialog.setBody(view);
				dialog.show();
				
				view.findViewById(R.id.ButtonYes).setOnClickListener(
						new FortuneMarketListener(this, dialog));
				view.findViewById(R.id.ButtonNo).setOnClickListener(
						new CancelDialogListener(this, dialog));
			}
		} else if (id == R.id.ButtonBattery) {
			//アプリがインストール済みか確認
			if (AppUtils.isAppInstalled(getApplicationContext(), "org.garvivo.android.pesonagamochi")) {
				AppUtils.launchApp(getApplicationContext(), "org.garvivo.android.pesonagamochi");
			} else {
				final LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.dialog_battery_app_download, null);
				
				ConfirmDialog dialog = new ConfirmDialog(this);
				dialog.setBody(view);
				dialog.show();
				
				view.findViewById(R.id.ButtonYes).setOnClickListener(
						new NagamochiMarketListener(this, dialog));
				view.findViewById(R.id.ButtonNo).setOnClickListener(
						new CancelDialogListener(this, dialog));
			}
		} else if (id == R.id.ButtonSpin) {
			//アプリがインストール済みか確認
			if (AppUtils.isAppInstalled(getApplicationContext(), "org.garvivo.android.pesomawashi")) {
				AppUtils.launchApp(getApplicationContext(), "org.garvivo.android.pesomawashi");
			} else {
				final LayoutInflater inflater = LayoutInflater.from(this);
				View view = inflater.inflate(R.layout.dialog_spin_app_download, null);
				
				ConfirmDialog dialog = new ConfirmDialog(this);
				dialog.setBody(view);
				dialog.show();
				
				view.findViewById(R.id.ButtonYes).setOnClickListener(
						new MawashiMarketListener(this, dialog));
				view.findViewById(R.id.ButtonNo).setOnClickListener(
						new CancelDialogListener(this, dialog));
			}
		}
	}

	
    ///////////////
	@Override
	public void onStart() {
		super.onStart();
	}
    
	
	//////////////////////////////////////////////////////////
	@Override
	protected void onPause() {
		super.onPause();
		// Both loops stop while the screen is paused; onResume starts them again through
		// updateClock and animatePeso.
		stopTick();
		stopAnim();
		
		// Clearing the flag lets later resumes read the widget id from getIntent(), which
		// onNewIntent has already replaced.
		newIntentReceived = false;
	}
	
	@Override
	protected void onDestroy() {
		// Message removal and nulling happen before super.onDestroy, so no tick or frame runs
		// against a destroyed activity.
		destroyTickHandler();
		destroyAnimHandler();
		super.onDestroy();
	}
	
	//////////////
	@Override
	public void onResume() {
		super.onResume();

		// onNewIntent sets widgetId from the new intent and makes it getIntent(), so later
		// resumes, after onPause clears this flag, read the same widget again.
		if (!newIntentReceived) {
			final Intent i = getIntent();
			readWidgetId(i);
		}
		// refreshUi runs before both loops start, so the clock and frames use the animDelay and
		// pesoFrame it has just set.
		refreshUi();

		updateClock();
		animatePeso();
		
		// Runs on every resume but acts only while ArtsApplication's tracking flag is set, and
		// clears that flag first.
		checkRateReminder();
	}
	
	
	///////////////
	private void checkRateReminder() {
		// Once the flag is cleared, the review prompt appears only when the random value is below
		// 17.
		if (ArtsApplication.isTracking()) {
			ArtsApplication.setTracking(false);
			//call
			if (AppUtils.randomInt(100, -1) < 17) {
				reviewHelper.prompt(null);
			}
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes the new intent the one getIntent() returns on later resumes, so the
		// widget id read here stays in effect after the next onPause.
		setIntent(intent);
		readWidgetId(intent);
		newIntentReceived = true;
	}
}
