/*
 * Data-binding implementation for a recent-search row. It stores a click listener and a
 * RecentSearch model and marks each change as a bit in dirtyFlags. On executeBindings it applies
 * the listener to the root ConstraintLayout and the model's search query to the title text.
 * Setters only record state and request a rebind; executeBindings then reads and clears the flags
 * under the object's lock.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import recentsearch.RecentSearch;

public class ClickableItemBinding extends RecentSearchItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only separatorView is mapped by ID, into slot 2 of the three-slot bindings array; slot 0
        // holds the root and slot 1 the text view passed to the superclass.
        sViewsWithIds.put(R.id.separatorView, 2);
    }
    /**
     * Bit 0x1 marks a new click listener, 0x2 a new view model and 0x4 a full rebind; the
     * constructor's call to invalidateAll replaces the starting value of -1.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;



    public ClickableItemBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 3
        , sIncludes, sViewsWithIds));
    }

    public ClickableItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
            , (AppCompatImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );

        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that were set on these views in the layout for mapBindings.
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views receive the current values, possibly null, even
        // if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 2 and 24 are the same variable ids that setVariable dispatches on.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(RecentSearch viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the superclass gets a local field count of
        // 0, so there is never a change to react to.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        {
            synchronized(this) {
                if (dirtyFlags != 0L) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Takes a snapshot of the flags and resets them under the lock, so a setter that runs
        // during this pass sets fresh bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelSearchQuery = null;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        recentsearch.RecentSearch viewModel = this.mViewModel;

        // Each mask includes 0x4, so a full invalidation applies both parts; for example, flags of
        // 0x1 give 0x1 here and 0 for the model mask, so only the listener is applied again.
        long clickListenerFlag = dirtyFlags & 0x5L;
        long viewModelFlag = dirtyFlags & 0x6L;
        if (viewModelFlag != 0) {
            // A null model leaves viewModelSearchQuery null, and that null is then passed as the
            // title text.
            if(viewModel != null) {
                viewModelSearchQuery = viewModel.getSearchQuery();
            }
        }
        if ((clickListenerFlag) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((viewModelFlag) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelSearchQuery);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setViewModel((RecentSearch) variable);
        } else {
            // Unknown ids return false, so the caller can tell that the variable does not belong
            // to this layout.
            variableSet = false;
        }
        return variableSet;
    }
}
