package com.baidu.ocr.sdk.exception;

/** Part of the plain stand-in for the Baidu OCR service: the error of a call. */
public class OCRError extends RuntimeException {
    public OCRError(String message) {
        super(message);
    }
}
