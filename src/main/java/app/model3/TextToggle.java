/*
 * Pairs a label with an enabled flag; only the flag has a setter, though both fields are public.
 */
package app.model3;

public class TextToggle {
    public boolean enabled;
    public String text;

    public TextToggle(String text, boolean enabled) {
        this.text = text;
        this.enabled = enabled;
    }

    public String getText() {
        return this.text;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
