package com.quavimex.minejshop.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateFormatter {

    /**
     * 格式化日期 yyyy-MM-dd HH:mm:ss
     *
     * @param timestamp 时间戳
     * @return String
     */
    public static String formatDateTime(long timestamp) {
        // The timestamp is in seconds and is multiplied by 1000, for example 1 gives 1970-01-01
        // 00:00:01 UTC, shown in the device time zone. A new formatter is made on each call, so
        // calls can run from any thread.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(timestamp * 1000));
    }

    /**
     * 格式化日期到分钟 yyyy-MM-dd HH:mm
     * @param timestamp 时间戳
     * @return yyyy-MM-dd HH:mm
     */
    public static String formatDateMinute(long timestamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(timestamp * 1000));
    }

    /**
     * 格式化月和日 MM月dd日
     *
     * @param timestamp 时间戳
     * @return String
     */
    public static String formatMonthDay(long timestamp) {
        return new SimpleDateFormat("MM月dd日").format(new Date(timestamp * 1000));
    }


}
