/*
 * Turns an inflated feedback-dialog view into a holder of typed references to its children. The
 * static bind method runs sixteen child lookups in a fixed order. Each lookup is nested inside the
 * success of the one before, so the constructor runs only when all of them return a view. While
 * the lookups run, the local id always holds the id of the latest lookup. When a lookup returns
 * null, control falls out of the nesting and id becomes the resource name in the thrown exception.
 * Once built, the object only hands out its final references, and getRoot returns the view that
 * bind was given.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.torvador.app.R;
import com.torvador.widget.CPTextView;
import com.torvador.widget.FlowLayout;
import com.torvador.widget.ImageTextButton;
import com.torvador.widget.RatingBar;

/**
 * View binding for the feedback dialog. All eighteen fields are required, and bind throws if any
 * child is absent. root and layout always hold the same RelativeLayout.
 */
public final class FragmentDialogTestFeedbackBinding implements ViewBinding {

    /**
     * The view passed to bind, cast to RelativeLayout. It is not looked up by id.
     */
    public final RelativeLayout root;
    public final TextView closeIcon;
    /**
     * The same object as root. Code that changes one of them changes the other.
     */
    public final RelativeLayout layout;
    /**
     * Found under the id editText_feedback_text, so the field name and the layout id differ.
     */
    public final TextInputEditText feedbackText;
    public final FrameLayout feedbackTextContainer;
    public final RelativeLayout footerContainer;
    public final TextView message;
    public final ContentLoadingProgressBar progressBar;
    public final FlowLayout quotesContainer;
    public final Button rateLater;
    /**
     * Found under ratingBarFeedback, not an id named like the field.
     */
    public final RatingBar ratingBar;
    public final NestedScrollView scrollView;
    public final ImageTextButton submit;
    /**
     * Found under submitBtnContainer.
     */
    public final RelativeLayout submitContainer;
    public final CPTextView testFeedbackTitle;
    public final ImageView thumb;
    public final LinearLayout toolbar;
    /**
     * Kept as a plain View because bind never casts it, so code using it can rely only on View
     * methods.
     */
    public final View touchBlockerOverlay;

    /**
     * Argument order is root, closeIcon, then layout. Several parameters share a type (three
     * RelativeLayouts), so a swapped call still compiles but wires the wrong views.
     */
    public FragmentDialogTestFeedbackBinding(RelativeLayout root, TextView closeIcon, RelativeLayout layout, TextInputEditText feedbackText, FrameLayout feedbackTextContainer, RelativeLayout footerContainer, TextView message, ContentLoadingProgressBar progressBar, FlowLayout quotesContainer, Button rateLater, RatingBar ratingBar, NestedScrollView scrollView, ImageTextButton submit, RelativeLayout submitContainer, CPTextView testFeedbackTitle, ImageView thumb, LinearLayout toolbar, View touchBlockerOverlay) {
        // Each argument is stored as given, with no null check. Only bind guarantees non-null
        // fields.
        this.root = root;
        this.closeIcon = closeIcon;
        this.layout = layout;
        this.feedbackText = feedbackText;
        this.feedbackTextContainer = feedbackTextContainer;
        this.footerContainer = footerContainer;
        this.message = message;
        this.progressBar = progressBar;
        this.quotesContainer = quotesContainer;
        this.rateLater = rateLater;
        this.ratingBar = ratingBar;
        this.scrollView = scrollView;
        this.submit = submit;
        this.submitContainer = submitContainer;
        this.testFeedbackTitle = testFeedbackTitle;
        this.thumb = thumb;
        this.toolbar = toolbar;
        this.touchBlockerOverlay = touchBlockerOverlay;
    }

    /**
     * Returns the RelativeLayout that was handed to bind. Callers attach or show this view, not
     * one of the children.
     */
    @Override
    public RelativeLayout getRoot() {
        return this.root;
    }

