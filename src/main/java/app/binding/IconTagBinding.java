/*
 * Binds a tag-style row to a click listener and a ContentRecord, showing the record's title in the
 * text view and putting the listener on the root layout. Each setter stores its value, sets its
 * own dirty bit and requests a rebind. executeBindings takes and clears the bits under a lock and
 * re-applies only the parts whose bit, or the full-rebind bit 0x4, is set.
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

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.torvador.app.R;

import app.storefront.content.ContentRecord;

public class IconTagBinding extends RecentSuggestionItemBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(com.torvador.app.R.id.tagTextView, 3);
  }
  @NonNull
  public final ConstraintLayout rootLayout;
  @NonNull
  public final AppCompatTextView tagTextView;

  public IconTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root layout, 1 the text view this class owns, and 2 and 3 are the views
    // with ids icon and tagTextView that the superclass receives.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  public IconTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (AppCompatTextView) bindings[3]
    );
    // initialize fields
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.tagTextView = (AppCompatTextView) bindings[1];
    this.tagTextView.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces the all-ones starting value with the full-rebind bit alone, which both masks in
      // executeBindings include.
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
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.mClickListener = clickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }


  @Override
  public void setSuggestionListener(@Nullable ContentRecord suggestionListener) {
    this.mSuggestionListener = suggestionListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String suggestionListenerTitle = null;
    android.view.View.OnClickListener clickListener = this.mClickListener;
    ContentRecord suggestionListener = this.mSuggestionListener;

    // 0x6 is the record bit plus the full-rebind bit; a null record leaves the title null, and
    // that null is what the text view receives.
    if ((dirtyFlags & 0x6L) != 0) {
        if (suggestionListener != null)
        {

            // read suggestionListener.title
            suggestionListenerTitle = suggestionListener.getTitle();
        }
    }
    // 0x5 is the listener bit plus the full-rebind bit: after setSuggestionListener alone the
    // flags are 0x2, 0x2 & 0x5 is 0, so the listener is not reapplied while the title still is.
    if ((dirtyFlags & 0x5L) != 0) {
      this.rootLayout.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.tagTextView, suggestionListenerTitle);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): suggestionListener
      flag 2 (0x4L): invalidateAll
   */

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Routes the two variable ids to the same setters used directly, 2 for the listener and 24 for
    // the record; any other id reports false.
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
