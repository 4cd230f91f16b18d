/*
 * Binds a scrolling search screen that embeds an included search layout and shows or hides it from
 * a Boolean flag. setFlag stores the flag, sets dirty bit 0x2 and requests a rebind.
 * executeBindings unboxes the flag, passes it to setVisible on the included root, then runs the
 * included binding's pending work. The include is also observed as local field 0, and a change
 * reported on it sets bit 0x1. invalidateAll and hasPendingBindings forward to the include, so the
 * two refresh and report together.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

public class SearchLayoutBinding extends ToggleTextBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    // views
    public final androidx.core.widget.NestedScrollView scrollView;
    public final android.widget.LinearLayout container;

    public SearchLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: scroll root 0, container 1, included search binding 2, and the no-result and
        // subtext views 3 and 4 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public SearchLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included binding, which is why onFieldChange handles id 0.
        super(bindingComponent, root, 1
        , (app.binding.RecyclerItemBinding) bindings[2]
        , (com.torvador.widget.CPTextView) bindings[3]
        , (com.torvador.widget.CPTextView) bindings[4]
        );
        // Registers the include as a child binding of this one.
        setContainedBinding(includedLayout);
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[1];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the include as well makes a full refresh here rewrite the included layout
        // too.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here, because executeBindings is what runs
        // it.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setFlag(java.lang.Boolean Flag) {
        this.flag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutCommonSearch((app.binding.RecyclerItemBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeLayoutCommonSearch(app.binding.RecyclerItemBinding LayoutCommonSearch, int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true; any other field id returns false without
        // marking anything.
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
        boolean flagBoolean = false;
        java.lang.Boolean flag = this.flag;

        if ((dirtyFlags & 0x6L) != 0) {

                // read safeUnbox(flag)
                flagBoolean = androidx.databinding.ViewDataBinding.safeUnbox(flag);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                app.ui.bindingadapters.ViewExtensionsKt.setVisible(this.includedLayout.getRoot(), flagBoolean);
        }
        // Runs whatever the flags say, so the include flushes its own pending bindings in the same
        // pass as this binding.
        ViewDataBinding.executeBindingsOn(this.includedLayout);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    static {
        // Sized to the same 5 slots; setIncludes puts layout_common_search inside slot 1, the
        // container, at binding index 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"layout_common_search"},
            new int[]{2},
            new int[]{R.layout.layout_common_search});
        sViewsWithIds = new android.util.SparseIntArray();
        // noResult and tv_subtext are mapped by id to slots 3 and 4.
        sViewsWithIds.put(R.id.noResult, 3);
        sViewsWithIds.put(R.id.tv_subtext, 4);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            setFlag((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
