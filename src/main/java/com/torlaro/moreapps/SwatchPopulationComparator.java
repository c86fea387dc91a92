package com.torlaro.moreapps;

import android.support.v7.d.j;

import java.util.Comparator;

/**
 * Raw Comparator: compare casts both arguments, so only j instances or nulls may be sorted with
 * it.
 */
class SwatchPopulationComparator implements Comparator {

    final MoreAppAdapter adapter;

    SwatchPopulationComparator(MoreAppAdapter itemAdapter) {
        this.adapter = itemAdapter;
    }

    // Larger c() values sort first; a null swatch compares as equal.
    public int compareSwatches(final j s1, final j s2) {
        // Equal c() values, or either swatch null, give 0.
        int result = 0;

        if (s1 != null && s2 != null) {
            if (s1.c() < s2.c()) {
                result = 1;
            } else if (s1.c() > s2.c()) {
                result = -1;
            }
        }

        return result;
    }

    @Override
    public int compare(Object a, Object b) {
        return compareSwatches((j) a, (j) b);
    }

}
