/*
 * Settings screen built from an XML preference resource, where only the language list has a
 * listener attached. When a new language is picked, it is stored through UserRN, applied with
 * Util.changeLang, and announced to the host activity as LANGUAGE_CHANGED. onPreferenceChange
 * always returns false, so the preference library does not store the picked value itself.
 */
package net.milanex.drinkordare.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.util.Log;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseActivity;
import net.milanex.drinkordare.base.BasePreferencesFragment;
import net.milanex.drinkordare.data.rn.UserRN;
import net.milanex.drinkordare.util.Param;
import net.milanex.drinkordare.util.Util;

public class GameSettingsPreferenceFragment extends BasePreferencesFragment
        implements Preference.OnPreferenceChangeListener {

    // Preferences
    private ListPreference listPreference;

    public static GameSettingsPreferenceFragment newInstance() {
        return new GameSettingsPreferenceFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Load the game settings preferences from an XML resource
            addPreferencesFromResource(R.xml.fragment_game_settings_preference);

            // The lookup uses the key string from R.string.prefs_language; if no preference has
            // that key, the cast result is null and the next call throws into the logged catch.
            listPreference = (ListPreference) findPreference(getString(R.string.prefs_language));
            listPreference.setOnPreferenceChangeListener(this);

        } catch (Exception error) {
            Log.e("Error", "Error at onCreate() in " + getClass().getName() + ". Error: " + error.getMessage());
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        try {
            // Identity check against the stored reference, so changes from any other preference
            // are ignored.
            if (preference == listPreference) {
                UserRN.setLanguage(getContext(), (String) newValue);
                Util.changeLang(getContext(), (String) newValue);
                ((BaseActivity)getActivity()).contactComponent(getClass(), Param.ComponentContact.LANGUAGE_CHANGED, true);
            }
        } catch (Exception error) {
            Log.e("Error", "Error at onPreferenceChange() in " + getClass().getName()+ ". Error: " + error.getMessage());
        }

        // Returning false tells the preference library to reject the change, leaving storage to
        // UserRN and Util.changeLang above.
        return false;
    }

    /**
     * Left empty; the preferences are loaded in onCreate instead.
     */
    @Override
    public void onCreatePreferencesFix(@Nullable Bundle savedInstanceState, String rootKey) {

    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
    }

    /**
     * Left empty; this screen has no data to prepare beyond what onCreate does.
     */
    @Override
    public void setupData() throws Exception {

    }
}
