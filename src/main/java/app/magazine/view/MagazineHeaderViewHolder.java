/*
 * Holds the view for a magazine list header row and looks up its title text view once at
 * construction, so the adapter can set the title directly.
 */
package app.magazine.view;

import android.view.View;

import com.razorpay.R;
import com.torvador.widget.CPTextView;

import app.base.ItemViewHolder;

public class MagazineHeaderViewHolder extends ItemViewHolder {
    public CPTextView titleView;

    public MagazineHeaderViewHolder(View v) {
        super(v);
        bindViews(v);
    }

    public final void bindViews(View root) {
        titleView = root.findViewById(R.id.title);
    }
}
