/*
 * Abstract data binding for a filter row layout that holds the row's model and click listener,
 * while a generated subclass implements the setters and refreshes the views. Both inflate
 * overloads go through ViewDataBinding.inflateInternal with the same layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.viewmodel.SelectableItem;

import com.torvador.app.R;

public abstract class ContentItemFilterListBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter before it requests a rebind, so getFilterModel returns the last
   * value set, or null until one is set.
   */
  public SelectableItem mFilterModel;

  public View.OnClickListener mClickListener;

  public ContentItemFilterListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setFilterModel(SelectableItem filterModel);

  public SelectableItem getFilterModel() {
    return mFilterModel;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public static ContentItemFilterListBinding inflate(LayoutInflater inflater,
                                                     ViewGroup viewGroup, boolean attachToParent) {
    // Supplies the default binding component, so callers need not pass one.
    return inflate(inflater, viewGroup, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentItemFilterListBinding inflate(LayoutInflater inflater,
                                                     ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
    // The inflated binding must be this type or a subclass, or the implied cast throws ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_item_filter_list, viewGroup, attachToParent, bindingComponent);
  }
}
