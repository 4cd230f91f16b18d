/*
 * A Labeled pair of strings stored exactly as the constructor receives them, nulls included, and
 * returned unchanged by the getters.
 */
package app.model2;

public class NamePair implements Labeled {
    public String first;
    public String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }


    public String getSecond() {
        return second;
    }


}
