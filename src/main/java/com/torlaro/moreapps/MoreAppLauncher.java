/*
 * Starts MoreAppActivity with themeId in the theme extra, which the activity applies before
 * inflating its layout.
 */
package com.torlaro.moreapps;

import android.content.Context;
import android.content.Intent;

public class MoreAppLauncher {

    public static void launch(Context context, int themeId) {
        Intent intent = new Intent(context, MoreAppActivity.class);
        intent.putExtra("theme", themeId);
        context.startActivity(intent);
    }

}
