/*
 * Binds one category card: an ExamModel's name and thumbnail URL go into the text and image views,
 * and a click listener goes onto the inner container. Each setter stores its value, sets a bit in
 * mDirtyFlags under the object's lock and asks for a rebind. executeBindings later takes and
 * clears those bits and updates only the views whose inputs changed. invalidateAll, which the
 * constructor calls, marks everything dirty so the first pass writes every view. setVariable
 * routes a variable id to one of the two setters.
 */
package app.binding;

import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.domain.ExamModel;
import app.ui.bindingadapters.ViewExtensionsKt;

public class CategoryItemBinding extends ExamListItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = null;
  public final ConstraintLayout container;
  // dirty flags: 0x1L click listener, 0x2L view model, 0x4L everything invalidated
  public long mDirtyFlags = -1L;

  public final CardView cardView;

  public CategoryItemBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings collects the layout's four views into an array. With no id map, every slot comes
    // from a binding tag, and the second constructor reads slots 0 to 3 as card, container, image
    // and text.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  public CategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        );
    // Clearing the tags that mapBindings used leaves the views untagged once they are held in
    // fields.
    this.textView.setTag(null);
    this.cardView = (androidx.cardview.widget.CardView) bindings[0];
    this.cardView.setTag(null);
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.container.setTag(null);
    this.imageView.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills all views even if no setter has
    // been called yet.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This is an assignment, not an OR, so any earlier pending bits are replaced by the
        // all-bit, which both masks in executeBindings include.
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
    // The constructor passes zero observable fields to the superclass, so there is never a watched
    // field to react to.
    return false;
  }

  @Override
  public void setClickListener(android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The id 2 here matches the id that setVariable routes to this setter.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public void setViewModel(ExamModel ViewModel) {
    this.mViewModel = ViewModel;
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
      // Copying and clearing under the lock means a setter that runs during this pass sets a fresh
      // bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = mClickListener;
    ExamModel viewModel = mViewModel;

    java.lang.String viewModelThumbnailUrl = null;
    java.lang.String viewModelName = null;
    // The mask 0x6 covers a new view model or a full invalidation. A null view model leaves both
    // strings null, so the text and the image are cleared.
    if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.thumbnailUrl
                    viewModelThumbnailUrl = viewModel.getThumbnailUrl();
                    // read viewModel.name
                    viewModelName = viewModel.getExamName();
                }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.textView, viewModelName);
      ViewExtensionsKt.setImageUrl(this.imageView, viewModelThumbnailUrl);
    }
    // The mask 0x5 covers a new listener or a full invalidation. For example, flags 0x1 after
    // setClickListener alone re-set only the listener and leave the text and image as they were.
    if ((dirtyFlags & 0x5L) != 0) {
      this.container.setOnClickListener(clickListener);
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids other than 2 and 24 return false, telling the caller the variable does not belong to
    // this layout.
    if (2 == variableId) {
      setClickListener((android.view.View.OnClickListener) variable);
    } else if (24 == variableId) {
      setViewModel((ExamModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
