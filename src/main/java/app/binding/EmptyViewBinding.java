/*
 * Wraps an empty-state layout whose root is a scroll view holding a message, a title and a
 * button-like text view. bind finds each required child by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyViewBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView emptyViewBuy;

  /** The ebook downloads screen's name for emptyViewBuy, which it labels "go back". */
  @NonNull
  public final TextView emptyViewBackButton;

  @NonNull
  public final TextView emptyViewMessage;

  @NonNull
  public final CPTextView emptyViewMessageTitle;

  public EmptyViewBinding(@NonNull NestedScrollView rootView, @NonNull NestedScrollView scrollView,
      @NonNull TextView emptyViewBuy, @NonNull TextView emptyViewMessage,
      @NonNull CPTextView emptyViewMessageTitle) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.emptyViewBuy = emptyViewBuy;
    // Both fields point to the same TextView object, since the constructor takes a single view for
    // them.
    this.emptyViewBackButton = emptyViewBuy;
    this.emptyViewMessage = emptyViewMessage;
    this.emptyViewMessageTitle = emptyViewMessageTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself is the scroll view, so rootView and scrollView end up as one object; a
      // root of another type fails this cast with ClassCastException.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.emptyViewBuy;
      TextView emptyViewBuy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewBuy == null) {
        // Leaving the labeled block keeps the id of the failed lookup in id for the message below.
        break missingId;
      }

      id = R.id.emptyViewMessage;
      TextView emptyViewMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessage == null) {
        break missingId;
      }

      id = R.id.emptyViewMessageTitle;
      CPTextView emptyViewMessageTitle = (CPTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessageTitle == null) {
        break missingId;
      }

      return new EmptyViewBinding(scrollView, scrollView, emptyViewBuy,
          emptyViewMessage, emptyViewMessageTitle);
    }
    // Example: if emptyViewMessage is absent, id holds R.id.emptyViewMessage and the exception
    // text ends in that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
