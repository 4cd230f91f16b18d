/*
 * Drives one checked text view from a SelectableItem and a click listener. Setters and the
 * observed selection flag record dirty bits under the object's lock and request a rebind.
 * executeBindings later takes and clears those bits in one step, then touches only the view
 * properties whose inputs changed. The selection flag is registered as observable field 0, so
 * toggling it re-checks the view and switches its text colour without re-setting the name.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.viewmodel.SelectableItem;

public class FilterSortBindingSw720dpImpl extends FilterSortBinding {
  // Dirty bits: 0x1 selection state, 0x2 click listener, 0x4 view model, 0x8 full rebind.
  public long dirtyFlags = -1;
  public static final ViewDataBinding.IncludedLayouts includes =
      (ViewDataBinding.IncludedLayouts) null;

  public static final SparseIntArray viewIds = (SparseIntArray) null;

  public final androidx.appcompat.widget.AppCompatCheckedTextView checkedView;

  public FilterSortBindingSw720dpImpl(final DataBindingComponent bindingComponent, final View root) {
    // One binding slot is mapped, matching the single view read from bindings[0] in the other
    // constructor.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(
            bindingComponent, root, 1, includes,
            viewIds
        ));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, including the 0x8 that the constructor's invalidateAll
      // leaves.
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Plain assignment is enough because every mask tested in executeBindings (0xd, 0xa, 0xc)
      // includes 0x8.
      this.dirtyFlags = 8L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock means changes that arrive during the update set
    // fresh bits for the next pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    android.view.View.OnClickListener
        clickListener = this.clickListener;
    SelectableItem viewModel = this.viewModel;

    String viewModelName = null;
    ObservableBoolean viewModelIsSelected = null;
    int androidColor = 0;
    boolean androidChecked = false;

    // 0xd covers selection, view model and full rebind, the inputs to the checked state and
    // colour; a click-listener change alone (0x2) skips this block.
    long dirtyFlagsOr0xdL = dirtyFlags & 0xdL;
    if (dirtyFlagsOr0xdL != 0) {

      // The name is read again only when the model changed or everything is rebound (0xc), not
      // when only the selection flag flipped.
      if (((dirtyFlags & 0xcL) != 0) && viewModel != null) {
        viewModelName = viewModel.getName();
      }
      if (viewModel != null) {
        viewModelIsSelected = viewModel.getIsSelected();
      }

      // Registering on every pass moves the observer to the current model's flag; with no model,
      // null is passed and the previous flag stops being observed.
      updateRegistration(0, viewModelIsSelected);
      if (viewModelIsSelected != null) {
        androidChecked = viewModelIsSelected.get();
      }

      if (dirtyFlagsOr0xdL != 0) {
        if (androidChecked) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }

      // A selected item gives checked true and the colour content_black; an unselected item, or no
      // model at all, gives false and store_grey.
      androidColor = ViewDataBinding.getColorFromResource(checkedView, androidChecked ?
          R.color.content_black : R.color.store_grey);
    }
    if ((0xdL & dirtyFlags) != 0) {
      this.checkedView.setChecked(androidChecked);
      this.checkedView.setTextColor(androidColor);
    }
    if ((0xaL & dirtyFlags) != 0) {
      this.checkedView.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      TextViewBindingAdapter.setText(this.checkedView, viewModelName);
    }
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    // Property ID 2 is the same ID that setVariable routes to setClickListener.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable SelectableItem viewModel) {
    this.viewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  public FilterSortBindingSw720dpImpl(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    super(bindingComponent, root, 1);
    this.checkedView = (androidx.appcompat.widget.AppCompatCheckedTextView) bindings[0];
    this.checkedView.setTag((Object) null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onCheckedChanged((ObservableBoolean) object, fieldId);
      }
    }
    return false;
  }

  public final boolean onCheckedChanged(ObservableBoolean object, int fieldId) {
    // ObservableBoolean reports its own changes with fieldId 0; any other ID is ignored and
    // reported as unhandled.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (2 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else if (24 == variableId) {
      setViewModel((SelectableItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
