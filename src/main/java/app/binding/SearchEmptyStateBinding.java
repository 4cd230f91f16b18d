/*
 * Data binding for a scrolling empty-search layout. A container holds an included
 * layout_common_search layout, and two text views come from the noResult and tv_subtext ids. A
 * single Boolean flag sets the included layout's root visibility through setVisible, and the
 * included binding is then executed from this one on every pass. Dirty bit 0x1 marks a change
 * reported by the included binding, 0x2 the flag, and 0x4 a full invalidation. Pending state and
 * invalidation are passed down to the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public class SearchEmptyStateBinding extends ToggleTextBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 5 slots in total; the include is registered under slot 1, the container, and its binding
        // goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_common_search"},
            new int[] {2},
            new int[] {R.layout.layout_common_search});
        sViewsWithIds = new SparseIntArray();
        // noResult goes to slot 3 and tv_subtext to slot 4, the two text views passed to super.
        sViewsWithIds.put(R.id.noResult, 3);
        sViewsWithIds.put(R.id.tv_subtext, 4);
    }

    public final NestedScrollView scrollView;

    public final LinearLayout container;
    public long dirtyFlags = -1L;

    public SearchEmptyStateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public SearchEmptyStateBinding(DataBindingComponent bindingComponent, View root,
        final Object[] bindings) {
        // One observable is tracked: the included binding, as local field 0.
        super(bindingComponent, root, 1, (RecyclerItemBinding) bindings[2], (CPTextView) bindings[3],
            (CPTextView) bindings[4]);
        // Registers the included binding as a child of this binding.
        setContainedBinding(this.includedLayout);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too, even when this
        // binding's own mask is 0.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 4 is bit 0x4, which the 0x6 mask covers, so visibility is reapplied.
                dirtyFlags = 4L;
        }
        // The included binding is invalidated as well, so a full rebind refreshes both.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setFlag(@Nullable Boolean flag) {
        this.flag = flag;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((RecyclerItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeInclude(RecyclerItemBinding IncludedLayout, int fieldId) {
        // field id 0 means every property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean flag = this.flag;
        boolean androidViewVisibleFlag = false;

        // 0x6 is the flag or a full invalidation. A change reported by the included binding (0x1)
        // alone leaves visibility untouched.
        long dirtyFlagsAndEquals6 = dirtyFlags & 0x6L;
        if ((dirtyFlagsAndEquals6) != 0) {
            // A null flag unboxes to false, so false is passed to setVisible.
            androidViewVisibleFlag = androidx.databinding.ViewDataBinding.safeUnbox(flag);
        }
        if ((dirtyFlagsAndEquals6) != 0) {
            app.ui.bindingadapters.ViewExtensionsKt.setVisible(this.includedLayout.getRoot(), androidViewVisibleFlag);
        }
        // Runs after the visibility update on every pass, whatever bits were set.
        executeBindingsOn(includedLayout);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 7 matches the id setFlag reports through notifyPropertyChanged.
        if (7 == variableId) {
            setFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
