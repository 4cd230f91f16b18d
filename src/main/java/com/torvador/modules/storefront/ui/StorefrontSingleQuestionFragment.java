/*
 * Shows one quiz question as a child of a quiz fragment that must implement OptionClickListener,
 * and records the user's answer and review mark in a shared StorefrontChoice. A ListView carries a
 * meta header, the question body, and then either lettered options or a single text-answer row,
 * with a show-answer footer or explanation added in result mode. The same bundle keys are written
 * by newInstance and onSaveInstanceState and read back in onCreate, and bindView must run after
 * onCreate because it relies on questionData and the listener. Each choice change is pushed at
 * once to the parent through onChoiceChanged or onReviewChanged, and an optional calculator
 * WebView can be opened over the question.
 */
package com.torvador.modules.storefront.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.R;
import com.torvador.manager.DownloadWebPageManager;
import com.torvador.modules.doubt.ui.CustomEDT;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.utils.Logger2;
import com.torvador.utils.ToastHelper;
import com.torvador.utils.ToastType;
import com.torvador.utils.Utils;
import com.torvador.utils.WebPageSyncScheduler;
import com.torvador.widget.BaseWebViewClient;
import com.torvador.widget.InstructionWebView;
import com.torvador.widget.TestSeriesOptionWebView;

import app.base.BaseFragment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Pattern;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;

import zoom.ImageZoomDialog;

import app.comment.FullImageFragment;

/**
 * The list holds the meta header at position 0 and the question view at position 1, so option rows
 * start at position 2. onItemClick and getView both depend on that offset. Item clicks are
 * registered only outside result mode.
 */
public class StorefrontSingleQuestionFragment extends BaseFragment implements AdapterView.OnItemClickListener {


    /**
     * Assigned only in result mode when the answer is not RIGHT, so it stays null otherwise;
     * getView and positionCalcButton read it.
     */
    public ExtendedFloatingActionButton showCorrectButton;

