/*
 * Singleton over the private SharedPreferences file "PREF_GARVIVO", holding a vibration flag plus
 * speed, index and clock-style values kept per numbered slot. bind must run before use, and each
 * setter saves one key through commitEdit, with apply on Gingerbread and later and commit
 * otherwise. A slot key is the base name with the slot number appended, so slot 3's speed is
 * "pref_key_speed3". The remove methods delete that key, so a later read falls back to 0.
 */
package org.garvivo.android.pesoclocklite;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

@SuppressLint({ "CommitPrefEdits", "NewApi" })
public class SettingsPrefs {
	//互換性対応
	private static boolean useApply = false;
	static
	{
		if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD )
		{
			useApply = true;
		}
	}
	//シングルトン
	private static SettingsPrefs instance = new SettingsPrefs();
	// The instance is built when the class loads, so every call returns the same object.
	public static synchronized SettingsPrefs getInstance()
	{
	    return instance;
	}
	
	private static String prefsName = "PREF_GARVIVO";
	
	private SharedPreferences prefs;
	protected SettingsPrefs()
	{
	}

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
	
	public void bind( Context context )
	{
		prefs = context.getSharedPreferences( prefsName, Context.MODE_PRIVATE );
	}
	
	public int getInt( String key, int defValue )
	{
		return prefs.getInt( key, defValue );
	}
	
	public void putInt( String key, int value )
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt( key, value );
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

	// Removing a key that is absent leaves the file unchanged.
	public void removePref( String key )
	{
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove( key );
		commitEdit( editor );
	}
	
	//---各 Preferences 専用の読み込み/書き込み----------
	public void setVibration( boolean value )
	{
		putBoolean( "pref_key_vibration", value );
	}

	public boolean getVibration()
	{
		// Vibration reads as off until it is set.
		return this.getFlag( "pref_key_vibration", false );
	}
	
	public void setSpeed( int index, int value )
	{
		// The index is appended as decimal text, so a negative slot yields "pref_key_speed-1".
		putInt( "pref_key_speed" + index, value );
	}

	public int getSpeed( int index )
	{
		return getInt( "pref_key_speed" + index, 0 );
	}
	
	public void removeSpeed( int index )
	{
		removePref( "pref_key_speed" + index );
	}
	
	
	public void setIndex( int index, int value )
	{
		putInt( "pref_key_index" + index, value );
	}

	public int getIndex( int index )
	{
		return getInt( "pref_key_index" + index, 0 );
	}

	public void removeIndex( int index )
	{
		removePref( "pref_key_index" + index );
	}
	
	public void setClockStyle( int index, int value )
	{
		putInt( "pref_key_clock_style" + index, value );
	}
	
	public int getClockStyle( int index )
	{
		return getInt( "pref_key_clock_style" + index, 0 );
	}
	
	public void removeClockStyle( int index )
	{
		removePref( "pref_key_clock_style" + index );
	}
	
}
