/*
 * Holds direct references to the views of one comment row whose root is a LinearLayout, so callers
 * read fields instead of repeating view lookups. The static bind method is the entry point: it
 * looks up fifteen child ids one after another and stops at the first one that is absent. If all
 * fifteen are found, it hands them to the constructor. The constructor stores each view and then
 * fills eight role-named alias fields that refer to the very same view objects, so a change made
 * through likeIcon is a change to like. The binding keeps no state besides these references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding for a comment item with like, share and best-answer views.
 */
public final class CommentItemBinding implements ViewBinding {
    /**
     * The row's outermost view, returned by getRoot; bind obtains it by casting the view it was
     * given, not by an id lookup.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView bestAnswerIcon;
    @NonNull
    public final CPTextView bestAnswerTxt;
    @NonNull
    public final TextView bottomDivider;
    @NonNull
    public final CPTextView comment;
    @NonNull
    public final ConstraintLayout commentContainer;
    /**
     * Fresco image view for the comment's picture; userThumb below is of the same type.
     */
    @NonNull
    public final SimpleDraweeView commentThumb;
    @NonNull
    public final CPTextView commentTxt;
    @NonNull
    public final ImageView like;
    @NonNull
    public final TextView likeCommentCount;
    /**
     * Typed as plain View, so bind stores whatever view carries this id without a cast.
     */
    @NonNull
    public final View likeCommentShareDivider;
    @NonNull
    public final ConstraintLayout likeContainer;
    @NonNull
    public final TextView readCount;
    @NonNull
    public final ImageView shareLink;
    @NonNull
    public final CPTextView userName;
    @NonNull
    public final SimpleDraweeView userThumb;

    // The video player's like/comment/share row reads these views under the names of their roles.
    public final ImageView likeIcon;
    public final ConstraintLayout likeButton;
    public final TextView likeCountText;
    public final TextView viewCountText;
    public final ImageView shareButton;
    public final ConstraintLayout commentRow;
    public final CPTextView commentButton;
    // The live-video holder shows the whole row under this name.
    public final LinearLayout shareLayout;

    /**
     * Performs no lookups and no checks; it relies on the caller, normally bind, to pass views
     * that were already found.
     */
    public CommentItemBinding(@NonNull LinearLayout root, @NonNull ImageView bestAnswerIcon,
                              @NonNull CPTextView bestAnswerTxt, @NonNull TextView bottomDivider,
                              @NonNull CPTextView comment, @NonNull ConstraintLayout commentContainer,
                              @NonNull SimpleDraweeView commentThumb, @NonNull CPTextView commentTxt,
                              @NonNull ImageView like, @NonNull TextView likeCommentCount,
                              @NonNull View likeCommentShareDivider,
                              @NonNull ConstraintLayout likeContainer, @NonNull TextView readCount,
                              @NonNull ImageView shareLink, @NonNull CPTextView userName,
                              @NonNull SimpleDraweeView userThumb) {
        this.root = root;
        this.bestAnswerIcon = bestAnswerIcon;
        this.bestAnswerTxt = bestAnswerTxt;
        this.bottomDivider = bottomDivider;
        this.comment = comment;
        this.commentContainer = commentContainer;
        this.commentThumb = commentThumb;
        this.commentTxt = commentTxt;
        this.like = like;
        this.likeCommentCount = likeCommentCount;
        this.likeCommentShareDivider = likeCommentShareDivider;
        this.likeContainer = likeContainer;
        this.readCount = readCount;
        this.shareLink = shareLink;
        this.userName = userName;
        this.userThumb = userThumb;
        // These assignments read the primary fields set just above, so each alias holds the same
        // reference rather than a separate view; keep them after those assignments.
        this.likeIcon = this.like;
        this.likeButton = this.likeContainer;
        this.likeCountText = this.likeCommentCount;
        this.viewCountText = this.readCount;
        this.shareButton = this.shareLink;
        this.commentRow = this.commentContainer;
        this.commentButton = this.comment;
        // shareLayout is the root itself, so hiding or showing it affects the whole row, not just
        // the like and share views.
        this.shareLayout = root;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }


    /**
     * Each lookup is nested inside the previous null check, so the order of ids here decides which
     * missing view gets reported when several are absent. For example, if both like and user_name
     * are missing, the walk stops at like and the exception names like.
     */
    @NonNull
    public static CommentItemBinding bind(@NonNull View rootView) {

        // Holds the id of the lookup in progress; it is overwritten before every lookup so that,
        // on failure, it still names the view that was not found.
        int id;
        id = R.id.best_answer_icon;
        // findChildViewById searches below rootView; the cast throws ClassCastException if a view
        // with this id exists but has another type.
        ImageView bestAnswerIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.best_answer_icon);
        if (bestAnswerIcon != null) {
            id = R.id.best_answer_txt;
            CPTextView bestAnswerTxt = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.best_answer_txt);
            if (bestAnswerTxt != null) {
                id = R.id.bottom_divider;
                TextView bottomDivider = (TextView) ViewBindings.findChildViewById(rootView, R.id.bottom_divider);
                if (bottomDivider != null) {
                    id = R.id.comment;
                    CPTextView comment = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.comment);
                    if (comment != null) {
                        id = R.id.comment_container;
                        ConstraintLayout commentContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.comment_container);
                        if (commentContainer != null) {
                            id = R.id.comment_thumb;
                            SimpleDraweeView commentThumb = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.comment_thumb);
                            if (commentThumb != null) {
                                id = R.id.comment_txt;
                                CPTextView commentTxt = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.comment_txt);
                                if (commentTxt != null) {
                                    id = R.id.like;
                                    ImageView like = (ImageView) ViewBindings.findChildViewById(rootView, R.id.like);
                                    if (like != null) {
                                        id = R.id.like_comment_count;
                                        TextView likeCommentCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.like_comment_count);
                                        if (likeCommentCount != null) {
                                            id = R.id.likeCommentShareDivider;
                                            View likeCommentShareDivider = ViewBindings.findChildViewById(rootView, R.id.likeCommentShareDivider);
                                            if (likeCommentShareDivider != null) {
                                                id = R.id.like_container;
                                                ConstraintLayout likeContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.like_container);
                                                if (likeContainer != null) {
                                                    id = R.id.read_count;
                                                    TextView readCount = (TextView) ViewBindings.findChildViewById(rootView, R.id.read_count);
                                                    if (readCount != null) {
                                                        id = R.id.share_link;
                                                        ImageView shareLink = (ImageView) ViewBindings.findChildViewById(rootView, R.id.share_link);
                                                        if (shareLink != null) {
                                                            id = R.id.user_name;
                                                            CPTextView userName = (CPTextView) ViewBindings.findChildViewById(rootView, R.id.user_name);
                                                            if (userName != null) {
                                                                id = R.id.user_thumb;
                                                                SimpleDraweeView userThumb = (SimpleDraweeView) ViewBindings.findChildViewById(rootView, R.id.user_thumb);
                                                                if (userThumb != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // rootView must itself be a LinearLayout or this
                                                                    // cast throws.
                                                                    return new CommentItemBinding((LinearLayout) rootView,
                                                                            bestAnswerIcon,
                                                                            bestAnswerTxt,
                                                                            bottomDivider,
                                                                            comment, commentContainer, commentThumb, commentTxt, like, likeCommentCount, likeCommentShareDivider, likeContainer, readCount, shareLink, userName, userThumb);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null; getResourceName turns the saved id into
        // its full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
