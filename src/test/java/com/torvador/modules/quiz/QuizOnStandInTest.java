/*
 * Tests the quiz screens under Robolectric against data that StandInServer serves. Helpers select
 * the SSC exam and English, open a subject's quiz list with its rows laid out, find a row by
 * title, download a row's quiz, tap an option on the current question page, and search a view tree
 * for shown text. The tests go through a list refresh, downloading, answering and submitting a
 * quiz with its result, rank and solutions, bookmarking a question and finding it again, the list
 * filter sheet, and the fixed mocks list. MainApp's preferences, the ExamDataHelper and
 * ContentDownloadManager singletons and the request log persist across tests in one JVM, so each
 * test selects the exam again.
 */
package com.torvador.modules.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.app.ContentType;
import com.torvador.modules.article.ArticleListActivityTest;
import com.torvador.modules.doubt.ui.DoubtsServedTest;
import com.torvador.modules.bookmark.BookmarkQuizListActivity;
import com.torvador.modules.bookmark.quiz.QuizBookmarkDetailActivity;
import com.torvador.modules.quiz.list.QuizListActivity;
import com.torvador.modules.quiz.result.QuizActivity;
import com.torvador.modules.quiz.result.QuizResultActivity;
import com.torvador.modules.sync.contentdownloader.DownloadStatus;
import com.torvador.ui.BookmarkActivity;
import com.torvador.modules.exam.model.ExamsComponentLists;
import com.torvador.utils.Utils;

import app.exam.ExamDataHelper;
import app.quiz.QuestionsContainerFragment;
import app.quiz.QuizInfoDialog;
import app.quiz.list.QuizListFragment;
import download.ContentDownloadManager;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import standin.StandInServer;

