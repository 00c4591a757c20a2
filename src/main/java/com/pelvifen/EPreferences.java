/*
 * Wraps one private SharedPreferences file, named by PREF_NAME, behind a lazily built shared
 * instance. Either getInstance overload builds the instance on the first call, and later calls
 * return that same object whatever context they pass, so the first caller's context is the one
 * used to open the file. Reads pass the caller's default straight through, and writes and clear
 * commit before returning.
 */
package com.pelvifen;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class EPreferences {
    /**
     * Null until the first getInstance call; after that it is never reassigned or reset.
     */
    private static EPreferences pref = null;
    public static final String LOCK_VISIBLE_KEY = "lock_visible";
    public static final String PREF_NAME = "private_pref";
    public static final int MODE_PRIVATE = Context.MODE_PRIVATE;
    private SharedPreferences m_csPref = null;

    public static EPreferences getInstance(Context context) {
        if (pref == null) {
            pref = new EPreferences(context, PREF_NAME, MODE_PRIVATE);
        }
        return pref;
    }

    /**
     * Chosen over the Context overload when the argument's static type is Activity; both open the
     * same file in the same mode, so the result is the same.
     */
    public static EPreferences getInstance(Activity activity) {
        if (pref == null) {
            pref = new EPreferences(activity, PREF_NAME, MODE_PRIVATE);
        }
        return pref;
    }

    private EPreferences(Activity activity, String pref_name, int mode) {
        m_csPref = activity.getSharedPreferences(pref_name, mode);
    }

    private EPreferences(Context context, String pref_name, int mode) {
        m_csPref = context.getSharedPreferences(pref_name, mode);
    }

    /**
     * Removes every key in the file and commits synchronously; the instance stays bound to the
     * same file afterwards.
     */
    public void clear() {
        m_csPref.edit().clear().commit();
    }

    public boolean getBoolean(String key, boolean defaultvalue) {
        return m_csPref.getBoolean(key, defaultvalue);
    }

    /**
     * The Float default is unboxed for the underlying call, so passing null throws
     * NullPointerException instead of returning a default.
     */
    public float getFloat(String key, Float defaultvalue) {
        return m_csPref.getFloat(key, defaultvalue);
    }

    public int getInt(String key, int defaultvalue) {
        return m_csPref.getInt(key, defaultvalue);
    }

    public long getLong(String key, long defaultvalue) {
        return m_csPref.getLong(key, defaultvalue);
    }

    public String getString(String key, String defaultvalue) {
        return m_csPref.getString(key, defaultvalue);
    }

    /**
     * The put methods commit synchronously and always return 0, whatever commit reports.
     */
    public int putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putBoolean(key, value);
        editor.commit();
        return 0;
    }

    public int putFloat(String key, Float value) {
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putFloat(key, value);
        editor.commit();
        return 0;
    }

    public int putInt(String key, int value) {
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putInt(key, value);
        editor.commit();
        return 0;
    }

    public int putLong(String key, long value) {
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putLong(key, value);
        editor.commit();
        return 0;
    }

    public int putString(String key, String value) {
        SharedPreferences.Editor editor = m_csPref.edit();
        editor.putString(key, value);
        editor.commit();
        return 0;
    }
}
