/*
 * Checks the language and sound settings end to end, and UserRN's rules for choosing a language.
 * The first test goes from the menu into SettingsContainerActivity, changes the language, follows
 * the recreated activity and hands its result back to MainActivity. The other tests set the device
 * locale through Robolectric qualifiers and read UserRN directly.
 */
package net.milanex.drinkordare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.preference.ListPreference;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.milanex.drinkordare.data.rn.GameRN;
import net.milanex.drinkordare.data.rn.OptionsRN;
import net.milanex.drinkordare.data.rn.UserRN;
import net.milanex.drinkordare.ui.activities.MainActivity;
import net.milanex.drinkordare.ui.activities.SettingsContainerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Looks up a preference by the key held in a string resource, inside the preference fragment
     * of the settings container.
     */
    private static Preference preference(SettingsContainerActivity settings, int key) {
        return ((PreferenceFragmentCompat) settings.getSupportFragmentManager()
                .findFragmentById(R.id.flFragmentContainer1)).findPreference(settings.getString(key));
    }

    @Test
    public void choosingPortugueseTranslatesTheScreenAndTheRounds() throws Exception {
        MainActivity main = Host.startApp();
        Host.click(main.findViewById(R.id.ivSettingsButton));
        SettingsContainerActivity settings = Host.follow(main);
        assertEquals("Language", preference(settings, R.string.prefs_language).getTitle());

        // callChangeListener only runs the change listener and does not store the value itself, so
        // the "pt" read later comes from the listener's handling.
        preference(settings, R.string.prefs_language).callChangeListener("pt");
        // The change recreates the activity; after the looper runs, the resumed instance is a new
        // object with Portuguese titles.
        Host.run(100);
        SettingsContainerActivity recreated = Host.resumed(SettingsContainerActivity.class);
        assertNotSame(settings, recreated);
        assertEquals("Idioma", preference(recreated, R.string.prefs_language).getTitle());
        assertEquals("pt", ((ListPreference) preference(recreated, R.string.prefs_language)).getValue());

        preference(recreated, R.string.prefs_play_sound).performClick();
        // A single click on the sound preference turns sound off.
        assertFalse(OptionsRN.canPlaySound(main));

        recreated.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(recreated).getResultCode());
        // Delivers the settings result to MainActivity as an answer to the intent it started;
        // after that, both the stored language and the rounds GameRN draws are Portuguese.
        shadowOf(main).receiveResult(new Intent(main, SettingsContainerActivity.class),
                shadowOf(recreated).getResultCode(), null);
        assertEquals("pt", UserRN.currentLanguage(main));
        assertEquals("pt", new GameRN(main, null).getRandomGameObjects().getDare().getLang());
    }

    @Test
    public void languageIsTheStoredOneElseTheSystemsWhenOffered() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // With nothing stored, a locale that is not offered, such as fr, falls back to en, while
        // an offered one is used. A stored choice beats the locale.
        RuntimeEnvironment.setQualifiers("fr");
        assertEquals("en", UserRN.currentLanguage(context));
        RuntimeEnvironment.setQualifiers("pt");
        assertEquals("pt", UserRN.currentLanguage(context));
        UserRN.setLanguage(context, "en");
        assertEquals("en", UserRN.currentLanguage(context));
    }

    @Test
    public void defaultLanguageIsSetOnlyOnce() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RuntimeEnvironment.setQualifiers("pt");
        UserRN.setDefaultLanguageIfNotSetted(context);
        assertEquals("pt", UserRN.currentLanguage(context));

        // Once a language is stored, a second call leaves it alone even though the locale is still
        // pt.
        UserRN.setLanguage(context, "en");
        UserRN.setDefaultLanguageIfNotSetted(context);
        assertEquals("en", UserRN.currentLanguage(context));
    }
}
