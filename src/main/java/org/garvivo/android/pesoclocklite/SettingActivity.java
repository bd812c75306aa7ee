/*
 * Runs the settings screen for a home-screen clock widget, which also hosts timed gifts,
 * mini-games and store links. onCreate reads the widget id and calls setupViews, which sets the
 * layout once, restores the saved clock style and speed, and makes this activity the click
 * listener for the interactive views. onResume calls updateViews, which redraws the date, the
 * daily background and the animated character. updateViews also recomputes the mCan* flags from
 * timestamps stored in GamePrefs. onClick reads those flags to choose between starting an activity
 * and showing a dialog, so its answers are only as fresh as the last resume.
 */
package org.garvivo.android.pesoclocklite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * A single listener serves every wired view; onClick tells them apart only by view id.
 */
public class SettingActivity extends Activity implements View.OnClickListener {
	
	/**
	 * Column indices into each row of Config.sBackRes, as returned by getTimeScene, so one day's
	 * background can vary by hour band.
	 */
	public static final int TIME_MORNING = 0;
	public static final int TIME_EVENING = 1;
	public static final int TIME_NIGHT = 2;
	
	/**
	 * Set in setupViews; the null checks in onPause and updateViews cover a layout that has no
	 * GifPeso view.
	 */
	private GifImageView mGif = null;
	
	/**
	 * This id is appended to the clock style and speed keys so each widget keeps its own values.
	 * The other keys, in GamePrefs, are shared by all widgets.
	 */
	private int mAppWidgetId;
	
	/**
	 * Cooldown flags, written by updateViews from stored times and read by onClick; the initial
	 * true only holds until the first onResume runs updateViews.
	 */
	private boolean mCanTalk = true;
	private boolean mCanMilk = true;
	private boolean mCanJuice = true;
	private boolean mCanDango = true;
	private boolean mCanJyanken = true;
	private boolean mCanBigSmall = true;
	private boolean mCanTen = true;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The widget id is taken from the trailing numeric segment of the intent's data URI; with
		// no URI it falls back to 0, so that launch reads and writes keys ending in 0.
		Uri uri = this.getIntent().getData();
		if(uri != null) {
			// parseId returns a long; the cast keeps the int range that widget ids use.
			this.mAppWidgetId = (int)ContentUris.parseId(uri);
		}else{
			this.mAppWidgetId = 0;
		}
		
		// Every view lookup in this class depends on the layout that setupViews sets here.
		this.setupViews();
		
