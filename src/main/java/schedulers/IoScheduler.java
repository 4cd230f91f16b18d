package schedulers;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * The background (I/O) scheduler of the app's Rx chains. The callers name it io() or get().
 */
public final class IoScheduler {

    private IoScheduler() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }

    public static Scheduler get() {
        return io();
    }
}
