/*
 * Drives a data-binding layout that swaps placeholder columns and content according to one
 * ObservableBoolean. The constructors map the layout's views into an eleven-slot array, wrap the
 * six placeholder children in ExamShimmerBinding when present, and schedule a full first bind.
 * setState registers the observable, and onFieldChange marks it dirty when it reports a change.
 * executeBindings then reads the flag and shows recyclerView and countText when it is false, or
 * leftLayout and rightLayout when it is true. Bits in mDirtyFlags, read and written under
 * synchronized blocks, record which parts need rebinding.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PackageShimmerCollapsedBinding extends MyContentGridItemBinding {

    /**
     * There are no included layouts to map, so mapBindings receives null for them.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each placeholder child's ID to its slot in the bindings array, slots 5 through 10,
        // which the second constructor reads back by those indexes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.torvador.app.R.id.itemPackageShimmerCollapsed, 5);
        sViewsWithIds.put(com.torvador.app.R.id.itemPackageShimmerCollapsed2, 6);
        sViewsWithIds.put(com.torvador.app.R.id.itemPackageShimmerCollapsed3, 7);
        sViewsWithIds.put(com.torvador.app.R.id.itemPackageShimmerCollapsed4, 8);
        sViewsWithIds.put(com.torvador.app.R.id.itemPackageShimmerCollapsed5, 9);
        sViewsWithIds.put(com.torvador.app.R.id.itemPackageShimmerCollapsed6, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root_;

    public PackageShimmerCollapsedBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count; it must exceed the highest index read below, which is 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public PackageShimmerCollapsedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 given to super is the number of observable fields this binding tracks, matching
        // the single slot 0 used in setState. Each placeholder slot may be null, so it is wrapped
        // only when present and the superclass receives null otherwise.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (bindings[5] != null) ? ExamShimmerBinding.bind((android.view.View) bindings[5]) : null
            , (bindings[6] != null) ? ExamShimmerBinding.bind((android.view.View) bindings[6]) : null
            , (bindings[7] != null) ? ExamShimmerBinding.bind((android.view.View) bindings[7]) : null
            , (bindings[8] != null) ? ExamShimmerBinding.bind((android.view.View) bindings[8]) : null
            , (bindings[9] != null) ? ExamShimmerBinding.bind((android.view.View) bindings[9]) : null
            , (bindings[10] != null) ? ExamShimmerBinding.bind((android.view.View) bindings[10]) : null
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Tags are reset once the views are mapped, and setRootTag then marks the root as
        // belonging to this binding.
        this.recyclerView.setTag(null);
        this.root_ = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root_.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Forces a full first pass so visibility is applied even before any state is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only bit 1 (0x2), which the 0x3 mask in executeBindings matches; on a first
            // pass with no state the flag reads false, so recyclerView and countText are shown and
            // the two side layouts hidden.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; mDirtyFlags starts with all bits
            // set, so a fresh instance reports pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setState(@Nullable androidx.databinding.ObservableBoolean State) {
        // Registers the observable in slot 0 so its changes reach onFieldChange with localFieldId
        // 0; passing null drops the earlier registration.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 11 is the same variable ID that setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered field; any other slot returns false and requests
                // no rebind.
                return onChangeIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeIsLoading(androidx.databinding.ObservableBoolean IsLoading, int fieldId) {
        // Only field ID 0, the whole-value change of the ObservableBoolean, marks the state dirty.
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
            // The flags are copied and cleared under the lock, so a change arriving while the
            // views are updated sets new bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean State = this.mState;
        int stateVisible = 0;
        int stateGone = 0;
        boolean IsLoading = false;

        // Mask 0x3 covers both the state bit and the full-rebind bit.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null state leaves the flag false, giving the same result as a state set to
                // false.
                if (State != null) {
                    // read State.get()
                    IsLoading = State.get();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(IsLoading) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read IsLoading ? View.GONE : View.VISIBLE
                stateVisible = ((IsLoading) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read IsLoading ? View.VISIBLE : View.GONE
                stateGone = ((IsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: with the state true, stateVisible is GONE and stateGone is VISIBLE, so the list
        // and count text hide while the left and right layouts show; with false the reverse holds.
        if ((dirtyFlags & 0x3L) != 0) {

            this.recyclerView.setVisibility(stateVisible);
            this.leftLayout.setVisibility(stateGone);
            this.rightLayout.setVisibility(stateGone);
            this.countText.setVisibility(stateVisible);
        }
    }
    // dirty flag: bit 0 is the state variable, bit 1 rebinds everything
    public  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Only variable ID 11 is handled; its value is cast to ObservableBoolean, so another type
     * throws ClassCastException, and any other ID returns false to signal it was not taken.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setState((androidx.databinding.ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
