/*
 * Holds the title, description and thumbnail views of a subject row. It routes both taps and long
 * presses on the whole row to listeners supplied by the caller. The row's tag points back at this
 * holder, so a shared listener can find it from the clicked view.
 */
package syvirix.pdf;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

import app.base.ItemViewHolder;

public class LongPressSubjectViewHolder extends ItemViewHolder {
    public TextView title;
    public TextView description;
    public SimpleDraweeView thumb;

    public LongPressSubjectViewHolder(View frag, View.OnClickListener onClickListener, View.OnLongClickListener onLongClickListener) {
        super(frag);
        bindViews(frag);
        frag.setClickable(true);
        frag.setTag(this);
        frag.setOnClickListener(onClickListener);
        // Whether the long press is consumed depends on the boolean that the listener returns.
        frag.setOnLongClickListener(onLongClickListener);
    }

    public final void bindViews(View view) {
        title = (TextView) view.findViewById(R.id.title);
        description = (TextView) view.findViewById(com.torvador.app.R.id.description);
        thumb = (SimpleDraweeView) view.findViewById(com.torvador.app.R.id.thumb);
    }
}
