package app.time;

import kotlin.TuplesKt;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class TimeFormats {
    // Duration display patterns, keyed by the layout they produce.
    public static final Map<String, String> formats = MapsKt.mapOf(TuplesKt.to("MM:SS", "%s:%s"), TuplesKt.to("H:MM:SS", "%s:%s:%s"));

    /**
     * Returns the shared map itself. Each pattern has one %s per colon-separated field.
     */
    public static final Map getFormats() {
        return formats;
    }
}
