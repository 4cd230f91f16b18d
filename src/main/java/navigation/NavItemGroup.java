/*
 * Id-tagged, titled list of NavItems forming one level of a menu. A group may start without a
 * list, which addItem creates on first use.
 */
package navigation;

import java.util.ArrayList;

public class NavItemGroup {

    private int id;
    private String title;
    private ArrayList<NavItem> items;

    public NavItemGroup() {
        // Id -1 with null title and list, so getItems returns null until addItem is first called.
        this(-1, null, null);
    }

    public NavItem addItem(NavItem item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.add(item);
        return item;
    }

    public NavItemGroup(int id, String title, ArrayList<NavItem> items) {
        this.id = id;
        this.title = title;
        // The list is kept as given, so addItem appends to the caller's own list.
        this.items = items;
    }

    public int getId() {
        return id;
    }

    public ArrayList<NavItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String toString() {
        return "NavItemGroup{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", items=" + items +
                '}';
    }
}
