/*
 * Holds the views of one article row: the constructor looks up the title, date, thumbnail,
 * description and read-indicator views once. It also stores the holder as the row's tag and
 * attaches the shared click listener, which can then get the holder back from the clicked view.
 * The article field is left for the caller to fill.
 */
package app.article.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.razorpay.R;
import com.torvador.modules.article.model.ArticleData;
import com.torvador.widget.CPTextView;

import app.base.ItemViewHolder;

public class ArticleViewHolder extends ItemViewHolder {
    public ArticleData article;
    public CPTextView dateView;
    public CPTextView descriptionView;
    public ImageView readIndicator;
    public SimpleDraweeView thumbView;
    public CPTextView titleView;

    public ArticleViewHolder(View itemView, View.OnClickListener onClickListener) {
        super(itemView);
        bindViews(itemView);
        itemView.setClickable(true);
        // Tagging the view with this holder lets one listener shared by all rows find out which
        // row was clicked, through the view's tag.
        itemView.setTag(this);
        itemView.setOnClickListener(onClickListener);
    }

    public final void bindViews(View itemView) {
        this.titleView = (CPTextView) itemView.findViewById(R.id.title);
        this.dateView = (CPTextView) itemView.findViewById(com.torvador.app.R.id.date);
        this.thumbView = (SimpleDraweeView) itemView.findViewById(com.torvador.app.R.id.thumb);
        this.descriptionView = (CPTextView) itemView.findViewById(com.torvador.app.R.id.description);
        this.readIndicator = (ImageView) itemView.findViewById(com.torvador.app.R.id.is_read);
    }
}
