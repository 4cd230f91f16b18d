/*
 * Drives a content section that switches between a list, two shimmer placeholders, a retry card
 * and a toggle title, based on observable booleans. Each setter registers its ObservableBoolean in
 * a local field slot, so later changes reach onFieldChange, which sets the same dirty bit the
 * setter does. executeBindings() takes and clears the bits, reads each observable, treating null
 * as false, and computes visibilities and the toggle label. It writes only the views whose masks
 * are dirty and finally runs the included toolbar binding.
 */
package app.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.torvador.app.R;

public class ShimmerPackageBinding extends ItemMyContentComingSoonBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // Thirteen binding slots. Slot 8 hosts the included tooltip layout, and its binding lands in
    // slot 12, which the constructor casts to TextViewDataBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(8,
        new String[] {"tooltip_ppc_pin"},
        new int[] { 12 },
        new int[] { R.layout.tooltip_ppc_pin});
    // Three views that carry ids but no binding tags go into slots 9 to 11; the constructor passes
    // each one to ShimmerHeaderBinding.bind when it is present.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.itemPackageShimmerCollapsed, 9);
    sViewsWithIds.put(R.id.itemPackageShimmerCollapsed2, 10);
    sViewsWithIds.put(R.id.itemPackageShimmerCollapsed3, 11);
  }

  /**
   * These views belong to this subclass: cardContainer and the two shimmer layouts get their
   * visibility in executeBindings(), while constraintRoot only has its tag cleared.
   */
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerFirst;

  @NonNull
  public final ShimmerFrameLayout shimmerSecond;

  // Bits 0x1-0x20 track observable fields 0-5, 0x40 the click handler, 0x80 a full rebind.
  public long mDirtyFlags = -1L;

  public ShimmerPackageBinding( @Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills 13 slots from the layout's binding tags, the include table and the id
    // table before the second constructor reads them.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  public ShimmerPackageBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 6 reserves six observable slots, matching local field ids 0 to 5 in onFieldChange. A
    // header slot with no view passes null instead of a binding.
    super(bindingComponent, root, 6
        , (RecyclerView) bindings[3]
        , bindings[9] != null ? ShimmerHeaderBinding.bind((View) bindings[9]) : null
        , bindings[10] != null ? ShimmerHeaderBinding.bind((View) bindings[10]) : null
        , bindings[11] != null ? ShimmerHeaderBinding.bind((View) bindings[11]) : null
        , (RelativeLayout) bindings[8]
        , (LinearLayout) bindings[5]
        , (AppCompatTextView) bindings[7]
        , (AppCompatTextView) bindings[2]
        , (TextViewDataBinding) bindings[12]
        );
    this.recyclerView.setTag(null);
    this.root.setTag(null);
    this.constraintRoot = (ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
    this.cardContainer = (CardView) bindings[1];
    this.cardContainer.setTag(null);
    this.shimmerFirst = (ShimmerFrameLayout) bindings[4];
    this.shimmerFirst.setTag(null);
    this.shimmerSecond = (ShimmerFrameLayout) bindings[6];
    this.shimmerSecond.setTag(null);
    this.container.setTag(null);
    this.comingSoonTitle.setTag(null);
    this.comingSoonSubtitle.setTag(null);
    // Registers the included binding as a child of this one, so it is treated as part of this
    // binding.
    setContainedBinding(toolbar);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Replaces any pending bits with 0x80 alone. Every mask tested in executeBindings() contains
   * 0x80, either directly or through a bit derived from it, so nothing is skipped.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x80L;
    }
    // Also invalidates the included binding, because executeBindingsOn(toolbar) at the end of each
    // pass only runs what that binding has pending.
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // A pending change in the included binding alone is enough to report true.
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Maps each registered slot to its handler, so slot numbers must match the updateRegistration
    // calls in the setters. Unknown slots return false, meaning no rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeShowRetry((ObservableBoolean) object, fieldId);
      case 1 :
        return onChangeShowError((ObservableBoolean) object, fieldId);
      case 2 :
        return onChangeTooltipPin((TextViewDataBinding) object, fieldId);
      case 3 :
        return onChangeShowEmpty((ObservableBoolean) object, fieldId);
      case 4 :
        return onChangeShowContent((ObservableBoolean) object, fieldId);
      case 5 :
        return onChangeShowLoading((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * Only fieldId 0, the whole-object change an ObservableBoolean sends on set(), marks the slot
   * dirty; the handlers below follow the same pattern, each with its own bit.
   */
  public final boolean onChangeShowRetry(ObservableBoolean showRetry, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeShowError(ObservableBoolean showError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeTooltipPin(TextViewDataBinding toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeShowEmpty(ObservableBoolean showEmpty, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeShowContent(ObservableBoolean showContent, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  public final boolean onChangeShowLoading(ObservableBoolean showLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setShowRetry(@Nullable ObservableBoolean showRetry) {
    // updateRegistration stops listening to any earlier observable in slot 0 and listens to the
    // new one; passing null just removes the listener.
    updateRegistration(0, showRetry);
    this.mShowRetry = showRetry;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public void setShowError(@Nullable ObservableBoolean showError) {
    updateRegistration(1, showError);
    this.mShowError = showError;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  public void setShowContent(@Nullable ObservableBoolean showContent) {
    this.mShowContent = showContent;
  }

  @Override
  public void setShowEmpty(@Nullable ObservableBoolean showEmpty) {
    updateRegistration(3, showEmpty);
    this.mShowEmpty = showEmpty;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  public void setShowLoading(@Nullable ObservableBoolean showLoading) {
    updateRegistration(5, showLoading);
    this.mShowLoading = showLoading;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  /**
   * The click handler is not observed. It sets only 0x40, which is read only by the comingSoonTitle
   * listener block (mask 0xc0).
   */
  @Override
  public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
    this.mClickHandler = clickHandler;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(19);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock, so changes that arrive during the pass set
    // fresh bits for the next one.
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // Variables are read once into locals, so the whole pass uses one snapshot of the references.
    ObservableBoolean showRetry = this.mShowRetry;
    ObservableBoolean showError = this.mShowError;
    ObservableBoolean showEmpty = this.mShowEmpty;
    String labelShowMoreShowLess = null;
    ObservableBoolean showLoading = this.mShowLoading;
    View.OnClickListener clickHandler = this.mClickHandler;
    // 0x81 rebinds the retry card on a showRetry change or a full refresh: true shows
    // cardContainer, and false or null hides it.
    long retryDirty = dirtyFlags & 0x81L;
    int visibilityShowRetry;
    if (retryDirty != 0L) {
      boolean showRetryValue;
      if (showRetry != null) {
        showRetryValue = showRetry.get();
      } else {
        showRetryValue = false;
      }
      if (retryDirty != 0L) {
        dirtyFlags |= showRetryValue ? 524288L : 262144L;
      }
      if (!showRetryValue) {
        visibilityShowRetry = View.GONE;
      } else {
        visibilityShowRetry = View.VISIBLE;
      }
    } else {
      visibilityShowRetry = 0;
    }
    // showError picks the toggle label: true gives the show_more string, and false or null gives
    // show_less.
    long errorDirty = dirtyFlags & 0x82L;
    if (errorDirty != 0L) {
      boolean showErrorValue;
      if (showError != null) {
        showErrorValue = showError.get();
      } else {
        showErrorValue = false;
      }
      if (errorDirty != 0L) {
        dirtyFlags |= showErrorValue ? 32768L : 16384L;
      }
      Resources resources;
      int labelRes;
      if (showErrorValue) {
        resources = comingSoonTitle.getResources();
        labelRes = R.string.show_more;
      } else {
        resources = comingSoonTitle.getResources();
        labelRes = R.string.show_less;
      }
      labelShowMoreShowLess = resources.getString(labelRes);
    }
    // 0xa8 reads showLoading on a showEmpty, showLoading or full change, because the toggle
    // visibility needs it; the loading views themselves are recalculated only under 0xa0. For
    // example, a showEmpty change alone (0x8) reads showLoading and may set 0x100, but leaves
    // visibilityLoaded and visibilityLoading at 0 and skips the 0xa0 writes.
    long loadingDirty = dirtyFlags & 0xa8L;
    boolean showLoadingValue;
    int visibilityLoaded;
    int visibilityLoading;
    if (loadingDirty != 0L) {
      if (showLoading != null) {
        showLoadingValue = showLoading.get();
      } else {
        showLoadingValue = false;
      }
      if (loadingDirty != 0L) {
        // 0x100 (not loading) is what unlocks the showEmpty block. Example: a full rebind while
        // loading sets 0x200, leaves 0x100 clear, skips showEmpty and hides comingSoonTitle.
        if (showLoadingValue) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0xa0L) != 0L) {
        if (showLoadingValue) {
          dirtyFlags = (dirtyFlags | 0x2000L) | 131072L;
        } else {
          dirtyFlags = (dirtyFlags | 0x1000L) | 65536L;
        }
      }
      if ((dirtyFlags & 0xa0L) != 0L) {
        // Loading shows the two shimmers and the container and hides the list and
        // comingSoonSubtitle; not loading does the reverse.
        visibilityLoaded = showLoadingValue ? View.GONE : View.VISIBLE;
        visibilityLoading = showLoadingValue ? View.VISIBLE : View.GONE;
      } else {
        visibilityLoaded = 0;
        visibilityLoading = 0;
      }
    } else {
      visibilityLoaded = 0;
      showLoadingValue = false;
      visibilityLoading = 0;
    }
    long emptyDirty = dirtyFlags & 0x100L;
    int visibilityShowEmpty;
    if (emptyDirty != 0L) {
      boolean showEmptyValue;
      if (showEmpty != null) {
        showEmptyValue = showEmpty.get();
      } else {
        showEmptyValue = false;
      }
      if (emptyDirty != 0L) {
        dirtyFlags |= showEmptyValue ? 2048L : 1024L;
      }
      // showEmpty true hides the toggle, while false or null shows it.
      if (showEmptyValue) {
        visibilityShowEmpty = View.GONE;
      } else {
        visibilityShowEmpty = View.VISIBLE;
      }
    } else {
      visibilityShowEmpty = 0;
    }
    // For example, when not loading with showEmpty true, the pass sets 0x100, makes
    // visibilityShowEmpty GONE and hides comingSoonTitle.
    long toggleDirty = dirtyFlags & 0xa8L;
    // While loading the toggle is hidden; otherwise it follows showEmpty.
    int visibilityToggle = toggleDirty != 0L ? (showLoadingValue ? View.GONE : visibilityShowEmpty) : 0;
    if ((dirtyFlags & 0xa0L) != 0L) {
      this.recyclerView.setVisibility(visibilityLoaded);
      this.shimmerFirst.setVisibility(visibilityLoading);
      this.shimmerSecond.setVisibility(visibilityLoading);
      this.container.setVisibility(visibilityLoading);
      this.comingSoonSubtitle.setVisibility(visibilityLoaded);
    }
    if ((0x81L & dirtyFlags) != 0) {
      this.cardContainer.setVisibility(visibilityShowRetry);
    }
    // 0xc0 rewrites the title's click listener on a handler change or a full refresh.
    if ((0xc0L & dirtyFlags) != 0) {
      this.comingSoonTitle.setOnClickListener(clickHandler);
    }
    if ((dirtyFlags & 0x82L) != 0) {
      TextViewBindingAdapter.setText(this.comingSoonTitle, labelShowMoreShowLess);
    }
    if (toggleDirty != 0L) {
      this.comingSoonTitle.setVisibility(visibilityToggle);
    }
    // Runs last and on every pass, so the included binding's pending work is flushed whenever this
    // binding executes.
    ViewDataBinding.executeBindingsOn(toolbar);
  }

  /**
   * Maps generic variable ids to the typed setters using the same ids they notify; other ids
   * return false.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (22 == variableId) {
      setShowRetry((ObservableBoolean) variable);
    } else if (12 == variableId) {
      setShowError((ObservableBoolean) variable);
    } else if (20 == variableId) {
      setShowEmpty((ObservableBoolean) variable);
    } else if (11 == variableId) {
      setShowLoading((ObservableBoolean) variable);
    } else if (19 == variableId) {
      setClickHandler((View.OnClickListener) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
