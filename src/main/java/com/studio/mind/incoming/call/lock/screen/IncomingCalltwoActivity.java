/*
 * Lock screen shown for an incoming call: on each tap of the unlock button it compares the typed
 * text with the passcode stored under the "password" key, finishes only on an exact match and
 * otherwise shows a toast and stays open.
 */
package com.studio.mind.incoming.call.lock.screen;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.studio.mind.incoming.call.lock.screen.utilits.SharedPreferencesUtiltwo;

public class IncomingCalltwoActivity extends Activity implements View.OnClickListener {

    private EditText etPasscode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incomingcalltwo);

        // Must run before getPassword, because the helper's static preferences handle is set only
        // by init and a lock screen may be the first thing a new process opens.
        SharedPreferencesUtiltwo.init(this);

        etPasscode = findViewById(R.id.et_passcode);
        findViewById(R.id.btn_unlock).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (etPasscode.getText().toString().equals(SharedPreferencesUtiltwo.getPassword("password"))) {
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "Wrong Passcode", 1000).show();
        }
    }
}
