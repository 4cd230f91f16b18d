/*
 * Typed holder for the views of a like, comment and share row whose root is a LinearLayout; only
 * bind is offered, so callers supply an already inflated view. bind looks up each child by id in
 * field order and stops at the first required view that is null, while three lookups are left
 * unchecked and may yield null fields. The constructor copies each view into its field, then
 * points extra names at the same objects: six at the root and two each at the bookmark and
 * share-link images. A change made through one name therefore shows through all of them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class LikeCommentShareRevampBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final ImageView bestAnswerIcon;

  public final CPTextView bestAnswerTxt;

  public final ImageView bookMarks;

  public final TextView bottomDivider;

  /**
   * May be null: bind does not require a view with id comment, and the same holds for dot and
   * usernameLayout.
   */
  public final CPTextView comment;

  public final ConstraintLayout commentContainer;

  public final SimpleDraweeView commentThumb;

  public final CPTextView commentTxt;

  public final CPTextView dot;

  public final ImageView like;

  public final TextView likeCommentCount;

  /**
   * Kept as a plain View, so bind accepts any view type under likeCommentShareDivider without a
   * cast.
   */
  public final View likeCommentShareDivider;

  public final ConstraintLayout likeContainer;

  public final TextView likeCount;

  public final ImageView msg;

  public final ImageView shareLink;

  public final CPTextView timeStatusLcs;

  public final CPTextView userName;

  public final SimpleDraweeView userThumb;

  public final LinearLayout usernameLayout;

  // The timeline holders read these views under the names of their roles.
  public final ImageView bookmark;
  /**
   * Both this and bookmark refer to the bookMarks instance; shareButton and shareIcon below refer
   * to the shareLink instance.
   */
  public final ImageView bookmarkIcon;
  public final ImageView shareButton;
  public final ImageView shareIcon;
  // The whole row, whose background and visibility the holders set under these names.
  public final LinearLayout actionRow;
  public final LinearLayout cardFooter;
  public final LinearLayout cardLayout;
  public final LinearLayout container;
  public final LinearLayout lcsBackground;
  public final LinearLayout shareContainer;

  public LikeCommentShareRevampBinding(LinearLayout rootView, ImageView bestAnswerIcon,
      CPTextView bestAnswerTxt, ImageView bookMarks, TextView bottomDivider, CPTextView comment,
      ConstraintLayout commentContainer, SimpleDraweeView commentThumb, CPTextView commentTxt,
      CPTextView dot, ImageView like, TextView likeCommentCount, View likeCommentShareDivider,
      ConstraintLayout likeContainer, TextView likeCount, ImageView msg, ImageView shareLink,
      CPTextView timeStatusLcs, CPTextView userName, SimpleDraweeView userThumb,
      LinearLayout usernameLayout) {
    // The root is stored first and then copied into the six row aliases. rootView, actionRow,
    // cardFooter, cardLayout, container, lcsBackground and shareContainer are therefore one
    // object.
    this.rootView = rootView;
    this.actionRow = rootView;
    this.cardFooter = rootView;
    this.cardLayout = rootView;
    this.container = rootView;
    this.lcsBackground = rootView;
    this.shareContainer = rootView;
    this.bestAnswerIcon = bestAnswerIcon;
    this.bestAnswerTxt = bestAnswerTxt;
    this.bookMarks = bookMarks;
    this.bottomDivider = bottomDivider;
    this.comment = comment;
    this.commentContainer = commentContainer;
    this.commentThumb = commentThumb;
    this.commentTxt = commentTxt;
    this.dot = dot;
    this.like = like;
    this.likeCommentCount = likeCommentCount;
    this.likeCommentShareDivider = likeCommentShareDivider;
    this.likeContainer = likeContainer;
    this.likeCount = likeCount;
    this.msg = msg;
    this.shareLink = shareLink;
    this.timeStatusLcs = timeStatusLcs;
    this.userName = userName;
    this.userThumb = userThumb;
    this.usernameLayout = usernameLayout;
    // The image aliases are read from fields already assigned above, so they hold the same
    // instances the caller passed for bookMarks and shareLink.
    this.bookmark = this.bookMarks;
    this.bookmarkIcon = this.bookMarks;
    this.shareButton = this.shareLink;
    this.shareIcon = this.shareLink;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Required lookups run in the order of the fields. For example, if best_answer_icon exists but
   * best_answer_txt does not, the first check passes and id is left at best_answer_txt. The
   * exception then names that id, and later views are never searched.
   */
  public static LikeCommentShareRevampBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.best_answer_icon;
      // Each lookup searches under rootView by id, and the cast assumes the layout declares that
      // id on a view of this type.
      ImageView bestAnswerIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bestAnswerIcon == null) {
        break missingId;
      }

      id = R.id.best_answer_txt;
      CPTextView bestAnswerTxt = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bestAnswerTxt == null) {
        break missingId;
      }

      id = R.id.book_marks;
      ImageView bookMarks = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bookMarks == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      TextView bottomDivider = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Optional view: not null-checked
      CPTextView comment = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.comment);

      // Resets id after the unchecked comment lookup, which passed R.id.comment directly and left
      // id at bottom_divider. That stale value is never reported because no break follows an
      // optional lookup.
      id = R.id.comment_container;
      ConstraintLayout commentContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentContainer == null) {
        break missingId;
      }

      id = R.id.comment_thumb;
      SimpleDraweeView commentThumb = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentThumb == null) {
        break missingId;
      }

      id = R.id.comment_txt;
      CPTextView commentTxt = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (commentTxt == null) {
        break missingId;
      }

      // Optional view: not null-checked
      CPTextView dot = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dot);

      id = R.id.like;
      ImageView like = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (like == null) {
        break missingId;
      }

      id = R.id.like_comment_count;
      TextView likeCommentCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (likeCommentCount == null) {
        break missingId;
      }

      id = R.id.likeCommentShareDivider;
      View likeCommentShareDivider = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (likeCommentShareDivider == null) {
        break missingId;
      }

      id = R.id.like_container;
      ConstraintLayout likeContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (likeContainer == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.msg;
      ImageView msg = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.share_link;
      ImageView shareLink = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shareLink == null) {
        break missingId;
      }

      id = R.id.time_status_lcs;
      CPTextView timeStatusLcs = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeStatusLcs == null) {
        break missingId;
      }

      id = R.id.user_name;
      CPTextView userName = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_thumb;
      SimpleDraweeView userThumb = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (userThumb == null) {
        break missingId;
      }

      // Optional view: not null-checked
      LinearLayout usernameLayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.usernameLayout);

      // The cast requires the root itself to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view message.
      return new LikeCommentShareRevampBinding((LinearLayout) rootView, bestAnswerIcon, bestAnswerTxt,
          bookMarks, bottomDivider, comment, commentContainer, commentThumb, commentTxt, dot, like,
          likeCommentCount, likeCommentShareDivider, likeContainer, likeCount, msg, shareLink,
          timeStatusLcs, userName, userThumb, usernameLayout);
    }
    // Reached only through a break, with id still set to the failing lookup. The message reads
    // like "Missing required view with ID: com.torvador.app:id/like".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
