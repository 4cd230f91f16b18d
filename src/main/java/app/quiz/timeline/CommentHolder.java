/*
 * Renders one reply row with its author name and avatar, text, accepted-answer marking, time,
 * attached image and like state. When the reply belongs to the signed-in user, the name and avatar
 * come from the local profile. Click listeners are set once in the constructor and read the post
 * field that bindComment stores, so a row must be bound before it is tapped. A like tap updates
 * the model first, then notifies the PostClickListener, then redraws the like state. Taps on the
 * avatar and on the attached image add a FullImageFragment to a container chosen from the holder's
 * position.
 */
package app.quiz.timeline;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import app.binding.ReplyItemBinding;

import app.comment.FullImageFragment;

import app.model.PostClickListener;

import app.timeline.expand.TimelineUtils;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.timeline.model.PostData;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.utils.ImageUrlUtils;

/**
 * Keeps the text view's auto-link mask and the avatar's background and padding so that a recycled
 * row can undo changes made for links or accepted answers.
 */
public class CommentHolder extends PlaceholderViewHolder {
    public BaseActivity activity;
    public ReplyItemBinding binding;
    /**
     * Set only in the constructor and never changed by bindComment; TimelineUtils uses it to pick
     * the fragment container.
     */
    public int position;
    public PostClickListener actionListener;
    public PostData post;
    private final int defaultAutoLinkMask;
    private final Drawable defaultThumbBackground;
    private final int thumbPadLeft, thumbPadTop, thumbPadRight, thumbPadBottom;


    public CommentHolder(BaseActivity activity, ReplyItemBinding binding, PostClickListener postClickListener, int position) {
        super(binding.getRoot());
        this.activity = activity;
        this.actionListener = postClickListener;
        this.position = position;
        this.binding = binding;
        // These defaults are captured from the freshly inflated layout, before any bind has
        // modified the views.
        this.defaultAutoLinkMask = binding.commentTxt.getAutoLinkMask();
        this.defaultThumbBackground = binding.userThumb.getBackground();
        this.thumbPadLeft = binding.userThumb.getPaddingLeft();
        this.thumbPadTop = binding.userThumb.getPaddingTop();
        this.thumbPadRight = binding.userThumb.getPaddingRight();
        this.thumbPadBottom = binding.userThumb.getPaddingBottom();

        /**
         * Check for when user liked the any post
         * */
        binding.likeIcon.setOnClickListener(this::onLikeClicked);

        /**
         * Check for when user click on the image of any post
         * */
        binding.commentThumb.setOnClickListener(view -> {
            // Listeners are set once; the handlers read the post stored by the latest bindComment
            // at the time of the tap.
            onImageClicked(view);
        });

        /**
         * Check for when user click on the user thumb of any post
         * */
        binding.userThumb.setOnClickListener(view -> {
            onAvatarClicked(view);
        });
    }


    /**
     * Stores the post for the click handlers and sets every view state in both branches, so a
     * recycled row keeps nothing from its previous post.
     */
    public void bindComment(PostData post) {
        this.post = post;
        String avatar = null;
        String userName = null;

        /**
         * If postData username is not empty and matches current userId
         * Use local profile data.
         */
        if (!TextUtils.isEmpty(post.getUsername()) &&
                post.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
            // The user id comparison ignores case; the name comes from the "cpusername" preference
            // and the avatar from the stored profile picture URL.
            userName = MainApp.getInstance().getStringPref("cpusername", null);
            avatar = MainApp.getInstance().getProfilePicUrl();
        }

        /**
         * Fall back to post display values if local profile fields are empty
         * */
        userName = TextUtils.isEmpty(userName) ? post.getName() : userName;
        // Example: for the user's own reply with an empty "cpusername" preference, the name falls
        // back to post.getName() while a stored profile picture is still used.
        avatar = TextUtils.isEmpty(avatar) ? post.getAvatarTemplate() : avatar;

        ImageUrlUtils.loadImage(TimelineUtils.resolveImageUrl(avatar), binding.userThumb, 2);
        binding.userName.setText(userName);
        if (TextUtils.isEmpty(post.getRaw())) {
            binding.commentTxt.setVisibility(View.GONE);
        } else {
            binding.commentTxt.setVisibility(View.VISIBLE);
            binding.commentTxt.setText(post.getRaw());
        }

        // Only text containing "examsite" or "learnhub" gets the layout's auto-link mask and
        // clickable links, and any other link stays plain text. The text is set again after the
        // mask changes because TextView applies auto-linking when the text is set.
        if (!TextUtils.isEmpty(post.getRaw()) &&
                (post.getRaw().contains("examsite") || post.getRaw().contains("learnhub"))) {
            binding.commentTxt.setLinksClickable(true);
            binding.commentTxt.setAutoLinkMask(defaultAutoLinkMask);
            binding.commentTxt.setText(post.getRaw());
        } else {
            binding.commentTxt.setLinksClickable(false);
            binding.commentTxt.setFocusable(false);
            binding.commentTxt.setAutoLinkMask(0); // Prevent auto-linking
            binding.commentTxt.setText(post.getRaw());
        }
        if (post.isAcceptedAnswer()) {
            binding.topBestAnswerIcon.setVisibility(View.VISIBLE);
            binding.bestAnswerTxt.setVisibility(View.VISIBLE);
            binding.bestMarkView.setVisibility(View.VISIBLE);
            binding.verticleLine.setVisibility(View.VISIBLE);
            // The 1dp padding lets the circle_blue background show as a thin border around the
            // avatar of an accepted answer.
            binding.userThumb.setPadding((int) Utils.dpToPx(1.0F), (int) Utils.dpToPx(1.0F), (int) Utils.dpToPx(1.0F), (int) Utils.dpToPx(1.0F));
            binding.userThumb.setBackground(activity.getResources().getDrawable(R.drawable.circle_blue));
        } else {
            binding.topBestAnswerIcon.setVisibility(View.GONE);
            binding.bestAnswerTxt.setVisibility(View.GONE);
            binding.bestMarkView.setVisibility(View.GONE);
            binding.verticleLine.setVisibility(View.GONE);
            // Restores the padding and background captured in the constructor so that rows which
            // are not accepted answers lose the border.
            binding.userThumb.setPadding(thumbPadLeft, thumbPadTop, thumbPadRight, thumbPadBottom);
            binding.userThumb.setBackground(defaultThumbBackground);
        }
        // Multiplies seconds by 1000L into long milliseconds; for example, 90 becomes 90000 and no
        // int overflow can occur.
        binding.timeStatus.setText(Utils.formatDateShort(activity, post.getCreatedAt() * 1000L));
        // Chooses the image source in this order: an image link URL, then an in-memory bitmap,
        // otherwise the thumbnail is hidden.
        if (post.hasImageLink()) {
            binding.commentThumb.setVisibility(View.VISIBLE);
            ImageUrlUtils.loadImage(post.getUrl(), binding.commentThumb, 13);
        } else if (post.getBitmap() != null) {
            binding.commentThumb.setVisibility(View.VISIBLE);
            binding.commentThumb.setImageBitmap(post.getBitmap());
        } else {
            binding.commentThumb.setVisibility(View.GONE);
        }
        updateLikeState();
    }


