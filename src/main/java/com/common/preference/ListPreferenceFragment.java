/*
 * Turns a list preference's stored value into the entry label the user sees. getEntrySummary maps
 * a value to the label with the same index, updateSummary shows that label as the summary, and
 * bindListeners attaches one change listener to many preferences. The last two find preferences by
 * a string-resource id that must name a key on this screen; otherwise findPreference returns null
 * and the call throws.
 */
package com.common.preference;

import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

public abstract class ListPreferenceFragment extends PreferenceFragmentCompat {

    /**
     * Returns the empty string when nothing matches, or when any step throws, such as pref not
     * being a ListPreference or value being null.
     */
    public static String getEntrySummary(Preference pref, Object value) {
        String summary = "";
        try {
            ListPreference preference = (ListPreference) pref;
            if (preference != null) {
                int index = preference.findIndexOfValue(value.toString());
                if (index != -1) summary = preference.getEntries()[index].toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return summary;
    }

    protected void bindListeners(Preference.OnPreferenceChangeListener listener, int[] allPrefIds) {
        for (int id: allPrefIds) {
            findPreference(getString(id)).setOnPreferenceChangeListener(listener);
        }
    }

    protected ListPreference getListPreference(int id) {
        return (ListPreference) findPreference(getString(id));
    }

    protected void updateSummary(int id) {
        ListPreference listPref = getListPreference(id);
        String value = listPref.getValue();
        if (value != null) listPref.setSummary(getEntrySummary(listPref, value));
    }
}
