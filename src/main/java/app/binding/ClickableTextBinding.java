/*
 * Binds one recent-search row by putting a click listener on the root layout and the search query
 * text on the title view. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings then takes and clears the bits under the lock and applies only the parts
 * whose bits are set, so changing the listener alone leaves the title untouched. setVariable
 * routes ids 2 and 24 to these setters.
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

import recentsearch.RecentSearch;

import com.torvador.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ClickableTextBinding extends RecentSearchItemBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        // Bit 0x1 is the click listener, 0x2 the view model and 0x4 the bit set by invalidateAll().
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEWS_WITH_IDS = sparseIntArray;
        // Slot 2 of the mapped views is the separator image. Slots 0 and 1, the root and the
        // title, have no entry here.
        sparseIntArray.put(R.id.separatorView, 2);
    }

    public ClickableTextBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls inside both masks in executeBindings(), so the first pass applies both the
            // listener and the title.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(RecentSearch viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Clearing here means that bits set while this pass runs trigger another pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = null;
        View.OnClickListener onClickListener = this.mClickListener;
        RecentSearch recentSearch = this.mViewModel;
        // Each mask pairs one setter's bit with the invalidate bit. setViewModel alone leaves 0x2,
        // which fails 5 and passes 6, so only the title is rewritten. A null view model writes
        // null text.
        long clickFlags = flags & 5;
        long viewModelFlags = flags & 6;
        if (viewModelFlags != 0 && recentSearch != null) {
            str = recentSearch.getSearchQuery();
        }
        if (clickFlags != 0) {
            rootLayout.setOnClickListener(onClickListener);
        }
        if (viewModelFlags != 0) {
            TextViewBindingAdapter.setText(titleView, str);
        }
    }

    public ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // objects[2] (the separator) and objects[1] (the title) go to the superclass in its
        // parameter order, not slot order. The 0 means no observable fields, so onFieldChange
        // never marks anything.
        super(bindingComponent, root, 0, (AppCompatImageView) objects[2], (AppCompatTextView) objects[1]);
        // invalidateAll() below replaces this -1 with 0x4.
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setViewModel((RecentSearch) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
