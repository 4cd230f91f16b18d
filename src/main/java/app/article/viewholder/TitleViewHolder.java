/*
 * Holds a row whose only bound view is a title TextView, looked up once when the holder is built.
 */
package app.article.viewholder;

import android.view.View;
import android.widget.TextView;

import com.razorpay.R;

import app.base.ItemViewHolder;

public class TitleViewHolder extends ItemViewHolder {
    public TextView titleView;

    public TitleViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    public final void bindViews(View itemView) {
        this.titleView = (TextView) itemView.findViewById(R.id.title);
    }
}
