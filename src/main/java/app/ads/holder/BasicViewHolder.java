/*
 * Wraps a row view with no bound subviews or click handling.
 */
package app.ads.holder;

import android.view.View;

import app.base.ItemViewHolder;

public class BasicViewHolder extends ItemViewHolder {
    public BasicViewHolder(View itemView) {
        super(itemView);
    }
}
