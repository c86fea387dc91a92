/*
 * Loads R.xml.settings, registers itself as change listener for each key in LIST_PREFS, and sets
 * each current summary. On a change it writes the new entry's label as the summary; returning true
 * lets the value be stored.
 */
package com.torlaro.panchtantra;

import android.os.Bundle;
import android.support.v7.preference.Preference;

import com.common.preference.ListPreferenceFragment;

/**
 * The list preferences of R.xml.settings; each shows its chosen entry as its summary.
 */
public class SettingsFragment extends ListPreferenceFragment implements Preference.OnPreferenceChangeListener {

    private static final int[] LIST_PREFS = {R.string.pref_theme_key};

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.settings);
        bindListeners(this, LIST_PREFS);
        for (int id: LIST_PREFS) updateSummary(id);
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        preference.setSummary(getEntrySummary(preference, newValue));
        return true;
    }
}
