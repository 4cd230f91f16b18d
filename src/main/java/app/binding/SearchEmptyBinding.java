/*
 * Binds a scrollable empty-search screen whose content layout holds an included
 * layout_common_search binding, shown or hidden by one Boolean flag. setFlag stores the flag, sets
 * dirty bit 0x2 and requests a rebind. executeBindings turns a set 0x2 or 0x4 into a setVisible
 * call on the included root, then runs the included binding's own pending work. Changes reported
 * by the included binding set bit 0x1, which leads only to that nested pass.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

public class SearchEmptyBinding extends ToggleTextBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five slots in all. The include goes into slot 2 and sits inside slot 1, the
        // content layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_common_search"},
            new int[] {2},
            new int[] {R.layout.layout_common_search});
        sViewsWithIds = new android.util.SparseIntArray();
        // noResult and tv_subtext are found by ID and placed in slots 3 and 4.
        sViewsWithIds.put(R.id.noResult, 3);
        sViewsWithIds.put(R.id.tv_subtext, 4);
    }
    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;

    public SearchEmptyBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    public SearchEmptyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerItemBinding) bindings[2]
            , (com.torvador.widget.CPTextView) bindings[3]
            , (com.torvador.widget.CPTextView) bindings[4]
            );
        // Links the included binding to this one as its container.
        setContainedBinding(this.includedLayout);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Slot 1 is the LinearLayout that holds the include. Its tag is cleared, as slot 0's is,
        // once mapping is done.
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the included binding, so a full refresh reaches its views too.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending work here.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setFlag(@Nullable Boolean Flag) {
        this.flag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // binding variable id of the flag
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included binding, so its changes go to
                // onChangeSearchLayout.
                return onChangeSearchLayout((RecyclerItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeSearchLayout(RecyclerItemBinding SearchLayout, int fieldId) {

        // any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.Boolean flag = this.flag;
        boolean flagBoolean = false;

        if ((dirtyFlags & 0x6L) != 0) {



                // read safeUnbox(flag)
                flagBoolean = androidx.databinding.ViewDataBinding.safeUnbox(flag);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // This runs only when the flag changed or on a full refresh (mask 0x6). A lone 0x1
            // from the include skips it.
            app.ui.bindingadapters.ViewExtensionsKt.setVisible(this.includedLayout.getRoot(), flagBoolean);
        }
        // Runs on every pass after this binding's own update, even when only bit 0x1 was set.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable ID 7, the one setFlag notifies, is accepted; any other ID returns false.
        if (7 == variableId) {
            setFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
