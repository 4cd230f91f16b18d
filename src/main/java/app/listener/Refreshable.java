/*
 * Declares one no-argument callback, refresh(), for a caller to invoke on any implementer.
 */
package app.listener;

public interface Refreshable {
    void refresh();
}
