/*
 * Binds one trending search item: a TrendingData's key becomes the title text, and an optional
 * click listener goes on the root layout. Each setter stores its value, raises its dirty bit under
 * the lock, notifies the property change and requests a rebind. executeBindings takes and clears
 * the bits, then writes only the parts whose bits are set. invalidateAll raises a separate bit
 * that makes both parts run.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.torvador.app.R;
import com.torvador.modules.nativestore.searchNew.repo.response.TrendingData;
import com.torvador.widget.CPTextView;

public class TrendingItemBindingImpl extends TrendingItemBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * The image view and divider carry ids but no bound values. They sit in slots 2 and 3, after
     * the root (0) and the title (1).
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.divider, 3);
    }

    public final ConstraintLayout rootLayout;

    public TrendingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public TrendingItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[3]
            , (ImageView) bindings[2]
            , (CPTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It lies in both masks, 0x5 and 0x6, so the next
                // pass sets both the listener and the text.
                this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void setTrendingData(@Nullable TrendingData TrendingData) {
        // The field is written before the lock is taken. The dirty bit set under the lock is what
        // makes executeBindings pick up the change.
        this.trendingData = TrendingData;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // 24 and 2, used in the two setters, are the same ids that setVariable dispatches on.
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setter that races with this pass leaves
            // its bit set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        android.view.View.OnClickListener trendingItemClickListener = clickListener;
        // trendingData
        TrendingData trendingData = this.trendingData;
        // trendingData.key
        String trendingDataKey = null;

        // trendingData != null
        boolean trendingDataJavaLangObjectNull = false;

        // 0x5 is clickListener (0x1) plus invalidate-all (0x4). Example: after only
        // setTrendingData the snapshot is 0x2, and 0x2 & 0x5 = 0, so the listener is left as it
        // is.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setOnClickListener(trendingItemClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            trendingDataJavaLangObjectNull = (trendingData) != (null);
            if (trendingDataJavaLangObjectNull) {
                trendingDataKey = trendingData.getKey();
            }

            // Runs even when trendingData is null, and then writes a null key to the title.
            TextViewBindingAdapter.setText(this.titleView, trendingDataKey);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): trendingData
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and change nothing.
        if (24 == variableId) {
            setTrendingData((TrendingData) variable);
        } else if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
