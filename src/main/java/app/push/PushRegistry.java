/*
 * Holds process-wide sets of message listeners and inbox listeners. The getters return the live
 * sets, so callers add or remove listeners directly. Iteration follows insertion order, and equal
 * listeners are kept once.
 */
package app.push;

import java.util.LinkedHashSet;
import java.util.Set;

import com.moengage.inbox.core.listener.InboxListener;

import push.MessageListener;

public final class PushRegistry {
    public static final PushRegistry INSTANCE = new PushRegistry();
    public static final Set<MessageListener> listeners = new LinkedHashSet<>();
    public static final Set<InboxListener> inboxListeners = new LinkedHashSet<>();

    public final Set<MessageListener> getListeners() {
        return listeners;
    }

    public final Set<InboxListener> getInboxListeners() {
        return inboxListeners;
    }
}
