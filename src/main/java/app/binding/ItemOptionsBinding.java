/*
 * Holds typed references to an options panel rooted in a FrameLayout. It has bookmark, delete,
 * edit, notification and share entries, each with an icon and a container and most with a label,
 * plus four dividers and a bottom row. bind looks up every child by id in a fixed order, stops at
 * the first missing one and throws a NullPointerException naming it. When all children are
 * present, bind calls the constructor, which only stores them. There is no inflate method, so bind
 * needs a view tree that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class ItemOptionsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView bookMark;

  @NonNull
  public final LinearLayout bookmarkContainer;

  @NonNull
  public final CPTextView bookmarkTxt;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final ImageView delete;

  @NonNull
  public final LinearLayout deleteContainer;

  @NonNull
  public final CPTextView deleteTxt;

  /**
   * The dividers are typed as TextView; a view of another type under these ids fails the cast when
   * bind assigns it.
   */
  @NonNull
  public final TextView divider1;

  @NonNull
  public final TextView divider2;

  @NonNull
  public final TextView divider3;

  @NonNull
  public final TextView divider4;

  @NonNull
  public final ImageView edit;

  @NonNull
  public final LinearLayout editContainer;

  @NonNull
  public final CPTextView editTxt;

  @NonNull
  public final ImageView notification;

  /**
   * This is the only RelativeLayout container, and its entry is the one with two texts,
   * notificationTxt and notificationSubtxt.
   */
  @NonNull
  public final RelativeLayout notificationContainer;

  @NonNull
  public final CPTextView notificationSubtxt;

  @NonNull
  public final CPTextView notificationTxt;

  @NonNull
  public final ImageView share;

  @NonNull
  public final LinearLayout shareContainer;

  /**
   * Always the same object as root, because bind passes the cast rootView for both.
   */
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * Performs no lookups or checks; only bind's null checks ensure the NonNull fields really hold
   * views.
   */
  public ItemOptionsBinding(@NonNull FrameLayout root, @NonNull ImageView bookMark,
      @NonNull LinearLayout bookmarkContainer, @NonNull CPTextView bookmarkTxt,
      @NonNull LinearLayout bottomView, @NonNull ImageView delete,
      @NonNull LinearLayout deleteContainer, @NonNull CPTextView deleteTxt,
      @NonNull TextView divider1, @NonNull TextView divider2, @NonNull TextView divider3,
      @NonNull TextView divider4, @NonNull ImageView edit, @NonNull LinearLayout editContainer,
      @NonNull CPTextView editTxt, @NonNull ImageView notification,
      @NonNull RelativeLayout notificationContainer, @NonNull CPTextView notificationSubtxt,
      @NonNull CPTextView notificationTxt, @NonNull ImageView share,
      @NonNull LinearLayout shareContainer, @NonNull FrameLayout rootFrame) {
    this.root = root;
    this.bookMark = bookMark;
    this.bookmarkContainer = bookmarkContainer;
    this.bookmarkTxt = bookmarkTxt;
    this.bottomView = bottomView;
    this.delete = delete;
    this.deleteContainer = deleteContainer;
    this.deleteTxt = deleteTxt;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.edit = edit;
    this.editContainer = editContainer;
    this.editTxt = editTxt;
    this.notification = notification;
    this.notificationContainer = notificationContainer;
    this.notificationSubtxt = notificationSubtxt;
    this.notificationTxt = notificationTxt;
    this.share = share;
    this.shareContainer = shareContainer;
    this.rootFrame = rootFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * All twenty looked-up children are required; none is optional.
   */
  @NonNull
  public static ItemOptionsBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so a break leaves it naming the missing view.
    int id;
    missingId: {
      // The order of these checks decides which id is reported when several are missing; only the
      // first one is named.
      id = R.id.book_mark;
      ImageView bookMark = ViewBindings.findChildViewById(rootView, R.id.book_mark);
      if (bookMark == null) {
        break missingId;
      }

      id = R.id.bookmark_container;
      LinearLayout bookmarkContainer = ViewBindings.findChildViewById(rootView, R.id.bookmark_container);
      if (bookmarkContainer == null) {
        break missingId;
      }

      id = R.id.bookmark_txt;
      CPTextView bookmarkTxt = ViewBindings.findChildViewById(rootView, R.id.bookmark_txt);
      if (bookmarkTxt == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, R.id.bottom_view);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, R.id.delete);
      if (delete == null) {
        break missingId;
      }

      id = R.id.delete_container;
      LinearLayout deleteContainer = ViewBindings.findChildViewById(rootView, R.id.delete_container);
      if (deleteContainer == null) {
        break missingId;
      }

      id = R.id.delete_txt;
      CPTextView deleteTxt = ViewBindings.findChildViewById(rootView, R.id.delete_txt);
      if (deleteTxt == null) {
        break missingId;
      }

      id = R.id.divider1;
      TextView divider1 = ViewBindings.findChildViewById(rootView, R.id.divider1);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      TextView divider2 = ViewBindings.findChildViewById(rootView, R.id.divider2);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      TextView divider3 = ViewBindings.findChildViewById(rootView, R.id.divider3);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      TextView divider4 = ViewBindings.findChildViewById(rootView, R.id.divider4);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.edit;
      ImageView edit = ViewBindings.findChildViewById(rootView, R.id.edit);
      if (edit == null) {
        break missingId;
      }

      id = R.id.edit_container;
      LinearLayout editContainer = ViewBindings.findChildViewById(rootView, R.id.edit_container);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.edit_txt;
      CPTextView editTxt = ViewBindings.findChildViewById(rootView, R.id.edit_txt);
      if (editTxt == null) {
        break missingId;
      }

      id = R.id.notification;
      ImageView notification = ViewBindings.findChildViewById(rootView, R.id.notification);
      if (notification == null) {
        break missingId;
      }

      id = R.id.notification_container;
      RelativeLayout notificationContainer = ViewBindings.findChildViewById(rootView, R.id.notification_container);
      if (notificationContainer == null) {
        break missingId;
      }

      id = R.id.notification_subtxt;
      CPTextView notificationSubtxt = ViewBindings.findChildViewById(rootView, R.id.notification_subtxt);
      if (notificationSubtxt == null) {
        break missingId;
      }

      id = R.id.notification_txt;
      CPTextView notificationTxt = ViewBindings.findChildViewById(rootView, R.id.notification_txt);
      if (notificationTxt == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, R.id.share);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_container;
      LinearLayout shareContainer = ViewBindings.findChildViewById(rootView, R.id.share_container);
      if (shareContainer == null) {
        break missingId;
      }

      // No lookup is needed here, since the frame is the root itself. This cast and the one below
      // throw a ClassCastException if the root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      return new ItemOptionsBinding((FrameLayout) rootView, bookMark, bookmarkContainer, bookmarkTxt,
          bottomView, delete, deleteContainer, deleteTxt, divider1, divider2, divider3, divider4,
          edit, editContainer, editTxt, notification, notificationContainer, notificationSubtxt,
          notificationTxt, share, shareContainer, rootFrame);
    }
    // Example: if delete_txt is absent, id still holds R.id.delete_txt and the message ends with
    // that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
