/*
 * Data binding for a language row that shows a Language's greeting in primaryText and its display
 * name in secondaryText. The constructor maps five view slots, hands the id-matched card and image
 * to the superclass, and calls invalidateAll, so the first executeBindings pass fills both texts.
 * executeBindings reads mLanguage once per pass, and a null language sets both texts to null.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;
import com.torvador.modules.exam.model.Language;
import com.torvador.widget.CPTextView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LanguageBaseBindingImpl extends LanguageBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 are found by id rather than by binding tag. Slots 1 and 2 are the tagged
        // texts, and slot 0 is the root.
        sViewsWithIds.put(R.id.ll_language, 3);
        sViewsWithIds.put(R.id.iv_selected_language, 4);
    }
    @NonNull
    public final RelativeLayout root;
    public long mDirtyFlags = -1L;

    public LanguageBaseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public LanguageBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0: nothing is observed, so onFieldChange never has a slot to
        // report and returns false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (CardView) bindings[3]
            , (CPTextView) bindings[1]
            , (CPTextView) bindings[2]
            );
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone passes the 0x3 masks in executeBindings, so a full invalidation
                // rewrites both texts.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and cleared under the lock, so an invalidation arriving while views are being
            // written is kept for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Language language = this.mLanguage;
        String languageGreetings = null;
        String languageDisplayName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Both getters read the same local snapshot of mLanguage, so the two texts come
                // from one object even if the field changes mid-pass.
                if (language != null) {
                    // read language.greetings
                    languageGreetings = language.getGreetings();
                    // read language.displayName
                    languageDisplayName = language.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                TextViewBindingAdapter.setText(this.primaryText, languageGreetings);
                TextViewBindingAdapter.setText(this.secondaryText, languageDisplayName);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
