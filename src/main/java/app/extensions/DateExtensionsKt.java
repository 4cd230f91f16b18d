/*
 * Converts a Date to seconds since the epoch. Integer division drops the milliseconds, so 1500 ms
 * gives 1.
 */
package app.extensions;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateExtensionsKt {
    public static final long toEpochSeconds(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTime(date);
        return calendar.getTimeInMillis() / 1000;
    }
}
