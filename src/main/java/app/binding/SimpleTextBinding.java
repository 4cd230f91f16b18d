package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

/**
 * Binds a LinearLayout root at index 0 and one mapped child, text, at index 1.
 */
public class SimpleTextBinding extends TextViewDataBinding {

    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    // View ids mapped to their index in the bindings array
    static {
        // The text id comes from a library's R class. The layout must use an id with that name for
        // slot 1 to be filled.
        viewsWithIds.put(R.id.text, 1);
    }

    public final LinearLayout rootLayout;

    public SimpleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size of 2 covers the root plus the single mapped child.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    public SimpleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.torvador.widget.CPTextView) bindings[1]);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Starts with all bits set (-1), so hasPendingBindings() is true from construction.
     * invalidateAll() then sets the value to 1, and only executeBindings() brings it to 0.
     */
    public long dirtyFlags = -1;

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0 is used. Access is guarded by this object's monitor, matching
            // hasPendingBindings() and executeBindings().
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
