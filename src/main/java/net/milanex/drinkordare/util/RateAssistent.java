/*
 * Counts rating-status checks in the default shared preferences. When the count reaches the
 * rate_us_resumes integer resource, it opens the rate-us popup and the count restarts from zero.
 * Once the don't-show flag is stored, counting and the popup both stop.
 */
package net.milanex.drinkordare.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.ui.activities.PopupRateUsActivity;

/**
 * Asks for a rating: every rate_us_resumes-th check opens {@link PopupRateUsActivity}, until
 * {@link #dontShowAgain(Context)} is recorded.
 */
public class RateAssistent {

    private static final String PREFS_RESUMES = "prefs_rate_us_resumes";
    private static final String PREFS_DONT_SHOW = "prefs_rate_us_dont_show";

    public static void checkStatus(Activity activity) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        if (prefs.getBoolean(PREFS_DONT_SHOW, false)) {
            return;
        }

        // This is the stored count plus this call. For example, with rate_us_resumes at 5, calls
        // one to four store 1 to 4; the fifth opens the popup and stores 0.
        int resumes = prefs.getInt(PREFS_RESUMES, 0) + 1;
        if (resumes >= activity.getResources().getInteger(R.integer.rate_us_resumes)) {
            resumes = 0;
            activity.startActivity(new Intent(activity, PopupRateUsActivity.class));
        }
        prefs.edit().putInt(PREFS_RESUMES, resumes).apply();
    }

    /**
     * Opens this app's store page.
     */
    public static void openPlaystorePage(Activity activity) {
        Util.openPlaystorePage(activity, activity.getPackageName());
    }

    public static void dontShowAgain(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(PREFS_DONT_SHOW, true).apply();
    }
}
