/*
 * Wraps the app's private "bluetech_news" preferences file and reads and writes string values by
 * key. Each getInstance call makes a new wrapper, but every wrapper opens the same named file, so
 * they all see the same values.
 */
package com.veldaria.bluetechnews;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceManager {

    public static final String KEY_COUNTRY = "country";
    public static final String KEY_COUNTRY_NAME = "country_name";

    private SharedPreferences preferences;

    private SharedPreferenceManager(Context context) {
        preferences = context.getSharedPreferences("bluetech_news", Context.MODE_PRIVATE);
    }

    public static SharedPreferenceManager getInstance(Context context) {
        return new SharedPreferenceManager(context);
    }

    public String getValueFromPref(String key) {
        // A key that was never written reads as an empty string rather than null.
        return preferences.getString(key, "");
    }

    public void setValueInPref(String key, String value) {
        // apply writes the file to disk in the background, but the new value can be read at once
        // from any instance.
        preferences.edit().putString(key, value).apply();
    }
}
