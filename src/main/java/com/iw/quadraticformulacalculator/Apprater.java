/*
 * Decides when to ask the user to rate the app, keeping a launch counter and a stop flag in the
 * private "apprater" preferences. app_launched returns early once the stop flag is set; otherwise
 * it raises and stores the counter and opens showRateDialog when the counter reaches
 * LAUNCHES_UNTIL_PROMPT. The dialog's buttons write back to the same preferences: rating or
 * declining sets the stop flag, and reminding later resets the counter.
 */
package com.iw.quadraticformulacalculator;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

public class Apprater {
    private static final int LAUNCHES_UNTIL_PROMPT = 3;

    /**
     * Counts launches; from the third on the rating dialog shows, until the user rates the app or
     * declines.
     */
    public static void app_launched(Context context) {
        // Both methods must open the same preferences name and use the same keys, or the dialog's
        // answers would never reach this check.
        SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }
        // A missing key reads as 0, so the first call stores 1 and the third stores 3, the first
        // count that passes the check below.
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        prefs.edit().putLong("launch_count", launchCount).apply();
        // The test is at least, not equal, so a dialog closed without pressing a button leaves the
        // count at 4 and it shows again on the next launch.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT) {
            showRateDialog(context);
        }
    }

    public static void showRateDialog(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        String appName = context.getString(R.string.app_name);
        new AlertDialog.Builder(context)
                .setTitle("Rate " + appName)
                .setMessage("If you enjoy using " + appName + ", please take a moment to rate it. Thanks for your support!")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
                        prefs.edit().putBoolean("dontshowagain", true).apply();
                    }
                })
                .setNeutralButton("Remind me later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The counter restarts from zero, so three more launches are needed before
                        // the dialog returns.
                        prefs.edit().putLong("launch_count", 0).apply();
                    }
                })
                .setNegativeButton("No, thanks", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("dontshowagain", true).apply();
                    }
                })
                .show();
    }
}
