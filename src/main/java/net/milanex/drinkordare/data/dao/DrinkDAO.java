/*
 * Reads drink amounts and timed drink challenges from two tables filtered by language and player
 * count, turning each row into a Drink or DrinkChallenge. Both methods follow the same sequence:
 * take a counted connection from the inherited helper, run a query with bound arguments, copy
 * columns by name into fresh objects, then release the connection and close the cursor in a
 * finally block. Results come back as new lists, empty when no row matches.
 */
package net.milanex.drinkordare.data.dao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import net.milanex.drinkordare.data.dao.base.DAOBase;
import net.milanex.drinkordare.data.pojo.Drink;
import net.milanex.drinkordare.data.pojo.DrinkChallenge;
import net.milanex.drinkordare.util.Param;

public class DrinkDAO extends DAOBase<Drink> {

    public DrinkDAO(Context context) {
        super(context);
    }

    /**
     * For English only the language filters rows; other languages also match the people column
     * against 0 or 1. Example: people 4 with lang "es" gives "lang=? and people=?" with args
     * {"es", "1"}, while people 1 gives "0". A null lang throws at equals.
     */
    public ArrayList<Drink> getAllDrinkOptions(int people, String lang) throws Exception {
        mDb = mHelper.getConnection();

        ArrayList<Drink> list = new ArrayList<Drink>();
        Cursor cursor = null;
        try {
            String query = "lang=?";
            String[] args = {
                lang
            };

            // If I'm not selecting data for English I must take care about the
            // people number
            if (!lang.equals("en")) {
                // Only distinguishes between one person (0) and several people (1)
                int displayPeople = ((people > 1) ? 1 : 0);

                query += " and people=?";
                // The array is rebuilt so the argument order lang, people matches the placeholder
                // order.
                args = new String[] {
                        lang, String.valueOf(displayPeople)
            };
            }

            cursor = mDb.query(Param.Database.Tables.DRINK,
                    null,
                    query,
                    args, null, null, null);
            while (cursor.moveToNext()) {
                Drink drink = new Drink();
                drink.setHowMuch(cursor.getString(cursor
                        .getColumnIndex("how_much")));
                drink.setPeople(cursor
                        .getInt(cursor.getColumnIndex("people")));
                drink.setLang(cursor
                        .getString(cursor.getColumnIndex("lang")));
                drink.setCountry(cursor.getString(cursor
                        .getColumnIndex("country")));

                list.add(drink);
            }
        } finally {
            // Runs even when the query fails, so the connection counted by getConnection is
            // released; when it was the last one the helper closes the database.
            mHelper.closeConnection();
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    public ArrayList<DrinkChallenge> getAllDrinkChallenges(int people, String lang, String country)
            throws Exception {
        mDb = mHelper.getConnection();

        ArrayList<DrinkChallenge> list = new ArrayList<DrinkChallenge>();
        Cursor cursor = null;
        try {
            // Keeps challenges playable by the current group: with people 3, rows whose people
            // value is at most 3 match, such as 2 or 3.
            String query = "people<=? and "
                    + "lang=?";

            String[] args = {
                    String.valueOf(people), lang
            };

            cursor = mDb.query(Param.Database.Tables.DRINK_CHALLENGE,
                    null,
                    query,
                    args,
                    null,
                    null,
                    null);
            while (cursor.moveToNext()) {
                DrinkChallenge drinkChallenge = new DrinkChallenge();
                drinkChallenge.setChallange(cursor.getString(cursor
                        .getColumnIndex("challenge")));
                drinkChallenge.setPeople(cursor.getInt(cursor
                        .getColumnIndex("people")));
                drinkChallenge.setSeconds(cursor.getInt(cursor
                        .getColumnIndex("seconds")));
                drinkChallenge.setLang(cursor.getString(cursor
                        .getColumnIndex("lang")));
                drinkChallenge.setCountry(cursor.getString(cursor
                        .getColumnIndex("country")));

                list.add(drinkChallenge);
            }
        } finally {
            mHelper.closeConnection();
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

}
