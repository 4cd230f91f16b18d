/*
 * Shows a Language's greeting and display name in the two text views of a list row, with the row's
 * card and selected-language image handed to the superclass. Only the full-rebind path is wired
 * here: invalidateAll sets bit 0x2. executeBindings then takes and clears the flags under a lock,
 * reads the language held by the superclass and writes both texts.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvador.app.R;
import com.torvador.modules.exam.model.Language;
import com.torvador.widget.CPTextView;

public class LanguageItemBinding extends LanguageBaseBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ll_language, 3);
        sViewsWithIds.put(R.id.iv_selected_language, 4);
    }

    @NonNull
    public final RelativeLayout rootLayout;

    public LanguageItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 and 2 the two text views, 3 the view with id ll_language
        // and 4 the one with id iv_selected_language; the superclass receives them as image, card,
        // primary and secondary text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[4]
                , (CardView) bindings[3]
                , (CPTextView) bindings[1]
                , (CPTextView) bindings[2]
        );
        // initialize fields
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing while holding the lock makes hasPendingBindings report false once this pass
            // has begun.
            mDirtyFlags = 0;
        }
        java.lang.String languageGreetings = null;
        java.lang.String languageDisplayName = null;
        Language language = this.mLanguage;

        // The 0x3 mask passes for the starting all-ones value and for the 0x2 set by
        // invalidateAll; with no language both strings stay null and both text views receive null.
        if ((dirtyFlags & 0x3L) != 0) {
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
    // dirty flag; 0x2L marks a full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }
}
