/*
 * Abstract data binding for one recent-search row that exposes its icon and title views and holds
 * a click listener and a RecentSearch model, whose setters a subclass supplies. The three-argument
 * inflate passes the default binding component on to the deprecated four-argument form, which
 * inflates the row layout through inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

import recentsearch.RecentSearch;

public abstract class RecentSearchItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView titleView;

  public View.OnClickListener mClickListener;

  public RecentSearch mViewModel;

  public RecentSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleView = titleView;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setViewModel(@Nullable RecentSearch viewModel);

  @Nullable
  public RecentSearch getViewModel() {
    // Returns whatever mViewModel holds, which is null until a model is stored.
    return mViewModel;
  }

  @NonNull
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RecentSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_recent_search, root, attachToRoot, bindingComponent);
  }
}
