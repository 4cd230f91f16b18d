/*
 * Pairs opening an okio Source with a way to cancel it.
 */
package net.jalvovia.auth;

import java.io.IOException;

import okio.Source;

public interface StreamHandle {
    Source openSource() throws IOException;

    void cancel();
}
