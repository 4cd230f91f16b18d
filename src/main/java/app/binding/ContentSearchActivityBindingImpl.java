/*
 * Binds the content search activity layout to a ContentSearchActivityViewModel. The constructor
 * maps the layout's views into a nine-slot array, passes the typed views to the superclass and
 * schedules a first bind. setViewModel and setVariable record a dirty bit and request a rebind.
 * executeBindings later takes and clears those bits under a lock and writes the model's title into
 * the search input. mDirtyFlags is the state shared between the setters and executeBindings.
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
import androidx.fragment.app.FragmentContainerView;

import com.torvador.app.R;
import com.torvador.modules.search.content.ContentSearchActivityViewModel;

public class ContentSearchActivityBindingImpl extends ContentSearchActivityBinding {
  /**
   * No included layouts are bound separately, so mapBindings receives null for them.
   */
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * Maps each id-only view to its slot (2 to 8) in the bindings array. Slots 0 and 1 hold the root
   * and the search input, which the constructor reads without an id entry.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.actionBar, 2);
    sViewsWithIds.put(R.id.backButton, 3);
    sViewsWithIds.put(R.id.titleSwitcher, 4);
    sViewsWithIds.put(R.id.rightIconSwitcher, 5);
    sViewsWithIds.put(R.id.voiceButton, 6);
    sViewsWithIds.put(R.id.searchButton, 7);
    sViewsWithIds.put(com.torvador.app.R.id.container, 8);
  }

  // views
  @NonNull
  public final ConstraintLayout rootLayout;

  // dirty flag
  public long mDirtyFlags = -1L;

  public ContentSearchActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover indexes 0 through 8, the highest being the fragment container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  public ContentSearchActivityBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (CardView) bindings[2], (AppCompatImageButton) bindings[3], (FragmentContainerView) bindings[8], (ViewSwitcher) bindings[5], (AppCompatImageButton) bindings[7], (AppCompatEditText) bindings[1], (ViewSwitcher) bindings[4], (AppCompatImageButton) bindings[6]);
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Only the root and the search input have their tags cleared here; setRootTag then re-tags the
    // root for the binding.
    this.rootLayout.setTag(null);
    this.searchInput.setTag(null);
    setRootTag(root);
    // Schedules the first bind, so the hint is written even if no view model is ever set; in that
    // case it is null.
    invalidateAll();
  }

  /**
   * mDirtyFlags uses bit 0x1 for a new view model and 0x2 for a full invalidation. This assignment
   * replaces the initial -1 during construction, and 0x2 alone still falls inside the 0x3 mask
   * checked in executeBindings.
   */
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
  public void setViewModel(@Nullable ContentSearchActivityViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      // Set under the same lock that executeBindings uses to read and clear the flags, so a model
      // set during a bind is kept for the next one.
      mDirtyFlags |= 0x1L;
    }
    // 24 is the same variable id that setVariable routes to this method.
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      // Copying and zeroing happen together under the lock, so a bit is never lost between the
      // read and the reset.
      mDirtyFlags = 0;
    }
        ContentSearchActivityViewModel viewModel = this.viewModel;
        java.lang.String stringValueOfViewModelTitle = null;

        // With a null view model the hint stays null and is still written below, clearing any
        // earlier hint.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
          stringValueOfViewModelTitle = viewModel.getTitle();
        }

      // the view model's title is shown as the search hint
      if ((dirtyFlags & 0x3L) != 0) {
          this.searchInput.setHint(stringValueOfViewModelTitle);
      }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The superclass was given a local field count of zero, so there are no observed fields to
    // react to.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (24 == variableId) {
      setViewModel((ContentSearchActivityViewModel) variable);
    } else {
      // Unknown ids are ignored and reported as false.
      variableSet = false;
    }
    return variableSet;
  }
}
