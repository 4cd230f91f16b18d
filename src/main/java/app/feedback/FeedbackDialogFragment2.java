/*
 * Shows a feedback dialog that collects a star rating, optional text and selectable quote buttons,
 * saves the result to the local database and queues it for upload. newInstance packs the
 * arguments, onCreate reads them, and onViewInflated binds the views, loads cached quotes off the
 * main thread and wires the rating, keyboard and scroll listeners. Each rating change runs
 * onRatingChanged, which updates texts and calls updateRatingLayout to animate between a
 * rate-later state, a full-width submit button for 4–5 stars and a text box with a narrow button
 * for 1–3 stars. Submitting or closing either finishes the host activity (sourceId -1) or
 * dismisses the dialog; binding is null after onDestroyView, so delayed callbacks check it.
 */
package app.feedback;

import io.reactivex.rxjava3.core.ObservableEmitter;

import io.reactivex.rxjava3.core.ObservableOnSubscribe;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.disposables.Disposable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import app.analytics.AnalyticsTracker;
import app.base.BaseDialogFragment;
import app.binding.FeedbackDialogBinding;
import app.logging.AnalyticsLogger;
import app.testfeedback.FeedbackQuotesSync;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.storefront.testanalysis.model.FeedbackQuotesData;
import com.torvador.modules.storefront.testanalysis.model.PostFeedbackRequestBody;
import com.torvador.utils.AnimationListenerAdapter;
import com.torvador.utils.TestFeedbackScheduler;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.widget.RatingBar;

import java.util.HashSet;

import io.reactivex.rxjava3.core.Observer;

public class FeedbackDialogFragment2 extends BaseDialogFragment implements RatingBar.OnRatingBarChangeListener {
    public FeedbackDialogBinding binding;
    public ViewGroup layoutContainer;
    public Disposable disposable;
    /**
     * Text stashed by saveFeedbackText while a layout animation runs; null when nothing is
     * pending.
     */
    public String feedbackText;
    /**
     * Initial rating from the STARS argument; 0 means none was given, which starts the dialog in
     * the rate-later state.
     */
    public int stars;
    public String packageId;
    public String quizMappingId;
    /**
     * When -1, submit and close finish the host activity instead of dismissing the dialog, and
     * submit skips the listener.
     */
    public int sourceId;
    public boolean showOptions;
    /**
     * Filled in onActivityCreated, or lazily in notifyFeedbackSubmitted, when the host activity
     * implements FeedbackListener.
     */
    public FeedbackListener listener6;
    public StateListAnimator flatAnimator;
    public StateListAnimator elevatedAnimator;

    /**
     * Ids of the quote buttons currently selected; sent with the request only for ratings below 5.
     */
    public HashSet<String> selectedQuoteIds = new HashSet<>();
    /**
     * Guards against registering keyboardListener twice and tells onDestroy whether there is
     * anything to remove.
     */
    public boolean layoutListenerAdded = false;

    /**
     * Rating before the latest change, starting at 0, so updateRatingLayout can tell which layout
     * it is leaving.
     */
    public int currentRating;
    public boolean openTestAnalysis;

    /**
     * Does not set STARS or INTENT_QUIZ_OPEN_TEST_ANALYSIS, so onCreate reads them as 0 and false.
     */
    public static FeedbackDialogFragment2 newInstance(boolean showOptions, String packageId, String quizMappingId, int sourceId) {
        FeedbackDialogFragment2 fragment = new FeedbackDialogFragment2();
        Bundle bundle = new Bundle();
        bundle.putString("INTENT_QUIZ_MAPPING_ID", quizMappingId);
        bundle.putString("INTENT_PACKAGE_ID", packageId);
        bundle.putInt("source_id", sourceId);
        bundle.putBoolean("options_id", showOptions);

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_dialog_app_feedback;
    }

