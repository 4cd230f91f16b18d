/*
 * Binds a TrendingData item to a tablet-width row: titleView shows the item's key and the root
 * ConstraintLayout takes the click listener. The two setters and invalidateAll() record what
 * changed as bits in mDirtyFlags under synchronized(this) and request a rebind. executeBindings()
 * takes and clears those bits under the same lock, then updates only the views whose bits are set.
 * setVariable() routes variable ids 2 and 24 to the two setters, the same ids they pass to
 * notifyPropertyChanged().
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;
import com.torvador.modules.nativestore.searchNew.repo.response.TrendingData;
import com.torvador.widget.CPTextView;

public class TrendingItemBindingSw600dpImpl extends TrendingItemBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    @NonNull
    public final ConstraintLayout itemRoot;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll() narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public TrendingItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the bindings array to indices 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public TrendingItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.view.View) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (CPTextView) bindings[1]
        );
        this.itemRoot = (ConstraintLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 falls within both the 0x5 and the 0x6 masks, so every view update in
            // executeBindings() runs.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int bindingComponent) {
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // 0x1 marks the listener, and only the 0x5 check in executeBindings() tests for it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTrendingData(@Nullable TrendingData TrendingData) {
        this.trendingData = TrendingData;
        synchronized (this) {
            // 0x2 marks the data, and only the 0x6 checks in executeBindings() test for it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The fields are read only after the flags are cleared, so a setter that runs in
            // between sets its bit again and the next pass picks its value up.
            mDirtyFlags = 0;
        }
        View.OnClickListener ClickListener = this.clickListener;
        TrendingData trendingData = this.trendingData;

        java.lang.String trendingDataKey = null;

        // Example: setTrendingData() alone leaves 0x2; 0x2 & 0x6 is nonzero, so the key is read
        // and shown, while 0x2 & 0x5 is zero, so the click listener is not reapplied.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null trendingData leaves the key null, and setText below still runs with it.
            if (trendingData != null) {
                // read trendingData.key
                trendingDataKey = trendingData.getKey();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            itemRoot.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, trendingDataKey);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setTrendingData((TrendingData) variable);
        } else {
            // Any other id returns false and changes nothing.
            variableSet = false;
        }
        return variableSet;
    }
}
