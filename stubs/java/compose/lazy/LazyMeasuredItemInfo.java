package compose.lazy;

/**
 * Stand-in for the positioned item of an older Compose lazy list (gone from Compose 1.7): an
 * item's index and its offset on the main axis. Only the members that compose.lazy calls.
 */
public final class LazyMeasuredItemInfo {
    private final int index;
    private final int offset;

    public LazyMeasuredItemInfo(int index, int offset) {
        this.index = index;
        this.offset = offset;
    }

    public int getIndex() {
        return this.index;
    }

    public int getOffset() {
        return this.offset;
    }
}
