/*
 * Singleton wrapper around a private SharedPreferences file that holds per-game values such as
 * timestamps, combo counts, a best score and the wallpaper choice. bind must be called with a
 * Context before any getter or setter, because prefs stays null until then. Each write opens its
 * own editor and saves one key, with asynchronous apply on Gingerbread and later and blocking
 * commit before that. Named accessors supply the key string and a default (0, 0f, "" or true) on
 * top of the generic read and write methods.
 */
package org.garvivo.android.pesoclocklite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * Uses its own file, "PREF_GARVIVO2", so "pref_key_clock_style" here is a separate value from
 * the indexed clock style keys in SettingsPrefs.
 */
@SuppressLint({ "CommitPrefEdits", "NewApi" })
public class GamePrefs {
	//互換性対応
	private static boolean useApply = false;
	static
	{
		// apply only exists from API 9, so older devices fall back to commit in commitEdit.
		if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD )
		{
			useApply = true;
		}
	}
	//シングルトン
	private static GamePrefs instance = new GamePrefs();
	// The instance is built eagerly when the class loads, so every call returns that same object.
	public static synchronized GamePrefs getInstance()
	{
	    return instance;
	}
	
	private static String prefsName = "PREF_GARVIVO2";
	
	private SharedPreferences prefs;
	protected GamePrefs()
	{
	}

	// apply updates memory at once and saves to disk in the background without a result; commit
	// blocks, and its boolean result is dropped here.
	private void commitEdit( SharedPreferences.Editor editor )
	{
		if( useApply )
		{
			editor.apply();
		}
		else
		{
			editor.commit();
		}
	}
	
	// Calling bind again simply replaces prefs with the file for the given context.
	public void bind( Context context )
	{
		prefs = context.getSharedPreferences( prefsName, Context.MODE_PRIVATE );
	}
	
	public int getInt( String key, int defValue )
	{
		return prefs.getInt( key, defValue );
	}

	public long getLong( String key, long defValue )
	{
		return prefs.getLong( key, defValue );
	}
	
	public float getFloat( String key, float defValue )
	{
		return prefs.getFloat( key, defValue );
	}

	public String getString( String key, String defValue )
	{
		return prefs.getString( key, defValue );
	}
	
	public void putInt( String key, int value )
	{
		// Each put opens a fresh editor and saves just one key, so several puts in a row trigger
		// one save each.
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt( key, value );
		commitEdit( editor );
	}
	
	public void putLong( String key, long value )
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong( key, value );
		commitEdit( editor );
	}
	
	public void putFloat( String key, float value )
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putFloat( key, value );
		commitEdit( editor );
	}

	public void putString( String key, String value )
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString( key, value );
		commitEdit( editor );
	}
	
	public boolean getFlag( String key, boolean defValue )
	{
		return prefs.getBoolean( key, defValue );
	}

	public void putBoolean( String key, boolean value )
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean( key, value );
		commitEdit( editor );
	}
	
	// readInt, writeInt and the other read/write pairs do the same as getInt, putInt and the
	// others; the named accessors below use both families.
	public int readInt( String key, int defValue )
	{
		return prefs.getInt( key, defValue );
	}

	public void writeInt( String key, int value )
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt( key, value );
		commitEdit( editor );
	}

	public long readLong( String key, long defValue )
	{
		return prefs.getLong( key, defValue );
	}
	
	public void writeLong( String key, long value )
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong( key, value );
		commitEdit( editor );
	}
	
	public String readString( String key, String defValue )
	{
		return prefs.getString( key, defValue );
	}

	public void writeString( String key, String value )
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString( key, value );
		commitEdit( editor );
	}
	
	//---各 Preferences 専用の読み込み/書き込み----------
	public void setWallpaper( int value )
	{
		// LiveWallpaperEngine reads this index and toggles it between 0 and 1.
		writeInt( "pref_key_wallpaper", value );
	}

	public int getWallpaper()
	{
		return this.readInt( "pref_key_wallpaper", 0 );
	}

	public void setFriendlyPoint( int value )
	{
		writeInt( "pref_key_friendly_point", value );
	}

	public int getFriendlyPoint()
	{
		return this.readInt( "pref_key_friendly_point", 0 );
	}
	
	public void setJyankenTime( long value )
	{
		writeLong( "pref_key_jyanken_time", value );
	}

	public long getJyankenTime()
	{
		// Time values are stored as longs and read as 0 when never set.
		return this.readLong( "pref_key_jyanken_time", 0 );
	}

	public void setJyankenCombo( int value )
	{
		writeInt( "pref_key_jyanken_combo", value );
	}

	public int getJyankenCombo()
	{
		return this.readInt( "pref_key_jyanken_combo", 0 );
	}

	public void setBigsmallTime( long value )
	{
		writeLong( "pref_key_bigsmall_time", value );
	}

	public long getBigsmallTime()
	{
		return this.readLong( "pref_key_bigsmall_time", 0 );
	}

	public void setBigsmallCombo( int value )
	{
		writeInt( "pref_key_bigsmall_combo", value );
	}

	public int getBigsmallCombo()
	{
		return this.readInt( "pref_key_bigsmall_combo", 0 );
	}

	public void setTenTime( long value )
	{
		writeLong( "pref_key_ten_time", value );
	}

	public long getTenTime()
	{
		return this.readLong( "pref_key_ten_time", 0 );
	}

	// Unlike the other game values, the best score is stored as a float.
	public void setTenBest( float value )
	{
		putFloat( "pref_key_ten_best", value );
	}

	public float getTenBest()
	{
		return this.getFloat( "pref_key_ten_best", 0f );
	}

	public void setDangoTime( long value )
	{
		writeLong( "pref_key_dango_time", value );
	}

	public long getDangoTime()
	{
		return this.readLong( "pref_key_dango_time", 0 );
	}
	
	public void setBackDate( String value )
	{
		writeString( "pref_key_back_date", value );
	}
	
	public String getBackDate()
	{
		// An unset back date reads as the empty string rather than null.
		return this.readString( "pref_key_back_date", "" );
	}

	public void setBackIndex( int value )
	{
		writeInt( "pref_key_back_index", value );
	}

	public int getBackIndex()
	{
		return this.readInt( "pref_key_back_index", 0 );
	}

	public void setMilkTime( long value )
	{
		writeLong( "pref_key_milk_time", value );
	}

	public long getMilkTime()
	{
		return this.readLong( "pref_key_milk_time", 0 );
	}

	public void setJuiceTime( long value )
	{
		writeLong( "pref_key_juice_time", value );
	}

	public long getJuiceTime()
	{
		return this.readLong( "pref_key_juice_time", 0 );
	}

	public void setTalkTime( long value )
	{
		writeLong( "pref_key_talk_time", value );
	}

	public long getTalkTime()
	{
		return this.readLong( "pref_key_talk_time", 0 );
	}

	public void setClockStyle( int value )
	{
		writeInt( "pref_key_clock_style", value );
	}

	public int getClockStyle()
	{
		return this.readInt( "pref_key_clock_style", 0 );
	}

	public void setAlarmSuggest( boolean value )
	{
		putBoolean( "pref_key_alarm_suggest", value );
	}

	public boolean getAlarmSuggest()
	{
		// The default is true, so a key that was never written reads as enabled.
		return this.getFlag( "pref_key_alarm_suggest", true );
	}
}
