/*
 * Colors one holder's label from a finished palette: the adapter's dominant swatch gives its text
 * color and background color.
 */
package com.torlaro.moreapps;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Palette.Swatch;

class PaletteListener implements Palette.PaletteAsyncListener {

    final AppViewHolder holder;

    PaletteListener(final AppViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onGenerated(Palette palette) {
        try {
            // With no swatch this is null and the next call throws; the catch then leaves the
            // label's colors unchanged.
            Swatch swatch = holder.adapter.findDominantSwatch(palette.getSwatches());
            holder.label.setTextColor(swatch.getTitleTextColor());
            holder.label.setBackgroundColor(swatch.getRgb());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
