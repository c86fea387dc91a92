/*
 * Robolectric tests of the launcher screen, each built from the package's launch intent after
 * PreferenceStore's static fields are cleared. They cover the theme list's summary and its effect
 * on the More Apps intent, the share chooser, the publisher link, and the rate dialog in both
 * modes. They also cover PreferenceStore's typed reads and writes, style lookup by name, and
 * ListPreferenceFragment's summary rules.
 */
package com.torlaro.panchtantra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.view.View;

import com.common.preference.ListPreferenceFragment;
import com.common.util.AppActions;
import com.common.util.PreferenceStore;
import com.torlaro.moreapps.MoreAppActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void start() throws Exception {
        // PreferenceStore keeps the first context it is given for the life of the process; each
        // test is a new app here, so it starts uninitialised.
        for (String field: new String[] {"appContext", "prefs"}) {
            // Static fields, so null is the instance passed to set; setAccessible lets the test
            // write them.
            java.lang.reflect.Field f = PreferenceStore.class.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        }
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Confirms the manifest's launcher is MainActivity before building it from that same
        // intent.
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
    }

    private ListPreference themePreference() {
        // onCreate put the settings fragment in android.R.id.content, so it is found by that
        // container id.
        SettingsFragment settings = (SettingsFragment) main.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        return (ListPreference) settings.findPreference(main.getString(R.string.pref_theme_key));
    }

    private AlertDialog pressBack() {
        main.onBackPressed();
        // Idling lets the dialog show before the latest one is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenThemeShowsAsSummaryAndStylesMoreApps() {
        ListPreference theme = themePreference();
        // The summary shows the entry label for the current value, MoreAppsLight shown as Light.
        assertEquals("Light", theme.getSummary().toString());

        // What the list dialog does when an entry is picked.
        if (theme.callChangeListener("MoreAppsDark")) theme.setValue("MoreAppsDark");
        // Set by SettingsFragment.onPreferenceChange before the value was stored.
        assertEquals("Dark", theme.getSummary().toString());

        shadowOf(main).clickMenuItem(MainActivity.MORE_APPS);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreAppActivity.class.getName(), intent.getComponent().getClassName());
        // The stored name became the dark style's resource id, passed to MoreAppActivity as the
        // int extra "theme".
        assertEquals(R.style.MoreAppsDark, intent.getIntExtra("theme", 0));
    }

    @Test
    public void shareStartsChooserWithShareBody() {
        shadowOf(main).clickMenuItem(MainActivity.SHARE);
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // A chooser titled with the share string, wrapping a send intent whose text is share_body.
        assertEquals(main.getString(R.string.share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(main.getString(R.string.share_body), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void publisherPageOpensWithoutHistory() {
        shadowOf(main).clickMenuItem(MainActivity.PUBLISHER);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(main.getString(R.string.pub_uri), intent.getDataString());
        // NO_HISTORY keeps the store page out of the back stack.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }

    @Test
    public void backRatesOnceThenFinishesWithoutDialog() {
        AlertDialog dialog = pressBack();
        // With exit on close the negative button is shown; the test below shows it gone otherwise.
        assertEquals(View.VISIBLE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        // Positive stores is_rated in the activity's private preferences, opens this app's market
        // page and finishes.
        assertTrue(main.getPreferences(Context.MODE_PRIVATE).getBoolean("is_rated", false));
        assertEquals("market://details?id=com.torlaro.panchtantra",
                shadowOf(main).getNextStartedActivity().getDataString());
        assertTrue(main.isFinishing());

        // A new activity sees is_rated already set: Back returns the same dialog object, so no new
        // one was shown, and finishes at once.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(dialog, pressBack());
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateDialogWithoutExitOnCloseFinishesNothing() {
        AppActions.showRateDialog(main, false);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        // Neutral closes the dialog; with exit on close false the activity stays open.
        click(dialog, AlertDialog.BUTTON_NEUTRAL);
        assertFalse(main.isFinishing());
    }

    @Test
    public void preferenceStoreReadsTypedSettingsAndStoresStrings() {
        // Keys and defaults are any string, integer and bool resources that R holds.
        main.getSharedPreferences(main.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit()
                .putInt(main.getString(R.string.share), 7)
                .putString(main.getString(R.string.pub_uri), "42")
                .putBoolean(main.getString(R.string.app_name), true).apply();
        // With false a stored int is read as is; with true the stored string is parsed, so "42"
        // gives 42.
        assertEquals(7, PreferenceStore.getIntPref(R.string.share, R.integer.abc_config_activityDefaultDur, false));
        assertEquals(42, PreferenceStore.getIntPref(R.string.pub_uri, R.string.pub_uri, true));
        assertTrue(PreferenceStore.getBooleanPref(R.string.app_name, R.bool.abc_action_bar_embed_tabs));
        // Returns MoreAppsLight rather than the share text passed as default.
        assertEquals("MoreAppsLight", PreferenceStore.getStringPref(R.string.pref_theme_key, R.string.share));

        // Writes under the same key, and the value is read back at once.
        PreferenceStore.putStringPref(R.string.pref_theme_key, "MoreAppsDark");
        assertEquals("MoreAppsDark", PreferenceStore.getStringPref(R.string.pref_theme_key, R.string.share));
    }

    @Test
    public void styleFoundByNameOrZero() {
        assertEquals(R.style.MoreAppsDark, AppActions.getStyleResId(main, "MoreAppsDark"));
        // An unknown name gives 0, which MainActivity treats as no style and falls back to
        // AppTheme.
        assertEquals(0, AppActions.getStyleResId(main, "NoSuchStyle"));
    }

    @Test
    public void entrySummaryIsEmptyForNonListNullValueOrNoMatch() {
        assertEquals("Light", ListPreferenceFragment.getEntrySummary(themePreference(), "MoreAppsLight"));
        // Empty for a preference that is not a list, for a null value, and for a value matching no
        // entry.
        assertEquals("", ListPreferenceFragment.getEntrySummary(new Preference(main), "MoreAppsLight"));
        assertEquals("", ListPreferenceFragment.getEntrySummary(themePreference(), null));
        assertEquals("", ListPreferenceFragment.getEntrySummary(themePreference(), "NoSuchStyle"));
    }
}
