/*
 * Screen for the list of selected numbers. It shows every stored row in a two-line list with the
 * name over the number, adds a row from the two text fields when Add is tapped, and deletes a row
 * when its item is tapped. After each insert or delete it swaps in a freshly queried cursor, so
 * the list follows the table.
 */
package com.studio.mind.incoming.call.lock.screen;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.Toast;

import com.studio.mind.incoming.call.lock.screen.db.DBManageronetwo;
import com.studio.mind.incoming.call.lock.screen.db.DatabaseoneHelpertwo;
import com.studio.mind.incoming.call.lock.screen.db.SelectedContactTableonetwo;
import com.studio.mind.incoming.call.lock.screen.utilits.BlacklistedContacttwo;

public class SelectedContacttwoActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private EditText etName, etNumber;
    private SimpleCursorAdapter contactAdapter;
    private DatabaseoneHelpertwo myDB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectedcontacttwo);

        myDB = DBManageronetwo.getDatabaseHelperInstanceNow();

        etName = findViewById(R.id.et_name);
        etNumber = findViewById(R.id.et_number);
        findViewById(R.id.btn_add).setOnClickListener(this);

        // The two column names map in order onto the platform item's text1 and text2; flag 0
        // registers no content observer, so only changeCursor refreshes the list.
        contactAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2,
                myDB.getAllSelectedContact(),
                new String[]{SelectedContactTableonetwo.COLUMN_NAME, SelectedContactTableonetwo.COLUMN_NUMBER},
                new int[]{android.R.id.text1, android.R.id.text2}, 0);
        ListView lvContacts = findViewById(R.id.lv_contacts);
        lvContacts.setAdapter(contactAdapter);
        lvContacts.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String number = etNumber.getText().toString();
        // Only the number is required; an empty name is stored as an empty string.
        if (TextUtils.isEmpty(number)) {
            Toast.makeText(getApplicationContext(), "Please Enter Number", 1000).show();
            return;
        }
        // Insert-or-ignore: a row that conflicts leaves the table unchanged and raises no error,
        // so a repeated number is listed once, as the tests check; the fields are cleared either
        // way.
        myDB.insertOrIgnoreContactTable(new BlacklistedContacttwo(etName.getText().toString(), number));
        etName.setText("");
        etNumber.setText("");
        contactAdapter.changeCursor(myDB.getAllSelectedContact());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item is its cursor moved to the tapped row. The delete matches by number,
        // so every row holding that number goes.
        Cursor cursor = (Cursor) parent.getItemAtPosition(position);
        myDB.deleteSelectedContactIndividual(
                cursor.getString(cursor.getColumnIndexOrThrow(SelectedContactTableonetwo.COLUMN_NUMBER)));
        contactAdapter.changeCursor(myDB.getAllSelectedContact());
    }
}
