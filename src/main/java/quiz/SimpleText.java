/*
 * A list item wrapping one publicly mutable string of text.
 */
package quiz;

public class SimpleText implements ListItem {
    public String text;

    public SimpleText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
