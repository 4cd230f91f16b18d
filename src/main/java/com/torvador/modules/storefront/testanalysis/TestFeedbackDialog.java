/*
 * Dialog that collects a 0–5 star rating for a finished test, plus optional text and selectable
 * quote chips for ratings of 1–4, then stores and queues the feedback. newInstance packs the test
 * identifiers into arguments, and onCreate reads them back. onViewInflated binds the views, loads
 * cached quotes off the main thread and wires the rating, submit, close, keyboard and scroll
 * listeners. Rating changes update the texts and icon and reshape the bottom bar through
 * animateSubmitButton. submitFeedback saves the body, schedules its upload and closes the dialog,
 * after which onDismiss may open detailed analysis and finish the host activity.
 */
package com.torvador.modules.storefront.testanalysis;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import app.analytics.AnalyticsTracker;
import app.base.BaseDialogFragment;
import app.binding.FragmentDialogTestFeedbackBinding;
import app.logging.AnalyticsLogger;
import app.navigation.DeepLinkHandler;
import app.testfeedback.FeedbackQuotesSync;

import com.torvador.app.AppConfig;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.manager.EnvironmentManager;
import com.torvador.modules.basecomponent.BaseActivity;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.testanalysis.model.FeedbackQuotesData;
import com.torvador.modules.storefront.testanalysis.model.PostFeedbackRequestBody;
import com.torvador.utils.AnimationListenerAdapter;
import com.torvador.utils.Logger2;
import com.torvador.utils.TestFeedbackScheduler;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.widget.RatingBar;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;

import java.util.HashSet;

public class TestFeedbackDialog extends BaseDialogFragment implements RatingBar.OnRatingBarChangeListener {
    /**
     * Stops the global layout listener from being added twice, and tells onDestroy whether
     * layoutContainer was set and the listener must be removed.
     */
    private boolean keyboardListenerAttached = false;
    private ViewGroup layoutContainer;

    /**
     * A host activity implementing this is picked up in onActivityCreated, or later in
     * notifyFeedbackSubmitted.
     */
    public interface FeedbackSubmitListener {
        void onFeedbackSubmitted();
    }

    /**
     * Returns a string resource id, which closeFeedback and submitFeedback pass as the last
     * argument to AnalyticsLogger.logSimpleEvent.
     */
    @Override
    public int getStyleRes() {
        return R.string.AC_Quiz;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_dialog_test_feedback;
    }

    /**
     * The same keys are used for the fragment arguments and for the extras of the
     * DetailTestAnalysisActivity intent built in openTestAnalysis.
     */
    private static final String INTENT_PACKAGE_ID = "INTENT_PACKAGE_ID";
    private static final String INTENT_PARENT_PACKAGE_ID = "INTENT_PARENT_PACKAGE_ID";
    private static final String INTENT_PARENT_PACKAGE_CAT = "INTENT_PARENT_PACKAGE_CAT";
    private static final String INTENT_QUIZ_MAPPING_ID = "INTENT_QUIZ_MAPPING_ID";

    private static final String INTENT_QUIZ_CHILD_ID = "INTENT_QUIZ_CHILD_ID";
    private static final String INTENT_QUIZ_OPEN_TEST_ANALYSIS = "INTENT_QUIZ_OPEN_TEST_ANALYSIS";
    private static final String INTENT_QUIZ_TITLE = "INTENT_QUIZ_TITLE";

    private static final String INTENT_PACKAGE_NAME = "INTENT_PACKAGE_NAME";
    private static final String STARS = "STARS";
    /**
     * Read from the "source_id" argument. -1 makes closing and submitting finish the host activity
     * instead of only dismissing the dialog.
     */
    private int sourceId;

    private String packageId;
    private String parentPackageId;
    private String parentPackageCat;
    private String quizMappingId;
    private String quizChildId;
    private String quizTitle;
    private String packageName;
    /**
     * Initial rating from the arguments. 0 starts the dialog with the rate-later view instead of
     * the submit bar.
     */
    private int stars;
    private boolean isCalculator;


    /**
     * The rating from the previous onRatingChanged call. It starts at 0 and lets
     * animateSubmitButton tell which layout the bar is coming from.
     */
    private int lastRating;
    private FragmentDialogTestFeedbackBinding binding;

