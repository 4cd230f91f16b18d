package app.format;

import app.base.CountFormatter;

/**
 * Formats coin counts for the result screen's coin popup: whole counts without a fraction, others
 * cut to two decimals (CountFormatter's rule).
 */
public final class CoinFormatter {

    private static final CountFormatter FORMATTER = new CountFormatter();

    private CoinFormatter() {
    }

    public static String format(float coins) {
        return FORMATTER.formatFloat(coins);
    }
}
