/*
 * Runs ManageExamsDaoImpl against a fresh in-memory ExamTestDatabase for each test. One test syncs
 * a server list over a stored exam and reads back what is kept; the other inserts three exams and
 * checks the course and selection counts.
 */
package app.childpackage.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;
import org.robolectric.RuntimeEnvironment;

import app.data.entity.ManageExamsEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;

/** The exams of a course are synced from the server into the database and counted there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ManageExamsDaoImplTest {

    private ExamTestDatabase db;
    private ManageExamsDaoImpl dao;

    @Before
    public void open() {
        // allowMainThreadQueries lets the DAO run its queries on the test thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ExamTestDatabase.class)
                .allowMainThreadQueries().build();
        dao = new ManageExamsDaoImpl(db);
    }

    @After
    public void close() {
        db.close();
    }

    private static ManageExamsEntity exam(long id, boolean selected, String... categories) {
        // Every exam belongs to course 7, the id the queries below pass.
        return new ManageExamsEntity(id, 7, 3, "Exam " + id, null, selected, Arrays.asList(categories));
    }

    @Test
    public void syncStoresNewExamsAndKeepsLocalCategoriesOfStoredOnes() {
        dao.insertExams(exam(1, true, "local"));

        // The server sends exam 1 with the category "server" and a new exam 2. Afterwards both
        // exams are stored, and exam 1 still has "local".
        dao.deleteExamsNotIn(Arrays.asList(exam(1, false, "server"), exam(2, false)), 7, Collections.singletonList(1L));

        assertEquals(2, dao.getExamsForCourse(7).size());
        assertEquals(Collections.singletonList("local"), dao.getExamById(1, 7).getCategories());
        assertTrue(dao.getExamById(2, 7) != null);
    }

    @Test
    public void coursesCountsEveryExamAndSelectedOnlyTheChosen() {
        dao.insertExams(exam(1, true), exam(2, false), exam(3, false));

        // Course 7 holds three exams, and only exam 1 is selected, so countCourses gives 3 and
        // countSelected gives 1.
        assertEquals(Integer.valueOf(3), dao.countCourses(7));
        assertEquals(Integer.valueOf(1), dao.countSelected(7));
        assertFalse(dao.getExamById(2, 7).isSelected());
    }
}
