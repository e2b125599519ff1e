/*
 * Tests of the selected-contacts screen, driven through its widgets. The screen is opened from the
 * settings screen's selectedcontact button; rows are added by filling the two fields and tapping
 * Add, and removed by tapping list items. The static open and add helpers are also used by the
 * phone-state tests. The tests cover listing, deleting, an empty number, a repeated number, and
 * the settings icon that reflects whether the list is empty.
 */
package com.studio.mind.incoming.call.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

// The selected contacts table outlives each test (DatabaseoneHelpertwo keeps it open in static fields): each test uses numbers of its own.
@RunWith(RobolectricTestRunner.class)
public class SelectedContacttwoActivityTest {

    private ActivityController<? extends Activity> settings;
    private Activity selected;
    private ListView list;

    @Before
    public void openSelectedContacts() throws Exception {
        settings = AppStart.launch();
        selected = open(settings.get());
        list = selected.findViewById(R.id.lv_contacts);
    }

    static Activity open(Activity settings) {
        settings.findViewById(R.id.selectedcontact).performClick();
        // Builds the activity from the intent that the settings click queued, rather than starting
        // it directly, so the tap itself is tested.
        return Robolectric.buildActivity(SelectedContacttwoActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
    }

    static void add(Activity selected, String name, String number) {
        ((EditText) selected.findViewById(R.id.et_name)).setText(name);
        ((EditText) selected.findViewById(R.id.et_number)).setText(number);
        selected.findViewById(R.id.btn_add).performClick();
    }

    /**
     * Rows are looked up by number because rows left by other tests can shift positions; -1 means
     * the number is not listed.
     */
    private int rowOf(String number) {
        for (int i = 0; i < list.getCount(); i++) {
            Cursor row = (Cursor) list.getItemAtPosition(i);
            if (number.equals(row.getString(row.getColumnIndexOrThrow("number")))) {
                return i;
            }
        }
        return -1;
    }

    private void tapRow(int position) {
        // The view is null; the screen's listener reads the row only through the position.
        list.performItemClick(null, position, list.getItemIdAtPosition(position));
    }

    @Test
    public void addListRemoveAndBack() {
        add(selected, "Ann", "5550101");
        add(selected, "Bob", "5550102");
        assertEquals("Ann", ((Cursor) list.getItemAtPosition(rowOf("5550101"))).getString(1));
        tapRow(rowOf("5550101"));
        assertEquals(-1, rowOf("5550101"));

        // Pausing and resuming makes the settings screen refresh its icon; Bob is still listed, so
        // it shows the enabled image.
        settings.pause().resume();
        assertEquals(R.drawable.enableselect, SettingActivitytwoTest.icon(settings.get(), R.id.selectedcontact));

        // Each tap deletes row 0 and reloads the cursor, so the count falls until the list is
        // empty.
        while (list.getCount() > 0) {
            tapRow(0);
        }
        settings.pause().resume();
        assertEquals(R.drawable.disableselect, SettingActivitytwoTest.icon(settings.get(), R.id.selectedcontact));
    }

    @Test
    public void emptyNumberIsNotStored() {
        int count = list.getCount();
        add(selected, "Cid", "");
        assertEquals("Please Enter Number", ShadowToast.getTextOfLatestToast());
        assertEquals(count, list.getCount());
    }

    @Test
    public void repeatedNumberIsListedOnce() {
        add(selected, "Dee", "5550104");
        // The count is taken after the first add, so the second add of the same number under
        // another name must leave it unchanged.
        int count = list.getCount();
        add(selected, "Dee again", "5550104");
        assertEquals(count, list.getCount());
    }
}
