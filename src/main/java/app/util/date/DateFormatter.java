/*
 * Converts between Date and strings in the pattern yyyy-MM-dd hh:mm:ss under the English locale,
 * passing null through in both directions.
 */
package app.util.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {

    public final String format2(Date date) {
        if (date != null) {
            return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH).format(date);
        }
        return null;
    }

    public final Date parse2(String dateString) {
        if (dateString == null) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.ENGLISH).parse(dateString);
        } catch (ParseException e) {
            // Propagate the parse failure without declaring it
            throw sneakyThrow(e);
        }
    }

    /**
     * Rethrows the given exception unchanged; the cast is unchecked, so a checked ParseException
     * leaves parse2 without a throws clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
