/*
 * Row holder for a content item: it looks up the title, thumbnail, description, play area and read
 * indicator once, and it registers one click listener on both the whole row and the play area.
 * Both views are tagged with this holder, so the shared listener can get back to the row that was
 * tapped.
 */
package app.pelvazo.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.razorpay.R;
import com.torvador.modules.pelvazo.model.PelvaZoData;
import com.torvador.widget.CPTextView;

public class PelvaZoViewHolder extends BaseViewHolder{
    public CPTextView titleView;
    public SimpleDraweeView thumbView;

    public CPTextView descriptionView;
    public LinearLayout playLayout;
    public ImageView readIndicator;
    /**
     * Public and not set in this class; whoever binds the row assigns it.
     */
    public PelvaZoData data;

    public PelvaZoViewHolder(View itemView, View.OnClickListener clickListener) {
        super(itemView);
        bindViews(itemView);

        itemView.setClickable(true);
        // The tag lets the shared listener recover this holder from the clicked view.
        itemView.setTag(this);
        itemView.setOnClickListener(clickListener);

        playLayout.setClickable(true);
        playLayout.setTag(this);
        playLayout.setOnClickListener(clickListener);
    }

    public final void bindViews(View itemView) {
        // The title id comes from a different resource class than the other views, so the layout
        // has to use both ids.
        titleView = (CPTextView) itemView.findViewById(R.id.title);
        thumbView = (SimpleDraweeView) itemView.findViewById(com.torvador.app.R.id.thumb);
        descriptionView = (CPTextView) itemView.findViewById(com.torvador.app.R.id.description);

        playLayout = (LinearLayout) itemView.findViewById(com.torvador.app.R.id.play_lay);
        // The play area is made visible on every construction, whatever the layout declares.
        playLayout.setVisibility(View.VISIBLE);
        readIndicator = (ImageView) itemView.findViewById(com.torvador.app.R.id.is_read);
    }



}