    public void onKeyboardShown() {
        // Waits 300 ms for the resized layout to settle before scrolling, and rechecks isAdded and
        // binding because the view may be gone by then.
        Utils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && binding != null) {
                    binding.scrollView.fullScroll(130);
                }
            }
        }, 300);
    }

    public void onKeyboardHidden() {

    }

    /**
     * Clears the stash after putting it back, so a second call cannot overwrite text typed since.
     */
    public final void restoreFeedbackText() {
        binding.feedbackRatingBar.setEnabled(true);
        if (feedbackText != null) {
            binding.feedbackText.setText(feedbackText);
            feedbackText = null;
        }
    }

    /**
     * Disables the rating bar so the rating cannot change while the layout animates;
     * restoreFeedbackText, run when the animation ends or straight away, undoes both steps.
     */
    public final void saveFeedbackText() {
        binding.feedbackRatingBar.setEnabled(false);
        feedbackText = binding.feedbackText.getText().toString();
        binding.feedbackText.setText("");
    }

    public final int getScreenWidth() {
        return Utils.getScreenWidth();
    }

    public void submitFeedback() {
        AnalyticsLogger.logSimpleEvent(getBaseActivity(), R.string.AE_Test_Feedback_Submit, getStyleRes());
        binding.submitButton.setShowIcon(false);
        binding.submitButton.setText("");
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.progressOverlay.setVisibility(View.VISIBLE);
        int rating = binding.feedbackRatingBar.getRating();
        String review = null;
        String[] quotes = null;
        // For 1–4 stars: blank or whitespace-only text becomes a null review, and quotes is an
        // array of the selected ids, empty rather than null when none are chosen; e.g. "  slow  "
        // with one selected quote sends review "slow" and a one-element array.
        if (rating != 5) {
            review = binding.feedbackText.getText().toString().trim();
            if (review.isEmpty())
                review = null;
            quotes = selectedQuoteIds.toArray(new String[selectedQuoteIds.size()]);
        } else if (getBaseActivity() != null && !getBaseActivity().isDestroyed() && MainApp.getInstance().getBooleanPref("google_app_rating", true)) {
            MainApp.getInstance().saveBoolean("google_app_rating", false);
            PostFeedbackRequestBody requestBody = new PostFeedbackRequestBody(packageId, quizMappingId, rating, null, null);
            insertFeedback(requestBody);
            notifyFeedbackSubmitted();
            Utils.showInAppUpdate(getBaseActivity());
            dismiss();
            return;
        }
        // Both branches store and queue the feedback; only a source other than -1 also notifies
        // the listener.
        if (sourceId == -1) {
            insertFeedback(new PostFeedbackRequestBody(packageId, quizMappingId, rating, review, quotes));
        } else {
            insertFeedback(new PostFeedbackRequestBody(packageId, quizMappingId, rating, review, quotes));
            notifyFeedbackSubmitted();
        }
        // With openTestAnalysis set, onDismiss finishes the activity, so the toast goes through
        // the application context rather than the activity.
        if (openTestAnalysis)
            ToastHelper.showToast(getAppContext(), R.string.thank_you_for_your_feedback, ToastType.DEFAULT);
        else
            ToastHelper.showActivityToast(getBaseActivity(), R.string.thank_you_for_your_feedback, ToastType.DEFAULT);
        if (sourceId == -1 && getBaseActivity() != null && !getBaseActivity().isDestroyed()) {
            getBaseActivity().finish();
        } else {
            dismiss();
        }
    }

    public final void insertFeedback(PostFeedbackRequestBody feedback) {
        // The database write runs on the calling thread, which is the main thread for a button
        // click; its duration is reported, and the upload is queued only after the write returns.
        long start = System.currentTimeMillis();
        ContentDatabase.getInstance().saveTestFeedback(feedback);
        AnalyticsTracker.trackResponseTime("AppFeedbackDialogFragment DBTime > insertFeedback", (System.currentTimeMillis() - start));
        TestFeedbackScheduler.getInstance().enqueueFeedbackUpload(feedback);
    }

    public final void notifyFeedbackSubmitted() {
        // Falls back to the host activity if onActivityCreated has not set the listener; the user
        // property is set whether or not a listener exists.
        if (listener6 == null && getBaseActivity() instanceof FeedbackListener) {
            listener6 = (FeedbackListener) getBaseActivity();
        }
        if (listener6 != null)
            listener6.onFeedbackSubmitted();
        MainApp.getInstance().getAppHelper().setUserProperty("test_feedback_submit_click", true);
    }

    @Override
    public int getStyleRes() {
        return R.string.AC_Quiz;
    }

    public final void setupScrollElevation() {
        // An empty state array matches every view state, so each animator simply drives the
        // toolbar to a fixed elevation, 10 or 0.
        elevatedAnimator = new StateListAnimator();
        elevatedAnimator.addState(new int[0], ObjectAnimator.ofFloat(binding.toolbar, "elevation", 10));
        flatAnimator = new StateListAnimator();
        flatAnimator.addState(new int[0], ObjectAnimator.ofFloat(binding.toolbar, "elevation", 0));
        binding.toolbar.setStateListAnimator(flatAnimator);
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only scrollY 0 counts as the top; any other position keeps the toolbar raised.
                if (scrollY == 0) {
                    binding.toolbar.setStateListAnimator(flatAnimator);
                } else {
                    binding.toolbar.setStateListAnimator(elevatedAnimator);
                }
            }
        });
    }

    public final void updateRatingLayout(final int rating, int prevRating) {
        // Acts only when the layout has to change: moves to or from 4–5 stars, or the first rating
        // from 0. E.g. 2 to 3 does nothing, 0 to 2 takes the low branch, and 4 to 5 reruns the
        // high branch.
        if (rating == 4 || rating == 5 || prevRating >= 4 || prevRating == 0) {
            int buttonWidth = (int) Utils.getDimension(R.dimen.test_feedback_submit_button_container_width);
            int animDuration = getResources().getInteger(R.integer.anim_test_feed_back_duration);
            saveFeedbackText();
            // 4–5 stars: the text box collapses to width 0 and the submit button spans the screen,
            // labelled rate_us_now.
            if (rating >= 4) {
                // A visible rate-later button means no rating has been chosen before, so the
                // widths are set at once and only a slide-in plays; the button becomes INVISIBLE,
                // so later changes take the animated path.
                if (binding.rateLaterButton.getVisibility() == View.VISIBLE) {
                    binding.rateLaterButton.setVisibility(View.INVISIBLE);
                    binding.submitButtonContainer.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = binding.feedbackTextContainer.getLayoutParams();
                    params.width = 0;
                    binding.feedbackTextContainer.setLayoutParams(params);
                    params = binding.submitButtonContainer.getLayoutParams();
                    params.width = getScreenWidth();
                    binding.submitButtonContainer.setLayoutParams(params);
                    Animation slideOutAnimation = AnimationUtils.loadAnimation(getAppContext(), R.anim.test_feedback_slide_in_up);
                    slideOutAnimation.setAnimationListener(new AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            binding.feedbackTextContainer.setVisibility(View.GONE);
                            binding.submitButton.setText(R.string.rate_us_now);
                            restoreFeedbackText();
                        }
                    });
                    binding.submitButtonContainer.startAnimation(slideOutAnimation);
                } else {
                    Utils.animateWidthDefault(binding.feedbackTextContainer, 0, animDuration);
                    Animation slide_out_left = AnimationUtils.loadAnimation(getAppContext(), R.anim.test_feedback_slide_out_left);
                    binding.feedbackTextContainer.startAnimation(slide_out_left);
                    int screenWidth = getScreenWidth();
                    Utils.animateWidthWithListener(binding.submitButtonContainer, screenWidth, animDuration, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            binding.feedbackTextContainer.setVisibility(View.GONE);
                            binding.submitButton.setText(R.string.rate_us_now);
                            restoreFeedbackText();
                        }
                    });
                }
                binding.submitButton.setShowIcon(false);
            } else {
                // 1–3 stars after rate-later: the text box takes the screen width minus the button
                // width, both slide in, and the text is restored straight away because no end
                // listener is attached.
                if (binding.rateLaterButton.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams params = binding.feedbackTextContainer.getLayoutParams();
                    params.width = getScreenWidth() - (int) Utils.getDimension(R.dimen.test_feedback_submit_button_container_width);
                    binding.feedbackTextContainer.setLayoutParams(params);
                    binding.rateLaterButton.setVisibility(View.GONE);
                    binding.submitButtonContainer.setVisibility(View.VISIBLE);
                    binding.feedbackTextContainer.setVisibility(View.VISIBLE);
                    Animation slideOutAnimation = AnimationUtils.loadAnimation(getAppContext(), R.anim.test_feedback_slide_in_left);
                    Animation slideOutAnimation2 = AnimationUtils.loadAnimation(getAppContext(), R.anim.test_feedback_slide_in_right);
                    binding.feedbackTextContainer.startAnimation(slideOutAnimation);
                    binding.submitButtonContainer.startAnimation(slideOutAnimation2);
                    binding.scrollView.fullScroll(View.FOCUS_DOWN);
                    restoreFeedbackText();
                } else {
                    binding.submitButton.setText("");
                    binding.feedbackTextContainer.setVisibility(View.VISIBLE);
                    Utils.animateWidthDefault(binding.feedbackTextContainer, getScreenWidth() - buttonWidth, animDuration);
                    Animation slideOutAnimation = AnimationUtils.loadAnimation(getAppContext(), R.anim.test_feedback_slide_in_left);
                    binding.feedbackTextContainer.startAnimation(slideOutAnimation);
                    Utils.animateWidthWithListener(binding.submitButtonContainer, buttonWidth, animDuration, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            binding.scrollView.fullScroll(View.FOCUS_DOWN);
                            binding.submitButton.setShowIcon(true);
                            restoreFeedbackText();
                        }
                    });
                }
            }
        }
    }

    public final void showQuotes(final FeedbackQuotesData[] quotes) {

        // Quotes arrive asynchronously, so the dialog may already be invalid or detached; a null
        // array adds nothing.
        if (isInvalid())
            return;
        if (!isAdded()) {
            return;
        }
        if (quotes == null) {
            return;
        }

        for (final FeedbackQuotesData quote : quotes) {
            // Each quote gets its own inflated button, attached to quotesContainer, which must
            // already exist.
            TextView quoteButton = (TextView) LayoutInflater.from(getAppContext()).inflate(R.layout.test_feedack_quote_button, binding.quotesContainer, false);
            quoteButton.setText(quote.getName());
            binding.quotesContainer.addView(quoteButton);
            quoteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click toggles both the button's selected state and the id in
                    // selectedQuoteIds, so the set always mirrors the visible selections.
                    if (selectedQuoteIds.contains(quote.getId())) {
                        v.setSelected(false);
                        selectedQuoteIds.remove(quote.getId());
                    } else {
                        v.setSelected(true);
                        selectedQuoteIds.add(quote.getId());
                    }
                }
            });
        }

    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        int kidsThumbResource = -1;
        int msgTextId = -1;
        int titleTextId = R.string.rate_zero;
        boolean quotesVisibility = false;

        // The float rating is truncated, e.g. 3.5 becomes 3. The default case covers 0 and any
        // value outside 1–5: the message shows, the title is rate_zero and the thumb id stays -1.
        switch ((int) rating) {
            default:
                msgTextId = R.string.test_feedback_msg;
                break;
            case 1:
                titleTextId = R.string.rate_one_app;
                kidsThumbResource = R.drawable.ic_rating_one;
                quotesVisibility = true;
                break;
            case 2:
                titleTextId = R.string.rate_two_app;
                kidsThumbResource = R.drawable.ic_rating_two;
                quotesVisibility = true;
                break;
            case 3:
                titleTextId = R.string.rate_three_app;
                kidsThumbResource = R.drawable.ic_rating_three;
                quotesVisibility = true;
                break;
            case 4:
                titleTextId = R.string.rate_four_app;
                kidsThumbResource = R.drawable.ic_rating_four;
                break;
            case 5:
                titleTextId = R.string.rate_five_app;
                kidsThumbResource = R.drawable.ic_rating_five;
                msgTextId = R.string.test_feedback_msg_what_did_you_like;
                break;
        }
        binding.thumbImage.setImageResource(kidsThumbResource);
        // The message appears only for 5 stars and the default case; for 1–4 msgTextId stays -1
        // and the view is hidden.
        if (msgTextId == -1) {
            binding.messageText.setVisibility(View.GONE);
        } else {
            String message = getString(msgTextId);
            // setText runs only when the message differs, so an unchanged text is not reset.
            if (!message.equals(binding.messageText.getText().toString())) {
                binding.messageText.setText(message);
            }
            binding.messageText.setVisibility(View.VISIBLE);
        }
        binding.testFeedbackTitle.setText(titleTextId);
        // Quote buttons appear only for 1–3 stars, and only when the showOptions argument was
        // true.
        if (showOptions)
            binding.quotesContainer.setVisibility(quotesVisibility ? View.VISIBLE : View.GONE);

        // Must run before currentRating is updated, since updateRatingLayout needs the previous
        // value.
        updateRatingLayout((int) rating, currentRating);

        currentRating = (int) rating;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        binding = FeedbackDialogBinding.bind(view);
        // Reads cached quotes on the io scheduler and shows them on the main thread; a null array
        // is turned into an error by RxJava and ends in the empty onError, so no quotes appear.
        Observable.create(new ObservableOnSubscribe<FeedbackQuotesData[]>() {
            @Override
            public void subscribe(ObservableEmitter<FeedbackQuotesData[]> emitter) throws Exception {
                FeedbackQuotesData[] quotes = FeedbackQuotesSync.getCachedQuotes();
                emitter.onNext(quotes);
                if (!emitter.isDisposed())
                    emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FeedbackQuotesData[]>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;
            }

            @Override
            public void onNext(FeedbackQuotesData[] quotes) {
                showQuotes(quotes);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


        binding.feedbackRatingBar.setOnRatingBarChangeListener(this);

        // A saved rating is applied after the listener is attached.
        if (stars > 0) {
            binding.feedbackRatingBar.setRating(stars);
        }

        // Without a starting rating only the rate-later button shows; the submit button appears
        // once a rating is chosen.
        if (stars == 0) {
            binding.rateLaterButton.setVisibility(View.VISIBLE);
            binding.submitButtonContainer.setVisibility(View.GONE);
        } else {
            binding.rateLaterButton.setVisibility(View.GONE);
            binding.submitButtonContainer.setVisibility(View.VISIBLE);
        }

        // CHANGE_APPEARING animates sibling views when the message or quotes appear in the scroll
        // content.
        ViewGroup scrollContainer = (ViewGroup) binding.scrollView.getChildAt(0);
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
        scrollContainer.setLayoutTransition(layoutTransition);

        addKeyboardListener();
        setupScrollElevation();

        binding.submitButton.setOnClickListener(v -> {
            submitFeedback();
        });

        binding.closeIcon.setOnClickListener(v -> {
            closeDialog();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getBaseActivity() instanceof FeedbackListener)
            listener6 = (FeedbackListener) getBaseActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TestFeedbackDialog);
        // Keys missing from the bundle read as 0, false or null.
        Bundle bundle = getArguments();
        if (null != bundle) {
            stars = bundle.getInt("STARS");
            packageId = bundle.getString("INTENT_PACKAGE_ID");
            quizMappingId = bundle.getString("INTENT_QUIZ_MAPPING_ID");
            bundle.getString("INTENT_QUIZ_TITLE");
            bundle.getString("INTENT_SOURCE_TYPE");
            sourceId = bundle.getInt("source_id");
            showOptions = bundle.getBoolean("options_id");
            openTestAnalysis = bundle.getBoolean("INTENT_QUIZ_OPEN_TEST_ANALYSIS");
        }

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog != null) {
            Window window = dialog.getWindow();
            // ADJUST_RESIZE shrinks the window when the keyboard opens, which is the height change
            // keyboardListener measures; STATE_HIDDEN keeps the keyboard closed when the dialog
            // opens.
            window.setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }

        return dialog;
    }

    @Override
    public void onDestroy() {
        // layoutContainer is set only when the flag is, so the removal runs only after a
        // registration.
        if (layoutListenerAdded)
            layoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that callbacks firing after the view is destroyed, such as onKeyboardShown,
        // find no stale binding.
        binding = null;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // In test-analysis mode every dismissal, whether from submit or close, also finishes the
        // host activity.
        if (openTestAnalysis) {
            Activity activity = getBaseActivity();
            if (activity != null)
                activity.finish();
        }
    }

    public void addKeyboardListener() {
        // Makes repeated calls harmless; the listener is added at most once per instance.
        if (layoutListenerAdded)
            return;
        layoutContainer = (ViewGroup) findViewById(R.id.container);
        layoutContainer.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        layoutListenerAdded = true;
    }

    /**
     * Runs on every global layout pass of the container and reports only changes in keyboard
     * visibility. E.g. a root height of 2000 px and a visible frame of 1200 px leave 800 px
     * hidden, above the 300 px threshold, so the keyboard counts as shown.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        public final Rect visibleFrame = new Rect();
        public boolean keyboardVisible = false;

        @Override
        public void onGlobalLayout() {
            // Layout passes can arrive when no activity is attached; such passes are skipped.
            if (getBaseActivity() == null) {
                return;
            }

            View content = getContentView(getBaseActivity());
            content.getWindowVisibleDisplayFrame(visibleFrame);
            int heightDifference = content.getRootView().getHeight() - visibleFrame.height();
            // The keyboard counts as shown once it hides more than 15% of the root view
            boolean keyboardVisible = heightDifference > content.getRootView().getHeight() * 0.15;
            if (keyboardVisible == this.keyboardVisible) {
                return;
            }
            this.keyboardVisible = keyboardVisible;
            if (keyboardVisible)
                onKeyboardShown();
            else
                onKeyboardHidden();
        }
    };

    public void closeDialog() {
        AnalyticsLogger.logSimpleEvent(getBaseActivity(), R.string.AE_Test_Feedback_Close, getStyleRes());
        // Same rule as submitting: source -1 with a live activity finishes it; otherwise the
        // dialog is dismissed.
        if (sourceId == -1 && getBaseActivity() != null && !getBaseActivity().isDestroyed()) {
            getBaseActivity().finish();
        } else {
            dismiss();
        }
    }

    public static View getContentView(Activity activity) {
        // Requires an activity whose content view is set; the first child of android.R.id.content
        // is its root layout.
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        return viewGroup.getChildAt(0);
    }

    public interface FeedbackListener {
        void onFeedbackSubmitted();
    }
}
