package com.vondear.rxtools.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.quavimex.minejshop.R;
import com.vondear.rxtools.interfaces.OnRxScanerListener;
import com.vondear.rxtools.interfaces.OnStartNFCListener;

/**
 * Stand-in for RxTools' ActivityScanerCode, the camera scan screen (a host part): no camera here.
 * It shows a bar with the buttons "NFC" (calls the OnStartNFCListener) and "相册"
 * (R.id.top_openpicture, hidden until the subclass shows it). What the camera would decode comes
 * in through handleDecode: while scanning (resumed, and since the last R.id.restart_preview sent
 * to getHandler()) it goes to the OnRxScanerListener's onSuccess, and scanning stops until the
 * next restart_preview. With setOnlySupportQR(true) codes other than QR are not taken.
 */
public class ActivityScanerCode extends Activity {
    protected Activity mContext;
    private OnRxScanerListener scanerListener;
    private OnStartNFCListener nfcListener;
    private boolean onlySupportQR;
    private boolean scanning;
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        if (msg.what == R.id.restart_preview) scanning = true;
        return true;
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.BLACK);
        bar.setGravity(Gravity.END);
        TextView nfc = barButton(bar, "NFC");
        nfc.setOnClickListener(v -> {
            if (nfcListener != null) nfcListener.onStartNFC(v);
        });
        TextView album = barButton(bar, "相册");
        album.setId(R.id.top_openpicture);
        album.setVisibility(View.GONE);
        setContentView(bar);
    }

    private TextView barButton(LinearLayout bar, String text) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setPadding(30, 30, 30, 30);
        bar.addView(button);
        return button;
    }

    @Override
    protected void onResume() {
        super.onResume();
        scanning = true;
    }

    @Override
    protected void onPause() {
        scanning = false;
        super.onPause();
    }

    public Handler getHandler() {
        return handler;
    }

    public void setOnlySupportQR(boolean onlySupportQR) {
        this.onlySupportQR = onlySupportQR;
    }

    public void setScanerListener(OnRxScanerListener listener) {
        scanerListener = listener;
    }

    public void setmOnStartNFCListener(OnStartNFCListener listener) {
        nfcListener = listener;
    }

    /** A code read by the camera; returns whether it was taken. */
    public boolean handleDecode(Result result) {
        if (!scanning || (onlySupportQR && result.getBarcodeFormat() != BarcodeFormat.QR_CODE)) return false;
        scanning = false;
        if (scanerListener != null) scanerListener.onSuccess("camera", result);
        return true;
    }
}
