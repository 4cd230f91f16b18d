/*
 * Formats numbers as label text. Floats drop a zero fraction or are cut to two decimals, and ints
 * are grouped by three digits, then by twos.
 */
package app.base;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class CountFormatter implements LabelFormatter {

    public DecimalFormat formatter;

    public CountFormatter() {
        formatter = new DecimalFormat("##.##");
        formatter.setRoundingMode(RoundingMode.DOWN);
    }

    @Override
    public String formatFloat(float value) {
        // A whole value such as 3.0f prints as 3; otherwise 1.239f prints as 1.23, because
        // rounding is DOWN.
        if (value % 1.0f == 0) {
            return String.valueOf((int) value);
        }

        return formatter.format(value);
    }

    @Override
    public String formatInt(int value) {
        // Digits are collected in reverse; separators follow the 3-then-2 grouping
        StringBuilder result = new StringBuilder();
        int counter = 0;
        // Widened to long so that Math.abs of Integer.MIN_VALUE stays positive.
        long rest = Math.abs((long) value);
        do {
            // Example 1234567: commas go before the 4th and 6th digits from the right, giving
            // 12,34,567.
            if (++counter == 4 || (4 < counter && counter % 2 == 0)) {
                result.append(",");
            }

            result.append(rest % 10);
            rest /= 10;
        } while (rest > 0);

        if (value < 0) {
            result.append("-");
        }
        return result.reverse().toString();
    }
}
