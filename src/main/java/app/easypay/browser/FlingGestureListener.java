/*
 * Turns a fling into one of two calls on the browser fragment, chosen by the fling's vertical
 * direction; other gestures are left unhandled.
 */
package app.easypay.browser;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.paytm.pgsdk.easypay.actions.EasypayBrowserFragment;

public class FlingGestureListener extends GestureDetector.SimpleOnGestureListener {

    public EasypayBrowserFragment fragment;

    public FlingGestureListener(EasypayBrowserFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // check for fling gesture
        if(e1.getY() > e2.getY()){
            fragment.q();
        } else {
            fragment.p();
        }
        // Returning false reports the fling as not consumed, even after the fragment has been
        // called.
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
        // not supported
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // not supported
        return false;
    }
}
