/*
 * Shows one quiz question as a ListView: header rows for the number, marks and optional
 * instruction, then the question body, then one adapter row per answer option, and in result mode
 * a footer that either holds a reveal button or the explanation. Both factory methods apply their
 * settings at once through configure and also store them as arguments, so onCreate can rebuild the
 * state only when a recreated instance has no question yet. bindView reads that state to build the
 * list, and the show-answer flag, instruction-expanded flag and instruction height live on the
 * QuestionData object itself. Outside result mode, option taps toggle userChoice and report it
 * through AnswerListener. Instruction HTML goes into a WebView whose height is set collapsed or
 * expanded, an injected script routes image taps to ImageJsBridge, and an optional calculator web
 * page can cover the question.
 */
package com.torvador.modules.quiz;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.manager.DownloadWebPageManager;
import com.torvador.modules.storefront.ui.QuestionDescriptionWebViewClient;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.utils.WebPageSyncScheduler;
import com.torvador.widget.BaseWebViewClient;
import com.torvador.widget.InstructionWebView;
import com.torvador.widget.TestSeriesOptionWebView;

import app.base.BaseFragment;
import app.quiz.bookmarks.BookmarkDetailFragment;
import app.comment.FullImageFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import imagezoom.ImageZoomDialog;

/**
 * Implements OnItemClickListener so the fragment itself handles option taps; bindView registers it
 * only when isResult is false.
 */
