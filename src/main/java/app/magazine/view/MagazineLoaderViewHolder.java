/*
 * Holds the view of the loading row that is shown at the end of the magazine list.
 */
package app.magazine.view;

import android.view.View;

import app.base.ItemViewHolder;

public class MagazineLoaderViewHolder extends ItemViewHolder {

    public MagazineLoaderViewHolder(View itemView) {
        super(itemView);
    }
}
