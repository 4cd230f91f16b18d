/*
 * LiveData that delivers each set value only once. setValue raises a pending flag, and the
 * wrapping observer clears it atomically before forwarding the value. With several observers, only
 * the first one to run receives the value, which is why a warning is logged.
 */
package app.storeutils;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleLiveEvent<T> extends MutableLiveData<T> {
    public final AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        if (hasActiveObservers()) {
            Log.w("SingleLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }

        // The caller's observer is wrapped, so calling removeObserver with the original instance
        // does not match this wrapper.
        super.observe(owner, new Observer<T>() {
            @Override
            public void onChanged(final T data) {
                // Deliver each set value only once
                if (pending.compareAndSet(true, false)) {
                    // A consumed value is not replayed to an observer that attaches later, because
                    // pending is false by then.
                    observer.onChanged(data);
                }
            }
        });
    }

    @Override
    public void setValue(final T data) {
        pending.set(true);
        super.setValue(data);
    }
}
