package net.milanex.drinkordare.data.dao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import net.milanex.drinkordare.data.dao.base.DAOBase;
import net.milanex.drinkordare.data.pojo.Dare;
import net.milanex.drinkordare.data.pojo.PreGameOptions;
import net.milanex.drinkordare.util.Param;

public class DareDAO extends DAOBase<Dare> {

    public DareDAO(Context context) {
        super(context);
    }

    /**
     * Returns dares for the given language whose people value is at most the given count. country
     * is not part of the filter. The list is empty, not null, when nothing matches.
     */
    public ArrayList<Dare> getAll(int people,
            String lang,
            String country,
            PreGameOptions preGameOptions) throws Exception {
        mDb = mHelper.getConnection();

        ArrayList<Dare> list = new ArrayList<Dare>();
        Cursor cursor = null;
        try {
            // First part of the query
            String query = "people<=? and lang=?";

            // This list will store the required params of query
            List<String> queryParams = new ArrayList<String>();
            // The params must stay in the same order as the ? placeholders, so each optional
            // filter appends its clause and its value together.
            queryParams.add(String.valueOf(people));
            queryParams.add(lang);

            // If the player doesn't want dares for strangers
            if (!preGameOptions.hasStrangers()) {
                // I need to add AND for complete the sql query
                query += " and has_strangers=?";

                // And also add the param to the array
                queryParams.add("0");
            }
            // If the player doesn't want dares for bar
            if (!preGameOptions.areInBar()) {
                // I need to add AND for complete the sql query
                query += " and are_bar=?";

                // And also add the param to the array
                queryParams.add("0");
            }

            // Converting the array list to native array
            String[] params = new String[queryParams.size()];
            // The options only exclude rows. When an option is on, rows with either value for that
            // column are kept.
            params = queryParams.toArray(params);

            // Passing null for the columns selects every column. No ordering is given, so row
            // order is whatever SQLite returns.
            cursor = mDb.query(Param.Database.Tables.DARE,
                    null,
                    query,
                    params,
                    null,
                    null,
                    null);
            while (cursor.moveToNext()) {
                Dare dare = new Dare();
                dare.setDare(cursor.getString(cursor
                        .getColumnIndex("dare")));
                dare.setPeople(cursor
                        .getInt(cursor.getColumnIndex("people")));
                dare.setLang((cursor.getString(cursor.getColumnIndex("lang"))));
                dare.setCountry(cursor.getString(cursor
                        .getColumnIndex("country")));
                dare.setHasStranges(cursor.getInt(cursor
                        .getColumnIndex("has_strangers")));
                dare.setAreBar(cursor.getInt(cursor
                        .getColumnIndex("are_bar")));

                list.add(dare);
            }
        } finally {
            // Runs even when the query throws, so the connection count is always released.
            mHelper.closeConnection();
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

}
