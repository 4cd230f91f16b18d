/*
 * Holds the title and description views of a chapter row and makes the whole row clickable. The
 * row's tag is set to this holder, so one shared click listener can recover which holder, and
 * therefore which position, was clicked.
 */
package syvirix.pdf;

import android.view.View;
import android.widget.TextView;

import com.torvador.app.R;

import app.base.ItemViewHolder;

public class ChapterViewHolder extends ItemViewHolder {
    public TextView title;
    public TextView description;

    public ChapterViewHolder(View frag, View.OnClickListener onClickListener) {
        super(frag);
        bindViews(frag);
        frag.setClickable(true);
        frag.setTag(this);
        frag.setOnClickListener(onClickListener);
    }

    public final void bindViews(View view) {
        title = (TextView) view.findViewById(R.id.title);
        description = (TextView) view.findViewById(com.torvador.app.R.id.description);
    }
}
