/*
 * Static wrapper around one private preferences file. init must run first to set the shared
 * handle, and every getter and setter goes through it, with booleans defaulting to false and
 * strings to the empty string. The contact getters and setters only forward to the plain boolean
 * pair; the caller's key decides which flag they touch.
 */
package com.studio.mind.incoming.call.lock.screen.utilits;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtiltwo {

    private static final String PREFERENCES_NAME = "incoming_call_lock_screen";
    private static SharedPreferences mSharedPreferences;

    public static void init(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static boolean get(String key) {
        return mSharedPreferences.getBoolean(key, false);
    }

    public static void setBoolean(String key, boolean value) {
        // apply writes to disk in the background but updates the in-memory values at once, so a
        // get right after it sees the new value.
        mSharedPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getAllContact(String key) {
        return get(key);
    }

    public static void setAllContact(String key, boolean value) {
        setBoolean(key, value);
    }

    public static boolean getSelectContact(String key) {
        return get(key);
    }

    public static void setSelectContact(String key, boolean value) {
        setBoolean(key, value);
    }

    public static String getPassword(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public static void setPassword(String key, String value) {
        mSharedPreferences.edit().putString(key, value).apply();
    }
}
