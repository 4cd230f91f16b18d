package app.network.http;

/** Runnable that gives the running thread its name while {@link #execute()} runs, then restores the old one. */
public abstract class NamedRunnable implements Runnable {

    public final String name;

    public NamedRunnable(String format, Object... args) {
        // Formatted once at construction, so a bad format string throws here instead of when the
        // task runs.
        this.name = String.format(format, args);
    }

    @Override
    public final void run() {
        String oldName = Thread.currentThread().getName();
        Thread.currentThread().setName(name);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(oldName);
        }
    }

    public abstract void execute();
}
