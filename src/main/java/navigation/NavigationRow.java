/*
 * Mutable row model pairing an icon resource, a title, a subtitle and a VideoItem. Each starts as
 * 0 or null until its setter fills it, and no value is checked.
 */
package navigation;

import app.content.VideoItem;

public class NavigationRow {

    private int iconResId;
    private String title;
    private String subtitle;
    private VideoItem content;

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public VideoItem getContent() {
        return content;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setContent(VideoItem content) {
        this.content = content;
    }
}
