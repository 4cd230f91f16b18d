/*
 * Declares the views and variables of a collapsed content item that is bound through data binding:
 * a photo, an icon, a title, a subtitle and an action text, plus a click handler and a
 * PackagesModel. The class is abstract and leaves both setters to a concrete subclass. The inflate
 * methods get that subclass from the data binding runtime for item_my_content_collapsed.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;

import app.model.live.PackagesModel;

public abstract class ItemMyContentCollapsedBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView action;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final SimpleDraweeView photo;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  public View.OnClickListener mClickHandler;

  public PackagesModel mViewModel;

  /**
   * Parameters arrive in the order icon, action, subtitle, title, photo, which differs from the
   * field order, so callers must follow this signature rather than the field list.
   */
  public ItemMyContentCollapsedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, AppCompatTextView action, AppCompatTextView subtitle,
      AppCompatTextView title, SimpleDraweeView photo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.action = action;
    this.icon = icon;
    this.photo = photo;
    this.subtitle = subtitle;
    this.title = title;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  public abstract void setViewModel(@Nullable PackagesModel viewModel);

  @Nullable
  public PackagesModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemMyContentCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent held by DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMyContentCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_my_content_collapsed, parent, attachToParent, component);
  }
}
