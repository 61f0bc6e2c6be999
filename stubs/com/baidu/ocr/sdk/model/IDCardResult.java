package com.baidu.ocr.sdk.model;

/**
 * Part of the plain stand-in for the Baidu OCR service: the fields read from an ID card. The
 * stand-in has no recognition engine, so it never makes one.
 */
public class IDCardResult {
    private Word name, address, birthday, gender, ethnic, idNumber, issueAuthority, signDate, expiryDate;

    public Word getName() {
        return name;
    }

    public Word getAddress() {
        return address;
    }

    public Word getBirthday() {
        return birthday;
    }

    public Word getGender() {
        return gender;
    }

    public Word getEthnic() {
        return ethnic;
    }

    public Word getIdNumber() {
        return idNumber;
    }

    public Word getIssueAuthority() {
        return issueAuthority;
    }

    public Word getSignDate() {
        return signDate;
    }

    public Word getExpiryDate() {
        return expiryDate;
    }
}
