package com.torvador.modules.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.quiz.list.QuizListActivity;

import app.quiz.list.QuizListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** The quiz jobs on the stand-in server's sample data (stubs/server/data). */
@RunWith(RobolectricTestRunner.class)
public class QuizOnStandInTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-QuizOnStandInTest.txt", "stubs/server/data");
    }

    static void chooseSsc() {
        MainApp.getInstance().saveString("pref_selected_exam_id", "SSC");
        MainApp.getInstance().saveString("pref_selected_language_id", "ENGLISH");
    }

    @Test
    public void aSubjectsQuizListRefreshesFromTheServerAndListsItsQuizzes() throws Exception {
        chooseSsc();
        QuizListActivity activity = QuizScreensTest.open(QuizListActivity.class, "in_ex_id", "SSC", "in_qb_sub", "SSC_QA", "in_ex_name", "Quantitative Aptitude");
        QuizListFragment fragment = (QuizListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        fragment.onRefresh();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        QuizScreensTest.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);

        assertTrue(StandInServer.requests().contains("GET /api/testseries-ws/testseries/v6/mockTestList?"));
        assertTrue(StandInServer.requests().contains("subject=SSC_QA"));
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.bl_title);
            if (title != null) titles.append(title.getText()).append('|');
        }
        assertEquals("Percentages: daily practice quiz|Time and work: daily practice quiz|", titles.toString());
    }
}
