package net.jalvovia.auth;

import java.io.IOException;

import n40.e0_2;

/**
 * Pairs opening a source with a way to cancel it. Opening may throw IOException.
 */
public interface StreamHandle {
    e0_2 openSource() throws IOException;

    void cancel();
}
