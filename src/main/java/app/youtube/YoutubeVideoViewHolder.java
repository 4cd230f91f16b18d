/*
 * Holds the views of one video row. The same click listener is attached to the row and, when
 * present, to its favourite button, and both are tagged with this holder so the listener can
 * recover it.
 */
package app.youtube;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

import app.base.ItemViewHolder;

public class YoutubeVideoViewHolder extends ItemViewHolder {

    public TextView titleView;
    public SimpleDraweeView thumbView;
    public TextView subTitleView;
    public TextView dateView;
    public ImageView favouriteButton;
    /**
     * Set by the adapter each time the row is bound, and read back when the favourite button is
     * clicked.
     */
    public String videoId;
    public View liveNowView, scheduledContainer;
    public TextView durationView;

    public YoutubeVideoViewHolder(final View view, final View.OnClickListener onClickListener) {
        super(view);
        // Views must be looked up before the favourite button is checked and wired below.
        bindViews(view);
        view.setClickable(true);
        view.setTag(this);
        view.setOnClickListener(onClickListener);
        // Only the favourite button is null-checked; a layout lacking it gets a row click listener
        // only.
        if (favouriteButton != null) {
            favouriteButton.setOnClickListener(onClickListener);
            favouriteButton.setTag(this);
        }
    }

    /**
     * findViewById returns null for any id missing from the inflated layout.
     */
    public final void bindViews(final View view) {
        titleView = (TextView) view.findViewById(R.id.title);
        dateView = (TextView) view.findViewById(com.torvador.app.R.id.date);
        thumbView = (SimpleDraweeView) view.findViewById(com.torvador.app.R.id.thumb);
        durationView = (TextView) view.findViewById(com.torvador.app.R.id.duration);
        liveNowView = view.findViewById(com.torvador.app.R.id.liveNow);
        scheduledContainer = view.findViewById(com.torvador.app.R.id.scheduledForContainer);
        favouriteButton = (ImageView) view.findViewById(com.torvador.app.R.id.favourite);
        subTitleView = (TextView) view.findViewById(com.torvador.app.R.id.sub_title);
    }
}
