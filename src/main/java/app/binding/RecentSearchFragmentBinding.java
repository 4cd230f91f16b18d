/*
 * Declares the data-binding base for the recent-search screen: a RecyclerView, a title text and a
 * ViewSwitcher, plus one nullable Boolean variable, searchEnabled, whose setter is abstract.
 * inflate creates the concrete binding for R.layout.content_recent_search_fragment through
 * ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;

public abstract class RecentSearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final ViewSwitcher switcher;

  /**
   * A boxed Boolean, so it has three states: true, false, or null before anything is set or when
   * null is passed.
   */
  public Boolean mSearchEnabled;

  public RecentSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, AppCompatTextView titleText, ViewSwitcher switcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.switcher = switcher;
  }

  public abstract void setSearchEnabled(@Nullable Boolean searchEnabled);

  @Nullable
  public Boolean getSearchEnabled() {
    return mSearchEnabled;
  }

  @NonNull
  public static RecentSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component, taking the same path as the deprecated
    // overload.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RecentSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id selects which concrete binding inflateInternal returns, so it must be the
    // layout this base class describes.
    return ViewDataBinding.<RecentSearchFragmentBinding>inflateInternal(inflater, R.layout.content_recent_search_fragment, parent, attachToParent, component);
  }

}
