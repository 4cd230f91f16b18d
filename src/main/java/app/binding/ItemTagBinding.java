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

import app.storefront.content.ContentRecord;

import com.torvador.app.R;

/**
 * Data-binding class for a tag item. mDirtyFlags records which inputs changed since
 * executeBindings() last ran.
 */
public class ItemTagBinding extends RecentSuggestionItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps a view id to its slot in the bindings array: icon to 2, tagTextView to 3. Slots 0 and 1
     * hold mboundView0 and mboundView1, which is why mapBindings is asked for 4 slots.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(com.torvador.app.R.id.tagTextView, 3);
    }

    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final AppCompatTextView mboundView1;
    /**
     * Starts fully dirty. The constructor's call to invalidateAll() then narrows this to the
     * full-rebind bit 0x4.
     */
    public long mDirtyFlags = -1L;

    public ItemTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (AppCompatTextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reports pending work while any flag bit is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overwrites all flags with 0x4. Bit 0x4 is in both masks used by executeBindings() (0x5 and
     * 0x6), so the next executeBindings() reapplies both the listener and the title.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * Sets bit 0x1, so the next executeBindings() reapplies only the click listener unless other
     * bits are also pending.
     */
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * Sets bit 0x2, so the next executeBindings() refreshes only the title text.
     */
    @Override
    public void setSuggestionListener(@Nullable ContentRecord SuggestionListener) {
        this.mSuggestionListener = SuggestionListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and clears the flags under the lock. A setter that runs concurrently then leaves a new
     * pending bit instead of being lost. The fields are read after the lock is released.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        String suggestionListenerTitle = null;
        ContentRecord suggestionListener = this.mSuggestionListener;

        // Flag bits: 0x1 click listener changed, 0x2 record changed, 0x4 full rebind.
        if ((dirtyFlags & 0x6L) != 0) {
            if (suggestionListener != null) {
                suggestionListenerTitle = suggestionListener.getTitle();
            }
        }
        // Example: flags 0x1 touch only the listener, 0x2 only the title, and 0x4 both. A null
        // record passes a null title to the text view.
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, suggestionListenerTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setSuggestionListener((ContentRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
