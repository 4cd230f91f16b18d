/*
 * Scores one saved attempt at a test and produces per-subject tallies for the result screen. The
 * constructor loads the stored quiz data, falling back to the one passed in, and rebuilds the
 * user's answers from the saved test state. It then walks the question list once, marking each
 * answered question correct or incorrect by its questionType and adding its positive marks or
 * subtracting its negative marks. During the same walk it groups questions by subject into
 * SectionGraphData entries and reverses attempts beyond an optional section's allowance. After the
 * walk it derives the unattempted count and the scores; AttemptTimer reads userChoice from this
 * instance.
 */
package storefront.result;

import android.database.Cursor;
import android.text.TextUtils;

import app.download.model.StorefrontTestData;

import com.torvador.app.AppConfig;
import com.torvador.app.UserData;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.modules.storefront.model.StorefrontQuestionList;
import com.torvador.modules.storefront.model.StorefrontQuizData;
import com.torvador.modules.storefront.utils.StorefrontHelper;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TestResultCalculator {
    /**
     * initialScore is always 0 and netScore is the summed marks; remainingMarks is the total marks
     * less the positive marks of dropped or cancelled questions.
     */
    public float initialScore, netScore, maxScore, remainingMarks;
    public int correctCount, incorrectCount, totalQuestions;
    public UserChoiceData userChoice;
    public UserData.StorefrontTestMetadata testMetadata;
    /**
     * roundedScore is the scaled, ceiling-rounded score, never below 0.
     */
    public int roundedScore, unattemptedCount;
    /**
     * Keyed by subject, case-insensitively; stays null if the constructor returns early.
     */
    public Map<String, SectionGraphData> sectionGraphs;
    /**
     * Starts at -1 so that the first subject seen moves it to index 0 of the sections array.
     */
    public int sectionIndex = -1;
    /**
     * Holds the notEvaluated count of the section of the last question processed, since each
     * question overwrites it.
     */
    public int sectionNotEvaluated;
    /** The test's time limit and the time this attempt took, read by the share card. */
    public AttemptTimer timer;

    /**
     * testMetadata and questionList must be non-null, because both are dereferenced before any
     * check.
     */
    public TestResultCalculator(String courseId, String productId,
                                String languageId, QuestionList questionList,
                                UserData.StorefrontTestMetadata testMetadata, StorefrontQuizData quizData) {
        List<QuestionList.QuestionData> questionLists1 = questionList.getList();
        this.testMetadata = testMetadata;
        // The timer is built before any early return, so it is set even when no saved state
        // exists.
        timer = new AttemptTimer(testMetadata.getTime());
        StorefrontQuizData storedQuizData = ContentDatabase.getInstance().getQuizData(courseId, productId, languageId);
        // Quiz data stored in the database takes precedence over the caller's copy.
        quizData = storedQuizData != null ? storedQuizData : quizData;
        StorefrontTestData metaData = StorefrontHelper.loadQuestionMetadata(productId);
        // Without question metadata userChoice stays null, so no answer is evaluated and every
        // non-excluded question ends up unattempted.
        if (metaData != null) {
            StorefrontQuestionList data = StorefrontHelper.getDefaultQuestionList(metaData);
            Cursor s = ContentDatabase.getInstance().queryPTestState(productId, languageId);
            // without a saved test state there is nothing to evaluate
            if (s == null || !s.moveToNext()) {
                // Returning here leaves sectionGraphs null and every count and score at 0; only
                // testMetadata and timer are set.
                return;
            }
            userChoice = ContentDatabase.getInstance().buildUserChoiceData(quizData, metaData.getMetadata(), data, s);
        }
        // The case-insensitive order makes "Maths" and "maths" share one graph, and iteration is
        // alphabetical rather than in question order.
        sectionGraphs = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        Map<Long, UserChoiceData.StorefrontChoice> userChoiceData = null;
        if (userChoice != null)
            userChoiceData = userChoice.getStorefrontIdChoiceMap();
        remainingMarks = testMetadata.getTotalm();
        UserData.StorefrontTestMetadata.Section[] section = testMetadata.getSections();
        // Starts from the full list size and is decremented below for each excluded question.
        totalQuestions = questionLists1.size();
        float realMarks = 0;
        for (int i = 0; i < questionLists1.size(); i++) {
            QuestionList.QuestionData qData = questionLists1.get(i);
            boolean qEvaluated = false;
            boolean isCorrect = false;
            // excluded questions count neither towards the total nor the maximum marks
            if (qData.getDropReason() != null || qData.getCancelReason() != null) {
                totalQuestions--;
                // Float.parseFloat throws NumberFormatException on a non-numeric value. An
                // excluded question is still evaluated below if it has an answer.
                remainingMarks -= Float.parseFloat(qData.getPos());
            }
            String qId = qData.getQMapId();
            if (userChoiceData != null) {
                // The question map id must be numeric, or Long.parseLong throws.
                UserChoiceData.StorefrontChoice foundChoice = userChoiceData.get(Long.parseLong(qId));
                if (foundChoice != null) {
                    // Type 2 compares the typed text with each accepted answer, ignoring spaces
                    // and case, so "New Delhi" matches "newdelhi". Any non-null answer, even an
                    // empty one, counts as evaluated.
                    if (foundChoice.questionType == 2) {
                        if (foundChoice.fitbAns != null) {
                            qEvaluated = true;
                            isCorrect = false;
                            for (int j = 0; j < qData.getFitbAnswer().size(); j++) {
                                String correctAns = qData.getFitbAnswer().get(j).replaceAll(" ", "");
                                if (foundChoice.fitbAns.replaceAll(" ", "").equalsIgnoreCase(correctAns)) {
                                    correctCount++;
                                    isCorrect = true;
                                    break;
                                }
                            }
                            if (!isCorrect)
                                incorrectCount++;
                            if (isCorrect)
                                realMarks += Float.parseFloat(qData.getPos());
                            else
                                realMarks -= Float.parseFloat(qData.getNeg());
                        }
                    } else if (foundChoice.questionType == 4) {
                        // Type 4 scores the same way as type 2, but an empty answer is treated as
                        // unanswered.
                        if (!TextUtils.isEmpty(foundChoice.fitbAns)) {
                            qEvaluated = true;
                            isCorrect = false;
                            for (int j = 0; j < qData.getFitbAnswer().size(); j++) {
                                String correctAns = qData.getFitbAnswer().get(j).replaceAll(" ", "");
                                if (foundChoice.fitbAns != null && foundChoice.fitbAns.replaceAll(" ", "").equalsIgnoreCase(correctAns)) {
                                    correctCount++;
                                    isCorrect = true;
                                    break;
                                }
                            }
                            if (!isCorrect)
                                incorrectCount++;
                            if (isCorrect)
                                realMarks += Float.parseFloat(qData.getPos());
                            else
                                realMarks -= Float.parseFloat(qData.getNeg());
                        }
                    } else if (foundChoice.questionType == 3) {
                        // Type 3 holds comma-separated zero-based option indexes. With options 0
                        // and 2 marked correct, "0,2" becomes "02", and removing "0" and then "2"
                        // leaves "" with shouldPoint true, so it is correct. "0" breaks at option
                        // 2, and "0,1,2" leaves "1", so both are incorrect.
                        if (foundChoice.fitbAns != null && !foundChoice.fitbAns.equals("")) {
                            qEvaluated = true;
                            isCorrect = false;
                            String userOptions = foundChoice.fitbAns;
                            // With the commas removed, every leftover character after matching is
                            // an extra option the user picked.
                            userOptions = userOptions.replace(",", "");
                            boolean shouldPoint = false;
                            for (int j = 0; j < qData.getOpt().size(); j++) {
                                QuestionList.QuestionData.DisplayData displayData = qData.getOpt().get(j);
                                if (displayData != null && displayData.co == 1) {
                                    if (userOptions.contains(String.valueOf(j))) {
                                        shouldPoint = true;
                                        // Removing each matched index makes a non-empty remainder
                                        // mean that the user picked an option not marked correct.
                                        userOptions = userOptions.replace(String.valueOf(j), "");
                                    } else {
                                        shouldPoint = false;
                                        break;
                                    }
                                }
                            }
                            // If no option has co == 1, shouldPoint stays false and the answer is
                            // scored incorrect.
                            if (shouldPoint && userOptions.isEmpty()) {
                                correctCount++;
                                realMarks += Float.parseFloat(qData.getPos());
                                isCorrect = true;
                            } else {
                                incorrectCount++;
                                realMarks -= Float.parseFloat(qData.getNeg());
                            }
                        }
                    } else if (foundChoice.questionType == 5) {
                        // For example, with the accepted answer "2.5<>3.5", "3" and "3.5" are
                        // correct and "3.6" is incorrect.
                        if (!TextUtils.isEmpty(foundChoice.fitbAns)) {
                            qEvaluated = true;
                            // The accepted answer has the form "from<>to", and both bounds are
                            // inclusive. A non-numeric bound throws NumberFormatException; a
                            // non-numeric answer, such as a partly typed "-", is incorrect.
                            float from = Float.parseFloat((qData.getFitbAnswer().get(0)).split("<>")[0]);
                            float to = Float.parseFloat((qData.getFitbAnswer().get(0)).split("<>")[1]);
                            isCorrect = false;
                            float answer;
                            try {
                                answer = Float.parseFloat(foundChoice.fitbAns);
                            } catch (NumberFormatException ex) {
                                // NaN fails both the >= and the <= comparison, which is what sends
                                // a non-numeric answer to the incorrect branch.
                                answer = Float.NaN;
                            }
                            if (foundChoice.fitbAns != null && !foundChoice.fitbAns.isEmpty() && answer >= from && answer <= to) {
                                correctCount++;
                                isCorrect = true;
                            } else
                                incorrectCount++;
                            if (!isCorrect)
                                realMarks -= Float.parseFloat(qData.getNeg());
                            else
                                realMarks += Float.parseFloat(qData.getPos());
                        }
                    } else if (foundChoice.questionType == 6) {
                        // Type 6 is never evaluated, so it earns no marks and is counted as
                        // unattempted.
                        isCorrect = false;
                    } else {
                        // option is one-based, so option 3 reads getOpt().get(2). A value of 0 or
                        // one past the list is treated as unanswered.
                        if (foundChoice.option <= 0 || foundChoice.option > qData.getOpt().size()) {
                            isCorrect = false;
                        } else {
                            qEvaluated = true;
                            isCorrect = (qData.getOpt())
                                    .get(foundChoice.option - 1).co == 1;
                            if (isCorrect)
                                correctCount++;
                            else
                                incorrectCount++;
                            if (!isCorrect)
                                realMarks -= Float.parseFloat(qData.getNeg());
                            else
                                realMarks += Float.parseFloat(qData.getPos());
                        }
                    }
                }
            }
            // Section graphs are built only when the metadata has sections; otherwise sectionIndex
            // stays -1 and sectionGraphs stays empty.
            if (section != null) {
                SectionGraphData thisSectionGraph = sectionGraphs.get(qData.getSubject());
                if (thisSectionGraph == null) {
                    // sectionIndex advances only when a subject is seen for the first time, so the
                    // n-th distinct subject uses section[n-1].
                    sectionIndex += 1;
                    // prepare new section graphs
                    thisSectionGraph = new SectionGraphData();
                    sectionGraphs.put(qData.getSubject(), thisSectionGraph);
                }
                if (qEvaluated) {
                    // in optional sections, attempts beyond the allowed count are not evaluated
                    if (section[sectionIndex].isSecOpt()) {
                        // With an allowance of 5, the first five evaluated questions in the
                        // section count. The sixth has its count and marks reversed and is
                        // recorded as not evaluated, though attempted below still counts it.
                        if ((thisSectionGraph.correct + thisSectionGraph.incorrect) < section[sectionIndex].getAttemptAllowed()) {
                            if (isCorrect)
                                thisSectionGraph.correct += 1;
                            else
                                thisSectionGraph.incorrect += 1;
                        } else {
                            // This reverses exactly what the evaluation above added, so the
                            // overall counts and marks ignore the extra attempt.
                            if (isCorrect) {
                                correctCount -= 1;
                                realMarks -= Float.parseFloat(qData.getPos());
                            } else {
                                incorrectCount -= 1;
                                realMarks += Float.parseFloat(qData.getNeg());
                            }
                            thisSectionGraph.notEvaluated = thisSectionGraph.notEvaluated + 1;

                        }
                    } else {
                        if (isCorrect)
                            thisSectionGraph.correct += 1;
                        else
                            thisSectionGraph.incorrect += 1;
                    }
                    thisSectionGraph.attempted += 1;
                }
                // total counts every question in the subject except dropped or cancelled ones,
                // which are added and then taken off again.
                thisSectionGraph.total += 1;
                if (qData.getDropReason() != null || qData.getCancelReason() != null) {
                    thisSectionGraph.total -= 1;
                }
                sectionNotEvaluated = thisSectionGraph.notEvaluated;
            }
        }
        // For example, 50 questions with 2 excluded gives 48; with 30 correct and 10 incorrect, 8
        // are unattempted.
        unattemptedCount = totalQuestions - correctCount - incorrectCount;
        initialScore = 0;
        netScore = realMarks;
        // With 37.5 marks and 2 points per question the score is 75. With -3 marks the product is
        // -6, which is clamped to 0 below.
        roundedScore = (int) Math.ceil(realMarks * AppConfig.getInstance().getPointsPerQuestion());
        if (roundedScore < 0)
            roundedScore = 0;
        // maxScore holds the cut-off marks, not the total marks.
        maxScore = testMetadata.getCutOffMarks();
    }

    /**
     * Time limit in seconds, as the test metadata gives it; the time spent is the limit less the
     * time the saved answers left over, so it is 0 when no answers were saved.
     */
    public class AttemptTimer {
        public final int timeLimit;

        /**
         * As an inner class, the timer reads the enclosing calculator's userChoice each time it is
         * called instead of capturing it.
         */
        public AttemptTimer(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public int getTimeLeft() {
            return userChoice == null ? timeLimit : userChoice.getTimeleft();
        }

        public long getTimeSpent() {
            // The value is clamped at 0 when the saved time left exceeds the limit.
            return Math.max(0, timeLimit - getTimeLeft());
        }
    }

    /**
     * Per-subject tallies: correct and incorrect count only attempts within the allowance,
     * notEvaluated counts the rest, and attempted counts both.
     */
    public static class SectionGraphData {
        public int correct, incorrect, attempted, notEvaluated, total;

        @Override
        public String toString() {
            return "SectionGraphData{" +
                    "correct=" + correct +
                    ", incorrect=" + incorrect +
                    ", attempted=" + attempted +
                    ", notEvaluated=" + notEvaluated +
                    ", total=" + total +
                    '}';
        }
    }
}
