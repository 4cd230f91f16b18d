/*
 * Keeps a row's title text view, looked up once at construction so binding code can set it without
 * searching the layout again.
 */
package app.ads.holder;

import android.view.View;

import com.razorpay.R;
import com.torvador.widget.CPTextView;

import app.base.ItemViewHolder;

public class TitleViewHolder extends ItemViewHolder {

    public CPTextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public final void bindViews(View itemView) {
        titleView = (CPTextView) itemView.findViewById(R.id.title);
    }
}
