/*
 * Lazily created single instance that wraps SharedPreferences access by file name and key, with
 * every file opened in mode 0 (private). Writes go through an editor and commit synchronously, and
 * any exception is dropped, so the caller cannot tell that a write failed. Reads return the
 * caller's default both when the key is absent and when access throws.
 */
package com.igaworks.adpopcorn;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefsHelper {
	private static SharedPrefsHelper instance = null;
	private final String completeFlagName = "completeFlag";

	public static SharedPrefsHelper getInstance() {
		if (instance == null) {
			instance = new SharedPrefsHelper();
		}
		return instance;
	}

	public void putString(Context ctx, String prefsName, String key,
			String value) {
		try {
			SharedPreferences sp = ctx.getSharedPreferences(prefsName, 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(key, value);
			// commit blocks until the value is written, unlike apply.
			editor.commit();
		} catch (Exception e) {
		}
	}
	
	public void markNewsCompleted(Context ctx, String cKey) {
		try {
			// Null or empty keys are skipped; otherwise the key is marked true in the
			// adpopcorn_news_daily_completed_list file, and repeating a key just writes true
			// again.
			if(cKey != null && cKey.length() > 0) {
				SharedPreferences sp = ctx.getSharedPreferences("adpopcorn_news_daily_completed_list", 0);
				SharedPreferences.Editor editor = sp.edit();
				editor.putBoolean(cKey, true);
				editor.commit();
			}
		} catch (Exception e) {
		}
	}

	public void putBoolean(Context ctx, String prefsName, String key,
			boolean isValid) {
		try {
			SharedPreferences sp = ctx.getSharedPreferences(prefsName, 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putBoolean(key, isValid);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public String getString2(Context ctx, String prefsName, String key,
			String defaultValue) {
		String result = null;
		try {
			SharedPreferences sp = ctx.getSharedPreferences(prefsName, 0);
			// If the key holds a value that is not a String, getString throws ClassCastException
			// and the catch turns it into defaultValue; for example, a key stored by putInt and
			// read here yields the default.
			result = sp.getString(key, defaultValue);
		} catch (Exception e) {
			result = defaultValue;
		}

		return result;
	}

	public void putInt(Context ctx, String prefsName, String key, int value) {
		try {
			SharedPreferences sp = ctx.getSharedPreferences(prefsName, 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt(key, value);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public boolean getBoolean2(Context ctx, String prefsName, String key,
			boolean defaultValue) {
		boolean result = false;
		try {
			SharedPreferences sp = ctx.getSharedPreferences(prefsName, 0);
			// Same fallback as getString2: a missing key or a value of another type gives
			// defaultValue.
			result = sp.getBoolean(key, defaultValue);
		} catch (Exception e) {
			result = defaultValue;
		}

		return result;
	}

	public int getInt2(Context ctx, String prefsName, String key,
			int defaultValue) {
		int result = 0;
		try {
			SharedPreferences sp = ctx.getSharedPreferences(prefsName, 0);
			result = sp.getInt(key, defaultValue);
		} catch (Exception e) {
			result = defaultValue;
		}

		return result;
	}

	public void putLong(Context ctx, String prefsName, String key, long value) {
		try {
			SharedPreferences sp = ctx.getSharedPreferences(prefsName, 0);
			SharedPreferences.Editor editor = sp.edit();
			editor.putLong(key, value);
			editor.commit();
		} catch (Exception e) {
		}
	}

	public long getLong2(Context ctx, String prefsName, String key,
			long defaultValue) {
		long result = 0L;
		try {
			SharedPreferences sp = ctx.getSharedPreferences(prefsName, 0);
			result = sp.getLong(key, defaultValue);
		} catch (Exception e) {
			result = defaultValue;
		}
		return result;
	}
}
