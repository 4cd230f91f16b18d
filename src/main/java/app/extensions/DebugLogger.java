package app.extensions;

import kotlin.jvm.internal.Intrinsics;

public final class DebugLogger {
    /**
     * One shared instance; debugLog keeps no state, so any caller can use it.
     */
    public static final DebugLogger INSTANCE = new DebugLogger();

    // Logging is disabled; only the arguments are checked.
    public final void debugLog(String tag, String message) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
