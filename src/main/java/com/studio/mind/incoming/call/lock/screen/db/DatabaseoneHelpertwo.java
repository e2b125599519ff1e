/*
 * A SQLiteOpenHelper that ships a prebuilt database as an app asset, copies it into the app's
 * database directory on first use and opens it read-write as one static SQLiteDatabase. A counter
 * tracks openDataBase calls, so close shuts that handle only when the count drops back to zero.
 * Contact queries are handed, together with the shared handle, to a lazily obtained
 * SelectedContactTableonetwo. onCreate and onUpgrade are empty, so the schema comes only from the
 * asset.
 */
package com.studio.mind.incoming.call.lock.screen.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.studio.mind.incoming.call.lock.screen.utilits.BlacklistedContacttwo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseoneHelpertwo extends SQLiteOpenHelper {

    /**
     * Directory of the database file, ending in a slash so the file name can be appended directly.
     */
    private final String DATABSE_PATH;
    private static final String DATABSE_NAME = "callblocker.sql";
    private static final int DATABSE_VERSION = 4;
    private Context context;
    private static DatabaseoneHelpertwo myDataBaseHelper;
    private static SQLiteDatabase myDataBase;


    private SelectedContactTableonetwo mSelectedContactTable;

    /**
     * Number of openDataBase calls not yet matched by close.
     */
    private AtomicInteger autoIncrement = new AtomicInteger();

    private DatabaseoneHelpertwo(Context context){
        super(context,DATABSE_NAME,null,DATABSE_VERSION);
        this.context = context;
        DATABSE_PATH = context.getDatabasePath(DATABSE_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    /**
     * For example, after two openDataBase calls the first close drops the count to 1 and keeps the
     * handle; the second drops it to 0 and closes it. super.close runs every time.
     */
    @Override
    public synchronized void close() {
        if (myDataBase != null) {
            if (autoIncrement.decrementAndGet() == 0) {
                myDataBase.close();
            }
        }
        super.close();
    }
    /**
     * Copies the asset only if no file exists at the target path; any failure during the copy is
     * rethrown as an Error, not an IOException.
     */
    public void createDataBase() throws IOException {

        boolean isExist = checkDataBase();

        if (isExist==true) {

            Log.d("DBTest", "DB already exists");
        } else {
            // Opening through the helper first makes SQLite create the database directory and an
            // empty file, so the copy below has a path to write to.
            this.getReadableDatabase();

            try {
                copyDataBase();
                Log.d("DBTEST","DB copied");
            }
            catch (Exception e) {
                throw new Error("Error Coping Database");
            }
        }
    }
    /**
     * Checks only that the file exists, not its contents or version.
     */
    public boolean checkDataBase(){
        String myPath = DATABSE_PATH+DATABSE_NAME;
        File dbFile = new File(myPath);
        return dbFile.exists();
    }

    /**
     * Streams the asset in 1024-byte chunks until read returns -1, overwriting any file at the
     * target path.
     */
    public void copyDataBase() throws IOException {
        InputStream mInputStream = context.getAssets().open(DATABSE_NAME);
        String outFileName = DATABSE_PATH + DATABSE_NAME;
        OutputStream mOutputStream = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        while ((length = mInputStream.read(buffer)) > 0) {
            mOutputStream.write(buffer, 0, length);
        }
        mOutputStream.flush();
        mOutputStream.close();
        mInputStream.close();
    }

    /**
     * Only the first outstanding call opens the file; later calls only raise the counter, which
     * close lowers again.
     */
    public synchronized void openDataBase() throws SQLException {
        if (autoIncrement.incrementAndGet() == 1) {
            String myPath = DATABSE_PATH + DATABSE_NAME;
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }

    public synchronized SelectedContactTableonetwo getSelectedContactTableInstanceNow() {
        if (mSelectedContactTable == null) {
            mSelectedContactTable = SelectedContactTableonetwo.getSelectedContactInstance();
        }
        return mSelectedContactTable;
    }

    /**
     * The first caller's context is kept; contexts passed in later calls are ignored.
     */
    public static synchronized DatabaseoneHelpertwo getInstanceDataBaseHelper(Context context) {
        if (myDataBaseHelper == null) {
            myDataBaseHelper =new DatabaseoneHelpertwo(context);
        }
        return myDataBaseHelper;
    }

    /**
     * Opens the file here if needed, without touching the open counter. The same pattern is used
     * by each query method below.
     */
    public int insertOrIgnoreContactTable(BlacklistedContacttwo blocked) {

        if (myDataBase == null) {
            myDataBase = SQLiteDatabase.openDatabase(DATABSE_PATH + DATABSE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        }

        return getSelectedContactTableInstanceNow().insertOrIgnoreContactTable(myDataBase, blocked);
    }

    public int deleteSelectedContactIndividual(String pNumber) {

        if (myDataBase == null) {
            myDataBase = SQLiteDatabase.openDatabase(DATABSE_PATH + DATABSE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        }
        return getSelectedContactTableInstanceNow().deleteSelectedContactIndividual(myDataBase, pNumber);
    }


    public Cursor getAllSelectedContact() {
        if (myDataBase == null) {
            myDataBase = SQLiteDatabase.openDatabase(DATABSE_PATH + DATABSE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        }

        return getSelectedContactTableInstanceNow().getBlacklistedContactsCursor(myDataBase);
    }
    public ArrayList<String> getOnlySelectedContactNumbers(){

        if (myDataBase == null) {
            myDataBase = SQLiteDatabase.openDatabase(DATABSE_PATH + DATABSE_NAME, null, SQLiteDatabase.OPEN_READWRITE);
        }

        return getSelectedContactTableInstanceNow().getBlacklistedPhoneNumbers(myDataBase);
    }


}
