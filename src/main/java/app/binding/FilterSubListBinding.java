/*
 * Declares the data-binding base for the content_item_filter_sub_list layout, holding its check
 * box and a bound ContentFilter item. A generated subclass implements setItem. The static inflate
 * methods create an instance through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.contentfilter.ContentFilter;

import com.torvador.app.R;

public abstract class FilterSubListBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * Returned as-is by getItem, so it is null until something assigns it.
   */
  public ContentFilter mItem;

  public FilterSubListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
  }

  /**
   * getItem only reads mItem, so what it returns depends on this implementation storing the item
   * there.
   */
  public abstract void setItem(@Nullable ContentFilter item);

  @Nullable
  public ContentFilter getItem() {
    return mItem;
  }

  @NonNull
  public static FilterSubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the binding component directly; the three-argument form
   * delegates here.
   */
  @Deprecated
  @NonNull
  public static FilterSubListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterSubListBinding>inflateInternal(inflater, R.layout.content_item_filter_sub_list, root, attachToRoot, component);
  }

}
