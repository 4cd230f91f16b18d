package app.extensions;

import u20.p_2;

public final class DebugLogger {
    /**
     * One shared instance; debugLog keeps no state, so any caller can use it.
     */
    public static final DebugLogger INSTANCE = new DebugLogger();

    // Logging is disabled; only the arguments are checked.
    public final void debugLog(String tag, String message) {
        p_2.f(tag, "tag");
        p_2.f(message, "message");
    }
}
