package com.torlaro.moreapps;

import android.support.v7.graphics.Palette.Swatch;

import java.util.Comparator;

/**
 * Raw Comparator: compare casts both arguments, so only Swatch instances or nulls may be sorted with
 * it.
 */
class SwatchPopulationComparator implements Comparator {

    final MoreAppAdapter adapter;

    SwatchPopulationComparator(MoreAppAdapter itemAdapter) {
        this.adapter = itemAdapter;
    }

    // Larger getPopulation() values sort first; a null swatch compares as equal.
    public int compareSwatches(final Swatch s1, final Swatch s2) {
        // Equal getPopulation() values, or either swatch null, give 0.
        int result = 0;

        if (s1 != null && s2 != null) {
            if (s1.getPopulation() < s2.getPopulation()) {
                result = 1;
            } else if (s1.getPopulation() > s2.getPopulation()) {
                result = -1;
            }
        }

        return result;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareSwatches((Swatch) a, (Swatch) b);
    }

}
