/*
 * A Labeled holder for one string, which getValue returns as stored.
 */
package app.model2;

public class SingleValue implements Labeled {
    public String value;

    public SingleValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
