/*
 * Wraps another click listener and drops any click that arrives sooner than minIntervalMs after
 * the last click it forwarded, timed with SystemClock.elapsedRealtime.
 */
package com.torvador.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Objects;

public class DebouncedClickListener implements View.OnClickListener {
    public final View.OnClickListener delegate;
    public final int minIntervalMs;
    public long lastClickTime;

    public DebouncedClickListener(View.OnClickListener delegate, int minIntervalMs) {
        this.delegate = Objects.requireNonNull(delegate, "Null OnClickListener");
        if (minIntervalMs < 0) {
            throw new IllegalArgumentException("Negative click threshold: " + minIntervalMs);
        }
        this.minIntervalMs = minIntervalMs;
    }

    @Override
    public void onClick(View view) {
        // Example with 500: a click forwarded at 10000 sets lastClickTime; a click at 10300 gives
        // 300 < 500 and is dropped without moving lastClickTime; a click at 10600 passes. A
        // threshold of 0 lets every click through.
        if (SystemClock.elapsedRealtime() - lastClickTime < minIntervalMs) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        delegate.onClick(view);
    }
}
