/*
 * Keeps a loading section and a list in step with two ObservableBoolean flags handed in by
 * setLoading and setEmpty. Each setter registers its flag as an observed field, records a dirty
 * bit and asks for a rebind. A later set() on a registered flag arrives through onFieldChange,
 * which records the matching change bit. executeBindings then reads and clears the bits under the
 * lock and recomputes only the visibility that a bit touches, with 16 forcing both views.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.MyContentCommonBinding;
import app.binding.ShimmerItemBinding;

/**
 * Binds item_my_content_common_layout: the three shimmer rows show while loading is set, the list
 * while empty (the content flag) is set. Both flags are observed, so a set() on them rebinds.
 */
public class ItemMyContentCommonBinding extends MyContentCommonBinding {

    // 1: loading changed, 2: empty changed, 4: loading variable, 8: empty variable
    public long mDirtyFlags = -1L;

    public ItemMyContentCommonBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills seven slots from the layout: 0 the root, 1 the title, 2 the shimmer
        // container, 3 to 5 the three shimmer includes and 6 the list, matching the casts in the
        // next constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }

    public ItemMyContentCommonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 passed up is the number of observed fields, ids 0 and 1, which setLoading and
        // setEmpty register.
        super(bindingComponent, root, 2, (RecyclerView) bindings[6],
                ShimmerItemBinding.bind((View) bindings[3]), ShimmerItemBinding.bind((View) bindings[4]),
                ShimmerItemBinding.bind((View) bindings[5]), (LinearLayout) bindings[2],
                (AppCompatTextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.linearLayout.setTag(null);
        this.firstList.getRoot().setTag(null);
        this.secondList.getRoot().setTag(null);
        this.thirdList.getRoot().setTag(null);
        this.recyclerView.setTag(null);
        // The list gets a vertical LinearLayoutManager here, so nothing outside has to set one
        // before items arrive.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(root.getContext()));
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-rebind bit; it replaces any pending bits because the next pass
            // recomputes both views anyway.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable is accepted by id; the flags reach this binding only through setLoading and
        // setEmpty.
        return false;
    }

    @Override
    public void setLoading(@Nullable ObservableBoolean loading) {
        updateRegistration(0, loading);
        this.hasItems = loading;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        requestRebind();
    }

    @Override
    public void setEmpty(@Nullable ObservableBoolean empty) {
        updateRegistration(1, empty);
        this.showEmpty = empty;
        synchronized (this) {
            mDirtyFlags |= 8;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 && localFieldId != 1) {
            return false;
        }
        synchronized (this) {
            // Returning true lets the data binding base class schedule the rebind, so no
            // requestRebind call is needed here.
            mDirtyFlags |= localFieldId == 0 ? 1 : 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a bit set while the views are being updated survives
            // for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        ObservableBoolean loading = this.hasItems;
        ObservableBoolean content = this.showEmpty;
        if ((dirtyFlags & (1 | 4 | 16)) != 0) {
            // A null flag counts as false, so with no flag set the shimmer container stays GONE.
            // For example, a bare bit 2 skips this branch and only the list's visibility is
            // recomputed.
            linearLayout.setVisibility(loading != null && loading.get() ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & (2 | 8 | 16)) != 0) {
            recyclerView.setVisibility(content != null && content.get() ? View.VISIBLE : View.GONE);
        }
    }
}
