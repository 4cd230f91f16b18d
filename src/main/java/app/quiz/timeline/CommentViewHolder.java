/*
 * Binds one comment (a PostData) into a reusable list row and turns taps on that row into actions.
 * bind() is the entry point: it stores the post and its position in fields, resets the views an
 * earlier post may have changed, then sets text, images, like state, best-answer decoration, a
 * preview of the most-liked child reply and margins. These choices depend on the post's flags, the
 * mode and whether the holder is a reply view. The click handlers wired in the constructor read
 * the same fields, so they act on whichever post was bound last. Several of them report back
 * through PostClickListener.onPostClicked with an integer code, and the two retry handlers end any
 * running highlight animation before rebinding.
 */
package app.quiz.timeline;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CommentItemBinding2;

import app.comment.FullImageFragment;

import app.model.PostClickListener;

import app.timeline.expand.ExpandableText;
import app.timeline.expand.TimelineUtils;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.doubt.ui.DoubtDetailsActivity;
import com.torvador.modules.sync.SyncListWebPagesDetailActivity;
import com.torvador.modules.timeline.customeTextUtils.Util;
import com.torvador.modules.timeline.customeTextUtils.UrlClickListener;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.utils.ImageLoader;
import com.torvador.utils.ToastType;
import com.torvador.utils.ToastUtils;
import com.torvador.utils.Utils;

import java.util.List;

/**
 * The row view handed to the superclass is the binding's root. All fields are public and mutable;
 * post and position change with each bind, animator with each highlight, and the rest are fixed by
 * the constructor.
 */
public class CommentViewHolder extends PlaceholderViewHolder {
    public CommentItemBinding2 binding;
    public BaseActivity activity;
    public int mode;
    public PostClickListener listener;
    /**
     * Null until bind() runs; every click handler and updateLikeViews dereference it, so a row
     * must be bound before it can be tapped.
     */
    public PostData post;
    /**
     * Set by highlightBackground and cleared by cancelAnimation; holds at most one animator at a
     * time.
     */
    public ValueAnimator animator;
    /**
     * Kept so the retry handlers can rebind with the same position, which drives the top divider
     * rule in bind.
     */
    public int position;
    /**
     * Compared case-insensitively with the signed-in user id in bind; a match enables the
     * best-answer controls in modes 5 and 6.
     */
    public String currentUserId;
    public String postId;
    /**
     * Passed to Util.linkify when comment text matches the marker substrings, so link taps are
     * routed to this listener.
     */
    public UrlClickListener spanListener;
    /**
     * Loosens the hidden/flagged rules: a reply view still shows content, likes, the reply preview
     * and the reply button for hidden or flagged posts.
     */
    public boolean isReplyView;

