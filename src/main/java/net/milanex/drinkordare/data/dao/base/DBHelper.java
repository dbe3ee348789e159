package net.milanex.drinkordare.data.dao.base;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import net.milanex.drinkordare.util.Param;

/**
 * <code>DBHelper</code> helps to communicate with the database. The
 * connection is managed by this class.<br>
 * <br>
 * Before reading from or writing to the database an open connection is
 * required. A connection can be opened with <code>getConnection()</code>
 * method. If a connection is already open this method will return the
 * same database instance.<br>
 * <br>
 * After using the database the connection has to be closed again. If it is
 * the last open connection when <code>closeConnection()</code> method is
 * called the database is closed, otherwise just the number of opened
 * connections is decreased.
 */
public class DBHelper extends SQLiteOpenHelper {
    private Context mContext;
    private SQLiteDatabase mDatabase;
    /**
     * This count is static and shared by every DBHelper instance, while mDatabase belongs to each
     * instance.
     */
    private static int mOpenedConnections = 0;

    /**
     * Set the required configuration to get a new instance and saves the
     * current context in mContext variable.
     * 
     * @param context
     *            Android context
     */
    public DBHelper(Context context) {
        // Version 2 with an empty onUpgrade, so raising the version number changes no data.
        super(context,
                Param.Database.DATABASE_NAME,
                null,
                Param.Database.DATABASE_VERSION);
        mContext = context;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Failures are only logged, so SQLiteOpenHelper still finishes creating its own database.
        try {
            createDataBase();
        }
        catch (Exception error) {
            Log.e(
                    "Error",
                    "Error while copying db to the default one at onUpgrade. " + error.getMessage());
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Copy the initial database from the assets if it doesn't exist yet
     * 
     * @throws Exception
     */
    public void createDataBase() throws Exception {
        boolean dbExist = false;

        // Check if latest database exists
        dbExist = checkDataBase();

        // The asset is copied only when no file at the path can be opened, so a file that opens is
        // never overwritten.
        if (dbExist == false) {
            try {
                copyDataBaseFromAsset();
            }
            catch (Exception error) {
                Log.e(
                        "Error",
                        "Error while copying db to the default one. " + error.getMessage());
            }
        }
    }

    /**
     * Try create or open a writable database instance in order to create it if
     * doesn't exists
     */
    public void createOrUpgradeDatabase() {
        SQLiteDatabase db = null;
        try {
            // On first run, opening a writable database triggers onCreate, which copies the asset.
            db = getWritableDatabase();
            if (db == null) {
                return;
            }
        }
        catch (Exception error) {
            Log.e(
                    "Error",
                    "Error while create or open database at createOrUpgradeDatabase(). "
                            + error.getMessage());
        }
        finally {
            // The handle is closed straight away, because this call is only meant to force
            // creation.
            if (!(db == null)) {
                db.close();
            }
        }
    }

    /**
     * Check if there is any database in the default path
     * 
     * @return True if exists
     * @throws Exception
     */
    private boolean checkDataBase() throws Exception {
        SQLiteDatabase checkDB = null;

        try {
            // Any SQLiteException, whether from a missing or an unreadable file, is treated as the
            // database being absent.
            checkDB = SQLiteDatabase.openDatabase(mContext.getFilesDir().getPath()
                    + Param.Database.DATABASE_NAME,
                    null,
                    SQLiteDatabase.OPEN_READONLY);

        }
        catch (SQLiteException e) {
            // database doesn't exist yet.
        }

        if (checkDB != null) {
            checkDB.close();
        }

        return checkDB != null ? true : false;
    }

    /**
     * Copy the initial database to the default database path
     * 
     * @throws IOException
     * 
     */
    private void copyDataBaseFromAsset() throws IOException {
        // Open your local db as the input stream
        InputStream myInput = mContext.getAssets().open(Param.Database.DATABASE_NAME);

        // Path of the database copy
        String outFileName = mContext.getFilesDir().getPath() + Param.Database.DATABASE_NAME;

        // Open the empty db as the output stream
        OutputStream myOutput = null;
        try {
            myOutput = new FileOutputStream(outFileName);

            // transfer bytes from the inputfile to the outputfile
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of stream. For example, a 3000-byte asset takes reads of 1024,
            // 1024 and 952 bytes.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        }
        finally {
            // Close the streams, also when a read or write fails
            if (myOutput != null) {
                myOutput.close();
            }
            myInput.close();
        }
    }

    /**
     * Open the database in read and write mode
     * 
     * @throws SQLException
     */
    private void openDataBase() throws SQLException {
        // Open the database
        String myPath = mContext.getFilesDir().getPath() + Param.Database.DATABASE_NAME;
        // This opens the copied file in the files directory directly. It is a separate handle from
        // the database returned by getWritableDatabase.
        mDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void close() {
        // Closes both the directly opened database and the helper's own database.
        if (mDatabase != null) {
            mDatabase.close();
        }
        super.close();
    }

    /**
     * Get a connection to the database, opening it if needed
     * 
     * @return SQLiteDatabase
     */
    public synchronized SQLiteDatabase getConnection() {
        try {
            // The open instance is reused. Each call must be matched by exactly one
            // closeConnection.
            if (mDatabase == null) {
                openDataBase();
            }

            // The count goes up only when opening succeeds. On failure the error is logged and
            // null can be returned.
            mOpenedConnections++;
        }
        catch (Exception error) {
            Log.e("Error", "Error opening DB connection. " + error.getMessage());
        }

        return mDatabase;
    }

    /**
     * Release a database connection, closing the database when none is left
     */
    public synchronized void closeConnection() {
        try {
            // The count never drops below zero, so an extra call still reaches the close below.
            if (mOpenedConnections > 0) {
                mOpenedConnections--;
            }

            // mDatabase is set to null so that the next getConnection reopens the file.
            if (mOpenedConnections == 0) {
                mDatabase.close();
                mDatabase = null;
            }
        }
        catch (Exception error) {
            Log.e("Error", "Error closing DB connection. " + error.getMessage());
        }
    }
}
