/*
 * Binds one recent-search row: a RecentSearch's query text goes into a text view, and a click
 * listener goes onto the row's root layout. Each setter stores its value, ORs in a dirty bit and
 * requests a rebind. executeBindings later reads and clears those bits under the object lock, then
 * updates only the views whose inputs changed. Bit 0x1 marks the listener, 0x2 the item and 0x4 a
 * full invalidation, which the constructor sets so the first pass writes every view.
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

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.search.recent.RecentSearch;

import com.torvador.app.R;

public class ContentItemRecentSearchBindingImpl extends ContentItemRecentSearchBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Places the icon at slot 2 of the bindings array; slots 0 and 1, the root and the text
        // view, are filled from the layout's binding tags.
        sViewsWithIds.put(R.id.icon, 2);
    }
    // views
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final AppCompatTextView mboundView1;

    public ContentItemRecentSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ContentItemRecentSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the binding tag once mapping has read it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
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
        this.clickListener = clickListener;
        synchronized(this) {
            // OR-ing keeps a bit already set by the other setter, so a listener change and an item
            // change made before the next pass are both applied.
            mDirtyFlags |= 0x1L;
        }
        // Id 2 is the id that setVariable routes to setClickListener.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable RecentSearch item) {
        this.item = item;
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
            // Taking and clearing the flags in one locked step means a setter that runs after this
            // point sets fresh bits and asks for another pass, so its change is not lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        String itemSearchQuery = null;
        RecentSearch item = this.item;

        // Mask 0x5 is the listener bit plus full invalidation, and 0x6 is the item bit plus full
        // invalidation. Example: after only setItem the flags are 0x2, so 0x2 & 0x5 is 0 and the
        // listener is left alone, while 0x2 & 0x6 is 2 and the text is rewritten.
        long dirtyFlagsAndClick = dirtyFlags & 0x5L;
        long dirtyFlagsAndItem = dirtyFlags & 0x6L;
        if (dirtyFlagsAndItem != 0) {
            // A null item leaves the query null, and that null is passed to the text view.
            if (item != null) {
                // read item.searchQuery
                itemSearchQuery = item.getSearchQuery();
            }
        }
        if (dirtyFlagsAndClick != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if (dirtyFlagsAndItem != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, itemSearchQuery);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setItem((RecentSearch) variable);
        } else {
            // Unknown ids return false so the caller can tell that the variable was not taken.
            variableSet = false;
        }
        return variableSet;
    }
}
