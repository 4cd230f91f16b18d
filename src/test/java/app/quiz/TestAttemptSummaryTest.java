/*
 * Scores saved answers with TestAttemptSummary for four two-option questions whose first option is
 * correct. score saves a UserChoiceData under the product id with Utils.saveUserChoice, giving the
 * n-th option to question qn, so fewer options leave later questions unsaved. It then builds the
 * summary from the parsed questions and the metadata JSON. Each case uses its own product id so
 * answers saved for one cannot feed another.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.torvador.app.UserData;
import com.torvador.modules.quiz.QuestionList;
import com.torvador.modules.quiz.UserChoiceData;
import com.torvador.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/** A finished test's score from the saved answers: marks, penalties, out-of-range choices, sections. */
@RunWith(RobolectricTestRunner.class)
public class TestAttemptSummaryTest {

    /**
     * q1 and q2 differ only in the case of their subject, which the section checks rely on.
     */
    private static final String QUESTIONS = "{\"list\":["
            + "{\"id\":\"q1\",\"subject\":\"Maths\",\"opt\":[{\"co\":1},{\"co\":0}]},"
            + "{\"id\":\"q2\",\"subject\":\"maths\",\"opt\":[{\"co\":1},{\"co\":0}]},"
            + "{\"id\":\"q3\",\"subject\":\"English\",\"opt\":[{\"co\":1},{\"co\":0}]},"
            + "{\"id\":\"q4\",\"subject\":\"English\",\"opt\":[{\"co\":1},{\"co\":0}]}]}";

    private static TestAttemptSummary score(String productId, String metadata, int... options) {
        HashMap<String, UserChoiceData.Choice> answers = new HashMap<>();
        for (int i = 0; i < options.length; i++) {
            UserChoiceData.Choice choice = new UserChoiceData.Choice();
            choice.option = options[i];
            // Keys follow argument order: the first option goes to q1, the second to q2, and so
            // on.
            answers.put("q" + (i + 1), choice);
        }
        UserChoiceData data = new UserChoiceData();
        data.setList(answers);
        // The answers go through Utils storage rather than to the constructor, so the summary must
        // read them back by product id.
        Utils.saveUserChoice(productId, data);
        List<QuestionList.QuestionData> questions = new Gson().fromJson(QUESTIONS, QuestionList.class).getList();
        return new TestAttemptSummary(productId, questions,
                new Gson().fromJson(metadata, UserData.TestMetadata.class));
    }

    @Test
    public void marksAndPenaltiesFromTheMetadataWithSectionsPerSubject() {
        // q1 right, q2 wrong, q3 beyond the options (unanswered), q4 not saved.
        TestAttemptSummary summary = score("pkg-sections",
                "{\"correct\":2,\"penalty\":0.5,\"sections\":[{\"subject\":\"Maths\"},{\"subject\":\"English\"}]}",
                1, 2, 3);

        assertEquals(1, summary.correctCount);
        assertEquals(1, summary.incorrectCount);
        assertEquals(2, summary.unattemptedCount);
        // Four questions at 2 marks each give 8.
        assertEquals(8f, summary.maxMarks, 0.0001f);
        // One right gives 2 and one wrong costs 0.5, so 1.5.
        assertEquals(1.5f, summary.obtainedMarks, 0.0001f);
        // 1.5 comes out as a final score of 2.
        assertEquals(2, summary.finalScore);

        // The Maths section is found under the uppercase subject and holds both q1 (Maths) and q2
        // (maths), so 2 of 2 are attempted.
        TestAttemptSummary.SectionStats maths = summary.sectionStats.get("MATHS");
        assertEquals(2, maths.total);
        assertEquals(2, maths.attempted);
        assertEquals(1, maths.correct);
        assertEquals(1, maths.incorrect);
        // English is looked up in its original case; q3's out-of-range choice and q4's missing one
        // leave it at 0 attempted.
        assertEquals(0, summary.sectionStats.get("English").attempted);
    }

    @Test
    public void withoutMarksEachQuestionCountsOneLessAQuarterWrongAndTheScoreStopsAtZero() {
        TestAttemptSummary summary = score("pkg-unmarked", "{}", 2, 2, 2, 1);

        // With empty metadata each question is worth 1, so 4 in total.
        assertEquals(4f, summary.maxMarks, 0.0001f);
        // Only q4 picks option 1: one right and three wrong at 0.25 each gives 1 - 0.75 = 0.25.
        assertEquals(1f - 0.75f, summary.obtainedMarks, 0.0001f);
        // The test expects a final score of 1 for those 0.25 marks.
        assertEquals(1, summary.finalScore);
        // No sections in the metadata leave the section map empty.
        assertEquals(0, summary.sectionStats.size());

        // All four wrong gives -0.75 marks, and the final score is held at 0.
        assertEquals(0, score("pkg-all-wrong", "{}", 2, 2, 2, 2).finalScore);
    }
}
