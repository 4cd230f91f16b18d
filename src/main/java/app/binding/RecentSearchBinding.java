/*
 * Data binding for a screen whose root is a ViewSwitcher holding a title and a RecyclerView. Its
 * only variable is a nullable Boolean, searchEnabled. Setting it marks bit 1 dirty and requests a
 * rebind, and executeBindings then shows the title when the value is true and hides it otherwise.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

public class RecentSearchBinding extends RecentSearchFragmentBinding
{

    
    public static final ViewDataBinding.IncludedLayouts includes = null;
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    
    static
    {
        // Only the list is found by id, into slot 2; the switcher root and the title fill slots 0
        // and 1 from tags in the layout.
        viewIdMap.put(R.id.recentSearchList, 2);
    }
    
    /**
     * Bit 1 marks a searchEnabled change and bit 2 a full rebind. The value -1 keeps
     * hasPendingBindings true until invalidateAll sets it to 2.
     */
    public long dirtyFlags = -1L;
    
    public RecentSearchBinding(DataBindingComponent bindingComponent, View root)
    {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    /**
     * localFieldCount 0 means no observable is ever registered, which is why onFieldChange has
     * nothing to route and returns false.
     */
    public RecentSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (AppCompatTextView) bindings[1], (ViewSwitcher) bindings[0]);
        this.titleText.setTag(null);
        this.switcher.setTag(null);
        setRootTag(root);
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
    public void setSearchEnabled(Boolean searchEnabled)
    {
        this.mSearchEnabled = searchEnabled;
        synchronized (this)
        {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
    
    @Override
    public void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized (this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int searchVisibility = 0;
        Boolean searchEnabled = this.mSearchEnabled;
        // A null flag counts as disabled
        boolean switchVisibility = (dirtyFlags & 3L) != 0 && ViewDataBinding.safeUnbox(searchEnabled);
        if ((dirtyFlags & 3L) != 0)
        {
            if ((dirtyFlags & 3L) != 0)
            {
                if (switchVisibility)
                    dirtyFlags |= 8;
                else
                    dirtyFlags |= 4;
            }
            // Example: after setSearchEnabled(true) the flags hold 1, so the title becomes
            // VISIBLE; with false it becomes GONE and takes no space in the layout.
            searchVisibility = (switchVisibility) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 3L) != 0)
        {
            this.titleText.setVisibility(searchVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 matches the id passed to notifyPropertyChanged in setSearchEnabled; any other id is
        // reported as not set.
        if (6 == variableId) {
            setSearchEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
