/*
 * Data-binding implementation for a content item layout: it shows a ContentRecord's image and
 * title and attaches a click listener to the root view. The two setters record changes as bits in
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits, reads the record
 * only when it or a full invalidation is pending, and writes the image URL, the title and the
 * listener to the views. The record is not observed for field changes, so edits inside a record
 * already set show only after it is set again or everything is invalidated.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.storefront.content.ContentRecord;
import app.ui.bindingadapters.ViewExtensionsKt;
import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

public class TagBinding extends ContentItemSearchBinding {

    /**
     * No included layouts; only two untagged views are mapped, to slots 3 and 4 of a five-slot
     * array, while slots 0 to 2 are found through binding tags.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS = new SparseIntArray();

    /**
     * Begins with every bit set, then the constructor's invalidateAll narrows it to 0x8.
     */
    public long dirtyFlags = -1L;

    public final ConstraintLayout root;
    public final AppCompatTextView titleText;

    static {
        VIEWS.put(R.id.expiryTextView, 3);
        VIEWS.put(R.id.tagTextView, 4);
    }

    public TagBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, VIEWS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is part of both masks that write to views, 0xc and 0x9, so a full pass
                // refreshes the image, the title and the listener.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        // Bit 0x1 only meets the 0x9 check, so setting a new listener rebinds the click handler
        // without reloading the image.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSearchListener(@Nullable ContentRecord SearchListener) {
        this.mSearchListener = SearchListener;
        synchronized (this) {
            // Bit 0x4 falls inside 0xc, so a new record refreshes the image and the title
            // together.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter called during the pass marks new
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int searchListenerContentParentId = 0;
        android.view.View.OnClickListener clickListenerJava = mClickListener;
        ContentRecord searchListenerJava = mSearchListener;
        java.lang.String searchListenerImgUrlJavaLangString = null;
        java.lang.String searchListenerTitleJavaLangString = null;

        // Example: after setSearchListener alone the flags are 0x4; 0x4 & 0xc is non-zero, so 0x10
        // is added to the local copy, making 0x14, which later passes the 0x30 title check, while
        // 0x4 & 0x9 is zero, so the listener is left as it was.
        if ((dirtyFlags & 0xcL) != 0) {
                // the title is read whenever the record changed
                dirtyFlags |= 0x10L;
                // A null record leaves the URL null, and that null is still passed to setImageUrl
                // below.
                if (searchListenerJava != null) {
                    // read searchListener.imgUrl
                    searchListenerImgUrlJavaLangString = searchListenerJava.getImgUrl();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                long searchListenerContentIdJavaLangString = 0;
                java.lang.String searchListenerOrderId = null;
                if (searchListenerJava != null) {
                    // read searchListener.parentId
                    searchListenerContentParentId = searchListenerJava.getParentId();
                    // read searchListener.contentId
                    searchListenerContentIdJavaLangString = searchListenerJava.getContentId();
                    // read searchListener.orderId
                    searchListenerOrderId = searchListenerJava.getOrderId();
                }

                // read (searchListener.contentId) + ("-")
                java.lang.String searchListenerContentIdJavaLangStringOrderId = (java.lang.String.valueOf(searchListenerContentIdJavaLangString)) + ("-");
                // read ((searchListener.contentId) + ("-")) + (searchListener.parentId)
                searchListenerContentIdJavaLangStringOrderId = searchListenerContentIdJavaLangStringOrderId + (searchListenerContentParentId);
                // read (((searchListener.contentId) + ("-")) + (searchListener.parentId)) + ("-")
                searchListenerContentIdJavaLangStringOrderId = searchListenerContentIdJavaLangStringOrderId + ("-");
                // read ((((searchListener.contentId) + ("-")) + (searchListener.parentId)) + ("-")) + (searchListener.orderId)
                searchListenerContentIdJavaLangStringOrderId = searchListenerContentIdJavaLangStringOrderId + (searchListenerOrderId);
                // the resulting key is not used further
                new StringBuilder().append(searchListenerContentIdJavaLangStringOrderId).append(" ");
        }
        // With a null record the title stays null and setText receives null.
        if ((dirtyFlags & 0x30L) != 0 && searchListenerJava != null) {
                // read searchListener.title
                searchListenerTitleJavaLangString = searchListenerJava.getTitle();
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewExtensionsKt.setImageUrl(this.image, searchListenerImgUrlJavaLangString);
            TextViewBindingAdapter.setText(this.titleText, searchListenerTitleJavaLangString);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Replaces any earlier listener on the root, null included.
            this.root.setOnClickListener(clickListenerJava);
        }
    }

    public TagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are declared, so nothing is observed, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (SimpleDraweeView) bindings[1]
            , (AppCompatTextView) bindings[4]
            );
        this.image.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleText = (AppCompatTextView) bindings[2];
        this.titleText.setTag(null);
        // Tags this binding onto the root view, then invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable id 2 is the click listener and 24 the content record; other ids return false,
        // and a value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setSearchListener((ContentRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
