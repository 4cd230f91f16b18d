/*
 * Adapts a quality-options sheet layout to PlayerQualitySheetBinding: mapBindings finds the title
 * TextView and the option list, the base class receives both, and the root LinearLayout is kept in
 * rootLayout. Binding does no view work; the lock-guarded mDirtyFlags only records whether
 * invalidateAll has scheduled a rebind that executeBindings has not yet cleared.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

import com.torvador.ivs.common.views.MaxHeightRecyclerView;

public class QualityOptionsSheetBindingSw600dpImpl extends PlayerQualitySheetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 1);
        sViewsWithIds.put(ViewIds.quality_option_list, 2);
    }

    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts with all bits set; the constructor's invalidateAll call replaces that with 0x1.
     */
    public long mDirtyFlags = -1L;

    public QualityOptionsSheetBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array of 3: slot 0 for the root, 1 for the title, 2 for the list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds));
    }

    public QualityOptionsSheetBindingSw600dpImpl(DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Arguments follow the base constructor: no observed fields, then the list from slot 2 and
        // the title from slot 1.
        super(bindingComponent,
                root,
                0,
                (MaxHeightRecyclerView) bindings[2],
                (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
