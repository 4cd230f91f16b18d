/*
 * Holder with no fields of its own, for rows that need no view lookups.
 */
package app.pelvazo.ui;

import android.view.View;

public class PlainViewHolder extends BaseViewHolder {
    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
