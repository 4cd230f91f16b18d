/*
 * A list item carrying a single, publicly mutable string of note text.
 */
package notes;

import quiz.ListItem;

public class NoteText implements ListItem {
    public String text;

    public NoteText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
