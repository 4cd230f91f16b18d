/*
 * Data binding that switches a grid layout between placeholder views and real content, based on an
 * ObservableBoolean state. The constructor maps the view tree into eleven slots, wraps six
 * optional itemPackageShimmerCollapsed views as ExamShimmerBinding, and passes everything to
 * MyContentGridItemBinding. setState subscribes to the boolean and marks bit 1 dirty, and
 * invalidateAll sets bit 2. executeBindings consumes both bits under the lock and sets the
 * visibility of the list, the count text and the left and right layouts.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

public class PackageShimmerBinding extends MyContentGridItemBinding
{

    
    public static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps untagged ids to their slot in the bindings array: slots 5 to 10 hold the six collapsed
     * items, while slots 0 to 4 are read from tags in the layout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static
    {
        viewIdMap.put(R.id.itemPackageShimmerCollapsed, 5);
        viewIdMap.put(R.id.itemPackageShimmerCollapsed2, 6);
        viewIdMap.put(R.id.itemPackageShimmerCollapsed3, 7);
        viewIdMap.put(R.id.itemPackageShimmerCollapsed4, 8);
        viewIdMap.put(R.id.itemPackageShimmerCollapsed5, 9);
        viewIdMap.put(R.id.itemPackageShimmerCollapsed6, 10);
    }
    
    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 means the state changed and bit 2 means a full rebind. The starting value of -1
     * reports pending work until the constructor's invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;
    
    public PackageShimmerBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewIdMap));
    }
    public PackageShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Each collapsed slot is wrapped only when the view is present in the tree; otherwise null
        // is passed. localFieldCount 1 reserves the single observed field that state uses at index
        // 0.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], bindings[5] != null ? ExamShimmerBinding.bind((View) bindings[5]) : null, bindings[6] != null ? ExamShimmerBinding.bind((View) bindings[6]) : null, bindings[7] != null ? ExamShimmerBinding.bind((View) bindings[7]) : null, bindings[8] != null ? ExamShimmerBinding.bind((View) bindings[8]) : null, bindings[9] != null ? ExamShimmerBinding.bind((View) bindings[9]) : null, bindings[10] != null ? ExamShimmerBinding.bind((View) bindings[10]) : null, (LinearLayout) bindings[3], (LinearLayout) bindings[4], (AppCompatTextView) bindings[1]);
        this.recyclerView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, so the initial visibility follows the state, or
        // shows the content if no state is set yet.
        invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings()
    {
        synchronized (this)
        {
            if (dirtyFlags != 0)
            {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll()
    {
        synchronized (this)
        {
            dirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    public void setState(ObservableBoolean flag)
    {
        // Registers the flag at local field 0, so later changes to it arrive through
        // onFieldChange; a new flag replaces the previous registration.
        updateRegistration(0, flag);
        this.mState = flag;
        synchronized (this)
        {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        switch (localFieldId)
        {
            case 0 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    
    public final boolean onLoadingChanged(ObservableBoolean object, int fieldId)
    {
        // Field id 0 is the only id this handler counts as a change, and only that case marks the
        // state bit dirty.
        if (fieldId == 0)
        {
            synchronized (this)
            {
                dirtyFlags |= 1;
            }
            return true;
        }
        else
        {
            return false;
        }
    }
    
    @Override
    public void executeBindings()
    {
        // The flags are snapshotted and cleared under the lock, so a change that arrives during
        // binding is kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int shimmerVisibility = 0;
        int listVisibility = 0;
        ObservableBoolean flag = mState;
        // A null state, or a pass with neither bit set, reads as false and shows the content.
        // Example: a state of true with flags 1 gives data true, so the left and right layouts
        // become VISIBLE and recyclerView and countText become GONE.
        boolean data = (dirtyFlags & 3L) != 0 && flag != null ? flag.get() : false;
        
        if ((dirtyFlags & 3L) != 0)
        {
            if ((dirtyFlags & 3L) != 0)
            {
                if (data)
                    dirtyFlags |= 8L | 32;
                else
                    dirtyFlags |= 4L | 16;
            }
            // Shimmer placeholders are shown while the flag is set, the content otherwise
            shimmerVisibility = (data) ? View.VISIBLE : View.GONE;
            listVisibility = (data) ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 3L) != 0)
        {
            this.recyclerView.setVisibility(listVisibility);
            this.leftLayout.setVisibility(shimmerVisibility);
            this.rightLayout.setVisibility(shimmerVisibility);
            this.countText.setVisibility(listVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (11 == variableId) {
            setState((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
