/*
 * Holds the views of one capsule row: title, description, thumbnail and read indicator, plus the
 * bound CapsuleData. The constructor looks up the views once and makes the whole row clickable and
 * long-clickable through the given listeners. It also stores itself as the row's tag, so the
 * holder can be recovered from the clicked view with getTag.
 */
package app.capsule;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.razorpay.R;
import com.torvador.modules.capsule.model.CapsuleData;
import com.torvador.widget.CPTextView;

import app.base.ItemViewHolder;

public class CapsuleViewHolder extends ItemViewHolder {
    public CapsuleData capsule;
    public CPTextView titleView;
    public TextView descriptionView;
    public SimpleDraweeView thumbView;
    public ImageView readIndicator;


    public CapsuleViewHolder(View itemView, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        super(itemView);
        bindViews(itemView);
        itemView.setClickable(true);
        itemView.setTag(this);
        itemView.setOnClickListener(onClickListener);
        itemView.setOnLongClickListener(onLongClickListener);
    }

    /**
     * The title id comes from a different R class than the other three ids, so it must exist in
     * that class's resources.
     */
    public final void bindViews(View itemView) {
        titleView = (CPTextView) itemView.findViewById(R.id.title);
        descriptionView = itemView.findViewById(com.torvador.app.R.id.description);
        thumbView = itemView.findViewById(com.torvador.app.R.id.thumb);
        readIndicator = itemView.findViewById(com.torvador.app.R.id.is_read);
    }


}
