/*
 * Typed view holder for the share dialog layout, with references to its top and bottom areas, a
 * close icon, share icons and several custom text views. There is no inflate method, so the caller
 * inflates the layout and passes its root to bind. bind looks up the ten required children in a
 * fixed order and builds the holder only when all are found. The first child not found stops the
 * search and is named in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every field is final and set once by the constructor. The constructor checks nothing, so any
 * caller other than bind must pass non-null views itself.
 */
public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RelativeLayout bottomView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView lcsShare;

  @NonNull
  public final CPTextView postInComment;

  @NonNull
  public final CPTextView shareScore;

  @NonNull
  public final CPTextView shareTxt;

  @NonNull
  public final CPTextView shareWithFriend;

  @NonNull
  public final LinearLayout topView;

  @NonNull
  public final CPTextView whatsapp;

  @NonNull
  public final ImageView whatsappShare;

  public ShareDialogBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout bottomView,
      @NonNull ImageView closeIcon, @NonNull ImageView lcsShare,
      @NonNull CPTextView postInComment, @NonNull CPTextView shareScore,
      @NonNull CPTextView shareTxt, @NonNull CPTextView shareWithFriend,
      @NonNull LinearLayout topView, @NonNull CPTextView whatsapp,
      @NonNull ImageView whatsappShare) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.closeIcon = closeIcon;
    this.lcsShare = lcsShare;
    this.postInComment = postInComment;
    this.shareScore = shareScore;
    this.shareTxt = shareTxt;
    this.shareWithFriend = shareWithFriend;
    this.topView = topView;
    this.whatsapp = whatsapp;
    this.whatsappShare = whatsappShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the missing view's id for the error
      // message after the block.
      id = R.id.bottom_view;
      RelativeLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.lcs_share;
      ImageView lcsShare = ViewBindings.findChildViewById(rootView, id);
      if (lcsShare == null) {
        break missingId;
      }

      id = R.id.post_in_comment;
      CPTextView postInComment = ViewBindings.findChildViewById(rootView, id);
      if (postInComment == null) {
        break missingId;
      }

      id = R.id.share_score;
      CPTextView shareScore = ViewBindings.findChildViewById(rootView, id);
      if (shareScore == null) {
        break missingId;
      }

      id = R.id.share_txt;
      CPTextView shareTxt = ViewBindings.findChildViewById(rootView, id);
      if (shareTxt == null) {
        break missingId;
      }

      id = R.id.share_with_friend;
      CPTextView shareWithFriend = ViewBindings.findChildViewById(rootView, id);
      if (shareWithFriend == null) {
        break missingId;
      }

      id = R.id.top_view;
      // This lookup works like the others; the order of the lookups decides which name is reported
      // when several views are missing.
      LinearLayout topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.whatsapp;
      CPTextView whatsapp = ViewBindings.findChildViewById(rootView, id);
      if (whatsapp == null) {
        break missingId;
      }

      id = R.id.whatsapp_share;
      ImageView whatsappShare = ViewBindings.findChildViewById(rootView, id);
      if (whatsappShare == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a FrameLayout, even when
      // every child was found.
      return new ShareDialogBinding((FrameLayout) rootView, bottomView, closeIcon, lcsShare,
          postInComment, shareScore, shareTxt, shareWithFriend, topView, whatsapp, whatsappShare);
    }
    // Reached only by a break, with id naming the first child not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
