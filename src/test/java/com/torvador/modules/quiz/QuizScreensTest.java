/*
 * Drives the quiz screens under Robolectric, starting each activity with the string extras its
 * callers pass, then checking what it shows and which screen it starts next. open builds the
 * intent from key and value pairs and runs the activity through setup. settle pumps the main
 * looper until a condition holds. seedQuiz writes a quiz's question and metadata files and its
 * database row so the attempt screen can find them. The subject-list test also fills the shared
 * ExamDataHelper singleton and the saved exam and language preferences before it opens its screen.
 */
package com.torvador.modules.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.torvador.app.ContentType;
import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.bookmark.BookmarkQuizListActivity;
import com.torvador.modules.exam.model.ExamsComponentLists;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.modules.quiz.result.QuizActivity;
import com.torvador.utils.Utils;

import app.exam.ExamDataHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

/** The quiz flow's screens, opened with the extras their starters give: subjects, list, attempt, result, bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class QuizScreensTest {

    /**
     * Idles the main looper, then sleeps 20 ms, each round until done is true, for at most 600
     * rounds (about 12 seconds of sleep); the last idle runs whatever the final round posted. It
     * never fails on timeout, so the caller's assert reports a missed condition.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Extras alternate key and value, so ("in_ex_id", "12") puts one string extra; an odd count
     * reads past the array end on the unpaired key. setup takes the activity through create, start
     * and resume before it is returned.
     */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A downloaded two-question quiz (an HTML and a text question; 2 marks a question, 0.5 off a wrong one) and its row in the free package. */
    static void seedQuiz(String id) throws Exception {
        // The files go where Utils.getTestBasePath places a TEST_SERIES test with this id, and
        // mkdirs creates any missing parent folders first.
        File dir = new File(Utils.getTestBasePath(ContentType.TEST_SERIES, id));
        dir.mkdirs();
        // Two questions, each with one option marked co 1 and one marked co 0; the attempt test
        // later counts one pager page for each of these two entries.
        Files.write(new File(dir, "questions.json").toPath(), ("{\"list\":["
                + "{\"id\":\"q1\",\"subject\":\"Maths\",\"q\":{\"t\":\"Two plus two?\",\"ty\":5},\"opt\":[{\"t\":\"4\",\"co\":1,\"ty\":5},{\"t\":\"5\",\"co\":0,\"ty\":5}]},"
                + "{\"id\":\"q2\",\"subject\":\"Maths\",\"q\":{\"t\":\"Three plus three?\",\"ty\":1},\"opt\":[{\"t\":\"6\",\"co\":1,\"ty\":1},{\"t\":\"7\",\"co\":0,\"ty\":1}]}]}").getBytes());
        // totalm 4 agrees with totalq 2 at 2 marks a question.
        Files.write(new File(dir, "metadata.json").toPath(),
                "{\"totalq\":2,\"time\":600,\"totalm\":4,\"correct\":2,\"penalty\":0.5}".getBytes());
        // Both c_id and m_id carry the quiz id, and the row goes into t_p_child_free under p_id 1.
        ContentValues row = new ContentValues();
        row.put("c_id", id);
        row.put("m_id", id);
        row.put("p_id", "1");
        row.put("_title", "Daily quiz " + id);
        ArrayList<ContentValues> rows = new ArrayList<>();
        rows.add(row);
        ContentDatabase.getInstance().populateTable("t_p_child_free", rows);
    }

    @Test
    public void subjectListShowsTheExamsSubjectsAndOpensTheTappedSubjectsQuizzes() throws Exception {
        // The saved exam 12 and language 1 match the ids in the exam list below, the same pair
        // updateExamData is then given.
        MainApp.getInstance().saveString("pref_selected_exam_id", "12");
        MainApp.getInstance().saveString("pref_selected_language_id", "1");
        ExamDataHelper exams = ExamDataHelper.getInstance();
        // Three subjects are listed, but id 5 belongs to exam 13, so the screen for exam 12 shows
        // two rows, which the count assert checks.
        exams.examsComponentLists = Utils.fromJson("{\"exl\":[{\"id\":\"12\",\"lni\":\"1\",\"dpn\":\"SSC\"}],"
                + "\"sbl\":[{\"id\":\"3\",\"exi\":\"12\",\"lni\":\"1\",\"dpn\":\"Maths\"},{\"id\":\"4\",\"exi\":\"12\",\"lni\":\"1\",\"dpn\":\"English\"},"
                + "{\"id\":\"5\",\"exi\":\"13\",\"lni\":\"1\",\"dpn\":\"Other exam\"}],\"mtl\":[],\"ypl\":[],\"lnl\":[]}", ExamsComponentLists.class);
        exams.indexExamData();
        exams.updateExamData("12", "1");

        SubjectListActivity activity = open(SubjectListActivity.class, "in_ex_id", "12", "source_screen", "study_material");
        assertEquals("SSC subjects", activity.getSupportActionBar().getTitle().toString());
        ListView list = activity.findViewById(R.id.subjectlistview);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 holds English, the second exam-12 subject in the order the list gives them.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("English", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // Clicking position 1 must start the quiz list with English's subject id 4 as in_qb_sub
        // and its name as in_ex_name.
        list.performItemClick(row, 1, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("4", next.getStringExtra("in_qb_sub"));
        assertEquals("English", next.getCharSequenceExtra("in_ex_name").toString());
    }

    @Test
    public void attemptOpensTheDownloadedQuizAndWithoutItCloses() throws Exception {
        // Only quiz 55 is seeded; nothing is written for 56, which gives the closing case below.
        seedQuiz("55");
        QuizActivity activity = open(QuizActivity.class, "in_ex_id", "12", "in_book_id", "55", "in_test_name", "Daily quiz 55");
        assertEquals(activity.getString(R.string.title_activity_test), activity.getSupportActionBar().getTitle().toString());
        // The questions container and a pager of two pages show that the seeded file was read, one
        // page for each question.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.test_container) instanceof app.quiz.QuestionsContainerFragment);
        assertEquals(2, ((androidx.viewpager.widget.ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());

        // With no files for quiz 56 the activity is already finishing when setup returns.
        assertTrue(open(QuizActivity.class, "in_ex_id", "12", "in_book_id", "56", "in_test_name", "Daily quiz 56").isFinishing());
    }

    @Test
    public void bookmarksOfASubjectWithNoneClose() throws Exception {
        BookmarkQuizListActivity empty = open(BookmarkQuizListActivity.class, "in_qb_sub", "4");
        // With no bookmarks stored for subject 4 the screen finishes, though not necessarily
        // during setup, so the wait polls isFinishing before the assert.
        settle(empty::isFinishing);
        assertTrue(empty.isFinishing());
    }
}
