/*
 * Shows a two-column grid of the publisher's apps and sends taps to the Play Store. onCreate
 * applies an optional theme from the launching intent, sets up the RecyclerView with a
 * MoreAppAdapter, registers itself as the click listener and then supplies the fixed list from
 * buildAppList. onItemClick reads the tapped AppInfo back from the adapter to build a market
 * details URI. The action bar offers Up and a Shop item that opens a publisher search in the
 * store.
 */
package com.torlaro.moreapps;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MoreAppActivity extends AppCompatActivity implements OnItemClickListener {

    MoreAppAdapter adapter;

    /**
     * List order is grid order. Each entry pairs a display name, the package id used for the store
     * link and a drawable used for both the icon and the label colors.
     */
    private List buildAppList() {
        List apps = new ArrayList();
        apps.add(new AppInfo("Akbar Birbal", "com.torlaro.akbarbirbal", R.drawable.akbar_birbal));
        apps.add(new AppInfo("Dil Ki Baat", "com.torlaro.shayari", R.drawable.dil_ki_baat));
        apps.add(new AppInfo("Panchatantra", "com.torlaro.panchtantra", R.drawable.panchatantra));
        apps.add(new AppInfo("मुंशी प्रेमचंद", "com.torlaro.premchand", R.drawable.premchand));
        apps.add(new AppInfo("शादी की वजह", "com.torlaro.shadikiwajah", R.drawable.shadi_ki_wajah));
        apps.add(new AppInfo("भारतीय व्यंजन", "com.torlaro.indianrecipe", R.drawable.indian_recipe));
        apps.add(new AppInfo("नेतिक कहानियाँ", "com.torlaro.moralstories.hi", R.drawable.moral_stories_hi));
        apps.add(new AppInfo("तेनालीराम", "com.torlaro.tenaliram", R.drawable.tenaliraman));
        apps.add(new AppInfo("Jain News", "com.mohankheda.jainnews", R.drawable.jain_news));
        apps.add(new AppInfo("File Explorer", "com.torlaro.fileexplorer", R.drawable.file_explorer));

        return apps;
    }

    @Override
    public void onItemClick(View itemView, int position) {
        String uri = "market://details?id=" + adapter.getApp(position).getPackageName();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
            startActivity(intent);
        } catch (ActivityNotFoundException aNFE) {
            aNFE.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // setTheme runs before setContentView so the layout inflates with that theme. Without
        // extras the activity keeps its declared theme. With extras but no theme key, getInt
        // passes 0 to setTheme.
        if (extras != null) setTheme(extras.getInt("theme"));

        setContentView(R.layout.activity_more_app);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        adapter = new MoreAppAdapter(this);

        RecyclerView recyclerView = findViewById(ViewIds.recyclerView);
        // A span count of 2 lays the cards out in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        adapter.setClickListener(this);
        // setApps replaces the list and calls notifyDataSetChanged, which makes the grid bind
        // every entry.
        adapter.setApps(buildAppList());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // menu.add with only a title gives the item id 0, so in onOptionsItemSelected it never
        // matches android.R.id.home.
        menu.add("Shop").setIcon(R.drawable.more_ic_action_shop)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item other than Up goes to the else branch and opens the publisher search.
        if(item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:TorlaRo"));
                startActivity(intent);
            } catch (ActivityNotFoundException aNFE) {
                aNFE.printStackTrace();
            }
        }

        // The item is handled here first, then the base class result is returned.
        return super.onOptionsItemSelected(item);
    }
}
