package net.milanex.drinkordare.data.dao.base;

import android.database.sqlite.SQLiteDatabase;

/**
 * Opens and releases a connection through the last DBHelper given to it.
 */
public class DBConnection {

    private static DBHelper mHelper;

    public static SQLiteDatabase getConnection(DBHelper helper) {
        mHelper = helper;
        return helper.getConnection();
    }

    public static void closeConnection() {
        if (mHelper != null) {
            mHelper.closeConnection();
        }
    }
}
