/*
 * Loads every row of the Who table for one language and maps its who, people, lang and country
 * columns into Who objects. The connection comes from the inherited helper and is released in a
 * finally block together with the cursor.
 */
package net.milanex.drinkordare.data.dao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import net.milanex.drinkordare.data.dao.base.DAOBase;
import net.milanex.drinkordare.data.pojo.Who;
import net.milanex.drinkordare.util.Param;

public class WhoDAO extends DAOBase<Who> {

    public WhoDAO(Context context) {
        super(context);
    }

    public ArrayList<Who> getAll(String lang, String country) throws Exception {
        // GET A READABLE DATABASE CONNECTION
        mDb = mHelper.getConnection();

        
        Cursor cursor = null;
        ArrayList<Who> people = new ArrayList<Who>();
        try {
            String query =
                "lang=?";
            String[] args = { lang };

            // Example: lang "en" gives selection "lang=?" with args {"en"}; null columns return
            // all columns in no set order.
            cursor = mDb.query(
                    Param.Database.Tables.WHO,
                    null,
                    query,
                    args, null,
                    null, null);
            
            while (cursor.moveToNext()) {
                Who who = new Who();
                who.setWho(cursor.getString(cursor.getColumnIndex("who")));
                who.setPeople(cursor.getInt(cursor.getColumnIndex("people")));
                who.setLang(cursor.getString(cursor.getColumnIndex("lang")));
                who.setCountry(cursor.getString(cursor.getColumnIndex("country")));
                
                people.add(who);
            }
        }
        finally {
            // CLOSE THE DATABASE CONNECTION
            mHelper.closeConnection();
            // The cursor is still null here if query threw, hence the check.
            if (cursor != null) {
                cursor.close();
            }
        }

        return people;
    }
}
