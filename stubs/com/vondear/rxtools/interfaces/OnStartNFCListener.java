package com.vondear.rxtools.interfaces;

import android.view.View;

/**
 * Stand-in for the OnStartNFCListener of the app's RxTools copy: the NFC button of the scan
 * screen (ActivityScanerCode) was tapped.
 */
public interface OnStartNFCListener {
    void onStartNFC(View v);
}
