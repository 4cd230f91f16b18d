/*
 * Holds the title text view of a capsule-list section header, found once at construction and
 * filled by the adapter's bind step.
 */
package app.capsule;

import android.view.View;

import com.razorpay.R;
import com.torvador.widget.CPTextView;

import app.base.ItemViewHolder;

public class CapsuleHeaderViewHolder extends ItemViewHolder {
    public CPTextView title;

    public CapsuleHeaderViewHolder(View v) {
        super(v);
        bindViews(v);
    }

    public final void bindViews(View v) {
        title = (CPTextView) v.findViewById(R.id.title);
    }
}
