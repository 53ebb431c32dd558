/*
 * Stores the last sign-in date and the streak count in a private preferences file, and counts
 * whole calendar days between two dates in the device's time zone. getSignInfo rebuilds a
 * SignDateBean from what signSuccess wrote. differentDays reduces both dates to local midnight
 * before subtracting.
 */
package com.vm.vpnss.vpnutils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vm.vpnss.vpnbean.SignDateBean;

import java.util.Calendar;
import java.util.Date;

/**
 * The sign-in record, kept in SharedPreferences, and the day counting that the streak rests on.
 */
public class DataUtils {
    private static final String SIGN_PREFERENCES = "sign_info";
    private static final String KEY_SIGN_DATE = "currentSignDate";
    private static final String KEY_SERIES_SIGN = "seriesSign";

    /**
     * The record saved by signSuccess, or null before the first sign-in.
     */
    public static SignDateBean getSignInfo(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(SIGN_PREFERENCES, Context.MODE_PRIVATE);
        // The date key marks whether any sign-in was saved, and signSuccess always writes both
        // keys together, so the 0 defaults below are not used for a saved record.
        if (!preferences.contains(KEY_SIGN_DATE)) {
            return null;
        }
        SignDateBean signDateBean = new SignDateBean();
        signDateBean.setCurrentSignDate(new Date(preferences.getLong(KEY_SIGN_DATE, 0)));
        signDateBean.setSeriesSign(preferences.getInt(KEY_SERIES_SIGN, 0));
        return signDateBean;
    }

    public static void signSuccess(Context context, SignDateBean signDateBean) {
        // getCurrentSignDate must be non-null; apply writes to disk in the background, but
        // getSignInfo sees the values at once.
        context.getSharedPreferences(SIGN_PREFERENCES, Context.MODE_PRIVATE).edit()
                .putLong(KEY_SIGN_DATE, signDateBean.getCurrentSignDate().getTime())
                .putInt(KEY_SERIES_SIGN, signDateBean.getSeriesSign())
                .apply();
    }

    public static Date getCurrentData() {
        return new Date();
    }

    /**
     * Calendar days from one date to the other, whatever the hours: yesterday 23:50 to today
     * 00:10 is 1, two times on the same day are 0, and a later from gives a negative count.
     */
    public static long differentDays(Date from, Date to) {
        long fromDay = startOfDay(from);
        // Example: two midnights across a daylight-saving change are 23 hours apart, 82,800,000 ms
        // or 0.958 days, which rounds to 1.
        long toDay = startOfDay(to);
        // Rounded, as a day across a daylight-saving change is 23 or 25 hours long.
        return Math.round((toDay - fromDay) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(Date date) {
        // Calendar.getInstance uses the default time zone, so midnight is the device's local
        // midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
