/*
 * Data-binding implementation for a coming-soon card that shows a PackagesModel's title and
 * thumbnail and sends item clicks to a listener. setClickListener and setItemData each store a
 * value, set their own dirty bit and request a rebind. executeBindings clears the bits in one
 * step, then reapplies the listener, the text and image, or both, depending on which bits were
 * set. invalidateAll, called at the end of construction, marks everything so the first pass fills
 * every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.live.PackagesModel;
import app.ui.bindingadapters.ViewExtensionsKt;
import com.facebook.drawee.view.SimpleDraweeView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemCardActionBindingImpl extends ComingSoonItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final CardView mboundView1;
    /**
     * Bit 1 is the listener, bit 2 the item data and bit 4 a full invalidate. The initial -1 has
     * all bits set until invalidateAll replaces it with 4.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCardActionBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 2 and 3 become the inherited image and text views, and slots 0 and 1 are the card and
     * the clickable layout. Each view's layout tag is cleared after mapping, since the tags were
     * only needed to locate the views.
     */
    public ItemCardActionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (SimpleDraweeView) bindings[2]);
        mboundView1 = (CardView) bindings[0];
        this.mboundView1.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        comingSoonText.setTag(null);
        comingSoonImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(@Nullable OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        // notifyPropertyChanged tells observers of this binding that variable 2 changed.
        // requestRebind then schedules executeBindings rather than running it at once.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setItemData(@Nullable PackagesModel itemData) {
        this.mItemData = itemData;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener itemClickListener = this.mClickListener;
        PackagesModel itemDataVal = this.mItemData;
        String imgUrl = null;
        String title = null;

        // Flags 2 from setItemData give 2&5=0 and 2&6=2, so only the title and image are refreshed
        // and the listener is left alone. Flags 4 from invalidateAll make both masks non-zero.
        long dir2 = dirtyFlags & 5;
        long dir1 = dirtyFlags & 6;

        if (dir1 != 0) {
            // A null item leaves title and imgUrl null, and those nulls are still passed to the
            // text and image setters below.
            if (itemDataVal != null) {
                imgUrl = itemDataVal.getThumbnailUrl();
                title = itemDataVal.getTitle();
            }
        }
        if (dir2 != 0) {
            this.mboundView0.setOnClickListener(itemClickListener);
        }
        if (dir1 != 0) {
            TextViewBindingAdapter.setText(this.comingSoonText, title);
            ViewExtensionsKt.setImageUrl(this.comingSoonImage, imgUrl);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the two ids also used in the setters' notifyPropertyChanged calls are handled. Any
        // other id is ignored and reported as not set.
        if (2 == variableId) {
            setClickListener((OnClickListener) variable);
        } else if (24 == variableId) {
            setItemData((PackagesModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