		AdBannerLoader ad = new AdBannerLoader(this);
		ad.showAd();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Refreshing on resume rather than only in onCreate re-checks cooldowns and the day's
		// background each time the user returns from a game or gift screen.
		this.updateViews();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Animation is stopped while hidden; updateViews installs fresh frames on the next resume.
		if(mGif != null) 
			mGif.stopAnimation();
	}
	
	private void setupViews() {
		// The window feature must be requested before setContentView, or Android throws because
		// content has already been added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.setting);
		
		// Locale decides between Japanese and English image sets, and the comic section is shown
		// only for Japanese.
		boolean isJapan = AppUtils.isJapanese();
		
		ImageButton btnUpdate = (ImageButton)this.findViewById(R.id.ButtonCheckUpdate);
		ImageView imgPesoMemo = (ImageView)this.findViewById(R.id.ImagePesoMemo);
		ImageView imgComic = (ImageView)this.findViewById(R.id.ImageComic);
		LinearLayout layoutComic = (LinearLayout)this.findViewById(R.id.LayoutComic);
		if(isJapan) {
			((ImageView)this.findViewById(R.id.ImageLogo)).setImageResource(R.drawable.today);
			btnUpdate.setImageResource(R.drawable.review);
			imgPesoMemo.setImageResource(R.drawable.peso_memo_07);
			layoutComic.setVisibility(LinearLayout.VISIBLE);
		}else{
			((ImageView)this.findViewById(R.id.ImageLogo)).setImageResource(R.drawable.today_en);
			btnUpdate.setImageResource(R.drawable.review_en);
			imgPesoMemo.setImageResource(R.drawable.peso_memo_07_en);
			layoutComic.setVisibility(LinearLayout.GONE);
		}
		btnUpdate.setOnClickListener(this);
		imgPesoMemo.setOnClickListener(this);
		imgComic.setOnClickListener(this);
		
		this.findViewById(R.id.ImagePeso).setOnClickListener(this);
		this.findViewById(R.id.ImageUrumaDelvi).setOnClickListener(this);
		this.findViewById(R.id.ImageOrepan).setOnClickListener(this);
		this.findViewById(R.id.ImageAnalogClock).setOnClickListener(this);

		// The cast requires the GifPeso view in the layout to be a GifImageView.
		mGif = (GifImageView)this.findViewById(R.id.GifPeso);
		ImageButton btnTalk = (ImageButton)this.findViewById(R.id.ButtonTalk);
		btnTalk.setOnClickListener(this);
		this.findViewById(R.id.ImageMilk).setOnClickListener(this);
		this.findViewById(R.id.ImageJuice).setOnClickListener(this);
		this.findViewById(R.id.ImageDango).setOnClickListener(this);
		this.findViewById(R.id.ImageOnigiri).setOnClickListener(this);
		this.findViewById(R.id.ImageOcha).setOnClickListener(this);

		// Peso01 to 06 unlock by friendly points in updateViews, while 07 to 10 always lead to the
		// limited-edition dialog in onClick.
		this.findViewById(R.id.ImagePeso01).setOnClickListener(this);
		this.findViewById(R.id.ImagePeso02).setOnClickListener(this);
		this.findViewById(R.id.ImagePeso03).setOnClickListener(this);
		this.findViewById(R.id.ImagePeso04).setOnClickListener(this);
		this.findViewById(R.id.ImagePeso05).setOnClickListener(this);
		this.findViewById(R.id.ImagePeso06).setOnClickListener(this);
		this.findViewById(R.id.ImagePeso07).setOnClickListener(this);
		this.findViewById(R.id.ImagePeso08).setOnClickListener(this);
		this.findViewById(R.id.ImagePeso09).setOnClickListener(this);
		this.findViewById(R.id.ImagePeso10).setOnClickListener(this);

		this.findViewById(R.id.ButtonMarket).setOnClickListener(this);
		this.findViewById(R.id.TextModel).setOnClickListener(this);
		
		this.findViewById(R.id.Radio12).setOnClickListener(this);
		this.findViewById(R.id.Radio24).setOnClickListener(this);
		this.findViewById(R.id.RadioDate).setOnClickListener(this);
		// The key carries the widget id, so widget 7 reads pref_key_clock_style7. Stored 0 checks
		// 12-hour, 1 checks 24-hour, and any other value checks the date option; an unset key
		// gives 0.
		int clock_style = SettingsPrefs.getInstance().getInt("pref_key_clock_style" + this.mAppWidgetId, 0 );
		RadioGroup group = (RadioGroup)this.findViewById(R.id.RadioGroup);
		if( clock_style == 0 ){
			group.check(R.id.Radio12);
		}else if( clock_style == 1 ){
			group.check(R.id.Radio24);		
		}else{
			group.check(R.id.RadioDate);
		}
		
		RadioGroup group2 = (RadioGroup)this.findViewById(R.id.RadioGroup2);
		// The character group always starts on Mikan, and clicks on the other three radios switch
		// back to it in onClick.
		group2.check(R.id.RadioMikan);
		this.findViewById(R.id.RadioDog).setOnClickListener(this);
		this.findViewById(R.id.RadioTanbarin).setOnClickListener(this);
		this.findViewById(R.id.RadioTora).setOnClickListener(this);
		
		this.findViewById(R.id.RadioSpeedSlow).setOnClickListener(this);
		this.findViewById(R.id.RadioSpeedNormal).setOnClickListener(this);
		this.findViewById(R.id.RadioSpeedFast).setOnClickListener(this);
		// Same pattern as the clock style: 0 slow, 1 normal, any other value fast, and slow when
		// unset.
		int speed = SettingsPrefs.getInstance().getInt("pref_key_speed" + this.mAppWidgetId, 0 );
		RadioGroup group3 = (RadioGroup)this.findViewById(R.id.RadioGroup3);
		if( speed == 0 ){
			group3.check(R.id.RadioSpeedSlow);
		}else if( speed == 1 ){
			group3.check(R.id.RadioSpeedNormal);		
		}else{
			group3.check(R.id.RadioSpeedFast);
		}
		this.findViewById(R.id.ButtonJyanken).setOnClickListener(this);
		this.findViewById(R.id.ButtonBigSmall).setOnClickListener(this);
		this.findViewById(R.id.ButtonTenSeconds).setOnClickListener(this);
		this.findViewById(R.id.TextTweetScore).setOnClickListener(this);
		this.findViewById(R.id.TextTenScore).setOnClickListener(this);
		this.findViewById(R.id.ButtonAlarm).setOnClickListener(this);
		this.findViewById(R.id.ImagePesoBlog).setOnClickListener(this);
	}
	
	private void updateViews() {
		boolean isJapan = AppUtils.isJapanese();

		// One Calendar snapshot feeds the weekday color, the date key, the time scene and the GIF
		// timing, so they all describe the same moment.
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		// Calendar months start at 0, hence the +1.
		int mon = now.get(Calendar.MONTH) + 1;
		int date = now.get(Calendar.DATE);
		int day = now.get(Calendar.DAY_OF_WEEK);
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int sec = now.get(Calendar.SECOND);
		
		TextView tv = (TextView)this.findViewById(R.id.TextDate);
		tv.setText(AppUtils.getDateText(isJapan));
		tv = (TextView)this.findViewById(R.id.TextDay);
		tv.setText(AppUtils.getDayOfWeekText(isJapan));
		// Weekend days are blue and red; other days take the date's color from the layout.
		if( day == Calendar.SATURDAY ){
			tv.setTextColor( Color.BLUE);
		}else if( day == Calendar.SUNDAY ){
			tv.setTextColor(Color.RED);
		}else{
			tv.setTextColor(((TextView)this.findViewById(R.id.TextDate)).getTextColors());
		}
		
		// Friendly points decide how many character variants Config.getPesoCount allows and which
		// of Peso01 to 06 are unlocked.
		int point = GamePrefs.getInstance().getInt("pref_key_friendly_point", 0);
		String strFriendly = this.getString(R.string.friendly);
		tv = (TextView)this.findViewById(R.id.TextFriendlyPoint);
		tv.setText(strFriendly + " " + point);
		// This listener is attached on each resume, not in setupViews; setting it again only
		// replaces the same listener.
		tv.setOnClickListener(this);
		
		// background
		String strDate = "" + year + mon + date;
		// The background index holds for a whole day. The date key is plain concatenation with no
		// padding: year 2024, month 3, day 5 gives "202435". A stored key that differs from
		// today's triggers a new random pick, saved with today's key.
		String backDate = GamePrefs.getInstance().getString("pref_key_back_date", "");
		int backIndex = GamePrefs.getInstance().getInt("pref_key_back_index", 0);
		// An empty stored date means no background has been picked yet.
		if( "".equals(backDate) || !strDate.equals(backDate) ){
			backIndex = AppUtils.randomInt(Config.sBackRes.length, -1);
			GamePrefs.getInstance().putString("pref_key_back_date", strDate);
			GamePrefs.getInstance().putInt("pref_key_back_index", backIndex);
		}
		// Row is the day's pick and column the hour band; for example, at hour 17 getTimeScene
		// returns TIME_EVENING, so column 1 of today's row is shown.
		int timeScene = SettingActivity.getTimeScene(hour);
		ImageView imgBack = (ImageView)this.findViewById(R.id.ImageBack);
		imgBack.setImageResource(Config.sBackRes[backIndex][timeScene]);
		
		// peso
		int len = Config.getPesoCount(this, point);
		// The count from points bounds the pick, and r selects the row of Config.sPesoWidgetRes
		// used as the character's frames.
		int r = AppUtils.randomInt(len, -1);
		if(mGif != null) {
			int[] delayMillis = new int[]{1000, 1000};
			// If the resume lands on a second divisible by 10, for example 12:00:30, the two
			// frames run at 300 ms each instead of 1000 ms.
			if( sec % 10 == 0 ){
				delayMillis = new int[]{300, 300};
			}
			mGif.setFrames(Config.sPesoWidgetRes[r], delayMillis);
			mGif.advanceFrame();
		}
		
		// talk
		long current = new Date().getTime();
		// An unset talk time defaults to 0, so a first visit is far past the cooldown and talking
		// is allowed.
		long past = GamePrefs.getInstance().getLong("pref_key_talk_time", 0L);
		// The talk cooldown is 600000 ms, ten minutes. Math.abs means a clock set backwards also
		// ends the cooldown once the gap exceeds that.
		if(Math.abs(current - past) > 600000) {
			this.mCanTalk = true;
			if(isJapan) {
				((ImageButton)this.findViewById(R.id.ButtonTalk)).setImageResource(R.drawable.pesotohanasu);
			}else{
				((ImageButton)this.findViewById(R.id.ButtonTalk)).setImageResource(R.drawable.pesotohanasu_en);
			}
		}else{
			this.mCanTalk = false;
			if(isJapan) {
				((ImageButton)this.findViewById(R.id.ButtonTalk)).setImageResource(R.drawable.sibarakuomachi);
			}else{
				((ImageButton)this.findViewById(R.id.ButtonTalk)).setImageResource(R.drawable.sibarakuomachi_en);
			}
		}
		
		// present
		long pastMilk = GamePrefs.getInstance().getLong("pref_key_milk_time", 0L);
		// The gifts use longer cooldowns: milk 3600000 ms (one hour), juice 5400000 ms (90
		// minutes) and dango 7200000 ms (two hours). Each flag picks the normal or the disabled
		// image and later the branch taken in onClick.
		long pastJuice = GamePrefs.getInstance().getLong("pref_key_juice_time", 0L);
		long pastDango = GamePrefs.getInstance().getLong("pref_key_dango_time", 0L);
		if(Math.abs(current - pastMilk) > 3600000) {
			this.mCanMilk = true;
			((ImageView)this.findViewById(R.id.ImageMilk)).setImageResource(R.drawable.milk);
		}else{
			this.mCanMilk = false;
			((ImageView)this.findViewById(R.id.ImageMilk)).setImageResource(R.drawable.milk_disable);
		}
		if(Math.abs(current - pastJuice) > 5400000) {
			this.mCanJuice = true;
			((ImageView)this.findViewById(R.id.ImageJuice)).setImageResource(R.drawable.juice);
		}else{
			this.mCanJuice = false;
			((ImageView)this.findViewById(R.id.ImageJuice)).setImageResource(R.drawable.juice_disable);
		}
		if(Math.abs(current - pastDango) > 7200000) {
			this.mCanDango = true;
			((ImageView)this.findViewById(R.id.ImageDango)).setImageResource(R.drawable.dango);
		}else{
			this.mCanDango = false;
			((ImageView)this.findViewById(R.id.ImageDango)).setImageResource(R.drawable.dango_disable);
		}
		
		// peso view
		this.setupPesoView(point, 1000, R.id.ImagePeso01, R.drawable.sirome_sita);
		// Thresholds rise as 1000, 2500, 5000, 9000, 15000 and 30000; a score of 6000 unlocks the
		// first three images and leaves three question marks.
		this.setupPesoView(point, 2500, R.id.ImagePeso02, R.drawable.niyaniya_sitasita);
		this.setupPesoView(point, 5000, R.id.ImagePeso03, R.drawable.naname_akubi_ue);
		this.setupPesoView(point, 9000, R.id.ImagePeso04, R.drawable.naname_hatena_ue);
		this.setupPesoView(point, 15000, R.id.ImagePeso05, R.drawable.naname_ibari_ue);
		this.setupPesoView(point, 30000, R.id.ImagePeso06, R.drawable.naname_usiro_ue);
		
		// jyanken
		int jyankenCombo = GamePrefs.getInstance().getInt("pref_key_jyanken_combo", 0);
		((TextView)this.findViewById(R.id.TextCombo)).setText(String.format(this.getString(R.string.combo), jyankenCombo));
		
		// Only read here: the jyanken, big-small and ten-seconds branches of onClick start their
		// games without writing these time keys, unlike the talk and gift branches.
		long pastJyanken = GamePrefs.getInstance().getLong("pref_key_jyanken_time", 0L);
		// 900000 ms is a 15-minute cooldown.
		if(Math.abs(current - pastJyanken) > 900000) {
			this.mCanJyanken = true;
			if(isJapan) {
				((ImageButton)this.findViewById(R.id.ButtonJyanken)).setImageResource(R.drawable.jyanken_btn);
			}else{
				((ImageButton)this.findViewById(R.id.ButtonJyanken)).setImageResource(R.drawable.jyanken_btn_en);
			}
		}else{
			this.mCanJyanken = false;
			if(isJapan) {
				((ImageButton)this.findViewById(R.id.ButtonJyanken)).setImageResource(R.drawable.jyanken_btn_w);
			}else{
				((ImageButton)this.findViewById(R.id.ButtonJyanken)).setImageResource(R.drawable.jyanken_btn_w_en);
			}
		}
		
		// big or small
		int bigSmallCombo = GamePrefs.getInstance().getInt("pref_key_bigsmall_combo", 0);
		((TextView)this.findViewById(R.id.TextBigSmallCombo)).setText(String.format(this.getString(R.string.combo), bigSmallCombo));
		
		long pastBigSmall = GamePrefs.getInstance().getLong("pref_key_bigsmall_time", 0L);
		// 1500000 ms is a 25-minute cooldown.
		if(Math.abs(current - pastBigSmall) > 1500000) {
			this.mCanBigSmall = true;
			((ImageButton)this.findViewById(R.id.ButtonBigSmall)).setImageResource(R.drawable.bigorsmall_btn);
		}else{
			this.mCanBigSmall = false;
			((ImageButton)this.findViewById(R.id.ButtonBigSmall)).setImageResource(R.drawable.bigorsmall_btn_w);
		}
		
		// ten seconds
		float bestSeconds = GamePrefs.getInstance().getFloat("pref_key_ten_best", 0.0f);
		((TextView)this.findViewById(R.id.TextTenSeconds)).setText(String.format(this.getString(R.string.ten_seconds_best), bestSeconds));
		
		long pastTenSeconds = GamePrefs.getInstance().getLong("pref_key_ten_time", 0L);
		// Same 15-minute cooldown as jyanken.
		if(Math.abs(current - pastTenSeconds) > 900000) {
			this.mCanTen = true;
			if(isJapan) {
				((ImageButton)this.findViewById(R.id.ButtonTenSeconds)).setImageResource(R.drawable.jyubyou_btn);
			}else{
				((ImageButton)this.findViewById(R.id.ButtonTenSeconds)).setImageResource(R.drawable.jyubyou_btn_en);
			}
		}else{
			this.mCanTen = false;
			if(isJapan) {
				((ImageButton)this.findViewById(R.id.ButtonTenSeconds)).setImageResource(R.drawable.jyubyou_btn_w);
			}else{
				((ImageButton)this.findViewById(R.id.ButtonTenSeconds)).setImageResource(R.drawable.jyubyou_btn_en_w);
			}
		}
	}
	
	/**
	 * The limit is inclusive: at point == limitPoint the reward image shows. Unlocked views are
	 * disabled so taps no longer reach onClick. Locked views keep the question-mark image and stay
	 * clickable, which leads to the missing-point dialog.
	 */
	private void setupPesoView(int point, int limitPoint, int id, int pesoId) {
		ImageView imgPeso = (ImageView)this.findViewById(id);
		if( point >= limitPoint ) {
			imgPeso.setImageResource(pesoId);
			imgPeso.setEnabled(false);
		}else{
			imgPeso.setImageResource(R.drawable.hatena);
		}
	}

	@Override
	public void onClick(View v) {
		// A single if-else chain on the view id; ids not listed fall through with no effect.
		int id = v.getId();
		if( id == R.id.TextFriendlyPoint ){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			builder.setIcon(R.drawable.icon);
			builder.setMessage(R.string.friendly_desc);
			builder.setPositiveButton("确定", null);
			builder.show();
		}else if( id == R.id.ButtonTalk ){
			if(mCanTalk) {
				// The talk time is stored before launching, so the next updateViews sees the
				// cooldown running.
				long current = new Date().getTime();
				GamePrefs.getInstance().putLong("pref_key_talk_time", current);
				Intent intent = new Intent(SettingActivity.this, TalkActivity.class);
				this.startActivity(intent);
			}else{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.app_name);
				builder.setIcon(R.drawable.icon);
				builder.setMessage(R.string.limited_talk);
				// On cooldown, yes opens the store page through AppUtils.openUrl and no just
				// closes the dialog.
				builder.setPositiveButton(this.getString(R.string.yes), 
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// market url
								AppUtils.openUrl(SettingActivity.this,
										"http://market-lite.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoclock2");
							}
						}
				);
				builder.setNegativeButton(this.getString(R.string.no), null);
				builder.show();
			}
		}else if( id == R.id.ImageMilk ){
			if(mCanMilk) {
				long current = new Date().getTime();
				// The time is written first, then PresentActivity gets action 0; juice and dango
				// pass 1 and 2.
				GamePrefs.getInstance().putLong("pref_key_milk_time", current);
				this.startPresentActivity(0);
			}else{
				this.openLimitedItemDialog();
			}
		}else if( id == R.id.ImageJuice ){
			if(mCanJuice) {
				long current = new Date().getTime();
				GamePrefs.getInstance().putLong("pref_key_juice_time", current);
				this.startPresentActivity(1);
			}else{
				this.openLimitedItemDialog();
			}
		}else if( id == R.id.ImageDango ){
			if(mCanDango) {
				long current = new Date().getTime();
				GamePrefs.getInstance().putLong("pref_key_dango_time", current);
				this.startPresentActivity(2);
			}else{
				this.openLimitedItemDialog();
			}
		}else if( id == R.id.ImageOnigiri || id == R.id.ImageOcha ){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			builder.setIcon(R.drawable.icon);
			builder.setMessage(R.string.limited_item_desc);
			builder.setPositiveButton(this.getString(R.string.yes), 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// market url
						AppUtils.openUrl(SettingActivity.this, 
								"http://market-lite.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoclock2");
					}
				}
			);
			builder.setNegativeButton(this.getString(R.string.no), null);
			builder.show();
		}else if( id == R.id.ButtonJyanken ){
			if(mCanJyanken) {
				// Jyanken
				Intent intent = new Intent(SettingActivity.this, JyankenActivity.class);
				this.startActivity(intent);
			}else{
				this.openLimitedItemConfirm();
			}
		}else if( id == R.id.ButtonBigSmall ){
			if(mCanBigSmall) {
				// Big or Small
				Intent intent = new Intent(SettingActivity.this, BigSmallActivity.class);
				this.startActivity(intent);
			}else{
				this.openLimitedItemConfirm();
			}
		}else if( id == R.id.ButtonTenSeconds ){
			if(mCanTen) {
				// Ten Seconds
				Intent intent = new Intent(SettingActivity.this, TenSecondsActivity.class);
				this.startActivity(intent);
			}else{
				this.openLimitedItemConfirm();
			}
		}else if( id == R.id.TextTweetScore ){
			// The share text combines the best ten-seconds time with the points
			// TenSecondsActivity.pointsForError gives for it.
			float bestSeconds = GamePrefs.getInstance().getFloat("pref_key_ten_best", 0.0f);
			int point = TenSecondsActivity.pointsForError(bestSeconds);
			
			StringBuilder buf = new StringBuilder();
			buf.append(this.getString(R.string.stop_in_ten_seconds));
			buf.append("\n\n");
			buf.append(String.format(this.getString(R.string.stop_in_ten_seconds_result), bestSeconds, point));
			buf.append("\n\n");
			buf.append("https://play.google.com/store/apps/details?id=org.garvivo.android.pesoclocklite");
			buf.append("\n\n");
			buf.append("#peso_10seconds #penguin #ぺんぎん");
			
			// open twitter app by intent
			try{
				// Pinning the Twitter package makes startActivity throw when that app is missing;
				// the catch then offers its store listing instead.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setPackage("com.twitter.android");
				intent.setType("text/plain");
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.app_name));
				intent.putExtra(Intent.EXTRA_TEXT, buf.toString());
				this.startActivity(intent);
			}catch( Exception e ){
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.error_title);
				builder.setIcon(R.drawable.icon);
				builder.setMessage(R.string.error_desc);
				builder.setPositiveButton(R.string.yes,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int whichButton) {
							try {
								// Any failure to open the store listing is swallowed, so the tap
								// simply does nothing more.
								Intent intent = new Intent();
								intent.setAction(Intent.ACTION_VIEW);
								intent.setData(Uri.parse("market://details?id=com.twitter.android"));
								startActivity(intent);
							} catch( Exception e ) { }
						}
					}
				);
				builder.setNegativeButton(R.string.no, null);
				builder.show();
			}
		}else if( id == R.id.TextTenScore ){
			// open twitter page by intent
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse("http://twitter.com/#!/search/%23peso_10seconds"));
	    	this.startActivity(intent);
		}else if(id == R.id.ImagePeso01 || id == R.id.ImagePeso02 || id == R.id.ImagePeso03
				|| id == R.id.ImagePeso04 || id == R.id.ImagePeso05 || id == R.id.ImagePeso06){
			// Only locked images reach this branch, because setupPesoView disables the unlocked
			// ones.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			builder.setIcon(R.drawable.icon);
			builder.setMessage(R.string.missing_point);
			builder.setPositiveButton("确定", null);
			builder.show();
		}else if(id == R.id.ImagePeso07 || id == R.id.ImagePeso08 || id == R.id.ImagePeso09
				|| id == R.id.ImagePeso10){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			builder.setIcon(R.drawable.icon);
			builder.setMessage(R.string.limited_peso_desc);
			builder.setPositiveButton(this.getString(R.string.yes), 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// market url
						AppUtils.openUrl(SettingActivity.this, 
								"http://market-lite.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoclock2");
					}
				}
			);
			builder.setNegativeButton(this.getString(R.string.no), null);
			builder.show();
		}else if(id == R.id.Radio12) {
			// Saved right away under the widget's own key, with no confirm step.
			SettingsPrefs.getInstance().putInt("pref_key_clock_style" + this.mAppWidgetId, 0 );
		}else if(id == R.id.Radio24) {
			SettingsPrefs.getInstance().putInt("pref_key_clock_style" + this.mAppWidgetId, 1 );
		}else if(id == R.id.RadioDate) {
			// The date style is never saved. The radio moves back to the stored choice before the
			// full-version offer: stored 0 restores 12-hour, and any other value restores 24-hour.
			int clock_style = SettingsPrefs.getInstance().getInt("pref_key_clock_style" + this.mAppWidgetId, 0 );
			if( clock_style == 0 ) {
				((RadioButton)this.findViewById(R.id.Radio12)).setChecked(true);
			}else{
				((RadioButton)this.findViewById(R.id.Radio24)).setChecked(true);
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			builder.setIcon(R.drawable.icon);
			builder.setMessage(R.string.limited_clock_setting);
			builder.setPositiveButton(this.getString(R.string.yes), 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// market url
						AppUtils.openUrl(SettingActivity.this, 
								"http://market-lite.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoclock2");
					}
				}
			);
			builder.setNegativeButton(this.getString(R.string.no), null);
			builder.show();
		}else if(id == R.id.RadioDog || id == R.id.RadioTanbarin || id == R.id.RadioTora) {
			((RadioButton)this.findViewById(R.id.RadioMikan)).setChecked(true);
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.app_name);
			builder.setIcon(R.drawable.icon);
			builder.setMessage(R.string.limited_clock_setting);
			builder.setPositiveButton(this.getString(R.string.yes), 
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// market url
						AppUtils.openUrl(SettingActivity.this, 
								"http://market-lite.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoclock2");
					}
				}
			);
			builder.setNegativeButton(this.getString(R.string.no), null);
			builder.show();
		}else if( id == R.id.RadioSpeedSlow ){
			// The values 0, 1 and 2 match how setupViews maps the stored speed to radios.
			SettingsPrefs.getInstance().putInt("pref_key_speed" + this.mAppWidgetId, 0 );
		}else if( id == R.id.RadioSpeedNormal ){
			SettingsPrefs.getInstance().putInt("pref_key_speed" + this.mAppWidgetId, 1 );
		}else if( id == R.id.RadioSpeedFast ){
			SettingsPrefs.getInstance().putInt("pref_key_speed" + this.mAppWidgetId, 2 );
		}else if( id == R.id.ButtonMarket ) {
			AppUtils.openUrl(this, 
					"http://market-lite.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoclock2");
		}else if( id == R.id.TextModel ) {
			AppUtils.openUrl(this, 
					"http://market-lite.example/lite/market.php?from=pesoclocklite&type=pub&val=baroqueworks");
		}else if(id == R.id.ImageComic) {
			Intent intent = new Intent(getApplicationContext(), ComicActivity.class);
			this.startActivity(intent);
		}else if(id == R.id.ButtonCheckUpdate) {
			AppUtils.openUrl(this, 
					"http://market-lite.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoclocklite");
		}else if(id == R.id.ImagePesoMemo) {
			AppUtils.openUrl(this, 
					"http://market-lite.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesomemo");
		}else if(id == R.id.ImageAnalogClock) {
			AppUtils.openUrl(this, 
					"http://market-lite.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoanalogclock");
		}else if(id == R.id.ImagePeso) {
			AppUtils.openUrl(this, 
					"http://market-lite.example/lite/market.php?from=pesoclocklite&type=pub&val=peso.apps.pub.arts");
		}else if(id == R.id.ImageUrumaDelvi) {
			AppUtils.openUrl(this, 
					"http://market-lite.example/lite/market.php?from=pesoclocklite&type=pub&val=Sample Creators");
		}else if(id == R.id.ImageOrepan) {
			AppUtils.openUrl(this, 
					"http://market-lite.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.orepanmemo");
		}else if( id == R.id.ButtonAlarm ){
			try {
				// If no activity handles ACTION_SET_ALARM, startActivity throws and the catch
				// shows an information dialog instead.
				Intent intent = new Intent(android.provider.AlarmClock.ACTION_SET_ALARM);
				this.startActivity(intent);
			}catch(Exception e) {
				AlertDialog alertDialog;
				
				alertDialog = new AlertDialog.Builder(this)
			 	.setTitle(R.string.app_name)
				.setIcon(R.drawable.icon)
				.setMessage(R.string.alarm_limited_msg)
				.create();
				
				// The empty listener means the button only closes the dialog.
				alertDialog.setButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {}				
				});
				alertDialog.show();
			}
		}else if( id == R.id.ImagePesoBlog ){
			AppUtils.openUrl(this, 
					"http://market-lite.example/lite/market.php?from=pesoclocklite&type=pesoblog");
		}
	}
	
	/**
	 * onClick passes 0 for milk, 1 for juice and 2 for dango under the "action" extra.
	 */
	private void startPresentActivity(int action) {
		Intent intent = new Intent(SettingActivity.this, PresentActivity.class);
		intent.putExtra("action", action);
		this.startActivity(intent);
	}
	
	/**
	 * A plain notice for gifts on cooldown; unlike openLimitedItemConfirm it offers no store link.
	 */
	private void openLimitedItemDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_name);
		builder.setIcon(R.drawable.icon);
		builder.setMessage(R.string.limited_item);
		builder.setPositiveButton("确定", null);
		builder.show();
	}
	
	/**
	 * Used by the three game buttons while they are on cooldown; yes opens the store page.
	 */
	private void openLimitedItemConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.app_name);
		builder.setIcon(R.drawable.icon);
		builder.setMessage(R.string.limited_item2);
		builder.setPositiveButton(this.getString(R.string.yes), 
			new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					AppUtils.openUrl(SettingActivity.this, 
							"http://market-lite.example/lite/market.php?from=pesoclocklite&type=detail&val=org.garvivo.android.pesoclock2");
				}
			}
		);
		builder.setNegativeButton(this.getString(R.string.no), null);
		builder.show();
	}

	/**
	 * Maps an hour from 0 to 23 to a scene index: 5 to 15 is morning, 16 to 18 is evening, and 0
	 * to 4 and 19 to 23 are night. For example, hour 4 gives TIME_NIGHT and hour 5 gives
	 * TIME_MORNING.
	 */
	public static int getTimeScene(int hour) {
		int result = TIME_NIGHT;
		
		if( hour >= 5 && hour <= 15 ){
			result = TIME_MORNING;
		}else if( hour >= 16 && hour <= 18 ){
			result = TIME_EVENING;
		}
		
		return result;
	}
}
