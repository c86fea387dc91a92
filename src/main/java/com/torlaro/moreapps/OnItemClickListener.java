/*
 * Callback a grid cell uses to report a tap with its adapter position.
 */
package com.torlaro.moreapps;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
