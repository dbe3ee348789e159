/*
 * Obtains a connection through DBConnection and releases it straight away without querying, so get
 * always returns null whatever filters it receives.
 */
package net.milanex.drinkordare.data.dao;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;

import net.milanex.drinkordare.data.dao.base.DAOBase;
import net.milanex.drinkordare.data.dao.base.DBConnection;
import net.milanex.drinkordare.data.pojo.GroupDare;

public class GroupDAO extends DAOBase<GroupDare> {

    public GroupDAO(Context context) {
        super(context);
    }

    public ArrayList<GroupDare> get(String lang, String country, int includeStranger, int includeBar)
            throws Exception {
        // GET A READABLE DATABASE CONNECTION
        mDb = DBConnection.getConnection(mHelper);

        // Nothing assigns list or cursor, so the cursor check below is skipped.
        ArrayList<GroupDare> list = null;
        Cursor cursor = null;

        // CLOSE THE DATABASE CONNECTION
        DBConnection.closeConnection();
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }
}
