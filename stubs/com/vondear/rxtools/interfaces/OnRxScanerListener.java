package com.vondear.rxtools.interfaces;

import com.google.zxing.Result;

/**
 * Stand-in for RxTools' OnRxScanerListener: what the scan screen (ActivityScanerCode) reports.
 */
public interface OnRxScanerListener {
    void onSuccess(String type, Result result);

    void onFail(String type, String message);
}
