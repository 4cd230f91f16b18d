/*
 * Maps the sw720dp fragment_report layout. mapBindings, given no include or id table, fills 6
 * slots: the LinearLayout root at 0, then the flipper, list, image and two buttons at 1 to 5,
 * passed to ReportBinding in that order. Each view's tag is cleared after the casts, setRootTag
 * attaches this binding to root, and invalidateAll marks it dirty. executeBindings later resets
 * the single flag long without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_report. The layout binds no variables; the fragment drives the views.
 */
public class IssueReportBindingSw720dpImpl extends ReportBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public IssueReportBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots are the root plus five views; a view at a higher slot needs the count raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    public IssueReportBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields; the casts take slots 1 to 5 in order.
        super(bindingComponent, root, 0
            , (android.widget.ViewFlipper) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        this.viewFlipper.setTag(null);
        this.recyclerView.setTag(null);
        this.imageView.setTag(null);
        this.button.setTag(null);
        this.button1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit set; hasPendingBindings treats any non-zero value as pending.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