    /**
     * When true, onDismiss opens the analysis screen and finishes the host, and submitFeedback
     * uses an application-context toast.
     */
    private boolean openAnalysisOnDismiss;
    /**
     * Toolbar elevation animators swapped by the scroll listener. Both are created only on API
     * levels above M.
     */
    StateListAnimator flatAnimator;
    StateListAnimator raisedAnimator;

    /**
     * Puts every value into the argument Bundle that onCreate reads back. It sets neither
     * "source_id" nor "INTENT_IS_CALCULATOR", so those read as 0 and false for instances built
     * here.
     */
    public static TestFeedbackDialog newInstance(int stars,
                                                 String currentPkId,
                                                 String packageName,
                                                 String quizMappingId,
                                                 String quizTitle,
                                                 String quizChildId,
                                                 String parentPackageId,
                                                 String parentPackageCat,
                                                 boolean openAnalysis) {
        TestFeedbackDialog fragment = new TestFeedbackDialog();
        Bundle args = new Bundle();
        args.putInt(STARS, stars);
        args.putString(INTENT_PACKAGE_NAME, packageName);
        args.putString(INTENT_PARENT_PACKAGE_ID, parentPackageId);
        args.putString(INTENT_PARENT_PACKAGE_CAT, parentPackageCat);
        args.putString(INTENT_QUIZ_MAPPING_ID, quizMappingId);
        args.putString(INTENT_PACKAGE_ID, currentPkId);
        args.putString(INTENT_QUIZ_TITLE, quizTitle);
        args.putString(INTENT_QUIZ_CHILD_ID, quizChildId);
        args.putBoolean(INTENT_QUIZ_OPEN_TEST_ANALYSIS, openAnalysis);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Logs the close, then finishes the whole host activity when sourceId is -1 and the activity
     * is still alive. Otherwise only the dialog is dismissed, which still triggers onDismiss.
     */
    public void closeFeedback() {
        AnalyticsLogger.logSimpleEvent(getBaseActivity(), R.string.AE_Test_Feedback_Close, getStyleRes());
        if (sourceId == -1 && getBaseActivity() != null && !getBaseActivity().isDestroyed()) {
            getBaseActivity().finish();
        } else {
            dismiss();
        }
    }

    /**
     * Called when a bar animation has finished. Re-enables the rating bar and puts back any text
     * stashed by clearFeedbackInput, clearing the stash so it is restored only once.
     */
    private void resetSubmitButton() {
        binding.ratingBar.setEnabled(true);
        if (pendingText != null) {
            binding.feedbackText.setText(pendingText);
            pendingText = null;
        }
    }

    /**
     * Text the user had typed, held while the bar animates. Null means nothing is waiting to be
     * restored.
     */
    private String pendingText;

    /**
     * Locks the rating bar and empties the text box for the duration of a bar animation. The typed
     * text is kept in pendingText so resetSubmitButton can restore it.
     */
    private void clearFeedbackInput() {
        binding.ratingBar.setEnabled(false);
        if (binding.feedbackText.getText() != null) {
            pendingText = binding.feedbackText.getText().toString();
        }
        binding.feedbackText.setText("");
    }


    /**
     * Logs the rating, then switches the submit button to a spinner and covers the dialog with the
     * touch blocker so it can't be pressed again. It then builds the request body, stores and
     * queues it, shows a thank-you toast and closes.
     */
    public void submitFeedback() {
        logRatingEvent(binding.ratingBar.getRating());
        AnalyticsLogger.logSimpleEvent(getBaseActivity(), R.string.AE_Test_Feedback_Submit, getStyleRes());

        binding.submit.setShowIcon(false);
        binding.submit.setText("");
        binding.progressBar.setVisibility(View.VISIBLE);
        binding.touchBlockerOverlay.setVisibility(View.VISIBLE);
        int rating = binding.ratingBar.getRating();
        String text = null;
        String[] quotes = null;
        // For ratings other than 5, the text is trimmed and an empty string becomes null. The
        // selected quote ids are copied into an array. If the text box returns null text, both
        // text and quotes stay null.
        if (rating != 5) {
            if (binding.feedbackText.getText() != null) {
                text = binding.feedbackText.getText().toString().trim();
                text = text.isEmpty() ? null : text;
                quotes = selectedQuoteIds.toArray(new String[selectedQuoteIds.size()]);
            }
        } else if (getBaseActivity() != null && !getBaseActivity().isDestroyed()) {
            // The in-app review is shown only once
            if (MainApp.getInstance().getBooleanPref("google_app_rating", true)) {
                // The preference is cleared before the review prompt is shown. Only the first
                // 5-star submit takes this early return, and later ones fall through to the normal
                // path with a toast.
                MainApp.getInstance().saveBoolean("google_app_rating", false);
                postFeedback(new PostFeedbackRequestBody(packageId, quizMappingId, rating, null, null));
                notifyFeedbackSubmitted();
                Utils.showInAppUpdate(getBaseActivity());
                dismiss();
                return;
            }
        }

        // Both branches post the same body. Only the non -1 branch tells the listener, because for
        // -1 the host activity is about to finish.
        if (sourceId == -1) {
            postFeedback(new PostFeedbackRequestBody(packageId, quizMappingId, rating, text, quotes));

        } else {
            postFeedback(new PostFeedbackRequestBody(packageId, quizMappingId, rating, text, quotes));
            notifyFeedbackSubmitted();
        }
        // When analysis will open on dismiss, onDismiss finishes the host activity, so the toast
        // uses the application context. Otherwise it is tied to the activity.
        if (openAnalysisOnDismiss) {
            if (getActivity() != null) {
                ToastHelper.showToast(getAppContext(), getActivity().getString(R.string.thank_you_for_your_feedback), ToastType.DEFAULT);
            }
        } else {
            if (getActivity() != null) {
                ToastHelper.showActivityToast(getBaseActivity(), getActivity().getString(R.string.thank_you_for_your_feedback), ToastType.DEFAULT);
            }
        }
        if (sourceId == -1 && getBaseActivity() != null && !getBaseActivity().isDestroyed()) {
            getBaseActivity().finish();
        } else {
            dismiss();
        }
    }

    /**
     * Copies the stored fields into an intent under the same keys as the fragment arguments.
     * Without a BaseActivity it returns without launching, logging only in strict mode.
     */
    private void openTestAnalysis() {
        BaseActivity activity = getBaseActivity();
        if (activity == null) {
            if (AppConfig.getInstance().isStrictMode()) {
                Logger2.debugLog("Quiz", "BaseActivity is getting null");
            }
            return;
        }
        Intent intent = new Intent(activity, DetailTestAnalysisActivity.class);
        intent.putExtra(INTENT_PACKAGE_NAME, packageName);
        intent.putExtra(INTENT_QUIZ_CHILD_ID, quizChildId);
        intent.putExtra(INTENT_PACKAGE_ID, packageId);
        intent.putExtra(INTENT_PARENT_PACKAGE_ID, parentPackageId);
        intent.putExtra(INTENT_PARENT_PACKAGE_CAT, parentPackageCat);
        intent.putExtra(INTENT_QUIZ_MAPPING_ID, quizMappingId);
        intent.putExtra(INTENT_QUIZ_TITLE, quizTitle);
        intent.putExtra("INTENT_IS_CALCULATOR", isCalculator);
        Utils.startActivitySafely(activity, intent, R.string.AE_Test_Feedback_Close);
    }

    /**
     * Writes the feedback to the local database before queuing the upload, so a stored copy
     * already exists when the scheduler takes the body.
     */
    private void postFeedback(PostFeedbackRequestBody postFeedback) {
        ContentDatabase.getInstance().saveTestFeedback(postFeedback);
        TestFeedbackScheduler.getInstance().enqueueFeedbackUpload(postFeedback);
    }

    private FeedbackSubmitListener feedbackSubmitListener;

    /**
     * Resolves the listener from the host activity if onActivityCreated didn't. The
     * "test_feedback_submit_click" flag is set whether or not a listener exists.
     */
    private void notifyFeedbackSubmitted() {
        if (feedbackSubmitListener == null && getBaseActivity() instanceof FeedbackSubmitListener) {
            feedbackSubmitListener = (FeedbackSubmitListener) getBaseActivity();
        }
        if (feedbackSubmitListener != null) {
            feedbackSubmitListener.onFeedbackSubmitted();
        }

        MainApp.getInstance().getAppHelper().putValue("test_feedback_submit_click", true);
    }

    /**
     * Toggled by the quote buttons. Being a set, each quote id appears at most once however often
     * it is tapped.
     */
    private HashSet<String> selectedQuoteIds = new HashSet<>();

    /**
     * Looks up the quiz by quizMappingId, passed twice, and packageId, and logs nothing if no row
     * is found. For example, package "p1", record "r9" and path "q3" give the path "p1/r9/q3". The
     * free/paid and unpurchased/purchased labels depend on whether packageId equals
     * getAppVersionCode, ignoring case.
     */
    private void logRatingEvent(int rating) {
        StorefrontQuizData quizData = ContentDatabase.getInstance().getQuizData(quizMappingId, quizMappingId, packageId);
        if (null == quizData) return;
        String packagePathUrl = packageId + "/" + quizData.getRecordId() + "/" + quizData.getQuizPathId();
        String eventUrl = DeepLinkHandler.buildWebUrl("TEST_SERIES", packagePathUrl);
        AnalyticsTracker.trackTestEvent(
                parentPackageId,
                parentPackageCat,
                quizData,
                (EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(packageId)) ? "free" : "paid",
                packageName,
                "rate_submitted",
                "", 0,
                String.valueOf(rating),
                (EnvironmentManager.INSTANCE.getAppVersionCode().equalsIgnoreCase(packageId)) ? "unpurchased" : "purchased",
                eventUrl

        );
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getBaseActivity() instanceof FeedbackSubmitListener) {
            feedbackSubmitListener = (FeedbackSubmitListener) getBaseActivity();
        }
    }

