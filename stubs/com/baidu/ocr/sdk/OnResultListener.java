package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

/** Part of the plain stand-in for the Baidu OCR service: hears a call's result or error. */
public interface OnResultListener<T> {
    void onResult(T result);

    void onError(OCRError error);
}
