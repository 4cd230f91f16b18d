/*
 * Binds an exam option card. setClickListener and setViewModel store their value, set a dirty bit,
 * notify property IDs 2 and 24 and request a rebind. executeBindings then writes the model's exam
 * name and thumbnail URL to textView and imageView and the listener to constraintRoot, each only
 * when its own bit or the invalidate bit is set.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import app.domain.ExamModel;
import app.ui.bindingadapters.ViewExtensionsKt;

/**
 * Binds an ExamModel and a click listener to an option card. Bits: 1 is the listener, 2 the mViewModel,
 * 4 invalidateAll.
 */
public class OptionCardBinding extends ExamListItemBinding {
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;
    public final CardView cardView;
    public final ConstraintLayout constraintRoot;
    public long dirtyFlags;

    static {
        // With no included layouts and no ID map, mapBindings finds all four views through their
        // binding tags.
        ViewDataBinding.IncludedLayouts includedLayouts = null;
        INCLUDES = includedLayouts;
        VIEWS_WITH_IDS = null;
    }

    public OptionCardBinding(androidx.databinding.DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the -1 set in the constructor, so bit 4 alone marks a full rebind and falls
            // inside both masks in executeBindings.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so changes inside the mViewModel do not rebind; only
        // setViewModel does.
        return false;
    }

    @Override // app.binding.ExamListItemBinding
    public void setClickListener(View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override // app.binding.ExamListItemBinding
    public void setViewModel(ExamModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlagsLocal;
        String str;
        synchronized (this) {
            dirtyFlagsLocal = this.dirtyFlags;
            // Taking and clearing the mask under the lock keeps a setter call made during binding
            // for the next pass.
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.mClickListener;
        ExamModel mViewModel = this.mViewModel;
        String s3Url = null;
        // 5 = listener bit 1 or bit 4; 6 = mViewModel bit 2 or bit 4. A listener change alone leaves the
        // text and image untouched.
        long dirtyFlagsInternal = dirtyFlagsLocal & 5;
        long dirtyFlagsInternal2 = dirtyFlagsLocal & 6;
        // Example: calling only setViewModel gives mask 2, where 2 & 6 is 2 and 2 & 5 is 0, so the
        // text and image update while the listener stays as it was.
        if (dirtyFlagsInternal2 != 0) {
            // A null mViewModel clears the text and passes a null URL to setImageUrl.
            if (mViewModel != null) {
                // The URL and name are read here and applied together below, so they always come
                // from the same model.
                String s3Url2 = mViewModel.getThumbnailUrl();
                String optionDisplayName = mViewModel.getExamName();
                s3Url = s3Url2;
                str = optionDisplayName;
            } else {
                str = null;
            }
        } else {
            str = null;
        }
        if (dirtyFlagsInternal2 != 0) {
            TextViewBindingAdapter.setText(this.textView, str);
            ViewExtensionsKt.setImageUrl(this.imageView, s3Url);
        }
        if (dirtyFlagsInternal != 0) {
            this.constraintRoot.setOnClickListener(clickListener);
        }
    }

    public OptionCardBinding(androidx.databinding.DataBindingComponent component, View view, Object[] bindings) {
        // localFieldCount 0 means nothing is registered for onFieldChange. Slots 3 and 2 go to the
        // superclass as textView and imageView, while slots 0 and 1 become cardView and
        // constraintRoot below.
        super(component, view, 0, (AppCompatTextView) bindings[3], (SimpleDraweeView) bindings[2]);
        this.dirtyFlags = -1L;
        this.textView.setTag(null);
        CardView cardView = (CardView) bindings[0];
        this.cardView = cardView;
        cardView.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintRoot = constraintLayout;
        constraintLayout.setTag(null);
        this.imageView.setTag(null);
        setRootTag(view);
        // Queues the first bind with bit 4, so both the model part and the listener part are
        // applied once.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // IDs 2 and 24 match the notifyPropertyChanged calls in the two setters, and any other ID
        // returns false.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setViewModel((ExamModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