/** The quiz screens on the stand-in server's sample data (stubs/server/data). */
@RunWith(RobolectricTestRunner.class)
public class QuizOnStandInTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once for the class; every requests() check below reads this one log, which keeps
        // growing across the class's tests.
        StandInServer.serve("target/stand-in/requests-QuizOnStandInTest.txt", "stubs/server/data");
    }

    static void chooseSsc() {
        // Robolectric's file system reports no free space unless told; the quiz rows refuse a tap with "storage full" under 10 MB.
        ShadowStatFs.registerStats(MainApp.getInstance().getFilesDir(), 100000, 100000, 100000);
        // The choice is stored both in preferences and in ExamDataHelper's copy below; the screens
        // opened afterwards read the chosen exam and language.
        MainApp.getInstance().saveString("pref_selected_exam_id", "SSC");
        MainApp.getInstance().saveString("pref_selected_language_id", "ENGLISH");
        // The exam helper keeps the exam that an earlier test class in this JVM chose.
        ExamDataHelper.getInstance().updateExamData("SSC", "ENGLISH");
    }

    /** The quiz list of a subject as the user opens it (its first open asks the server); its rows laid out. */
    static QuizListActivity quizList(String subject) throws Exception {
        chooseSsc();
        // Extras go as key, value pairs; the exam name extra is the same for any subject passed.
        QuizListActivity activity = QuizScreensTest.open(QuizListActivity.class, "in_ex_id", "SSC", "in_qb_sub", subject, "in_ex_name", "Quantitative Aptitude");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // At least two items are waited for, the two quizzes served for SSC_QA.
        QuizScreensTest.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        // A measure spec of 0 is MeasureSpec.UNSPECIFIED, and the fixed 480×1600 layout makes the
        // RecyclerView create child views; without a layout getChildCount() stays 0.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return activity;
    }

    /**
     * Lays the list out again and returns the first child whose bl_title equals the title. Only
     * rows that fit within the 1600 px layout can be found, and an AssertionError naming the title
     * is thrown otherwise.
     */
    static View row(QuizListActivity activity, String title) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.bl_title);
            // contentEquals compares the String with whatever CharSequence the TextView holds,
            // styled text included.
            if (text != null && title.contentEquals(text.getText())) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + title);
    }

    /** Taps option (0-based) of the question on the pager's current page. */
    static void answer(QuestionsContainerFragment container, int option) {
        ViewPager pager = container.getView().findViewById(R.id.pager);
        for (Fragment page : container.getChildFragmentManager().getFragments()) {
            // A ViewPager keeps neighbouring pages alive as fragments too, so the page is chosen
            // by matching questionPosition to the current item.
            if (page instanceof SingleQuestionFragment && ((SingleQuestionFragment) page).questionPosition == pager.getCurrentItem()) {
                ListView list = page.getView().findViewById(R.id.list);
                ListAdapter adapter = list.getAdapter();
                for (int i = 0; i < adapter.getCount(); i++) {
                    // A fresh row view is built for each position with no recycled view, only to
                    // read the option index stored in its tag; that fresh view is the one clicked.
                    View row = adapter.getView(i, null, list);
                    if (Integer.valueOf(option).equals(row.getTag())) {
                        // The click carries the adapter position as both position and id.
                        list.performItemClick(row, i, i);
                        return;
                    }
                }
            }
        }
        // Reached when no live page has the current position, or no row on it carries the option's
        // tag.
        throw new AssertionError("no option " + option + " on page " + pager.getCurrentItem());
    }

    @Test
    public void aSubjectsQuizListRefreshesFromTheServerAndListsItsQuizzes() throws Exception {
        QuizListActivity activity = quizList("SSC_QA");

        // The path and the subject parameter are checked separately, so the order of the query
        // parameters does not matter.
        assertTrue(StandInServer.requests().contains("GET /api/testseries-ws/testseries/v6/mockTestList?"));
        assertTrue(StandInServer.requests().contains("subject=SSC_QA"));
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        StringBuilder titles = new StringBuilder();
        // Collects the laid-out rows' titles in order, each followed by '|'; rows with no bl_title
        // view are skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.bl_title);
            if (title != null) titles.append(title.getText()).append('|');
        }
        assertEquals("Percentages: daily practice quiz|Time and work: daily practice quiz|", titles.toString());
        // With the network up the list's sync has run its background work, and it downloaded no quiz: a quiz downloads on its row's tap.
        QuizScreensTest.settle(() -> ArticleListActivityTest.networkUp() && com.google.common.util.concurrent.Futures.getUnchecked(WorkManager.getInstance(MainApp.getInstance()).getWorkInfosByTag("FEED_WORKER")).stream().allMatch(work -> work.getState().isFinished()));
        // The quiz's download state is still DOWNLOAD_NOT_STARTED under the storefront package
        // content type.
        assertEquals(DownloadStatus.DOWNLOAD_NOT_STARTED, ContentDownloadManager.getInstance().getDownloadStatus(ContentType.STOREFRONT_PACKAGE_TEST_SERIES, "5101"));
    }

    /** Opens the subject's quiz list and downloads the quiz of the row with this title from the server. */
    static QuizListActivity download(String subject, String title, String id) throws Exception {
        QuizListActivity activity = quizList(subject);
        // The first tap on a quiz row starts its download; a later tap on the downloaded row opens
        // the quiz's info dialog.
        row(activity, title).performClick();
        // Waits for DOWNLOAD_SUCCESS under the TEST_SERIES content type, then checks that the zip
        // was fetched by the quiz id.
        QuizScreensTest.settle(() -> ContentDownloadManager.getInstance().getDownloadStatus(ContentType.TEST_SERIES, id) == DownloadStatus.DOWNLOAD_SUCCESS);
        assertTrue(StandInServer.requests().contains("GET /files/quiz/" + id + ".zip"));
        return activity;
    }

    @Test
    public void aServedQuizDownloadsIsAnsweredAndSubmittedAndItsResultShowsTheScore() throws Exception {
        QuizListActivity activity = download("SSC_QA", "Percentages: daily practice quiz", "5101");

        row(activity, "Percentages: daily practice quiz").performClick();
        QuizListFragment fragment = (QuizListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // The info dialog is a child fragment of the list fragment, tagged "as".
        QuizScreensTest.settle(() -> fragment.getChildFragmentManager().findFragmentByTag("as") != null);
        QuizInfoDialog info = (QuizInfoDialog) fragment.getChildFragmentManager().findFragmentByTag("as");
        // Waits until the dialog's view exists and its footer is visible before tapping start.
        QuizScreensTest.settle(() -> info.getView() != null && info.getView().findViewById(R.id.footer_container).getVisibility() == View.VISIBLE);
        info.getView().findViewById(R.id.start_test_container).performClick();
        Intent start = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuizActivity.class.getName(), start.getComponent().getClassName());

        QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class, start).setup().get();
        QuizScreensTest.settle(() -> quiz.findViewById(R.id.pager) != null);
        QuestionsContainerFragment container = (QuestionsContainerFragment) quiz.getSupportFragmentManager().findFragmentById(R.id.test_container);
        ViewPager pager = quiz.findViewById(R.id.pager);
        // Four pages, one for each served question.
        assertEquals(4, pager.getAdapter().getCount());
        // Right (text), wrong (HTML), right (maths), the text-and-image question left unanswered.
        int[] options = {1, 0, 1};
        for (int option : options) {
            // Each round settles pending work first, so the page moved to by the previous savenext
            // is live before its option is tapped.
            QuizScreensTest.settle(() -> true);
            answer(container, option);
            quiz.findViewById(R.id.savenext).performClick();
        }
        QuizScreensTest.settle(() -> true);
        // On the fourth page nothing is tapped, leaving it unanswered. This savenext brings up an
        // AlertDialog, and its positive button submits the quiz.
        quiz.findViewById(R.id.savenext).performClick();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The result screen is started after the submission is handled, so the test waits until an
        // intent has been recorded.
        QuizScreensTest.settle(() -> shadowOf(quiz).peekNextStartedActivity() != null);
        Intent result = shadowOf(quiz).getNextStartedActivity();
        assertEquals(QuizResultActivity.class.getName(), result.getComponent().getClassName());

        QuizResultActivity score = Robolectric.buildActivity(QuizResultActivity.class, result).setup().get();
        QuizScreensTest.settle(() -> ((TextView) score.findViewById(R.id.marks_scored)).getText().length() > 0);
        assertEquals("2 Correct", ((TextView) score.findViewById(R.id.correct_count)).getText().toString());
        assertEquals("1 Wrong", ((TextView) score.findViewById(R.id.incorrect_count)).getText().toString());
        // These counts and marks come from the served quiz's answer key and marking for the
        // options tapped above.
        assertEquals("3.5 / 8", ((TextView) score.findViewById(R.id.marks_scored)).getText().toString());
        // The rank comes from its own later request, so the test waits for its text separately
        // from the marks.
        QuizScreensTest.settle(() -> ((TextView) score.findViewById(R.id.rank_scored)).getText().toString().startsWith("12"));
        // The rank request carries the quiz id and the marks just shown, 3.5.
        assertTrue(StandInServer.requests().contains("miscellaneous/user/get/rank?testId=5101&marks=3.5"));
        assertTrue(((TextView) score.findViewById(R.id.rank_scored)).getText().toString().startsWith("12"));

        // The solutions open on the first question with its explanation.
        score.onSolutionClicked();
        // The solutions screen is another QuizActivity built from the intent the result screen
        // recorded.
        QuizActivity solutions = Robolectric.buildActivity(QuizActivity.class, shadowOf(score).getNextStartedActivity()).setup().get();
        QuizScreensTest.settle(() -> solutions.findViewById(R.id.pager) != null);
        ViewPager pages = solutions.findViewById(R.id.pager);
        // The pager's first child is taken as the first question's page.
        pages.getChildAt(0).findViewById(R.id.btn_show_correct_ans).performClick();
        QuizScreensTest.settle(() -> true);
        assertTrue(shows(solutions.findViewById(R.id.pager), "Rise = 50, and 50 / 200 = 25%."));
    }

    @Test
    public void aStartedQuizsTimerShowsItsWholeTime() throws Exception {
        download("SSC_QA", "Percentages: daily practice quiz", "5101");
        // The user has seen the swipe tip before, so the timer starts with the quiz.
        MainApp.getInstance().saveInt("PREF_QUIZ_SWIPE_TUT_VIEW", 1);
        QuizActivity quiz = QuizScreensTest.open(QuizActivity.class, "in_ex_id", "SSC", "in_book_id", "5101", "in_test_name", "Percentages: daily practice quiz");
        QuizScreensTest.settle(() -> quiz.findViewById(R.id.pager) != null);
        // The served quiz's time is 300 seconds.
        assertEquals("05:00", ((TextView) quiz.findViewById(R.id.timer)).getText().toString());
    }

    /**
     * Depth-first search for a TextView whose text equals the given text. A match returns
     * isShown(), which is false unless it and every ancestor are visible and attached; a hidden
     * match lets the search go on to later siblings.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.isShown();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void aQuestionBookmarkedInAQuizsSolutionsListsOnTheBookmarksQuestionTabAndOpens() throws Exception {
        download("SSC_QA", "Time and work: daily practice quiz", "5102");
        // As QuizResultActivity opens the solutions.
        QuizActivity solutions = QuizScreensTest.open(QuizActivity.class, "in_ex_id", "SSC", "in_book_id", "5102", "in_test_name", "Time and work: daily practice quiz");
        solutions.getIntent().putExtra("in_q_is_res", true);
        solutions = Robolectric.buildActivity(QuizActivity.class, solutions.getIntent()).setup().get();
        View bookmark = solutions.findViewById(R.id.action_bookmark);
        // The bookmark view's tag is set only once the screen is ready, so the test waits for it
        // before tapping.
        QuizScreensTest.settle(() -> bookmark.getTag() != null);
        bookmark.performClick();
        // the bookmark goes to the stand-in on a background thread
        QuizScreensTest.settle(() -> DoubtsServedTest.requests().contains("POST /b4/bookmarks/api/v1/addBookmark"));
        assertTrue(StandInServer.requests().contains("POST /b4/bookmarks/api/v1/addBookmark"));

        // The bookmarks screen's question tab (subjects from the served exam list) counts it on its "All" row, which opens the list.
        ExamDataHelper.getInstance().examsComponentLists = (ExamsComponentLists) Utils.fromJson(new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/data/GET/b18/GlobalConfig/v3/exams/list")))).getString("data"), ExamsComponentLists.class);
        // The index is rebuilt after the served exam list is assigned, so the bookmarks screen can
        // look subjects up in it.
        ExamDataHelper.getInstance().indexExamData();
        BookmarkActivity bookmarks = QuizScreensTest.open(BookmarkActivity.class);
        ViewGroup rows = bookmarks.findViewById(R.id.list_container);
        QuizScreensTest.settle(() -> rows.getChildCount() > 0);
        assertEquals("All", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The single bookmark added above.
        assertEquals("1 Questions", ((TextView) rows.getChildAt(0).findViewById(R.id.sub_title)).getText().toString());
        rows.getChildAt(0).performClick();
        BookmarkQuizListActivity list = Robolectric.buildActivity(BookmarkQuizListActivity.class, shadowOf(bookmarks).getNextStartedActivity()).setup().get();
        assertEquals("Bookmarked questions", ((androidx.appcompat.widget.Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView recycler = list.findViewById(R.id.recyclerView);
        QuizScreensTest.settle(() -> recycler.getAdapter() != null);
        // The list's first row is its toolbar header.
        assertEquals(2, recycler.getAdapter().getItemCount());
        // The list is laid out so its children exist; child 1 is the first bookmark row after the
        // header.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 1600);
        recycler.getChildAt(1).performClick();
        QuizBookmarkDetailActivity detail = Robolectric.buildActivity(QuizBookmarkDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The question text is drawn after the detail screen loads, so the test waits for it to be
        // shown before asserting.
        QuizScreensTest.settle(() -> shows(detail.findViewById(R.id.fragment_container), "A can finish a work in 10 days and B in 15 days. Together they finish it in how many days?"));
        assertTrue(shows(detail.findViewById(R.id.fragment_container), "A can finish a work in 10 days and B in 15 days. Together they finish it in how many days?"));
    }

    @Test
    public void theDailyListsFilterSheetShowsTheServedSubjectsAndItsAppliedSubjectGoesWithTheListsNextLoad() throws Exception {
        chooseSsc();
        ExamDataHelper.getInstance().examsComponentLists = (ExamsComponentLists) Utils.fromJson(new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/data/GET/b18/GlobalConfig/v3/exams/list")))).getString("data"), ExamsComponentLists.class);
        ExamDataHelper.getInstance().indexExamData();
        // The exam is selected again after indexing, on top of what chooseSsc set.
        ExamDataHelper.getInstance().updateExamData("SSC", "ENGLISH");
        // Opened with type ALL and no subject extra, so the sheet's subject applies to the whole
        // list.
        QuizListActivity activity = QuizScreensTest.open(QuizListActivity.class, "in_ex_id", "SSC", "testseries_type", "ALL");
        activity.findViewById(R.id.action_filter).performClick();
        QuizScreensTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("Filter") != null);
        View sheet = activity.getSupportFragmentManager().findFragmentByTag("Filter").getView();
        ViewGroup subjects = sheet.findViewById(R.id.subject_flow_layout);
        // Waits for both served subject chips; the second one is Reasoning, which is sent as
        // SSC_RE.
        QuizScreensTest.settle(() -> subjects.getChildCount() == 2);
        assertEquals("Reasoning", ((TextView) subjects.getChildAt(1)).getText().toString());
        subjects.getChildAt(1).performClick();
        sheet.findViewById(R.id.btn_apply).performClick();
        // Apply reloads the stored list; the server hears the subject with the list's next page (a pull to refresh here).
        int before = StandInServer.requests().length();
        ((QuizListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onRefresh();
        QuizScreensTest.settle(() -> DoubtsServedTest.requests().substring(before).contains("subject=SSC_RE"));
        assertTrue(StandInServer.requests().substring(before).contains("subject=SSC_RE"));
    }

    @Test
    public void theDailyListsFilterSheetClosedBeforeItsSubjectsAreReadDrawsNothingAfterward() throws Exception {
        chooseSsc();
        ExamDataHelper.getInstance().examsComponentLists = (ExamsComponentLists) Utils.fromJson(new org.json.JSONObject(new String(java.nio.file.Files.readAllBytes(
                java.nio.file.Paths.get("stubs/server/data/GET/b18/GlobalConfig/v3/exams/list")))).getString("data"), ExamsComponentLists.class);
        ExamDataHelper.getInstance().indexExamData();
        ExamDataHelper.getInstance().updateExamData("SSC", "ENGLISH");
        QuizListActivity activity = QuizScreensTest.open(QuizListActivity.class, "in_ex_id", "SSC", "testseries_type", "ALL");
        // The sheet's subject read waits on a held IO scheduler until the user has closed the sheet.
        TestScheduler io = new TestScheduler();
        List<Throwable> errors = new ArrayList<>();
        // The app's error handler is kept so that the finally block can restore it.
        Consumer<? super Throwable> appHandler = RxJavaPlugins.getErrorHandler();
        // Every Schedulers.io() call made from here on returns the held scheduler, whose work runs
        // only when triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // Errors that RxJava cannot deliver are collected here instead of going to the app's
        // handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            activity.findViewById(R.id.action_filter).performClick();
            QuizScreensTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("Filter") != null);
            ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("Filter")).getDialog().cancel();
            QuizScreensTest.settle(() -> activity.getSupportFragmentManager().findFragmentByTag("Filter") == null);
            // The held read now runs after the sheet is gone, and idling the main looper delivers
            // anything it posts back.
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restored even when a step fails, so later tests get the real IO scheduler and the
            // app's error handler.
            RxJavaPlugins.setIoSchedulerHandler(null);
            RxJavaPlugins.setErrorHandler(appHandler);
        }
        // Comparing the printed list puts any collected error into the failure message.
        assertEquals("[]", errors.toString());
    }

    @Test
    public void theServedFixedMocksList() throws Exception {
        chooseSsc();
        com.torvador.modules.quiz.list.FixedMockListActivity mocks = QuizScreensTest.open(com.torvador.modules.quiz.list.FixedMockListActivity.class);
        RecyclerView list = mocks.findViewById(R.id.rv_mock_list);
        // Waits for at least two items, then checks that the list asked the server for the fixed
        // mocks.
        QuizScreensTest.settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(StandInServer.requests().contains("GET /b1/v3/fixedMock?"));
        // Each mock under its day's header.
        assertEquals(4, list.getAdapter().getItemCount());
    }
}
