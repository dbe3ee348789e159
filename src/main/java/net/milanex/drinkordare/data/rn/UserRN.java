/*
 * Keeps per-user settings in the default shared preferences through static helpers: the premium
 * flag, whether tester info was sent, and the game language. The language is chosen by matching
 * the system locale's language code against the settings_language_list_values array, with "en" as
 * the fallback. setDefaultLanguageIfNotSetted stores that choice once, and currentLanguage returns
 * the stored value or recomputes the same default. currentCountry always returns "br".
 */
package net.milanex.drinkordare.data.rn;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.support.v7.preference.PreferenceManager;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseRN;
import net.milanex.drinkordare.base.interfaces.IComponentContact;

public class UserRN extends BaseRN {

    public UserRN(Context context, IComponentContact contact) {
        super(context, contact);
    }

    public static boolean isPremium(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

        return prefs.getBoolean(context.getString(R.string.prefs_premium), false);
    }

    public static void setPremium(Context context, boolean isPremium) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(context.getString(R.string.prefs_premium), isPremium);
        editor.apply();
    }

    public static boolean sentTesterInfo(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(context.getString(R.string.prefs_sent_tester_info), false);
    }

    /**
     * Only records that the info was sent; the name and email are neither stored nor used in this
     * method.
     */
    public static void sendTesteInfo(Context context, String name, String email) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(context.getString(R.string.prefs_sent_tester_info), true);
        editor.apply();
    }

    public static String currentLanguage(Context context) throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Resources.getSystem() gives the device-wide configuration, so this is the device locale,
        // not any locale set on the app's own context.
        String currentLang = Resources.getSystem().getConfiguration().locale.getLanguage();
        String langs[] = context.getResources().getStringArray(R.array.settings_language_list_values);
        boolean availableLang = false;
        for (String lang : langs) {
            if (lang.equals(currentLang)) {
                availableLang = true;
                break;
            }
        }

        //If we dont have the current user language, use english
        if (!availableLang) {
            currentLang = "en";
        }

        // The computed code is only the default, and a language already stored under
        // prefs_language takes priority; a device language missing from the array yields "en"
        // unless a language has been stored.
        return prefs.getString(context.getString(R.string.prefs_language), currentLang);
    }

    /**
     * Ignores the context and always returns "br", so every GameRN query that takes a country uses
     * this value.
     */
    public static String currentCountry(Context context) throws Exception {

        return "br";

    }

    public static void setLanguage(Context context, String language) throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putString(context.getString(R.string.prefs_language), language);
        editor.apply();
    }

    public static void setDefaultLanguageIfNotSetted(Context context) throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // Returns early once the setted flag is true, so after the first call later calls never
        // overwrite a language chosen through setLanguage.
        if (prefs.getBoolean(context.getString(R.string.prefs_setted_language), false)) {
            return;
        }

        boolean availableLang = false;
        String language = Resources.getSystem().getConfiguration().locale.getLanguage();
        String langs[] = context.getResources().getStringArray(R.array.settings_language_list_values);

        for (String lang : langs) {
            if (lang.equals(language)) {
                availableLang = true;
                break;
            }
        }

        //If we dont have the current user language, use english
        if (!availableLang) {
            language = "en";
        }

        // The language and the setted flag are written in a single apply, so they are saved
        // together.
        editor.putString(context.getString(R.string.prefs_language), language);
        editor.putBoolean(context.getString(R.string.prefs_setted_language), true);

        editor.apply();
    }

}
