package app.time;

import h20.g_2;

import java.util.Map;

import kotlin.collections.a_2;

public final class TimeFormats {
    // Duration display patterns, keyed by the layout they produce.
    public static final Map<String, String> formats = a_2.j(g_2.a("MM:SS", "%s:%s"), g_2.a("H:MM:SS", "%s:%s:%s"));

    /**
     * Returns the shared map itself. Each pattern has one %s per colon-separated field.
     */
    public static final Map getFormats() {
        return formats;
    }
}
