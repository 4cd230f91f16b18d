/*
 * Data binding for a coupon item that shows a record's image and title and forwards clicks from
 * its root. The views are mapped into five slots, and some of them are passed to
 * ContentItemSearchBinding. The click listener and the record are set directly or through
 * setVariable with ids 2 and 24. Each setter marks a dirty bit and requests a rebind.
 * executeBindings takes and clears the bits under the object's lock, then updates only the views
 * whose bits are set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvador.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.storefront.content.ContentRecord;
import app.ui.bindingadapters.ViewExtensionsKt;

public class ItemCouponBinding extends ContentItemSearchBinding  {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray SPARSE_VIEW_IDS;
    static {
        INCLUDES = null;
        // These two ids are placed at slots 3 and 4 of the mapped array. The constructor passes
        // those slots to the superclass as its first and third view arguments.
        SPARSE_VIEW_IDS = new SparseIntArray();
        SPARSE_VIEW_IDS.put(R.id.expiryTextView, 3);
        SPARSE_VIEW_IDS.put(R.id.tagTextView, 4);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tv;

    public ItemCouponBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, SPARSE_VIEW_IDS));
    }
    public ItemCouponBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable field is tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tv = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.tv.setTag(null);
        setRootTag(root);
        // The constructor ends by replacing the all-ones initial flags with 0x8, the
        // full-invalidation bit. The first pass therefore sets the image, the title and the click
        // listener.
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
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {

        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSearchListener(@Nullable ContentRecord SearchListener) {

        this.mSearchListener = SearchListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed in one locked step. A setter called while binding runs
            // then sets a fresh bit for the next pass, and that bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int month = 0;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        ContentRecord searchListener = this.mSearchListener;
        java.lang.String imageUrl = null;
        java.lang.String title = null;
        if ((dirtyFlags & 0xcL) != 0) {
            // the title is read below whenever the record changed
            dirtyFlags |= 0x10L;
            if (searchListener != null) {
                imageUrl = searchListener.getImgUrl();
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            long year = 0;
            java.lang.String day = null;
            if (searchListener != null) {
                month = searchListener.getParentId();
                year = searchListener.getContentId();
                day = searchListener.getOrderId();
            }
            // the built text is not used
            new StringBuilder().append(year + "-" + month + "-" + day).append(" ");
        }
        // With a null record, title and imageUrl both stay null and are still passed to the views
        // below.
        if ((dirtyFlags & 0x30L) != 0 && searchListener != null) {
            title = searchListener.getTitle();
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewExtensionsKt.setImageUrl(this.image, imageUrl);
            TextViewBindingAdapter.setText(this.tv, title);
        }
        // 0x9 covers the click-listener bit and the full-invalidation bit.
        if ((dirtyFlags & 0x9L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 2 (0x4L): searchListener
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false and changes nothing.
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
