/*
 * A settings screen for the call lock. It shows toggle icons for the lock, for all contacts and
 * for selected contacts, plus a passcode button, and keeps each icon's image in step with a flag
 * stored through SharedPreferencesUtiltwo. onCreate loads ads, opens the shared database, binds
 * the views and only then reads the flags and counts the selected contact numbers. The count is
 * taken again in onResume, so coming back from SelectedContacttwoActivity refreshes that icon and
 * its flag. The lock can only be switched on once a passcode is stored. One interstitial ad is
 * kept loaded and is shown after passcode saves and all-contacts toggles.
 */
package com.studio.mind.incoming.call.lock.screen;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.studio.mind.incoming.call.lock.screen.db.DBManageronetwo;
import com.studio.mind.incoming.call.lock.screen.db.DatabaseoneHelpertwo;
import com.studio.mind.incoming.call.lock.screen.utilits.AdmobAdsUtils;
import com.studio.mind.incoming.call.lock.screen.utilits.SharedPreferencesUtiltwo;

import java.io.IOException;
import java.util.ArrayList;

public class SettingActivitytwo extends Activity implements View.OnClickListener{

    /**
     * enableLock, allcontact and selectContact show on/off images, and password opens one of the
     * passcode dialogs.
     */
    private ImageView enableLock, allcontact, selectContact, password;
    /**
     * Local copies of stored flags; onClick reads them again from preferences before acting
     * instead of trusting these values.
     */
    private boolean checkLock;
    private boolean enableallcontact;
    private boolean selectcont;

    private String savePassword;
    /**
     * These are bound only when a dialog is built, so the passcode getters below work only after
     * the matching dialog has been shown.
     */
    EditText etPasscode, etrePasscode, etOldPasscode, etNewPasscode, etreNewPasscode;

    public Button dlg_add;
    public  Button cancel;
    public Button dlg_newadd;
    public  Button newcancel;

    /**
     * Static reference to this activity, assigned in initialized.
     */
    public static Context mainContext;
    ArrayList<String> contactList;

    private InterstitialAd mInterstitialAd;
    private DatabaseoneHelpertwo myDB;

