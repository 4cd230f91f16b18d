/*
 * Binds a recent search row: a click listener on the whole row and the search query text on the
 * title view. setClickListener sets dirty bit 0x1, setViewModel sets 0x2, and invalidateAll sets
 * 0x4. executeBindings copies and clears the flags under the lock and writes only what the set
 * bits cover. The separator image is only held as a reference, found through the id table, and is
 * never written here.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.torvador.app.R;

public class SeparatorBinding extends RecentSearchItemBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public SeparatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, title 1, separator image 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SeparatorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass order, so the image from slot 2 comes before the title
        // from slot 1.
        super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets bit 0x4 so the first pass writes both the listener and the text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setViewModel(recentsearch.RecentSearch ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property id 24 is the id setVariable maps to the view model.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.mClickListener;
        java.lang.String searchString = null;
        recentsearch.RecentSearch viewModel = this.mViewModel;

        // Mask 0x6 is the view-model bit or full refresh; with a null model searchString stays
        // null and that null is written to the title.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.searchQuery
                    searchString = viewModel.getSearchQuery();
                }
        }
        // Mask 0x5 is the listener bit or full refresh; the listener goes on rootLayout, so a tap
        // anywhere on the row reaches it.
        if ((dirtyFlags & 0x5L) != 0) {

            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, searchString);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    static {
        // Only separatorView is mapped by id, into slot 2; sIncludes stays null because nothing is
        // included.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separatorView, 2);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids 2 and 24 go to the two setters; any other id returns false.
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else if (24 == variableId) {
            setViewModel((recentsearch.RecentSearch) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
