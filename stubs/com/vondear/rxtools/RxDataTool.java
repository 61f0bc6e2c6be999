package com.vondear.rxtools;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Stand-in for RxTools' RxDataTool: money with two decimals and a masked mobile number.
 */
public class RxDataTool {
    /** "12.5" gives "12.50"; rounds half up. */
    public static String format2Decimals(String number) {
        return new BigDecimal(number).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Hides the middle four digits of an 11-digit number ("189****1111"); other text is kept. */
    public static String hideMobilePhone4(String phone) {
        if (phone == null || phone.length() != 11) return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
