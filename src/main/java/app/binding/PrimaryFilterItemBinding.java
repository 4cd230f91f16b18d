/*
 * Abstract data-binding base for a primary filter row with one title view, a click handler and a
 * filter model. inflate inflates item_primary_filters and returns the concrete binding the library
 * creates for it. Subclasses implement the two setters. getPrimaryFilter only returns
 * mPrimaryFilter, so it reflects whatever the subclass stores there.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;
import com.torvador.modules.nativestore.searchNew.repo.response.PrimaryFilterModel;

public abstract class PrimaryFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  public View.OnClickListener mClickHandler;

  public PrimaryFilterModel mPrimaryFilter;

  public PrimaryFilterItemBinding(@NonNull final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
  }

  @NonNull
  public static PrimaryFilterItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Passes the default binding component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PrimaryFilterItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The implied cast assumes item_primary_filters is a data-binding layout whose binding is this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_primary_filters, root, attachToRoot, component);
  }

  public abstract void setClickHandler(@Nullable final View.OnClickListener clickHandler);

  /**
   * Returns null until a model is assigned to mPrimaryFilter.
   */
  @Nullable
  public PrimaryFilterModel getPrimaryFilter() {
    return mPrimaryFilter;
  }

  public abstract void setPrimaryFilter(@Nullable final PrimaryFilterModel primaryFilter);
}
