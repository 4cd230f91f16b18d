/*
 * Wraps a row view that needs no lookups or binding logic.
 */
package app.article.viewholder;

import android.view.View;

import app.base.ItemViewHolder;

public class SimpleViewHolder extends ItemViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