public class SingleQuestionFragment extends BaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Row labels indexed by adapter position: upper case for standard option rows, lower case for
     * the checkbox rows of question type 3. Both hold eight entries, so position 3 is labelled 'D'
     * or 'd'.
     */
    public static final char[] upperLabels = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H'};
    public static final char[] lowerLabels = new char[]{'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h'};
    /**
     * Final, so its identity never changes: setQuestion copies option and review into it instead
     * of replacing it. option is 1-based, with 0 meaning nothing chosen and 2 meaning the second
     * option.
     */
    public final UserChoiceData.Choice userChoice = new UserChoiceData.Choice();
    public QuestionList.QuestionData question;
    public int questionPosition;
    public String bookletId;
    public ListView listView;
    public View footerView;
    public AnswerListener answerListener;
    public InstructionListener instructionListener;
    public OptionAdapter optionAdapter;
    /**
     * Height of the instruction WebView as the global layout listener last measured it; stays 0
     * until a layout pass gives a non-zero height.
     */
    public int instructionMeasuredHeight = 0;
    /**
     * Created in bindQuestionView only when the instruction was not already expanded; onDestroy
     * clears every pending callback on it.
     */
    public Handler refreshHandler;
    public ExtendedFloatingActionButton showAnswerButton;
    public ViewGroup explanationContainer;
    /**
     * Collapsed instruction height, four dummy line heights for ENGLISH and 4.5 for any other
     * language id; 0 means not yet computed, which sends sizing to the 100dp fallback.
     */
    public int instructionMaxHeight = 0;
    /**
     * Set in bindView from the display metrics before any row is bound, because image decoding in
     * bindDisplayContent sizes against it.
     */
    public int screenWidth;
    public boolean isResult;
    /**
     * Read only by OptionAdapter when colouring option labels: while it is false, a non-result
     * view always highlights the chosen option.
     */
    public boolean isLocked;
    public boolean isBookmarked;
    public InstructionWebView descriptionDummyView;
    public boolean hasCalculator = false;
    public AppCompatImageView calculatorFab;
    /**
     * Set by setupCalculator before the page loads, so the calculator FAB handler loads the page
     * only when it has not been loaded yet.
     */
    public boolean calculatorLoaded = false;

    /**
     * Applies the settings immediately through configure and also stores them as arguments so
     * onCreate can rebuild them after recreation. The show-answer and instruction flags are passed
     * as false and the instruction height as 0, and configure writes these into the question data.
     * The listener is kept only in the field, not in the bundle.
     */
    public static SingleQuestionFragment newInstance(AnswerListener answerListener, QuestionList.QuestionData questionData, UserChoiceData.Choice userChoice, int questionPosition, String examId,
                                                     String bookletId, boolean isResult, boolean isBookmarked, boolean isCalculator) {
        SingleQuestionFragment mInstance = new SingleQuestionFragment();
        mInstance.configure(questionData, userChoice, questionPosition, examId, bookletId, isResult, isBookmarked, false, false, 0, isCalculator);
        Bundle mBundle = new Bundle();
        mBundle.putInt("in_pos", questionPosition);
        mBundle.putSerializable("in_user_choice", userChoice);
        mBundle.putSerializable("in_ques_data", questionData);
        mBundle.putString("in_ex_id", examId);
        mBundle.putString("in_book_id", bookletId);
        mBundle.putBoolean("in_q_is_res", isResult);
        mBundle.putBoolean("in_q_is_bookmarked", isBookmarked);
        // Same key as the extended factory; onCreate reads it into hasCalculator.
        mBundle.putBoolean("INTENT_IS_CALCULATOR", isCalculator);
        mInstance.setArguments(mBundle);
        mInstance.setListener(answerListener);
        return mInstance;
    }

    /**
     * Like newInstance, but also carries whether the answer was already revealed, whether the
     * instruction was expanded and its height, plus an InstructionListener, so a question can be
     * rebuilt in the same reveal and instruction state.
     */
    public static SingleQuestionFragment newInstanceExtended(AnswerListener answerListener, InstructionListener instructionListener, QuestionList.QuestionData questionData, UserChoiceData.Choice userChoice, int questionPosition, String examId, String bookletId, boolean isResult,
                                                             boolean isBookmarked, boolean showButton, boolean showInstructionView, int instructionHeight, boolean hasCalculator) {
        SingleQuestionFragment mInstance = new SingleQuestionFragment();
        mInstance.configure(questionData, userChoice, questionPosition, examId, bookletId, isResult, isBookmarked, showButton, showInstructionView, instructionHeight, hasCalculator);
        Bundle mBundle = new Bundle();
        mBundle.putInt("in_pos", questionPosition);
        mBundle.putSerializable("in_user_choice", userChoice);
        mBundle.putSerializable("in_ques_data", questionData);
        mBundle.putString("in_ex_id", examId);
        mBundle.putString("in_book_id", bookletId);
        mBundle.putBoolean("in_q_is_res", isResult);
        mBundle.putBoolean("in_q_is_bookmarked", isBookmarked);
        mBundle.putBoolean("in_btn_show", showButton);
        mBundle.putBoolean("in_inst_show_ui", showInstructionView);
        mBundle.putInt("in_inst_height", instructionHeight);
        mBundle.putBoolean("INTENT_IS_CALCULATOR", hasCalculator);
        mInstance.setArguments(mBundle);
        mInstance.setListener(answerListener);
        mInstance.setInstructionListener(instructionListener);
        return mInstance;
    }

    /**
     * Fills a row that inflateLayout produced for the same ty value. Types 1 to 4 use whichever
     * TextView and image view the layout contains, hence the null checks; types 5 and 6 render
     * HTML in a TestSeriesOptionWebView. When questionData is null or its t is empty, the text is
     * recoloured with the option text colour. disableTouch, true for adapter rows and false for
     * the question body and explanation, goes to the web views and also skips the minimum-height
     * step.
     */
    public final void bindDisplayContent(View root, QuestionList.QuestionData.DisplayData displayData, QuestionList.QuestionData.DisplayData questionData, boolean disableTouch) {
        String text;
        TextView txt = root.findViewById(com.razorpay.R.id.text);
        RelativeLayout rlMain = root.findViewById(R.id.rl_main);
        SimpleDraweeView imageView = root.findViewById(com.razorpay.R.id.image);
        // A ty with no case here binds nothing and leaves the inflated layout as it is.
        switch (displayData.ty) {
            case 1:
            case 2:
            case 3:
            case 4:
                text = displayData.t;
                if (txt != null) {
                    if (!Utils.isNullOrEmpty(text)) {
                        txt.setText(text.trim());
                        // A text under 105 characters in a touch-enabled row gets a 30px minimum
                        // height on rl_main, e.g. a 40-character body does and a 120-character one
                        // does not.
                        if (displayData.t.length() < 105 && !disableTouch)
                            rlMain.setMinimumHeight(30);
                        if (questionData == null || Utils.isNullOrEmpty(questionData.t)) {
                            // The span covers the whole trimmed text, e.g. a 40-character string
                            // is coloured over range 0 to 40.
                            SpannableStringBuilder spannable = new SpannableStringBuilder(txt.getText().toString());
                            spannable.setSpan(new ForegroundColorSpan(Utils.getColor(getBaseActivity(), R.color.questionOptionTextColor)), 0, txt.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            txt.setText(spannable);
                        }
                    }
                }
                if (imageView != null) {
                    if (!Utils.isNullOrEmpty(displayData.i)) {
                        // Only images already stored for this booklet are shown. Each is decoded
                        // against a square bound of screen width minus 20px, keeping its aspect
                        // ratio.
                        final File finalVectorImage = new File(Utils.getContentFilePath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, bookletId, displayData.i));
                        if (finalVectorImage.exists()) {
                            ImageRequest request = ImageRequestBuilder
                                    .newBuilderWithSource(Uri.fromFile(finalVectorImage))
                                    .setResizeOptions(new ResizeOptions(screenWidth - 20, screenWidth - 20))
                                    .build();
                            // setOldController hands Fresco the drawee's current controller so it
                            // can be reused when the same view is bound again.
                            imageView.setController(com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder().setOldController(imageView.getController()).setImageRequest(request).build());
                            // Long press and double tap both open the zoom dialog with the
                            // drawable currently shown; onDown returns true so the GestureDetector
                            // keeps receiving the rest of the gesture.
                            imageView.setOnTouchListener(new View.OnTouchListener() {
                                final GestureDetector gestureDetector = new GestureDetector(getBaseActivity(), new GestureDetector.SimpleOnGestureListener() {

                                    @Override
                                    public void onLongPress(MotionEvent e) {
                                        ImageZoomDialog.newInstance(imageView.getDrawable()).show(getFragmentManager(), "image");
                                    }

                                    @Override
                                    public boolean onDown(MotionEvent e) {
                                        return true;
                                    }

                                    @Override
                                    public boolean onDoubleTap(MotionEvent e) {
                                        ImageZoomDialog.newInstance(imageView.getDrawable()).show(getFragmentManager(), "image");
                                        return true;
                                    }
                                });

                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return gestureDetector.onTouchEvent(event);
                                }
                            });
                        }
                    }
                }
                Utils.setupTextView(txt);
                break;
            case 5: {
                // prepareOptionHtml output is wrapped in a zero-margin body and loaded with an
                // empty base URL, under a QuestionDescriptionWebViewClient tied to bookletId.
                TestSeriesOptionWebView mathView = (TestSeriesOptionWebView) root.findViewById(R.id.webView);
                mathView.setWebViewClient(new QuestionDescriptionWebViewClient(bookletId));
                mathView.setDisableWebViewTouchListener(disableTouch);
                displayData.t = Utils.prepareOptionHtml(displayData.t);
                text = "<body style='margin:0;padding:0'>" + displayData.t + "</body>";
                // displayData.t is overwritten twice: first with the prepared HTML used for
                // loading, then with cleanOptionHtml output, so after this call the data object
                // holds the cleaned form and a later bind starts from that.
                displayData.t = Utils.cleanOptionHtml(displayData.t);
                mathView.loadDataWithBaseURL("", text, "text/html", "UTF-8", "");

                // Colours whatever text the layout's TextView holds, under the same null-or-empty
                // rule as types 1 to 4.
                if (questionData == null || Utils.isNullOrEmpty(questionData.t)) {
                    SpannableStringBuilder spannable = new SpannableStringBuilder(txt.getText().toString());
                    spannable.setSpan(new ForegroundColorSpan(Utils.getColor(getBaseActivity(), R.color.questionOptionTextColor)), 0, txt.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txt.setText(spannable);
                }
                Utils.setupTextView(txt);
                Utils.setupWebView(mathView);
            }
            break;
            case 6:
                // Unlike type 5, the HTML in t is neither prepared nor stored back, and no
                // WebViewClient is set; loadData is used with no base URL.
                TestSeriesOptionWebView mathView = (TestSeriesOptionWebView) root.findViewById(R.id.mathView);
                text = "<body style='margin:0;padding:0'>" + displayData.t + "</body>";
                mathView.loadData(text, "text/html", "utf-8");
                mathView.setDisableWebViewTouchListener(disableTouch);
                Utils.setupWebView(mathView);
                break;

        }
    }

    /**
     * Binds the header row from layout type 7: question number, marks and the optional instruction
     * block. Marks appear only when not bookmarked and both pos and neg strings are non-empty. In
     * result mode only the mark matching the attempt stays, e.g. RIGHT with pos "2" shows "+2" in
     * green and hides the negative mark, while UNATTEMPTED shows both in default colours.
     */
    public final void bindQuestionView(View root, QuestionList.QuestionData questionData, QuestionList.QuestionData.DisplayData questionDisplayData) {
        root.findViewById(R.id.lay_review).setVisibility(View.GONE);
        TextView numberView = root.findViewById(R.id.q_number);
        // The number is hidden when the body's i value is non-empty; otherwise it is shown
        // 1-based, so position 0 displays "1".
        if (!Utils.isNullOrEmpty(question.getQ().i)) {
            numberView.setVisibility(View.GONE);
        } else {
            numberView.setText(String.valueOf(questionPosition + 1));
            numberView.setTextColor(Utils.getColor(getBaseActivity(), R.color.quizQuestionTextColor));
        }
        if (!isBookmarked && !TextUtils.isEmpty(questionData.getPos()) && !TextUtils.isEmpty(questionData.getNeg())) {
            if (isResult) {
                AttemptStatus status = getAttemptStatus();
                switch (status) {
                    case RIGHT:
                        ((TextView) root.findViewById(R.id.q_pos)).setText(String.format("+%s", questionData.getPos()));
                        ((TextView) root.findViewById(R.id.q_pos)).setTextColor(Utils.getColor(getBaseActivity(), R.color.green));
                        root.findViewById(R.id.q_neg).setVisibility(View.GONE);
                        break;
                    case WRONG:
                        ((TextView) root.findViewById(R.id.q_neg)).setText(String.format("-%s", questionData.getNeg()));
                        ((TextView) root.findViewById(R.id.q_neg)).setTextColor(Utils.getColor(getBaseActivity(), R.color.red));
                        root.findViewById(R.id.q_pos).setVisibility(View.GONE);
                        break;
                    case UNATTEMPTED:
                        ((TextView) root.findViewById(R.id.q_pos)).setText(String.format("+%s", questionData.getPos()));
                        ((TextView) root.findViewById(R.id.q_neg)).setText(String.format("-%s", questionData.getNeg()));
                        break;
                }
            } else {
                ((TextView) root.findViewById(R.id.q_pos)).setText(String.format("+%s", questionData.getPos()));
                ((TextView) root.findViewById(R.id.q_neg)).setText(String.format("-%s", questionData.getNeg()));
            }
        } else {
            root.findViewById(R.id.q_pos).setVisibility(View.GONE);
            root.findViewById(R.id.q_neg).setVisibility(View.GONE);
        }
        // Without instruction data the header ends here, leaving the instruction views as the
        // layout defines them.
        if (questionDisplayData == null || Utils.isNullOrEmpty(questionDisplayData.t)) {
            return;
        }

        root.findViewById(R.id.toggle_instruction_view).setVisibility(View.VISIBLE);
        TextView instruction = root.findViewById(R.id.q_instruction);
        instruction.setText(String.format("%s:", getString(R.string.instructions)));
        // Set TRUE here; expandInstruction and collapseInstruction later set it to FALSE.
        instruction.setTag(Boolean.TRUE);
        InstructionWebView descriptionView = root.findViewById(R.id.question_desc);
        descriptionView.setVisibility(View.VISIBLE);
        root.findViewById(R.id.rl_instructions).setVisibility(View.GONE);

        TextView viewMore = root.findViewById(R.id.text_view_more);
        viewMore.setVisibility(View.GONE);

        // Adds a full-width attribute to every img tag unless the HTML already holds the rewritten
        // form, so binding the same data again does not add it twice. Both "<img" and "< img"
        // become "<img width = '100%' ", e.g. "<img src='a'>" turns into "<img width = '100%'
        // src='a'>".
        if (!(questionDisplayData.t.contains("<img width = '100%' "))) {
            if (questionDisplayData.t.contains("<img") || questionDisplayData.t.contains("< img")) {
                questionDisplayData.t = questionDisplayData.t.replaceAll("<img", "<img width = '100%' ");
                questionDisplayData.t = questionDisplayData.t.replaceAll("< img", "<img width = '100%' ");
            }
        }

        // loadInstructionHtml rewrites t again through prepareInstructionHtml before loading.
        loadInstructionHtml(descriptionView, questionDisplayData);
        TextView dummy = root.findViewById(R.id.text_dummy);
        // With a 20px dummy line height, ENGLISH gives a collapsed height of 80px and any other
        // language id 90px.
        if (question.getLanguageId().equalsIgnoreCase("ENGLISH") && !question.getLanguageId().equalsIgnoreCase("HINDI")) {
            instructionMaxHeight = dummy.getLineHeight() * 4;
        } else {
            instructionMaxHeight = (int) (dummy.getLineHeight() * 4.5);
        }

        // An instruction expanded earlier, through newInstanceExtended or a View more tap, is
        // restored at its saved height with a zero animation time and without the View more link.
        if (question.isInstructionClicked()) {
            expandInstruction(root, question.getInstHeight(), 0, false);
        } else {
            refreshHandler = new Handler();
            Runnable refreshRunnable = new Runnable() {
                @Override
                public void run() {
                    // recheck view state every second
                    refreshHandler.postDelayed(this, 1000);
                    if (instructionMeasuredHeight == 0 && instructionMaxHeight > 0) {
                        expandInstruction(root, instructionMaxHeight, 10, false);
                    }
                    // fall back to 100dp
                    if (instructionMaxHeight == 0) {
                        final int val = (int) Utils.dpToPx(100);
                        expandInstruction(root, val, 10, instructionMeasuredHeight > val);
                    }
                }
            };
            // Waits for the first layout with a non-zero height, then removes itself so sizing
            // happens once. With max 80px: measured 200 is clipped to 80 with View more shown;
            // measured 50 is sized to 50 without the link; measured 12 with 20px lines goes
            // through collapseInstruction at 20.
            descriptionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Recorded on every layout pass, including the zero-height ones before the
                    // check below.
                    instructionMeasuredHeight = descriptionView.getMeasuredHeight();
                    if (descriptionView.getMeasuredHeight() > 0) {
                        descriptionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        if (instructionMaxHeight > 0) {
                            if (instructionMeasuredHeight > instructionMaxHeight) {
                                expandInstruction(root, instructionMaxHeight, 10, true);
                            } else {
                                // The dummy line view is hidden once the content is known to fit
                                // in the collapsed height.
                                dummy.setVisibility(View.GONE);
                                if (instructionMeasuredHeight < dummy.getLineHeight()) {
                                    collapseInstruction(root, dummy.getLineHeight());
                                } else {
                                    expandInstruction(root, Math.max(instructionMeasuredHeight, dummy.getLineHeight()), 10, false);
                                }
                            }
                        } else {
                            // no line height known yet, fall back to 100dp
                            final int val = (int) Utils.dpToPx(100);
                            expandInstruction(root, val, 10, instructionMeasuredHeight > val);
                        }
                    }
                }
            });
        }
        // Expands to the page's full scroll range with a duration argument of 400 and stores that
        // height and the clicked flag on the question data, so a later bind restores it through
        // the isInstructionClicked branch; the listener gets the expanded state and the same
        // height.
        viewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (instructionListener != null) {
                    instructionListener.setExpanded(true);
                    instructionListener.setScrollHeight(descriptionView.computeVerticalScrollRange());
                }
                question.setInstructionClicked(true);
                viewMore.setVisibility(View.GONE);
                question.setInstHeight(descriptionView.computeVerticalScrollRange());
                expandInstruction(root, descriptionView.computeVerticalScrollRange(), 400, false);
            }
        });
        // JavaScript and the bridge named Android let the script injected by
        // InstructionWebViewClient call ImageJsBridge.openImage when an image is tapped.
        descriptionView.getSettings().setJavaScriptEnabled(true);
        descriptionView.addJavascriptInterface(new ImageJsBridge(this), "Android");
    }

    /**
     * Loads the calculator page, from the downloaded file when isLocal is true and from the remote
     * page otherwise, and marks calculatorLoaded first. The client intercepts navigation: a URL
     * containing the close address hides the calculator and brings back the result view, the
     * reveal button (in result mode when not yet revealed) and the calculator FAB; any other URL
     * is loaded in the same view. isLocal is unboxed, so it must not be null.
     */
    public final void setupCalculator(WebView calculatorPage, Boolean isLocal) {
        calculatorPage.getSettings().setJavaScriptEnabled(true);
        calculatorLoaded = true;
        if (isLocal) {
            // File and content access are turned on only for the local-file load.
            calculatorPage.getSettings().setAllowFileAccess(true);
            calculatorPage.getSettings().setAllowContentAccess(true);
            calculatorPage.loadUrl("file://" + DownloadWebPageManager.Companion.getCalculatorFile().getAbsolutePath());
        } else {
            calculatorPage.loadUrl("https://www.exam-portal.example/calc-new.html");
        }
        calculatorPage.setWebViewClient(new BaseWebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.contains("https://www.exam-portal.example/close")) {
                    calculatorPage.setVisibility(View.GONE);
                    ((BookmarkDetailFragment) answerListener).findViewById(R.id.resView).setVisibility(View.VISIBLE);
                    if (isResult && !question.isShowAnsBtnClicked()) {
                        findViewById(R.id.btn_show_correct_ans).setVisibility(View.VISIBLE);
                    }
                    if (hasCalculator) {
                        findViewById(R.id.fab_calculator).setVisibility(View.VISIBLE);
                    }
                } else {
                    view.loadUrl(url);
                }
                // Returning true keeps every navigation inside this handler rather than letting
                // the WebView handle it by default.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });
        calculatorPage.requestFocus();
    }

    /**
     * Applies a software layer when AppConfig asks for one, before loading. The HTML is rewritten
     * by prepareInstructionHtml and stored back into t, newlines become <br>, and a viewport meta
     * tag using device density is prepended; the base URL is null.
     */
    public final void loadInstructionHtml(WebView viewDescription, QuestionList.QuestionData.DisplayData displayData) {
        if (AppConfig.getInstance().isApplyLayerOnWebView()) {
            viewDescription.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        viewDescription.setWebViewClient(new InstructionWebViewClient(bookletId));
        displayData.t = Utils.prepareInstructionHtml(displayData.t);
        viewDescription.setBackgroundColor(Utils.getColor(getBaseActivity(), R.color.whiteBlack));
        viewDescription.loadDataWithBaseURL(null, "<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head>" +
                        "<body style='margin:0;padding:0'>" + displayData.t.replace("\n", "<br>") + "</body>",
                "text/html", "UTF-8", null);
        Utils.setupWebView(viewDescription);
    }

    /**
     * Pins the calculator FAB to the parent's bottom-right corner with a 54dp bottom margin and a
     * 12dp right margin, replacing its existing layout params.
     */
    public final void layoutCalculatorFab(boolean calculatorEnabled) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.bottomMargin = (int) Utils.dpToPx(54);
        layoutParams.rightMargin = (int) Utils.dpToPx(12);
        calculatorFab.setLayoutParams(layoutParams);
    }

    /**
     * Copies option and review into the fragment's own Choice instead of keeping the caller's
     * object, so later taps here do not change the caller's instance; a null choice leaves the
     * current values untouched.
     */
    public final void setQuestion(QuestionList.QuestionData question, int questionPosition, UserChoiceData.Choice userChoice) {
        this.question = question;
        this.questionPosition = questionPosition;
        if (userChoice != null) {
            this.userChoice.option = userChoice.option;
            this.userChoice.review = userChoice.review;
        }
    }

    /**
     * Removes the reveal footer and, when the data has a non-empty i or t, adds a non-selectable
     * footer holding an explanation row inflated for getSo().ty with its option index hidden. The
     * row itself is bound from question.getSo(), so the parameter only decides whether anything is
     * added.
     */
    public void showExplanation(QuestionList.QuestionData.DisplayData displayData) {
        boolean canShowExplanation = displayData != null && (!Utils.isNullOrEmpty(displayData.i) || !Utils.isNullOrEmpty(displayData.t));
        // ListView leaves the list unchanged when this footer was never added.
        listView.removeFooterView(footerView);

        if (canShowExplanation) {
            explanationContainer = (ViewGroup) Utils.getLayoutInflater(getBaseActivity()).inflate(R.layout.explanation_layout, listView, false);
            listView.addFooterView(explanationContainer, null, false);
            View explanationOptionView = inflateLayout(listView, question.getSo().ty);
            explanationOptionView.findViewById(R.id.option_index).setVisibility(View.GONE);
            bindDisplayData(explanationOptionView, question.getSo(), null);
            explanationContainer.addView(explanationOptionView);
        }
    }

    /**
     * Sets the description WebView's height to height and animates from instructionMaxHeight to it
     * over time. When instructionExtended is true, rl_instructions and View more appear, the link
     * placed three line heights down for ENGLISH and 3.5 otherwise, e.g. 60px or 70px with 20px
     * lines; when false both are hidden.
     */
    public final void expandInstruction(View question, int height, int time, boolean instructionExtended) {
        TextView instruction = question.findViewById(R.id.q_instruction);
        InstructionWebView descriptionView = question.findViewById(R.id.question_desc);
        descriptionView.setVisibility(View.VISIBLE);

        TextView dummy = question.findViewById(R.id.text_dummy);
        if (instructionExtended) {
            question.findViewById(R.id.rl_instructions).setVisibility(View.VISIBLE);
            question.findViewById(R.id.text_view_more).setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

            if (this.question.getLanguageId().equalsIgnoreCase("ENGLISH") && !this.question.getLanguageId().equalsIgnoreCase("HINDI")) {
                params.setMargins(0, dummy.getLineHeight() * 3, 0, 0);
            } else {
                params.setMargins(0, (int) (dummy.getLineHeight() * 3.5), 0, 0);
            }
            question.findViewById(R.id.text_view_more).setLayoutParams(params);
        } else {
            question.findViewById(R.id.rl_instructions).setVisibility(View.GONE);
            question.findViewById(R.id.text_view_more).setVisibility(View.GONE);
        }

        // The target height is written to the layout params, while the animation starts from the
        // collapsed height rather than from the view's current height.
        descriptionView.getLayoutParams().height = height;
        instruction.setTag(Boolean.FALSE);
        Utils.animateHeight(descriptionView, this.instructionMaxHeight, height, time);
    }

    /**
     * Fixes the description at height and shows rl_instructions with View more placed one line
     * height above that bottom, so height 20 with 20px lines gives a top margin of 0. The
     * animation runs from height to height, so the size changes without visible motion.
     */
    public final void collapseInstruction(View question, int height) {
        TextView instruction = question.findViewById(R.id.q_instruction);
        InstructionWebView descriptionView = question.findViewById(R.id.question_desc);
        descriptionView.setVisibility(View.VISIBLE);
        TextView dummy = question.findViewById(R.id.text_dummy);

        question.findViewById(R.id.rl_instructions).setVisibility(View.VISIBLE);
        question.findViewById(R.id.text_view_more).setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0, height - dummy.getLineHeight(), 0, 0);
        question.findViewById(R.id.text_view_more).setLayoutParams(params);

        descriptionView.getLayoutParams().height = height;
        instruction.setTag(Boolean.FALSE);
        dummy.setVisibility(View.GONE);
        Utils.animateHeight(descriptionView, height, height, 10);
    }

    /**
     * Builds the screen in order: screen width first because image rows need it, then the
     * calculator, then the list. Headers go in before the adapter: the type-7 header row, then the
     * question body inflated for getQ().ty and bound with getPre() as the colouring input. In
     * result mode either the reveal footer or the explanation follows, and option taps are wired
     * only outside result mode.
     */
    @Override
    public void bindView(View mView, Bundle bundle) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getBaseActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        descriptionDummyView = (InstructionWebView) findViewById(R.id.question_desc_dummy);
        WebView calculatorPage = (WebView) findViewById(R.id.web_view_calc);
        calculatorFab = (AppCompatImageView) findViewById(R.id.fab_calculator);
        if (hasCalculator) {
            // Prepares the calculator from the downloaded file, or from the network when one is
            // available; with neither, nothing loads until the FAB is tapped.
            if (DownloadWebPageManager.Companion.getCalculatorFile().exists()) {
                setupCalculator(calculatorPage, true);
            } else {
                if (Utils.isNetworkAvailable()) {
                    setupCalculator(calculatorPage, false);
                }
            }
            calculatorFab.setVisibility(View.VISIBLE);
            layoutCalculatorFab(false);
            // Opening needs the local file or a network connection, and the network path also
            // enqueues a page sync. Either way the calculator page covers the screen while the
            // result view, reveal button and FAB are hidden until the close address handler
            // restores them.
            calculatorFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DownloadWebPageManager.Companion.getCalculatorFile().exists()) {
                        if (!calculatorLoaded)
                            setupCalculator(calculatorPage, true);
                        calculatorPage.setVisibility(View.VISIBLE);
                        findViewById(R.id.btn_show_correct_ans).setVisibility(View.GONE);
                        ((BookmarkDetailFragment) answerListener).findViewById(R.id.resView).setVisibility(View.GONE);
                        calculatorFab.setVisibility(View.GONE);
                    } else {
                        if (Utils.isNetworkAvailable()) {
                            if (!calculatorLoaded)
                                setupCalculator(calculatorPage, false);
                            WebPageSyncScheduler.INSTANCE.enqueueSync();
                            calculatorPage.setVisibility(View.VISIBLE);
                            findViewById(R.id.btn_show_correct_ans).setVisibility(View.GONE);
                            ((BookmarkDetailFragment) answerListener).findViewById(R.id.resView).setVisibility(View.GONE);
                            calculatorFab.setVisibility(View.GONE);
                        } else {
                            // Without a file or a connection only an error toast is shown and no
                            // view changes.
                            ToastHelper.show(requireActivity(), getString(R.string.no_internate_connection), ToastType.ERROR);
                        }
                    }
                }
            });
        } else {
            calculatorFab.setVisibility(View.GONE);
        }
        listView = mView.findViewById(R.id.list);
        listView.setFooterDividersEnabled(false);
        listView.setHeaderDividersEnabled(false);
        optionAdapter = new OptionAdapter(getActivity());
        // A missing question or question body shows emptyView and leaves the list without headers
        // or an adapter.
        if (question == null || question.getQ() == null) {
            findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
        } else {
            View questionView = inflateLayout(listView, 7);
            bindQuestionView(questionView, question, question.getPre());
            View qView = inflateLayout(listView, question.getQ().ty);
            bindDisplayContent(qView, question.getQ(), question.getPre(), false);

            TextView txt = qView.findViewById(com.razorpay.R.id.text);
            if (txt != null)
                txt.setTextColor(Utils.getColor(getBaseActivity(), R.color.quizQuestionTextColor));
            // 20px of bottom padding separates the question body from the options below it.
            qView.setPadding(0, 0, 0, 20);
            ((TextView) qView.findViewById(R.id.option_index)).setVisibility(View.GONE);
            // The header row is selectable but the body row is not; header rows shift list
            // positions, which onItemClick avoids by reading the option index from each row's tag.
            listView.addHeaderView(questionView, null, true);
            listView.addHeaderView(qView, null, false);
            // The reveal footer uses layout type 8; the explanation is bound from getSo().
            if (this.isResult) {
                QuestionList.QuestionData.DisplayData displayData = question.getSo();
                this.footerView = inflateLayout(listView, 8);
                this.showAnswerButton = (ExtendedFloatingActionButton) findViewById(R.id.btn_show_correct_ans);
                // Not yet revealed: show the button and the reveal footer. Already revealed: go
                // straight to the explanation.
                if (!question.isShowAnsBtnClicked()) {
                    this.showAnswerButton.setVisibility(View.VISIBLE);
                    listView.addFooterView(this.footerView, null, true);
                } else {
                    showExplanation(displayData);
                }
                // Records the reveal on the question data so a rebind shows the explanation
                // directly, hides the button, moves the FAB, notifies the listener, shows
                // correct_ans for question type 2, and swaps in the explanation.
                this.showAnswerButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (hasCalculator) {
                            layoutCalculatorFab(true);
                        }
                        question.setShowAnsBtnClicked(true);
                        showAnswerButton.setVisibility(View.GONE);
                        if (instructionListener != null) {
                            instructionListener.onShowAnswers(true);
                        }
                        if (question.getQuestionType() == 2) {
                            findViewById(R.id.correct_ans).setVisibility(View.VISIBLE);
                        }
                        showExplanation(displayData);
                    }
                });
            }
            // Set after all headers and footers are in place.
            listView.setAdapter(optionAdapter);
            if (!isResult)
                listView.setOnItemClickListener(this);

        }
    }

    /**
     * Writes the show-answer flag, instruction flag and instruction height into the question data
     * itself, so this state travels with the QuestionData object and replaces any values it held
     * before. questionData must not be null, since its setters are called directly.
     */
    public final void configure(QuestionList.QuestionData questionData, UserChoiceData.Choice userChoice, int position, String examId, String bookletId, boolean isResult, boolean isBookmarked,
                                boolean btnShow, boolean showInstructionView, int instructionHeight, boolean hasCalculator) {
        setQuestion(questionData, position, userChoice);
        questionData.setShowAnsBtnClicked(btnShow);
        questionData.setInstructionClicked(showInstructionView);
        questionData.setInstHeight(instructionHeight);
        this.bookletId = bookletId;
        this.isResult = isResult;
        this.isBookmarked = isBookmarked;
        this.hasCalculator = hasCalculator;
    }

    /**
     * Rebuilds from arguments only when question is still null, meaning this instance did not pass
     * through a factory's direct configure call. Missing keys fall back to -1 for the position,
     * false for flags and 0 for the height.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle mBundle = getArguments();
        if (mBundle != null && question == null) {
            int questionPosition = mBundle.getInt("in_pos", -1);
            UserChoiceData.Choice userChoice = (UserChoiceData.Choice) mBundle.getSerializable("in_user_choice");
            QuestionList.QuestionData questionData = (QuestionList.QuestionData) mBundle.getSerializable("in_ques_data");
            configure(questionData, userChoice,
                    questionPosition, mBundle.getString("in_ex_id", null),
                    mBundle.getString("in_book_id", null),
                    mBundle.getBoolean("in_q_is_res", false),
                    mBundle.getBoolean("in_q_is_bookmarked", false),
                    mBundle.getBoolean("in_btn_show", false),
                    mBundle.getBoolean("in_inst_show_ui", false),
                    mBundle.getInt("in_inst_height"),
                    mBundle.getBoolean("INTENT_IS_CALCULATOR", false));
        }
    }

    /**
     * option 0 means unattempted. Otherwise the 1-based option selects getOpt() at option - 1, and
     * a co of 1 gives RIGHT while any other value gives WRONG. An option past the list, e.g. 5
     * with four options, counts as UNATTEMPTED.
     */
    public final AttemptStatus getAttemptStatus() {
        if (userChoice.option == 0) {
            return AttemptStatus.UNATTEMPTED;
        }
        ArrayList<QuestionList.QuestionData.DisplayData> options = question.getOpt();
        if (options.size() >= userChoice.option) {
            QuestionList.QuestionData.DisplayData option = options.get(userChoice.option - 1);
            return (option.co == 1) ? AttemptStatus.RIGHT : AttemptStatus.WRONG;
        }
        return AttemptStatus.UNATTEMPTED;
    }

    /**
     * Maps type codes to layouts, with 0 and 5 sharing the web-view layout; views are inflated
     * without attaching, using the parent only for layout params. Codes 7, 8, 10, 12 and 13 serve
     * the header, the reveal footer and the special answer rows. Any other code, such as 9 or 11,
     * throws IllegalArgumentException, so a new ty value needs its own case here.
     */
    public final View inflateLayout(ViewGroup parent, int type) {
        switch (type) {
            case 0:
            case 5:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_webview_only, parent, false);
            case 1:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_text_tuple, parent, false);
            case 2:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_image_tuple, parent, false);
            case 3:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_text_image, parent, false);
            case 4:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_image_text, parent, false);
            case 6:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_math_view_only, parent, false);
            case 7:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.question_mark_instruction_header, parent, false);
            case 8:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.test_solution_show_ans_layout, parent, false);
            case 10:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_fitb_result_tuple, parent, false);
            case 12:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.view_dtb_answer, parent, false);
            case 13:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.item_question_mcmc, parent, false);
            default:
                throw new IllegalArgumentException("please check type of cardBackground inflated " + type);
        }
    }

    /**
     * Removes every pending callback and message on refreshHandler once the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (refreshHandler != null) {
            refreshHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Option rows carry their index as the tag; header and footer rows have none and return early,
     * after the explanation container is shown. Tapping the chosen option clears it: tag 1 with
     * option 2 sets option to 0, while tag 2 with option 2 sets option to 3. The adapter refresh
     * recolours the labels, and the listener receives the fragment's own Choice object.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (explanationContainer != null) {
            explanationContainer.setVisibility(View.VISIBLE);
        }
        if (view.getTag() == null) return;
        if (userChoice.option == ((Integer) view.getTag()) + 1)
            userChoice.option = 0;
        else
            userChoice.option = ((Integer) view.getTag()) + 1;
        optionAdapter.notifyDataSetChanged();
        if (answerListener != null) {
            answerListener.onAnswerChanged(question.getId(), userChoice);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("INTENT_QUIZ_BOOKLET_ID", bookletId);
        outState.putBoolean("in_q_is_res", isResult);
        outState.putBoolean("in_q_is_bookmarked", isBookmarked);
        outState.putInt("in_q_no", questionPosition);
        outState.putParcelable("in_ques_data", question);
        super.onSaveInstanceState(outState);
    }

    /**
     * listView is assigned in bindView, so this is only meaningful after the view has been bound.
     */
    public Bitmap captureListBitmap() {
        return Utils.getBitmapFromView(listView);
    }

    /**
     * The listener is kept only in this field and is not part of the arguments or the saved state.
     */
    public void setListener(AnswerListener listener) {
        this.answerListener = listener;
    }

    public void setInstructionListener(InstructionListener listener) {
        this.instructionListener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.test_question_layout;
    }

    /**
     * Touch-enabled variant of bindDisplayContent, used for the explanation row.
     */
    public final void bindDisplayData(View root, QuestionList.QuestionData.DisplayData displayData, QuestionList.QuestionData.DisplayData questionData) {
        bindDisplayContent(root, displayData, questionData, false);
    }

    /**
     * Computed by getAttemptStatus, which picks the mark shown in result mode.
     */
    public enum AttemptStatus {
        RIGHT,
        WRONG,
        UNATTEMPTED
    }

    /**
     * Receives the reveal tap as onShowAnswers(true) and, on View more, the expanded flag together
     * with the page's full scroll height.
     */
    public interface InstructionListener {

        void onShowAnswers(boolean showAnswers);

        void setExpanded(boolean expanded);

        void setScrollHeight(int height);
    }

    /**
     * Called from onItemClick after every toggle, with the question id and the updated choice.
     */
    public interface AnswerListener {
        void onAnswerChanged(String questionId, UserChoiceData.Choice userChoice);
    }

    /**
     * Holds the fragment weakly, so the WebView's reference to this bridge does not keep a
     * destroyed fragment alive; openImage does nothing once it has been collected.
     */
    public static final class ImageJsBridge {
        public WeakReference<SingleQuestionFragment> fragmentRef;

        public ImageJsBridge(SingleQuestionFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        /**
         * It Can be used with following JS code:
         * var img = document.getElementsByTagName('img');
         * var i = 0;
         * while (i < img.length){
         * img[i].setAttribute('onClick','Android.openImage(this.src)');
         * i++;
         * }
         * @param src image url
         */
        @JavascriptInterface
        public void openImage(String src) {
            // Ignores empty sources and a collected fragment; otherwise adds the full-screen image
            // fragment to drawer_layout, which must exist in the view hierarchy behind the parent
            // fragment manager.
            if (!TextUtils.isEmpty(src) && fragmentRef != null && fragmentRef.get() != null) {
                FullImageFragment fragment = FullImageFragment.newInstance(src, 0);
                fragmentRef.get().getParentFragmentManager().beginTransaction()
                        .add(R.id.drawer_layout, fragment, "full_screen_image")
                        .commit();
            }
        }
    }

    /**
     * Adapter for the answer rows below the question.
     */
    public class OptionAdapter extends ArrayAdapter {

        public OptionAdapter(Context context) {
            super(context, 0);
        }

        /**
         * Types 2, 4, 5 and 6 show one row; every other type shows one row per option, so an empty
         * option list gives no rows.
         */
        @Override
        public int getCount() {
            // these question types show a single answer row
            if (question.getQuestionType() == 2 || question.getQuestionType() == 6 || question.getQuestionType() == 4 || question.getQuestionType() == 5) {
                return 1;
            }
            return question.getOpt().size();
        }

        /**
         * Must be larger than every value getItemViewType returns, which is 10, 12, 13 or an
         * option's ty, so any option ty must stay below 14.
         */
        @Override
        public int getViewTypeCount() {
            return 14;
        }

        /**
         * Type 6 maps to 12 and type 3 to 13 for every row; standard types use each option's own
         * ty, matching the layout inflateLayout picks in getView.
         */
        @Override
        public int getItemViewType(int position) {
            if (question.getQuestionType() == 2 || question.getQuestionType() == 4 || question.getQuestionType() == 5) {
                return 10;
            } else if (question.getQuestionType() == 3) {
                return 13;
            } else if (question.getQuestionType() == 6) {
                return 12;
            }
            QuestionList.QuestionData.DisplayData d = question.getOpt().get(position);
            return d.ty;
        }

        /**
         * Builds a new row on every call. Types 2, 4 and 5 get one answer row, type 3 gets
         * checkbox rows with lower-case labels, type 6 gets a collapsible model answer, and all
         * others get a standard option row with an upper-case label coloured by state.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView;
            if (question.getQuestionType() == 2 || question.getQuestionType() == 4 || question.getQuestionType() == 5) {
                ((ListView) findViewById(R.id.list)).setDivider(null);
                rowView = inflateLayout(parent, 10);

                View sepView = findViewById(R.id.solution_view);
                if (sepView != null) {
                    sepView.setBackgroundColor(getResources().getColor(R.color.transparent));
                }
                View viewSep = findViewById(R.id.view_sep);
                if (viewSep != null) {
                    viewSep.setVisibility(View.GONE);
                }

                TextView ansView1 = rowView.findViewById(R.id.fitb_ans1);
                // Only the first entry of getFitbAnswer is shown, so that list must hold at least
                // one entry.
                ansView1.setText((CharSequence) question.getFitbAnswer().get(0));
                RelativeLayout layCorrectAns = rowView.findViewById(R.id.correct_ans);

                // Hide the correct answer if show correct answer button is visible
                if (showAnswerButton != null) {
                    if (showAnswerButton.getVisibility() == View.VISIBLE) {
                        layCorrectAns.setVisibility(View.GONE);
                    }
                } else {
                    layCorrectAns.setVisibility(View.VISIBLE);
                }

                // When the BookmarkDetailFragment's result view is visible and a calculator
                // exists, binding a row also hides the calculator page and brings back the FAB
                // and, if not yet revealed, the reveal button.
                if (answerListener instanceof BookmarkDetailFragment && ((BookmarkDetailFragment) answerListener).findViewById(R.id.resView).getVisibility() == View.VISIBLE && hasCalculator) {
                    findViewById(R.id.web_view_calc).setVisibility(View.GONE);
                    findViewById(R.id.fab_calculator).setVisibility(View.VISIBLE);
                    if (!question.isShowAnsBtnClicked()) {
                        findViewById(R.id.btn_show_correct_ans).setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (question.getQuestionType() == 3) {
                    QuestionList.QuestionData.DisplayData d = question.getOpt().get(position);

                    ((ListView) findViewById(R.id.list)).setDivider(null);
                    rowView = inflateLayout(parent, 13);
                    TextView ansLetter = rowView.findViewById(R.id.tv_number);
                    // The first row is labelled "a) ", the second "b) ".
                    ansLetter.setText(lowerLabels[position] + ") ");

                    FrameLayout child1 = rowView.findViewById(R.id.view_option);
                    // The option content is inflated for its own ty inside view_option and bound
                    // with touch disabled.
                    child1.addView(inflateLayout(child1, d.ty));
                    child1.findViewById(R.id.option_index).setVisibility(View.GONE);

                    AppCompatCheckBox checkBoxAnswer = rowView.findViewById(R.id.ch_ans_wrong);
                    rowView.findViewById(R.id.ch_ans).setVisibility(View.GONE);

                    AppCompatCheckBox correctAnswer = rowView.findViewById(R.id.ch_ans_admin);
                    checkBoxAnswer.setVisibility(View.GONE);
                    correctAnswer.setClickable(false);
                    checkBoxAnswer.setClickable(false);
                    correctAnswer.setVisibility(View.VISIBLE);
                    // The admin checkbox is ticked only after reveal, and only for options whose
                    // co is 1; both checkboxes are set unclickable.
                    if (question.isShowAnsBtnClicked()) {
                        correctAnswer.setChecked(d.co == 1);
                    }
                    // The tag gives onItemClick the option index for this row.
                    rowView.setTag(position);
                    bindDisplayContent(child1, d, null, true);
                } else {
                    if (question.getQuestionType() == 6) {
                        // model answer row that can be expanded and collapsed
                        ((ListView) findViewById(R.id.list)).setDivider(null);
                        rowView = inflateLayout(parent, 12);
                        rowView.findViewById(R.id.layout_model_ans).setVisibility(View.GONE);


                        WebView answer3 = rowView.findViewById(R.id.tv_model_ans_fill);

                        View line3 = rowView.findViewById(R.id.icon_line2);

                        AppCompatImageView dropDown3 = rowView.findViewById(R.id.icon_drop_down2);


                        // Inline answer text is preferred over the URL; both go through
                        // HtmlCompat.fromHtml and toString, which decodes entities and drops tags
                        // before the result is loaded.
                        if (question.getDtbAnswer() != null) {
                            answer3.loadData(androidx.core.text.HtmlCompat.fromHtml(question.getDtbAnswer(), 0).toString(), "text/html", "UTF-8");
                        } else {
                            answer3.loadUrl(androidx.core.text.HtmlCompat.fromHtml(Utils.resolveUrl(question.getDtbAnswerUrl()), 0).toString());
                        }

                        // After reveal the model answer panel opens already expanded.
                        if (question.isShowAnsBtnClicked()) {
                            rowView.findViewById(R.id.layout_model_ans).setVisibility(View.VISIBLE);
                            answer3.setVisibility(View.VISIBLE);
                            line3.setVisibility(View.VISIBLE);
                            dropDown3.setImageResource(R.drawable.ic_drop_down);
                        }

                        // Each tap flips the answer and its divider between visible and gone, with
                        // the arrow icon following.
                        rowView.findViewById(R.id.layout_model_ans).setOnClickListener(v -> {
                            if (answer3.getVisibility() == View.VISIBLE) {
                                answer3.setVisibility(View.GONE);
                                line3.setVisibility(View.GONE);
                                dropDown3.setImageResource(R.drawable.ic_drop_up);
                            } else {
                                answer3.setVisibility(View.VISIBLE);
                                line3.setVisibility(View.VISIBLE);
                                dropDown3.setImageResource(R.drawable.ic_drop_down);
                            }
                        });
                    } else {
                        QuestionList.QuestionData.DisplayData d = question.getOpt().get(position);
                        rowView = inflateLayout(parent, d.ty);
                        TextView optionIndex = rowView.findViewById(R.id.option_index);
                        optionIndex.setText(String.format("%s", upperLabels[position]));
                        // Outside result mode, with isLocked false or nothing chosen, the chosen
                        // option gets the accent circle. After reveal, a chosen option with co
                        // other than 1 is red and any option with co 1 is green, chosen or not,
                        // e.g. choosing 2 when 3 is correct makes B red, C green, A and D grey.
                        // Result mode before reveal leaves every label grey.
                        if (!isResult && (!isLocked || userChoice.option == 0)) {
                            if (userChoice.option == position + 1) {
                                optionIndex.setTextColor(getResources().getColor(R.color.white));
                                optionIndex.setBackgroundResource(R.drawable.circle_accent_option);
                            } else {
                                optionIndex.setTextColor(getResources().getColor(R.color.unattempted_color));
                                optionIndex.setBackgroundResource(R.drawable.circle_gray);
                            }
                        } else if (question.isShowAnsBtnClicked()) {
                            if (userChoice.option == position + 1 && d.co != 1) {
                                optionIndex.setTextColor(getResources().getColor(R.color.white));
                                optionIndex.setBackgroundResource(R.drawable.circle_red_qa);
                            } else if (userChoice.option == position + 1 && d.co == 1) {
                                optionIndex.setTextColor(getResources().getColor(R.color.white));
                                optionIndex.setBackgroundResource(R.drawable.circle_green_qa);
                            } else if (d.co == 1) {
                                optionIndex.setTextColor(getResources().getColor(R.color.white));
                                optionIndex.setBackgroundResource(R.drawable.circle_green_qa);
                            } else {
                                optionIndex.setBackgroundResource(R.drawable.circle_gray);
                                optionIndex.setTextColor(getResources().getColor(R.color.unattempted_color));
                            }
                        } else {
                            optionIndex.setBackgroundResource(R.drawable.circle_gray);
                            optionIndex.setTextColor(getResources().getColor(R.color.unattempted_color));
                        }

                        // The tag gives onItemClick the option index without depending on header
                        // offsets.
                        rowView.setTag(position);
                        bindDisplayContent(rowView, d, null, true);
                        if (answerListener instanceof BookmarkDetailFragment) {
                            if (((BookmarkDetailFragment) answerListener).findViewById(R.id.resView).getVisibility() == View.VISIBLE && hasCalculator) {
                                findViewById(R.id.web_view_calc).setVisibility(View.GONE);
                                findViewById(R.id.fab_calculator).setVisibility(View.VISIBLE);
                                if (!question.isShowAnsBtnClicked()) {
                                    findViewById(R.id.btn_show_correct_ans).setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            }
            return rowView;
        }
    }

    /**
     * After each page load it injects a script that gives every img an onClick calling
     * Android.openImage with its src; this only reaches ImageJsBridge when JavaScript is enabled
     * and the bridge is registered under the name Android.
     */
    public static final class InstructionWebViewClient extends QuestionDescriptionWebViewClient {

        public InstructionWebViewClient(String bookletId) {
            super(bookletId);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.loadUrl("javascript:var img = document.getElementsByTagName('img');" +
                    "var i = 0;" +
                    "while (i < img.length)" +
                    "{" +
                    "img[i].setAttribute('onClick','Android.openImage(this.src)');" +
                    "i++;" +
                    "}");
            // The parent handling runs after the script has been injected.
            super.onPageFinished(view, url);
        }
    }
}
