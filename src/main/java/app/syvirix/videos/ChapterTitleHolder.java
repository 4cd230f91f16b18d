/*
 * Holds a row's title and description text views and wires the whole row for clicks, storing this
 * holder as the row's tag so the given listener can find it from the clicked view.
 */
package app.syvirix.videos;

import android.view.View;
import android.widget.TextView;

import com.torvador.app.R;

import app.base.ItemViewHolder;

public class ChapterTitleHolder extends ItemViewHolder {
   public TextView title;
   public TextView description;

    public ChapterTitleHolder(View rootView, View.OnClickListener onClickListener) {
        super(rootView);
        bindViews(rootView);

        rootView.setClickable(true);
        // The tag is the listener's only route from the clicked view back to this holder.
        rootView.setTag(this);
        rootView.setOnClickListener(onClickListener);
    }

    public final void bindViews(View rootView) {
        title = (TextView) rootView.findViewById(R.id.title);
        description = (TextView) rootView.findViewById(com.torvador.app.R.id.description);
    }
}
