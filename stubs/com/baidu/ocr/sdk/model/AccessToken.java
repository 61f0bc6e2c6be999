package com.baidu.ocr.sdk.model;

/** Part of the plain stand-in for the Baidu OCR service: the access token of the session. */
public class AccessToken {
}
