/*
 * RecyclerView adapter over a raw list of AppInfo objects. onCreateViewHolder inflates
 * more_list_item into an AppViewHolder, and onBindViewHolder hands the AppInfo at that position to
 * the holder's bindApp. Holders and their PaletteListener read context and clickListener directly
 * from its package-level fields, and call findDominantSwatch when the palette is ready.
 */
package com.torlaro.moreapps;

import android.content.Context;
import android.support.v7.graphics.Palette.Swatch;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MoreAppAdapter extends RecyclerView.Adapter {

    Context context;
    OnItemClickListener clickListener;

    private LayoutInflater inflater;
    private List apps;

    public MoreAppAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // Before setApps the list is null, so the grid shows no items.
        return (apps != null) ? apps.size() : 0;
    }

    public AppViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.more_list_item, parent, false);
        return new AppViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((AppViewHolder) holder, position);
    }

    public void bindHolder(AppViewHolder holder, int position) {
        // Every element must be an AppInfo; anything else throws ClassCastException here.
        holder.bindApp((AppInfo) apps.get(position));
    }

    public void setClickListener(OnItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public void setApps(List apps) {
        this.apps = apps;
        notifyDataSetChanged();
    }

    /**
     * Sorts a copy, so the palette's own list is left in its order, largest population first, and
     * returns the first non-null swatch. Example: populations 40, 120, 75 give the 120 swatch. An
     * empty list gives null.
     */
    protected Swatch findDominantSwatch(List<Swatch> swatchList) {
        List<Swatch> sortedSwatches = new ArrayList<>(swatchList);
        Collections.sort(sortedSwatches, new SwatchPopulationComparator(this));
        for (Swatch swatch: sortedSwatches) {
            if (swatch != null) return swatch;
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public AppInfo getApp(int position) {
        // A null list gives null here, where getItemCount gives zero. A position outside the list
        // throws from the list's get.
        return (apps != null) ? (AppInfo) apps.get(position) : null;
    }
}
