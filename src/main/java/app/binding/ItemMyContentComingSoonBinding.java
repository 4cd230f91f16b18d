/*
 * Declares the views and variables of the coming-soon content layout for data binding, leaving the
 * setters to a concrete subclass. Loading, empty, error, content and retry states are
 * ObservableBoolean variables, alongside a click handler. The view fields include three included
 * shimmer headers and an included toolbar binding. inflate hands the layout id to
 * ViewDataBinding.inflateInternal, which creates the concrete binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

public abstract class ItemMyContentComingSoonBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final ShimmerHeaderBinding includeTop;

  public final ShimmerHeaderBinding includeMiddle;

  public final ShimmerHeaderBinding includeBottom;

  public final RelativeLayout root;

  public final LinearLayout container;

  public final AppCompatTextView comingSoonTitle;

  public final AppCompatTextView comingSoonSubtitle;

  public final TextViewDataBinding toolbar;

  /** The info icon of the coming-soon row. */
  public final View infoButton;

  /**
   * Each state variable stays null until its setter runs, and the getters below return it as is.
   */
  public ObservableBoolean mShowLoading;

  public ObservableBoolean mShowEmpty;

  public View.OnClickListener mClickHandler;

  public ObservableBoolean mShowError;

  public ObservableBoolean mShowContent;

  public ObservableBoolean mShowRetry;

  public ItemMyContentComingSoonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ShimmerHeaderBinding includeTop, ShimmerHeaderBinding includeMiddle,
      ShimmerHeaderBinding includeBottom, RelativeLayout root, LinearLayout container,
      AppCompatTextView comingSoonTitle, AppCompatTextView comingSoonSubtitle,
      TextViewDataBinding toolbar) {
    // _localFieldCount tells the superclass how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.includeTop = includeTop;
    this.includeMiddle = includeMiddle;
    this.includeBottom = includeBottom;
    this.root = root;
    this.container = container;
    this.comingSoonTitle = comingSoonTitle;
    this.comingSoonSubtitle = comingSoonSubtitle;
    this.toolbar = toolbar;
    // infoButton is looked up directly instead of being passed in. findViewById returns null when
    // no view with id info exists under the root, so this field can be null.
    this.infoButton = _root.findViewById(R.id.info);
  }

  public ObservableBoolean getShowLoading() {
    return mShowLoading;
  }

  public ObservableBoolean getShowEmpty() {
    return mShowEmpty;
  }

  public View.OnClickListener getClickHandler() {
    return mClickHandler;
  }

  public ObservableBoolean getShowError() {
    return mShowError;
  }

  public ObservableBoolean getShowContent() {
    return mShowContent;
  }

  public ObservableBoolean getShowRetry() {
    return mShowRetry;
  }

  /**
   * The getters read the m-fields directly, so an implementation must store each value in its
   * field for getShowLoading and the other getters to return it.
   */
  public abstract void setShowLoading(ObservableBoolean showLoading);

  public abstract void setShowEmpty(ObservableBoolean showEmpty);

  public abstract void setClickHandler(View.OnClickListener clickHandler);

  public abstract void setShowError(ObservableBoolean showError);

  public abstract void setShowContent(ObservableBoolean showContent);

  public abstract void setShowRetry(ObservableBoolean showRetry);

  public static ItemMyContentComingSoonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMyContentComingSoonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Returns the binding for item_my_content_coming_soon_layout; attachToRoot decides whether the
    // inflated view is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_content_coming_soon_layout, root, attachToRoot, component);
  }
}
