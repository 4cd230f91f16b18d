/*
 * Attribute array for the rating bar style; index zero, starColor, selects its only entry.
 */
package app.inapp;

public final class RatingBarStyleable {
    public static final int[] MoERatingBar = {2130969939};
    public static final int MoERatingBar_starColor = 0;
}
