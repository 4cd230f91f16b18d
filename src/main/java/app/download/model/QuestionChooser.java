/*
 * Drives a question palette for a quiz: a grid of numbered cells for the current section, plus
 * rows for the other sections placed above or below it. The constructor takes every question id,
 * initViews wires the grid adapter and picks a footer, and refresh narrows questionKeys to the
 * current section and rebuilds the section rows. GridAdapter styles each cell with
 * applyChoiceStyle while the quiz is being answered, or with applyResultStyle in result mode, and
 * numbers cells continuously across sections. Grid taps go to JumpListener; section row taps go to
 * SelectionListener for free tests or result mode, otherwise to ChoiceListener after a 500 ms tap
 * guard.
 */
package app.download.model;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.torvador.app.R;
import com.torvador.app.UserData;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.StoreQuizModel;
import com.torvador.modules.storefront.utils.StorefrontHelper;
import com.torvador.utils.DateUtils;
import com.torvador.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class QuestionChooser implements AdapterView.OnItemClickListener {

    public final Activity activity;
    public final View rootView;
    public final StoreQuizModel quizModel;
    public GridAdapter gridAdapter;
    public LinearLayout gridViewAbove;
    public LinearLayout gridViewBelow;
    /**
     * Starts as every question id in the quiz. refresh swaps in the current section's ids when the
     * quiz has sections, and GridAdapter reads this list for both its cell count and each cell's
     * id.
     */
    public List<String> questionKeys;
    public final JumpListener jumpListener;
    public ChoiceListener choiceListener;
    public int notAnsweredTextColor;
    public int whiteTextColor;
    /**
     * Assigned last in the constructor, after refresh has built the rows; it is read only inside
     * itemClickListener's onClick, which runs on a later tap.
     */
    public final SelectionListener selectionListener;
    public int greenColor;

    /**
     * initViews must run before refresh, because buildSections clears gridViewAbove and
     * gridViewBelow, which initViews looks up, and refresh notifies the gridAdapter that initViews
     * creates.
     */
    public QuestionChooser(final Activity activity, final View rootView, final StoreQuizModel quizModel,
                           JumpListener jumpListener, SelectionListener selectionListener, ChoiceListener choiceListener) {

        this.activity = activity;
        this.quizModel = quizModel;
        this.rootView = rootView;
        this.questionKeys = quizModel.getAllQuestionIds();
        this.jumpListener = jumpListener;
        this.choiceListener = choiceListener;
        initViews();
        refresh(quizModel.getSectionCurrent(), quizModel.getPreviousSectionsQuestionCount());
        this.selectionListener = selectionListener;
    }

    public static void enableView(View view) {
        view.setEnabled(true);
    }

    /**
     * The view and chooserView are the same section row when called from buildSections. Its
     * Integer tag is the section's index in the metadata array.
     */
    private void onTagClick(View view, View chooserView) {
        // briefly disable the section row to ignore repeated taps
        view.setEnabled(false);
        // Re-enables the row after 500 ms, so taps that arrive during that window are ignored.
        view.postDelayed(() -> enableView(view), 500);

        Object tag = chooserView.getTag();
        if (tag instanceof Integer) {
            int tagInt = (Integer) tag;
            choiceListener.onChoice(tagInt);
        }

    }

    /**
     * Styles one palette cell while answering. The position is the displayed question number, not
     * the grid index. A question with no stored choice gets the blank circle and the not-answered
     * text color.
     */
    public final void applyChoiceStyle(String questionId, TextView cell, int position) {
        cell.setText(position + "");

        UserChoiceData.StorefrontChoice choice = quizModel.getChoice(questionId);
        if (choice == null) {
            cell.setBackgroundResource(R.drawable.circle_blank);
            cell.setTextColor(notAnsweredTextColor);
            return;
        }

        // For question types 2 to 6 the answer is text, taken from dtbAns for type 6 and from
        // fitbAns otherwise. A review value of 1 with text gives the marked-answer circle, review
        // 1 without text gives purple, no text gives not-answered, and any text gives answered.
        if (choice.questionType == 2
                || choice.questionType == 3
                || choice.questionType == 4
                || choice.questionType == 5
                || choice.questionType == 6
        ) {
            String answers;
            if (choice.questionType == 6)
                answers = choice.dtbAns;
            else
                answers = choice.fitbAns;
            // A missing qMapId is styled like a question with no stored choice, whatever the
            // answer text.
            if (choice.qMapId == null) {
                cell.setBackgroundResource(R.drawable.circle_blank);
                cell.setTextColor(notAnsweredTextColor);
            } else if (choice.review == 1 && !TextUtils.isEmpty(answers)) {
                cell.setBackgroundResource(R.drawable.circle_marked_answer);
                cell.setTextColor(whiteTextColor);
            } else if (choice.review == 1 && TextUtils.isEmpty(answers)) {
                cell.setBackgroundResource(R.drawable.circle_purple);
                cell.setTextColor(whiteTextColor);
            } else if (TextUtils.isEmpty(answers)) {
                cell.setBackgroundResource(R.drawable.circle_not_answered);
                cell.setTextColor(whiteTextColor);
            } else if (!TextUtils.isEmpty(answers)) {
                cell.setBackgroundResource(R.drawable.circle_answered);
                cell.setTextColor(whiteTextColor);
            }
            return;
        }

        // For the other types, option counts from 1 and 0 means nothing is picked. A negative
        // option matches no branch, so the cell keeps whatever background its recycled view had.
        if (choice.review == 1 && choice.option > 0) {
            cell.setBackgroundResource(R.drawable.circle_marked_answer);
            cell.setTextColor(whiteTextColor);
        } else if (choice.review == 1 && choice.option == 0) {
            cell.setBackgroundResource(R.drawable.circle_purple);
            cell.setTextColor(whiteTextColor);
        } else if (choice.option == 0) {
            //no choice made
            cell.setBackgroundResource(R.drawable.circle_not_answered);
            cell.setTextColor(whiteTextColor);
        } else if (choice.option > 0) {
            //choice made
            cell.setBackgroundResource(R.drawable.circle_answered);
            cell.setTextColor(whiteTextColor);
        }
    }

    /**
     * Result style: green is correct, red is wrong, circle_answered means not counted (notCal),
     * and gray means unanswered. Only ArrayIndexOutOfBoundsException and NumberFormatException are
     * caught, and then the cell keeps its text but not a new style.
     */
    public final void applyResultStyle(String questionId, TextView cell, int position) {
        try {
            cell.setText("" + position);

            // The choice map is keyed by Long, so the id is parsed first. A non-numeric id throws
            // NumberFormatException, which is caught below.
            UserChoiceData.StorefrontChoice choice = quizModel.getUserChoiceData().getStorefrontIdChoiceMap().get(Long.parseLong(questionId));

            // Types 0 and 2 compare the answer with each accepted answer after removing spaces and
            // ignoring case. The first match turns the cell green and returns; each mismatch
            // paints it red, or uses the answered circle when notCal is set. For example, "New
            // Delhi" matches "newdelhi". An empty accepted list leaves the background unchanged.
            if (choice != null && !TextUtils.isEmpty(choice.fitbAns) &&
                    (choice.questionType == 2 ||
                            choice.questionType == 0)) {
                for (int i = 0; i < quizModel.getQuestionDataById(questionId).getFitbAnswer().size(); i++) {
                    if (choice.fitbAns.replaceAll(" ", "").equalsIgnoreCase(quizModel.getQuestionDataById(questionId).getFitbAnswer().get(i).replaceAll(" ", ""))) {
                        cell.setBackgroundResource(R.drawable.circle_green);
                        cell.setTextColor(whiteTextColor);
                        return;
                    } else {
                        cell.setBackgroundResource(R.drawable.circle_red);
                        cell.setTextColor(whiteTextColor);
                        if (choice.notCal) {
                            cell.setBackgroundResource(R.drawable.circle_answered);
                            cell.setTextColor(whiteTextColor);
                        }
                    }
                }
            } else if (choice != null && !TextUtils.isEmpty(choice.fitbAns) && choice.questionType == 3) {
                // For type 3, fitbAns lists chosen option indexes separated by commas. The commas
                // are removed, then every option with co == 1 must appear in the remaining string,
                // and each one found is stripped out. The cell is green only if all correct
                // indexes were found and nothing is left: "0,2" with correct options 0 and 2 gives
                // "02", then "2", then "", so green. "0,1,2" leaves "1", so red. With no option
                // marked co == 1, correctChoice stays false, so the cell is red.
                String chioceValue = choice.fitbAns.replace(",", "");
                boolean correctChoice = false;

                for (int i = 0; i < quizModel.getQuestionDataById(questionId).getOpt().size(); i++) {
                    QuestionList.QuestionData.DisplayData mcqChoice = quizModel.getQuestionDataById(questionId).getOpt().get(i);
                    if (mcqChoice != null && mcqChoice.co == 1) {
                        if (chioceValue.contains(String.valueOf(i))) {
                            correctChoice = true;
                            chioceValue = chioceValue.replace(String.valueOf(i), "");
                        } else {
                            correctChoice = false;
                            break;
                        }
                    }
                }

                if (correctChoice && TextUtils.isEmpty(chioceValue)) {
                    cell.setBackgroundResource(R.drawable.circle_green);
                } else {
                    cell.setBackgroundResource(R.drawable.circle_red);
                }
                // notCal overrides the correctness color, marking the answer as one not counted in
                // the score.
                if (choice.notCal) {
                    cell.setBackgroundResource(R.drawable.circle_answered);
                }
                cell.setTextColor(whiteTextColor);

            } else if (choice != null
                    && !TextUtils.isEmpty(choice.fitbAns)
                    && choice.questionType == 4
            ) {
                // Type 4 uses the same space-free, case-free comparison as types 0 and 2, but it
                // only needs some accepted answer to match and it never returns early.
                boolean correctChoice = false;

                for (int i = 0; i < quizModel.getQuestionDataById(questionId).getFitbAnswer().size(); i++) {
                    if (choice.fitbAns.replaceAll(" ", "").equalsIgnoreCase(quizModel.getQuestionDataById(questionId).getFitbAnswer().get(i).replaceAll(" ", ""))) {
                        correctChoice = true;
                        break;
                    }
                }

                if (correctChoice) {
                    cell.setBackgroundResource(R.drawable.circle_green);
                } else {
                    cell.setBackgroundResource(R.drawable.circle_red);
                }
                if (choice.notCal) {
                    cell.setBackgroundResource(R.drawable.circle_answered);
                }
                cell.setTextColor(whiteTextColor);

            } else if (choice != null
                    && !TextUtils.isEmpty(choice.fitbAns)
                    && choice.questionType == 5) {
                // the accepted answer is stored as "lower<>upper"
                String[] characterArray = quizModel.getQuestionDataById(questionId).getFitbAnswer().get(0).split("<>");
                float a;
                float b;
                float ans;
                boolean correctChoice = false;

                // Both bounds are inclusive. With "2.5<>3.5", an answer of "3" is green and "3.6"
                // is red. An accepted answer without "<>" throws ArrayIndexOutOfBoundsException on
                // characterArray[1], and a non-numeric value throws NumberFormatException; both
                // are caught below.
                a = Float.parseFloat(characterArray[0]);
                b = Float.parseFloat(characterArray[1]);
                ans = Float.parseFloat(choice.fitbAns);

                if (ans >= a && ans <= b) {
                    correctChoice = true;
                }

                if (correctChoice) {
                    cell.setBackgroundResource(R.drawable.circle_green);
                } else {
                    cell.setBackgroundResource(R.drawable.circle_red);
                }
                if (choice.notCal) {
                    cell.setBackgroundResource(R.drawable.circle_answered);
                }
                cell.setTextColor(whiteTextColor);

            } else if (choice != null && !TextUtils.isEmpty(choice.dtbAns) && choice.questionType == 6) {
                // Any non-empty dtbAns turns a type 6 cell green, without comparing it to an
                // accepted answer.
                cell.setBackgroundResource(R.drawable.circle_green);
                cell.setTextColor(whiteTextColor);
            } else if (choice != null && (choice.questionType == 3
                    || choice.questionType == 2
                    || choice.questionType == 6
                    || choice.questionType == 4
                    || choice.questionType == 5
                    || choice.questionType == 0)) {
                // Text-type questions reach this branch only when their answer text is empty, so
                // they are shown as unanswered.
                cell.setBackgroundResource(R.drawable.circle_gray_big);
                cell.setTextColor(whiteTextColor);
            } else {
                // The remaining questions are option based. option is a 1-based index into
                // getOpt(), and co == 1 marks a correct option: option 2 reads
                // displayDataList.get(1). If option is larger than the list size, only the notCal
                // check below can restyle the cell.
                ArrayList<QuestionList.QuestionData.DisplayData> displayDataList = quizModel.getQuestionDataById(questionId).getOpt();
                choice = quizModel.getChoice(questionId);

                if (choice == null) {
                    cell.setBackgroundResource(R.drawable.circle_gray_big);
                    cell.setTextColor(whiteTextColor);
                } else if (choice.option <= 0) {
                    cell.setBackgroundResource(R.drawable.circle_gray_big);
                    cell.setTextColor(whiteTextColor);
                } else {
                    if (displayDataList != null && displayDataList.size() > 0 && displayDataList.size() >= choice.option) {
                        if (displayDataList.get(choice.option - 1).co == 1) {
                            cell.setBackgroundResource(R.drawable.circle_green);
                            cell.setTextColor(whiteTextColor);
                        } else if (displayDataList.get(choice.option - 1).co != 1) {
                            cell.setBackgroundResource(R.drawable.circle_red);
                            cell.setTextColor(whiteTextColor);
                        }
                    }

                    if (choice != null && choice.notCal) {
                        cell.setBackgroundResource(R.drawable.circle_answered);
                        cell.setTextColor(whiteTextColor);
                    }
                }
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException ex){
        }
    }

    /**
     * The three colors are resolved once here and then reused by both style methods for every
     * cell. Result mode shows the storefront footer and hides the chooser footer; otherwise it is
     * the reverse.
     */
    public final void initViews() {
        Resources res = rootView.getResources();
        notAnsweredTextColor = Utils.getColorCompat(res, R.color.not_answered_txt_color, null);
        whiteTextColor = Utils.getColorCompat(res, android.R.color.white, null);
        greenColor = Utils.getColorCompat(res, R.color.green, null);
        final GridView view = (GridView) rootView.findViewById(R.id.grid);
        gridAdapter = new GridAdapter(activity);
        view.setAdapter(gridAdapter);
        view.setOnItemClickListener(this);

        gridViewAbove = (LinearLayout) rootView.findViewById(R.id.gridViewAbove);
        gridViewBelow = (LinearLayout) rootView.findViewById(R.id.gridViewBelow);

        if (isReviewMode()) {
            rootView.findViewById(R.id.chooser_footer).setVisibility(View.GONE);
            rootView.findViewById(R.id.storefront_quiz_chooser_footer).setVisibility(View.VISIBLE);
        } else {
            rootView.findViewById(R.id.chooser_footer).setVisibility(View.VISIBLE);
            rootView.findViewById(R.id.storefront_quiz_chooser_footer).setVisibility(View.GONE);
        }
    }


    /**
     * Without sections this returns at once, so questionKeys keeps the full question list, no
     * section rows are built and the adapter is not notified. A null id list for the section keeps
     * the previous keys.
     */
    public void refresh(int sectionCurrent, int previousSectionsQuestions) {
        if (!quizModel.hasSections())
            return;

        //pick current section's questionIds
        List<String> currentSectionQuestionIds = quizModel.getSectionQuestionIdsAt(sectionCurrent);
        if (currentSectionQuestionIds != null)
            questionKeys = currentSectionQuestionIds;
        buildSections();
        if (gridAdapter != null)
            gridAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the section rows from scratch, so calling it again never duplicates them. The
     * current section fills the shared header; earlier sections go into gridViewAbove and later
     * ones into gridViewBelow. With no metadata or no sections, both containers are left empty.
     */
    public final void buildSections() {
        gridViewAbove.removeAllViews();
        gridViewBelow.removeAllViews();

        final LayoutInflater inflater = Utils.getLayoutInflater(getActivity());
        final UserData.StorefrontTestMetadata activeMetadata = quizModel.getTestMetadata();
        if (activeMetadata == null || activeMetadata.getSections() == null)
            return;

        final int currentIndex = quizModel.getSectionCurrent();
        final boolean isActiveFree = StorefrontHelper.isFreeTest(activeMetadata);

        for (int i = 0; i < activeMetadata.getSections().length; i++) {
            final UserData.StorefrontTestMetadata.Section section = activeMetadata.getSections()[i];
            // Collects the answered questions accepted so far in this section during this pass.
            ArrayList<String> optAlwArr = new ArrayList<>();
            final List<String> sectionQuestionIds = quizModel.getSectionQuestionIds(section);
            // in optional sections only the first allowed number of answered questions is counted
            if (section.isSecOpt() && isReviewMode()) {
                // Walks the questions in order, and in result mode only. For types 2 to 5 a
                // question counts as answered when fitbAns is non-empty, for type 12 when dtbAns
                // is non-null, and for any other type when option is non-zero. The first
                // getAttemptAllowed() answered questions get notCal false and are appended to the
                // section's getOptQuesArr(); later ones get notCal true. With 2 allowed and q1, q3
                // and q4 answered, q4 is not counted. Unanswered questions keep their existing
                // notCal.
                for (int j = 0; j < sectionQuestionIds.size(); j++) {
                    UserChoiceData.StorefrontChoice storefrontChoice = quizModel.getUserChoiceData().getStorefrontIdChoiceMap().get(Long.parseLong(sectionQuestionIds.get(j)));
                    if (storefrontChoice != null && (storefrontChoice.questionType == 3
                            || storefrontChoice.questionType == 2
                            || storefrontChoice.questionType == 5
                            || storefrontChoice.questionType == 4)) {
                        if (storefrontChoice.fitbAns != null && !storefrontChoice.fitbAns.equals("")) {
                            if (optAlwArr.size() < section.getAttemptAllowed()) {
                                optAlwArr.add(sectionQuestionIds.get(j));
                                storefrontChoice.setNotCal(false);
                                section.getOptQuesArr().add(sectionQuestionIds.get(j));
                            } else {
                                storefrontChoice.setNotCal(true);
                            }

                        }
                    } else if (storefrontChoice != null && storefrontChoice.questionType == 12) {
                        if (storefrontChoice.dtbAns != null) {
                            if (optAlwArr.size() < section.getAttemptAllowed()) {
                                section.getOptQuesArr().add(sectionQuestionIds.get(j));
                                optAlwArr.add(sectionQuestionIds.get(j));
                                storefrontChoice.setNotCal(false);
                            } else {
                                storefrontChoice.setNotCal(true);
                            }
                        }
                    } else if (storefrontChoice != null && storefrontChoice.option != 0) {
                        if (optAlwArr.size() < section.getAttemptAllowed()) {
                            section.getOptQuesArr().add(sectionQuestionIds.get(j));
                            optAlwArr.add(sectionQuestionIds.get(j));
                            storefrontChoice.setNotCal(false);
                        } else {
                            storefrontChoice.setNotCal(true);
                        }

                    }

                }
            }

            if (currentIndex == i) {
                //current index section
                View header = rootView.findViewById(R.id.gridView_header);
                ((TextView) header.findViewById(com.razorpay.R.id.title)).setText(StorefrontHelper.getSectionDisplayName(section));
                ((TextView) header.findViewById(R.id.sub_title)).setText(activity.getString(R.string.questions_with_count, sectionQuestionIds.size()));
                header.setVisibility(View.VISIBLE);
            } else {
                // A section with a lower index than the current one is placed above the grid.
                boolean sectionIsAbove = currentIndex > i;
                // Only non-free tests use the "above" layout, and only for earlier sections; free
                // tests use the "below" layout for every row.
                int itemLayout = isActiveFree || !sectionIsAbove
                        ? R.layout.question_chooser_gridview_below_item
                        : R.layout.question_chooser_gridview_above_item;
                View cell = inflater.inflate(itemLayout, null);
                ((TextView) cell.findViewById(com.razorpay.R.id.title)).setText(StorefrontHelper.getSectionDisplayName(section));
                ((TextView) cell.findViewById(R.id.sub_title)).setText(activity.getString(R.string.questions_with_count, sectionQuestionIds.size()));
                if (itemLayout == R.layout.question_chooser_gridview_below_item) {
                    // The timer appears only on "below" rows, and only when not in result mode and
                    // the section has a non-zero time.
                    if (isReviewMode() || section.getSecTime() == 0) {
                        ((View) cell.findViewById(R.id.timer_icon)).setVisibility(View.GONE);
                        ((View) cell.findViewById(R.id.timer)).setVisibility(View.GONE);
                    } else {
                        TextView timer = cell.findViewById(R.id.timer);
                        timer.setText(DateUtils.formatDuration(section.getSecTime()));
                    }
                }
                final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // The bottom margin separates stacked rows; it is applied to rows in both
                // containers.
                lp.setMargins(0, 0, 0, (int) gridViewBelow.getResources().getDimension(R.dimen.question_chooser_below_divider_bar));
                cell.setLayoutParams(lp);
                if (sectionIsAbove)
                    gridViewAbove.addView(cell);
                else
                    gridViewBelow.addView(cell);
                // Both branches tag the row with its section index. Free tests and result mode
                // report it straight to SelectionListener, while other tests go through
                // onTagClick, which guards against repeated taps and reports to ChoiceListener.
                if (isActiveFree || isReviewMode()) {
                    cell.setTag(i);
                    cell.setOnClickListener(itemClickListener);
                } else {
                    cell.setTag(i);
                    cell.setOnClickListener(chooserView -> {
                        onTagClick(cell, chooserView);
                    });
                }
            }
        }

        final NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollView_questionChooser);
        if (scrollView != null) {
            // Scrolls back to the top after a rebuild, so the header is in view.
            scrollView.fullScroll(View.FOCUS_UP);
        }
    }

    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Rows get an Integer section index as their tag in buildSections; any other tag is
            // ignored.
            final Object tag = v.getTag();
            if (tag instanceof Integer) {
                int position = (int) tag;
                QuestionChooser.this.selectionListener.onSelect(position);
            }
        }
    };

    public final Activity getActivity() {
        return activity;
    }

    /**
     * position is the index within the current section's grid, not the displayed number, which
     * adds the question count of earlier sections.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View chooserView, int position, long l) {
        jumpListener.onJump(position);
    }

    public void notifyDataChanged() {
        gridAdapter.notifyDataSetChanged();
    }

    public boolean isReviewMode() {
        if (quizModel.isResultMode()) {
            return true;
        }
        return false;
    }

    /**
     * The ArrayAdapter's own item list is not filled here. getCount and getView are overridden to
     * read questionKeys instead, so notifyDataSetChanged is enough after that list is swapped.
     */
    public class GridAdapter extends ArrayAdapter {

        public GridAdapter(Context context) {
            super(context, 0);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled cells are reused, so each style method must set a background on every path,
            // or the cell shows the style of the question it last held.
            if (convertView == null) {
                convertView = Utils.getLayoutInflater(getActivity()).inflate(R.layout.question_jumper_layout, parent, false);
            }

            TextView cell = (TextView) convertView.findViewById(com.razorpay.R.id.text);
            if (isReviewMode()) {
                // Displayed number = earlier sections' question count + position + 1. With 20
                // questions before this section, grid position 0 shows "21".
                applyResultStyle(questionKeys.get(position), cell, quizModel.getPreviousSectionsQuestionCount() + position + 1);

            } else {
                applyChoiceStyle(questionKeys.get(position), cell, quizModel.getPreviousSectionsQuestionCount() + position + 1);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return questionKeys.size();
        }
    }

    /**
     * Receives the tapped grid position within the current section.
     */
    public interface JumpListener {
        void onJump(int position);
    }

    /**
     * Receives the tapped section's index in the metadata array; used for free tests and result
     * mode.
     */
    public interface SelectionListener {
        void onSelect(int tag);
    }

    /**
     * Receives the tapped section's index after the 500 ms tap guard; used for non-free tests
     * while answering.
     */
    public interface ChoiceListener {
        void onChoice(int tag);
    }
}
