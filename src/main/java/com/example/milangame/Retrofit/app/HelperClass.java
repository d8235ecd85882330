/*
 * Date helpers; formatDate makes a new SimpleDateFormat per call, so it follows the default time
 * zone current at that call.
 */
package com.example.milangame.Retrofit.app;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HelperClass {

    public static Date getTodayDate() {
        return new Date();
    }

    public static String formatDate(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }
}
