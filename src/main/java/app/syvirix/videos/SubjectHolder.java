package app.syvirix.videos;

import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

import app.base.ItemViewHolder;

public class SubjectHolder extends ItemViewHolder {
   public TextView title;
   public TextView description;
   public SimpleDraweeView thumbnail;

    public SubjectHolder(View rootView, View.OnClickListener onClickListener) {
        super(rootView);
        bindViews(rootView);

        rootView.setClickable(true);
        rootView.setTag(this);
        rootView.setOnClickListener(onClickListener);
    }

    /**
     * title, description and thumbnail are looked up through the app's R. The thumbnail view has
     * the id thumb.
     */
    public final void bindViews(View rootView) {
        title = (TextView) rootView.findViewById(R.id.title);
        description = (TextView) rootView.findViewById(com.torvador.app.R.id.description);
        thumbnail = (SimpleDraweeView) rootView.findViewById(com.torvador.app.R.id.thumb);
    }
}
