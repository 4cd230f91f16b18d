package compose.lazy;

/**
 * Stand-in for the measured item of an older Compose lazy list (gone from Compose 1.7): an item's
 * index and its size on the main axis. Only the members that compose.lazy calls.
 */
public final class LazyMeasuredItem {
    private final int index;
    private final int size;

    public LazyMeasuredItem(int index, int size) {
        this.index = index;
        this.size = size;
    }

    public int getSize() {
        return this.size;
    }

    /** The item placed at offset on the main axis of a layout of the given width and height. */
    public LazyMeasuredItemInfo position(int offset, int layoutWidth, int layoutHeight) {
        return new LazyMeasuredItemInfo(this.index, offset);
    }
}
