package com.baidu.ocr.sdk.model;

/** Part of the plain stand-in for the Baidu OCR service: one recognised field. */
public class Word extends WordSimple {
}
