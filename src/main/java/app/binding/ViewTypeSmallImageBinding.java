/*
 * Gives typed access to the views of the small image item layout. inflate() creates the layout and
 * delegates to bind(). bind() looks up each child by id in a fixed order and builds nested
 * bindings for the included layouts. Most children are required, and the first one that is absent
 * ends bind() with a NullPointerException naming its id. The subject text, the small background
 * and the header include may be missing; their fields are then null. The constructor also copies
 * three fields into alias fields, so each of those views is reachable under two names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.view.SimpleDraweeView;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;

public final class ViewTypeSmallImageBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView attemptText;

    @NonNull
    public final Button updateButton;

    @NonNull
    public final TextView cutoffMarksText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout earnCoinLayout;

    @NonNull
    public final LikeCommentShareRevampBinding likeCommentShareBinding;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView questionAndTimeText;

    @NonNull
    public final RelativeLayout quizStatusContainer;

    /**
     * This is null when the bound layout has no small_bg view, so callers must check it before
     * use.
     */
    @Nullable
    public final LinearLayout smallBackground;

    @NonNull
    public final ImageView statusIcon;

    /**
     * This is null when the bound layout has no subject view.
     */
    @Nullable
    public final TextView subjectText;

    @NonNull
    public final SimpleDraweeView thumbnailImage;

    @NonNull
    public final CPTextView earnCoinText;

    @NonNull
    public final TextView totalCoinText;

    @NonNull
    public final RelativeLayout viewContainer;

    @NonNull
    public final RelativeLayout viewThumbnail;

    /**
     * This is null when the layout has no view_type_header include. Otherwise it is a nested
     * binding over that include.
     */
    @Nullable
    public final ViewTypeInfoBinding viewTypeHeaderBinding;

    // The daily quiz holder reads these views under the names of their roles.
    public final TextView cutOffText;
    public final TextView questionTimeText;
    public final SimpleDraweeView quizThumbnail;

    public ViewTypeSmallImageBinding(@NonNull LinearLayout rootView, @NonNull TextView attemptText,
            @NonNull Button updateButton, @NonNull TextView cutoffMarksText,
            @NonNull TextView descriptionText, @NonNull ImageView imageView,
            @NonNull RelativeLayout earnCoinLayout,
            @NonNull LikeCommentShareRevampBinding likeCommentShareBinding,
            @NonNull ProgressBar progressBar, @NonNull TextView questionAndTimeText,
            @NonNull RelativeLayout quizStatusContainer, @Nullable LinearLayout smallBackground,
            @NonNull ImageView statusIcon, @Nullable TextView subjectText,
            @NonNull SimpleDraweeView thumbnailImage, @NonNull CPTextView earnCoinText,
            @NonNull TextView totalCoinText, @NonNull RelativeLayout viewContainer,
            @NonNull RelativeLayout viewThumbnail,
            @Nullable ViewTypeInfoBinding viewTypeHeaderBinding) {
        this.rootView = rootView;
        this.attemptText = attemptText;
        this.updateButton = updateButton;
        this.cutoffMarksText = cutoffMarksText;
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.earnCoinLayout = earnCoinLayout;
        this.likeCommentShareBinding = likeCommentShareBinding;
        this.progressBar = progressBar;
        this.questionAndTimeText = questionAndTimeText;
        this.quizStatusContainer = quizStatusContainer;
        this.smallBackground = smallBackground;
        this.statusIcon = statusIcon;
        this.subjectText = subjectText;
        this.thumbnailImage = thumbnailImage;
        this.earnCoinText = earnCoinText;
        this.totalCoinText = totalCoinText;
        this.viewContainer = viewContainer;
        this.viewThumbnail = viewThumbnail;
        this.viewTypeHeaderBinding = viewTypeHeaderBinding;
        // These three assignments read fields set above, so they must stay after them. Each alias
        // refers to the same view object as its source field, so a change made through either name
        // shows on the one view.
        this.cutOffText = this.cutoffMarksText;
        this.questionTimeText = this.questionAndTimeText;
        this.quizThumbnail = this.thumbnailImage;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewTypeSmallImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the parent supply layout params for
        // the root. Attaching, when asked for, is then done explicitly with addView.
        View root = inflater.inflate(R.layout.view_type_small_image, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The root was inflated from view_type_small_image, so bind() expects that layout's ids. A
        // required id that is absent still throws from bind().
        return bind(root);
    }

    @NonNull
    public static ViewTypeSmallImageBinding bind(@NonNull View rootView) {
        // The id is reassigned before every lookup. When a break occurs, it therefore holds the id
        // of the required view that was not found.
        int id;
        missingId: {
            id = R.id.attempt_txt;
            TextView attemptText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (attemptText == null) {
                break missingId;
            }

            id = R.id.btn_update;
            Button updateButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (updateButton == null) {
                break missingId;
            }

            id = R.id.cutoff_marks;
            TextView cutoffMarksText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (cutoffMarksText == null) {
                break missingId;
            }

            id = R.id.description;
            TextView descriptionText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }

            id = com.torvador.app.R.id.image;
            ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.lay_earn_coin;
            RelativeLayout earnCoinLayout = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (earnCoinLayout == null) {
                break missingId;
            }

            // The included layout's root must exist here, and then its own binding is built. A
            // missing view inside the include throws from LikeCommentShareRevampBinding.bind(), not
            // from this method.
            id = R.id.like_comment_share_revamp;
            View likeCommentShareRevamp = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (likeCommentShareRevamp == null) {
                break missingId;
            }
            LikeCommentShareRevampBinding likeCommentShareBinding = LikeCommentShareRevampBinding.bind(likeCommentShareRevamp);

            id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.question_and_time;
            TextView questionAndTimeText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (questionAndTimeText == null) {
                break missingId;
            }

            id = R.id.quiz_status_container;
            RelativeLayout quizStatusContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (quizStatusContainer == null) {
                break missingId;
            }

            id = R.id.small_bg;
            // No null check follows, so an absent small_bg is accepted and stored as null. The id
            // is overwritten by the next lookup before any break can use it.
            LinearLayout smallBackground = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

            id = R.id.status_icon;
            ImageView statusIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) {
                break missingId;
            }

            id = R.id.subject;
            // As with small_bg, an absent subject view is stored as null instead of failing the
            // bind.
            TextView subjectText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);

            id = R.id.thumbnail;
            SimpleDraweeView thumbnailImage = (SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            // For example, if every lookup up to status_icon succeeds but thumbnail is absent,
            // control breaks here with id equal to R.id.thumbnail. The exception then names
            // thumbnail, even though the optional subject lookup ran just before it.
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.tv_earn_coin;
            CPTextView earnCoinText = (CPTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (earnCoinText == null) {
                break missingId;
            }

            id = R.id.tv_total_coin;
            TextView totalCoinText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (totalCoinText == null) {
                break missingId;
            }

            id = R.id.view_container;
            RelativeLayout viewContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewContainer == null) {
                break missingId;
            }

            id = R.id.view_thumbnail;
            RelativeLayout viewThumbnail = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewThumbnail == null) {
                break missingId;
            }

            id = R.id.view_type_header;
            View viewTypeHeader = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            ViewTypeInfoBinding viewTypeHeaderBinding;
            // An absent header include is allowed and leaves the nested binding null. If the
            // include is present, ViewTypeInfoBinding.bind() applies its own checks and can throw
            // for views missing inside it.
            if (viewTypeHeader == null) {
                viewTypeHeaderBinding = null;
            } else {
                viewTypeHeaderBinding = ViewTypeInfoBinding.bind(viewTypeHeader);
            }

            // The root is cast to LinearLayout only after all required lookups succeed. A root of
            // another type therefore fails here with ClassCastException, not with a missing-view
            // error.
            return new ViewTypeSmallImageBinding((LinearLayout) rootView, attemptText, updateButton,
                    cutoffMarksText, descriptionText, imageView, earnCoinLayout,
                    likeCommentShareBinding, progressBar, questionAndTimeText, quizStatusContainer,
                    smallBackground, statusIcon, subjectText, thumbnailImage, earnCoinText,
                    totalCoinText, viewContainer, viewThumbnail, viewTypeHeaderBinding);
        }
        // This is reached only through a break, so id is always the id of a required view that was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
