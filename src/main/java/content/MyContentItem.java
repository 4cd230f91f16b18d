package content;

/** One row of the my-content menu: its title, a count and the type that a click acts on. */
public class MyContentItem {
    public final String title;
    public final int count;
    public final String type;

    public MyContentItem(String title, int count, String type) {
        this.title = title;
        this.count = count;
        this.type = type;
    }
}
