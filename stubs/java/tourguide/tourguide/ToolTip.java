package tourguide.tourguide;

import android.view.View;

/**
 * Stand-in for the TourGuide library's tooltip (not served by any registry here): the view shown
 * beside the highlighted target, with its background, shadow and click listener.
 */
public class ToolTip {

    public View customView;
    public int backgroundColor;
    public boolean shadow = true;
    public View.OnClickListener onClickListener;

    public ToolTip setCustomView(View customView) {
        this.customView = customView;
        return this;
    }

    public ToolTip setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public ToolTip setShadow(boolean shadow) {
        this.shadow = shadow;
        return this;
    }

    public ToolTip setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }
}
