/*
 * Robolectric tests of the settings screen that the launcher opens. They tap its lock,
 * all-contacts and passcode buttons, fill the passcode dialogs, and check three things: button
 * images by the drawable resource they came from, toasts, and the values stored under the keys
 * enable, contacts and password. The static helpers icon, fillDialog and setPasscode are shared
 * with the other screen tests.
 */
package com.studio.mind.incoming.call.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.studio.mind.incoming.call.lock.screen.utilits.SharedPreferencesUtiltwo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingActivitytwoTest {

    private Activity settings;

    @Before
    public void start() throws Exception {
        settings = AppStart.launch().get();
    }

    static int icon(Activity activity, int id) {
        // getCreatedFromResId gives the resource the drawable was loaded from, so images are
        // compared by resource id, not by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    // Types the texts into the dialog's fields, in order, and taps its Add button.
    static Dialog fillDialog(int[] fields, String... texts) {
        // Works on the most recently shown dialog, so it must be called after the tap that opens
        // one; texts needs at least as many entries as fields.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int i = 0; i < fields.length; i++) {
            ((EditText) dialog.findViewById(fields[i])).setText(texts[i]);
        }
        dialog.findViewById(R.id.dlg_btn_add).performClick();
        return dialog;
    }

    static void setPasscode(Activity settings, String passcode) {
        settings.findViewById(R.id.password).performClick();
        // With no passcode stored, the password button opens the two-field set dialog; the same
        // text in both fields makes them match.
        fillDialog(new int[]{R.id.et_passcode, R.id.et_re_passcode}, passcode, passcode);
    }

    @Test
    public void startShowsStoredStates() throws Exception {
        assertTrue(settings instanceof SettingActivitytwo);
        // A fresh start with nothing stored shows both switches off.
        assertEquals(R.drawable.disable, icon(settings, R.id.setting));
        assertEquals(R.drawable.disableallcontact, icon(settings, R.id.allcontact));
        assertTrue(settings.findViewById(R.id.adView) instanceof AdView);

        setPasscode(settings, "1234");
        settings.findViewById(R.id.setting).performClick();
        settings.findViewById(R.id.allcontact).performClick();
        // A second launch reads the stored flags back, so the switches tapped on above show
        // enabled images.
        Activity restarted = AppStart.launch().get();
        assertEquals(R.drawable.enable, icon(restarted, R.id.setting));
        assertEquals(R.drawable.enableallcontact, icon(restarted, R.id.allcontact));
    }

    @Test
    public void lockNeedsAPasscodeFirst() {
        settings.findViewById(R.id.setting).performClick();
        assertEquals("Please First Set Passcode.", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.disable, icon(settings, R.id.setting));
        assertFalse(SharedPreferencesUtiltwo.get("enable"));
    }

    @Test
    public void setPasscodeThenLockOnAndOff() {
        settings.findViewById(R.id.password).performClick();
        // Cancel closes the dialog without storing anything.
        ShadowDialog.getLatestDialog().findViewById(R.id.dlg_btn_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        settings.findViewById(R.id.password).performClick();
        // Mismatched entries give a toast, keep the dialog open and store nothing, so the password
        // key still reads its empty default.
        Dialog dialog = fillDialog(new int[]{R.id.et_passcode, R.id.et_re_passcode}, "1234", "4321");
        assertEquals("Password Not Matched", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("", SharedPreferencesUtiltwo.getPassword("password"));

        // The dialog stayed open, so fillDialog reaches the same dialog again; matching entries
        // store 1234 and close it.
        fillDialog(new int[]{R.id.et_passcode, R.id.et_re_passcode}, "1234", "1234");
        assertFalse(dialog.isShowing());
        assertEquals("1234", SharedPreferencesUtiltwo.getPassword("password"));

        // With a passcode stored, each tap of the lock switch flips both the image and the enable
        // flag.
        settings.findViewById(R.id.setting).performClick();
        assertEquals(R.drawable.enable, icon(settings, R.id.setting));
        assertTrue(SharedPreferencesUtiltwo.get("enable"));
        settings.findViewById(R.id.setting).performClick();
        assertEquals(R.drawable.disable, icon(settings, R.id.setting));
        assertFalse(SharedPreferencesUtiltwo.get("enable"));
    }

    @Test
    public void changePasscode() {
        setPasscode(settings, "1234");
        // Once a passcode exists, the password button opens the three-field change dialog instead.
        int[] fields = {R.id.et_oldpasscode, R.id.et_newpasscode, R.id.et_re_newpasscode};

        settings.findViewById(R.id.password).performClick();
        Dialog dialog = fillDialog(fields, "9999", "5678", "5678");
        assertEquals("Wrong Old Passcode", ShadowToast.getTextOfLatestToast());
        // A correct old passcode with an empty new one keeps the dialog open and the stored value
        // unchanged.
        fillDialog(fields, "1234", "", "");
        assertTrue(dialog.isShowing());
        assertEquals("1234", SharedPreferencesUtiltwo.getPassword("password"));
        fillDialog(fields, "1234", "5678", "8765");
        assertEquals("Passcode Not Matched", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("1234", SharedPreferencesUtiltwo.getPassword("password"));

        // Only a correct old passcode with two matching new entries replaces the stored value and
        // closes the dialog.
        fillDialog(fields, "1234", "5678", "5678");
        assertFalse(dialog.isShowing());
        assertEquals("5678", SharedPreferencesUtiltwo.getPassword("password"));
    }

    @Test
    public void allContactsOnAndOff() {
        // No passcode is set in this test, so the all-contacts switch works without one, unlike
        // the lock switch.
        settings.findViewById(R.id.allcontact).performClick();
        assertEquals(R.drawable.enableallcontact, icon(settings, R.id.allcontact));
        assertTrue(SharedPreferencesUtiltwo.getAllContact("contacts"));
        settings.findViewById(R.id.allcontact).performClick();
        assertEquals(R.drawable.disableallcontact, icon(settings, R.id.allcontact));
        assertFalse(SharedPreferencesUtiltwo.getAllContact("contacts"));
    }
}
