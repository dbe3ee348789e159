/*
 * Splits onCreatePreferences into a subclass hook that builds the preference tree and a later
 * setupData step. Any exception from either is logged instead of thrown.
 */
package net.milanex.drinkordare.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.util.Log;

/**
 * Base of the preference screens: {@link #onCreatePreferences} hands on to
 * {@link #onCreatePreferencesFix} and then runs {@link #setupData()}.
 */
public abstract class BasePreferencesFragment extends PreferenceFragmentCompat {

    public abstract void onCreatePreferencesFix(@Nullable Bundle savedInstanceState, String rootKey);

    public abstract void setupData() throws Exception;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        try {
            // setupData runs only after this returns, so it can look up the preferences the hook
            // loaded; if the hook throws, setupData is skipped.
            onCreatePreferencesFix(savedInstanceState, rootKey);
            setupData();
        } catch (Exception error) {
            Log.e("Error", "Error at onCreatePreferences in " + getClass().getName() + ". " + error.getMessage());
        }
    }
}
