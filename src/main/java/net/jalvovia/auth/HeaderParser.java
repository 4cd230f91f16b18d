/*
 * Small index helpers for scanning header text, plus a clamped integer reader.
 */
package net.jalvovia.auth;

public final class HeaderParser {
    /**
     * Returns the first index at or after position holding neither a space nor a tab, or
     * data.length() if there is none; e.g. "  a" from 0 gives 2.
     */
    public static int skipWhitespace(String data, int position) {
        int i = position;
        for (; i < data.length(); i++) {
            char c = data.charAt(i);
            if (c != ' ' && c != '\t') return i;
        }
        return i;
    }

    /**
     * Returns the index of the first character found anywhere in endOfLine, or value.length();
     * e.g. "realm=x, y" with ",;" from 0 gives 7.
     */
    public static int skipUntil(String value, int position, String endOfLine) {
        int i = position;
        for (; i < value.length(); i++) {
            if (endOfLine.indexOf(value.charAt(i)) != -1) return i;
        }
        return i;
    }

    /**
     * Negative numbers become 0 and values above Integer.MAX_VALUE become MAX_VALUE. Non-numeric
     * text, and digits beyond the long range, return notValid.
     */
    public static int parseIntClamped(String value, int notValid) {
        try {
            long result = Long.parseLong(value);
            return result > Integer.MAX_VALUE ? Integer.MAX_VALUE :
                    result < 0 ? 0 : (int) result;
        } catch (NumberFormatException ignored) {
            return notValid;
        }
    }
}
