/*
 * Wraps a list row view in an ItemViewHolder without adding fields or behaviour.
 */
package app.capsule;

import android.view.View;

import app.base.ItemViewHolder;

public class CapsuleFooterViewHolder extends ItemViewHolder {

    public CapsuleFooterViewHolder(View itemView) {
        super(itemView);
    }

}
