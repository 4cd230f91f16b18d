/*
 * Holds typed references to the views of R.layout.activity_course_detail so callers skip repeated
 * id lookups. inflate() builds the layout and hands its root to bind(). bind() looks up each
 * required child by id in a fixed order, wraps the included no-internet view in a
 * NoInternetLayoutBinding, and passes everything to the constructor. The object keeps no other
 * state: its fields are final, and the root must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

/**
 * Every field is non-null once bind() returns, because bind() throws rather than build an instance
 * with a missing view.
 */
public final class ActivityCourseDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout courseDetailContainer;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final CPTextView emptyViewMessage;

  @NonNull
  public final CPTextView emptyViewMessageTitle;

  /**
   * Holds the nested binding for the included layout rather than the raw view, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final NoInternetLayoutBinding includeInternetNotConnected;

  @NonNull
  public final TextView loadingMessage;

  @NonNull
  public final ContentLoadingProgressBar progressBarLarge;

  @NonNull
  public final ContentLoadingProgressBar progressBarSmall;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootLayout: bind() fills both from the cast root view, so either name reaches
   * the top RelativeLayout.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final LinearLayout subjectSelector;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CPTextView toolbarSubText;

  @NonNull
  public final ImageView toolbarTitleArrow;

  /**
   * Stores references only and does no lookups or checks, so a caller that skips bind() must
   * supply matching views itself.
   */
  public ActivityCourseDetailBinding(@NonNull RelativeLayout rootLayout,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull LinearLayout courseDetailContainer, @NonNull FrameLayout emptyContainer,
      @NonNull LinearLayout emptyView, @NonNull CPTextView emptyViewMessage,
      @NonNull CPTextView emptyViewMessageTitle,
      @NonNull NoInternetLayoutBinding includeInternetNotConnected,
      @NonNull TextView loadingMessage, @NonNull ContentLoadingProgressBar progressBarLarge,
      @NonNull ContentLoadingProgressBar progressBarSmall, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout contentRoot, @NonNull LinearLayout subjectSelector,
      @NonNull Toolbar toolbar, @NonNull CPTextView toolbarSubText,
      @NonNull ImageView toolbarTitleArrow) {
    this.rootLayout = rootLayout;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.courseDetailContainer = courseDetailContainer;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.emptyViewMessage = emptyViewMessage;
    this.emptyViewMessageTitle = emptyViewMessageTitle;
    this.includeInternetNotConnected = includeInternetNotConnected;
    this.loadingMessage = loadingMessage;
    this.progressBarLarge = progressBarLarge;
    this.progressBarSmall = progressBarSmall;
    this.recyclerView = recyclerView;
    this.contentRoot = contentRoot;
    this.subjectSelector = subjectSelector;
    this.toolbar = toolbar;
    this.toolbarSubText = toolbarSubText;
    this.toolbarTitleArrow = toolbarTitleArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view to pass to setContentView or add to a parent; it is the same view as
    // contentRoot.
    return rootLayout;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the inflater has no parent from which to give the
    // inflated root layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is wanted. The parent then only
    // supplies layout params, and root stays the layout's own top view instead of the parent; the
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the first in the list names
      // the error. For example, if both recycler_view and toolbar are absent, the message cites
      // recycler_view.
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.course_detail_lll;
      LinearLayout courseDetailContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (courseDetailContainer == null) {
        break missingId;
      }

      id = R.id.emptyContainer;
      FrameLayout emptyContainer = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      LinearLayout emptyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.emptyViewMessage;
      CPTextView emptyViewMessage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessage == null) {
        break missingId;
      }

      id = R.id.emptyViewMessageTitle;
      CPTextView emptyViewMessageTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessageTitle == null) {
        break missingId;
      }

      id = R.id.include_internet_not_connected;
      // Fetched as a plain View because it is the root of an included layout, and it must exist
      // before it can be wrapped.
      View includeInternetNotConnected = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (includeInternetNotConnected == null) {
        break missingId;
      }
      // Delegates the lookups for the included layout's children to that layout's own binding
      // class.
      NoInternetLayoutBinding binding_includeInternetNotConnected = NoInternetLayoutBinding.bind(includeInternetNotConnected);

      id = R.id.loading_message;
      TextView loadingMessage = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.progressBar_large;
      ContentLoadingProgressBar progressBarLarge = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBarLarge == null) {
        break missingId;
      }

      id = R.id.progressBar_small;
      ContentLoadingProgressBar progressBarSmall = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBarSmall == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Casts with no id check. A root that is not a RelativeLayout throws ClassCastException
      // here, but only after every earlier lookup has succeeded; a missing earlier view is
      // reported first.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.subject_selector;
      LinearLayout subjectSelector = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subjectSelector == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_sub_text;
      CPTextView toolbarSubText = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarSubText == null) {
        break missingId;
      }

      id = R.id.toolbar_title_arrow;
      ImageView toolbarTitleArrow = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleArrow == null) {
        break missingId;
      }

      return new ActivityCourseDetailBinding((RelativeLayout) rootView, appBarLayout, coordinatorLayout,
          courseDetailContainer, emptyContainer, emptyView, emptyViewMessage, emptyViewMessageTitle,
          binding_includeInternetNotConnected, loadingMessage, progressBarLarge, progressBarSmall,
          recyclerView, contentRoot, subjectSelector, toolbar, toolbarSubText, toolbarTitleArrow);
    }
    // Reached only through a break, with id still holding the failed lookup. getResourceName
    // expands it to the package:type/entry form for the message, ending in id/toolbar when the
    // toolbar is the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
