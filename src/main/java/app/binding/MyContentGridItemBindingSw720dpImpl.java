/*
 * Binds a grid section that switches between a list with its count text and a pair of placeholder
 * layouts, driven by one ObservableBoolean. setState registers the boolean at observed slot 0, so
 * later changes to it come back through onFieldChange and onChangeSkeletonVisible. Both set dirty
 * bit 0x1, as setState itself does, and bit 0x2 marks a full refresh. executeBindings reads the
 * boolean once and sets all four visibilities together, so the two groups are always opposite.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

public class MyContentGridItemBindingSw720dpImpl extends MyContentGridItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by ID rather than by binding tag, and each maps to its slot in the
        // bindings array. Slots 5 to 10 hold the six shimmer items.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemPackageShimmerCollapsed, 5);
        sViewsWithIds.put(R.id.itemPackageShimmerCollapsed2, 6);
        sViewsWithIds.put(R.id.itemPackageShimmerCollapsed3, 7);
        sViewsWithIds.put(R.id.itemPackageShimmerCollapsed4, 8);
        sViewsWithIds.put(R.id.itemPackageShimmerCollapsed5, 9);
        sViewsWithIds.put(R.id.itemPackageShimmerCollapsed6, 10);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MyContentGridItemBindingSw720dpImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The array has 11 slots: 0 is the root, 1 to 4 are the views with bindings, and 5 to 10
        // are the ones mapped by ID.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    public MyContentGridItemBindingSw720dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed field, the state boolean. Each of slots 5 to 10 is wrapped
        // with ExamShimmerBinding.bind only when a view was found there; otherwise the base class
        // receives null for it.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , bindings[5] != null ? ExamShimmerBinding.bind((View) bindings[5]) : null
            , bindings[6] != null ? ExamShimmerBinding.bind((View) bindings[6]) : null
            , bindings[7] != null ? ExamShimmerBinding.bind((View) bindings[7]) : null
            , bindings[8] != null ? ExamShimmerBinding.bind((View) bindings[8]) : null
            , bindings[9] != null ? ExamShimmerBinding.bind((View) bindings[9]) : null
            , bindings[10] != null ? ExamShimmerBinding.bind((View) bindings[10]) : null
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings used to locate the views with bindings.
        this.recyclerView.setTag(null);
        this.countText.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside mask 0x3, so a full refresh reapplies all four visibilities.
                mDirtyFlags = 0x2L;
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
    public void setState(@Nullable androidx.databinding.ObservableBoolean State) {
        // Registering before storing replaces whatever boolean was observed at slot 0 before, so
        // only the newest one drives rebinds.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // binding variable id of the state
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the state boolean, is observed, so any other ID reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSkeletonVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole value changed, which is how an ObservableBoolean reports set.
     * Other IDs are ignored and return false.
     */
    public final boolean onChangeSkeletonVisible(androidx.databinding.ObservableBoolean SkeletonVisible, int fieldId) {

        // any property of the observed value changed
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
        androidx.databinding.ObservableBoolean state = this.mState;
        boolean stateGet = false;
        int skeletonRecyclerviewVisibility = 0;
        int skeletonLayoutVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null state stays false, so the list and count text are shown and the
                // placeholders are hidden.
                if (state != null) {
                    // read state.get()
                    stateGet = state.get();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(stateGet) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read state.get() ? View.GONE : View.VISIBLE
                skeletonRecyclerviewVisibility = ((stateGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read state.get() ? View.VISIBLE : View.GONE
                skeletonLayoutVisibility = ((stateGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The count text shares the recycler's visibility, and the left and right layouts
            // share the other value.
            this.recyclerView.setVisibility(skeletonRecyclerviewVisibility);
            this.leftLayout.setVisibility(skeletonLayoutVisibility);
            this.rightLayout.setVisibility(skeletonLayoutVisibility);
            this.countText.setVisibility(skeletonRecyclerviewVisibility);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable ID 11, which setState also notifies, is accepted; any other ID returns
        // false.
        if (11 == variableId) {
            setState((androidx.databinding.ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