    /**
     * Stays null until showExplanation adds it as a list footer, which is why onItemClick checks
     * it before use.
     */
    public ViewGroup explanationContainer;
    /**
     * getView indexes this by option position, so position 0 shows 'A' and position 3 shows 'D'.
     * Eight labels cover at most eight options.
     */
    public static final char[] OPTION_LABELS = new char[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H'};
    /**
     * Created once in the constructor and then filled in place by copyFrom in onCreate, so every
     * listener call passes this same object. option is 1-based and 0 means no option chosen.
     */
    public final UserChoiceData.StorefrontChoice userChoice;
    public View questionView;
    public View headerView;
    public View explanationView;
    public InstructionWebView dummyInstructionView;
    /**
     * mappingId is passed to each WebViewClient this fragment creates.
     */
    public String mappingId, bookletId, level;
    public ListView listView;
    public StorefrontSingleQuestionFragment.OptionClickListener optionClickListener;
    public StorefrontSingleQuestionFragment.OptionAdapter optionAdapter;
    public View footerView;
    /**
     * isResult switches the fragment into review mode: marks are scored, the explanation or
     * show-answer button appears, and option taps are not listened for.
     */
    public boolean isResult, isBookmarked, hasCalculator;
    /**
     * instructionHeight is the collapsed instruction height in pixels, worked out from the line
     * height. measuredHeight is the last measured height of the instruction web view. screenWidth
     * is read in bindView and bounds image decoding, and qReqType is only saved and restored here.
     */
    public int questionNumber, instructionHeight = 0, measuredHeight = 0, screenWidth, qReqType;
    public int[] lineSpan = new int[]{0};
    /**
     * Created in bindQuestionMeta; onDestroy clears any posts still queued on it.
     */
    public Handler handler;
    /**
     * Kept so that a new warning can cancel the one still on screen before it is shown.
     */
    public Toast toast = null;

    public AppCompatImageView calculatorFab;
    /**
     * Set by setupCalculator so the calculator page loads only once per fragment, and later taps
     * on the calculator button just show the view again.
     */
    public boolean isCalcLoaded = false;

    public boolean pendingFlag = false;
    public boolean calcVisible = false;

    public QuestionList.QuestionData questionData;
    /**
     * Assigned in getView only for a text-answer question outside result mode.
     */
    public CustomEDT answerEditText;
    /**
     * Hides the cursor when back is pressed while the keyboard is up. The edit text's touch
     * listener treats a hidden cursor as the cue to show the cursor, the next/prev bar and the
     * keyboard again.
     */
    public CustomEDT.KeyPreImeListener keyPreImeListener = new CustomEDT.KeyPreImeListener() {
        @Override
        public void onBackPressed() {
            answerEditText.setCursorVisible(false);
        }
    };

    /**
     * Registered as "Android" on the instruction WebView. It holds the fragment weakly, so a page
     * that outlives the fragment does not keep it from being collected.
     */
    public static class JsImageBridge {
        public WeakReference<StorefrontSingleQuestionFragment> fragmentRef;

        public JsImageBridge(StorefrontSingleQuestionFragment fragmentRef) {
            this.fragmentRef = new WeakReference<>(fragmentRef);
        }

        /**
         * Called by the onClick that InstructionWebViewClient injects into each img tag. An empty
         * URL or a fragment that has already been collected does nothing; otherwise a
         * FullImageFragment is added over drawer_layout through the parent fragment manager.
         */
        @JavascriptInterface
        public void openImage(String imageUrl) {
            if (!TextUtils.isEmpty(imageUrl) && fragmentRef != null && fragmentRef.get() != null) {
                FullImageFragment fullImageFragment = FullImageFragment.newInstance(imageUrl, 0);
                fragmentRef.get()
                        .getParentFragmentManager()
                        .beginTransaction()
                        .add(R.id.drawer_layout, fullImageFragment, "full_screen_image")
                        .commit();
            }
        }
    }

    /**
     * The framework recreates fragments through this no-arg constructor, so all inputs arrive
     * through the arguments bundle instead.
     */
    public StorefrontSingleQuestionFragment() {
        userChoice = new UserChoiceData.StorefrontChoice();
    }

    /**
     * Packs every input under the keys that onCreate and onSaveInstanceState use. Changing a key
     * here means changing it in both of those places as well.
     */
    public static StorefrontSingleQuestionFragment newInstance(QuestionList.QuestionData questionData, UserChoiceData.StorefrontChoice userChoice, int questionNumber, String mappingId, String bookletId, boolean isResult, boolean isBookmarked, String level, boolean hasCalculator, int questionRequired) {
        Bundle arguments = new Bundle();
        arguments.putString("INTENT_QUIZ_MAPPING_ID", mappingId);
        arguments.putString("INTENT_QUIZ_BOOKLET_ID", bookletId);
        arguments.putBoolean("in_q_is_res", isResult);
        arguments.putBoolean("in_q_is_bookmarked", isBookmarked);
        arguments.putInt("in_q_no", questionNumber);
        arguments.putParcelable("in_user_choice", userChoice);
        arguments.putParcelable("in_ques_data", questionData);
        arguments.putString("in_ques_level", level);
        arguments.putBoolean("INTENT_IS_CALCULATOR", hasCalculator);
        arguments.putInt("INTENT_IS_QREQ", questionRequired);
        StorefrontSingleQuestionFragment fragment = new StorefrontSingleQuestionFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Flips review between 1 and 0, so 0 becomes 1 and anything else becomes 0. It then updates
     * the icon and label to match and reports the new state to the parent keyed by the question's
     * QMapId.
     */
    private void toggleReview(View reviewIcon, TextView reviewText, QuestionList.QuestionData question, View clickedView) {
        if (this.userChoice.review == 1) {
            this.userChoice.review = 0;
        } else {
            this.userChoice.review = 1;
        }

        reviewIcon.setSelected(this.userChoice.review == 1);
        reviewText.setText(this.userChoice.review == 1 ? R.string.marked_for_review : R.string.mark_for_review);
        this.optionClickListener.onReviewChanged(question.getQMapId(), this.userChoice);
    }


    /**
     * Fills the header row (layout type 7): the review toggle, time spent in result mode, level,
     * question number, marks and the collapsible instructions. A null root returns at once, and
     * bindView and updateQuestion both call it.
     */
    public final void bindQuestionMeta(final View rootView, QuestionList.QuestionData questionData, final QuestionList.QuestionData.DisplayData instruction) {
        if (rootView == null) {
            return;
        }
        boolean isTablet = this.getResources().getBoolean(R.bool.isTablet);

        View reviewLayout = rootView.findViewById(R.id.lay_review);
        View reviewIcon = rootView.findViewById(R.id.img_review);
        TextView reviewText = (TextView) rootView.findViewById(R.id.tv_review);
        // The review toggle makes sense only while answering, so result mode hides the whole
        // review row.
        if (!this.isResult) {
            reviewIcon.setSelected(this.userChoice.review == 1);
            reviewText.setText(this.userChoice.review == 1 ? R.string.marked_for_review : R.string.mark_for_review);
        } else {
            reviewLayout.setVisibility(View.GONE);
        }

        if (this.isResult) {
            LinearLayout timeSpentLayout = (LinearLayout) rootView.findViewById(R.id.ll_time_spent);

            TextView timeSpentText = (TextView) rootView.findViewById(R.id.tv_time_spent);
            timeSpentLayout.setVisibility(View.VISIBLE);
            timeSpentText.setVisibility(View.VISIBLE);
            // timeTaken is divided by 1000 before formatting, so 95000 becomes 95; the cast to int
            // drops the remainder.
            timeSpentText.setText(String.format("%s: %s", this.getResources().getString(R.string.time_spent), Utils.formatMinutes((int) (userChoice.timeTaken / 1000L), false)));
        }

        TextView levelText = (TextView) rootView.findViewById(R.id.level);
        this.showLevel(this.level, levelText);

        TextView numberText = (TextView) rootView.findViewById(R.id.q_number);
        // The number is hidden when the question's i field is non-empty. Otherwise questionNumber
        // is zero-based, so 0 is shown as "1".
        if (!Utils.isNullOrEmpty(this.questionData.getQ().i)) {
            numberText.setVisibility(View.GONE);
        } else {
            numberText.setText(String.valueOf(questionNumber + 1));
            numberText.setTextColor(Utils.getColor(this.getBaseActivity(), R.color.quizQuestionTextColor));
        }

        reviewLayout.setOnClickListener(v -> toggleReview(reviewIcon, reviewText, questionData, v));

        // Marks are hidden in bookmark view or when either the positive or the negative mark is
        // missing. Otherwise result mode colours them by attempt status and quiz mode shows both
        // plain.
        if (this.isBookmarked || TextUtils.isEmpty(questionData.getPos()) || TextUtils.isEmpty(questionData.getNeg())) {
            rootView.findViewById(R.id.q_pos).setVisibility(View.GONE);
            rootView.findViewById(R.id.q_neg).setVisibility(View.GONE);
        } else if (this.isResult) {
            AttemptStatus status = getAttemptStatus();
            // The cast throws ClassCastException if the parent is some other type. A null parent
            // only skips the section bookkeeping below.
            StorefrontQuizFragment parentFragment = (StorefrontQuizFragment) getParentFragment();
            switch (status) {
                // For a correct answer, +pos is shown in green and the negative mark is hidden.
                // The question id is added to the optional-question list of the section whose
                // title equals the subject, while that list is below attemptAllowed; with
                // attemptAllowed 5 and 4 ids already stored it grows to 5, and any further id is
                // skipped.
                case RIGHT:
                    questionData.setAttempted(true);
                    ((TextView) rootView.findViewById(R.id.q_pos)).setText(String.format("+%s", questionData.getPos()));
                    ((TextView) rootView.findViewById(R.id.q_pos)).setTextColor(Utils.getColor(this.getBaseActivity(), R.color.green));

                    rootView.findViewById(R.id.q_neg).setVisibility(View.GONE);
                    if (parentFragment != null) {
                        for (int i = 0; i < parentFragment.quizModel.getTestMetadata().getSections().length; i++) {
                            if (StorefrontHelper.getSectionTitle(parentFragment.quizModel.getTestMetadata().getSections()[i]).equals(this.questionData.getSubject()))
                                if (parentFragment.quizModel.getTestMetadata().getSections()[i].getOptQuesArr().size() < parentFragment.quizModel.getTestMetadata().getSections()[i].getAttemptAllowed())
                                    parentFragment.quizModel.getTestMetadata().getSections()[i].getOptQuesArr().add(questionData.getId());
                        }
                    }
                    break;
                // For a wrong answer, -neg is shown in red and the positive mark is hidden. The
                // question id is counted into the matching section's optional list under the same
                // attemptAllowed cap as a correct answer.
                case WRONG:
                    questionData.setAttempted(true);
                    ((TextView) rootView.findViewById(R.id.q_neg)).setText(String.format("-%s", questionData.getNeg()));
                    ((TextView) rootView.findViewById(R.id.q_neg)).setTextColor(Utils.getColor(this.getBaseActivity(), R.color.red));
                    rootView.findViewById(R.id.q_pos).setVisibility(View.GONE);
                    if (parentFragment != null) {
                        for (int i = 0; i < parentFragment.quizModel.getTestMetadata().getSections().length; i++) {
                            if (StorefrontHelper.getSectionTitle(parentFragment.quizModel.getTestMetadata().getSections()[i]).equals(this.questionData.getSubject()))
                                if (parentFragment.quizModel.getTestMetadata().getSections()[i].getOptQuesArr().size() < parentFragment.quizModel.getTestMetadata().getSections()[i].getAttemptAllowed())
                                    parentFragment.quizModel.getTestMetadata().getSections()[i].getOptQuesArr().add(questionData.getId());
                        }
                    }
                    ((TextView) rootView.findViewById(R.id.q_pos)).setText(String.format("+%s", questionData.getPos()));
                    ((TextView) rootView.findViewById(R.id.q_neg)).setText(String.format("-%s", questionData.getNeg()));
                    break;
                // An unattempted question shows both marks with no colour and is not added to any
                // section list.
                case UNATTEMPTED:
                    ((TextView) rootView.findViewById(R.id.q_pos)).setText(String.format("+%s", questionData.getPos()));
                    ((TextView) rootView.findViewById(R.id.q_neg)).setText(String.format("-%s", questionData.getNeg()));
                    break;
                default:
                    break;
            }
        } else {
            ((TextView) rootView.findViewById(R.id.q_pos)).setText(String.format("+%s", questionData.getPos()));
            ((TextView) rootView.findViewById(R.id.q_neg)).setText(String.format("-%s", questionData.getNeg()));
        }

        // The instruction block appears only when instruction.t is non-empty; otherwise its views
        // keep their layout defaults.
        if (instruction != null && !Utils.isNullOrEmpty(instruction.t)) {
            rootView.findViewById(R.id.toggle_instruction_view).setVisibility(View.VISIBLE);
            TextView instructionTitle = (TextView) rootView.findViewById(R.id.q_instruction);
            instructionTitle.setText(String.format("%s:", this.getString(R.string.instructions)));
            instructionTitle.setTag(Boolean.TRUE);
            final InstructionWebView instructionView = (InstructionWebView) rootView.findViewById(R.id.question_desc);
            instructionView.setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.rl_instructions).setVisibility(View.GONE);
            final TextView viewMore = (TextView) rootView.findViewById(R.id.text_view_more);
            viewMore.setVisibility(View.GONE);
            // Images in the instruction are stretched to the full width
            if (!instruction.t.contains("<img width = '100%' ") && (instruction.t.contains("<img") || instruction.t.contains("< img"))) {
                // The guard checks for the already-widened tag first, so binding the same
                // instruction again does not add the width attribute twice.
                instruction.t = instruction.t.replaceAll("<img", "<img width = '100%' ");
                // A spaced "< img" is rewritten into the same "<img width" form, so both spellings
                // end up alike.
                instruction.t = instruction.t.replaceAll("< img", "<img width = '100%' ");
            }

            TextView dummyText = (TextView) rootView.findViewById(R.id.text_dummy);
            // The collapsed height is counted in lines of the hidden dummy text. English outside a
            // Hindi subject gets 4 lines on a phone and 6 on a tablet, and anything else gets 4.5
            // and 6.5. With a 40px line, a phone gets 160px for English and 180px otherwise.
            if (this.questionData.getLanguageId().equalsIgnoreCase("ENGLISH") && !this.questionData.getSubject().equalsIgnoreCase("HINDI")) {
                if (isTablet) {
                    this.instructionHeight = dummyText.getLineHeight() * 6;
                } else {
                    this.instructionHeight = dummyText.getLineHeight() * 4;

                }
            } else if (isTablet) {
                this.instructionHeight = (int) ((double) dummyText.getLineHeight() * 6.5D);
            } else {
                this.instructionHeight = (int) ((double) dummyText.getLineHeight() * 4.5D);
            }

            this.loadInstructionHtml(instructionView, instruction);
            instructionView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            instructionView.setVisibility(View.VISIBLE);
            // If the user already expanded this instruction, the saved full height is applied at
            // once with duration 0 and no view-more link.
            if (this.questionData.isInstructionClicked()) {
                this.setInstructionHeight(rootView, this.questionData.getInstHeight(), 0, false);
            } else {
                this.handler = new Handler();
                Runnable resizeRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (measuredHeight == 0 && instructionHeight > 0) {
                            StorefrontSingleQuestionFragment.this.setInstructionHeight(rootView, instructionHeight, 10, false);
                        }
                        if (instructionHeight == 0) {
                            int defaultHeight = (int) Utils.dpToPx(100.0F);
                            StorefrontSingleQuestionFragment.this.setInstructionHeight(rootView, defaultHeight, 10, measuredHeight > defaultHeight);
                        }

                        handler.postDelayed(this, 1000L);
                    }
                };

                // Waits for the first layout with a non-zero height, then removes itself so the
                // sizing runs once. Content taller than the collapsed height is cut with
                // view-more; shorter content is fitted but kept at least one line. With a 160px
                // target, 400px collapses to 160, 120px stays 120, and 20px becomes one 40px line.
                instructionView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        measuredHeight = instructionView.getMeasuredHeight();
                        if (instructionView.getMeasuredHeight() > 0) {
                            instructionView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            if (instructionHeight > 0) {
                                if (StorefrontSingleQuestionFragment.this.measuredHeight > StorefrontSingleQuestionFragment.this.instructionHeight) {
                                    StorefrontSingleQuestionFragment.this.setInstructionHeight(rootView, StorefrontSingleQuestionFragment.this.instructionHeight, 10, true);
                                } else {

                                    dummyText.setVisibility(View.GONE);
                                    // This two-argument overload also makes the view-more link
                                    // visible, placed at the top of the one-line box.
                                    if (measuredHeight < dummyText.getLineHeight()) {
                                        StorefrontSingleQuestionFragment.this.setInstructionHeight(rootView, dummyText.getLineHeight());
                                    } else {

                                        StorefrontSingleQuestionFragment.this.setInstructionHeight(rootView, Math.max(measuredHeight, dummyText.getLineHeight()), 10, false);
                                    }
                                }
                            } else {
                                // If no collapsed height was set, 100dp is used, and view-more
                                // appears only when the content is taller than that.
                                int defaultHeight = (int) Utils.dpToPx(100.0F);
                                StorefrontSingleQuestionFragment.this.setInstructionHeight(rootView, defaultHeight, 10, measuredHeight > defaultHeight);
                            }
                        }

                    }
                });
            }

            // Records the expansion and the full scroll height on questionData, so a later bind
            // restores the expanded height. It then grows the view to that height over duration
            // 400.
            viewMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    StorefrontSingleQuestionFragment.this.questionData.setInstructionClicked(true);
                    viewMore.setVisibility(View.GONE);
                    StorefrontSingleQuestionFragment.this.questionData.setInstHeight(instructionView.computeVerticalScrollRange());
                    StorefrontSingleQuestionFragment.this.setInstructionHeight(rootView, instructionView.computeVerticalScrollRange(), 400, false);
                }
            });
            instructionView.getSettings().setJavaScriptEnabled(true);
            // The bridge name must stay "Android" because the script injected in
            // InstructionWebViewClient calls Android.openImage.
            instructionView.addJavascriptInterface(new StorefrontSingleQuestionFragment.JsImageBridge(this), "Android");

        }
    }


    /**
     * Hides the level for null, empty or "UNRATED" and shows any other value as is.
     */
    public final void showLevel(String level, TextView levelTv) {
        if (level != null && !TextUtils.isEmpty(level) && !"UNRATED".equals(level)) {
            levelTv.setText(level);
            levelTv.setVisibility(View.VISIBLE);
        } else {
            levelTv.setVisibility(View.GONE);
        }
    }


    /**
     * For question type 2 the typed answer is compared with each accepted answer after removing
     * spaces, ignoring case, so "New Delhi" matches "newdelhi"; a null answer is UNATTEMPTED.
     * Otherwise option 0 is UNATTEMPTED and option n reads list index n-1, so option 3 reads index
     * 2. An option with co equal to 1 is RIGHT, and an option beyond the list size is UNATTEMPTED.
     */
    public final StorefrontSingleQuestionFragment.AttemptStatus getAttemptStatus() {
        if (this.userChoice.questionType == 2) {
            if (this.userChoice.fitbAns == null) {
                return StorefrontSingleQuestionFragment.AttemptStatus.UNATTEMPTED;
            } else {
                for (int i = 0; i < this.questionData.getFitbAnswer().size(); i++) {
                    if (this.userChoice.fitbAns.replaceAll(" ", "").equalsIgnoreCase(((String) this.questionData.getFitbAnswer().get(i)).replaceAll(" ", ""))) {
                        return StorefrontSingleQuestionFragment.AttemptStatus.RIGHT;
                    }
                }
                return StorefrontSingleQuestionFragment.AttemptStatus.WRONG;
            }
        } else if (this.userChoice.option == 0) {
            return StorefrontSingleQuestionFragment.AttemptStatus.UNATTEMPTED;
        } else {
            ArrayList<QuestionList.QuestionData.DisplayData> options = this.questionData.getOpt();
            if (options.size() >= this.userChoice.option) {
                return options.get(this.userChoice.option - 1).co == 1 ? StorefrontSingleQuestionFragment.AttemptStatus.RIGHT : StorefrontSingleQuestionFragment.AttemptStatus.WRONG;
            } else {
                return StorefrontSingleQuestionFragment.AttemptStatus.UNATTEMPTED;
            }
        }
    }

    /**
     * Maps a type code to a layout: 1 to 6 are the body layouts chosen by a question or option's
     * ty, 7 the meta header, 8 the show-answer footer, 9 the text-answer input and 10 its result
     * row. Views are inflated without being attached, so the caller adds them as header, footer or
     * row. Any other code throws IllegalArgumentException.
     */
    public final View inflateLayout(ViewGroup parent, int type) {

        switch (type) {
            case 1:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_text_tuple, parent, false);
            case 2:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_image_tuple, parent, false);
            case 3:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_text_image, parent, false);
            case 4:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_image_text, parent, false);
            case 5:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_webview_only, parent, false);
            case 6:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_math_view_only, parent, false);
            case 7:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.question_mark_instruction_header, parent, false);
            case 8:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.test_solution_show_ans_layout, parent, false);
            case 9:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_fitb_tuple, parent, false);
            case 10:
                return Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.q_fitb_result_tuple, parent, false);
            default:
                throw new IllegalArgumentException("please check type of cardBackground " + "inflated " + type);
        }
    }

    /**
     * The question body and the explanation use the full, non-compact form; option rows call
     * fillQuestionView directly with compact set.
     */
    public final void bindQuestionView(View view, QuestionList.QuestionData.DisplayData data, QuestionList.QuestionData.DisplayData instruction) {
        this.fillQuestionView(view, data, instruction, false);
    }

    /**
     * Marks the calculator as loaded before loading it, so the button handlers never load it
     * twice. With useAssets true it reads the downloaded file with file and content access turned
     * on; otherwise it loads the remote page. Focus is requested so the page gets key input.
     */
    public final void setupCalculator(WebView webView1, Boolean useAssets) {
        webView1.getSettings().setJavaScriptEnabled(true);
        isCalcLoaded = true;

        if (useAssets) {
            webView1.getSettings().setAllowFileAccess(true);
            webView1.getSettings().setAllowContentAccess(true);
            webView1.loadUrl("file://" + DownloadWebPageManager.INSTANCE.getCalculatorFile().getAbsolutePath());
        } else {
            webView1.loadUrl("https://www.testprep.example/calc-new.html");
        }


        // The close address hides the calculator and brings back the next/prev bar in quiz mode or
        // resView in result mode. In result mode it also restores the show-answer button if it was
        // not clicked and the answer is not RIGHT, and it shows the calculator button when one is
        // configured.
        webView1.setWebViewClient(new BaseWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The calculator page navigates to this address when it is closed
                if (url.contains("https://www.testprep.example/close")) {

                    webView1.setVisibility(View.GONE);

                    if (!StorefrontSingleQuestionFragment.this.isResult) {
                        StorefrontSingleQuestionFragment.this.getParentFragment().getView().findViewById(R.id.next_prev_view).setVisibility(View.VISIBLE);
                    }
                    if (StorefrontSingleQuestionFragment.this.isResult) {
                        StorefrontSingleQuestionFragment.this.getParentFragment().getView().findViewById(R.id.resView).setVisibility(View.VISIBLE);
                    }
                    if (StorefrontSingleQuestionFragment.this.isResult
                            && !StorefrontSingleQuestionFragment.this.questionData.isShowAnsBtnClicked()
                            && StorefrontSingleQuestionFragment.this.getAttemptStatus() != StorefrontSingleQuestionFragment.AttemptStatus.RIGHT) {
                        StorefrontSingleQuestionFragment.this.findViewById(R.id.btn_show_correct_ans).setVisibility(View.VISIBLE);
                    }
                    if (StorefrontSingleQuestionFragment.this.hasCalculator) {
                        StorefrontSingleQuestionFragment.this.findViewById(R.id.fab_calculator).setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other URL is loaded into the same view, and returning true keeps all
                    // navigation inside the calculator WebView.
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        webView1.requestFocus();
    }

    /**
     * Branches on data.ty. Codes 1 to 4 fill whichever of the text and image views the layout has,
     * 5 loads HTML into a web view, 6 loads the math view, and any other code leaves the row
     * untouched. compact is true for option rows; it skips the minimum height and turns off web
     * view touch handling.
     */
    public final void fillQuestionView(View rootView, final QuestionList.QuestionData.DisplayData data, QuestionList.QuestionData.DisplayData instruction, final boolean compact) {
        TextView textView = (TextView) rootView.findViewById(R.id.text);
        RelativeLayout rlMain = (RelativeLayout) rootView.findViewById(R.id.rl_main);
        SimpleDraweeView imageView = (SimpleDraweeView) rootView.findViewById(R.id.image);

        switch (data.ty) {
            case 1:
            case 2:
            case 3:
            case 4:
                if (textView != null && !Utils.isNullOrEmpty(data.t)) {
                    textView.setText(data.t);
                    // Text shorter than 105 characters in a non-compact view gets a minimum height
                    // of 30 on the main layout.
                    if (data.t.length() < 105 && !compact) {
                        rlMain.setMinimumHeight(30);
                    }

                    // The option text colour is applied as a span only when there is no
                    // instruction text.
                    if (instruction == null || Utils.isNullOrEmpty(instruction.t)) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
                        builder.setSpan(new ForegroundColorSpan(Utils.getColor(this.getBaseActivity(), R.color.questionOptionTextColor)), 0, textView.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        textView.setText(builder);
                    }
                }

                if (imageView != null && !Utils.isNullOrEmpty(data.i)) {
                    // The image path is built from the test-series content type, the choice's
                    // qMapId and data.i. No image is shown when that file does not exist.
                    File file = new File(Utils.getAssetPath(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, this.userChoice.qMapId, data.i));
                    if (file.exists()) {
                        // Decoding is limited to a square of the screen width minus 20, so a
                        // 1080px screen gives 1060 by 1060. Passing the old controller lets a
                        // recycled row reuse it.
                        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.fromFile(file)).setResizeOptions(new ResizeOptions(this.screenWidth - 20, this.screenWidth - 20)).build();
                        imageView.setController(Fresco.newDraweeControllerBuilder().setOldController(imageView.getController()).setImageRequest(imageRequest).build());
                        imageView.setOnTouchListener(new View.OnTouchListener() {
                            // Double tap or long press opens the image in a zoom dialog
                            public final GestureDetector gestureDetector = new GestureDetector(StorefrontSingleQuestionFragment.this.getAppContext(), new GestureDetector.SimpleOnGestureListener() {
                                @Override
                                public boolean onDoubleTap(MotionEvent event) {
                                    ImageZoomDialog.newInstance(imageView.getDrawable()).show(StorefrontSingleQuestionFragment.this.getFragmentManager(), "image");
                                    return true;
                                }

                                // Returning true from onDown keeps the detector receiving the rest
                                // of the gesture, which double-tap detection needs.
                                @Override
                                public boolean onDown(MotionEvent event) {
                                    return true;
                                }

                                @Override
                                public void onLongPress(MotionEvent event) {
                                    ImageZoomDialog.newInstance(imageView.getDrawable()).show(StorefrontSingleQuestionFragment.this.getFragmentManager(), "image");
                                }
                            });

                            @Override
                            public boolean onTouch(View view, MotionEvent event) {
                                // The touch is consumed only when the detector reports it handled,
                                // so taps the detector does not claim still reach the row.
                                return this.gestureDetector.onTouchEvent(event);
                            }
                        });
                    }
                }
                Utils.applyTextSize(textView);
                break;
            case 5:
                TestSeriesOptionWebView webView = (TestSeriesOptionWebView) rootView.findViewById(R.id.webView);
                // A QuestionDescriptionWebViewClient built with mappingId handles this body's page
                // loading.
                webView.setWebViewClient(new QuestionDescriptionWebViewClient(this.mappingId));
                webView.setDisableWebViewTouchListener(compact);
                // The margins and padding are cleared so the HTML lines up with the native views
                // around it.
                String html = "<body style='margin:0;padding:0'>" + data.t + "</body>";
                data.t = Utils.wrapLightSpan(data.t);
                webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
                if (instruction == null || Utils.isNullOrEmpty(instruction.t)) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(textView.getText().toString());
                    builder.setSpan(new ForegroundColorSpan(Utils.getColor(this.getBaseActivity(), R.color.questionOptionTextColor)), 0, textView.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    textView.setText(builder);
                }
                Utils.applyTextSize(textView);
                Utils.applyFontSize(webView);
                break;
            case 6:
                TestSeriesOptionWebView mathView = (TestSeriesOptionWebView) rootView.findViewById(R.id.mathView);
                String mathdata = "<body style='margin:0;padding:0'>" + data.t + "</body>";
                // Math content is loaded with loadData, which gives it no base URL, unlike the
                // type 5 web view.
                mathView.loadData(mathdata, "text/html", "utf-8");
                mathView.setDisableWebViewTouchListener(compact);
                Utils.applyFontSize(mathView);
                break;
            default:
                break;
        }

    }

    /**
     * Used when the instruction is shorter than one line. It shows the view-more link with a top
     * margin of the height minus one line, so a 40px height with 40px lines gives 0. Animating
     * from height to height with duration 10 simply sets the size. Nothing happens once the
     * fragment is detached.
     */
    public final void setInstructionHeight(View rootView, int height) {
        if (this.getActivity() != null && this.isAdded()) {
            TextView instructionTitle = (TextView) rootView.findViewById(R.id.q_instruction);
            WebView instructionView = (InstructionWebView) rootView.findViewById(R.id.question_desc);
            instructionView.setVisibility(View.VISIBLE);
            TextView dummyText = (TextView) rootView.findViewById(R.id.text_dummy);
            rootView.findViewById(R.id.rl_instructions).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.text_view_more).setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(11);
            params.setMargins(0, height - dummyText.getLineHeight(), 0, 0);
            rootView.findViewById(R.id.text_view_more).setLayoutParams(params);
            instructionView.getLayoutParams().height = height;
            instructionTitle.setTag(Boolean.FALSE);
            dummyText.setVisibility(View.GONE);
            Utils.animateHeight(instructionView, height, height, 10);
        }
    }

    /**
     * With showMore, the view-more link sits one line above the collapsed bottom: 3 lines on an
     * English phone against a 4-line box, 5 on a tablet, and 3.5 or 5.5 otherwise. Without
     * showMore the link and its row are hidden. Growing past instructionHeight animates from the
     * collapsed size, for example 160 to 600; anything smaller is set directly.
     */
    public final void setInstructionHeight(final View rootView, final int height, final int duration, final boolean showMore) {
        if (this.getActivity() != null && this.isAdded()) {
            final TextView instructionTitle = (TextView) rootView.findViewById(R.id.q_instruction);
            final WebView instructionView = (InstructionWebView) rootView.findViewById(R.id.question_desc);
            instructionView.setVisibility(View.VISIBLE);
            final TextView dummyText = (TextView) rootView.findViewById(R.id.text_dummy);
            final boolean isTablet = this.getResources().getBoolean(R.bool.isTablet);
            if (showMore) {
                rootView.findViewById(R.id.rl_instructions).setVisibility(View.VISIBLE);
                rootView.findViewById(R.id.text_view_more).setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(11);
                if (this.questionData.getLanguageId().equalsIgnoreCase("ENGLISH") && !this.questionData.getSubject().equalsIgnoreCase("HINDI")) {
                    if (isTablet) {
                        params.setMargins(0, dummyText.getLineHeight() * 5, 0, 0);
                    } else {
                        params.setMargins(0, dummyText.getLineHeight() * 3, 0, 0);
                    }
                } else if (isTablet) {
                    params.setMargins(0, (int) ((double) dummyText.getLineHeight() * 5.5D), 0, 0);
                } else {
                    params.setMargins(0, (int) ((double) dummyText.getLineHeight() * 3.5D), 0, 0);
                }

                rootView.findViewById(R.id.text_view_more).setLayoutParams(params);
            } else {
                rootView.findViewById(R.id.rl_instructions).setVisibility(View.GONE);
                rootView.findViewById(R.id.text_view_more).setVisibility(View.GONE);
            }

            instructionView.getLayoutParams().height = height;
            instructionTitle.setTag(Boolean.FALSE);
            dummyText.setVisibility(View.GONE);
            if (height > this.instructionHeight) {
                Utils.animateHeight(instructionView, this.instructionHeight, height, duration);
            } else {
                Utils.animateHeight(instructionView, height, height, duration);
            }
        }

    }

    /**
     * Swaps the question header for one built from the current questionData. The meta header is
     * the only header left after removal, so addHeaderView puts the new question view back at
     * position 1, which keeps the option offset of 2 intact. The new view is added as not
     * selectable.
     */
    public final void refreshHeader() {
        this.listView.removeHeaderView(this.questionView);
        this.questionView = this.inflateLayout(this.listView, this.questionData.getQ().ty);
        this.bindQuestionView(this.questionView, this.questionData.getQ(), this.questionData.getPre());
        TextView questionText = (TextView) this.questionView.findViewById(R.id.text);
        if (questionText != null) {
            questionText.setTextColor(Utils.getColor(this.getBaseActivity(), R.color.quizQuestionTextColor));
        }

        this.questionView.setPadding(0, 0, 0, 20);
        TextView optionIndex = (TextView) this.questionView.findViewById(R.id.option_index);
        optionIndex.setVisibility(View.GONE);
        this.listView.addHeaderView(this.questionView, null, false);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        Bundle arguments = this.getArguments();
        // Saved state is used only when it exists and holds the same question number as the
        // arguments; with arguments for 5 and saved state for 3, the arguments win. A missing
        // bundle on both sides makes the reads below throw.
        if (savedState == null || arguments != null && arguments.getInt("in_q_no", this.questionNumber) != savedState.getInt("in_q_no", this.questionNumber)) {
            savedState = arguments;
        }

        this.mappingId = savedState.getString("INTENT_QUIZ_MAPPING_ID", this.mappingId);
        this.bookletId = savedState.getString("INTENT_QUIZ_BOOKLET_ID", this.bookletId);
        this.isResult = savedState.getBoolean("in_q_is_res", this.isResult);
        this.isBookmarked = savedState.getBoolean("in_q_is_bookmarked", this.isBookmarked);
        this.questionNumber = savedState.getInt("in_q_no", this.questionNumber);
        // copyFrom fills the existing choice object instead of replacing it, so the final field
        // and every earlier reference stay valid.
        this.userChoice.copyFrom((UserChoiceData.StorefrontChoice) savedState.getParcelable("in_user_choice"));
        this.questionData = (QuestionList.QuestionData) savedState.getParcelable("in_ques_data");
        this.level = savedState.getString("in_ques_level", this.level);
        this.hasCalculator = savedState.getBoolean("INTENT_IS_CALCULATOR", false);
        this.qReqType = savedState.getInt("INTENT_IS_QREQ", 0);

        Fragment parent = getParentFragment();

        // The parent fragment must implement OptionClickListener, so this fragment can only be
        // hosted as a child of such a fragment; any other host makes creation fail here.
        if (parent instanceof StorefrontSingleQuestionFragment.OptionClickListener) {
            setOptionListener((StorefrontSingleQuestionFragment.OptionClickListener) parent);
        } else {
            throw new ClassCastException("Please implement OptionClickListener in Parent Fragment");
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.handler != null) {
            // Passing null removes every queued callback and message on the handler, so no sizing
            // runs after destroy.
            this.handler.removeCallbacksAndMessages((Object) null);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The explanation container is made visible on any tap, including taps on the headers.
        if (this.explanationContainer != null) {
            this.explanationContainer.setVisibility(View.VISIBLE);
        }

        // Only option rows carry a tag (set in getView), so taps on headers and footers stop here.
        if (view.getTag() == null) {
            return;
        }

        // The tag holds the zero-based position, so tapping tag 1 while option is 2 clears the
        // choice to 0, and any other tap selects tag plus 1.
        if (userChoice.option == (Integer) view.getTag() + 1) {
            userChoice.option = 0;
        } else {

            this.userChoice.option = (Integer) view.getTag() + 1;
        }

        for (int i = 0; i < this.questionData.getOpt().size(); i++) {
            // The list has two header views above the options
            int childIndex = i + 2 - this.listView.getFirstVisiblePosition();

            if (parent != null && parent.getChildAt(childIndex) != null) {
                TextView optionIndex = (TextView) parent.getChildAt(childIndex).findViewById(R.id.option_index);
                // The tapped row flips its colours based on whether its label is currently white,
                // which mirrors the select-or-clear step above, and every other row returns to
                // gray.
                if (i == position - 2) {
                    if (optionIndex.getCurrentTextColor() == this.getResources().getColor(R.color.white)) {
                        optionIndex.setTextColor(this.getResources().getColor(R.color.unattempted_color));
                        optionIndex.setBackgroundResource(R.drawable.circle_gray);
                    } else {
                        optionIndex.setTextColor(this.getResources().getColor(R.color.white));
                        optionIndex.setBackgroundResource(R.drawable.circle_accent_option);
                    }
                } else {
                    optionIndex.setTextColor(this.getResources().getColor(R.color.unattempted_color));
                    optionIndex.setBackgroundResource(R.drawable.circle_gray);
                }
            }
        }

        // The question type is set to 1 before notifying, so the parent scores this as an option
        // answer.
        this.userChoice.questionType = 1;
        this.optionClickListener.onChoiceChanged(this.questionData.getQMapId(), this.userChoice);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match newInstance and onCreate, or a restored fragment reads default
        // values.
        outState.putString("INTENT_QUIZ_MAPPING_ID", this.mappingId);
        outState.putString("INTENT_QUIZ_BOOKLET_ID", this.bookletId);
        outState.putBoolean("in_q_is_res", this.isResult);
        outState.putBoolean("in_q_is_bookmarked", this.isBookmarked);
        outState.putInt("in_q_no", this.questionNumber);
        outState.putParcelable("in_user_choice", this.userChoice);
        outState.putParcelable("in_ques_data", this.questionData);
        outState.putString("in_ques_level", this.level);
        outState.putBoolean("INTENT_IS_CALCULATOR", this.hasCalculator);
        outState.putInt("INTENT_IS_QREQ", this.qReqType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void bindView(View view, Bundle savedState) {
        if (AppConfig.getInstance().isStrictMode()) {
            Logger2.debugLog("onBind", "inside onBind SingleQuestion");
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        if (this.getActivity() != null) {
            this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }
        // Without an activity the metrics are never filled, so screenWidth stays 0 and images are
        // decoded at minus 20.
        screenWidth = displayMetrics.widthPixels;
        dummyInstructionView = (InstructionWebView) this.findViewById(R.id.question_desc_dummy);
        this.listView = (ListView) view.findViewById(R.id.list);
        this.listView.setFooterDividersEnabled(false);
        this.listView.setHeaderDividersEnabled(false);
        this.optionAdapter = new StorefrontSingleQuestionFragment.OptionAdapter(this.getActivity());
        if (this.questionData == null || this.questionData.getQ() == null) {
            this.findViewById(R.id.emptyView).setVisibility(View.VISIBLE);
            return;
        }
        final WebView webView = (WebView) this.findViewById(R.id.web_view_calc);
        webView.setVisibility(View.GONE);
        calculatorFab = (AppCompatImageView) this.findViewById(R.id.fab_calculator);
        // Online, the calculator loads the remote page once, queues a web page sync, and hides the
        // nav bars, show-answer button and calculator button while it is open. Offline it falls
        // back to the downloaded file, and with no file it shows a no-connection error toast
        // instead.
        if (this.hasCalculator) {
            calculatorFab.setVisibility(View.VISIBLE);
            calculatorFab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.hideKeyboard(StorefrontSingleQuestionFragment.this.getBaseActivity());
                    calcVisible = true;
                    if (Utils.hasActiveNetwork()) {
                        if (!isCalcLoaded) {
                            StorefrontSingleQuestionFragment.this.setupCalculator(webView, false);
                        }
                        WebPageSyncScheduler.INSTANCE.enqueueSync();
                        StorefrontSingleQuestionFragment.this.getParentFragment().getView().findViewById(R.id.resView).setVisibility(View.GONE);
                        StorefrontSingleQuestionFragment.this.getParentFragment().getView().findViewById(R.id.next_prev_view).setVisibility(View.GONE);
                        StorefrontSingleQuestionFragment.this.findViewById(R.id.btn_show_correct_ans).setVisibility(View.GONE);
                        calculatorFab.setVisibility(View.GONE);
                        webView.setVisibility(View.VISIBLE);
                    } else {
                        // Offline: fall back to the downloaded copy of the calculator page
                        if (DownloadWebPageManager.INSTANCE.getCalculatorFile().exists()) {
                            if (!isCalcLoaded) {
                                StorefrontSingleQuestionFragment.this.setupCalculator(webView, true);
                            }
                            StorefrontSingleQuestionFragment.this.getParentFragment().getView().findViewById(R.id.resView).setVisibility(View.GONE);
                            StorefrontSingleQuestionFragment.this.getParentFragment().getView().findViewById(R.id.next_prev_view).setVisibility(View.GONE);
                            StorefrontSingleQuestionFragment.this.findViewById(R.id.btn_show_correct_ans).setVisibility(View.GONE);
                            calculatorFab.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        } else {
                            ToastHelper.show(
                                    StorefrontSingleQuestionFragment.this.requireActivity(),
                                    StorefrontSingleQuestionFragment.this.getString(R.string.no_internate_connection),
                                    ToastType.ERROR
                            );
                        }
                    }

                }
            });
        } else {
            calculatorFab.setVisibility(View.GONE);
        }
        // Type 7 is the meta header. It is bound before the question view is built so the header
        // is ready when both are added to the list.
        this.headerView = this.inflateLayout(this.listView, 7);
        this.bindQuestionMeta(this.headerView, this.questionData, this.questionData.getPre());
        this.questionView = this.inflateLayout(this.listView, this.questionData.getQ().ty);
        this.bindQuestionView(this.questionView, this.questionData.getQ(), this.questionData.getPre());
        TextView questionOption = (TextView) this.questionView.findViewById(R.id.text);
        if (questionOption != null) {
            questionOption.setTextColor(Utils.getColor(this.getBaseActivity(), R.color.quizQuestionTextColor));
        }

        this.questionView.setPadding(0, 0, 0, 0);
        TextView optionIndex = (TextView) this.questionView.findViewById(R.id.option_index);
        optionIndex.setVisibility(View.GONE);
        this.questionView.setFocusable(false);
        this.headerView.setFocusable(false);
        // The meta header is added as selectable and the question view as not selectable; both are
        // headers, so options start at position 2.
        this.listView.addHeaderView(this.headerView, null, true);
        this.listView.addHeaderView(this.questionView, null, false);
        // A correct answer flags the answer as shown and adds the explanation straight away. Any
        // other status gets the show-answer footer, plus the button until it has been clicked
        // once; after that the explanation replaces the footer.
        if (this.isResult) {
            QuestionList.QuestionData.DisplayData explaination = this.questionData.getSo();
            if (this.getAttemptStatus() == StorefrontSingleQuestionFragment.AttemptStatus.RIGHT) {
                this.questionData.setShowAnsBtnClicked(true);
                this.showExplanation(explaination);
            } else {
                this.footerView = this.inflateLayout(this.listView, 8);
                this.listView.addFooterView(this.footerView, null, true);

                this.showCorrectButton = (ExtendedFloatingActionButton) this.findViewById(R.id.btn_show_correct_ans);
                if (!this.questionData.isShowAnsBtnClicked()) {
                    this.showCorrectButton.setVisibility(View.VISIBLE);
                } else {
                    this.showExplanation(explaination);
                }

                if (this.hasCalculator) {
                    // The calculator button is placed above the show-answer button while that
                    // button is visible.
                    this.positionCalcButton(false);
                }

                // The click moves the calculator button to the bottom, records that the answer was
                // shown, and for type 2 reveals the correct-answer row. showExplanation also
                // removes the show-answer footer.
                this.showCorrectButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (hasCalculator) {
                            positionCalcButton(true);
                        }
                        questionData.setShowAnsBtnClicked(true);
                        showCorrectButton.setVisibility(View.GONE);
                        if (StorefrontSingleQuestionFragment.this.questionData.getQuestionType() == 2) {
                            StorefrontSingleQuestionFragment.this.findViewById(R.id.correct_ans).setVisibility(View.VISIBLE);
                        }

                        StorefrontSingleQuestionFragment.this.showExplanation(explaination);
                        View separator = StorefrontSingleQuestionFragment.this.findViewById(R.id.view_sep);
                        if (separator != null) {
                            separator.setVisibility(View.GONE);
                        }

                    }
                });
            }
        }

        this.listView.setAdapter(this.optionAdapter);
        // Result mode leaves no item click listener, so options cannot be changed while reviewing.
        if (!this.isResult) {
            this.listView.setOnItemClickListener(this);
        }

    }

    /**
     * Rewrites instruction.t through formatInstructionHtml, which also changes the stored data,
     * and loads it with a device-dpi viewport and zero margins. Software layering is applied only
     * when the config asks for it.
     */
    public void loadInstructionHtml(WebView webView, QuestionList.QuestionData.DisplayData instruction) {
        if (AppConfig.getInstance().isApplyLayerOnWebView()) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        webView.setWebViewClient(new InstructionWebViewClient(this.mappingId));
        instruction.t = Utils.formatInstructionHtml(instruction.t);
        webView.setBackgroundColor(Utils.getColor(this.getBaseActivity(), R.color.whiteBlack));
        webView.loadDataWithBaseURL(null,
                "<head><meta name='viewport' content='target-densityDpi=device-dpi'/></head><body style='margin:0;padding:0'>"
                        + instruction.t + "</body>", "text/html", "UTF-8", null);
        Utils.applyFontSize(webView);
    }

    /**
     * alignBottom, or a hidden show-answer button, pins the calculator button to the bottom;
     * otherwise it is placed relative to the show-answer button. Both cases use a 44dp bottom
     * margin and a 12dp right margin.
     */
    public void positionCalcButton(boolean alignBottom) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(11);
        if (alignBottom) {
            params.addRule(12);
        } else if (this.showCorrectButton.getVisibility() == View.VISIBLE) {
            params.addRule(2, R.id.btn_show_correct_ans);
        } else {
            params.addRule(12);
        }

        params.bottomMargin = (int) Utils.dpToPx(44.0F);
        params.rightMargin = (int) Utils.dpToPx(12.0F);
        this.calculatorFab.setLayoutParams(params);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.test_question_layout;
    }


    public void setQuestion(QuestionList.QuestionData question) {
        // The language id is set again from the source question after
        // QuestionList.QuestionData.copy.
        this.questionData = QuestionList.QuestionData.copy(question);
        this.questionData.setLanguageId(question.getLanguageId());

    }

    /**
     * An explanation counts only if it has an image or text. The show-answer footer is removed
     * even when there is none, and only a present explanation adds a non-selectable container and
     * binds it.
     */
    public void showExplanation(QuestionList.QuestionData.DisplayData explanation) {
        boolean hasExplaination = false;
        if (explanation != null && (!Utils.isNullOrEmpty(explanation.i) || !Utils.isNullOrEmpty(explanation.t))) {
            hasExplaination = true;
        }

        this.listView.removeFooterView(this.footerView);
        if (hasExplaination && this.questionData != null && this.questionData.getSo() != null) {

            this.explanationContainer = (ViewGroup) Utils.getLayoutInflater(this.getBaseActivity()).inflate(R.layout.explanation_layout, this.listView, false);
            this.listView.addFooterView(this.explanationContainer, null, false);
            attachExplanationView();
        }

    }

    /** Inflates and binds the explanation, its option index hidden, into the explanation container. */
    private void attachExplanationView() {
        this.explanationView = this.inflateLayout(this.listView, this.questionData.getSo().ty);
        this.explanationView.findViewById(R.id.option_index).setVisibility(View.GONE);
        this.bindQuestionView(this.explanationView, this.questionData.getSo(), null);
        if (this.explanationContainer != null) {
            this.explanationContainer.addView(this.explanationView);
        }
    }

    /**
     * setQuestion must run first so the adapter and both headers read the new data. In result mode
     * the old explanation view is removed and a new one is attached for the new question.
     */
    public void updateQuestion(QuestionList.QuestionData question, String level) {
        this.level = level;
        this.setQuestion(question);
        this.optionAdapter.notifyDataSetChanged();
        this.bindQuestionMeta(this.headerView, this.questionData, this.questionData.getPre());
        this.refreshHeader();
        QuestionList.QuestionData.DisplayData explanation = this.questionData.getSo();
        boolean hasExplanation = false;
        if (explanation != null && (!Utils.isNullOrEmpty(explanation.i) || !Utils.isNullOrEmpty(explanation.t))) {
            hasExplanation = true;
        }

        if (this.isResult && hasExplanation) {
            if (this.explanationContainer != null) {
                this.explanationContainer.removeView(this.explanationView);
            }
            attachExplanationView();
        }
    }

    /**
     * Renders the whole list, headers and footers included, into one bitmap.
     */
    public Bitmap captureBitmap() {
        return Utils.captureListView(this.listView);
    }

    public final void setOptionListener(StorefrontSingleQuestionFragment.OptionClickListener listener) {
        this.optionClickListener = listener;
    }


    /**
     * After each page load it tags every img element so a tap calls JsImageBridge.openImage with
     * the image source, then runs the parent client's page-finished handling.
     */
    public static final class InstructionWebViewClient extends QuestionDescriptionWebViewClient {
        public InstructionWebViewClient(String mappingId) {
            super(mappingId);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Routes taps on every image to JsImageBridge.openImage
            String javascript = "javascript:var img = document.getElementsByTagName('img');var i = 0;while (i < img.length){img[i].setAttribute('onClick','Android.openImage(this.src)');i++;}";
            view.loadUrl(javascript);
            super.onPageFinished(view, url);
        }
    }


    /**
     * Built with no items of its own; every count and row is read from questionData. A type 2
     * question shows one text-answer row, and anything else shows one row per option.
     */
    public class OptionAdapter extends ArrayAdapter {

        public OptionAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public int getCount() {
            return questionData.getQuestionType() == 2 ? 1 : questionData.getOpt().size();
        }

        @Override
        public int getViewTypeCount() {
            // getItemViewType must return a value from 0 to 9 to stay under this count of 10, so
            // an option ty of 10 or more would break view recycling.
            return 10;
        }

        @Override
        public int getItemViewType(int position) {
            // Rows of the same view type are recycled together, so a row inflated for one option
            // layout is only reused for options with the same ty.
            return questionData.getQuestionType() == 2 ? 9 : ((QuestionList.QuestionData.DisplayData) questionData.getOpt().get(position)).ty;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public View getView(final int position, View convertView, ViewGroup parent) {

            // Layout and result-mode content are set only when a new view is inflated, so a
            // recycled row keeps what it was first given; the binding below runs on every call.
            if (convertView == null) {
                if (questionData.getQuestionType() == 2) {
                    ((ListView) findViewById(R.id.list)).setDivider(null);
                    // The result row shows the first accepted answer. The correct-answer row is
                    // hidden while the show-answer button is visible, and shown when the button
                    // was never created, which is the RIGHT case.
                    if (isResult) {
                        convertView = inflateLayout(parent, 10);
                        View solutionView = findViewById(R.id.solution_view);
                        if (solutionView != null) {
                            solutionView.setBackgroundColor(getResources().getColor(R.color.transparent));
                        }
                        View separator = findViewById(R.id.view_sep);

                        if (separator != null) {
                            separator.setVisibility(View.GONE);
                        }

                        ((TextView) convertView.findViewById(R.id.fitb_ans1)).setText((CharSequence) questionData.getFitbAnswer().get(0));
                        RelativeLayout correctAnswerLayout = (RelativeLayout) convertView.findViewById(R.id.correct_ans);
                        if (showCorrectButton != null) {
                            if (showCorrectButton.getVisibility() == View.VISIBLE) {
                                correctAnswerLayout.setVisibility(View.GONE);
                            }
                        } else {
                            correctAnswerLayout.setVisibility(View.VISIBLE);
                        }

                        // The icon is reset to wrong after each answer that does not match and set
                        // to correct on a match, which ends the loop. With accepted answers "4"
                        // and "four" and the user's "four", the icon ends as correct and the
                        // correct-answer row is hidden.
                        if (userChoice.fitbAns != null) {
                            ((RelativeLayout) convertView.findViewById(R.id.your_answer)).setVisibility(View.VISIBLE);
                            TextView answerText = (TextView) convertView.findViewById(R.id.fitb_ans);
                            ImageView resultIcon = (ImageView) convertView.findViewById(R.id.img_test);
                            answerText.setText(userChoice.fitbAns);
                            if (separator != null) {
                                separator.setVisibility(View.GONE);
                            }

                            for (int i = 0; i < questionData.getFitbAnswer().size(); ++i) {
                                if (userChoice.fitbAns.replaceAll(" ", "").equalsIgnoreCase(((String) questionData.getFitbAnswer().get(i)).replaceAll(" ", ""))) {
                                    resultIcon.setBackgroundResource(R.drawable.ic_correct_answer);
                                    correctAnswerLayout.setVisibility(View.GONE);
                                    break;
                                }

                                resultIcon.setBackgroundResource(R.drawable.ic_wrong_answer);
                            }
                        }
                    } else {
                        convertView = inflateLayout(parent, 9);
                    }
                } else {
                    QuestionList.QuestionData.DisplayData option = (QuestionList.QuestionData.DisplayData) questionData.getOpt().get(position);
                    convertView = inflateLayout(parent, option.ty);
                }
            }

            if (questionData.getQuestionType() == 2) {
                if (!isResult) {
                    // The edit text is fetched again on every call, so the field always points at
                    // the row being shown.
                    answerEditText = (CustomEDT) convertView.findViewById(R.id.editText);
                    userChoice.questionType = 2;
                    final TextInputLayout inputLayout = (TextInputLayout) convertView.findViewById(R.id.text_input_layout);
                    final StorefrontQuizFragment quizFragment = (StorefrontQuizFragment) getParentFragment();
                    if (userChoice.fitbAns != null) {
                        answerEditText.setText(userChoice.fitbAns);
                    }

                    // Characters accepted in a fill-in-the-blank answer
                    final Pattern answerPattern = Pattern.compile("[a-zA-Z0-9!@$%^&*()_+=.,/?'\"\\s-]+");

                    answerEditText.setOnKeyPreImeListener(keyPreImeListener);
                    // The first touch shows the cursor, the next/prev bar and the keyboard. A
                    // touch while the calculator is open hides it and brings back its button.
                    // Returning false lets the edit text handle the touch as usual.
                    answerEditText.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            if (!answerEditText.isCursorVisible()) {
                                answerEditText.setCursorVisible(true);
                                getParentFragment().getView().findViewById(R.id.next_prev_view).setVisibility(View.VISIBLE);
                                Utils.toggleKeyboard(getBaseActivity());
                            }

                            if (findViewById(R.id.web_view_calc).getVisibility() == View.VISIBLE) {
                                findViewById(R.id.web_view_calc).setVisibility(View.GONE);
                                calculatorFab.setVisibility(View.VISIBLE);
                                getParentFragment().getView().findViewById(R.id.next_prev_view).setVisibility(View.VISIBLE);
                                Utils.toggleKeyboard(StorefrontSingleQuestionFragment.this.getBaseActivity());
                            }
                            return false;
                        }
                    });
                    answerEditText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence text, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence text, int start, int before, int count) {


                            // Text with characters outside the allowed set turns on the error,
                            // marks the choice "Error", and locks the pager by starting a fake
                            // drag and turning off paging. Valid or empty text clears the error,
                            // ends any fake drag and turns paging back on.
                            if (!answerPattern.matcher(text).matches() && text.length() > 0) {
                                inputLayout.setErrorEnabled(true);
                                inputLayout.setError(getResources().getString(R.string.error));
                                userChoice.isError = "Error";
                                quizFragment.viewPager.beginFakeDrag();
                                quizFragment.viewPager.setPagingEnabled(false);


                            } else {
                                inputLayout.setErrorEnabled(false);
                                userChoice.isError = "notError";
                                if (quizFragment.viewPager.isFakeDragging()) {
                                    quizFragment.viewPager.endFakeDrag();
                                }
                                quizFragment.viewPager.setPagingEnabled(true);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // The answer is stored only when the whole text matches the allowed
                            // characters; empty or invalid text stores null, which
                            // getAttemptStatus treats as UNATTEMPTED. "42" stores "42" and ""
                            // stores null. The parent is notified on every change.
                            String todo = null;

                            Pattern pattern = Pattern.compile("[a-zA-Z0-9!@$%^&*()_+=.,/?'\"\\s-]+");
                            if (pattern.matcher(answerEditText.getText().toString()).matches()) {
                                todo = answerEditText.getText().toString();
                            }

                            userChoice.questionType = 2;
                            userChoice.fitbAns = todo;
                            optionClickListener.onChoiceChanged(questionData.getQMapId(), userChoice);

                        }
                    });
                    // Moves the cursor to the end after restoring earlier text.
                    answerEditText.setSelection(answerEditText.getText().length());


                    // While the answer is marked "Error", list touches are consumed: the keyboard
                    // closes, paging stays off, and a fresh warning toast replaces the old one.
                    listView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent event) {
                            if (userChoice.isError != null && userChoice.isError.equalsIgnoreCase("Error")) {
                                Utils.hideKeyboard(getActivity());
                                if (toast != null) {
                                    toast.cancel();
                                }

                                quizFragment.viewPager.setPagingEnabled(false);
                                toast = Toast.makeText(getAppContext(), getResources().getString(R.string.q_change), Toast.LENGTH_LONG);
                                toast.show();
                                return true;
                            }

                            return false;
                        }
                    });
                }

                // When the nav bar is showing, the calculator is hidden and its button restored.
                // In result mode with resView showing, the show-answer button also comes back if
                // it has not been clicked.
                if (StorefrontSingleQuestionFragment.this.getParentFragment().getView().findViewById(R.id.next_prev_view).getVisibility() == View.VISIBLE && !isResult && hasCalculator) {
                    StorefrontSingleQuestionFragment.this.findViewById(R.id.web_view_calc).setVisibility(View.GONE);
                    StorefrontSingleQuestionFragment.this.findViewById(R.id.fab_calculator).setVisibility(View.VISIBLE);
                }

                if (StorefrontSingleQuestionFragment.this.getParentFragment().getView().findViewById(R.id.resView).getVisibility() == View.VISIBLE && isResult && hasCalculator) {
                    StorefrontSingleQuestionFragment.this.findViewById(R.id.web_view_calc).setVisibility(View.GONE);
                    StorefrontSingleQuestionFragment.this.findViewById(R.id.fab_calculator).setVisibility(View.VISIBLE);
                    if (!questionData.isShowAnsBtnClicked()) {
                        StorefrontSingleQuestionFragment.this.findViewById(R.id.btn_show_correct_ans).setVisibility(View.VISIBLE);
                    }
                }

                return convertView;
            } else {
                QuestionList.QuestionData.DisplayData option = (QuestionList.QuestionData.DisplayData) questionData.getOpt().get(position);
                TextView optionIndex = (TextView) convertView.findViewById(R.id.option_index);
                // The position indexes OPTION_LABELS, so a ninth option would throw
                // ArrayIndexOutOfBoundsException.
                optionIndex.setText(String.valueOf(OPTION_LABELS[position]));
                StorefrontSingleQuestionFragment.this.userChoice.questionType = 1;
                // In quiz mode the chosen option uses the accent circle. In result mode a wrong
                // choice is red, a right choice is green, and the correct option turns green once
                // the answer is shown. Choosing B with A correct and then showing the answer gives
                // B red and A green.
                if (!isResult) {
                    if (userChoice.option == position + 1) {


                        optionIndex.setTextColor(getResources().getColor(R.color.white));
                        optionIndex.setBackgroundResource(R.drawable.circle_accent_option);

                    } else {
                        optionIndex.setTextColor(getResources().getColor(R.color.unattempted_color));
                        optionIndex.setBackgroundResource(R.drawable.circle_gray);
                    }
                } else if (StorefrontSingleQuestionFragment.this.userChoice.option == position + 1 && option.co != 1) {
                    optionIndex.setTextColor(getResources().getColor(R.color.white));
                    optionIndex.setBackgroundResource(R.drawable.circle_red_qa);
                } else if (StorefrontSingleQuestionFragment.this.getAttemptStatus() == AttemptStatus.RIGHT && StorefrontSingleQuestionFragment.this.userChoice.option == position + 1 && option.co == 1) {
                    optionIndex.setTextColor(getResources().getColor(R.color.white));
                    optionIndex.setBackgroundResource(R.drawable.circle_green_qa);
                } else if (StorefrontSingleQuestionFragment.this.questionData.isShowAnsBtnClicked() && option.co == 1) {
                    optionIndex.setTextColor(getResources().getColor(R.color.white));
                    optionIndex.setBackgroundResource(R.drawable.circle_green_qa);
                } else {
                    optionIndex.setBackgroundResource(R.drawable.circle_gray);
                    optionIndex.setTextColor(getResources().getColor(R.color.unattempted_color));
                }

                // onItemClick reads this tag as the zero-based option position.
                convertView.setTag(position);
                // Options are filled in compact form, so short options get no minimum height and
                // their web views take no touch.
                StorefrontSingleQuestionFragment.this.fillQuestionView(convertView, option, null, true);

                if (StorefrontSingleQuestionFragment.this.getParentFragment().getView().findViewById(R.id.next_prev_view).getVisibility() == View.VISIBLE && !isResult && hasCalculator) {
                    StorefrontSingleQuestionFragment.this.findViewById(R.id.web_view_calc).setVisibility(View.GONE);
                    StorefrontSingleQuestionFragment.this.findViewById(R.id.fab_calculator).setVisibility(View.VISIBLE);
                }

                if (StorefrontSingleQuestionFragment.this.getParentFragment().getView().findViewById(R.id.resView).getVisibility() == View.VISIBLE && isResult && hasCalculator) {
                    StorefrontSingleQuestionFragment.this.findViewById(R.id.web_view_calc).setVisibility(View.GONE);
                    StorefrontSingleQuestionFragment.this.findViewById(R.id.fab_calculator).setVisibility(View.VISIBLE);
                    if (!questionData.isShowAnsBtnClicked()) {
                        StorefrontSingleQuestionFragment.this.findViewById(R.id.btn_show_correct_ans).setVisibility(View.VISIBLE);
                    }
                }

                return convertView;
            }
        }
    }

    /**
     * Implemented by the parent fragment. Both calls pass the question's QMapId and the same
     * shared choice object, which this fragment keeps changing afterwards.
     */
    public interface OptionClickListener {
        void onChoiceChanged(String id, UserChoiceData.StorefrontChoice choice);

        void onReviewChanged(String id, UserChoiceData.StorefrontChoice choice);
    }

    /**
     * Computed by getAttemptStatus; it picks mark colours, option colours and whether the
     * show-answer button appears.
     */
    public enum AttemptStatus {
        RIGHT,
        WRONG,
        UNATTEMPTED
    }
}
