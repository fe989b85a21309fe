/*
 * Computes day differences between two Dates by subtracting their millisecond times.
 */
package com.jalvadex.driver.utils;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/** Date arithmetic. */
public class DateUtils {
    /** Whole days from date1 to date2 (negative when date2 is earlier). */
    public static int differentDays(Date date1, Date date2) {
        // toDays truncates toward zero, so partial days are dropped. For example, 36 hours gives 1
        // and -36 hours gives -1. Calendar dates are not compared, so 23:00 to 01:00 the next day
        // gives 0.
        return (int) TimeUnit.MILLISECONDS.toDays(date2.getTime() - date1.getTime());
    }
}
