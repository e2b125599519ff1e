/*
 * Opens IncomingCalltwoActivity when a phone-state broadcast reports an incoming call ringing. It
 * opens the database, reads two preference flags and the selected contact numbers, then takes the
 * call state and caller number from the intent extras. When "enable" is off nothing launches. When
 * "contacts" is on, every ringing call launches the screen; otherwise only numbers in the selected
 * list do. Each launch is posted 500 ms later through a Handler.
 */
package com.studio.mind.incoming.call.lock.screen.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;

import com.studio.mind.incoming.call.lock.screen.IncomingCalltwoActivity;
import com.studio.mind.incoming.call.lock.screen.db.DBManageronetwo;
import com.studio.mind.incoming.call.lock.screen.db.DatabaseoneHelpertwo;
import com.studio.mind.incoming.call.lock.screen.utilits.SharedPreferencesUtiltwo;

import java.util.ArrayList;

public class PhoneStateReceivertwo extends BroadcastReceiver {
    private String incommingNumber;
    DatabaseoneHelpertwo dbHelper;
    ArrayList<String> contactList;

    SharedPreferencesUtiltwo sharedPreferencesUtil;
    int notempty;
    Intent launchIntent;
    ArrayList<String> numbers;

    @Override
    public void onReceive(final Context context, Intent intent) {
        DBManageronetwo.initialized(context.getApplicationContext());
        DBManageronetwo.getDBManagerInstance();
        dbHelper = DBManageronetwo.getDatabaseHelperInstanceNow();
        dbHelper.openDataBase();

        // Built on every broadcast, even when no launch follows; the delayed runnables below read
        // this field when they run.
        launchIntent = new Intent(context, IncomingCalltwoActivity.class);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        SharedPreferencesUtiltwo.init(context);
        sharedPreferencesUtil = new SharedPreferencesUtiltwo();
        // "enable" gates every launch below, and "contacts" chooses between all callers and only
        // the selected ones.
        final boolean checkLock = SharedPreferencesUtiltwo.get("enable");
        boolean allcontact = SharedPreferencesUtiltwo.getAllContact("contacts");

        try {
            // If the list is null, size() throws and is caught, so notempty keeps its value (0 on
            // a new receiver) and the selected-contacts branch is skipped.
            contactList = dbHelper.getOnlySelectedContactNumbers();
            notempty = contactList.size();
        }
        catch (NullPointerException e) {
            e.printStackTrace();
        }

        Bundle bundle = intent.getExtras();
        String state = bundle.getString(TelephonyManager.EXTRA_STATE);                       // call state
        incommingNumber = bundle.getString(TelephonyManager.EXTRA_INCOMING_NUMBER);          // caller's number


        if (checkLock) {
            // if Allcontact is true and setting is enable
            if (allcontact) {
                if (state != null && state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
                    // Handler() with no looper posts to the looper of the thread running
                    // onReceive.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            context.startActivity(launchIntent);
                        }
                    }, 500);
                }

            }
            // if only selected contact  setting is enable
            else if (notempty > 0) {

                if (state != null && state.equalsIgnoreCase(TelephonyManager.EXTRA_STATE_RINGING)) {
                    // This is an exact string match, so "+15551234" would not match a stored
                    // "5551234".
                    if (contactList.contains(incommingNumber)) {

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                context.startActivity(launchIntent);
                            }
                        }, 500);


                    }
                }
            }
        }

    }
}
