/*
 * Data binding for the content search screen's sw720dp layout, whose only bound value is the
 * search field's hint, taken from the view model's title. setViewModel stores the model, sets bit
 * 0x1 and requests a rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears
 * the mask under the lock and rewrites the hint when either bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.torvador.app.R;
import com.torvador.modules.search.content.ContentSearchActivityViewModel;

public class ContentSearchActivityBindingSw720dpImpl extends ContentSearchActivityBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    public long mDirtyFlags;
    
    static {
        sIncludes = null;
        (sViewsWithIds = new SparseIntArray()).put(R.id.actionBar, 2);
        ContentSearchActivityBindingSw720dpImpl.sViewsWithIds.put(R.id.backButton, 3);
        ContentSearchActivityBindingSw720dpImpl.sViewsWithIds.put(R.id.titleSwitcher, 4);
        ContentSearchActivityBindingSw720dpImpl.sViewsWithIds.put(R.id.rightIconSwitcher, 5);
        ContentSearchActivityBindingSw720dpImpl.sViewsWithIds.put(R.id.voiceButton, 6);
        ContentSearchActivityBindingSw720dpImpl.sViewsWithIds.put(R.id.searchButton, 7);
        ContentSearchActivityBindingSw720dpImpl.sViewsWithIds.put(com.torvador.app.R.id.container, 8);
    }
    
    public ContentSearchActivityBindingSw720dpImpl(final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 9 is the size of the slot array, covering indexes 0 to 8; the highest index, 8, is the
        // fragment container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, ContentSearchActivityBindingSw720dpImpl.sIncludes, ContentSearchActivityBindingSw720dpImpl.sViewsWithIds));
    }
    
    public ContentSearchActivityBindingSw720dpImpl(final DataBindingComponent bindingComponent, final View root, final Object[] array) {
        // Slots are matched to the base class's views by index, for example slot 2 is the action
        // bar card and slot 8 the fragment container. The local field count of 0 fits
        // onFieldChange, which never reports a change.
        super(bindingComponent, root, 0, (CardView) array[2], (AppCompatImageButton) array[3], (FragmentContainerView) array[8], (ViewSwitcher) array[5], (AppCompatImageButton) array[7], (AppCompatEditText) array[1], (ViewSwitcher) array[4], (AppCompatImageButton) array[6]);
        // All bits are set until the first executeBindings, so hasPendingBindings is true from
        // construction onward.
        this.mDirtyFlags = -1L;
        final ConstraintLayout mboundView0 = (ConstraintLayout) array[0];
        this.mboundView0 = mboundView0;
        mboundView0.setTag((Object)null);
        super.searchInput.setTag((Object)null);
        setRootTag(root);
        this.invalidateAll();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the whole mask rather than OR-ing, and because executeBindings tests
            // 0x3, this bit alone is enough to refresh the hint.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }
    
    @Override
    public void setViewModel(@Nullable final ContentSearchActivityViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // 24 is the same variable id that setVariable routes to setViewModel.
        this.notifyPropertyChanged(24);
        super.requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String title = null;
        final ContentSearchActivityViewModel viewModel = super.viewModel;
        // 0x3 covers the view model bit 0x1 and the invalidate bit 0x2. For example, after
        // setViewModel on an already bound screen the mask is 0x1, and 0x1 & 0x3 is nonzero, so
        // the hint is rewritten.
        long viewModelDirty = mDirtyFlags & 0x3L;
        if (viewModelDirty != 0L && viewModel != null) {
            title = viewModel.getTitle();
        }
        if (viewModelDirty != 0L) {
            // With a null view model, title stays null, so the hint is cleared rather than left as
            // it was.
            super.searchInput.setHint(title);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (24 == variableId) {
            setViewModel((ContentSearchActivityViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
