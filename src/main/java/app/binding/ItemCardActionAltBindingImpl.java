/*
 * Data-binding implementation for a card item that shows an ExamModel's name and thumbnail and
 * forwards clicks to a listener. Each setter stores its variable, marks a dirty bit under the
 * object lock and asks for a rebind. executeBindings later takes and clears those bits and updates
 * only the views whose inputs changed. The constructor maps the layout's views into slots, clears
 * their tags and calls invalidateAll, so the first pass applies everything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.View.OnClickListener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.domain.ExamModel;
import app.ui.bindingadapters.ViewExtensionsKt;
import com.facebook.drawee.view.SimpleDraweeView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemCardActionAltBindingImpl extends ExamListItemBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final CardView mboundView1;
    /**
     * Dirty bits are 1 for the click listener, 2 for the view model and 4 for a full invalidate.
     * Starting at -1 sets every bit, so hasPendingBindings is true even before invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemCardActionAltBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots from the tagged views under root, and the next constructor
        // reads indices 0 to 3 from that array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public ItemCardActionAltBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (SimpleDraweeView) bindings[2]);
        this.textView.setTag(null);
        mboundView1 = (CardView) bindings[0];
        this.mboundView1.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, so a bit set from another thread is
        // seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing replaces any earlier bits with 4. Both masks in
            // executeBindings include 4, so every view is refreshed.
            this.mDirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setClickListener(@Nullable OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ExamModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the flags in one locked step. A setter that runs after this point sets
        // its bit for the next pass instead of having it lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener itemClickListener = this.mClickListener;
        ExamModel viewModelVal = this.mViewModel;
        String imgUrl = null;
        String name = null;

        // Mask 5 means listener or invalidate, and mask 6 means model or invalidate. For example,
        // flags 1 from setClickListener give 1&5=1 and 1&6=0, so only the click listener is
        // reapplied.
        long dir2 = dirtyFlags & 5;
        long dir1 = dirtyFlags & 6;

        if (dir1 != 0) {
            // With a null model both strings stay null, and those nulls are still passed to the
            // text and image setters below.
            if (viewModelVal != null) {
                imgUrl = viewModelVal.getThumbnailUrl();
                name = viewModelVal.getExamName();
            }
        }
        if (dir1 != 0) {
            TextViewBindingAdapter.setText(this.textView, name);
            ViewExtensionsKt.setImageUrl(this.imageView, imgUrl);
        }
        if (dir2 != 0) {
            this.mboundView0.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2 and 24 are the same values the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (2 == variableId) {
            setClickListener((OnClickListener) variable);
        } else if (24 == variableId) {
            setViewModel((ExamModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
