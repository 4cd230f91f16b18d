/*
 * Menu entry model holding an id, text, icon resources, a colour, an optional tag and an optional
 * nested group. The nested group lets entries form a tree through NavItemGroup.
 */
package navigation;

public class NavItem {
    private int id;
    private String title;
    private String subTitle;
    private int leftIconResId;
    /**
     * Both constructors end up assigning this field, so this -1 default never survives
     * construction.
     */
    private int rightIconResId = -1;
    private Object tag;
    private NavItemGroup subNavItemGroup;
    private int color;
    public boolean selected;

    public NavItem(int id, String title, int leftIconResId) {
        // Short form: no subtitle, sub-group or tag, right icon and colour set to -1, and not
        // selected.
        this(id, title, null, leftIconResId, null, -1, -1, null, false);
    }

    public NavItem(int id, String title, String subTitle, int leftIconResId, NavItemGroup subNavItemGroup, int rightIconResId, int color,
                   Object tag, boolean selected) {
        this.id = id;
        this.color = color;
        this.title = title;
        this.subTitle = subTitle;
        this.leftIconResId = leftIconResId;
        this.rightIconResId = rightIconResId;
        this.subNavItemGroup = subNavItemGroup;
        this.tag = tag;
        this.selected = selected;
    }

    public int getColor() {
        return color;
    }

    public int getId() {
        return id;
    }

    public int getLeftIconResId() {
        return leftIconResId;
    }

    public NavItemGroup getSubNavItemGroup() {
        return subNavItemGroup;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Object getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns this so the colour can be set in the same expression that builds the item, as in new
     * NavItem(1, "Home", icon).setColor(c).
     */
    public NavItem setColor(int c) {
        this.color = c;
        return this;
    }

    @Override
    public String toString() {
        // Leaves out the selected flag, so two items that differ only in selection print alike.
        return "NavItem{" +
                "id=" + id +
                ", color=" + color +
                ", title='" + title + '\'' +
                ", subTitle='" + subTitle + '\'' +
                ", leftIconResId=" + leftIconResId +
                ", rightIconResId=" + rightIconResId +
                ", tag=" + tag +
                ", subNavItemGroup=" + subNavItemGroup +
                '}';
    }

}
