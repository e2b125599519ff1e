/*
 * Data access for the selected-contact table. It is held as one lazily created instance whose
 * methods each take an open SQLiteDatabase from the caller, so opening and closing the database
 * stay with the caller. It inserts a name and number, deletes by number, and reads rows back
 * either as a cursor or as a list of numbers.
 */
package com.studio.mind.incoming.call.lock.screen.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.studio.mind.incoming.call.lock.screen.utilits.BlacklistedContacttwo;

import java.util.ArrayList;

public class SelectedContactTableonetwo {

    public static final String TABLE_NAME = "selected_contact";
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_NUMBER = "number";

    private static SelectedContactTableonetwo mSelectedContactInstance;

    private SelectedContactTableonetwo() {
    }

    /**
     * Synchronized so that two threads making the first call still get a single instance.
     */
    public static synchronized SelectedContactTableonetwo getSelectedContactInstance() {
        if (mSelectedContactInstance == null) {
            mSelectedContactInstance = new SelectedContactTableonetwo();
        }
        return mSelectedContactInstance;
    }

    public int insertOrIgnoreContactTable(SQLiteDatabase db, BlacklistedContacttwo contact) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_NAME, contact.getName());
        values.put(COLUMN_NUMBER, contact.getNumber());
        // insertWithOnConflict returns the new row id, or -1 when CONFLICT_IGNORE skipped a
        // conflicting row.
        return (int) db.insertWithOnConflict(TABLE_NAME, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public int deleteSelectedContactIndividual(SQLiteDatabase db, String number) {
        // Returns the number of rows removed, 0 when no row had that number.
        return db.delete(TABLE_NAME, COLUMN_NUMBER + " = ?", new String[]{number});
    }

    public Cursor getBlacklistedContactsCursor(SQLiteDatabase db) {
        // All columns and all rows in the database's own order; the caller owns the cursor and
        // closes it.
        return db.query(TABLE_NAME, null, null, null, null, null, null);
    }

    public ArrayList<String> getBlacklistedPhoneNumbers(SQLiteDatabase db) {
        ArrayList<String> numbers = new ArrayList<>();
        // Only the number column is queried, which is why index 0 reads it; the cursor is closed
        // before the list is returned.
        Cursor cursor = db.query(TABLE_NAME, new String[]{COLUMN_NUMBER}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            numbers.add(cursor.getString(0));
        }
        cursor.close();
        return numbers;
    }
}
