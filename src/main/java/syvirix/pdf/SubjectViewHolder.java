/*
 * Holds the title, description and thumbnail views of a subject row. The constructor makes the
 * whole row clickable and tags it with this holder. PaidPdfSubjectAdapter.onClick reads that tag
 * back to learn the clicked position, so the tag must stay set to the holder.
 */
package syvirix.pdf;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

import app.base.ItemViewHolder;

public class SubjectViewHolder extends ItemViewHolder {
    public TextView title;
    public TextView description;
    public SimpleDraweeView thumb;

    public SubjectViewHolder(View frag, View.OnClickListener onClickListener) {
        super(frag);
        bindViews(frag);
        frag.setClickable(true);
        frag.setTag(this);
        frag.setOnClickListener(onClickListener);
    }

    public final void bindViews(View view) {
        title = (TextView) view.findViewById(R.id.title);
        description = (TextView) view.findViewById(com.torvador.app.R.id.description);
        thumb = (SimpleDraweeView) view.findViewById(com.torvador.app.R.id.thumb);
    }
}
