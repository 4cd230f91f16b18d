/*
 * Keeps a single checkable text view in step with a SelectableItem and a click listener: its check
 * mark follows the item's selection observable, its text follows the item's name, and its click
 * listener is the stored listener. Setters and the observer callback OR bits into mDirtyFlags
 * under the instance lock, then request a rebind. executeBindings() takes and clears the bits and
 * touches only what their masks select.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.SelectableItem;

/**
 * Each bit of mDirtyFlags marks one input whose views executeBindings() must refresh. The initial
 * all-ones value forces a complete first pass.
 */
public class SearchTagBindingSw600dpImpl extends SearchTagBinding  {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;
  public static final SparseIntArray sViewsWithIds = null;
  /**
   * The layout's root is itself the only bound view, which is why mapBindings is asked for 1.
   */
  public final AppCompatCheckedTextView mboundView0;

  @Nullable
  public View.OnClickListener mClickListener;

  public SearchTagBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  public SearchTagBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One observed field slot, slot 0, holds the selection observable.
    super(bindingComponent, root, 1);
    this.mboundView0 = (AppCompatCheckedTextView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones starting flags with 0x8 and schedules the first full pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 is in every mask executeBindings() tests, so this forces all three view updates on the
      // next pass.
      mDirtyFlags = 0x8L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeModelChecked((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeModelChecked(ObservableBoolean ModelChecked, int fieldId) {
    // field id 0: the observable as a whole changed
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setItem(SelectableItem FilterModel) {
    // Stored in the item field inherited from SearchTagBinding, which executeBindings() reads.
    this.item = FilterModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    // 24 here and 2 in setClickListener match the ids that setVariable dispatches on.
    notifyPropertyChanged(24);
    super.requestRebind();
  }
  @Override
  public void setClickListener(View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Taking and zeroing the flags under the lock means a change that arrives during this pass
    // leaves its bit for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableBoolean modelChecked = null;
    boolean modelCheckedGet = false;
    String filterModelDisplayTitle = null;
    android.view.View.OnClickListener clickListener = mClickListener;
    SelectableItem filterModel = item;
    // Example: a selection toggle alone gives 0x1, which passes 0xd but not 0xc or 0xa, so only
    // setChecked runs; the title stays null here, but setText is skipped.
    if ((dirtyFlags & 0xdL) != 0) {
      if ((dirtyFlags & 0xcL) != 0) {
        if ((filterModel) != (null)) {
          // read filterModel's name
          filterModelDisplayTitle = filterModel.getName();
        }
      }
      // read model.checked
      modelChecked = ((filterModel) != (null)) ? filterModel.getIsSelected() : null;

      // Points slot 0 at the current item's observable on every model or selection pass, so
      // toggles on a replaced item stop marking this view dirty.
      updateRegistration(0, modelChecked);


      if ((modelChecked) != (null)) {
        // Stays false when there is no observable, so a missing item shows as unchecked.
        modelCheckedGet = modelChecked.get();
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      this.mboundView0.setChecked(modelCheckedGet);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      this.mboundView0.setOnClickListener(clickListener);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, filterModelDisplayTitle);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): model.checked
      flag 1 (0x2L): clickListener
      flag 2 (0x4L): filterModel
      flag 3 (0x8L): null
    flag mapping end*/

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Any id other than 24 or 2 returns false without changing anything.
    if (24 == variableId) {
      setItem((SelectableItem) variable);
    } else if (2 == variableId) {
      setClickListener((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
