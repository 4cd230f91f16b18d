/*
 * Wraps an already inflated popup layout: it looks up the bottom bar, the close control, the top
 * view, the title text and the web view by id and keeps them as final fields. bind is the only
 * entry point. It checks each required child in a fixed order and builds the binding once all of
 * them are found; otherwise it throws, naming the first id that was missing. The root FrameLayout
 * is stored twice, as root and as topContainer.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a layout with a title, a close button and a {@link WebView}.
 */
public final class DescriptionPopupFragmentBinding implements ViewBinding {

  @NonNull
  public final FrameLayout root;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LinearLayout close;

  /**
   * Same object as root, because bind passes the cast rootView for both, so a change made through
   * one field shows through the other.
   */
  @NonNull
  public final FrameLayout topContainer;

  @NonNull
  public final View topView;

  @NonNull
  public final CPTextView title;

  @NonNull
  public final WebView webView;

  public DescriptionPopupFragmentBinding(
      @NonNull FrameLayout root,
      @NonNull LinearLayout bottomView,
      @NonNull LinearLayout close,
      @NonNull FrameLayout topContainer,
      @NonNull View topView,
      @NonNull CPTextView title,
      @NonNull WebView webView
  ) {
    this.root = root;
    this.bottomView = bottomView;
    this.close = close;
    this.topContainer = topContainer;
    this.topView = topView;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * Bind a new instance of {@link app.binding.DescriptionPopupFragmentBinding DescriptionPopupFragmentBinding} to an existing {@link View}.
   *
   * @param rootView The root {@link View} of the layout.
   * @return The bound {@link app.binding.DescriptionPopupFragmentBinding DescriptionPopupFragmentBinding}.
   */
  @NonNull
  public static DescriptionPopupFragmentBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the throw below.
    // Lookups run in field order, so if close and webview are both absent, only close is reported.
    missingId: {
      id = R.id.bottom_view;
      @Nullable LinearLayout bottomView = ViewBindings.findChildViewById(rootView, R.id.bottom_view);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close;
      @Nullable LinearLayout close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.top_view;
      @Nullable View topView = ViewBindings.findChildViewById(rootView, R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      @Nullable CPTextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      id = R.id.webview;
      @Nullable WebView webView = ViewBindings.findChildViewById(rootView, R.id.webview);
      if (webView == null) {
        break missingId;
      }

      // rootView must itself be a FrameLayout, or this cast throws ClassCastException before any
      // binding exists.
      return new DescriptionPopupFragmentBinding((FrameLayout) rootView, bottomView, close,
          (FrameLayout) rootView, topView, title, webView);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
