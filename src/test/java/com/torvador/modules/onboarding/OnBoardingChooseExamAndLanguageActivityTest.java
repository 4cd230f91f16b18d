/*
 * Runs the exam choice from a HomeActivity start against the stub data, using
 * HomeActivityStartTest's helpers to tap Compose items, click rows and wait for text. A state exam
 * and a language lead home, and the state exam list survives recreation of the screen. A second
 * choice made from home replaces the exam but keeps the language. With no server data, the screen
 * ends on its error. The chosen exam is read back from pref_selected_exam_id and the language from
 * ExamDataHelper. storeExams fills the exam cache directly, with no request.
 */
package com.torvador.modules.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import app.exam.ExamDataHelper;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.exam.model.Exam;
import com.torvador.modules.home.HomeActivity;
import com.torvador.modules.home.HomeActivityStartTest;

import standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The exam choice on the served exam lists: an exam with state exams, its state exam and a
 * language lead home; from home, another exam replaces the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingChooseExamAndLanguageActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-OnBoardingChooseExamAndLanguageActivityTest.txt", "stubs/server/data");
    }

    /** Stores an exam list as the exam sync leaves it and loads it. */
    public static void storeExams() {
        // The JSON is saved as a single preference. exl holds the exams, and the entry of type 1
        // nests its state exams in examList. lnl holds the languages, while sbl and mtl are empty.
        ContentDatabase.getInstance().savePreference("pref_exam_data_list_json", "{\"exl\":["
                + "{\"id\":\"BANK\",\"dpn\":\"Banking\",\"lni\":\"ENGLISH\",\"type\":2},"
                + "{\"id\":\"STATE\",\"dpn\":\"State exams\",\"lni\":\"ENGLISH\",\"type\":1,"
                + "\"examList\":[{\"id\":\"UP\",\"dpn\":\"UP exams\",\"lni\":\"ENGLISH\"}]}],"
                + "\"sbl\":[],\"mtl\":[],\"lnl\":[{\"id\":\"ENGLISH\",\"dpn\":\"English\",\"loc\":\"en\"}]}");
        // Sets the flag and the sync time that go with a finished exam sync, using the current
        // time.
        MainApp.getInstance().saveBoolean("pref_exam_data_downloaded", true);
        MainApp.getInstance().saveLong("pref_last_sync_time_exams_list", System.currentTimeMillis());
        // The trampoline scheduler runs IO work on the calling thread, so loadCachedExamData
        // completes before the next line. The handler is cleared right after, which puts back the
        // default IO scheduler for the rest of the JVM.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ExamDataHelper.getInstance().loadCachedExamData();
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    @Test
    public void stateExamAndLanguageChosenOnTheFirstStartLeadHome() throws Exception {
        // No exam has been chosen yet, so the launched home hands over to the choice screen, which
        // is then taken from what the launcher started.
        HomeActivity launcher = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OnBoardingChooseExamAndLanguageActivity choice = HomeActivityStartTest.next(launcher, OnBoardingChooseExamAndLanguageActivity.class);
        HomeActivityStartTest.tapCompose(choice, "State exams");
        // Tapping State exams must put the StateExamOnboarding fragment on the screen.
        assertNotNull(choice.getSupportFragmentManager().findFragmentByTag("StateExamOnboarding"));
        HomeActivityStartTest.clickRow(choice, "Bihar exams");
        HomeActivityStartTest.tapCompose(choice, "Hindi");
        HomeActivity home = HomeActivityStartTest.next(choice, HomeActivity.class);

        // The state exam's id becomes the selected exam, not its parent's.
        assertEquals("BIHAR", MainApp.getInstance().getStringPref("pref_selected_exam_id", ""));
        assertEquals("HINDI", ExamDataHelper.getInstance().getSelectedLanguageId());
        HomeActivityStartTest.waitForText(home, "Study material");
        // The request log doubles as the assertion message, so a failure prints what was
        // requested. Home's timeline must ask for the chosen exam and language.
        assertTrue(StandInServer.requests(), StandInServer.requests().contains("GET /yt-timeline/?examId=BIHAR&language=HINDI"));
    }

    /** The screen is made again (a turn of the device) while the state exams show: they stay, alone on it. */
    @Test
    public void stateExamsStayWhenTheScreenIsMadeAgain() throws Exception {
        HomeActivity launcher = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ActivityController<OnBoardingChooseExamAndLanguageActivity> choice = Robolectric.buildActivity(
                OnBoardingChooseExamAndLanguageActivity.class, shadowOf(launcher).getNextStartedActivity()).setup();
        HomeActivityStartTest.tapCompose(choice.get(), "State exams");
        choice.recreate();
        // After recreate, the container must still hold a StateExamChooser, and a row click on the
        // new instance must still save the exam.
        assertTrue(choice.get().getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof StateExamChooser);
        HomeActivityStartTest.clickRow(choice.get(), "Bihar exams");
        assertEquals("BIHAR", MainApp.getInstance().getStringPref("pref_selected_exam_id", ""));
    }

    @Test
    public void anotherExamChosenFromHomeReplacesTheExam() throws Exception {
        HomeActivity launcher = Robolectric.buildActivity(HomeActivity.class).setup().get();
        OnBoardingChooseExamAndLanguageActivity choice = HomeActivityStartTest.next(launcher, OnBoardingChooseExamAndLanguageActivity.class);
        HomeActivityStartTest.tapCompose(choice, "Banking");
        HomeActivityStartTest.tapCompose(choice, "English");
        HomeActivity home = HomeActivityStartTest.next(choice, HomeActivity.class);

        // The extras open the choice from home with the exam as its destination; this time only an
        // exam is tapped.
        Intent change = new Intent(home, OnBoardingChooseExamAndLanguageActivity.class)
                .putExtra("intent_source_screen", "home").putExtra("intent_destination_screen", "exam");
        choice = Robolectric.buildActivity(OnBoardingChooseExamAndLanguageActivity.class, change).setup().get();
        HomeActivityStartTest.tapCompose(choice, "SSC");
        HomeActivityStartTest.next(choice, HomeActivity.class);
        assertEquals("SSC", MainApp.getInstance().getStringPref("pref_selected_exam_id", ""));
        // The language picked on the first run is kept.
        assertEquals("ENGLISH", ExamDataHelper.getInstance().getSelectedLanguageId());
    }

    /** The exam lists can't be fetched (the stand-in answers nothing): after its retries the choice shows its error and retry in place of the spinner. */
    @Test
    public void unreachableExamListsShowTheErrorInPlaceOfTheSpinner() throws Exception {
        // Serving with only a log path gives no answers, so the exam list request fails.
        StandInServer.serve("target/stand-in/requests-OnBoardingChooseExamAndLanguageActivityTest-none.txt");
        try {
            OnBoardingChooseExamAndLanguageActivity choice = Robolectric.buildActivity(OnBoardingChooseExamAndLanguageActivity.class).setup().get();
            View spinner = choice.findViewById(R.id.progressBarContainer);
            // Each of up to 600 rounds advances the main looper's clock by 50 ms and runs what is
            // due, so up to 30 s of looper time passes for the retries. The short real sleeps let
            // background threads progress.
            for (int i = 0; i < 600 && spinner.getVisibility() != View.GONE; i++) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
            assertEquals(View.GONE, spinner.getVisibility());
            // Compose's UI dispatcher keeps the first test's Choreographer (see LoginActivityTest): compose again.
            ComposeView screen = choice.findViewById(R.id.compose_view);
            screen.disposeComposition();
            screen.createComposition();
            HomeActivityStartTest.waitForText(choice, "Something went wrong");
            // The failed exam list request must still have been made.
            assertTrue(StandInServer.requests().contains("GET /b18/GlobalConfig/v3/exams/list"));
        } finally {
            // Serving the stub data again in finally leaves the server as the other tests expect,
            // whatever order they run in.
            serve();
        }
    }
}
