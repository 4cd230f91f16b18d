/*
 * View holder for one storefront package card. The constructor looks up the card's views once and
 * wires the shared click listener to the root, and the bound Package is attached later through
 * setPackageItem.
 */
package app.download.model;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.razorpay.R;

import app.base.ItemViewHolder;

public class StorefrontPackageViewHolder extends ItemViewHolder {
    public RelativeLayout cardBackground;
    public TextView expireStatusText;
    public com.torvador.modules.storefront.model.Package packageItem;
    public SimpleDraweeView thumbImage;
    public TextView titleText;
    public RelativeLayout viewTestLayout;

    public StorefrontPackageViewHolder(View v, View.OnClickListener listener) {
        super(v);
        findViews(v);
        v.setClickable(true);
        // The holder is stored as the root view's tag. The single click listener shared by all
        // cards receives only the view, so the tag is how it gets back to this holder and the
        // Package set on it.
        v.setTag(this);
        v.setOnClickListener(listener);
    }

    private void findViews(View v) {
        this.titleText = (TextView) v.findViewById(R.id.title);
        this.thumbImage = (SimpleDraweeView) v.findViewById(com.torvador.app.R.id.thumb);
        this.expireStatusText = (TextView) v.findViewById(com.torvador.app.R.id.expire_status);
        this.viewTestLayout = (RelativeLayout) v.findViewById(com.torvador.app.R.id.lay_view_test);
        this.cardBackground = (RelativeLayout) v.findViewById(com.torvador.app.R.id.card_background);
    }

    public void setPackageItem(com.torvador.modules.storefront.model.Package packageItem) {
        this.packageItem = packageItem;
    }
}
