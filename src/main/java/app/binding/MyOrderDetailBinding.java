/*
 * Binds the order detail screen's layout to typed fields. bind looks up five required ids and,
 * before any object exists, throws a NullPointerException naming the first one missing. The
 * constructor then resolves two more views through RequiredViews.find and exposes the list under a
 * second name. Both inflate overloads end in bind, and the one-argument form inflates without a
 * parent.
 */
package app.binding;

import android.widget.ProgressBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.appbar.AppBarLayout;
import com.torvador.app.R;

public final class MyOrderDetailBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ExpandableListView expandedListView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;
  // The order detail screen's list, message container and progress view, looked up under the root.
  public final FrameLayout messageContainer;
  /**
   * Same object as expandedListView.
   */
  public final ExpandableListView orderListView;
  public final ProgressBar progressView;

  public MyOrderDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ExpandableListView expandedListView, @NonNull FrameLayout frameLayout,
      @NonNull ContentLoadingProgressBar progressBar, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.expandedListView = expandedListView;
    this.frameLayout = frameLayout;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    // These two ids are resolved here, not in bind, so bind's error message can never name them.
    // They are also looked up for any direct caller of the constructor.
    this.messageContainer = RequiredViews.find(rootView, R.id.message_container);
    this.orderListView = expandedListView;
    this.progressView = RequiredViews.find(rootView, R.id.progress_view);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout parameters only, and attaching happens through addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyOrderDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each missing lookup breaks here with id holding the id being searched. If frame_layout is
    // absent, for instance, the app bar and the list were found, the progress bar and toolbar are
    // never checked, and the message names frame_layout.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.expandedListView;
      ExpandableListView expandedListView = (ExpandableListView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (expandedListView == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MyOrderDetailBinding((CoordinatorLayout) rootView, appBarLayout, expandedListView,
          frameLayout, progressBar, toolbar);
    }
    // getResourceName yields the package:type/entry form of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
