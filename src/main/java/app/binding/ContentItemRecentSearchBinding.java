/*
 * An abstract data-binding class for a recent-search list row. It exposes the row's icon and two
 * bindable variables, a click listener and a RecentSearch item, whose setters are left to
 * subclasses. inflate() passes R.layout.content_item_recent_search to
 * ViewDataBinding.inflateInternal, using the default binding component unless the caller supplies
 * one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import app.search.recent.RecentSearch;

import com.torvador.app.R;

public abstract class ContentItemRecentSearchBinding extends ViewDataBinding {
  /**
   * These are public and can be written directly. getItem() returns item as it stands, which is
   * null if nothing has set it.
   */
  public View.OnClickListener clickListener;
  public RecentSearch item;
  public final ImageView icon;

  public ContentItemRecentSearchBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView) {
    super(bindingComponent, root, localFieldCount);
    icon = imageView;
  }

  public abstract void setClickListener(View.OnClickListener onClickListener);

  public abstract void setItem(RecentSearch recentSearch);

  /**
   * When attachToRoot is true, the inflated row is added to viewGroup; when false, viewGroup is
   * used only for layout params.
   */
  public static ContentItemRecentSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
    return inflate(layoutInflater, viewGroup, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentItemRecentSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object bindingComponent) {
    // The implied cast assumes content_item_recent_search yields this binding type; any other type throws
    // ClassCastException.
    return ViewDataBinding.inflateInternal(layoutInflater, R.layout.content_item_recent_search, viewGroup, attachToRoot, bindingComponent);
  }

  public RecentSearch getItem() {
    return item;
  }
}
