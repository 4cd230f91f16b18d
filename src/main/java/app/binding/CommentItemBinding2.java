/*
 * Holds typed references to the views of one comment row whose root is a RelativeLayout, so
 * callers can reach those views without looking them up again. inflate builds the row from the
 * comment_item layout and hands the root to bind. bind looks up 22 required child views by id and
 * throws at the first one it cannot find. Only when all of them are found does it call the
 * constructor, which stores them and fills four alias fields. Every field is final, so the binding
 * keeps the view tree as it was at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class CommentItemBinding2 implements androidx.viewbinding.ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView bestAnswerIcon;

  @NonNull
  public final CPTextView bestAnswerTxt;

  @NonNull
  public final RelativeLayout commentContainer;

  @NonNull
  public final SimpleDraweeView commentThumb;

  @NonNull
  public final CPTextView commentTxt;

  @NonNull
  public final View dummyView;

  @NonNull
  public final CPTextView likeCount;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final ImageView overflowIcon;

  @NonNull
  public final CPTextView reply;

  @NonNull
  public final CPTextView replyCommentTxt;

  @NonNull
  public final CPTextView replyCount;

  @NonNull
  public final CPTextView replyUserName;

  @NonNull
  public final SimpleDraweeView replyUserThumb;

  @NonNull
  public final ImageView reportContent;

  @NonNull
  public final CPTextView timeStatus;

  @NonNull
  public final ImageView topBestAnswerIcon;

  @NonNull
  public final TextView topDivider;

  @NonNull
  public final TextView undoButton;

  @NonNull
  public final CPTextView userName;

  @NonNull
  public final SimpleDraweeView userThumb;

  @NonNull
  public final TextView verticleLine;

  // The comment holder reads these views under the names of their roles.
  public final CPTextView bestAnswerText;
  public final CPTextView commentText;
  public final CPTextView replyCommentText;
  public final TextView verticalLine;

  /**
   * Takes views that bind has already checked and does no lookups or null checks of its own. The
   * parameter order must match the positional call in bind. Many parameters share a type
   * (CPTextView, ImageView), so a swapped pair would still compile and wire the wrong view.
   */
  public CommentItemBinding2(@NonNull RelativeLayout rootView, @NonNull ImageView bestAnswerIcon,
      @NonNull CPTextView bestAnswerTxt, @NonNull RelativeLayout commentContainer,
      @NonNull SimpleDraweeView commentThumb, @NonNull CPTextView commentTxt,
      @NonNull View dummyView, @NonNull CPTextView likeCount, @NonNull ImageView likeIcon,
      @NonNull ImageView overflowIcon, @NonNull CPTextView reply,
      @NonNull CPTextView replyCommentTxt, @NonNull CPTextView replyCount,
      @NonNull CPTextView replyUserName, @NonNull SimpleDraweeView replyUserThumb,
      @NonNull ImageView reportContent, @NonNull CPTextView timeStatus,
      @NonNull ImageView topBestAnswerIcon, @NonNull TextView topDivider,
      @NonNull TextView undoButton, @NonNull CPTextView userName,
      @NonNull SimpleDraweeView userThumb, @NonNull TextView verticleLine) {
    this.rootView = rootView;
    this.bestAnswerIcon = bestAnswerIcon;
    this.bestAnswerTxt = bestAnswerTxt;
    this.commentContainer = commentContainer;
    this.commentThumb = commentThumb;
    this.commentTxt = commentTxt;
    this.dummyView = dummyView;
    this.likeCount = likeCount;
    this.likeIcon = likeIcon;
    this.overflowIcon = overflowIcon;
    this.reply = reply;
    this.replyCommentTxt = replyCommentTxt;
    this.replyCount = replyCount;
    this.replyUserName = replyUserName;
    this.replyUserThumb = replyUserThumb;
    this.reportContent = reportContent;
    this.timeStatus = timeStatus;
    this.topBestAnswerIcon = topBestAnswerIcon;
    this.topDivider = topDivider;
    this.undoButton = undoButton;
    this.userName = userName;
    this.userThumb = userThumb;
    this.verticleLine = verticleLine;
    // Each alias is the same object as the field it copies, not a second view, so text or
    // visibility set through bestAnswerText shows on bestAnswerTxt. These four fields carry no
    // @NonNull, but they take their values from fields that were just assigned non-null views.
    this.bestAnswerText = this.bestAnswerTxt;
    this.commentText = this.commentTxt;
    this.replyCommentText = this.replyCommentTxt;
    this.verticalLine = this.verticleLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a given parent only supplies layout parameters. When
    // attachToParent is true the view is added by hand, which needs a non-null parent because
    // addView is called on it.
    View root = inflater.inflate(R.layout.comment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentItemBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each lookup leave early while id still names the view that failed.
    // The block cannot end normally because its last statement returns.
    missingId: {
      id = R.id.best_answer_icon;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // the id. A view that has the id but another class passes the null check and then fails the
      // cast with ClassCastException instead of the message below.
      ImageView bestAnswerIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bestAnswerIcon == null) {
        break missingId;
      }

      id = R.id.best_answer_txt;
      CPTextView bestAnswerTxt = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bestAnswerTxt == null) {
        break missingId;
      }

      id = R.id.comment_container;
      RelativeLayout commentContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.dummy_view;
      // Kept as a plain View with no cast, so any view class carrying the dummy_view id is
      // accepted.
      View dummyView = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.like_count;
      CPTextView likeCount = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.like_icon;
      ImageView likeIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.overflow_icon;
      ImageView overflowIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (overflowIcon == null) {
        break missingId;
      }

      id = R.id.reply;
      CPTextView reply = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.reply_comment_txt;
      CPTextView replyCommentTxt = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (replyCommentTxt == null) {
        break missingId;
      }

      id = R.id.reply_count;
      CPTextView replyCount = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (replyCount == null) {
        break missingId;
      }

      id = R.id.reply_user_name;
      CPTextView replyUserName = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (replyUserName == null) {
        break missingId;
      }

      id = R.id.reply_user_thumb;
      SimpleDraweeView replyUserThumb = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (replyUserThumb == null) {
        break missingId;
      }

      id = R.id.report_content;
      ImageView reportContent = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (reportContent == null) {
        break missingId;
      }

      id = R.id.time_status;
      CPTextView timeStatus = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (timeStatus == null) {
        break missingId;
      }

      id = R.id.top_best_answer_icon;
      ImageView topBestAnswerIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topBestAnswerIcon == null) {
        break missingId;
      }

      id = R.id.top_divider;
      TextView topDivider = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.undo_button;
      TextView undoButton = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (undoButton == null) {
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

      id = R.id.verticle_line;
      TextView verticleLine = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verticleLine == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout only after every lookup has succeeded. A root of
      // another class fails here with ClassCastException even when every child exists.
      return new CommentItemBinding2((RelativeLayout) rootView, bestAnswerIcon, bestAnswerTxt,
          commentContainer, commentThumb, commentTxt, dummyView, likeCount, likeIcon, overflowIcon,
          reply, replyCommentTxt, replyCount, replyUserName, replyUserThumb, reportContent,
          timeStatus, topBestAnswerIcon, topDivider, undoButton, userName, userThumb, verticleLine);
    }
    // getResourceName turns the stored id into its full package:type/entry name for the message.
    // For example, if like_count is absent, the first six lookups pass and id holds
    // R.id.like_count. The exception then names that id, and none of the views after it are
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
