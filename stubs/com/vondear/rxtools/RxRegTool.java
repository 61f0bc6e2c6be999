package com.vondear.rxtools;

import java.util.regex.Pattern;

/**
 * Stand-in for RxTools' RxRegTool: checks a mobile number (11 digits: 1, then 3-9, then nine
 * digits) and an e-mail address by regular expression.
 */
public class RxRegTool {
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");

    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text).matches();
    }
}