    /**
     * Keys missing from the arguments read as null for strings, 0 for ints and false for booleans.
     * With null arguments, every field keeps its default.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TestFeedbackDialog);

        Bundle args = getArguments();
        if (args != null) {
            stars = args.getInt(STARS);
            packageId = args.getString(INTENT_PACKAGE_ID);
            parentPackageId = args.getString(INTENT_PARENT_PACKAGE_ID);
            parentPackageCat = args.getString(INTENT_PARENT_PACKAGE_CAT);
            packageName = args.getString(INTENT_PACKAGE_NAME);
            quizMappingId = args.getString(INTENT_QUIZ_MAPPING_ID);
            quizTitle = args.getString(INTENT_QUIZ_TITLE);
            quizChildId = args.getString(INTENT_QUIZ_CHILD_ID);
            sourceId = args.getInt("source_id");
            openAnalysisOnDismiss = args.getBoolean(INTENT_QUIZ_OPEN_TEST_ANALYSIS);
            isCalculator = args.getBoolean("INTENT_IS_CALCULATOR", false);
        }
    }


    /**
     * ADJUST_RESIZE makes the window shrink when the keyboard opens, which is what
     * keyboardListener measures. STATE_HIDDEN keeps the keyboard closed when the dialog first
     * shows.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        return dialog;
    }

    @Override
    public void onViewInflated(View view, Bundle savedInstanceState) {
        binding = FragmentDialogTestFeedbackBinding.bind(view);

        // Cached quotes are read on an io thread and delivered on the main thread. onNext drops
        // them if the fragment is no longer valid or added, since binding may already be gone.
        Observable.create(new ObservableOnSubscribe<FeedbackQuotesData[]>() {
            @Override
            public void subscribe(ObservableEmitter<FeedbackQuotesData[]> emitter) {
                FeedbackQuotesData[] datas = FeedbackQuotesSync.getCachedQuotes();
                emitter.onNext(datas);
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<FeedbackQuotesData[]>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(FeedbackQuotesData[] feedbackQuotesData) {
                if (isInvalid() || !isAdded()) {
                    return;
                }
                createQuoteButtons(feedbackQuotesData);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


        binding.ratingBar.setOnRatingBarChangeListener(this);
        // A stored rating of 1–5 is applied to the bar. With 0, the rate-later view stays visible
        // and the submit bar stays hidden until the user picks stars.
        if (stars > 0) {
            binding.ratingBar.setRating(stars);
        }
        if (stars == 0) {
            binding.rateLater.setVisibility(View.VISIBLE);
            binding.submitContainer.setVisibility(View.GONE);
        } else {
            binding.rateLater.setVisibility(View.GONE);
            binding.submitContainer.setVisibility(View.VISIBLE);
        }

        // Animates size changes when children such as the quote container appear inside the scroll
        // view.
        final ViewGroup scrollViewChild = (ViewGroup) binding.scrollView.getChildAt(0);
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.enableTransitionType(LayoutTransition.CHANGE_APPEARING);
        scrollViewChild.setLayoutTransition(layoutTransition);
        attachKeyboardListener();
        setupScrollElevation();
        binding.submit.setOnClickListener(this::onSubmitClick);
        binding.closeIcon.setOnClickListener(this::onCloseClick);
    }

    /**
     * Finds the dialog's container view once and registers the keyboard listener on it.
     * layoutContainer is kept so onDestroy can unregister from the same observer.
     */
    private void attachKeyboardListener() {
        if (keyboardListenerAttached) return;
        layoutContainer = (ViewGroup) findViewById(R.id.container);
        layoutContainer.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
        keyboardListenerAttached = true;
    }


