/*
 * Common base type for this package's row holders; adds nothing itself.
 */
package app.pelvazo.ui;

import android.view.View;

import app.base.ItemViewHolder;

public class BaseViewHolder extends ItemViewHolder {
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
