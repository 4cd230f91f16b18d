/*
 * Single teardown callback that the feed views implement to drop their activity reference.
 */
package app.feed2;

public interface Destroyable {
    void onDestroy();
}
