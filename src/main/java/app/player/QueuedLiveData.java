package app.player;

import androidx.lifecycle.MutableLiveData;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Live data that queues values set while inactive and dispatches them
 * once it becomes active again.
 */
public final class QueuedLiveData<T> extends MutableLiveData<T> {
    public final Queue<T>   pending = new LinkedList<>();
    public       boolean    active;

    @Override
    public void onActive() {
        // Set active before draining so that setValue() forwards values instead of queueing them
        // again.
        active = true;
        while (!pending.isEmpty()) {
            T t = pending.poll();
            // Queued nulls are dropped here, while setValue(null) made while active is passed on.
            if (t != null)
                setValue(t);
        }
    }

    @Override
    public void setValue(T value) {
        if (active)
            super.setValue(value);
        else
            pending.add(value);
    }

    @Override
    public void onInactive() {
        active = false;
    }
}
