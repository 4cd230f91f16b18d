/*
 * Gives typed access to a filter header: label texts, an icon, and containers inside a horizontal
 * scroll view. inflate() creates R.layout.doubt_feed_filter and passes the root to bind(). bind()
 * finds each child by id in a set order and returns a binding only when all are present; otherwise
 * it throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

/**
 * Holder for R.layout.doubt_feed_filter. All seven child views are required, and getRoot() returns
 * the RelativeLayout root.
 */
public final class DoubtFeedFilterBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CPTextView filter;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final CPTextView filterTopic;

  @NonNull
  public final CPTextView filterText;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final HorizontalScrollView scrollView;

  public DoubtFeedFilterBinding(@NonNull RelativeLayout rootLayout, @NonNull CPTextView filter,
      @NonNull ImageView filterIcon, @NonNull CPTextView filterTopic, @NonNull CPTextView filterText,
      @NonNull LinearLayout itemContainer, @NonNull LinearLayout listContainer,
      @NonNull HorizontalScrollView scrollView) {
    this.rootLayout = rootLayout;
    this.filter = filter;
    this.filterIcon = filterIcon;
    this.filterTopic = filterTopic;
    this.filterText = filterText;
    this.itemContainer = itemContainer;
    this.listContainer = listContainer;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DoubtFeedFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root; the parent only
    // contributes layout params, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.doubt_feed_filter, parent, false);
    // A true flag with a null parent fails at addView, so pass a parent whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DoubtFeedFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Views are checked in field order from filter to scroll_view; with filter_icon and
      // list_container both absent, the message names filter_icon.
      id = R.id.filter;
      CPTextView filter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.filter_icon;
      ImageView filterIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filter_topic;
      CPTextView filterTopic = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterTopic == null) {
        break missingId;
      }

      // The id filter_txt fills the field named filterText.
      id = R.id.filter_txt;
      CPTextView filterText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (filterText == null) {
        break missingId;
      }

      id = R.id.item_container;
      LinearLayout itemContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayout listContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout throws ClassCastException
      // only after all seven lookups pass.
      return new DoubtFeedFilterBinding((RelativeLayout) rootView, filter, filterIcon, filterTopic,
          filterText, itemContainer, listContainer, scrollView);
    }
    // id still holds the lookup that broke out, and getResourceName gives its full package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
