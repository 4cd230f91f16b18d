package app.bookmark.article;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.razorpay.R;

import app.base.ItemViewHolder;

/**
 * Row holder shared by bookmark lists. articleId carries the id for the click handler.
 */
public class ArticleViewHolder extends ItemViewHolder {
    public TextView titleView;
    public SimpleDraweeView thumbView;
    public TextView descriptionView;
    public LinearLayout playLayout;
    public String articleId;

    /**
     * Holder for the title, thumbnail, description and optional play view of a bookmark row.
     *
     * @param v               row view
     * @param onClickListener listener for clicks on the row and the play view
     * @param addPlay         whether the play view is looked up
     */
    public ArticleViewHolder(final View v, View.OnClickListener onClickListener, boolean addPlay) {
        super(v);
        bindViews(v, addPlay);
        v.setClickable(true);
        // The holder is stored as the view's tag so that a shared listener can find the row a
        // click came from.
        v.setTag(this);
        v.setOnClickListener(onClickListener);
        // playLayout is non-null only when addPlay was set and the row contains the play view.
        if (playLayout != null) {
            playLayout.setClickable(true);
            playLayout.setTag(this);
            playLayout.setOnClickListener(onClickListener);
        }
    }

    public final void bindViews(final View rootView, boolean addPlay) {
        titleView = rootView.findViewById(R.id.title);
        thumbView = rootView.findViewById(com.torvador.app.R.id.thumb);
        descriptionView = rootView.findViewById(com.torvador.app.R.id.description);
        if (addPlay)
            playLayout = rootView.findViewById(com.torvador.app.R.id.play_lay);    //only looked up when addPlay is set
    }
}
