/*
 * Holds the views of the error layout: a message, its title, a reload button and a thumbnail, all
 * found by id under a root LinearLayout. inflate creates the layout and passes it to bind, which
 * looks up each child in turn and throws an exception naming the first missing id. The constructor
 * also publishes the reload button under three more names and the message under one more, so each
 * alias refers to the same view object as its source.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class ErrorViewBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout root;

  public final TextView emptyViewMessage;

  public final CPTextView emptyViewMessageTitle;

  public final Button reloadView;

  public final ImageView thumbnail;

  // Screens that show this error read its reload button as button.
  public final Button button;

  // The exam packages listing reads the reload button and the message under these names.
  public final Button itemPackageShimmer1;

  public final TextView itemPackageShimmer;

  // The packages listing's empty state reads the reload button as retryButton.
  public final Button retryButton;

  /**
   * Nothing here checks for null; the alias fields copy whatever views are passed, so a listener
   * set through button, itemPackageShimmer1, retryButton or reloadView lands on the one button.
   */
  public ErrorViewBinding(LinearLayout root, TextView emptyViewMessage,
      CPTextView emptyViewMessageTitle, Button reloadView,
      ImageView thumbnail) {
    this.root = root;
    this.emptyViewMessage = emptyViewMessage;
    this.emptyViewMessageTitle = emptyViewMessageTitle;
    this.reloadView = reloadView;
    this.thumbnail = thumbnail;
    this.button = this.reloadView;
    this.itemPackageShimmer1 = this.reloadView;
    this.itemPackageShimmer = this.emptyViewMessage;
    this.retryButton = this.reloadView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static ErrorViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false still lets the parent supply layout params. The view is
    // then added by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.error_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ErrorViewBinding bind(View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    missingId: {
      id = R.id.emptyViewMessage;
      TextView emptyViewMessage = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessage == null) {
        break missingId;
      }

      id = R.id.emptyViewMessageTitle;
      CPTextView emptyViewMessageTitle = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (emptyViewMessageTitle == null) {
        break missingId;
      }

      id = R.id.reload_view;
      Button reloadView = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reloadView == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than
      // reaching the missing-view error.
      return new ErrorViewBinding((LinearLayout) rootView, emptyViewMessage, emptyViewMessageTitle,
          reloadView, thumbnail);
    }
    // This is reached only through a break. getResourceName turns the int id into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
