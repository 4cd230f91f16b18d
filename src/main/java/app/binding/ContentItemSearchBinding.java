/*
 * Declares the data-binding holder for one search result row with a title, an image and a
 * subtitle, plus two layout variables. The setters for these variables are abstract. inflate
 * resolves the layout through the data-binding framework.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import app.storefront.content.ContentRecord;

public abstract class ContentItemSearchBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final AppCompatTextView subtitle;

  public ContentRecord mSearchListener;

  public View.OnClickListener mClickListener;

  public ContentItemSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView title, SimpleDraweeView image, AppCompatTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.image = image;
    this.subtitle = subtitle;
  }

  public abstract void setSearchListener(@Nullable ContentRecord searchListener);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ContentItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal applies attachToRoot itself, so unlike the view-binding classes there is no
    // separate addView step.
    return ViewDataBinding.inflateInternal(inflater, R.layout.content_item_search, root, attachToRoot, component);
  }
}