    /**
     * The order matters: the banner needs the layout set first, and the flag reads below need
     * initialized, which runs SharedPreferencesUtiltwo.init, to have run.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settingtwo);

        BannerAdmob();
        InterstitialAdmob();
        initializedDB();
        initialized();

        // The lock icon only mirrors the stored flag here; the flag itself is changed in onClick.
        checkLock=SharedPreferencesUtiltwo.get("enable");
        if (checkLock==false)
        {
            enableLock.setImageResource(R.drawable.disable);
        }
        else
        {
            enableLock.setImageResource(R.drawable.enable);
        }
         enableallcontact=SharedPreferencesUtiltwo.get("contacts");
         if (enableallcontact==false)
        {
            allcontact.setImageResource(R.drawable.disableallcontact);
        }
        else
        {
            allcontact.setImageResource(R.drawable.enableallcontact);
        }


        // The selected-contact state comes from the database rather than preferences, and the
        // preference is rewritten to match; for example, 3 stored numbers give the enableselect
        // image and true, while 0 give disableselect and false.
        contactList = myDB.getOnlySelectedContactNumbers();
        if (contactList.size() > 0) {
            selectContact.setImageResource(R.drawable.enableselect);
            SharedPreferencesUtiltwo.setSelectContact("selectcontact",true);
        } else {
            selectContact.setImageResource(R.drawable.disableselect);
            SharedPreferencesUtiltwo.setSelectContact("selectcontact",false);
        }
    }
    /**
     * DBManageronetwo must be initialized before getDatabaseHelperInstanceNow, because the helper
     * is built from the context the manager stores. createDataBase copies the bundled file on
     * first run, then openDataBase opens it. An IOException is only printed, and the helper's
     * query methods open the file themselves if no handle exists.
     */
    private void initializedDB() {
        DBManageronetwo.initialized(getApplicationContext());
        DBManageronetwo.getDBManagerInstance();
        myDB = DBManageronetwo.getDatabaseHelperInstanceNow();
        try {
            myDB.createDataBase();
            myDB.openDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds the views, routes their clicks to onClick and sets up preference access for the reads
     * that follow in onCreate.
     */
    private void initialized() {
        contactList=new ArrayList<>();

        mainContext=this;

        SharedPreferencesUtiltwo.init(this);

        enableLock = findViewById(R.id.setting);

        allcontact = findViewById(R.id.allcontact);
        selectContact = findViewById(R.id.selectedcontact);

        password = findViewById(R.id.password);


        enableLock.setOnClickListener(this);
        allcontact.setOnClickListener(this);
        selectContact.setOnClickListener(this);


        password.setOnClickListener(this);
    }

    /**
     * Runs again after SelectedContacttwoActivity closes, so contacts added or removed there
     * change the icon and the stored flag without restarting this screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        contactList = myDB.getOnlySelectedContactNumbers();
        if (contactList.size() > 0) {
            selectContact.setImageResource(R.drawable.enableselect);
            SharedPreferencesUtiltwo.setSelectContact("selectcontact",true);
        } else {
            selectContact.setImageResource(R.drawable.disableselect);
            SharedPreferencesUtiltwo.setSelectContact("selectcontact",false);
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.setting:
                // The flag and passcode are read fresh on each click so that changes made
                // elsewhere are seen.
                checkLock=SharedPreferencesUtiltwo.get("enable");
                savePassword=SharedPreferencesUtiltwo.getPassword("password");
                Log.d("check ",""+checkLock);

                if (checkLock==false)
                {
                    // Enabling needs a stored passcode, otherwise a toast is shown and the flag
                    // stays false. Disabling needs no passcode.
                    if(!savePassword.equals(""))
                    {
                        enableLock.setImageResource(R.drawable.enable);
                        SharedPreferencesUtiltwo.setBoolean("enable", true);

                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),"Please First Set Passcode.",
                                1000).show();
                    }
                }
                else
                {
                    SharedPreferencesUtiltwo.setBoolean("enable",false);
                    enableLock.setImageResource(R.drawable.disable);
                }
                break;
            case R.id.password:
                String password=SharedPreferencesUtiltwo.getPassword("password");

                // With no passcode yet, the create dialog opens; otherwise the change dialog
                // opens, which asks for the old passcode.
                if(password.equals(""))
                {
                    showAddPasscodeDialog();
                }
                else {
                    showAddNewPasscodeDialog();
                }
                break;
            case R.id.allcontact:
                // The ad is shown only if one has finished loading; the toggle goes ahead either
                // way.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
                enableallcontact=SharedPreferencesUtiltwo.get("contacts");
                if (enableallcontact==false)
                {
                    SharedPreferencesUtiltwo.setAllContact("contacts", true);
                    allcontact.setImageResource(R.drawable.enableallcontact);
                }
                else
                {
                    SharedPreferencesUtiltwo.setAllContact("contacts",false);
                    allcontact.setImageResource(R.drawable.disableallcontact);
                }
                break;
            case R.id.selectedcontact:
                // startActivity returns at once, so selectcont gets the value from before the user
                // edits anything; the refresh happens in onResume.
                Intent intent = new Intent(SettingActivitytwo.this, SelectedContacttwoActivity.class);
                startActivity(intent);
                selectcont=SharedPreferencesUtiltwo.getSelectContact("selectcontact");
                break;
        }

    }
    /**
     * Builds a new dialog on each call and rebinds etPasscode and etrePasscode to its fields. The
     * passcode is saved only when both entries match.
     */
    public void showAddPasscodeDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogtwo_addpassword);
        dialog.setTitle("Passcode Setting ");

        etPasscode = dialog.findViewById(R.id.et_passcode);
        etrePasscode = dialog.findViewById(R.id.et_re_passcode);

        dlg_add = dialog.findViewById(R.id.dlg_btn_add);
        cancel = dialog.findViewById(R.id.dlg_btn_cancel);


        dlg_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String passcode = getPasscode();
                String repasscode=getRePasscode();

                // When both fields are empty the click does nothing and the dialog stays open.
                if(!TextUtils.isEmpty(passcode)||!TextUtils.isEmpty(repasscode))
                {
                    // On a mismatch a toast is shown and the dialog stays open so the user can
                    // retype.
                    if(passcode.equals(repasscode)){

                        SharedPreferencesUtiltwo.setPassword("password",passcode);
                        dialog.dismiss();
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                    else{
                        Toast.makeText(getApplicationContext(),
                                "Password Not Matched",
                                1000).show();
                    }
                }

            }

        });


        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();



    }

    public String getPasscode(){
        return etPasscode.getText().toString();
    }
    public String getRePasscode(){
        return etrePasscode.getText().toString();
    }

    /**
     * Change-passcode dialog: the new passcode is saved only if the old entry equals the stored
     * passcode and both new entries match.
     */
    public void showAddNewPasscodeDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialogtwo_addnewpassword);
        dialog.setTitle("New Passcode Setting ");

        etOldPasscode = dialog.findViewById(R.id.et_oldpasscode);
        etNewPasscode = dialog.findViewById(R.id.et_newpasscode);
        etreNewPasscode = dialog.findViewById(R.id.et_re_newpasscode);

        dlg_newadd = dialog.findViewById(R.id.dlg_btn_add);
        newcancel = dialog.findViewById(R.id.dlg_btn_cancel);

        dlg_newadd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String newpasscode = getNewPasscode();
                String renewpasscode =getReNewPasscode();
                String oldpasscode=getOldPasscode();
                String oldpass=SharedPreferencesUtiltwo.getPassword("password");



                // The click does nothing unless at least one new field has text and a passcode is
                // already stored.
                if((!TextUtils.isEmpty(newpasscode)||!TextUtils.isEmpty(renewpasscode))&&!TextUtils.isEmpty(oldpass))
                {
                    // The old passcode is checked first; for example, a wrong old passcode shows
                    // "Wrong Old Passcode" even when the two new entries match.
                    if (oldpasscode.equals(oldpass)) {
                        if(newpasscode.equals(renewpasscode)){
                            SharedPreferencesUtiltwo.setPassword("password", newpasscode);
                            dialog.dismiss();
                            if (mInterstitialAd.isLoaded()) {
                                mInterstitialAd.show();
                            }
                        }
                        else{
                            Toast.makeText(getApplicationContext(),
                                    "Passcode Not Matched",
                                    1000).show();

                        }
                    }
                    else
                    {
                        Toast.makeText(getApplicationContext(),
                                "Wrong Old Passcode",
                                1000).show();
                    }
                }
            }

        });


        newcancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();



            }
        });

        dialog.show();



    }

    public String getOldPasscode(){
        return etOldPasscode.getText().toString();
    }
    public String getNewPasscode(){
        return etNewPasscode.getText().toString();
    }
    public String getReNewPasscode(){
        return etreNewPasscode.getText().toString();
    }

    /**
     * Loads a banner into the adView from the layout, so it must run after setContentView.
     */
    public void BannerAdmob() {
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }public void InterstitialAdmob() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(AdmobAdsUtils.interstitial);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();

            }
        });
        requestNewInterstitial();
    }


     /**
      * Each call builds a fresh request; isLoaded stays false until this load finishes.
      */
     protected void requestNewInterstitial() {
         AdRequest adRequest = new AdRequest.Builder().build();
         mInterstitialAd.loadAd(adRequest);

     }

}
