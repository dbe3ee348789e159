/*
 * Handles the game's data side: it saves and reloads the pre-game flags in the default shared
 * preferences and builds one random round. getRandomGameObjects reads the language and country
 * from UserRN and picks a Who first. It then uses that Who's people count to pick a Drink, maybe a
 * DrinkChallenge, and a Dare, so every later pick depends on the first. The three DAOs are created
 * once in the constructor and reused for every round.
 */
package net.milanex.drinkordare.data.rn;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import net.milanex.drinkordare.R;
import net.milanex.drinkordare.base.BaseRN;
import net.milanex.drinkordare.base.interfaces.IComponentContact;
import net.milanex.drinkordare.data.dao.DareDAO;
import net.milanex.drinkordare.data.dao.DrinkDAO;
import net.milanex.drinkordare.data.dao.WhoDAO;
import net.milanex.drinkordare.data.pojo.Dare;
import net.milanex.drinkordare.data.pojo.Drink;
import net.milanex.drinkordare.data.pojo.DrinkChallenge;
import net.milanex.drinkordare.data.pojo.GameObjects;
import net.milanex.drinkordare.data.pojo.PreGameOptions;
import net.milanex.drinkordare.data.pojo.Who;

public class GameRN extends BaseRN {

    private WhoDAO mWhoDAO;
    private DrinkDAO mDrinkDAO;
    private DareDAO mDareDAO;

    public GameRN(Context context, IComponentContact contact) {
        super(context, contact);

        mWhoDAO = new WhoDAO(context);
        mDrinkDAO = new DrinkDAO(context);
        mDareDAO = new DareDAO(context);
    }

    /**
     * Writes both flags with apply(), which updates the in-memory preferences at once and writes
     * to disk in the background, so a getPreGameOptions call right after sees the new values.
     */
    public void setPreGameOptions(PreGameOptions preGameOptions) throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(mContext.getString(R.string.prefs_are_in_a_bar), preGameOptions.areInBar());
        editor.putBoolean(mContext.getString(R.string.prefs_has_strangers), preGameOptions.hasStrangers());

        editor.apply();
    }

    public PreGameOptions getPreGameOptions() throws Exception {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);

        PreGameOptions preGameOptions = new PreGameOptions();
        // Either flag reads false when it has never been saved, so a fresh install returns both
        // options off.
        preGameOptions.setAreInBar(prefs.getBoolean(mContext.getString(R.string.prefs_are_in_a_bar), false));
        preGameOptions.setHasStrangers(prefs.getBoolean(mContext.getString(R.string.prefs_has_strangers), false));

        return preGameOptions;
    }

    public GameObjects getRandomGameObjects() throws Exception {

        String lang = UserRN.currentLanguage(mContext);
        String country = UserRN.currentCountry(mContext);

        GameObjects gameObjects = new GameObjects();
        ArrayList<Who> arrWho = mWhoDAO.getAll(lang, country);
        // Shuffling and then taking index 0 picks one element at random; an empty list makes
        // get(0) throw, and the exception reaches the caller.
        Collections.shuffle(arrWho);
        gameObjects.setWho(arrWho.get(0));

        ArrayList<Drink> arrDrink = mDrinkDAO.getAllDrinkOptions(gameObjects.getWho().getPeople(), lang);
        Collections.shuffle(arrDrink);
        gameObjects.setDrink(arrDrink.get(0));

        Random rand = new Random();
        // nextInt(9) yields 0 to 8, and the test below passes only for 5, 6, 7 and 8, which is
        // four of the nine values.
        int chance = rand.nextInt(9);

        //decide if we add the challenge to that drink. 4/9 chance
        if (chance > 4) {
            ArrayList<DrinkChallenge> arrDrinkChallenge = mDrinkDAO.getAllDrinkChallenges(gameObjects.getWho().getPeople(), lang, country);
            Collections.shuffle(arrDrinkChallenge);
            gameObjects.getDrink().setDrinkChallenge(arrDrinkChallenge.get(0));
        }

        // Passes the saved pre-game flags, read fresh from preferences, to the dare query together
        // with the Who's people count, language and country; unlike the drink query, this one also
        // takes the country.
        ArrayList<Dare> arrDare = mDareDAO.getAll(gameObjects.getWho().getPeople(), lang, country, this.getPreGameOptions());
        Collections.shuffle(arrDare);
        gameObjects.setDare(arrDare.get(0));

        return gameObjects;

    }

}
