/*
 * Calls one CountFormatter's formatInt and formatFloat with fixed values and compares the exact
 * strings.
 */
package app.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Score and count labels: Indian digit grouping for counts, truncated decimals for marks. */
public class CountFormatterTest {

    private final CountFormatter formatter = new CountFormatter();

    @Test
    public void countsAreGroupedThreeThenTwo() {
        assertEquals("999", formatter.formatInt(999));
        assertEquals("1,000", formatter.formatInt(1000));
        // 1234567 keeps its last three digits, 567, and then groups the rest by two: 34 and 12.
        assertEquals("12,34,567", formatter.formatInt(1234567));
    }

    @Test
    public void aCountOfZeroShowsZero() {
        assertEquals("0", formatter.formatInt(0));
    }

    @Test
    public void marksDropWholeFractionsAndTruncateTheRest() {
        assertEquals("3", formatter.formatFloat(3.0f));
        // 2.567 yields 2.56, not the rounded 2.57.
        assertEquals("2.56", formatter.formatFloat(2.567f));
    }
}
