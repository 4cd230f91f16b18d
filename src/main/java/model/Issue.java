package model;

/** One reason a viewer can pick when reporting a problem with a live class, and whether it is picked. */
public class Issue {
    private String title;
    private boolean selected;

    public Issue(String title, boolean selected) {
        this.title = title;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
