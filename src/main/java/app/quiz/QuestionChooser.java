/*
 * Drives a question-jump grid for a test screen. A GridView shows the current section's questions
 * as numbered cells coloured from the user's saved choices, and the other sections are listed as
 * header rows above or below it. The constructor order matters: initViews reads the colours and
 * creates the adapter, groupQuestionsBySection rebuilds the subject map, and setSection then picks
 * the section's list and renders the headers. Grid taps reach OnQuestionSelectedListener with the
 * position inside the section; header taps, wired only in single-empty-section or storefront mode,
 * reach QuestionTapListener with a section index. The static accessors at the end let the inner
 * adapter read outer state.
 */
package app.quiz;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.logging.CrashLogger;

import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.utils.DateUtils;
import com.torvador.utils.ListUtils;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class QuestionChooser implements AdapterView.OnItemClickListener {
    public LinearLayout belowContainer;
    public LinearLayout aboveContainer;
    /**
     * Every question in overall order. Storefront styling indexes it by display number minus one.
     */
    public final List<QuestionList.QuestionData> allQuestions;
    /**
     * Questions of the selected section, which drive the adapter's count and cells. It starts as
     * allQuestions and is replaced by setSection when the metadata has sections.
     */
    public List<QuestionList.QuestionData> sectionQuestions;
    public Activity activity;
    public QuestionTapListener callback;
    public int whiteTextColor;
    public int unansweredTextColor;
    public View rootView;
    /**
     * Case-insensitive map from subject to its questions. groupQuestionsBySection replaces it, so
     * the constructor argument survives only when the metadata has no sections.
     */
    public TreeMap<String, ArrayList<QuestionList.QuestionData>> questionsBySection;
    public int answeredTextColor;
    public QuestionJumperAdapter adapter;
    /**
     * Index into the metadata's sections array of the section shown in the grid.
     */
    public int sectionIndex;
    /**
     * Count of questions that come before this section. Cells show sectionOffset + position + 1,
     * so with an offset of 25 the first cell reads 26.
     */
    public int sectionOffset;
    public final boolean isStorefront;
    public final UserData.TestMetadata testMetadata;
    public final OnQuestionSelectedListener listener;

    public QuestionChooser(Activity activity, boolean isStorefront, StorefrontQuizData storefrontQuizData, View view, List<QuestionList.QuestionData> allQuestions, TreeMap<String, ArrayList<QuestionList.QuestionData>> questionsBySection, UserChoiceData choiceData, UserData.TestMetadata metadata, OnQuestionSelectedListener listener, int section, int sectionOffset, QuestionTapListener callback) {
        this.activity = activity;
        this.isStorefront = isStorefront;
        rootView = view;
        this.allQuestions = allQuestions;
        // Until setSection finds sections, the grid shows every question.
        this.sectionQuestions = allQuestions;
        this.userChoices = choiceData;
        testMetadata = metadata;
        this.listener = listener;
        this.questionsBySection = questionsBySection;
        initViews();
        groupQuestionsBySection();
        // callback is assigned after this call. That order works because tagClickListener reads
        // callback only when a header is actually clicked.
        setSection(section, sectionOffset);
        this.callback = callback;
    }

    /**
     * Header rows carry their section index as an Integer tag; a view without an Integer tag is
     * ignored.
     */
    public final View.OnClickListener tagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            if (tag instanceof Integer) {
                callback.onQuestionTap((Integer) tag);
            }
        }
    };
    /**
     * Saved choices keyed by question id. When this is null, every cell takes the no-choice
     * styling.
     */
    public final UserChoiceData userChoices;

    /**
     * Branches are checked in this order: no choice gives blank; review 1 with an option above 0
     * gives purple with green text; review 1 with option 0 gives purple with white text; option 0
     * gives not-answered; any option above 0 gives green.
     */
    public final void styleQuizJumperCell(String questionId, TextView cell, int displayIndex) {
        cell.setText(displayIndex + "");

        UserChoiceData.Choice userChoice = null;
        if (userChoices != null) {
            userChoice = userChoices.getList().get(questionId);
        }

        if (userChoice == null) {
            cell.setBackgroundResource(R.drawable.circle_blank);
            cell.setTextColor(unansweredTextColor);
        } else if (userChoice.review == 1 && userChoice.option > 0) {
            cell.setBackgroundResource(R.drawable.circle_purple);
            cell.setTextColor(answeredTextColor);
        } else if (userChoice.review == 1 && userChoice.option == 0) {
            cell.setBackgroundResource(R.drawable.circle_purple);
            cell.setTextColor(whiteTextColor);
        } else if (userChoice.option == 0) {
            cell.setBackgroundResource(R.drawable.circle_not_answered);
            cell.setTextColor(whiteTextColor);
        } else if (userChoice.option > 0) {
            cell.setBackgroundResource(R.drawable.circle_green);
            cell.setTextColor(whiteTextColor);
        }
    }

    /**
     * Storefront cells show correctness. No choice, or an option of 0 or less, gives gray.
     * Otherwise the chosen 1-based option is looked up in the question's options: a co flag of 1
     * gives green and any other value gives red. The question comes from allQuestions at
     * displayIndex − 1, so displayIndex must be the overall number; for example, 26 reads
     * allQuestions[25].
     */
    public final void styleStorefrontJumperCell(String questionId, TextView cell, int displayIndex) {
        cell.setText(displayIndex + "");

        QuestionList.QuestionData question = allQuestions.get(displayIndex - 1);
        ArrayList<QuestionList.QuestionData.DisplayData> options = question.getOpt();
        UserChoiceData.Choice userChoice = null;
        if (userChoices != null) {
            userChoice = userChoices.getList().get(questionId);
        }

        if (userChoice == null) {
            cell.setBackgroundResource(R.drawable.circle_gray_big);
            cell.setTextColor(whiteTextColor);
        } else if (userChoice.option <= 0) {
            cell.setBackgroundResource(R.drawable.circle_gray_big);
            cell.setTextColor(whiteTextColor);
        } else if (options.get(userChoice.option - 1).co == 1 && userChoice.option > 0) {
            cell.setBackgroundResource(R.drawable.circle_green);
            cell.setTextColor(whiteTextColor);
        } else if (options.get(userChoice.option - 1).co != 1 && userChoice.option > 0) {
            cell.setBackgroundResource(R.drawable.circle_red);
            cell.setTextColor(whiteTextColor);
        }
    }

    /**
     * This must run before setSection, because renderSectionHeaders needs both containers and
     * setSection notifies the adapter created here.
     */
    public final void initViews() {
        unansweredTextColor = Utils.getColorCompat(rootView.getResources(), R.color.not_answered_txt_color, null);
        whiteTextColor = Utils.getColorCompat(rootView.getResources(), android.R.color.white, null);
        answeredTextColor = Utils.getColorCompat(rootView.getResources(), R.color.green, null);

        GridView jumperGrid = rootView.findViewById(R.id.grid);
        adapter = new QuestionJumperAdapter(activity);
        jumperGrid.setAdapter(adapter);
        jumperGrid.setOnItemClickListener(this);

        aboveContainer = rootView.findViewById(R.id.gridViewAbove);
        belowContainer = rootView.findViewById(R.id.gridViewBelow);

        // Storefront mode swaps which footer is shown under the grid.
        if (isStorefront) {
            rootView.findViewById(R.id.chooser_footer).setVisibility(View.GONE);
            rootView.findViewById(R.id.storefront_quiz_chooser_footer).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.chooser_footer).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.storefront_quiz_chooser_footer).setVisibility(View.GONE);
        }
    }

    /**
     * With no sections this returns at once, keeping the map passed to the constructor. Questions
     * with a null subject join no group. Each list keeps allQuestions order, and subjects that
     * differ only in case share one list.
     */
    public final void groupQuestionsBySection() {
        if (testMetadata.getSections() == null) return;
        questionsBySection = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        ArrayList<QuestionList.QuestionData> sectionQuestions;

        for (QuestionList.QuestionData question : allQuestions) {
            String sectionName = question.getSubject();
            if (sectionName == null) continue;

            sectionQuestions = questionsBySection.get(sectionName);
            if (sectionQuestions == null) {
                sectionQuestions = new ArrayList<QuestionList.QuestionData>();
                questionsBySection.put(sectionName, sectionQuestions);
            }
            sectionQuestions.add(question);
        }
    }

    /**
     * When sections are null, only the index and offset are stored; the list, headers and adapter
     * are left untouched. Otherwise sectionIndex must be within the array. A subject with no
     * grouped questions makes sectionQuestions null, which the adapter shows as zero cells.
     */
    public void setSection(int sectionIndex, int sectionOffset) {
        this.sectionIndex = sectionIndex;
        this.sectionOffset = sectionOffset;
        UserData.TestMetadata.Section[] sections = testMetadata.getSections();
        if (sections == null) return;
        UserData.TestMetadata.Section section = sections[sectionIndex];
        sectionQuestions = questionsBySection.get(section.getSubject());
        renderSectionHeaders();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }



    /**
     * Rebuilds every header row on each call. The current section fills the fixed header; earlier
     * sections (i < sectionIndex) go to aboveContainer and later ones to belowContainer. For
     * example, with 4 sections and sectionIndex 2, sections 0 and 1 go above, 2 goes to the fixed
     * header, and 3 goes below.
     */
    public final void renderSectionHeaders() {
        aboveContainer.removeAllViews();
        belowContainer.removeAllViews();
        LayoutInflater inflater = Utils.getLayoutInflater(getActivity());

        // The containers are cleared before this check, so metadata without sections leaves them
        // empty.
        if (testMetadata == null || testMetadata.getSections() == null) {
            // Do nothing
            return;
        }

        boolean isSingleEmptySectionMode = Utils.hasSingleEmptySection(testMetadata);
        ArrayList<QuestionList.QuestionData> sectionQues;
        for (int i = 0; i < testMetadata.getSections().length; i++) {
            UserData.TestMetadata.Section section = testMetadata.getSections()[i];
            sectionQues = questionsBySection.get(section.getSubject());
            int questionCount;

            // A missing or empty group logs an error and shows a count of 0.
            if (ListUtils.isEmpty(sectionQues)) {
                CrashLogger.getInstance().logError("sectionQues.size()", new Exception());
                questionCount = 0;
            } else {
                questionCount = sectionQues.size();
            }

            if (sectionIndex == i) {
                View currentSectionHeader = rootView.findViewById(R.id.gridView_header);
                TextView title = currentSectionHeader.findViewById(com.razorpay.R.id.title);
                title.setText(section.getSubject());
                TextView subTitle = currentSectionHeader.findViewById(R.id.sub_title);
                subTitle.setText(Utils.getStringWithArgs(R.string.questions_with_count, questionCount));
                currentSectionHeader.setVisibility(View.VISIBLE);
                // The current section gets no inflated row of its own.
                continue;
            }

            int headerRes;
            boolean isSectionBelow = sectionIndex > i;
            // In single-empty-section mode, earlier sections also use the "below" layout, although
            // they are still added to aboveContainer.
            if (isSingleEmptySectionMode || !isSectionBelow) {
                headerRes = R.layout.question_chooser_gridview_below_item;
            } else {
                headerRes = R.layout.question_chooser_gridview_above_item;
            }
            View view = inflater.inflate(headerRes, null);

            TextView title = view.findViewById(com.razorpay.R.id.title);
            title.setText(section.getSubject());
            TextView subTitle = view.findViewById(R.id.sub_title);
            subTitle.setText(Utils.getStringWithArgs(R.string.questions_with_count, questionCount));

            // Only rows with the "below" layout have a timer. It is hidden in storefront mode or
            // when the section time is 0, and otherwise shows the formatted section time.
            if (headerRes == R.layout.question_chooser_gridview_below_item) {
                if (isStorefront || section.getTime() == 0) {
                    view.findViewById(R.id.timer_icon).setVisibility(View.GONE);
                    view.findViewById(R.id.timer).setVisibility(View.GONE);
                } else {
                    TextView timer = view.findViewById(R.id.timer);
                    timer.setText(DateUtils.formatTime(section.getTime()));
                }
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
                 // This bottom margin, taken from a dimension resource, separates the stacked
                 // header rows.
                 int spacing = (int) belowContainer.getResources().getDimension(R.dimen.question_chooser_below_divider_bar);
            layoutParams.setMargins(0, 0, 0, spacing);

            view.setLayoutParams(layoutParams);

            if (isSectionBelow) {
                aboveContainer.addView(view);

            } else {
                belowContainer.addView(view);
            }

            // Header rows respond to taps only in these two modes. The tag i reaches the callback
            // through tagClickListener.
            if (isSingleEmptySectionMode || isStorefront) {
                view.setTag(i);
                view.setOnClickListener(tagClickListener);
            }
        }

        // After the rebuild, the list scrolls back to the top if the layout has the scroll view.
        NestedScrollView scrollView = rootView.findViewById(R.id.scrollView_questionChooser);
        if (scrollView != null) {
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    public final Activity getActivity() {
        return activity;
    }

    /**
     * Only valid after initViews, which is where the adapter is created.
     */
    public void refreshGrid() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts within the current section; add sectionOffset to get the overall
        // question number.
        listener.onQuestionSelected(position);
    }

    public interface OnQuestionSelectedListener {
        void onQuestionSelected(int index);
    }

    public interface QuestionTapListener {
        void onQuestionTap(int sectionIndex);
    }

    /**
     * Count and cells come from the outer sectionQuestions, not from the ArrayAdapter's own
     * storage, so notifyDataSetChanged after setSection is enough to redraw.
     */
    public class QuestionJumperAdapter extends ArrayAdapter {

        public QuestionJumperAdapter(Activity activity) {
            super(activity, 0);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Recycled views are reused but restyled on every call, so no earlier colouring
            // carries over.
            if (view == null) {
                LayoutInflater inflater = Utils.getLayoutInflater(activityOf(QuestionChooser.this));
                view = inflater.inflate(R.layout.question_jumper_layout, parent, false);
            }
            TextView cell = view.findViewById(com.razorpay.R.id.text);
            if (isStorefrontOf(QuestionChooser.this)) {
                // Display number = sectionOffset + position + 1; for example, offset 10 and
                // position 0 gives 11.
                QuestionChooser.this.applyStorefrontStyle(QuestionChooser.this, ((QuestionList.QuestionData) getSectionQuestions(QuestionChooser.this).get(position)).getId(), cell, QuestionChooser.getSectionOffset(QuestionChooser.this) + position + 1);
            } else {
                QuestionChooser.this.applyQuizStyle(QuestionChooser.this, ((QuestionList.QuestionData) getSectionQuestions(QuestionChooser.this).get(position)).getId(), cell, QuestionChooser.getSectionOffset(QuestionChooser.this) + position + 1);
            }
            return view;
        }

        @Override
        public int getCount() {
            // A null section list gives an empty grid.
            return getSectionQuestions(QuestionChooser.this) == null ? 0 : getSectionQuestions(QuestionChooser.this).size();
        }
    }

    /**
     * Static accessors through which the inner adapter reads the outer instance's fields.
     */
    public static QuestionTapListener getCallback(QuestionChooser questionChooser) {
        return questionChooser.callback;
    }

    public static List getSectionQuestions(QuestionChooser questionChooser) {
        return questionChooser.sectionQuestions;
    }

    public static Activity activityOf(QuestionChooser questionChooser) {
        return questionChooser.getActivity();
    }

    public static boolean isStorefrontOf(QuestionChooser questionChooser) {
        return questionChooser.isStorefront;
    }

    public static int getSectionOffset(QuestionChooser questionChooser) {
        return questionChooser.sectionOffset;
    }

    public static void applyStorefrontStyle(QuestionChooser questionChooser, String questionId, TextView cell, int displayIndex) {
        questionChooser.styleStorefrontJumperCell(questionId, cell, displayIndex);
    }

    public static void applyQuizStyle(QuestionChooser questionChooser, String questionId, TextView cell, int displayIndex) {
        questionChooser.styleQuizJumperCell(questionId, cell, displayIndex);
    }
}
