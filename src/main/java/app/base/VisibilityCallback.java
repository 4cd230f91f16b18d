/*
 * Pair of callbacks fired when scrolling decides to show or hide a view.
 */
package app.base;

public interface VisibilityCallback {

    void onShow();

    void onHide();

}
