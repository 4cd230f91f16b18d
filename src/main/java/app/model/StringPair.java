/*
 * Mutable pair of two strings; getSecond and getMessage both return the second string, and
 * getFirst returns the first.
 */
package app.model;

public class StringPair {
    public String first;
    public String second;

    public StringPair(String first2, String second2) {
        this.first = first2;
        this.second = second2;
    }

    public String getSecond() {
        return this.second;
    }

    /** The message half of an (id, message) pair. */
    public String getMessage() {
        return this.second;
    }

    public String getFirst() {
        return this.first;
    }
}
