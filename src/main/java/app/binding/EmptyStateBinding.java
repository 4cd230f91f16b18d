/*
 * Bundles the views of a list screen that can show a header, a loading bar, a list, an empty-state
 * panel, reload and blocked text, and a comment box. bind walks fourteen child ids in a fixed
 * order, casting each to its expected type, and builds the holder only when all are present. The
 * first missing id ends the walk with a NullPointerException naming it. The comment box is an
 * included layout, so it is passed on to ChatComposeBinding.bind and kept as that nested binding
 * rather than as a raw view. The root itself doubles as contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ViewIds;
import com.torvador.widget.CPTextView;

public final class EmptyStateBinding implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CPTextView blockedView;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LinearLayout closeView;

  /**
   * Nested binding for the included compose layout, kept instead of the raw included view; its
   * children are reached through it.
   */
  @NonNull
  public final ChatComposeBinding commentView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final CPTextView emptySubtitleView;

  @NonNull
  public final CPTextView emptyTextView;

  @NonNull
  public final CPTextView emptyTitleView;

  @NonNull
  public final NestedScrollView emptyView;

  @NonNull
  public final CPTextView headerText;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CPTextView reloadView;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final LinearLayout contentLayout;

  public EmptyStateBinding(@NonNull final LinearLayout rootView,
      @NonNull final CPTextView blockedView, @NonNull final LinearLayout bottomView,
      @NonNull final LinearLayout closeView, @NonNull final ChatComposeBinding commentView,
      @NonNull final ImageView emptyImage, @NonNull final CPTextView emptySubtitleView,
      @NonNull final CPTextView emptyTextView, @NonNull final CPTextView emptyTitleView,
      @NonNull final NestedScrollView emptyView, @NonNull final CPTextView headerText,
      @NonNull final LinearLayout headerView, @NonNull final ContentLoadingProgressBar progressBar,
      @NonNull final RecyclerView recyclerView, @NonNull final CPTextView reloadView,
      @NonNull final LinearLayout contentLayout) {
    this.rootView = rootView;
    this.blockedView = blockedView;
    this.bottomView = bottomView;
    this.closeView = closeView;
    this.commentView = commentView;
    this.emptyImage = emptyImage;
    this.emptySubtitleView = emptySubtitleView;
    this.emptyTextView = emptyTextView;
    this.emptyTitleView = emptyTitleView;
    this.emptyView = emptyView;
    this.headerText = headerText;
    this.headerView = headerView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.reloadView = reloadView;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // A break anywhere in this block skips straight to the error lines with id still set to the
    // lookup that failed. Lookups later in the order are never attempted.
    missingId: {
      id = ViewIds.blocked_view;
      final CPTextView blockedView = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (blockedView == null) {
        break missingId;
      }

      id = ViewIds.bottom_view;
      final LinearLayout bottomView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = ViewIds.close;
      final LinearLayout closeView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = ViewIds.comment_view;
      // Looked up as a plain View because it is the root of the included layout. It is handed to
      // ChatComposeBinding.bind rather than cast here.
      final View commentView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any error from the nested bind surfaces before a
      // missing empty_img or later id could be reported here.
      final ChatComposeBinding commentViewBinding = ChatComposeBinding.bind(commentView);

      id = ViewIds.empty_img;
      final ImageView emptyImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = ViewIds.empty_subtitle_text;
      final CPTextView emptySubtitleView = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptySubtitleView == null) {
        break missingId;
      }

      id = ViewIds.empty_text;
      final CPTextView emptyTextView = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = ViewIds.empty_title_text;
      final CPTextView emptyTitleView = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyTitleView == null) {
        break missingId;
      }

      id = ViewIds.empty_view;
      final NestedScrollView emptyView = (NestedScrollView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = ViewIds.header_txt;
      final CPTextView headerText = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = ViewIds.header_view;
      final LinearLayout headerView = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_large;
      // The id is cast to ContentLoadingProgressBar, so a view of another class at this id would
      // fail the cast.
      final ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      final RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.reload_view;
      final CPTextView reloadView = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reloadView == null) {
        break missingId;
      }

      // The root is reused as contentLayout instead of being looked up, and it is cast again in
      // the constructor call below.
      final LinearLayout contentLayout = (LinearLayout) rootView;

      // Argument order must match the constructor's parameter order exactly. Several parameters
      // share the CPTextView or LinearLayout type, so a swap would still compile.
      return new EmptyStateBinding((LinearLayout) rootView, blockedView, bottomView, closeView,
          commentViewBinding, emptyImage, emptySubtitleView, emptyTextView, emptyTitleView, emptyView,
          headerText, headerView, progressBar, recyclerView, reloadView, contentLayout);
    }
    // getResourceName turns the numeric id back into its resource name for the message. This line
    // is reached only after a break.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
