/*
 * Exposes static reads and writes of app settings kept in the default shared preferences: sound,
 * vibration, and whether the tutorial has been shown. The constructor only forwards to BaseRN;
 * every other method is static and needs just a Context.
 */
package net.milanex.drinkordare.data.rn;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseRN;
import net.milanex.drinkordare.base.interfaces.IComponentContact;

public class OptionsRN extends BaseRN {

    public OptionsRN(Context context, IComponentContact contact) {
        super(context, contact);
    }

    /**
     * Defaults to true, so this returns true until false has been stored under the sound key;
     * canVibrate follows the same rule.
     */
    public static boolean canPlaySound(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        return prefs.getBoolean(context.getString(R.string.prefs_play_sound), true);
    }

    public static boolean canVibrate(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        return prefs.getBoolean(context.getString(R.string.prefs_can_vibrate), true);
    }

    public static void setTutorialShown(Context context, boolean tutorialShown) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(context.getString(R.string.prefs_tutorial), tutorialShown);
        editor.apply();
    }

    /**
     * Inverts the stored tutorial flag. With nothing saved the flag reads false, so this returns
     * true until setTutorialShown(context, true) has run.
     */
    public static boolean canShowTutorial(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return !prefs.getBoolean(context.getString(R.string.prefs_tutorial), false);
    }

}
