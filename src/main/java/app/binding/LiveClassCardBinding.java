/*
 * Binds a PackagesModel and a click handler to a card that shows either a live-class item or
 * another content package. Each setter records its input as a bit in mDirtyFlags and requests a
 * rebind. executeBindings takes and clears those bits under a lock, derives visibility, texts,
 * icon and thumbnail from the model's section category, and rewrites only the groups whose inputs
 * changed. The live-class case shows the image and the title view with the join label. Every other
 * case, a null model included, shows the category icon with the resume label.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.live.PackagesModel;
import app.ui.bindingadapters.ViewExtensionsKt;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.feature.myContent.data.mappings.SectionCategories;

public class LiveClassCardBinding extends ItemMyContentCollapsedBinding {
  @Nullable
  public static final IncludedLayouts sIncludes = null;

  /**
   * Null means none of the eight views is mapped by id alone; the constructor reads each one from
   * its slot.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  public final CardView card;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView image;

  // dirty flag
  public long mDirtyFlags = -1L;

  public LiveClassCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Eight slots cover indexes 0 through 7, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public LiveClassCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[6], (SimpleDraweeView) bindings[2]);
    // Tags are cleared on all eight mapped views; only the root is re-tagged, by setRootTag.
    this.icon.setTag(null);
    this.card = (CardView) bindings[0];
    this.card.setTag(null);
    this.container = (ConstraintLayout) bindings[1];
    this.container.setTag(null);
    this.image = (AppCompatImageView) bindings[5];
    this.image.setTag(null);
    this.title.setTag(null);
    this.subtitle.setTag(null);
    this.action.setTag(null);
    this.photo.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * mDirtyFlags uses bit 0x1 for the click handler, 0x2 for the view model and 0x4 for a full
   * invalidation.
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x4 alone falls inside both masks used in executeBindings, 0x6 and 0x5, so every view is
      // rewritten.
      mDirtyFlags = 0x4L;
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
  public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
    this.mClickHandler = clickHandler;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable PackagesModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickHandler = this.mClickHandler;
    PackagesModel viewModel = this.mViewModel;
    boolean notLiveClass = false;
    Drawable categoryDrawable = null;
    SectionCategories sectionCategory = null;
    // Nonzero when the view model changed or a full invalidation is pending.
    long viewModelDirty = dirtyFlags & 0x6L;
    String title;
    String subtitleText;
    String thumbnailUrl;
    String packageName;
    boolean isLiveClass;
    if (viewModelDirty != 0) {
      if (viewModel != null) {
        packageName = viewModel.getPackageName();
        thumbnailUrl = viewModel.getThumbnailUrl();
        title = viewModel.getTitle();
        categoryDrawable = viewModel.getCategoryDrawable(getRoot().getContext());
        sectionCategory = viewModel.getSectionCategories();
      } else {
        packageName = null;
        thumbnailUrl = null;
        title = null;
        categoryDrawable = null;
      }
      // Example: LIVE_CLASSES_MATERIAL gives isLiveClass true and notLiveClass false; any other
      // category, or null, gives the reverse.
      isLiveClass = sectionCategory == SectionCategories.LIVE_CLASSES_MATERIAL;
      if (sectionCategory != SectionCategories.LIVE_CLASSES_MATERIAL) {
        notLiveClass = true;
      }
      if (viewModelDirty != 0) {
        dirtyFlags |= isLiveClass ? 0x10L : 0x8L;
      }
      // live classes offer joining, everything else resuming
      subtitleText = this.subtitle.getResources().getString(isLiveClass ? R.string.join_live : R.string.resume);
    } else {
      // Reached when neither the model bit nor the full-invalidation bit is set. These nulls are
      // never applied, because the 0x6 check below fails as well.
      packageName = null;
      subtitleText = null;
      title = null;
      thumbnailUrl = null;
      isLiveClass = false;
    }
    if ((dirtyFlags & 0x6L) != 0) {
      ViewExtensionsKt.setVisible(this.icon, notLiveClass);
      ImageViewBindingAdapter.setImageDrawable(this.icon, categoryDrawable);
      ViewExtensionsKt.setVisible(this.image, isLiveClass);
      ViewExtensionsKt.setVisible(this.title, isLiveClass);
      // The title view receives the package name, and the action view receives the model's title.
      TextViewBindingAdapter.setText(this.title, packageName);
      TextViewBindingAdapter.setText(this.subtitle, subtitleText);
      TextViewBindingAdapter.setText(this.action, title);
      ViewExtensionsKt.setImageUrl(this.photo, thumbnailUrl);
    }
    // Only a new click handler or a full invalidation rewires the listener, which sits on the
    // container, not the card.
    if ((dirtyFlags & 0x5L) != 0) {
      this.container.setOnClickListener(clickHandler);
    }
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Ids 2 and 24 match the ids the two setters pass to notifyPropertyChanged.
    if (2 == variableId) {
      setClickHandler((View.OnClickListener) variable);
    } else if (24 == variableId) {
      setViewModel((PackagesModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
