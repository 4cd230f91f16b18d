/*
 * Binds one trending entry: the entry's key becomes the title text, and a click listener is set on
 * the root layout. Each setter stores its value, sets its own dirty bit and requests a rebind.
 * executeBindings then copies and clears the bits under the lock and applies only the parts whose
 * bits are set. setVariable routes the generic ids 2 and 24 to the two setters.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.api.ViewIds;
import com.torvador.modules.nativestore.searchNew.repo.response.TrendingData;
import com.torvador.widget.CPTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TrendingItemBindingSw720dpImpl extends TrendingItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots 2 and 3, which the constructor passes on as the image and the
        // divider.
        sViewsWithIds.put(ViewIds.imageView, 2);
        sViewsWithIds.put(ViewIds.divider, 3);
    }
    public final ConstraintLayout rootLayout;

    public TrendingItemBindingSw720dpImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots cover indices 0 to 3: the root, the title, the image and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    public TrendingItemBindingSw720dpImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 0 is the count of observable fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0, (View) bindings[3], (ImageView) bindings[2],
                (CPTextView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so the first pass applies both the listener and the title, even
        // if neither setter has been called yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to setClickListener, so observers of this binding
        // see which variable changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTrendingData(TrendingData trendingData) {
        this.trendingData = trendingData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses the id that setVariable maps to setTrendingData.
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the bits together under the lock means a setter that runs
            // during this pass leaves new bits for the next rebind.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // trendingData.getKey()
        String trendingDataKey = null;
        TrendingData trendingData = this.trendingData;
        // For example, after only setTrendingData the flags are 0x2: 0x2 & 0x5 = 0 leaves the
        // listener alone, while 0x2 & 0x6 = 0x2 updates the title. After invalidateAll the flags
        // are 0x4, which passes both masks.
        long clickListenerDirtyFlags = 0x5L & dirtyFlags;
        long trendingDataDirtyFlags = dirtyFlags & 0x6L;

        // With null data the key stays null, so the title is set to null rather than keeping an
        // earlier entry's text.
        if (trendingDataDirtyFlags != 0 && trendingData != null) {
                trendingDataKey = trendingData.getKey();
        }
        if (clickListenerDirtyFlags != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
        if (trendingDataDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.titleView, trendingDataKey);
        }
    }
    // dirty flag; 0x1 click listener, 0x2 trending data, 0x4 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than 2 or 24, which tells the caller this layout has no
        // such variable.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setTrendingData((TrendingData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
