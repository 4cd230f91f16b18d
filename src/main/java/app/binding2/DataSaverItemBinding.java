/*
 * Declares the radio-button view and the item slot shared by the selector_list_item bindings.
 * inflate returns the concrete binding that the data binding runtime chooses. Callers hand over a
 * QualityOptionItem through the abstract setItem, which subclasses store in mItem for getItem to
 * return.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.media.QualityOptionItem;

/**
 * Base of the selector_list_item bindings: one radio button that shows a quality option and
 * whether it is the selected one.
 */
public abstract class DataSaverItemBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton selectedRadio;

  /**
   * Null until a subclass's setItem runs; getItem hands back that same reference.
   */
  @Nullable
  protected QualityOptionItem mItem;

  protected DataSaverItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton selectedRadio) {
    super(_bindingComponent, _root, _localFieldCount);
    this.selectedRadio = selectedRadio;
  }

  public abstract void setItem(@Nullable QualityOptionItem item);

  @Nullable
  public QualityOptionItem getItem() {
    return mItem;
  }

  @NonNull
  public static DataSaverItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The generic binding returned by inflateInternal is cast to this base type.
    return ViewDataBinding.inflateInternal(inflater, com.torvador.app.R.layout.selector_list_item,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
