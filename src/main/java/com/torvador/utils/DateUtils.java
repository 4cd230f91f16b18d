package com.torvador.utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as the screens show them. Times are epoch milliseconds, durations seconds.
 */
public final class DateUtils {

    public static final long MINUTE_IN_MILLIS = 60_000L;
    public static final long HOUR_IN_MILLIS = 60 * MINUTE_IN_MILLIS;
    public static final long DAY_IN_MILLIS = 24 * HOUR_IN_MILLIS;
    public static final long WEEK_IN_MILLIS = 7 * DAY_IN_MILLIS;
    public static final long YEAR_IN_MILLIS = 52 * WEEK_IN_MILLIS;

    private static final String DEFAULT_DATE_PATTERN = "dd MMM yyyy";

    private DateUtils() {
    }

    /** A formatter for the pattern; an empty pattern gives day, month and year ("05 Mar 2024"). */
    public static DateFormat getDateFormat(String pattern) {
        return new SimpleDateFormat(pattern == null || pattern.isEmpty() ? DEFAULT_DATE_PATTERN : pattern, Locale.ENGLISH);
    }

    public static DateFormat createFormat(String pattern) {
        return getDateFormat(pattern);
    }

    public static DateFormat createDateFormat(String pattern) {
        return getDateFormat(pattern);
    }

    /** Date and time, e.g. "05 Mar 2024, 04:30 PM". */
    public static String format(long timeMillis) {
        return getDateFormat("dd MMM yyyy, hh:mm a").format(new Date(timeMillis));
    }

    /** Date only, e.g. "05 Mar 2024". */
    public static String formatDate(long timeMillis) {
        return getDateFormat(DEFAULT_DATE_PATTERN).format(new Date(timeMillis));
    }

    public static boolean isSameDay(long firstMillis, long secondMillis) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(firstMillis);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(secondMillis);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /** Whether two items fall on the same day, so that no date header goes between them. */
    public static boolean isSameTime(long firstMillis, long secondMillis) {
        return isSameDay(firstMillis, secondMillis);
    }

    /** A clock reading: "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String formatTime(int seconds) {
        return formatTime(seconds, seconds >= 3600 ? 3 : 2);
    }

    /** A clock reading with the given number of fields: 3 gives "hh:mm:ss", 2 "mm:ss". */
    public static String formatTime(int seconds, int fields) {
        seconds = Math.max(0, seconds);
        int h = seconds / 3600, m = (seconds % 3600) / 60, s = seconds % 60;
        if (fields >= 3 || h > 0) {
            return String.format(Locale.ENGLISH, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.ENGLISH, "%02d:%02d", m, s);
    }

    /** A length in words, e.g. "1 hr 5 min"; at most two units. */
    public static String formatDuration(int seconds) {
        return formatDuration(seconds, 2);
    }

    /** A length in words with at most the given number of units, e.g. "1 hr 5 min 10 sec". */
    public static String formatDuration(int seconds, int units) {
        seconds = Math.max(0, seconds);
        int[] values = {seconds / 3600, (seconds % 3600) / 60, seconds % 60};
        String[] names = {"hr", "min", "sec"};
        StringBuilder out = new StringBuilder();
        int shown = 0;
        for (int i = 0; i < values.length && shown < units; i++) {
            if (values[i] == 0 && (out.length() > 0 || i < values.length - 1)) {
                if (out.length() > 0) shown++;
                continue;
            }
            if (out.length() > 0) out.append(' ');
            out.append(values[i]).append(' ').append(names[i]);
            shown++;
        }
        return out.length() == 0 ? "0 sec" : out.toString();
    }

    /** The time spent, in the units the total needs. */
    public static String formatTimeSpent(int timeSpent, int totalTime) {
        return formatDuration(timeSpent, totalTime >= 3600 ? 3 : 2);
    }

    public static String formatTotalTime(int totalTime) {
        return formatDuration(totalTime);
    }
}
