package app.model.named;

/** A title row between list items, such as the date heading of a group of articles. */
public class NamedValue {
    private final String name;

    public NamedValue(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