    public CommentViewHolder(BaseActivity activity, CommentItemBinding2 binding, PostClickListener listener, int mode, String postId, String currentUserId, boolean isReplyView, UrlClickListener span) {
        super(binding.getRoot());
        this.binding = binding;
        this.activity = activity;
        this.listener = listener;
        this.mode = mode;
        this.currentUserId = currentUserId;
        this.postId = postId;
        this.isReplyView = isReplyView;
        this.spanListener = span;
        // Listeners are attached once per holder and read this.post when fired, so after a rebind
        // they act on the new post. The like icon and the like count share one handler, as do the
        // overflow icon and the time label.
        this.binding.likeIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentViewHolder.this.onLikeClick(view);
            }
        });
        this.binding.likeCount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentViewHolder.this.onLikeClick(view);
            }
        });
        this.binding.overflowIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentViewHolder.this.onVote();
            }
        });

        this.binding.timeStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CommentViewHolder.this.onVote();
            }
        });
        this.binding.reply.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentViewHolder.this.openEditor();
            }
        });
        // The three views of the reply preview open the compose screen with the most-liked reply's
        // id; the reply count label below uses a path that passes no reply id.
        this.binding.replyUserName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentViewHolder.this.openPostDetail();
            }
        });
        this.binding.replyCommentText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentViewHolder.this.openPostDetail();
            }
        });
        this.binding.replyUserThumb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentViewHolder.this.openPostDetail();
            }
        });
        this.binding.replyCount.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentViewHolder.this.openPostDetailForDelete();
            }
        });
        this.binding.undoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentViewHolder.this.onRetryPostClick();
            }
        });
        this.binding.bestAnswerIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentViewHolder.this.onRetryReplyClick();
            }
        });
        this.binding.commentThumb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentViewHolder.this.showLinkPage();
            }
        });
        this.binding.userThumb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CommentViewHolder.this.showUserProfile();
            }
        });
    }

    /**
     * Zeroes the elevation of the host screen's toolbar or root view, for the two activity types
     * that expose one, before opening the compose screen.
     */
    public void openPostDetail() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity instanceof SyncListWebPagesDetailActivity) {
            ((SyncListWebPagesDetailActivity) baseActivity).getToolbar().setElevation(0.0f);
        }
        BaseActivity hostActivity = this.activity;
        if (hostActivity instanceof DoubtDetailsActivity) {
            ((DoubtDetailsActivity) hostActivity).getRootView().setElevation(0.0f);
        }
        // Stays null when the post has no child replies, because findTopReplyIndex returns -1 for
        // a null or empty list.
        String topReplyId = null;
        int topReplyIndex = findTopReplyIndex(this.post.getChildPosts());
        if (topReplyIndex != -1) {
            topReplyId = ((PostData) this.post.getChildPosts().get(topReplyIndex)).getId();
        }
        // Passes false as the fifth argument, where openEditor passes true; both go through
        // TimelineUtils.openDoubtCompose with the same mode, post and postId.
        TimelineUtils.openDoubtCompose(this.activity, this.mode, this.post, this.postId, false, topReplyId);
    }

    /**
     * Same flow as openPostDetail, but the top reply id argument is always null, whatever replies
     * the post has.
     */
    public void openPostDetailForDelete() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity instanceof SyncListWebPagesDetailActivity) {
            ((SyncListWebPagesDetailActivity) baseActivity).getToolbar().setElevation(0.0f);
        }
        BaseActivity hostActivity = this.activity;
        if (hostActivity instanceof DoubtDetailsActivity) {
            ((DoubtDetailsActivity) hostActivity).getRootView().setElevation(0.0f);
        }
        TimelineUtils.openDoubtCompose(this.activity, this.mode, this.post, this.postId, false, null);
    }

    /**
     * Bound to the undo button. The animation is ended first so a running highlight cannot keep
     * repainting the background that bind is about to set.
     */
    public void onRetryPostClick() {
        cancelAnimation();
        // Without a network only a toast is shown; an offline post is ignored silently, with
        // neither a rebind nor a callback.
        if (!Utils.hasActiveNetwork()) {
            ToastUtils.showToast(this.activity, R.string.no_internate_connection, ToastType.ERROR);
        } else if (!this.post.isOffline()) {
            // Rebinding with a null best-answer id means that, in modes 5 and 6 and for a matching
            // currentUserId, the best-answer icon reappears and the undo button hides. The
            // listener is then notified with code 6.
            bind(this.post, (String) null, this.position);
            this.listener.onPostClicked(this.binding.dummyView, this.post, 6);
        }
    }

    /**
     * Ignored for offline posts. The keyboard is hidden 50 ms later through the app's handler
     * rather than right away.
     */
    public void showUserProfile() {
        if (!this.post.isOffline()) {
            Runnable hideKeyboard = new Runnable() {
                public void run() {
                    Utils.hideKeyboardSafe(CommentViewHolder.this.activity);
                }
            };
            MainApp.getInstance().getHandler().postDelayed(hideKeyboard, 50);
            String username = null;
            // When the post's username equals the signed-in user id (case-insensitive), the
            // locally stored profile picture URL is preferred over the post's avatar template.
            if (!TextUtils.isEmpty(this.post.getUsername()) && this.post.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
                username = MainApp.getInstance().getProfilePicUrl();
            }
            if (TextUtils.isEmpty(username)) {
                username = this.post.getAvatarTemplate();
            }
            // If neither source gives a URL, nothing opens.
            if (!TextUtils.isEmpty(username)) {
                FullImageFragment newInstance = FullImageFragment.newInstance(TimelineUtils.resolveImageUrl(username), 0);
                FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
                // The fragment is added, not replaced, into the container chosen by
                // TimelineUtils.getContainerId for the current mode, so it sits over whatever that
                // container already shows.
                supportFragmentManager.beginTransaction().add(TimelineUtils.getContainerId(this.mode), newInstance).commit();
            }
        }
    }

    /**
     * Opens the post's own URL in the full-image fragment; skipped for offline posts or when the
     * URL is null or empty.
     */
    public void showLinkPage() {
        if (!this.post.isOffline() && !TextUtils.isEmpty(this.post.getUrl())) {
            Runnable hideKeyboard = new Runnable() {
                public void run() {
                    Utils.hideKeyboardSafe(CommentViewHolder.this.activity);
                }
            };
            MainApp.getInstance().getHandler().postDelayed(hideKeyboard, 50);
            FullImageFragment newInstance = FullImageFragment.newInstance(this.post.getUrl(), 0);
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            supportFragmentManager.beginTransaction().add(TimelineUtils.getContainerId(this.mode), newInstance).commit();
        }
    }

    /**
     * Fades the row background over 3000 ms from the start_animation color to either the
     * best-answer color (accepted answers) or the default row color.
     */
    public void highlightBackground() {
        int colorRes;
        if (this.post.isAcceptedAnswer()) {
            colorRes = R.color.best_answer_color;
        } else {
            colorRes = R.color.expire_change;
        }
        this.animator = ValueAnimator.ofObject(new ArgbEvaluator(), new Object[]{Integer.valueOf(this.activity.getResources().getColor(R.color.start_animation)), Integer.valueOf(this.activity.getResources().getColor(colorRes))});
        this.animator.setDuration(3000);
        this.animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                // Frames whose interpolated color equals this constant are skipped, leaving the
                // previous background in place for that frame.
                if (intValue != -1640984) {
                    CommentViewHolder.this.binding.getRoot().setBackgroundColor(intValue);
                }
            }
        });
        this.animator.start();
    }

    /**
     * Refreshes only the like icon and count label from this.post, so it can be called after
     * toggleLike without a full rebind.
     */
    public final void updateLikeViews() {
        // Offline posts show a status word in place of the count: "updating" when selected,
        // otherwise "posting". The early return leaves the like icon as it was.
        if (this.post.isOffline()) {
            if (this.post.isSelected()) {
                this.binding.likeCount.setText(this.activity.getResources().getString(R.string.updating));
            } else {
                this.binding.likeCount.setText(this.activity.getResources().getString(R.string.posting));
            }
            return;
        } else if (this.post.isLiked()) {
            this.binding.likeIcon.setImageResource(R.drawable.ic_feed_liked);
        } else {
            this.binding.likeIcon.setImageResource(R.drawable.ic_feed_like);
        }
        // The singular string is used only for exactly one like, so 1 gives the like format and 0
        // or 5 give the likes format, each with the count as argument.
        String string = this.post.getLikeCount() == 1 ? this.activity.getResources().getString(R.string.like, Integer.valueOf(this.post.getLikeCount())) : this.activity.getResources().getString(R.string.likes, Integer.valueOf(this.post.getLikeCount()));
        this.binding.likeCount.setText(string);
    }

    /**
     * Rebuilds every view from the given post. Because the holder is reused for other posts, each
     * visibility, color, background, padding and margin it may change is either reset here or set
     * in every branch.
     */
    public void bind(PostData post, String bestAnswerId, int position) {
        PostData boundPost = post;
        this.post = boundPost;
        this.position = position;
        String replyCountText = null;
        // Both values fall back to the post's own name and avatar when the post is not by the
        // signed-in user or the stored values are empty. For example, a post by the current user
        // with no stored username shows post.getName() but the locally stored profile picture.
        String displayName = !TextUtils.isEmpty(post.getUsername()) && post.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId()) ? MainApp.getInstance().getStringPref("cpusername", null) : null;
        String profilePicUrl = !TextUtils.isEmpty(post.getUsername()) && post.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId()) ? MainApp.getInstance().getProfilePicUrl() : null;
        if (TextUtils.isEmpty(displayName)) {
            displayName = boundPost.getName();
        }
        if (TextUtils.isEmpty(profilePicUrl)) {
            profilePicUrl = boundPost.getAvatarTemplate();
        }
        // Clears the best-answer and undo controls and the previous background before the branches
        // below decide them again.
        this.binding.bestAnswerIcon.setVisibility(View.GONE);
        this.binding.topBestAnswerIcon.setVisibility(View.GONE);
        this.binding.bestAnswerText.setVisibility(View.GONE);
        this.binding.undoButton.setVisibility(View.GONE);
        this.binding.getRoot().setBackground(null);
        this.binding.getRoot().setBackgroundResource(0);
        this.binding.commentText.setVisibility(View.VISIBLE);
        // Default background for every row; the best-answer branches later replace it with
        // best_answer_color.
        this.binding.getRoot().setBackground(this.activity.getResources().getDrawable(R.color.expire_change));

        this.binding.userName.setText(displayName);

        // Outside a reply view, the report banner's visibility is not touched here.
        if (isReplyView) {
            if (post.getFlaggedByUsers() != null && post.getFlaggedByUsers().contains(MainApp.getInstance().getUserId())) {
                this.binding.reportContent.setVisibility(View.VISIBLE);
            } else {

                this.binding.reportContent.setVisibility(View.GONE);
            }
        }

        // Link handling is turned off unless the raw text contains one of the two marker
        // substrings; the same test is repeated below, after the final text is set, to add
        // clickable spans.
        if (TextUtils.isEmpty(post.getCooked()) || (!post.getCooked().contains("examplebrand") && !post.getCooked().contains("examplepartner"))) {
            binding.commentText.setLinksClickable(false);
            binding.commentText.setFocusable(false);
            binding.commentText.setAutoLinkMask(0);
        } else {
            this.binding.commentText.setLinksClickable(true);
        }

        // Content shows when in a reply view or when the post is neither hidden nor flagged.
        // Otherwise a "no longer available" message replaces it, likes are removed, and the
        // overflow icon is made INVISIBLE so it keeps its layout space.
        if (isReplyView || !(post.isHidden() || post.isFlagged())) {
            this.binding.likeIcon.setVisibility(View.VISIBLE);
            this.binding.overflowIcon.setVisibility(View.VISIBLE);
            this.binding.likeCount.setVisibility(View.VISIBLE);
            this.binding.commentText.setTextColor(this.activity.getResources().getColor(R.color.grey_medium4));
            // Text up to 70 characters is set directly and empty text hides the view. Longer text
            // goes through ExpandableText with more and less labels, using expand() when the post
            // has an image and updateText() otherwise.
            if (TextUtils.isEmpty(post.getCooked()) || ((double) post.getCooked().length()) <= 70.0d) {
                if (TextUtils.isEmpty(post.getCooked())) {
                    this.binding.commentText.setVisibility(View.GONE);
                } else {
                    this.binding.commentText.setVisibility(View.VISIBLE);
                    this.binding.commentText.setText(post.getCooked());
                }
            } else if (post.hasImage()) {
                new ExpandableText.ExpandableTextBuilder().setLines(70, 2).setExpandText(this.activity.getResources().getString(R.string.__more)).setCollapseText(this.activity.getResources().getString(R.string.__less)).setPost(boundPost).setUnderlined(false).setClickable(false).build().expand(this.binding.commentText, post.getCooked());
            } else {
                new ExpandableText.ExpandableTextBuilder().setLines(70, 2).setExpandText(this.activity.getResources().getString(R.string.__more)).setCollapseText(this.activity.getResources().getString(R.string.__less)).setPost(boundPost).setUnderlined(false).setClickable(false).build().updateText(this.binding.commentText, post.getCooked());
            }
        } else {
            this.binding.commentText.setText(R.string.this_comment_is_no_longer_available);
            this.binding.commentText.setTextColor(this.activity.getResources().getColor(R.color.grey_medium4));
            this.binding.likeIcon.setVisibility(View.GONE);
            this.binding.overflowIcon.setVisibility(View.INVISIBLE);
            this.binding.likeCount.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(post.getCooked()) || (!post.getCooked().contains("examplebrand") && !post.getCooked().contains("examplepartner"))) {
            binding.commentText.setLinksClickable(false);
            binding.commentText.setFocusable(false);
            binding.commentText.setAutoLinkMask(0);
        } else {
            // Wraps whatever text the view now holds, whether plain, expandable or the placeholder
            // message, and adds link spans. LinkMovementMethod is needed for taps on those spans
            // to reach spanListener.
            SpannableString spannabler = new SpannableString(binding.commentText.getText());
            Util.linkify(spannabler, spanListener);
            binding.commentText.setText(spannabler);
            binding.commentText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Blocked users and offline posts get the disabled overflow icon, matching onVote, which
        // ignores taps in the same two cases.
        if (MainApp.getInstance().getBooleanPref("is_user_blocked", false) || post.isOffline()) {
            this.binding.overflowIcon.setImageResource(R.drawable.ic_overflow_disable);
            this.binding.bestAnswerIcon.setVisibility(View.GONE);
        } else {
            this.binding.overflowIcon.setImageResource(R.drawable.ic_overflow);
        }
        // The timestamp is multiplied by 1000 with a long literal, so the product is computed in
        // long arithmetic before timeAgo formats it.
        this.binding.timeStatus.setText(Utils.timeAgo(this.activity, post.getCreatedAt() * 1000L));
        // A placeholder is set before the asynchronous load so a reused row does not briefly show
        // the previous post's avatar.
        this.binding.userThumb.setImageResource(R.drawable.back_1);
        ImageLoader.loadImage(TimelineUtils.resolveImageUrl(profilePicUrl), this.binding.userThumb, 2);
        // Thumbnail precedence: hidden or flagged posts outside a reply view show none. Otherwise
        // a local bitmap wins over a URL, and a URL is loaded only when hasImageLink() is true and
        // the URL is non-null.
        if (!isReplyView && (post.isHidden() || post.isFlagged())) {
            this.binding.commentThumb.setVisibility(View.GONE);
        } else if (post.getBitmap() != null) {
            this.binding.commentThumb.setVisibility(View.VISIBLE);
            this.binding.commentThumb.setImageBitmap(post.getBitmap());
        } else if (!post.hasImageLink() || post.getUrl() == null) {
            this.binding.commentThumb.setVisibility(View.GONE);
        } else {
            this.binding.commentThumb.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(post.getUrl(), this.binding.commentThumb, 13);
        }
        updateLikeViews();
        // Undoes the ring, padding and vertical line that a best-answer row may have left on this
        // holder.
        this.binding.userThumb.setBackground(null);
        this.binding.userThumb.setPadding(0, 0, 0, 0);
        this.binding.verticalLine.setVisibility(View.GONE);
        // Best-answer decoration is applied only in modes 5 and 6; in other modes the resets above
        // stand.
        if (this.mode == 5 || this.mode == 6) {
            // With a matching currentUserId there are three cases. With no best answer chosen,
            // every comment offers the choose icon. The chosen comment gets the badge, label, undo
            // button, ringed avatar and highlight. Every other comment gets none of these.
            if (MainApp.getInstance().getUserId().equalsIgnoreCase(this.currentUserId)) {
                if (TextUtils.isEmpty(bestAnswerId)) {
                    this.binding.bestAnswerIcon.setVisibility(View.VISIBLE);
                    this.binding.topBestAnswerIcon.setVisibility(View.GONE);
                    this.binding.bestAnswerText.setVisibility(View.GONE);
                    this.binding.undoButton.setVisibility(View.GONE);
                    // When the app mode is 2, text colors are set explicitly: the regular color
                    // resources here, and the black_ variants on best-answer rows.
                    if (MainApp.getInstance().getAppMode() == 2) {
                        this.binding.userName.setTextColor(this.activity.getResources().getColor(R.color.adda_black));
                        this.binding.replyUserName.setTextColor(this.activity.getResources().getColor(R.color.adda_black));
                        this.binding.replyCount.setTextColor(this.activity.getResources().getColor(R.color.adda_black));
                        this.binding.commentText.setTextColor(this.activity.getResources().getColor(R.color.grey_medium4));
                        this.binding.replyCommentText.setTextColor(this.activity.getResources().getColor(R.color.grey_medium4));
                        this.binding.likeCount.setTextColor(this.activity.getResources().getColor(R.color.grey_medium4));
                        this.binding.timeStatus.setTextColor(this.activity.getResources().getColor(R.color.grey_medium4));
                    }
                } else if (bestAnswerId.equalsIgnoreCase(post.getId())) {
                    this.binding.topBestAnswerIcon.setVisibility(View.VISIBLE);
                    this.binding.bestAnswerText.setVisibility(View.VISIBLE);
                    this.binding.undoButton.setVisibility(View.VISIBLE);
                    this.binding.verticalLine.setVisibility(View.VISIBLE);
                    this.binding.userThumb.setPadding(
                            (int) Utils.dpToPx(1.0f),
                            (int) Utils.dpToPx(1.0f),
                            (int) Utils.dpToPx(1.0f), (int) Utils
                                    .dpToPx(1.0f));
                    this.binding.userThumb.setBackground(this.activity.getResources().getDrawable(R.drawable.circle_blue));
                    this.binding.getRoot().setBackground(this.activity.getResources().getDrawable(R.color.best_answer_color));
                    if (MainApp.getInstance().getAppMode() == 2) {
                        this.binding.userName.setTextColor(this.activity.getResources().getColor(R.color.black_adda_black));
                        this.binding.replyUserName.setTextColor(this.activity.getResources().getColor(R.color.black_adda_black));
                        this.binding.replyCount.setTextColor(this.activity.getResources().getColor(R.color.black_adda_black));
                        this.binding.commentText.setTextColor(this.activity.getResources().getColor(R.color.black_grey_medium4));
                        this.binding.replyCommentText.setTextColor(this.activity.getResources().getColor(R.color.black_grey_medium4));
                        this.binding.likeCount.setTextColor(this.activity.getResources().getColor(R.color.black_grey_medium4));
                        this.binding.timeStatus.setTextColor(this.activity.getResources().getColor(R.color.black_grey_medium4));
                    }
                } else {
                    this.binding.bestAnswerIcon.setVisibility(View.GONE);
                    this.binding.topBestAnswerIcon.setVisibility(View.GONE);
                    this.binding.bestAnswerText.setVisibility(View.GONE);
                    this.binding.undoButton.setVisibility(View.GONE);
                    if (MainApp.getInstance().getAppMode() == 2) {
                        this.binding.userName.setTextColor(this.activity.getResources().getColor(R.color.adda_black));
                        this.binding.replyUserName.setTextColor(this.activity.getResources().getColor(R.color.adda_black));
                        this.binding.replyCount.setTextColor(this.activity.getResources().getColor(R.color.adda_black));
                        this.binding.commentText.setTextColor(this.activity.getResources().getColor(R.color.grey_medium4));
                        this.binding.replyCommentText.setTextColor(this.activity.getResources().getColor(R.color.grey_medium4));
                        this.binding.likeCount.setTextColor(this.activity.getResources().getColor(R.color.grey_medium4));
                        this.binding.timeStatus.setTextColor(this.activity.getResources().getColor(R.color.grey_medium4));
                    }
                }
            } else if (TimelineUtils.equalsNullSafe(post.getId(), bestAnswerId)) {
                this.binding.topBestAnswerIcon.setVisibility(View.VISIBLE);
                this.binding.bestAnswerText.setVisibility(View.VISIBLE);
                this.binding.undoButton.setVisibility(View.GONE);
                this.binding.bestAnswerIcon.setVisibility(View.GONE);
                this.binding.verticalLine.setVisibility(View.VISIBLE);
                this.binding.userThumb.setPadding(
                        (int) Utils.dpToPx(1.0f),
                        (int) Utils.dpToPx(1.0f),
                        (int) Utils.dpToPx(1.0f), (int) Utils
                                .dpToPx(1.0f));
                this.binding.userThumb.setBackground(this.activity.getResources().getDrawable(R.drawable.circle_blue));
                this.binding.getRoot().setBackground(this.activity.getResources().getDrawable(R.color.best_answer_color));
                if (MainApp.getInstance().getAppMode() == 2) {
                    this.binding.userName.setTextColor(this.activity.getResources().getColor(R.color.black_adda_black));
                    this.binding.replyUserName.setTextColor(this.activity.getResources().getColor(R.color.black_adda_black));
                    this.binding.replyCount.setTextColor(this.activity.getResources().getColor(R.color.black_adda_black));
                    this.binding.commentText.setTextColor(this.activity.getResources().getColor(R.color.black_grey_medium4));
                    this.binding.replyCommentText.setTextColor(this.activity.getResources().getColor(R.color.black_grey_medium4));
                    this.binding.likeCount.setTextColor(this.activity.getResources().getColor(R.color.black_grey_medium4));
                    this.binding.timeStatus.setTextColor(this.activity.getResources().getColor(R.color.black_grey_medium4));
                }
            }
            // Final override that hides the choose icon for blocked users and for offline, flagged
            // or hidden posts, whatever the branches above set.
            if (MainApp.getInstance().getBooleanPref("is_user_blocked", false) || post.isOffline() || post.isFlagged() || post.isHidden()) {
                this.binding.bestAnswerIcon.setVisibility(View.GONE);
            }
        }
        if (isReplyView) {
            // A null or empty child list hides the whole reply preview.
            if (post.getChildPosts() == null || post.getChildPosts().size() <= 0) {
                this.binding.replyUserName.setVisibility(View.GONE);
                this.binding.replyCommentText.setVisibility(View.GONE);
                this.binding.replyUserThumb.setVisibility(View.GONE);
                this.binding.replyCount.setVisibility(View.GONE);
            } else {
                this.binding.replyUserName.setVisibility(View.VISIBLE);
                this.binding.replyCommentText.setVisibility(View.VISIBLE);
                this.binding.replyUserThumb.setVisibility(View.VISIBLE);
                // The list is non-empty here, so the index is a valid position rather than -1.
                int topReplyIndex = findTopReplyIndex(post.getChildPosts());
                String replyDisplayName = !TextUtils.isEmpty(((PostData) post.getChildPosts().get(topReplyIndex)).getUsername()) && ((PostData) post.getChildPosts().get(topReplyIndex)).getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId()) ? MainApp.getInstance().getStringPref("cpusername", null) : null;
                String replyProfilePicUrl = !TextUtils.isEmpty(((PostData) post.getChildPosts().get(topReplyIndex)).getUsername()) && ((PostData) post.getChildPosts().get(topReplyIndex)).getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId()) ? MainApp.getInstance().getProfilePicUrl() : null;
                if (TextUtils.isEmpty(replyDisplayName)) {
                    replyDisplayName = ((PostData) post.getChildPosts().get(topReplyIndex)).getName();
                }
                if (TextUtils.isEmpty(replyProfilePicUrl)) {
                    replyProfilePicUrl = ((PostData) post.getChildPosts().get(topReplyIndex)).getAvatarTemplate();
                }
                this.binding.replyUserName.setText(replyDisplayName);
                // This branch runs only when isReplyView is true, so the top reply's text is shown
                // here whatever its hidden or flagged state.
                if (isReplyView || !(((PostData) post.getChildPosts().get(topReplyIndex)).isHidden() || ((PostData) post.getChildPosts().get(topReplyIndex)).isFlagged())) {
                    this.binding.replyCommentText.setText(((PostData) post.getChildPosts().get(topReplyIndex)).getCooked());
                } else {
                    this.binding.replyCommentText.setText(R.string.this_reply_is_no_longer_available);
                }
                ImageLoader.loadImage(TimelineUtils.resolveImageUrl(replyProfilePicUrl), this.binding.replyUserThumb, 2);
                // One reply is already previewed, so the label counts the rest. A reply count of 2
                // gives 1 and the singular string without arguments; 4 gives 3 and the plural
                // string formatted with 3; a count of 1 or less hides the label.
                if (post.getReplyCount() > 1) {
                    int replyCount = post.getReplyCount() - 1;
                    if (replyCount == 1) {
                        replyCountText = this.activity.getResources().getString(R.string.view_count_more_reply);
                    } else {
                        replyCountText = this.activity.getResources().getString(R.string.view_count_more_replies, new Object[]{Integer.valueOf(replyCount)});
                    }
                    this.binding.replyCount.setText(replyCountText);
                    this.binding.replyCount.setVisibility(View.VISIBLE);
                } else {
                    this.binding.replyCount.setVisibility(View.GONE);
                }
            }
        } else if (post.getChildPosts() == null || post.getChildPosts().size() <= 0 || post.isHidden() || post.isFlagged()) {
            this.binding.replyUserName.setVisibility(View.GONE);
            this.binding.replyCommentText.setVisibility(View.GONE);
            this.binding.replyUserThumb.setVisibility(View.GONE);
            this.binding.replyCount.setVisibility(View.GONE);
        } else {
            this.binding.replyUserName.setVisibility(View.VISIBLE);
            this.binding.replyCommentText.setVisibility(View.VISIBLE);
            this.binding.replyUserThumb.setVisibility(View.VISIBLE);
            int topReplyIndex = findTopReplyIndex(post.getChildPosts());
            String replyDisplayName = null;
            String replyProfilePicUrl = null;
            // Same name and avatar fallback as for the main post, applied to the most-liked reply.
            if (!TextUtils.isEmpty(((PostData) post.getChildPosts().get(topReplyIndex)).getUsername()) && ((PostData) post.getChildPosts().get(topReplyIndex)).getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
                replyDisplayName = MainApp.getInstance().getStringPref("cpusername", null);
                replyProfilePicUrl = MainApp.getInstance().getProfilePicUrl();
            }
            if (TextUtils.isEmpty(replyDisplayName)) {
                replyDisplayName = ((PostData) post.getChildPosts().get(topReplyIndex)).getName();
            }
            if (TextUtils.isEmpty(replyProfilePicUrl)) {
                replyProfilePicUrl = ((PostData) post.getChildPosts().get(topReplyIndex)).getAvatarTemplate();
            }
            this.binding.replyUserName.setText(replyDisplayName);
            // Here isReplyView is false, so a hidden or flagged top reply shows the "no longer
            // available" message in place of its text.
            if (isReplyView || !(((PostData) post.getChildPosts().get(topReplyIndex)).isHidden() || ((PostData) post.getChildPosts().get(topReplyIndex)).isFlagged())) {
                this.binding.replyCommentText.setText(((PostData) post.getChildPosts().get(topReplyIndex)).getCooked());
            } else {
                this.binding.replyCommentText.setText(R.string.this_reply_is_no_longer_available);
            }
            ImageLoader.loadImage(TimelineUtils.resolveImageUrl(replyProfilePicUrl), this.binding.replyUserThumb, 2);
            if (post.getReplyCount() > 1) {
                int replyCount = post.getReplyCount() - 1;
                if (replyCount == 1) {
                    replyCountText = this.activity.getResources().getString(R.string.view_count_more_reply);
                } else {
                    replyCountText = this.activity.getResources().getString(R.string.view_count_more_replies, new Object[]{Integer.valueOf(replyCount)});
                }
                this.binding.replyCount.setText(replyCountText);
                this.binding.replyCount.setVisibility(View.VISIBLE);
            } else {
                this.binding.replyCount.setVisibility(View.GONE);
            }
        }
        // The reply button is hidden for offline posts and full-screen modes; outside a reply view
        // it is also hidden for hidden or flagged posts.
        if (isReplyView) {
            if (post.isOffline() || TimelineUtils.isFullScreenType(this.mode)) {
                this.binding.reply.setVisibility(View.GONE);
            } else {
                this.binding.reply.setVisibility(View.VISIBLE);
            }
        } else if (post.isOffline() || post.isHidden() || post.isFlagged() || TimelineUtils.isFullScreenType(this.mode)) {
            this.binding.reply.setVisibility(View.GONE);
        } else {
            this.binding.reply.setVisibility(View.VISIBLE);
        }
        // The divider is hidden on the first row and on accepted answers; in full-screen modes it
        // is also hidden on the second row.
        if (position == 0 || post.isAcceptedAnswer()) {
            this.binding.topDivider.setVisibility(View.GONE);
        } else if (position == 1 && TimelineUtils.isFullScreenType(this.mode)) {
            this.binding.topDivider.setVisibility(View.GONE);
        } else {
            this.binding.topDivider.setVisibility(View.VISIBLE);
        }
        if (TimelineUtils.isFullScreenType(this.mode)) {
            // The cast assumes the root is laid out by a RecyclerView. Full-screen modes indent
            // the row by 40 dp on the left, and the else path resets the margin to zero so a
            // reused row loses any earlier indent.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.binding.getRoot().getLayoutParams();
            layoutParams.setMargins((int) Utils.dpToPx(40.0f), 0, 0, 0);
            this.binding.getRoot().setLayoutParams(layoutParams);
            return;
        }
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) this.binding.getRoot().getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        this.binding.getRoot().setLayoutParams(layoutParams);
    }

    /**
     * end() jumps the animator to its final color before it is dropped, so the background settles
     * rather than freezing mid-fade.
     */
    public void cancelAnimation() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            valueAnimator.end();
            this.animator = null;
        }
    }

    // Index of the most-liked reply (the later one wins a tie), or -1 for an empty list.
    public final int findTopReplyIndex(List<PostData> list) {
        if (list == null || list.size() == 0) {
            return -1;
        }
        // Counting starts at zero likes with >=, so a list whose counts are all 0 yields its last
        // index. Likes of [2, 5, 5, 1] yield 2.
        int maxLikes = 0;
        int topIndex = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getLikeCount() >= maxLikes) {
                maxLikes = list.get(i).getLikeCount();
                topIndex = i;
            }
        }
        return topIndex;
    }

    /**
     * Bound to the best-answer icon. It rebinds with this post's own id as the best-answer id, so
     * the row shows as chosen at once, then notifies the listener with code 7. Offline posts are
     * ignored.
     */
    public void onRetryReplyClick() {
        cancelAnimation();
        if (!Utils.hasActiveNetwork()) {
            ToastUtils.showToast(this.activity, R.string.no_internate_connection, ToastType.ERROR);
        } else if (!this.post.isOffline()) {
            PostData postData = this.post;
            bind(postData, postData.getId(), this.position);
            this.listener.onPostClicked(this.binding.dummyView, this.post, 7);
        }
    }

    /**
     * Rejects a like on one's own comment by comparing the signed-in user id with the post's
     * username, case-insensitively.
     */
    public void onLikeClick(View view) {
        if (!Utils.hasActiveNetwork()) {
            ToastUtils.showToast(this.activity, R.string.no_internate_connection, ToastType.ERROR);
        } else if (MainApp.getInstance().getUserId().equalsIgnoreCase(this.post.getUsername())) {
            AppCompatActivity appCompatActivity = this.activity;
            ToastUtils.showToastMessage(appCompatActivity, appCompatActivity.getResources().getString(R.string.you_can_not_like_your_comment), ToastType.ERROR);
        } else {
            // The like state is toggled before the callback so the listener receives the updated
            // post; updateLikeViews then redraws only the icon and count.
            this.post.toggleLike();
            this.listener.onPostClicked(view, this.post, 1);
            updateLikeViews();
        }
    }

    /**
     * Reports code 2 to the listener unless the user is blocked or the post is offline; both the
     * overflow icon and the time label lead here.
     */
    public void onVote() {
        if (!MainApp.getInstance().getBooleanPref("is_user_blocked", false) && !this.post.isOffline()) {
            this.listener.onPostClicked(this.binding.dummyView, this.post, 2);
        }
    }

    /**
     * Same elevation handling as openPostDetail, then opens the compose screen with true as the
     * fifth argument and no reply id.
     */
    public void openEditor() {
        BaseActivity baseActivity = this.activity;
        if (baseActivity instanceof SyncListWebPagesDetailActivity) {
            ((SyncListWebPagesDetailActivity) baseActivity).getToolbar().setElevation(0.0f);
        }
        BaseActivity hostActivity = this.activity;
        if (hostActivity instanceof DoubtDetailsActivity) {
            ((DoubtDetailsActivity) hostActivity).getRootView().setElevation(0.0f);
        }
        TimelineUtils.openDoubtCompose(this.activity, this.mode, this.post, this.postId, true, null);
    }
}
