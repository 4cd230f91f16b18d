/*
 * Binds a language entry layout for wide screens, writing a language's greeting and display name
 * into two text views. A bit mask records what is stale. Construction and invalidateAll mark the
 * layout stale; executeBindings takes and clears the mask under the object's lock and then writes
 * the texts if a tracked bit was set. Views are located once, through mapBindings, into a
 * five-slot array whose indices match the casts in the second constructor.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

public class LanguageBaseBindingSw720dpImpl extends LanguageBaseBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    // Views with ids get fixed slots: 3 for the card and 4 for the image. Slot 0 is the root, and
    // slots 1 and 2 are the two text views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_language, 3);
    sViewsWithIds.put(R.id.iv_selected_language, 4);
  }
  // views
  @NonNull
  public final RelativeLayout root;

  // dirty flag
  public  long dirtyFlags = -1L;

  public LanguageBaseBindingSw720dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public LanguageBaseBindingSw720dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[4]
        , (androidx.cardview.widget.CardView) bindings[3]
        , (com.torvador.widget.CPTextView) bindings[1]
        , (com.torvador.widget.CPTextView) bindings[2]
        );
    this.root = (android.widget.RelativeLayout) bindings[0];
    // Clears the tags that mapBindings used to locate these views, now that the views are held in
    // fields.
    this.root.setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only bit 0x2. executeBindings tests the mask 0x3, and 0x2 & 0x3 = 0x2 is nonzero,
        // so both texts are written on the next pass.
        dirtyFlags = 0x2L;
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
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Because the mask is copied and cleared inside the lock, a change marked while the views
      // are being updated lands in a fresh mask and is picked up by a later pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String languageDisplayName = null;
    com.torvador.modules.exam.model.Language language = mLanguage;
    java.lang.String languageGreetings = null;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null language, both strings stay null and both text views are set to null
                // text.
                if (language != null) {
                    // read language.greetings
                    languageGreetings = language.getGreetings();
                    // read language.displayName
                    languageDisplayName = language.getDisplayName();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.primaryText, languageGreetings);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, languageDisplayName);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }
}
