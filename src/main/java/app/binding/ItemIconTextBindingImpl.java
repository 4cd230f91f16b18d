/*
 * Data-binding implementation for a recent-search row: a text view shows the search query and the
 * row's root layout receives a click listener, with an icon view found by id. Setting the item or
 * the listener stores it, marks a dirty bit and requests a rebind. executeBindings clears the bits
 * and then updates the click listener, the text, or both, depending on which bits were set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.search.recent.RecentSearch;
import com.torvador.app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemIconTextBindingImpl extends ContentItemRecentSearchBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final AppCompatTextView textView;
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Bit 1 marks the listener, 2 the item and 4 a full invalidate. The initial -1 keeps every bit
     * set until the constructor's invalidateAll assigns 4.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // icon carries no binding tag, so it is mapped by id into slot 2 and handed to the
        // superclass constructor.
        sViewsWithIds.put(R.id.icon, 2);
    }

    public ItemIconTextBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are used: 0 is the root layout, 1 the text view and 2 the icon from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ItemIconTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (AppCompatTextView) bindings[1];
        this.textView.setTag(null);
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
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        // The listener is stored before its bit is set under the lock. When executeBindings sees
        // bit 1, the new listener is already in the field.
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable RecentSearch item) {
        this.item = item;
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
        View.OnClickListener itemClickListener = this.clickListener;
        String label = null;
        RecentSearch itemValue = this.item;
        // For example, flags 2 from setItem give 2&5=0 and 2&6=2, so only the query text is
        // rebound. Flags 4 from invalidateAll make both values non-zero.
        long dir2 = dirtyFlags & 5;
        long dir1 = dirtyFlags & 6;

        if (dir1 != 0) {
            // A null item leaves the label null, and that null is still passed to the text view.
            if (itemValue != null) {
                label = itemValue.getSearchQuery();
            }
        }
        if (dir2 != 0) {
            this.mboundView0.setOnClickListener(itemClickListener);
        }
        if (dir1 != 0) {
            TextViewBindingAdapter.setText(this.textView, label);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Uses the same ids, 2 and 24, as the notifyPropertyChanged calls in the setters; other
        // ids return false.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setItem((RecentSearch) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
