/*
 * Delivers a name together with an integer count in one call.
 */
package app.callbacks;

public interface NamedCountCallback {
    void onNameCount(String name, int count);

}
