/*
 * Static helpers that read and write single typed values in private SharedPreferences files.
 * Overloads without a file name use DEFAULT_PREF_NAME. Those that take a name fall back to the
 * default when StringUtils2.isEmpty accepts it, and log a verbose message. Every write opens an
 * editor, stores one key and calls commit, which writes synchronously on the calling thread; its
 * boolean result is ignored. Reads return the stored value, or a default when the key is absent.
 */
package com.weldavio.zxht.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldavio.zxht.log.Logger;
import com.weldavio.zxht.util.StringUtils2;

public class PrefsUtil {
    /**
     * File name used whenever no name, or an empty one, is given; putFloat and getFloat always use
     * it.
     */
    private static final String DEFAULT_PREF_NAME = "preferent0x";
    private static final String TAG = "SharedPreferencesUtil";

    public static String getString(Context context, String key) {
        return getString(context, key, DEFAULT_PREF_NAME);
    }

    public static String getString(Context context, String key, String preferentName) {
        // A name that StringUtils2.isEmpty accepts falls back to the default file instead of
        // failing.
        if (StringUtils2.isEmpty(preferentName)) {
            Logger.verbose(TAG, "preferentName is null...");
            preferentName = DEFAULT_PREF_NAME;
        }
        SharedPreferences prefs = context.getSharedPreferences(preferentName, Context.MODE_PRIVATE);
        // An absent key yields an empty string; a key stored with another type makes getString
        // throw ClassCastException.
        return prefs.getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        putString(context, key, value, DEFAULT_PREF_NAME);
    }

    public static void putString(Context context, String key, String value, String preferentName) {
        if (StringUtils2.isEmpty(preferentName)) {
            Logger.verbose(TAG, "preferentName is null...");
            preferentName = DEFAULT_PREF_NAME;
        }
        SharedPreferences prefs = context.getSharedPreferences(preferentName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit blocks until the write is done; a null value removes the key instead of storing
        // it.
        editor.commit();
    }

    public static boolean getBoolean(Context context, String key, String preferentName, boolean defaultValue) {
        if (StringUtils2.isEmpty(preferentName)) {
            Logger.verbose(TAG, "preferentName is null...");
            preferentName = DEFAULT_PREF_NAME;
        }
        SharedPreferences prefs = context.getSharedPreferences(preferentName, Context.MODE_PRIVATE);
        return prefs.getBoolean(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key) {
        // An absent key reads as false.
        return getBoolean(context, key, DEFAULT_PREF_NAME, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getBoolean(context, key, DEFAULT_PREF_NAME, defaultValue);
    }

    public static void putBoolean(Context context, String key, Boolean value) {
        putBoolean(context, key, value, DEFAULT_PREF_NAME);
    }

    public static void putBoolean(Context context, String key, Boolean value, String preferentName) {
        if (StringUtils2.isEmpty(preferentName)) {
            Logger.verbose(TAG, "preferentName is null...");
            preferentName = DEFAULT_PREF_NAME;
        }
        SharedPreferences prefs = context.getSharedPreferences(preferentName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The Boolean is unboxed here, so a null value throws NullPointerException.
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key, Integer defaultValue) {
        // Both this read and the contains check below use DEFAULT_PREF_NAME, so this overload
        // never consults a named file.
        int value = getInt(context, key);
        // A missing key returns defaultValue; a stored 0 is returned as 0. A null defaultValue
        // then throws on unboxing when the key is missing.
        if (value == 0 && !context.getSharedPreferences(DEFAULT_PREF_NAME, Context.MODE_PRIVATE).contains(key)) {
            return defaultValue;
        }
        return value;
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, DEFAULT_PREF_NAME);
    }

    public static int getInt(Context context, String key, String preferencesName) {
        if (StringUtils2.isEmpty(preferencesName)) {
            Logger.verbose(TAG, "preferentName is null...");
            preferencesName = DEFAULT_PREF_NAME;
        }
        SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        // An absent key reads as 0, which this overload cannot tell apart from a stored 0.
        return prefs.getInt(key, 0);
    }

    public static void putInt(Context context, String key, Integer value) {
        putInt(context, key, value, DEFAULT_PREF_NAME);
    }

    public static void putInt(Context context, String key, Integer value, String preferencesName) {
        if (StringUtils2.isEmpty(preferencesName)) {
            Logger.verbose(TAG, "preferentName is null...");
            preferencesName = DEFAULT_PREF_NAME;
        }
        SharedPreferences prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The Integer is unboxed here, so a null value throws NullPointerException.
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(Context context, String key, Long value) {
        putLong(context, key, value, DEFAULT_PREF_NAME);
    }

    public static void putLong(Context context, String key, Long value, String preferentName) {
        if (StringUtils2.isEmpty(preferentName)) {
            Logger.verbose(TAG, "preferentName is null...");
            preferentName = DEFAULT_PREF_NAME;
        }
        SharedPreferences prefs = context.getSharedPreferences(preferentName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // As with putInt and putBoolean, a null Long throws NullPointerException on unboxing.
        editor.putLong(key, value);
        editor.commit();
    }

    public static Long getLong(Context context, String key, long defaultValue, String preferentName) {
        if (StringUtils2.isEmpty(preferentName)) {
            Logger.verbose(TAG, "preferentName is null...");
            preferentName = DEFAULT_PREF_NAME;
        }
        SharedPreferences prefs = context.getSharedPreferences(preferentName, Context.MODE_PRIVATE);
        // The primitive result is boxed into the returned Long; an absent key returns
        // defaultValue, which is 0 for the two-argument overload.
        return prefs.getLong(key, defaultValue);
    }

    public static Long getLong(Context context, String key) {
        return getLong(context, key, 0, DEFAULT_PREF_NAME);
    }

    public static Long getLong(Context context, String key, long defaultValue) {
        return getLong(context, key, defaultValue, DEFAULT_PREF_NAME);
    }

    /**
     * Takes no file name and always writes to DEFAULT_PREF_NAME.
     */
    public static void putFloat(Context context, String key, float value) {
        SharedPreferences prefs = context.getSharedPreferences(DEFAULT_PREF_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences(DEFAULT_PREF_NAME,
                Context.MODE_PRIVATE);
        // Reads DEFAULT_PREF_NAME only, so floats stored in other files are not seen.
        return prefs.getFloat(key, defaultValue);
    }
}
