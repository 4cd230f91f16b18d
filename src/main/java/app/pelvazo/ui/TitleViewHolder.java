/*
 * Holder for title rows: it finds the title text view once, at construction, so binding code can
 * set the text without another lookup.
 */
package app.pelvazo.ui;

import android.view.View;

import com.razorpay.R;
import com.torvador.widget.CPTextView;

public class TitleViewHolder extends BaseViewHolder {
    public CPTextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public final void bindViews(View itemView) {
        titleView = (CPTextView) itemView.findViewById(R.id.title);
    }
}
