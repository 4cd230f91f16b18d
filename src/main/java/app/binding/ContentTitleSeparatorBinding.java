/*
 * Abstract data binding for a title row that holds the row layout, its title text view, an
 * included separator binding and an observable checked state, and leaves setCheckedState to a
 * subclass. Both inflate methods end in the library's inflateInternal with the same row layout;
 * the short one supplies the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.torvador.app.R;

public abstract class ContentTitleSeparatorBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final TextViewDataBinding separator;

  /**
   * Starts null; nothing in this class assigns it.
   */
  public ObservableBoolean mCheckedState;

  public ContentTitleSeparatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layout, AppCompatTextView titleView, TextViewDataBinding separator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.titleView = titleView;
    this.separator = separator;
  }

  public abstract void setCheckedState(@Nullable ObservableBoolean checkedState);

  @NonNull
  public static ContentTitleSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever component DataBindingUtil holds as its default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentTitleSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_content_title_seperator, root, attachToRoot, bindingComponent);
  }
}
