package pushutils;

import java.util.concurrent.atomic.AtomicInteger;

/** Ids that differ on every call, such as the action that keeps each notification intent apart. */
public final class UniqueIds {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    private UniqueIds() {
    }

    public static int nextId() {
        return NEXT.incrementAndGet();
    }
}
