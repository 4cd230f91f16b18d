/*
 * Keeps typed references to the views of a feedback dialog: a rating bar, a text field with its
 * container, a FlowLayout, a submit button with a progress bar and a touch-blocking overlay, a
 * close icon and a rate-later button. bind looks up sixteen children by id in a fixed order and
 * casts the passed view itself to the root RelativeLayout. It either builds the binding or throws
 * a NullPointerException naming the first id not found. All fields are final, and two of them
 * alias other fields: contentLayout is the root, and progressOverlay is the touch blocker.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.textfield.TextInputEditText;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;
import com.torvador.widget.FlowLayout;
import com.torvador.widget.ImageTextButton;
import com.torvador.widget.RatingBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FeedbackDialogBinding implements ViewBinding {
    /**
     * Same object as rootView, because bind passes the root for both parameters.
     */
    public final RelativeLayout contentLayout;
    public final TextView closeIcon;
    public final TextInputEditText feedbackText;
    public final FrameLayout feedbackTextContainer;
    public final RelativeLayout rootView;
    public final RatingBar feedbackRatingBar;
    public final RelativeLayout footerContainer;
    public final TextView messageText;
    public final ContentLoadingProgressBar progressBar;
    public final FlowLayout quotesContainer;
    public final Button rateLaterButton;
    public final NestedScrollView scrollView;
    public final ImageTextButton submitButton;
    public final RelativeLayout submitButtonContainer;
    public final CPTextView testFeedbackTitle;
    public final LinearLayout toolbar;
    public final ImageView thumbImage;
    /**
     * Shares its object with progressOverlay, so changing either one changes the single view
     * behind both.
     */
    public final View touchBlockerOverlay;
    /** The overlay shown while feedback is submitted: the touch blocker, under the name the fragment reads. */
    public final View progressOverlay;

    /**
     * Parameter order matches the lookup order in bind, not the field declaration order. There are
     * four RelativeLayout parameters and two TextView parameters, so a misplaced argument of the
     * same type still compiles.
     */
    public FeedbackDialogBinding(RelativeLayout rootView, TextView closeIcon, RelativeLayout contentLayout, TextInputEditText feedbackText, FrameLayout feedbackTextContainer, RelativeLayout footerContainer, TextView messageText, ContentLoadingProgressBar progressBar, FlowLayout quotesContainer, Button rateLaterButton, RatingBar feedbackRatingBar, NestedScrollView scrollView, ImageTextButton submitButton, RelativeLayout submitButtonContainer, CPTextView testFeedbackTitle, ImageView thumbImage, LinearLayout toolbar, View touchBlockerOverlay) {
        this.rootView = rootView;
        this.closeIcon = closeIcon;
        this.contentLayout = contentLayout;
        this.feedbackText = feedbackText;
        this.feedbackTextContainer = feedbackTextContainer;
        this.footerContainer = footerContainer;
        this.messageText = messageText;
        this.progressBar = progressBar;
        this.quotesContainer = quotesContainer;
        this.rateLaterButton = rateLaterButton;
        this.feedbackRatingBar = feedbackRatingBar;
        this.scrollView = scrollView;
        this.submitButton = submitButton;
        this.submitButtonContainer = submitButtonContainer;
        this.testFeedbackTitle = testFeedbackTitle;
        this.thumbImage = thumbImage;
        this.toolbar = toolbar;
        this.touchBlockerOverlay = touchBlockerOverlay;
        // Assigned from the same parameter as touchBlockerOverlay rather than looked up
        // separately.
        this.progressOverlay = touchBlockerOverlay;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * view must be the dialog's root RelativeLayout. It is cast right after the close icon is
     * found, so a missing close icon is reported before a root of another type throws
     * ClassCastException.
     */
    public static FeedbackDialogBinding bind(View view) {
        String str = "Missing required view with ID: ";
        // i tracks the id being looked up; when a lookup returns null, control falls out of the
        // nested ifs with i still on that id. For example, if the rating bar is missing, the
        // message ends with the resource name of ratingBarFeedback.
        int i = R.id.close_icon;
        TextView closeIcon = (TextView) ViewBindings.findChildViewById(view, i);
        if (closeIcon != null) {
            // Cast before the remaining lookups; the same object later becomes both rootView and
            // contentLayout.
            RelativeLayout contentLayout = (RelativeLayout) view;
            i = R.id.editText_feedback_text;
            TextInputEditText feedbackText = (TextInputEditText) ViewBindings.findChildViewById(view, i);
            if (feedbackText != null) {
                i = R.id.editText_feedback_text_container;
                FrameLayout feedbackTextContainer = (FrameLayout) ViewBindings.findChildViewById(view, i);
                if (feedbackTextContainer != null) {
                    i = R.id.footer_container;
                    RelativeLayout footerContainer = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                    if (footerContainer != null) {
                        // Written with the fully qualified R class, which is the same class
                        // imported for the other ids.
                        i = com.torvador.app.R.id.message;
                        TextView messageText = (TextView) ViewBindings.findChildViewById(view, i);
                        if (messageText != null) {
                            i = R.id.progressBar;
                            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, i);
                            if (progressBar != null) {
                                i = R.id.quotesContainer;
                                FlowLayout quotesContainer = (FlowLayout) ViewBindings.findChildViewById(view, i);
                                if (quotesContainer != null) {
                                    i = R.id.rate_later;
                                    Button rateLaterButton = (Button) ViewBindings.findChildViewById(view, i);
                                    if (rateLaterButton != null) {
                                        i = R.id.ratingBarFeedback;
                                        RatingBar feedbackRatingBar = (RatingBar) ViewBindings.findChildViewById(view, i);
                                        if (feedbackRatingBar != null) {
                                            i = com.torvador.app.R.id.scrollView;
                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                            if (scrollView != null) {
                                                i = R.id.submit;
                                                ImageTextButton submitButton = (ImageTextButton) ViewBindings.findChildViewById(view, i);
                                                if (submitButton != null) {
                                                    i = R.id.submitBtnContainer;
                                                    RelativeLayout submitButtonContainer = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                    if (submitButtonContainer != null) {
                                                        i = R.id.test_feedback_title;
                                                        CPTextView testFeedbackTitle = (CPTextView) ViewBindings.findChildViewById(view, i);
                                                        if (testFeedbackTitle != null) {
                                                            i = R.id.thumb;
                                                            ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(view, i);
                                                            if (thumbImage != null) {
                                                                i = R.id.toolbar;
                                                                LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                if (toolbar != null) {
                                                                    i = R.id.touch_blocker_overlay;
                                                                    // Looked up as a plain View, so any view type under
                                                                    // this id is accepted.
                                                                    View touchBlockerOverlay = ViewBindings.findChildViewById(view, i);
                                                                    if (touchBlockerOverlay != null) {
                                                                        // The root is passed twice, once as rootView and
                                                                        // once as contentLayout.
                                                                        FeedbackDialogBinding feedbackDialogBinding = new FeedbackDialogBinding(contentLayout, closeIcon, contentLayout, feedbackText, feedbackTextContainer, footerContainer, messageText, progressBar, quotesContainer, rateLaterButton, feedbackRatingBar, scrollView, submitButton, submitButtonContainer, testFeedbackTitle, thumbImage, toolbar, touchBlockerOverlay);
                                                                        return feedbackDialogBinding;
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
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(str);
        // Reached only when some lookup returned null; the thrown message is the prefix followed
        // by the failed id's resource name.
        stringBuilder.append(view.getResources().getResourceName(i));
        throw new NullPointerException(stringBuilder.toString());
    }
}