    /**
     * Handles a like tap: it requires an active network and rejects likes on the user's own reply,
     * each with an error toast and no change.
     */
    public void onLikeClicked(View view) {

        if (!Utils.hasActiveNetwork()) {
            ToastHelper.showToast(activity, R.string.no_internate_connection, ToastType.ERROR);
            return;
        }
        if (MainApp.getInstance().getUserId().equalsIgnoreCase(post.getUsername())) {
            ToastHelper.showToastText(activity, activity.getResources().getString(R.string.you_can_not_like_your_comment), ToastType.ERROR);
            return;
        }
        // The model is toggled before the listener is called, so the listener sees the new like
        // state, and the icon and count are redrawn afterwards.
        post.toggleLike(); // ✅ Directly update the model
        actionListener.onPostClicked(view, post, 1);
        updateLikeState(); // ✅ Update UI based on model
    }

    private void onImageClicked(View view) {
        showLinkFragment();
    }

    private void onAvatarClicked(View view) {
        showUserProfile();
    }

    /**
     * Opens the author's avatar full-size, using the same own-profile preference as bindComment;
     * offline posts and empty avatars open nothing.
     */
    public void showUserProfile() {
        if (post.isOffline()) {
            return;
        }
        // Keyboard hiding is posted 50 ms ahead on the app handler rather than run directly.
        MainApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.hideKeyboardSafe(activity);
            }
        }, 50);

        String avatar = null;
        /**
         * If postData username is not empty and matches current userId
         * Use local profile data.
         */
        if (!TextUtils.isEmpty(post.getUsername()) &&
                post.getUsername().equalsIgnoreCase(MainApp.getInstance().getUserId())) {
            avatar = MainApp.getInstance().getProfilePicUrl();
        }

        /**
         * Fall back to post display values if local profile fields are empty
         * */
        avatar = TextUtils.isEmpty(avatar) ? post.getAvatarTemplate() : avatar;

        // Returns here after the keyboard-hide has already been posted.
        if (TextUtils.isEmpty(avatar))
            return;
        FullImageFragment fragment = FullImageFragment.newInstance(TimelineUtils.resolveImageUrl(avatar), 0);
        // The fragment is added over, not replacing, whatever the chosen container already shows.
        activity.getSupportFragmentManager().beginTransaction().add(TimelineUtils.getContainerId(position), fragment).commit();
    }

    /**
     * Opens the post's URL image full-size. A row that only shows an in-memory bitmap has an empty
     * URL, so tapping it does nothing.
     */
    public void showLinkFragment() {
        if (post.isOffline() || TextUtils.isEmpty(post.getUrl())) {
            return;
        }
        MainApp.getInstance().getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.hideKeyboardSafe(activity);
            }
        }, 50);
        FullImageFragment fragment = FullImageFragment.newInstance(post.getUrl(), 0);
        activity.getSupportFragmentManager().beginTransaction().add(TimelineUtils.getContainerId(position), fragment).commit();
    }

    /**
     * Picks the liked or unliked icon from post.isLiked() and rebuilds the count text from the
     * post through TimelineUtils.
     */
    public final void updateLikeState() {
        if (post.isLiked()) {
            binding.likeIcon.setImageResource(R.drawable.ic_comment_liked);
        } else {
            binding.likeIcon.setImageResource(R.drawable.ic_comment_like);
        }

        binding.likeReplyCount.setText(TimelineUtils.getReplyCountText(activity, post));

    }


}
