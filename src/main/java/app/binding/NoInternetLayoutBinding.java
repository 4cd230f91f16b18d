/*
 * Binds an already inflated no-connection layout: an error image, a message text, a title text and
 * a retry text, plus the LinearLayout root. Only bind is offered, so the caller supplies the view.
 * bind checks the four children in order and throws with the name of the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NoInternetLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView errorThumb;

  @NonNull
  public final TextView internetMessage;

  @NonNull
  public final TextView internetTitle;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CPTextView retryButton;

  public NoInternetLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView errorThumb,
      @NonNull TextView internetMessage, @NonNull TextView internetTitle,
      @NonNull LinearLayout container, @NonNull CPTextView retryButton) {
    this.rootView = rootView;
    this.errorThumb = errorThumb;
    this.internetMessage = internetMessage;
    this.internetTitle = internetTitle;
    this.container = container;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.error_thumb;
      ImageView errorThumb = ViewBindings.findChildViewById(rootView, id);
      if (errorThumb == null) {
        break missingId;
      }

      id = R.id.internet_is_not_connected_msg;
      TextView internetMessage = ViewBindings.findChildViewById(rootView, id);
      if (internetMessage == null) {
        break missingId;
      }

      id = R.id.internet_is_not_connected_title;
      TextView internetTitle = ViewBindings.findChildViewById(rootView, id);
      if (internetTitle == null) {
        break missingId;
      }

      // The root doubles as container. It is cast only after the first three lookups succeed, so a
      // missing child among them is reported before a wrong root type.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.retry;
      CPTextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new NoInternetLayoutBinding((LinearLayout) rootView, errorThumb, internetMessage,
          internetTitle, container, retryButton);
    }
    // Reached only through a break, with id holding the failed lookup. For example, it names retry
    // when the first three children were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
