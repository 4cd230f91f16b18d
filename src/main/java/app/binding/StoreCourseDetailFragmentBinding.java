/*
 * Holds typed references to the course detail screen's views, including a nested binding for the
 * included no-internet layout. bind looks up each required child under the given root in a fixed
 * order. It stops at the first missing id and throws with that id's resource name; otherwise it
 * passes every view to the constructor. The constructor stores each view, then stores five of them
 * a second time under role names. The root RelativeLayout fills both rootView and rootLayout, and
 * callers pass an already inflated view to bind.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class StoreCourseDetailFragmentBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final CoordinatorLayout coordinatorLayout;

  public final LinearLayout courseDetailLll;

  public final FrameLayout emptyContainer;

  public final LinearLayout emptyView;

  public final CPTextView emptyViewMessage;

  public final CPTextView emptyViewMessageTitle;

  /**
   * A nested binding rather than a plain view, built by NoInternetLayoutBinding.bind on the
   * included root.
   */
  public final NoInternetLayoutBinding includeNotConnected;

  public final TextView loadingMessage;

  public final ContentLoadingProgressBar progressBarLarge;

  public final ContentLoadingProgressBar progressBarSmall;

  public final RecyclerView recyclerView;

  /**
   * Same object as rootView.
   */
  public final RelativeLayout rootLayout;

  public final LinearLayout subjectSelector;

  public final CPTextView toolbarSubText;

  public final ImageView toolbarTitleArrow;

  // The store course screen reads these views under the names of their roles.
  public final LinearLayout courseDetailLayout;
  /**
   * Each alias is final and holds the same object as its original field, so the two names always
   * refer to one view.
   */
  public final LinearLayout emptyLayout;
  public final ContentLoadingProgressBar largeProgressBar;
  public final ContentLoadingProgressBar smallProgressBar;
  public final NoInternetLayoutBinding notConnected;

  public StoreCourseDetailFragmentBinding(RelativeLayout rootView,
      CoordinatorLayout coordinatorLayout, LinearLayout courseDetailLll,
      FrameLayout emptyContainer, LinearLayout emptyView,
      CPTextView emptyViewMessage, CPTextView emptyViewMessageTitle,
      NoInternetLayoutBinding includeNotConnected, TextView loadingMessage,
      ContentLoadingProgressBar progressBarLarge,
      ContentLoadingProgressBar progressBarSmall, RecyclerView recyclerView,
      RelativeLayout rootLayout, LinearLayout subjectSelector,
      CPTextView toolbarSubText, ImageView toolbarTitleArrow) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.courseDetailLll = courseDetailLll;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.emptyViewMessage = emptyViewMessage;
    this.emptyViewMessageTitle = emptyViewMessageTitle;
    this.includeNotConnected = includeNotConnected;
    this.loadingMessage = loadingMessage;
    this.progressBarLarge = progressBarLarge;
    this.progressBarSmall = progressBarSmall;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
    this.subjectSelector = subjectSelector;
    this.toolbarSubText = toolbarSubText;
    this.toolbarTitleArrow = toolbarTitleArrow;
    // The aliases come from the same parameters, so for example emptyLayout == emptyView and
    // notConnected == includeNotConnected; a change to one field's source must be made to its
    // alias too.
    this.courseDetailLayout = courseDetailLll;
    this.emptyLayout = emptyView;
    this.largeProgressBar = progressBarLarge;
    this.smallProgressBar = progressBarSmall;
    this.notConnected = includeNotConnected;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When several ids are missing, the one reported is the first in this lookup order.
   */
  public static StoreCourseDetailFragmentBinding bind(View rootView) {
    int id;
    missingId: {
      // Each result is cast to its declared type; a view of another class under the id throws
      // ClassCastException rather than reaching the null check.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.course_detail_lll;
      LinearLayout courseDetailLll = ViewBindings.findChildViewById(rootView, id);
      if (courseDetailLll == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewMessage;
      CPTextView emptyViewMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessage == null) {
        break missingId;
      }

      id = R.id.emptyViewMessageTitle;
      CPTextView emptyViewMessageTitle = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessageTitle == null) {
        break missingId;
      }

      id = R.id.include_not_connected;
      // Found as a plain View because its typed children are resolved by the nested binding, not
      // here.
      View includeNotConnected = ViewBindings.findChildViewById(rootView, id);
      if (includeNotConnected == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so anything it throws escapes before those ids are
      // checked and bypasses the message at the end of this method.
      NoInternetLayoutBinding binding_includeNotConnected = NoInternetLayoutBinding.bind(includeNotConnected);

      id = R.id.loading_message;
      TextView loadingMessage = ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.progressBar_large;
      ContentLoadingProgressBar progressBarLarge = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLarge == null) {
        break missingId;
      }

      id = R.id.progressBar_small;
      ContentLoadingProgressBar progressBarSmall = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSmall == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast rather than looked up; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.subject_selector;
      LinearLayout subjectSelector = ViewBindings.findChildViewById(rootView, id);
      if (subjectSelector == null) {
        break missingId;
      }

      id = R.id.toolbar_sub_text;
      CPTextView toolbarSubText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubText == null) {
        break missingId;
      }

      id = R.id.toolbar_title_arrow;
      ImageView toolbarTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleArrow == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rootLayout, which the constructor
      // stores separately.
      return new StoreCourseDetailFragmentBinding((RelativeLayout) rootView, coordinatorLayout, courseDetailLll,
          emptyContainer, emptyView, emptyViewMessage, emptyViewMessageTitle,
          binding_includeNotConnected, loadingMessage, progressBarLarge, progressBarSmall,
          recyclerView, rootLayout, subjectSelector, toolbarSubText, toolbarTitleArrow);
    }
    // Example: if R.id.recycler_view is not found, id still holds it and the message gives its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
