/*
 * Shared formatter that always prints two decimals; for example, 5 becomes 5.00.
 */
package app.storeutils;

import java.text.DecimalFormat;

public class PriceFormats {

     public static DecimalFormat decimalFormat = new DecimalFormat("0.00");
}
