/*
 * Robolectric tests of the More Apps screen, each started as the app does, through MoreAppLauncher
 * with the dark style. They check the theme, the grid layout, labels coloured from icon palettes,
 * market links, the menu, and the swatch comparator and dominant-swatch search.
 */
package com.torlaro.moreapps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.app.ActionBar;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Palette.Swatch;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.MenuItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreAppActivityTest {

    /**
     * Expected labels in adapter order; position 2 is this app's own package and position 8 uses
     * the jain_news icon.
     */
    private static final String[] NAMES = {"Akbar Birbal", "Dil Ki Baat", "Panchatantra", "मुंशी प्रेमचंद",
            "शादी की वजह", "भारतीय व्यंजन", "नेतिक कहानियाँ", "तेनालीराम", "Jain News", "File Explorer"};

    private MoreAppActivity moreApps;
    private RecyclerView grid;

    @Before
    public void launch() {
        // Palettes are generated on the calling thread; their results still come through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A plain started activity acts as caller, so the launcher's intent is captured rather
        // than run.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MoreAppLauncher.launch(caller, R.style.MoreAppsDark);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        // The captured intent then builds the real screen, so the theme extra reaches
        // MoreAppActivity as it would on a device.
        assertEquals(MoreAppActivity.class.getName(), intent.getComponent().getClassName());
        moreApps = Robolectric.buildActivity(MoreAppActivity.class, intent).setup().get();
        grid = moreApps.findViewById(ViewIds.recyclerView);
    }

    /**
     * Binds a fresh holder outside the grid's layout so any position can be read. It then idles
     * the main looper so palette results posted there reach the label before returning.
     */
    private AppViewHolder bound(int position) {
        AppViewHolder holder = (AppViewHolder) moreApps.adapter.createViewHolder(grid, 0);
        moreApps.adapter.bindViewHolder(holder, position);
        shadowOf(Looper.getMainLooper()).idle();
        return holder;
    }

    @Test
    public void opensInThemeWithUpAndTenAppsInTwoColumns() {
        TypedValue light = new TypedValue();
        moreApps.getTheme().resolveAttribute(R.attr.isLightTheme, light, true);
        // isLightTheme data 0 means a dark theme, so the style passed to the launcher was applied.
        assertEquals(0, light.data);
        assertTrue((moreApps.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(10, moreApps.adapter.getItemCount());
        for (int i = 0; i < NAMES.length; i++) {
            AppViewHolder holder = bound(i);
            assertEquals(NAMES[i], holder.label.getText().toString());
            assertNotNull(holder.image.getDrawable());
        }
    }

    @Test
    public void labelTakesColoursOfIconsDominantSwatch() {
        // A palette built here from the same drawable must give the label its most populous
        // swatch's colour as background and that swatch's title colour as text.
        AppViewHolder holder = bound(8);
        Swatch swatch = Palette.from(BitmapFactory.decodeResource(moreApps.getResources(), R.drawable.jain_news))
                .generate().getDominantSwatch();
        assertEquals(swatch.getRgb(), ((ColorDrawable) holder.label.getBackground()).getColor());
        assertEquals(swatch.getTitleTextColor(), holder.label.getCurrentTextColor());
    }

    @Test
    public void tapOpensThatAppsMarketPage() {
        // Position 2 is already laid out, so its holder exists and the click runs the item's own
        // handler.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent intent = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.torlaro.panchtantra", intent.getDataString());
    }

    @Test
    public void shopOpensPublisherSearchAndUpFinishes() {
        RoboMenu menu = new RoboMenu(moreApps);
        moreApps.onCreateOptionsMenu(menu);
        MenuItem shop = menu.getItem(0);
        assertEquals("Shop", shop.getTitle().toString());
        moreApps.onOptionsItemSelected(shop);
        Intent intent = shadowOf(moreApps).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://search?q=pub:TorlaRo", intent.getDataString());
        // Opening the store search must not close the grid; only the home (Up) item does.
        assertFalse(moreApps.isFinishing());

        shadowOf(moreApps).clickMenuItem(android.R.id.home);
        assertTrue(moreApps.isFinishing());
    }

    @Test
    public void largerPopulationSortsFirstAndNullComparesEqual() {
        SwatchPopulationComparator comparator = new SwatchPopulationComparator(moreApps.adapter);
        Swatch small = new Swatch(0xff112233, 5);
        Swatch big = new Swatch(0xff445566, 50);
        // Larger population sorts first: big before small gives -1, and equal populations give 0
        // whatever the colour.
        assertEquals(-1, comparator.compare(big, small));
        assertEquals(1, comparator.compare(small, big));
        assertEquals(0, comparator.compare(small, new Swatch(0xff778899, 5)));
        // A null on either side compares equal instead of throwing.
        assertEquals(0, comparator.compare(null, big));
        assertEquals(0, comparator.compare(small, null));
    }

    @Test
    public void dominantSwatchSkipsNullsAndKeepsCallersOrder() {
        MoreAppAdapter adapter = new MoreAppAdapter(RuntimeEnvironment.getApplication());
        Swatch small = new Swatch(0xff112233, 5);
        Swatch big = new Swatch(0xff445566, 50);
        List<Swatch> swatches = Arrays.asList(null, small, big);
        // The leading null is skipped and the largest population wins; the next assert shows the
        // caller's list is not reordered.
        assertEquals(big, adapter.findDominantSwatch(swatches));
        assertEquals(Arrays.asList(null, small, big), swatches);

        // Empty lists and lists holding only nulls give null.
        assertNull(adapter.findDominantSwatch(new ArrayList<Swatch>()));
        assertNull(adapter.findDominantSwatch(Arrays.asList((Swatch) null, null)));
    }
}
