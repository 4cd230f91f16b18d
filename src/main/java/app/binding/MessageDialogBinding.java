/*
 * Holds typed references for a dialog with a FrameLayout root and seven required children: bottom
 * and top views, a close container, a contact_us text, a header and two message lines. Only bind
 * is offered, so the caller inflates the layout. bind looks the children up in order and throws
 * naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class MessageDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  /**
   * A LinearLayout here, unlike the ImageView that AudioRecorderBinding binds under the same
   * R.id.close.
   */
  @NonNull
  public final LinearLayout close;

  @NonNull
  public final CPTextView contactUs;

  @NonNull
  public final CPTextView headerText;

  @NonNull
  public final CPTextView message1;

  @NonNull
  public final CPTextView message2;

  @NonNull
  public final LinearLayout topView;

  public MessageDialogBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout bottomView,
      @NonNull LinearLayout close, @NonNull CPTextView contactUs, @NonNull CPTextView headerText,
      @NonNull CPTextView message1, @NonNull CPTextView message2, @NonNull LinearLayout topView) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.close = close;
    this.contactUs = contactUs;
    this.headerText = headerText;
    this.message1 = message1;
    this.message2 = message2;
    this.topView = topView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    missingId: {
      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, R.id.bottom_view);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close;
      // The generic lookup casts to LinearLayout at assignment, so a close view of another type
      // throws ClassCastException here instead of returning null.
      LinearLayout close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      id = R.id.contact_us;
      CPTextView contactUs = ViewBindings.findChildViewById(rootView, R.id.contact_us);
      if (contactUs == null) {
        break missingId;
      }

      id = R.id.header_txt;
      CPTextView headerText = ViewBindings.findChildViewById(rootView, R.id.header_txt);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.message1;
      CPTextView message1 = ViewBindings.findChildViewById(rootView, R.id.message1);
      if (message1 == null) {
        break missingId;
      }

      id = R.id.message2;
      CPTextView message2 = ViewBindings.findChildViewById(rootView, R.id.message2);
      if (message2 == null) {
        break missingId;
      }

      id = R.id.top_view;
      LinearLayout topView = ViewBindings.findChildViewById(rootView, R.id.top_view);
      if (topView == null) {
        break missingId;
      }

      // Reached only when all seven ids resolve. The cast requires a FrameLayout root.
      return new MessageDialogBinding((FrameLayout) rootView, bottomView, close, contactUs,
          headerText, message1, message2, topView);
    }
    // Example: if bottom_view through header_txt resolve but message1 does not, id is
    // R.id.message1 when the checks stop, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
