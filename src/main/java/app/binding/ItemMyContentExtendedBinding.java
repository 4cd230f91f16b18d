/*
 * Declares the typed view references and bound variables for the item_my_content_extended
 * data-binding layout, leaving the variable setters abstract for a subclass. inflate picks the
 * default binding component and inflateWithComponent passes the layout id to
 * ViewDataBinding.inflateInternal, casting the result back to this type. The views are fixed at
 * construction, while the public variable fields hold whatever the setters last stored.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

import app.model.live.PackagesModel;

public abstract class ItemMyContentExtendedBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bannerImage;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatTextView countText;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppCompatTextView dateText;
    @NonNull
    public final SimpleDraweeView photoView;
    @NonNull
    public final ImageView thumbnailImage;
    /**
     * Binding of an included layout rather than a plain view; its own views are reached through
     * it.
     */
    @NonNull
    public final TextViewDataBinding contentBinding;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final ImageView iconImage;
    /**
     * Public and read directly by getItem, so getItem returns null until something assigns this
     * field.
     */
    public PackagesModel item;

    public View.OnClickListener primaryClickListener;
    public View.OnLongClickListener longClickListener;
    public Boolean selected;
    public View.OnClickListener shareClickListener;

    public View.OnClickListener callClickListener;
    public View.OnClickListener menuClickListener;

    /**
     * Arguments arrive in a different order from the field declarations, and thumbImage is stored
     * as thumbnailImage; a subclass must pass views in exactly this order, since several share the
     * AppCompatTextView and ImageView types and a swap would compile without error.
     */
    public ItemMyContentExtendedBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatTextView subtitleText,
            AppCompatTextView titleText,
            ImageView iconImage,
            RelativeLayout rootLayout,
            AppCompatTextView dateText,
            ImageView thumbImage,
            AppCompatTextView countText,
            ImageView bannerImage,
            CardView cardView,
            SimpleDraweeView photoView,
            TextViewDataBinding contentBinding,
            LinearLayout containerLayout
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields it tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.rootLayout = rootLayout;
        this.dateText = dateText;
        this.thumbnailImage = thumbImage;
        this.countText = countText;
        this.bannerImage = bannerImage;
        this.cardView = cardView;
        this.photoView = photoView;
        this.contentBinding = contentBinding;
        this.containerLayout = containerLayout;
    }

    @NonNull
    public static ItemMyContentExtendedBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root,
                                                       boolean attachToRoot) {
        // getDefaultComponent returns the component set globally on DataBindingUtil, or null when
        // none was set.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @SuppressWarnings("unchecked")
    @Deprecated
    @NonNull
    public static ItemMyContentExtendedBinding inflateWithComponent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component
    ) {
        // The cast holds only if the binding created for this layout id is a subclass of this
        // class; otherwise it throws ClassCastException.
        return (ItemMyContentExtendedBinding)
                inflateInternal(inflater,
                        R.layout.item_my_content_extended,
                        root, attachToRoot, component);
    }

    public PackagesModel getItem() {
        return item;
    }

    public abstract void setPrimaryClickListener(@Nullable View.OnClickListener l);

    public abstract void setSelected(@androidx.annotation.Nullable Boolean b);

    public abstract void setLongClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener l);

    public abstract void setShareClickListener(@androidx.annotation.Nullable android.view.View.OnClickListener l);

    public abstract void setItem(PackagesModel item);

    public abstract void setCallClickListener(@Nullable View.OnClickListener l);
}
