/*
 * Single no-argument notification that some piece of work has finished.
 */
package app.callbacks;

public interface DoneCallback {
    void onDone();
}
