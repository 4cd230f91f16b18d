/*
 * Data binding for a recent-suggestion row: a click listener set on the root, and a ContentRecord
 * whose title fills tagText. Each setter stores its value, sets its own dirty bit and requests a
 * rebind. executeBindings copies and clears the flags, then updates only the views whose bits are
 * set. The constructor's invalidateAll sets 0x4, which both masks include, so the first pass
 * applies both values.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import app.storefront.content.ContentRecord;

public class RecentSuggestionItemBindingSw600dpImpl extends RecentSuggestionItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // icon and tagTextView are matched by id into slots 2 and 3 and go to the superclass. Slot
        // 1 is the tagged text kept here as tagText, a separate view from tagTextView.
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(com.torvador.app.R.id.tagTextView, 3);
    }
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatTextView tagText;
    public long mDirtyFlags = -1L;

    public RecentSuggestionItemBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: root, tagText and the two id-matched views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public RecentSuggestionItemBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (AppCompatTextView) bindings[3]
            );
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.tagText = (AppCompatTextView) bindings[1];
        this.tagText.setTag(null);
        setRootTag(root);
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
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is tested through mask 0x5, meaning the listener changed or a full
            // invalidation happened, and sets the root's listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setSuggestionListener(@Nullable ContentRecord SuggestionListener) {
        this.mSuggestionListener = SuggestionListener;
        synchronized(this) {
            // Bit 0x2 is tested through mask 0x6, meaning the record changed or a full
            // invalidation happened, and rereads the title.
            mDirtyFlags |= 0x2L;
        }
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
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        ContentRecord suggestionListener = this.mSuggestionListener;
        String suggestionListenerTitle = null;

        if ((dirtyFlags & 0x6L) != 0) {

                // A null record leaves the title null, so tagText is cleared rather than keeping
                // the old text.
                if (suggestionListener != null) {
                    // read suggestionListener.title
                    suggestionListenerTitle = suggestionListener.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The listener goes on the row's root view; a null listener removes any previous one.
            this.root.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.tagText, suggestionListenerTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 2 and 24 match the ids the two setters pass to notifyPropertyChanged, and any other id
        // returns false.
        if (2 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setSuggestionListener((ContentRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
