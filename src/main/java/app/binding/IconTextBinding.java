/*
 * Data binding for one recent-search row. The constructor maps the row's views, and setItem and
 * setClickListener each store a value, mark a dirty bit and request a rebind. executeBindings
 * copies the bits out under the lock and pushes only what changed: the listener goes onto the
 * container and the item's search query onto the text.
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

import com.torvador.app.R;

public class IconTextBinding extends ContentItemRecentSearchBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        // icon sits in slot 2 of the three-slot array; slots 0 and 1 are the container and text
        // read in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 2);
    }
    /**
     * Bit 0x1 marks the click listener, 0x2 the item and 0x4 a full rebind. The initial -1 sets
     * every bit until the constructor's invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;
    // views
    public final ConstraintLayout container;
    public final AppCompatTextView text;

    public IconTextBinding(DataBindingComponent bindingDirectory,
                              @NonNull View root) {
        this(bindingDirectory, root, ViewDataBinding.mapBindings(bindingDirectory, root, 3,
                sIncludes, sViewsWithIds));
    }

    public IconTextBinding(DataBindingComponent bindingDirectory, View root, Object[] bindings) {

        super(bindingDirectory, root, 0
                , (ImageView) bindings[2]
        );
        // container and text are taken from slots 0 and 1. Their tags are cleared once they are
        // held in fields.
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.text = (AppCompatTextView) bindings[1];
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks used by executeBindings (0x5 and 0x6), so a full rebind
            // pushes the listener and the text.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setItem(@Nullable app.search.recent.RecentSearch Item) {
        this.item = Item;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with id 24, the same id that setVariable routes to setItem.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. A setter that runs during this pass sets
        // a fresh bit and gets its own later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        app.search.recent.RecentSearch item = this.item;
        String itemRecentSearchQuery = null;

        // Mask 0x5 covers a listener change or a full rebind. After setItem alone the flags are
        // 0x2, and 0x2 & 0x5 is 0, so the container's listener is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            container.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null item leaves the query null, so the text view is set to null rather than
            // skipped.
            if (item != null) {
                itemRecentSearchQuery = item.getSearchQuery();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.text, itemRecentSearchQuery);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // A value of the wrong type for a matched id throws ClassCastException. An unmatched id
        // returns false and changes nothing.
        if (24 == variableId) {
            setItem((app.search.recent.RecentSearch) variable);
        } else if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
