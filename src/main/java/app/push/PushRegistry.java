package app.push;

import java.util.LinkedHashSet;
import java.util.Set;

public final class PushRegistry {
    public static final PushRegistry INSTANCE = new PushRegistry();
    /**
     * Shared across the app. Insertion order is kept, and a listener already present is not added
     * twice.
     */
    public static final Set<zm.a_2> listeners = new LinkedHashSet<>();
    public static final Set<ro.b_2> inboxListeners = new LinkedHashSet<>();

    public final Set<zm.a_2> getListeners() {
        return listeners;
    }

    public final Set<ro.b_2> getInboxListeners() {
        return inboxListeners;
    }
}
