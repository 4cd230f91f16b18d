/*
 * Scroll listener that passes the hide and show decisions of NestedScrollHideListener to a
 * callback; a null callback turns them into no-ops.
 */
package app.base;

public class DelegatingScrollListener extends NestedScrollHideListener {

    public final VisibilityCallback delegate;

    public DelegatingScrollListener(VisibilityCallback delegate) {

        this.delegate = delegate;
    }

    @Override
    public void onShow() {
        if (delegate != null) {
            delegate.onShow();
        }
    }

    @Override
    public void onHide() {
        if (delegate != null) {
            delegate.onHide();
        }
    }
}
