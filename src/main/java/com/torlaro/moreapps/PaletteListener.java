package com.torlaro.moreapps;

import android.support.v7.d.d;
import android.support.v7.d.i;
import android.support.v7.d.j;

class PaletteListener implements i {

    final AppViewHolder holder;

    PaletteListener(final AppViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void a(d palette) {
        try {
            // A null swatch, or any other exception, is printed, and the label keeps its current
            // colors.
            j swatch = holder.adapter.findDominantSwatch(palette.a());
            holder.label.setTextColor(swatch.d());
            holder.label.setBackgroundColor(swatch.a());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
