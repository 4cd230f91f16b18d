/*
 * Holds the views of one magazine row and attaches the row's click and long-click listeners, so
 * the adapter can reuse the found views instead of looking them up on every bind.
 */
package app.magazine.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.razorpay.R;
import app.base.ItemViewHolder;
import com.torvador.modules.magazine.model.MagazineData;
import com.torvador.widget.CPTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MagazineViewHolder extends ItemViewHolder {

    public CPTextView title;
    public TextView description;
    public SimpleDraweeView thumb;
    public MaterialProgressBar progressBar;
    public MagazineData magazineData;
    public ImageView isRead;

    /**
     * The child views are bound before the listeners are attached, so they are set before any
     * click can reach a listener.
     */
    public MagazineViewHolder(View view, View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        super(view);
        bindViews(view);
        view.setClickable(true);
        // The holder is stored as the row's tag, so code that receives only the clicked row view
        // can get this holder back with getTag.
        view.setTag(this);
        view.setOnClickListener(clickListener);
        view.setOnLongClickListener(longClickListener);
    }

    /**
     * Finds the title, description, thumbnail, progress bar and read marker once for this row; a
     * view missing from the layout leaves its field null.
     */
    public final void bindViews(View row) {
        this.title = (CPTextView) row.findViewById(R.id.title);
        this.description = (TextView) row.findViewById(com.torvador.app.R.id.description);
        this.thumb = (SimpleDraweeView) row.findViewById(com.torvador.app.R.id.thumb);
        this.progressBar = (MaterialProgressBar) row.findViewById(com.torvador.app.R.id.progressBar);
        this.isRead = (ImageView) row.findViewById(com.torvador.app.R.id.is_read);
    }
}
