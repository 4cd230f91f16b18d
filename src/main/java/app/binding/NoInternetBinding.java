/*
 * Binds a no-connection layout with a RelativeLayout root, a title, a message and a retry button.
 * bind checks the two texts, reuses the root as the container field, then checks the retry button.
 * A NullPointerException names the first absent ID. The resulting object only holds references,
 * and no click behaviour is attached to the button here.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;

public final class NoInternetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView internetNotConnectedMsg;

  @NonNull
  public final AppCompatTextView internetNotConnectedTitle;

  /**
   * The same RelativeLayout as rootView, because bind passes the root for both.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatButton retryButton;

  public NoInternetBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView internetNotConnectedMsg, @NonNull AppCompatTextView internetNotConnectedTitle, @NonNull RelativeLayout container, @NonNull AppCompatButton retryButton) {
    this.rootView = rootView;
    this.internetNotConnectedMsg = internetNotConnectedMsg;
    this.internetNotConnectedTitle = internetNotConnectedTitle;
    this.container = container;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoInternetBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.internet_is_not_connected_msg;
      AppCompatTextView internetNotConnectedMsg = ViewBindings.findChildViewById(rootView, id);
      if (internetNotConnectedMsg == null) {
        break missingId;
      }

      id = R.id.internet_is_not_connected_title;
      AppCompatTextView internetNotConnectedTitle = ViewBindings.findChildViewById(rootView, id);
      if (internetNotConnectedTitle == null) {
        break missingId;
      }

      // The cast happens between lookups, so a root of another type fails with a
      // ClassCastException before the retry button is checked, even if that button is also
      // missing.
      RelativeLayout container = (RelativeLayout) rootView;

      // The button's ID is R.id.retry, which does not match the field name.
      id = R.id.retry;
      AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      return new NoInternetBinding((RelativeLayout) rootView, internetNotConnectedMsg,
          internetNotConnectedTitle, container, retryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
