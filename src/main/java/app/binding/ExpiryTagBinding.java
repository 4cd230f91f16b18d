/*
 * Data-binding implementation for a content card that shows an image and a title and takes a click
 * listener, driven by a ContentRecord and an OnClickListener. Each setter stores its value, sets
 * one dirty bit and requests a rebind. executeBindings later takes and clears the bits under the
 * lock and writes only the views whose bits were set. Bit 0x1 marks the click listener, 0x4 the
 * record and 0x8 a full invalidation; the constructor triggers 0x8 so the first pass writes every
 * view.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.ui.bindingadapters.ViewExtensionsKt;
import app.storefront.content.ContentRecord;

public class ExpiryTagBinding extends ContentItemSearchBinding {

    /**
     * Slots 3 and 4 are found through sViewsWithIds; slots 0 to 2 are the views whose tags the
     * constructor clears after mapping.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.expiryTextView, 3);
        sViewsWithIds.put(R.id.tagTextView, 4);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final androidx.appcompat.widget.AppCompatTextView titleTextView;

    /**
     * Starts at -1, every bit set, until the constructor's invalidateAll replaces it with 0x8.
     */
    public long dirtyFlags = -1L;

    public ExpiryTagBinding(DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings fills a five-slot array: 0 the root, 1 the image, 2 the title, and 3 and 4
        // the two views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ExpiryTagBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked. Slots 3, 1 and 4 are
        // passed in the order the superclass constructor takes them.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
        );
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleTextView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than OR-ing them. 0x8 falls in both the 0xc and 0x9 masks,
            // so the next pass rebinds the image, the title and the click listener.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any unconsumed bit counts as pending, including the initial -1 before invalidateAll
            // runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 2 is the same id setVariable maps to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setSearchListener(ContentRecord SearchListener) {
        this.mSearchListener = SearchListener;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        // Id 24 is the same id setVariable maps to this setter.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setter that runs during the pass marks
        // a fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String searchListenerGetOrderId = null;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        ContentRecord searchListener = this.mSearchListener;
        java.lang.String searchListenerImgUrl = null;
        java.lang.String searchListenerTitle = null;
        java.lang.String searchListenerGetTitle = null;

        if ((dirtyFlags & 0xcL) != 0) {

            // Bit 0x10 is derived here and is not set by any setter in this class. A record change
            // or a full invalidation sets it, so the title read under mask 0x30 runs in the same
            // pass. For example, after only setSearchListener the flags go from 0x4 to 0x14, and
            // both imgUrl and title are read.
            if ((dirtyFlags & 0xcL) != 0) {
                dirtyFlags |= 0x10L;
            }
            // With a null record, imgUrl and title stay null, and those nulls are still passed to
            // setImageUrl and setText below.
            if (searchListener != null) {
                // read searchListener.imgUrl
                searchListenerImgUrl = searchListener.getImgUrl();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            long searchListenerGetParentId;
            long searchListenerGetContentId;
            if (searchListener != null) {
                searchListenerGetOrderId = searchListener.getOrderId();
                searchListenerGetParentId = searchListener.getParentId();
                searchListenerGetContentId = searchListener.getContentId();
            } else {
                searchListenerGetParentId = 0L;
                searchListenerGetContentId = 0;
            }
            // parentId-orderId-contentId; the result is not used
            java.lang.String androidxDatabindingViewDataBindingSafeUnboxSearchListenerGetOrderId = (searchListenerGetParentId) + ("-") + (searchListenerGetOrderId);
            androidxDatabindingViewDataBindingSafeUnboxSearchListenerGetOrderId = (androidxDatabindingViewDataBindingSafeUnboxSearchListenerGetOrderId) + ("-") + (searchListenerGetContentId);
            new StringBuilder().append(androidxDatabindingViewDataBindingSafeUnboxSearchListenerGetOrderId).append(" ");
        }
        if ((dirtyFlags & 0x30L) != 0) {

            if (searchListener != null) {
                // read searchListener.title
                searchListenerGetTitle = searchListener.getTitle();
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            searchListenerTitle = searchListenerGetTitle;
        }
        // Image and title are written together whenever the record or a full invalidation is
        // dirty; a click-listener change alone (0x1) skips them.
        if ((dirtyFlags & 0xcL) != 0) {

            ViewExtensionsKt.setImageUrl(this.image, searchListenerImgUrl);
            TextViewBindingAdapter.setText(this.titleTextView, searchListenerTitle);
        }
        // Mask 0x9 covers the listener bit and full invalidation; a null listener is passed on as
        // is.
        if ((dirtyFlags & 0x9L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this binding does not handle, so the caller can tell the variable
        // was not set here.
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (24 == variableId) {
            setSearchListener((ContentRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
