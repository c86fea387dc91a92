/*
 * Static helpers for app-wide actions: looking up a style by name, a rate prompt, a text share
 * chooser and opening the publisher page. The rate prompt keeps an is_rated flag in the calling
 * activity's private preferences and shows nothing once it is set. When exitOnClose is set, each
 * dialog button and the already-rated path finish the activity. Dismissing the dialog without a
 * button leaves it open.
 */
package com.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.torlaro.panchtantra.R;

@SuppressWarnings("unused")
public class AppActions {

    /**
     * Gives -1 only when the lookup throws. getIdentifier itself returns 0 for an unknown name, so
     * callers must treat both 0 and -1 as not found.
     */
    public static int getStyleResId(final Context context, final String styleName) {
        int styleId = -1;
        try {
            styleId = context.getResources().getIdentifier(styleName, "style", context.getPackageName());
        } catch (Exception ignored) {}

        return styleId;
    }

    public static void showRateDialog(final Activity activity, final boolean exitOnClose) {
        // Activity.getPreferences is keyed by the activity class, so another activity calling this
        // keeps its own separate is_rated flag.
        final SharedPreferences preferences = activity.getPreferences(Context.MODE_PRIVATE);
        boolean isRated = preferences.getBoolean("is_rated", false);

        if (!isRated) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("Rate Us");
            builder.setMessage("Please take your time and rate us in Play Store.");

            builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The flag is saved before the store is opened, so the prompt stops appearing
                    // even when no app can handle the market URI.
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putBoolean("is_rated", true);
                    editor.apply();

                    String playUri = "market://details?id=" + activity.getPackageName();
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(playUri));
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException aNFE) {
                        aNFE.printStackTrace();
                    }

                    if (exitOnClose) activity.finish();
                }
            });

            builder.setNeutralButton("Later", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (exitOnClose) activity.finish();
                }
            });

            // The Exit button is added only in exit mode, so without exitOnClose the dialog offers
            // just Rate and Later.
            if (exitOnClose) builder.setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    activity.finish();
                }
            });
            Dialog dialog = builder.create();
            dialog.show();

        } else {
            // Already rated: no dialog is shown, but exit mode still closes the activity at once.
            if (exitOnClose) activity.finish();
        }
    }

    public static void shareApp(final Context context) {
        // createChooser wraps this send intent so the user picks the target app each time, with
        // the share string as the chooser title.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.share_body));

        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.share)));
    }

    /**
     * Any failure, including no app able to open the pub_uri link, is swallowed.
     * FLAG_ACTIVITY_NO_HISTORY keeps the opened screen out of the back stack once the user leaves
     * it.
     */
    public static void openPublisherPage(final Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getString(R.string.pub_uri)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

}
