package app.youtube.viewholder;

import android.view.View;

import app.base.ItemViewHolder;

/**
 * A row that only shows its layout, such as the "recommended" header of the feed.
 */
public class YoutubeBaseViewHolder extends ItemViewHolder {
    public YoutubeBaseViewHolder(View view) {
        super(view);
    }
}
