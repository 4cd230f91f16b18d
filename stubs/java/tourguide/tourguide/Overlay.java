package tourguide.tourguide;

import android.view.View;

/**
 * Stand-in for the TourGuide library's overlay (not served by any registry here), named as the
 * app calls it: m(colour) the backdrop colour, n(style) its cut-out style, o(listener) what a tap
 * on it does.
 */
public class Overlay {

    public int backgroundColor = 0x99000000;
    public int style;
    public View.OnClickListener onClickListener;

    public Overlay m(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public Overlay n(int style) {
        this.style = style;
        return this;
    }

    public Overlay o(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
