/*
 * Adds NFC foreground dispatch to the fragment activity. onStart looks up the device adapter and
 * builds a PendingIntent that reopens this same activity class, onResume turns dispatch on with it
 * and onPause turns it off. On devices without NFC the adapter stays null and all three steps are
 * skipped.
 */
package com.quavimex.minejshop.activity.base;

import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;

import com.vondear.rxtools.RxBarTool;

public class BaseNfcActivity extends BaseFragmentActivity {
    public BaseNfcActivity nfcActivity;

    /**
     * Needs onCreate to have run first, since nfcActivity is set there.
     */
    protected void setStatusBarColor(int color) {
        RxBarTool.setStatusBarColor(this, color);
        RxBarTool.StatusBarLightMode(nfcActivity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        nfcActivity = this;
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    //NFC读取
    protected NfcAdapter nfcAdapter;
    private PendingIntent pendingIntent;

    @Override
    public void onPause() {
        super.onPause();
        if (nfcAdapter != null) {
            nfcAdapter.disableForegroundDispatch(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (nfcAdapter != null) {
            // With null filters and tech lists, tags found while this activity is in front are
            // delivered to it.
            nfcAdapter.enableForegroundDispatch(this, pendingIntent, null, null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        nfcAdapter = NfcAdapter.getDefaultAdapter(this);
        if (nfcAdapter != null) {
            pendingIntent = PendingIntent.getActivity(this, 0,
                    new Intent(this, this.getClass()), 0);
        }
    }
}
