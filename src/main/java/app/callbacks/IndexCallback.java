/*
 * Reports one chosen integer position to whichever listener registered for it.
 */
package app.callbacks;

public interface IndexCallback {
    void onPositionSelected(int position);
}