    // Treats the keyboard as shown when it covers more than 15% of the root view height
    private final ViewTreeObserver.OnGlobalLayoutListener keyboardListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        // Reused on every layout pass to avoid allocating a Rect per callback.
        private final Rect visibleFrameRect = new Rect();
        // Last detected state. Global layout fires on every layout pass, so only a change of this
        // value triggers any action.
        private boolean keyboardVisible = false;

        @Override
        public void onGlobalLayout() {
            if (getBaseActivity() == null) return;

            View rootView = findContentChild(getBaseActivity());
            rootView.getWindowVisibleDisplayFrame(visibleFrameRect);
            int screenHeight = rootView.getRootView().getHeight();
            // For example, with a root height of 2000 and a visible frame of 1300, the keypad
            // height is 700. That is above 300 (15%), so the keyboard counts as shown.
            int keypadHeight = screenHeight - visibleFrameRect.height();
            boolean nowKeyboardVisible = keypadHeight > screenHeight * 0.15;

            if (nowKeyboardVisible == keyboardVisible) {
                return; // No change
            }
            keyboardVisible = nowKeyboardVisible;
            if (keyboardVisible) {
                scrollToBottomDelayed();
            } else {
                resetKeyboardState();
            }

        }
    };

    private void resetKeyboardState() {

    }

    /**
     * Scrolls to the bottom 300 ms later so the text box is brought into view after the resize.
     * The fragment and binding are checked because the dialog may be torn down within the delay.
     */
    private void scrollToBottomDelayed() {
        Utils.postDelayedOnMain(new Runnable() {
            @Override
            public void run() {
                if (isAdded() && binding != null) {
                    binding.scrollView.fullScroll(View.FOCUS_DOWN);
                }
            }
        }, 300);
    }

    /**
     * Returns the first child of the activity's android.R.id.content view.
     */
    public static View findContentChild(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content))
                .getChildAt(0);
    }


    /**
     * Applies only on API levels above M. The toolbar sits flat at elevation 0 while the scroll
     * view is at the top and rises to 10 once scrolled. The empty state set makes each animator
     * apply in every view state.
     */
    private void setupScrollElevation() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            int i = 0;
            raisedAnimator = new StateListAnimator();
            raisedAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(binding.toolbar, "elevation", 10));

            flatAnimator = new StateListAnimator();
            flatAnimator.addState(new int[]{}, ObjectAnimator.ofFloat(binding.toolbar, "elevation", i));
            binding.toolbar.setStateListAnimator(flatAnimator);

            binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY == 0) {
                        binding.toolbar.setStateListAnimator(flatAnimator);
                    } else {
                        binding.toolbar.setStateListAnimator(raisedAnimator);
                    }
                }
            });
        }

    }

    /**
     * The rating is truncated to an int, so 3.7 is handled as 3. Ratings 1–4 share the "what did
     * you not like" message and show the quotes. 5 hides the message and the quotes. 0 and any
     * other value show the default message. Each case also sets its own title and thumb icon.
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        boolean createQuoteButtons = false;
        int rateTextId;
        int ratingDrawableRes;
        int msgId = 0;
        switch ((int) rating) {
            case 1:
                msgId = R.string.test_feedback_msg_what_did_you_not_like;

                ratingDrawableRes = R.drawable.ic_rating_one;
                createQuoteButtons = true;
                rateTextId = R.string.rate_one_app;

                break;
            case 2:
                msgId = R.string.test_feedback_msg_what_did_you_not_like;

                ratingDrawableRes = R.drawable.ic_rating_two;
                createQuoteButtons = true;
                rateTextId = R.string.rate_two_app;

                break;
            case 3:
                msgId = R.string.test_feedback_msg_what_did_you_not_like;
                ratingDrawableRes = R.drawable.ic_rating_three;
                createQuoteButtons = true;
                rateTextId = R.string.rate_three_app;

                break;
            case 4:
                msgId = R.string.test_feedback_msg_what_did_you_not_like;

                ratingDrawableRes = R.drawable.ic_rating_four;
                createQuoteButtons = true;
                rateTextId = R.string.rate_four_app;
                break;
            case 5:
                ratingDrawableRes = R.drawable.ic_rating_five;
                rateTextId = R.string.rate_five_app;
                msgId = -1;
                break;
            case 0:
            default:
                msgId = R.string.test_feedback_msg;
                ratingDrawableRes = R.drawable.ic_rating_zero;
                rateTextId = R.string.rate_zero;
                break;
        }

        binding.thumb.setImageResource(ratingDrawableRes);
        if (msgId == -1) {
            binding.message.setVisibility(View.GONE);
        } else {
            String tempStr = Utils.getStringRes(msgId);
            if (!tempStr.equals(binding.message.getText().toString())) {
                binding.message.setText(tempStr);
            }
            binding.message.setVisibility(View.VISIBLE);
        }
        binding.testFeedbackTitle.setText(rateTextId);
        binding.quotesContainer.setVisibility(createQuoteButtons ? View.VISIBLE : View.GONE);

        // The previous rating is passed before lastRating is overwritten, because the animation
        // depends on where the bar is coming from.
        animateSubmitButton((int) rating, lastRating);

        lastRating = (int) rating;
    }

    /**
     * Reshapes the bar only when the rating enters or leaves 5 or leaves 0. For example, 2→4 does
     * nothing, 4→5 collapses the text box into a full-width submit button, 5→3 splits them again,
     * and 0→2 replaces rate-later with the text box and button.
     */
    private void animateSubmitButton(final int rating, int lastRating) {
        if (rating == 5 || lastRating >= 5 || lastRating == 0) {
            final int buttonBarWidth = (int) Utils.getDimension(R.dimen.test_feedback_submit_button_container_width);
            final int duration = getResources().getInteger(R.integer.anim_test_feed_back_duration);

            clearFeedbackInput();

            if (rating == 5) {
                // Starting from rate-later straight to 5 stars: the text box is set to zero width
                // and the submit bar to full screen width, then the bar slides up.
                if (binding.rateLater.getVisibility() == View.VISIBLE) {
                    binding.rateLater.setVisibility(View.INVISIBLE);
                    binding.submitContainer.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams textLp = binding.feedbackTextContainer.getLayoutParams();
                    textLp.width = 0;
                    binding.feedbackTextContainer.setLayoutParams(textLp);
                    ViewGroup.LayoutParams submitLp = binding.submitContainer.getLayoutParams();
                    submitLp.width = getScreenWidth();
                    binding.submitContainer.setLayoutParams(submitLp);

                    Animation slideInUpAnimation = AnimationUtils.loadAnimation(getAppContext(), R.anim.test_feedback_slide_in_up);
                    slideInUpAnimation.setAnimationListener(new AnimationListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            binding.feedbackTextContainer.setVisibility(View.GONE);
                            binding.submit.setText(R.string.submit);
                            resetSubmitButton();
                        }
                    });
                    binding.submitContainer.startAnimation(slideInUpAnimation);
                } else {
                    // Coming from 1–4: the text box shrinks to 0 and slides out, while the submit
                    // bar grows to screen width. The input is restored when that width animation
                    // ends.
                    Utils.animateWidthDefault(binding.feedbackTextContainer, 0, duration);
                    Animation animation = AnimationUtils.loadAnimation(getAppContext(), R.anim.test_feedback_slide_out_left);

                    binding.feedbackTextContainer.startAnimation(animation);

                    Utils.animateWidthWithListener(binding.submitContainer, getScreenWidth(), duration, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The view may be destroyed before the animation finishes, so the
                            // callback stops if binding is gone.
                            if (binding == null) return;
                            binding.feedbackTextContainer.setVisibility(View.GONE);
                            binding.submit.setText(R.string.submit);
                            resetSubmitButton();
                        }
                    });
                }
                binding.submit.setShowIcon(false);
            } else {
                if (binding.rateLater.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams lp = binding.feedbackTextContainer.getLayoutParams();
                    // Sets the text box width to the space left beside the button bar. For
                    // example, a screen width of 1080 and a bar width of 200 give 880.
                    lp.width = getScreenWidth() - (int) Utils.getDimension(R.dimen.test_feedback_submit_button_container_width);
                    binding.feedbackTextContainer.setLayoutParams(lp);

                    binding.rateLater.setVisibility(View.GONE);
                    binding.submitContainer.setVisibility(View.VISIBLE);
                    binding.feedbackTextContainer.setVisibility(View.VISIBLE);

                    Animation textAnimation = AnimationUtils.loadAnimation(getAppContext(), R.anim.test_feedback_slide_in_left);
                    Animation submitAnimation = AnimationUtils.loadAnimation(getAppContext(), R.anim.test_feedback_slide_in_right);

                    binding.feedbackTextContainer.startAnimation(textAnimation);
                    binding.submitContainer.startAnimation(submitAnimation);

                    binding.scrollView.fullScroll(View.FOCUS_DOWN);

                    // These are view animations, which don't wait on a layout change, so the input
                    // is restored at once instead of in an end callback.
                    resetSubmitButton();
                } else {
                    // Coming from 5 stars: the button label is cleared and the text box grows back
                    // to screen width minus bar width. The button icon is shown once the bar has
                    // narrowed.
                    binding.submit.setText("");
                    binding.feedbackTextContainer.setVisibility(View.VISIBLE);
                    Utils.animateWidthDefault(binding.feedbackTextContainer, getScreenWidth() - buttonBarWidth, duration);
                    Animation animation = AnimationUtils.loadAnimation(getAppContext(), R.anim.test_feedback_slide_in_left);
                    binding.feedbackTextContainer.startAnimation(animation);

                    Utils.animateWidthWithListener(binding.submitContainer, buttonBarWidth, duration, new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (binding == null) return;
                            binding.scrollView.fullScroll(View.FOCUS_DOWN);
                            binding.submit.setShowIcon(true);
                            resetSubmitButton();
                        }
                    });
                }
            }
        }
    }

    private int getScreenWidth() {
        return Utils.getScreenWidth();
    }


    /**
     * Inflates one button per quote, using quotesContainer as the parent for layout params without
     * attaching, then adds it. Each click toggles the button's selected state and the quote id in
     * selectedQuoteIds. A null array adds nothing.
     */
    private void createQuoteButtons(FeedbackQuotesData[] quotesDatas) {
        if (quotesDatas != null) {
            for (final FeedbackQuotesData quote : quotesDatas) {
                TextView quoteButton = (TextView) LayoutInflater
                        .from(getAppContext())
                        .inflate(R.layout.test_feedack_quote_button, binding.quotesContainer, false);
                quoteButton.setText(quote.getName());
                binding.quotesContainer.addView(quoteButton);
                quoteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Binding is cleared here, so delayed callbacks check it for null before touching views.
        binding = null;
    }

    /**
     * Runs for every dismissal, whether by close, submit or review prompt. When
     * openAnalysisOnDismiss is set, it launches the analysis screen and then finishes the host
     * activity.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (openAnalysisOnDismiss) {
            openTestAnalysis();
            Activity activity = getBaseActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the listener from the same container's observer it was added to, and only if
        // attachKeyboardListener actually ran.
        if (keyboardListenerAttached)
            layoutContainer.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
    }

    private void onSubmitClick(View v) {
        submitFeedback();
    }

    private void onCloseClick(View v) {
        closeFeedback();
    }

}
