/*
 * Sets up the preference store, shows the settings screen as the whole content on a first start,
 * and adds three menu items whose selection hands off to shared helpers. The More Apps item reads
 * the theme name from preferences, turns it into a style resource, and opens the grid in that
 * style. Back does not finish directly; it shows the rate dialog and leaves closing to it.
 */
package com.torlaro.panchtantra;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.common.util.AppActions;
import com.common.util.PreferenceStore;
import com.torlaro.moreapps.MoreAppLauncher;

/**
 * The launcher: settings as content, and More Apps, Share and the publisher page in its menu.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Menu item ids, matched in onOptionsItemSelected and clicked by value in tests, so they must
     * stay distinct.
     */
    static final int MORE_APPS = 1;
    static final int SHARE = 2;
    static final int PUBLISHER = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything reads preferences, since the More Apps item reads the theme through
        // this store.
        PreferenceStore.init(this);

        // Only on a first start: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would rebuild it.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MORE_APPS, Menu.NONE, "More Apps");
        menu.add(Menu.NONE, SHARE, Menu.NONE, "Share");
        menu.add(Menu.NONE, PUBLISHER, Menu.NONE, "Publisher page");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case MORE_APPS:
                // 0 or -1 means no such style: the app's own theme is used then.
                int styleId = AppActions.getStyleResId(this,
                        PreferenceStore.getStringPref(R.string.pref_theme_key, R.string.pref_theme_default));
                MoreAppLauncher.launch(this, styleId > 0 ? styleId : R.style.AppTheme);
                return true;
            case SHARE:
                AppActions.shareApp(this);
                return true;
            case PUBLISHER:
                AppActions.openPublisherPage(this);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The super call is skipped, and true asks the dialog to finish the activity when it
        // closes.
        AppActions.showRateDialog(this, true);
    }
}
