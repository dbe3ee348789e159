package net.milanex.drinkordare.data.dao.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * <code>DAOBase</code> is the abstract class that all DAO's will extend. It
 * holds the database helper and the database instance used by the DAO.
 */
public abstract class DAOBase<E> {
    protected DBHelper mHelper;
    protected SQLiteDatabase mDb;

    public DAOBase(Context context) {
        // Each DAO gets its own helper, but DBHelper's open-connection count is static and so is
        // shared by all of them.
        mHelper = new DBHelper(context);
    }

}
