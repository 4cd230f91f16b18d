/*
 * Binds a card that shows a PackagesModel's title and thumbnail and forwards clicks from its inner
 * layout to a listener. Each setter stores its value, ORs in a dirty bit and requests a rebind.
 * executeBindings snapshots and clears the bits under the lock, then touches only the views whose
 * inputs changed. Bit 0x1 covers the listener, 0x2 the item data and 0x4 a full invalidation,
 * which the constructor sets so the first pass fills every view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.model.live.PackagesModel;
import app.ui.bindingadapters.ViewExtensionsKt;

public class ExamCardBinding extends ComingSoonItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // With no id map, all four slots are filled from the layout's binding tags: the card, the
        // inner layout, the image and the text.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final CardView mboundView0;
    @NonNull
    public final ConstraintLayout mboundView1;

    public ExamCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ExamCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (SimpleDraweeView) bindings[2]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.comingSoonText.setTag(null);
        // The tag of every bound view is cleared once mapping has read it, including the two views
        // held by the superclass.
        this.comingSoonImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits rather than adding to them; 0x4 passes both masks in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // The listener bit; setItemData uses 0x2, so each setter leaves the other's pending
            // change in place.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItemData(@Nullable PackagesModel itemData) {
        this.mItemData = itemData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen in one locked step, so a setter that runs during the pass
            // sets new bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        String itemDataThumbnailUrl = null;
        String itemDataTitle = null;
        PackagesModel itemData = this.mItemData;

        long dirtyFlagsAndClick = dirtyFlags & 0x5L;
        // Example: after setClickListener alone the flags are 0x1, so 0x1 & 0x5 is 1 and the
        // listener is reapplied, while 0x1 & 0x6 is 0 and the text and image are skipped.
        long dirtyFlagsAndItem = dirtyFlags & 0x6L;
        if (dirtyFlagsAndItem != 0) {
            // A null itemData leaves both title and thumbnail null, and those nulls are passed to
            // the text and image setters.
            if (itemData != null) {
                // read itemData.thumbnailUrl
                itemDataThumbnailUrl = itemData.getThumbnailUrl();
                // read itemData.title
                itemDataTitle = itemData.getTitle();
            }
        }
        if (dirtyFlagsAndClick != 0) {
            // The listener goes on the inner ConstraintLayout, not on the card root.
            this.mboundView1.setOnClickListener(clickListener);
        }
        if (dirtyFlagsAndItem != 0) {
            TextViewBindingAdapter.setText(this.comingSoonText, itemDataTitle);
            ViewExtensionsKt.setImageUrl(this.comingSoonImage, itemDataThumbnailUrl);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2 and 24 match the ids that the two setters pass to notifyPropertyChanged.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setItemData((PackagesModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
