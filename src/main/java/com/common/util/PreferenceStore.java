/*
 * Static access to the app's default shared preferences, with each key and each default given as a
 * resource id. init must run first, because prefs and appContext stay null until then and every
 * getter and putter dereferences them. Each call resolves the key string and the default from
 * resources again.
 */
package com.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

@SuppressWarnings("unused")
public class PreferenceStore {

    private static Context appContext;
    private static SharedPreferences prefs;

    // When isStringArray is set, the value is stored as a string and parsed to an int.
    public static int getIntPref(int prefKey, int defaultValKey, boolean isStringArray) {
        // In the string branch a stored value must be a decimal integer, so "3" gives 3 while
        // "abc" makes parseInt throw NumberFormatException. In the other branch the default is
        // read as an integer resource.
        return isStringArray
                ? Integer.parseInt(prefs.getString(appContext.getString(prefKey), appContext.getString(defaultValKey)))
                : prefs.getInt(appContext.getString(prefKey), appContext.getResources().getInteger(defaultValKey));
    }

    /**
     * The default is read as a bool resource, while getStringPref and the string branch of
     * getIntPref read theirs as strings.
     */
    public static boolean getBooleanPref(int prefKey, int defaultValKey) {
        return prefs.getBoolean(appContext.getString(prefKey), appContext.getResources().getBoolean(defaultValKey));
    }

    public static String getStringPref(int prefKey, int defaultValKey) {
        return prefs.getString(appContext.getString(prefKey), appContext.getString(defaultValKey));
    }

    public static void putStringPref(int prefKey, String value) {
        // apply writes to disk in the background, but later getters on the same SharedPreferences
        // see the new value at once.
        prefs.edit().putString(appContext.getString(prefKey), value).apply();
    }

    public static void init(final Context context) {
        // Only the first call takes effect; later calls keep the first context and preferences.
        if (prefs == null) {
            appContext = context;
            prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        }
    }

}
