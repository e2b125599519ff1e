/*
 * Robolectric tests of what a phone-state broadcast starts. Each test first launches the settings
 * screen, sets passcode 2468, switches the lock on and adds one selected number. It then sends a
 * call broadcast and checks whether the lock screen was started. The started intent is then used
 * to build the lock screen, so unlocking can be tested on it.
 */
package com.studio.mind.incoming.call.lock.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.EditText;

import com.studio.mind.incoming.call.lock.screen.db.DBManageronetwo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhoneStateReceivertwoTest {

    private static final String SELECTED = "5550199";
    private Activity settings;

    @Before
    public void lockOnWithASelectedNumber() throws Exception {
        settings = AppStart.launch().get();
        // The passcode must come first: without one, the lock switch only shows a toast and stays
        // off, as SettingActivitytwoTest checks.
        SettingActivitytwoTest.setPasscode(settings, "2468");
        settings.findViewById(R.id.setting).performClick();
        SelectedContacttwoActivityTest.add(SelectedContacttwoActivityTest.open(settings), "Eve", SELECTED);
    }

    // Sends the call's broadcast as the phone does and returns what starts 500 ms later, if anything.
    private Intent call(String state, String number) {
        Application application = RuntimeEnvironment.getApplication();
        application.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Moving the main looper's clock on by 500 ms runs the broadcast delivery and any task
        // posted within that delay before the started-activity queue is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Returns null when nothing was started, which the negative test asserts.
        return shadowOf(application).getNextStartedActivity();
    }

    private Activity unlock(Activity lockScreen, String passcode) {
        ((EditText) lockScreen.findViewById(R.id.et_passcode)).setText(passcode);
        lockScreen.findViewById(R.id.btn_unlock).performClick();
        return lockScreen;
    }

    @Test
    public void selectedCallerGetsTheLockScreenAndThePasscodeClosesIt() throws Exception {
        // A ringing call may start a fresh process, where nothing has initialized DBManageronetwo.
        Field instance = DBManageronetwo.class.getDeclaredField("dbOnlyInstance");
        // getDeclaredField with setAccessible lets the test write the field whatever its declared
        // access; set with a null target works because the field is static.
        instance.setAccessible(true);
        instance.set(null, null);

        Intent started = call(TelephonyManager.EXTRA_STATE_RINGING, SELECTED);
        assertEquals(IncomingCalltwoActivity.class.getName(), started.getComponent().getClassName());
        Activity lockScreen = Robolectric.buildActivity(IncomingCalltwoActivity.class, started).setup().get();
        // finish marks the activity as finishing, so true here means the right passcode closed it.
        assertTrue(unlock(lockScreen, "2468").isFinishing());
    }

    @Test
    public void wrongOrEmptyPasscodeKeepsTheLockScreen() {
        Intent started = call(TelephonyManager.EXTRA_STATE_RINGING, SELECTED);
        Activity lockScreen = Robolectric.buildActivity(IncomingCalltwoActivity.class, started).setup().get();
        // Both wrong inputs go to the same screen in turn, and after each tap the latest toast
        // must be the refusal.
        for (String passcode : new String[]{"1357", ""}) {
            assertFalse(unlock(lockScreen, passcode).isFinishing());
            assertEquals("Wrong Passcode", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void noLockScreenForOtherCallersOtherStatesOrWithTheLockOff() {
        assertNull(call(TelephonyManager.EXTRA_STATE_RINGING, "5550000"));
        // The selected number in the idle state starts nothing; only ringing counts.
        assertNull(call(TelephonyManager.EXTRA_STATE_IDLE, SELECTED));
        // The setup turned the lock on, so this second tap turns it off.
        settings.findViewById(R.id.setting).performClick();
        assertNull(call(TelephonyManager.EXTRA_STATE_RINGING, SELECTED));
    }

    @Test
    public void allContactsLocksEveryCaller() {
        // Turning on all contacts makes a number that was never added get the lock screen too.
        settings.findViewById(R.id.allcontact).performClick();
        Intent started = call(TelephonyManager.EXTRA_STATE_RINGING, "5550000");
        assertEquals(IncomingCalltwoActivity.class.getName(), started.getComponent().getClassName());
    }
}
