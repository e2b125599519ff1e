/*
 * Holds a stored Context and hands out one shared DatabaseoneHelpertwo. initialized must run
 * first. The helper is built lazily, on the first getDatabaseHelperInstanceNow call, from whatever
 * context is stored at that moment, and later calls reuse it.
 */
package com.studio.mind.incoming.call.lock.screen.db;

import android.content.Context;

public class DBManageronetwo {

    private static DBManageronetwo dbOnlyInstance;

    private static Context mContext;
    private static DatabaseoneHelpertwo mDatabaseHelper;

    private DBManageronetwo() {
    }

    public static synchronized void initialized(Context context) {

        if (dbOnlyInstance == null) {
            dbOnlyInstance = new DBManageronetwo();
        }
        mContext = context;
    }


    /**
     * Throws IllegalStateException if initialized has never been called.
     */
    public static synchronized DBManageronetwo getDBManagerInstance() {
        if (dbOnlyInstance == null) {
            throw new IllegalStateException(DBManageronetwo.class.getSimpleName()
                    + "Is not Initialized.");
        } else {

            return dbOnlyInstance;
        }
    }

    public static synchronized DatabaseoneHelpertwo getDatabaseHelperInstanceNow() {
        if (mDatabaseHelper == null) {
            mDatabaseHelper = DatabaseoneHelpertwo.getInstanceDataBaseHelper(mContext);
        }
        return mDatabaseHelper;
    }
}