    /**
     * Expects the root view inflated from the feedback dialog layout. If any of the sixteen ids is
     * absent, it throws instead of returning null, so callers never get a partly filled binding.
     */
    public static FragmentDialogTestFeedbackBinding bind(View view) {
        // id always names the lookup about to run. When a check fails, the exception reports the
        // first missing view in lookup order.
        int id = R.id.close_icon;
        // Each result is cast straight to the field's type. A child that exists but has another
        // class throws ClassCastException rather than the missing-view error.
        TextView closeIcon = (TextView) ViewBindings.findChildViewById(view, R.id.close_icon);

        if (closeIcon != null) {
            // The root is cast only after close_icon is found. A missing close_icon yields the
            // missing-view error, while a root of another type throws ClassCastException here.
            RelativeLayout relativeLayout = (RelativeLayout) view;
            id = R.id.editText_feedback_text;
            TextInputEditText feedbackText = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.editText_feedback_text);

            // For example, if close_icon is found but editText_feedback_text is not, this test
            // fails and id still holds editText_feedback_text. The exception then names that id.
            if (feedbackText != null) {
                id = R.id.editText_feedback_text_container;
                FrameLayout feedbackTextContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.editText_feedback_text_container);

                if (feedbackTextContainer != null) {
                    id = R.id.footer_container;
                    RelativeLayout footerContainer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.footer_container);

                    // Reaching this line means four lookups have succeeded, and id is moved
                    // forward before each new lookup so the error message stays accurate.
                    if (footerContainer != null) {
                        // message and scrollView take their ids from a library's R class, not the
                        // app's. The layout must use ids with those same names, or these lookups
                        // return null.
                        id = com.torvador.app.R.id.message;
                        TextView message = (TextView) ViewBindings.findChildViewById(view, com.torvador.app.R.id.message);

                        if (message != null) {
                            id = R.id.progressBar;
                            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);

                            if (progressBar != null) {
                                // FlowLayout is the app's own widget. A plain layout under this id
                                // would fail the cast.
                                id = R.id.quotesContainer;
                                FlowLayout quotesContainer = (FlowLayout) ViewBindings.findChildViewById(view, R.id.quotesContainer);

                                if (quotesContainer != null) {
                                    id = R.id.rate_later;
                                    Button rateLater = (Button) ViewBindings.findChildViewById(view, R.id.rate_later);

                                    if (rateLater != null) {
                                        // The id and the field name differ here, so a rename in
                                        // the layout must update this id and not the field name.
                                        id = R.id.ratingBarFeedback;
                                        RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(view, R.id.ratingBarFeedback);

                                        if (ratingBar != null) {
                                            id = com.torvador.app.R.id.scrollView;
                                            NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, com.torvador.app.R.id.scrollView);

                                            if (scrollView != null) {
                                                id = R.id.submit;
                                                ImageTextButton submit = (ImageTextButton) ViewBindings.findChildViewById(view, R.id.submit);

                                                if (submit != null) {
                                                    // The id is submitBtnContainer, while the field is
                                                    // submitContainer.
                                                    id = R.id.submitBtnContainer;
                                                    RelativeLayout submitContainer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.submitBtnContainer);

                                                    if (submitContainer != null) {
                                                        id = R.id.test_feedback_title;
                                                        CPTextView testFeedbackTitle = (CPTextView) ViewBindings.findChildViewById(view, R.id.test_feedback_title);

                                                        if (testFeedbackTitle != null) {
                                                            id = R.id.thumb;
                                                            ImageView thumb = (ImageView) ViewBindings.findChildViewById(view, R.id.thumb);

                                                            if (thumb != null) {
                                                                // The toolbar is expected to be a LinearLayout,
                                                                // unlike the RelativeLayout containers around it.
                                                                id = R.id.toolbar;
                                                                LinearLayout toolbar = (LinearLayout) ViewBindings.findChildViewById(view, R.id.toolbar);

                                                                if (toolbar != null) {
                                                                    // This is the last lookup. Once it succeeds, no path
                                                                    // leads to the throw.
                                                                    id = R.id.touch_blocker_overlay;
                                                                    // Typed as plain View, so any view carrying this id
                                                                    // satisfies the check.
                                                                    View touchBlockerOverlay = ViewBindings.findChildViewById(view, R.id.touch_blocker_overlay);

                                                                    // The arguments follow the constructor's order
                                                                    // exactly. Moving any lookup means checking this
                                                                    // call too.
                                                                    if (touchBlockerOverlay != null) {
                                                                        // relativeLayout is passed twice, once as root and
                                                                        // once as layout.
                                                                        return new FragmentDialogTestFeedbackBinding(relativeLayout, closeIcon, relativeLayout, feedbackText, feedbackTextContainer, footerContainer, message, progressBar, quotesContainer, rateLater, ratingBar, scrollView, submit, submitContainer, testFeedbackTitle, thumb, toolbar, touchBlockerOverlay);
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

        // Only one missing id is ever reported, the first in lookup order. Fixing it can expose
        // the next one.
        String missingId = view.getResources().getResourceName(id);
        // getResourceName gives the full name, package, type and entry, so the message names the
        // layout id exactly. If id is unknown to the resources, that call itself throws
        // Resources.NotFoundException before this line.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
