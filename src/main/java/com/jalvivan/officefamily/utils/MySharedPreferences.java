/*
 * Wraps one private SharedPreferences file opened in the constructor. Both methods pick the typed
 * getter or putter by instanceof, testing Integer, Boolean, Long and Float in that order and
 * falling back to String.
 */
package com.jalvivan.officefamily.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file. getValue answers in the type of the default it is given; putValue
 * stores by the type of the value (a null is stored as an empty string).
 */
public class MySharedPreferences {
    private final SharedPreferences preferences;

    public MySharedPreferences(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public Object getValue(String key, Object defaultValue) {
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        }
        // Any other default lands here. A null default returns null for a missing key, and a
        // stored value of another type throws ClassCastException.
        return preferences.getString(key, (String) defaultValue);
    }

    public void putValue(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A Double or any other object is stored as its toString, so 1.5 becomes "1.5" and can
            // then be read back only with a String default.
            editor.putString(key, value == null ? "" : value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // getValue right after this sees the new value.
        editor.apply();
    }
}
