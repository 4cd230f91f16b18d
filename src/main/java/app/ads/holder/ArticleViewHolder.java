/*
 * Holds an article row's title, description, thumbnail and read-marker views, looked up once when
 * the holder is built, and makes the whole row clickable through a listener that the caller passes
 * in.
 */
package app.ads.holder;

import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.razorpay.R;
import com.torvador.modules.jobalert.model.JobAlertData;
import com.torvador.widget.CPTextView;

import app.base.ItemViewHolder;

public class ArticleViewHolder extends ItemViewHolder {

    public CPTextView titleView,descriptionView;
    public SimpleDraweeView thumbView;

    public JobAlertData alertData;
    public ImageView readIcon;

    public ArticleViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        bindViews(itemView);

        itemView.setClickable(true);
        // Storing the holder as the row's tag lets the shared click listener get back to this
        // holder, and its fields, from the clicked view.
        itemView.setTag(this);
        itemView.setOnClickListener(clickListener);
    }

    public final void bindViews(View itemView) {
        titleView = (CPTextView) itemView.findViewById(R.id.title);
        thumbView = (SimpleDraweeView) itemView.findViewById(com.torvador.app.R.id.thumb);
        descriptionView = (CPTextView) itemView.findViewById(com.torvador.app.R.id.description);
        readIcon = (ImageView) itemView.findViewById(com.torvador.app.R.id.is_read);
    }

}
