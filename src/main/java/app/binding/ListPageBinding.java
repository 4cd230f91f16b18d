/*
 * Wraps a list page: a header, a list, a progress bar, empty, blocked and reload states, a close
 * control and an embedded chat compose area. bind finds each required child by id in a fixed order
 * and stops at the first miss, throwing a NullPointerException that names that id. The compose
 * area is an included layout, so it is wrapped in its own ChatComposeBinding rather than kept as a
 * plain view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListPageBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CPTextView blockedView;

  @NonNull
  public final LinearLayout bottomView;

  /**
   * Found by the id close.
   */
  @NonNull
  public final LinearLayout closeView;

  /**
   * A nested binding object, not a view; its root is the comment_view child.
   */
  @NonNull
  public final ChatComposeBinding commentView;

  @NonNull
  public final CPTextView emptyText;

  @NonNull
  public final NestedScrollView emptyView;

  /**
   * Found by the id header_txt.
   */
  @NonNull
  public final CPTextView headerText;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ContentLoadingProgressBar progressBarLarge;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CPTextView reloadView;

  /**
   * Holds the same object as rootView.
   */
  @NonNull
  public final LinearLayout rootLayout;

  public ListPageBinding(@NonNull LinearLayout rootView, @NonNull CPTextView blockedView,
      @NonNull LinearLayout bottomView, @NonNull LinearLayout closeView,
      @NonNull ChatComposeBinding commentView, @NonNull CPTextView emptyText,
      @NonNull NestedScrollView emptyView, @NonNull CPTextView headerText,
      @NonNull LinearLayout headerView, @NonNull ContentLoadingProgressBar progressBarLarge,
      @NonNull RecyclerView recyclerView, @NonNull CPTextView reloadView,
      @NonNull LinearLayout rootLayout) {
    this.rootView = rootView;
    this.blockedView = blockedView;
    this.bottomView = bottomView;
    this.closeView = closeView;
    this.commentView = commentView;
    this.emptyText = emptyText;
    this.emptyView = emptyView;
    this.headerText = headerText;
    this.headerView = headerView;
    this.progressBarLarge = progressBarLarge;
    this.recyclerView = recyclerView;
    this.reloadView = reloadView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id is reported: if both close and empty_text are
      // missing, the message names close because the search stops there.
      id = R.id.blocked_view;
      CPTextView blockedView = (CPTextView) ViewBindings.findChildViewById(rootView, id);
      if (blockedView == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close;
      LinearLayout closeView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.comment_view;
      View commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }
      // The included view is wrapped as soon as it is found, before the remaining lookups are
      // checked.
      ChatComposeBinding binding_commentView = ChatComposeBinding.bind(commentView);

      id = R.id.empty_text;
      CPTextView emptyText = (CPTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.empty_view;
      NestedScrollView emptyView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.header_txt;
      CPTextView headerText = (CPTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.header_view;
      LinearLayout headerView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.progress_bar_large;
      ContentLoadingProgressBar progressBarLarge =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBarLarge == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reload_view;
      CPTextView reloadView = (CPTextView) ViewBindings.findChildViewById(rootView, id);
      if (reloadView == null) {
        break missingId;
      }

      // The same root object, cast again, so rootView and rootLayout refer to one LinearLayout; a
      // root of another type throws ClassCastException here, only after all eleven child lookups
      // succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ListPageBinding((LinearLayout) rootView, blockedView, bottomView, closeView,
          binding_commentView, emptyText, emptyView, headerText, headerView, progressBarLarge,
          recyclerView, reloadView, rootLayout);
    }
    // getResourceName turns the saved id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
