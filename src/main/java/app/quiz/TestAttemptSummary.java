/*
 * Computes a test attempt's score and counts from the saved choices for a product, all inside the
 * constructor. It walks each question once, adding that question's maximum marks and scoring it if
 * it was answered. When the metadata has sections, it also tallies per-subject counts in a
 * case-insensitive map. Results are left in public fields; finalScore scales the obtained marks by
 * the configured points per question, rounds up and clamps at zero.
 */
package app.quiz;

import com.torvador.app.AppConfig;
import com.torvador.app.ContentType;
import com.torvador.app.UserData;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TestAttemptSummary {
    public Map<String, SectionStats> sectionStats;
    public float maxMarks;
    public float obtainedMarks;
    public UserData.TestMetadata testMetadata;
    public int correctCount;
    public int incorrectCount;
    public int unattemptedCount;
    public UserChoiceData choiceData;
    public int finalScore;

    public TestAttemptSummary(String productId, List<QuestionList.QuestionData> questionList, UserData.TestMetadata testMetadata) {
        this.testMetadata = testMetadata;
        choiceData = Utils.getUserChoiceData(ContentType.TEST_SERIES, productId);
        boolean isSectional = false;
        int correctCount = 0, incorrectCount = 0;
        sectionStats = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        // Stays null when no choices are saved, and then every question counts as unattempted.
        HashMap<String, UserChoiceData.Choice> choiceHashMap = null;

        if (choiceData != null) {
            choiceHashMap = choiceData.getList();
        }
        UserData.TestMetadata.Section[] sections = testMetadata.getSections();
        if (sections != null) {
            isSectional = true;
        }

        float obtainedScore = 0.0f;
        float maxScore = 0.0f;

        int size = questionList.size();
        for (int i = 0; i < size; i++) {
            QuestionList.QuestionData questionData = questionList.get(i);
            String questionId = questionData.getId();

            //
            // Add the current max marks to the previous
            //
            float tempMaxMarks = maxScore + testMetadata.getCorrect();
            // True when adding getCorrect() moves maxScore by less than 0.0001, for example when
            // getCorrect() is 0. In that case the question is worth 1 mark, a wrong answer costs
            // 0.25 and a right one earns 1.
            boolean isNegativeQuestion = Math.abs(maxScore - tempMaxMarks) < .0001;
            if (isNegativeQuestion) {
                tempMaxMarks += 1;
            }
            maxScore = tempMaxMarks;
            boolean wasAnswered = false;
            boolean isCorrect = false;

            //
            // If was answered
            //
            if(choiceHashMap != null) {
                UserChoiceData.Choice choice = choiceHashMap.get(questionId);
                if (choice != null) {
                    // Options are 1-based. An option of 0, a negative option, or one beyond the
                    // option count scores nothing and counts as unattempted.
                    if (choice.option > 0 && choice.option <= questionData.getOpt().size()) {
                        QuestionList.QuestionData.DisplayData displayData = questionData.getOpt().get(choice.option - 1);

                        wasAnswered = true;
                        isCorrect = displayData.co == 1;

                        if (isCorrect) {
                            correctCount++;
                        } else {
                            incorrectCount++;
                        }

                        if (isNegativeQuestion) {
                            if (!isCorrect) {
                                obtainedScore = obtainedScore - 0.25f;
                            } else {
                                obtainedScore = obtainedScore + 1;
                            }
                        } else {
                            if (!isCorrect) {
                                // Example: with correct 2 and penalty 0.5, ten questions with 6
                                // right and 2 wrong give a max of 20 and an obtained score of 12 −
                                // 1 = 11.
                                obtainedScore = obtainedScore - testMetadata.getPenalty();
                            } else {
                                obtainedScore = obtainedScore + testMetadata.getCorrect();
                            }
                        }
                    }
                }
            }

            // Runs only when sections exist. Unanswered questions still raise total, and subjects
            // that differ only in case share one entry.
            if (isSectional) {
                SectionStats graphData = sectionStats.get(questionData.getSubject());
                if (graphData == null) {
                    graphData = new SectionStats();
                    sectionStats.put(questionData.getSubject(), graphData);
                }
                if (wasAnswered) {
                    if (isCorrect) {
                        graphData.correct++;
                    } else {
                        graphData.incorrect++;
                    }
                    graphData.attempted++;
                }
                graphData.total++;
            }
        }

        this.correctCount = correctCount;
        this.incorrectCount = incorrectCount;
        // Unattempted is everything not counted right or wrong, including choices whose option is
        // out of range.
        this.unattemptedCount = size - correctCount - incorrectCount;
        this.maxMarks = maxScore;
        this.obtainedMarks = obtainedScore;
        // Example: obtained 11 at 4 points per question gives 44; obtained −1.25 gives ceil(−5) =
        // −5, which is then clamped to 0.
        this.finalScore = (int) Math.ceil(obtainedScore * AppConfig.getInstance().getPointsPerQuestion());
        if (finalScore < 0) {
            finalScore = 0;
        }

    }

    /**
     * Per-subject counts, where attempted always equals correct plus incorrect.
     */
    public static class SectionStats {
        public int correct;
        public int incorrect;
        public int attempted;
        public int total;

        @Override
        public String toString() {
            return "SectionGraphData{" +
                    "correct=" + correct +
                    ", incorrect=" + incorrect +
                    ", attempted=" + attempted +
                    ", total=" + total +
                    '}';
        }
    }
}
