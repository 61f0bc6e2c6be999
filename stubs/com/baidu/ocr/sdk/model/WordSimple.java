package com.baidu.ocr.sdk.model;

/** Part of the plain stand-in for the Baidu OCR service: one recognised text. */
public class WordSimple {
    private String words;

    public String getWords() {
        return words;
    }

    @Override
    public String toString() {
        return words;
    }
}
