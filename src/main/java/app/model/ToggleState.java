/*
 * Holds a count and one boolean flag; the flag is read and written both as selected and as the
 * choice between adding and taking away.
 */
package app.model;

public class ToggleState {
    public int count;
    public Boolean selected = Boolean.FALSE;

    public int getCount() {
        return this.count;
    }

    public Boolean getSelected() {
        return this.selected;
    }

    /** Whether count is added (true) or taken away. */
    public boolean isIncrement() {
        // Null-safe: a null selected reads as false instead of throwing.
        return Boolean.TRUE.equals(this.selected);
    }

    public void setIncrement(boolean increment) {
        this.selected = increment;
    }

    public void setCount(int count2) {
        this.count = count2;
    }

    public void setSelected(Boolean selected2) {
        this.selected = selected2;
    }
}
