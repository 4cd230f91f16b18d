/*
 * Abstract data-binding base for the product_item_view layout. It keeps final references to the
 * layout's views and declares setters for a click listener and a ProductData, which concrete
 * bindings implement. Its inflate methods build the concrete binding through
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.modules.nativestore.searchNew.repo.response.ProductData;
import com.torvador.widget.CPTextView;

public abstract class ProductItemViewBinding extends ViewDataBinding {
    /**
     * Left null by the constructor; getProduct returns product as it stands.
     */
    public View.OnClickListener clickListener;
    public final CPTextView titleText;
    public final CPTextView subtitleText;
    public final ImageView imageView;
    public final RelativeLayout discountLayout;
    public final RelativeLayout addLayout;
    public final RelativeLayout ratingLayout;
    public final CPTextView priceText;
    public final CPTextView mrpText;
    public final CPTextView ratingText;
    public final CPTextView discountText;
    public final SimpleDraweeView productImage;
    public final CPTextView offerText;
    public final ConstraintLayout rootLayout;
    public final CPTextView badgeText;
    public final RelativeLayout productLayout;
    public ProductData product;

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setProduct(ProductData productData);

    /**
     * The argument order differs from the field order: productLayout comes right after
     * ratingLayout, and subclasses must pass the views in exactly this order. localFieldCount goes
     * straight to ViewDataBinding.
     */
    public ProductItemViewBinding(Object component, View view, int localFieldCount, CPTextView titleText, CPTextView subtitleText, ImageView imageView, RelativeLayout discountLayout, RelativeLayout addLayout, RelativeLayout ratingLayout, RelativeLayout productLayout, CPTextView priceText, CPTextView mrpText, CPTextView ratingText, CPTextView discountText, SimpleDraweeView productImage, CPTextView offerText, ConstraintLayout rootLayout, CPTextView badgeText) {
        super(component, view, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
        this.discountLayout = discountLayout;
        this.addLayout = addLayout;
        this.ratingLayout = ratingLayout;
        this.productLayout = productLayout;
        this.priceText = priceText;
        this.mrpText = mrpText;
        this.ratingText = ratingText;
        this.discountText = discountText;
        this.productImage = productImage;
        this.offerText = offerText;
        this.rootLayout = rootLayout;
        this.badgeText = badgeText;
    }

    public static ProductItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProductItemViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The implied cast holds because inflateInternal builds the binding generated for
        // product_item_view, which extends this type.
        return ViewDataBinding.inflateInternal(inflater, R.layout.product_item_view, root, attachToRoot, component);
    }

    public ProductData getProduct() {
        return this.product;
    }
}
