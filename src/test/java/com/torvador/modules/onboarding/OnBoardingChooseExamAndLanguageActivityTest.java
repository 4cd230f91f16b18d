package com.torvador.modules.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.exam.ExamDataHelper;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import com.torvador.app.MainApp;
import com.torvador.db.ContentDatabase;
import com.torvador.modules.exam.model.Exam;
import com.torvador.modules.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The exam choice as Home opens it without an exam: the stored exam list, and a tap on an exam. */
@RunWith(RobolectricTestRunner.class)
public class OnBoardingChooseExamAndLanguageActivityTest {

    /** Stores an exam list as the exam sync leaves it and loads it. */
    public static void storeExams() {
        ContentDatabase.getInstance().savePreference("pref_exam_data_list_json", "{\"exl\":["
                + "{\"id\":\"BANK\",\"dpn\":\"Banking\",\"lni\":\"ENGLISH\",\"type\":2},"
                + "{\"id\":\"STATE\",\"dpn\":\"State exams\",\"lni\":\"ENGLISH\",\"type\":1,"
                + "\"examList\":[{\"id\":\"UP\",\"dpn\":\"UP exams\",\"lni\":\"ENGLISH\"}]}],"
                + "\"sbl\":[],\"mtl\":[],\"lnl\":[{\"id\":\"ENGLISH\",\"dpn\":\"English\",\"loc\":\"en\"}]}");
        MainApp.getInstance().saveBoolean("pref_exam_data_downloaded", true);
        MainApp.getInstance().saveLong("pref_last_sync_time_exams_list", System.currentTimeMillis());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        ExamDataHelper.getInstance().loadCachedExamData();
        RxJavaPlugins.setIoSchedulerHandler(null);
    }

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    /** Opens the screen as Home does and waits for the chooser's list (its items call onExamSelected). */
    OnBoardingChooseExamAndLanguageActivity openFromHome() throws InterruptedException {
        storeExams();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnBoardingChooseExamAndLanguageActivity.class)
                .putExtra("intent_source_screen", "home");
        OnBoardingChooseExamAndLanguageActivity activity =
                Robolectric.buildActivity(OnBoardingChooseExamAndLanguageActivity.class, intent).setup().get();
        ExamChooser chooser = (ExamChooser) activity.getSupportFragmentManager().findFragmentByTag("ExamOnboarding");
        waitFor(() -> chooser.getExams().size() == 2);
        assertEquals("Banking", chooser.getExams().get(0).getDisplayName());
        return activity;
    }

    static Exam exam(OnBoardingChooseExamAndLanguageActivity activity, int index) {
        return ((ExamChooser) activity.getSupportFragmentManager().findFragmentByTag("ExamOnboarding")).getExams().get(index);
    }

    @Test
    public void choosingAnExamFromHomeStoresItAndRestartsHome() throws InterruptedException {
        OnBoardingChooseExamAndLanguageActivity activity = openFromHome();
        activity.onExamSelected(exam(activity, 0));

        assertEquals("BANK", MainApp.getInstance().getStringPref("pref_selected_exam_id", ""));
        assertEquals("BANK", MainApp.getInstance().getStringPref("pref_selected_wrapper_exam_id", ""));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void anExamWithStateExamsOpensTheStateChoice() throws InterruptedException {
        OnBoardingChooseExamAndLanguageActivity activity = openFromHome();
        activity.onExamSelected(exam(activity, 1));
        ShadowLooper.idleMainLooper();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("StateExamOnboarding"));
        assertEquals("", MainApp.getInstance().getStringPref("pref_selected_exam_id", ""));
    }
}
