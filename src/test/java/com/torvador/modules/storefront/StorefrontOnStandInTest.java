/*
 * Runs the test-series screens end to end against the stub server, which serves the sample data
 * and the owned packages and returns the root that expected video URLs are built from. settle
 * pumps the main looper until a condition holds, layOut gives a view a fixed 480 by 1600 frame so
 * lists bind their rows, texts flattens visible text for asserts, requests reads the request log,
 * online reports a Wi-Fi network to the registered callbacks while waiting, and answer taps an
 * option on the visible question page. The tests cover the package list, taking, submitting,
 * rating and analysing a test and playing its video solution, opening a test by its ids online and
 * offline, a start the server refuses, the feedback dialog, recreation, a video retry and the quiz
 * sync.
 */
package com.torvador.modules.storefront;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.storefront.ui.StorefrontPackageListActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizListActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizFragment;
import com.torvador.modules.storefront.ui.StorefrontSingleQuestionFragment;
import com.torvador.modules.storefront.testanalysis.DetailTestAnalysisActivity;
import com.torvador.modules.storefront.testanalysis.TestFeedbackDialog;
import com.torvador.modules.storefront.ui.StorefrontQuizActivity;
import com.torvador.modules.storefront.ui.StorefrontQuizActivityForDPL;
import com.torvador.modules.storefront.videosol.VideoSolActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandInServer;

import java.util.function.BooleanSupplier;

/** The test-series screens on the stand-in server: the sample data and what the user owns (stubs/server/owned). */
@RunWith(RobolectricTestRunner.class)
public class StorefrontOnStandInTest {

    /**
     * The server root from serve; expected file URLs are built by prefixing it.
     */
    static String root;

    @BeforeClass
    public static void serve() throws Exception {
        // One server for the whole class, so its request log accumulates across tests; the
        // analysis test counts occurrences against a baseline for that reason.
        root = StandInServer.serve("target/stand-in/requests-StorefrontOnStandInTest.txt", "stubs/server/data", "stubs/server/owned");
    }

    /**
     * Up to 600 rounds of idle and 20 ms sleep, then one last idle; it returns quietly on timeout
     * and leaves failing to the caller's assert.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts that the view and its children show, one a line. */
    static String texts(View view) {
        // Each level checks its own visibility, so a hidden parent drops its whole subtree and the
        // result holds only what the user would see.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Each TextView gives its text and a newline; two adjacent views showing 14 and /230 yield
        // "14\n/230\n", which is how the report assert matches a score beside its maximum.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static void layOut(View view) {
        // An EXACTLY 480 by 1600 measure and a layout pass make a RecyclerView create and bind the
        // rows that fit, so getChildAt and texts can see them; rows past 1600 pixels stay unbound.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 1600);
    }

    @Test
    public void theOwnedPackagesListAndAPackageOpensOnItsServedTests() throws Exception {
        // SSC and ENGLISH are saved as the chosen exam and language before any screen opens.
        MainApp.getInstance().saveString("pref_selected_exam_id", "SSC");
        MainApp.getInstance().saveString("pref_selected_language_id", "ENGLISH");
        // A web page's "My test series" (the article pages' script bridge) opens the list.
        android.app.Activity page = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        new webview.WebViewBridge(page, null).openMyTestSeries();
        // Idling runs whatever the bridge queued before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(StorefrontPackageListActivity.class.getName(), opened.getComponent().getClassName());
        StorefrontPackageListActivity packages = Robolectric.buildActivity(StorefrontPackageListActivity.class, opened).setup().get();
        RecyclerView list = packages.findViewById(R.id.spl_container).findViewById(R.id.recyclerView);
        // At least two packages are waited for, because both names are asserted below.
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        assertTrue(StandInServer.requests().contains("GET /b14/api/v1/test-series?"));
        layOut(list);
        String shown = texts(list);
        // texts(list) is the assert's message, so a failure shows what the list rendered.
        assertTrue(shown, shown.contains("SSC CGL full mock test series") && shown.contains("SSC CHSL sectional tests"));

        // Child 0 is the CGL full mock series, whose tests are fetched as test series 7001.
        list.getChildAt(0).performClick();
        Intent next = shadowOf(packages).getNextStartedActivity();
        assertEquals(StorefrontQuizListActivity.class.getName(), next.getComponent().getClassName());
        StorefrontQuizListActivity tests = Robolectric.buildActivity(StorefrontQuizListActivity.class, next).setup().get();
        View screen = tests.getWindow().getDecorView();
        // The screen is laid out again each round because rows bind only during layout and the
        // tests arrive from the server later.
        settle(() -> {
            layOut(screen);
            return texts(screen).contains("CGL Tier I mock 2");
        });
        assertTrue(StandInServer.requests().contains("GET /testseries/api/v4/test-series/7001?"));
        shown = texts(screen);
        assertTrue(shown, shown.contains("CGL Tier I mock 1") && shown.contains("CGL Tier I mock 2"));
    }

    @Test
    public void aPackagesTestIsTakenSubmittedRatedAnalysedAndItsVideoSolutionPlays() throws Exception {
        // ShadowStatFs reports no space for a path until stats are registered, so the app's files
        // folder is given room for the download.
        org.robolectric.shadows.ShadowStatFs.registerStats(MainApp.getInstance().getFilesDir(), 100000, 100000, 100000);
        // From the owned packages' list, with no exam or language chosen yet (none left from another test), the package's tests.
        app.exam.ExamDataHelper.instance = null;
        StorefrontPackageListActivity packages = Robolectric.buildActivity(StorefrontPackageListActivity.class,
                new Intent(MainApp.getInstance(), StorefrontPackageListActivity.class)).setup().get();
        RecyclerView packageList = packages.findViewById(R.id.spl_container).findViewById(R.id.recyclerView);
        settle(() -> packageList.getAdapter() != null && packageList.getAdapter().getItemCount() >= 2);
        layOut(packageList);
        assertTrue(texts(packageList.getChildAt(0)).contains("SSC CGL full mock test series"));
        packageList.getChildAt(0).performClick();
        StorefrontQuizListActivity tests = Robolectric.buildActivity(StorefrontQuizListActivity.class, shadowOf(packages).getNextStartedActivity()).setup().get();
        RecyclerView list = tests.findViewById(R.id.fragment_container).findViewById(R.id.recyclerView);
        settle(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        layOut(list);
        // The row is matched by its text rather than by position; the last matching child is kept.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("CGL Tier I mock 1")) row = list.getChildAt(i);
        }
        // The row gets the test (Get quiz), then offers it (Attempt test), which opens the test's start.
        assertTrue(texts(row).contains("Get quiz"));
        row.performClick();
        // The first tap only downloads the test; the wait ends when ContentDownloadManager reports
        // DOWNLOAD_SUCCESS for test 8101, and the zip request must then be in the log.
        settle(() -> download.ContentDownloadManager.getInstance().getDownloadStatus(com.torvador.app.ContentType.STOREFRONT_PACKAGE_TEST_SERIES, "8101")
                == com.torvador.modules.sync.contentdownloader.DownloadStatus.DOWNLOAD_SUCCESS);
        assertTrue(StandInServer.requests().contains("GET /files/testseries/8101.zip"));
        // The array carries the match out of the lambda. Rows rebind after the download, so each
        // round lays out and rescans for the same test now labelled Attempt test.
        View[] attemptRow = {null};
        settle(() -> {
            layOut(list);
            for (int i = 0; i < list.getChildCount(); i++) {
                String rowTexts = texts(list.getChildAt(i));
                if (rowTexts.contains("CGL Tier I mock 1") && rowTexts.contains("Attempt test")) attemptRow[0] = list.getChildAt(i);
            }
            return attemptRow[0] != null;
        });
        assertTrue(texts(list), attemptRow[0] != null);
        attemptRow[0].performClick();
        Intent start = shadowOf(tests).getNextStartedActivity();
        assertEquals(com.torvador.modules.storefront.ui.StorefrontQuizActivity.class.getName(), start.getComponent().getClassName());
        com.torvador.modules.storefront.ui.StorefrontQuizActivity attempt = Robolectric.buildActivity(com.torvador.modules.storefront.ui.StorefrontQuizActivity.class, start).setup().get();
        // The start button must be both present and shown, which happens only after the test's
        // info has loaded.
        settle(() -> attempt.findViewById(R.id.start_test) != null && attempt.findViewById(R.id.start_test).isShown());
        // The test's info: its description (questions, marks, penalty) and the test's language.
        String info = shadowOf((android.webkit.WebView) attempt.findViewById(R.id.webView_description)).getLastLoadDataWithBaseURL().data;
        assertTrue(info, info.contains("Three general awareness questions, 2 marks each, 0.5 off a wrong answer"));
        assertEquals("ENGLISH", ((TextView) attempt.findViewById(R.id.quiz_language)).getText().toString());
        // The start ignores taps within five seconds of the device's boot clock, which Robolectric starts near 0.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        attempt.findViewById(R.id.start_test_container).performClick();
        View screen = attempt.getWindow().getDecorView();
        settle(() -> {
            layOut(screen);
            return texts(screen).contains("Which river is known as the Sorrow of Bihar?");
        });
        // The test stays on its questions while the user reads: nothing ends it before Submit test or its time.
        StorefrontQuizFragment test = (StorefrontQuizFragment) attempt.getSupportFragmentManager().findFragmentByTag("sqf");
        // Five more seconds of clock and over 100 forced idle rounds give any early submit or
        // feedback the chance to appear before the asserts that none did.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
        int[] steps = {0};
        settle(() -> ++steps[0] > 100);
        assertEquals(null, test.getChildFragmentManager().findFragmentByTag("test_feedback"));
        assertTrue(!requests().contains("POST /b14/api/v1/test-series/save-state") && !attempt.isFinishing());
        String shown = texts(screen);
        assertTrue(shown, shown.contains("Which river is known as the Sorrow of Bihar?") && shown.contains("Kosi"));
        // The grid header counts the three questions of the served test.
        assertEquals("3 Questions", ((TextView) attempt.findViewById(R.id.gridView_header).findViewById(R.id.sub_title)).getText().toString());

        // The first question answered right (Kosi), the test submitted from the timer strip's Submit.
        answer(test, 1);
        attempt.findViewById(R.id.submit_test).performClick();
        // Submit asks for confirmation in an AlertDialog, and its positive button confirms.
        settle(() -> ShadowDialog.getLatestDialog() != null);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // the answers' state is posted on a background thread while the feedback dialog opens
        settle(() -> test.getChildFragmentManager().findFragmentByTag("test_feedback") != null
                && requests().contains("\\\"questionMapping\\\":\\\"910101\\\",\\\"selectedAns\\\":1"));
        String log = StandInServer.requests();
        assertTrue(log, log.contains("POST /b14/api/v1/test-series/save-state") && log.contains("\\\"questionMapping\\\":\\\"910101\\\",\\\"selectedAns\\\":1"));

        // The feedback dialog: four stars and a note, sent once the device is online.
        View dialog = ((TestFeedbackDialog) test.getChildFragmentManager().findFragmentByTag("test_feedback")).getDialog().getWindow().getDecorView();
        // The dialog's window is its own view tree, so it gets its own layout pass before its
        // texts are read.
        layOut(dialog);
        assertTrue(texts(dialog).contains("How was this test?"));
        ((com.torvador.widget.RatingBar) dialog.findViewById(R.id.ratingBarFeedback)).setRating(4);
        ((TextView) dialog.findViewById(R.id.editText_feedback_text)).setText("More questions on current affairs");
        dialog.findViewById(R.id.submit).performClick();
        // The feedback POST waits for a network, which the callbacks report only while online
        // keeps announcing one; the body must then hold 4 stars and the note.
        online(() -> requests().contains("POST /b14/api/v1/feedback"));
        assertTrue(requests().contains("\"starRating\":4,\"responseText\":\"More questions on current affairs\""));

        // The analysis: the attempt is submitted, and the served rank, percentile and toppers show.
        Intent next = shadowOf(attempt).getNextStartedActivity();
        assertEquals(DetailTestAnalysisActivity.class.getName(), next.getComponent().getClassName());
        DetailTestAnalysisActivity analysis = Robolectric.buildActivity(DetailTestAnalysisActivity.class, next).setup().get();
        View page = analysis.getWindow().getDecorView();
        settle(() -> {
            layOut(page);
            return texts(page).contains("Ananya Rao");
        });
        assertTrue(requests().contains("POST /b14/api/v1/test-series/submit"));
        // The result is fetched for mapping 8101 in package 7001, the test just taken.
        assertTrue(requests().contains("GET /b14/api/v1/test-series/view-result?mappingId=8101&packageId=7001"));
        shown = texts(analysis.findViewById(R.id.score_card_view));
        assertTrue(shown, shown.contains("CGL Tier I mock 1") && shown.contains("14") && shown.contains("/230") && shown.contains("/6"));
        assertTrue(texts(page).contains("94.3%"));
        assertEquals(View.GONE, analysis.findViewById(R.id.frameLayout_quiz_submit).getVisibility());

        // The solutions: the first question's served video solution opens in the player.
        analysis.findViewById(R.id.view_solution_button).performClick();
        // View solution starts StorefrontQuizActivity again, this time for the solutions, from the
        // analysis's started intent.
        StorefrontQuizActivity solutions = Robolectric.buildActivity(StorefrontQuizActivity.class, shadowOf(analysis).getNextStartedActivity()).setup().get();
        settle(() -> solutions.findViewById(R.id.action_video_solution) != null && solutions.findViewById(R.id.action_video_solution).getVisibility() == View.VISIBLE);
        // The video solution action shows once the video-solutions list for 7001/8101 is fetched.
        assertTrue(requests().contains("GET /store/api/v1/test-series/7001/8101/video-solutions?videoSolList=true"));
        solutions.findViewById(R.id.action_video_solution).performClick();
        Intent video = shadowOf(solutions).getNextStartedActivity();
        assertEquals(VideoSolActivity.class.getName(), video.getComponent().getClassName());
        VideoSolActivity player = Robolectric.buildActivity(VideoSolActivity.class, video).setup().get();
        // The player's URI is the server root plus the served path, so it plays from the server's
        // file.
        assertEquals(root + "files/videosol/8101/ENGLISH/1.mp4", shadowOf((android.widget.VideoView) player.findViewById(R.id.videoView)).getVideoURIString());

        // The analysis built twice more before a frame lays its pages out again, as the submitted result's events make it,
        // with the results coming while the pages have no views: the section report shows the score and rank once they have.
        String result = "GET /b14/api/v1/test-series/view-result";
        // split with limit -1 keeps trailing empty parts, so the length is the number of
        // occurrences plus one: with one view-result in the log, results is 2, and the wait below
        // needs a length above 3, meaning two new fetches.
        int results = requests().split(result, -1).length;
        // Pausing the Choreographer holds back frames, so both publishes rebuild the analysis
        // while its pages have no views; finally unpauses even if the wait throws.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        try {
            // Each publish of quiz_result_submitted_from_app makes the analysis fetch its result
            // again, as the wait for two more view-result requests shows.
            MainApp.getInstance().getAppHelper().publish("quiz_result_submitted_from_app", new android.util.Pair<>(false, false));
            MainApp.getInstance().getAppHelper().publish("quiz_result_submitted_from_app", new android.util.Pair<>(false, false));
            settle(() -> requests().split(result, -1).length > results + 1);
            int[] waits = {0};
            // Fifty more idle rounds let the late results land while frames are still paused.
            settle(() -> ++waits[0] > 50);
        } finally {
            org.robolectric.shadows.ShadowChoreographer.setPaused(false);
        }
        String[] report = {""};
        settle(() -> {
            layOut(page);
            // The section report is read from whichever fragment of that type has a view; the last
            // one found wins.
            for (androidx.fragment.app.Fragment f : analysis.getSupportFragmentManager().getFragments()) {
                if (f instanceof app.testanalysis.TestAnalysisSectionReportFragment && f.getView() != null) report[0] = texts(f.getView());
            }
            return report[0].contains("14\n/230");
        });
        // 2.0 and /6 pair a value with its maximum the same way texts flattens 14 and /230.
        assertTrue(report[0], report[0].contains("Overall") && report[0].contains("14\n/230") && report[0].contains("2.0\n/6"));
    }

    @Test
    public void aTestOpenedByItsIdsDownloadsAndOpensOnItsServedQuestions() throws Exception {
        // Package 1 with mapping and child 8102: the screen fetches the test's timeline entry by
        // content id, downloads the zip and then shows the first question.
        MainApp.getInstance().saveString("pref_selected_exam_id", "SSC");
        MainApp.getInstance().saveString("pref_selected_language_id", "ENGLISH");
        // Room is registered in the files folder again, as the zip download needs it.
        org.robolectric.shadows.ShadowStatFs.registerStats(MainApp.getInstance().getFilesDir(), 100000, 100000, 100000);
        // A test of the free package (the app's version code) by its ids, as a link to a test names it.
        Intent intent = new Intent(MainApp.getInstance(), StorefrontQuizActivityForDPL.class)
                .putExtra("INTENT_PACKAGE_ID", "1").putExtra("INTENT_QUIZ_MAPPING_ID", "8102").putExtra("INTENT_QUIZ_CHILD_ID", "8102");
        StorefrontQuizActivityForDPL test = Robolectric.buildActivity(StorefrontQuizActivityForDPL.class, intent).setup().get();
        View screen = test.getWindow().getDecorView();
        settle(() -> {
            layOut(screen);
            return texts(screen).contains("Which is the largest planet of the solar system?");
        });
        assertTrue(requests().contains("GET /b11/getTimeLineById?contentId=8102&type=ts"));
        assertTrue(requests().contains("GET /files/testseries/8102.zip"));
        String shown = texts(screen);
        assertTrue(shown, shown.contains("Which is the largest planet of the solar system?") && shown.contains("Jupiter"));
    }

    @Test
    public void aTestOpenedByItsIdsOfflineSaysSoAndCloses() {
        // A null active network info makes the device read as offline to this screen.
        shadowOf(MainApp.getInstance().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        Intent intent = new Intent(MainApp.getInstance(), StorefrontQuizActivityForDPL.class)
                .putExtra("INTENT_PACKAGE_ID", "1").putExtra("INTENT_QUIZ_MAPPING_ID", "8102").putExtra("INTENT_QUIZ_CHILD_ID", "8102");
        StorefrontQuizActivityForDPL test = Robolectric.buildActivity(StorefrontQuizActivityForDPL.class, intent).setup().get();
        // The idle runs the connectivity check that toasts and finishes the screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No internet connection", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(test.isFinishing());
    }

    @Test
    public void aScholarshipTestThatTheServerDoesNotStartSaysSoAndCloses() throws Exception {
        // The sample data has no answer to the start request: the screen learns of the failure.
        StorefrontQuizActivity test = Robolectric.buildActivity(StorefrontQuizActivity.class,
                new Intent(MainApp.getInstance(), StorefrontQuizActivity.class).putExtra("type", "5")
                        .putExtra("INTENT_PACKAGE_ID", "7001").putExtra("INTENT_QUIZ_MAPPING_ID", "8101")).setup().get();
        // Six seconds carry the clock past the start's five-second window, as in the full flow,
        // before onStartTest is called directly.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        // The start is requested for package 7001 and mapping 8101 with nulls elsewhere; with no
        // answer in the stubs, the screen toasts and finishes, which settle waits for.
        test.onStartTest(null, "7001", "8101", "8101", null, null, null);
        settle(test::isFinishing);
        assertEquals("Test not available right now, please try again later", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFeedbackDialogClosedWhileItsSubmitBarWidensCloses() {
        // The analysis screen's feedback: four stars, then five (the submit bar widens), closed at once.
        Intent intent = new Intent(MainApp.getInstance(), DetailTestAnalysisActivity.class)
                .putExtra("INTENT_PACKAGE_ID", "7001").putExtra("INTENT_QUIZ_MAPPING_ID", "8101");
        DetailTestAnalysisActivity analysis = Robolectric.buildActivity(DetailTestAnalysisActivity.class, intent).setup().get();
        // showFeedback(0) puts the dialog under test_feedback in the activity's own fragment
        // manager, unlike the in-test dialog, which lives among the quiz fragment's children.
        analysis.showFeedback(0);
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = ((TestFeedbackDialog) analysis.getSupportFragmentManager().findFragmentByTag("test_feedback")).getDialog().getWindow().getDecorView();
        com.torvador.widget.RatingBar stars = dialog.findViewById(R.id.ratingBarFeedback);
        stars.setRating(4);
        shadowOf(Looper.getMainLooper()).idle();
        // There is no idle between five stars and the close tap, so the bar's widening is still
        // pending when the dialog closes.
        stars.setRating(5);
        dialog.findViewById(R.id.close_icon).performClick();
        // A second of clock lets the dismissal and any pending work run before the fragment
        // lookup.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(null, analysis.getSupportFragmentManager().findFragmentByTag("test_feedback"));
    }

    @Test
    public void theOwnedPackagesListShowsOnceAfterTheScreenIsRecreated() {
        // Turning the device recreates the screen; the list it restores is the only one.
        org.robolectric.android.controller.ActivityController<StorefrontPackageListActivity> screen = Robolectric.buildActivity(StorefrontPackageListActivity.class,
                new Intent(MainApp.getInstance(), StorefrontPackageListActivity.class)).setup();
        // recreate destroys the activity and builds it again from its saved state; a single child
        // in spl_container shows the restored list was not added a second time.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) screen.get().findViewById(R.id.spl_container)).getChildCount());
    }

    @Test
    public void aVideoSolutionLeftAndRetriedOnComingBackPlaysAgain() {
        Intent intent = new Intent(MainApp.getInstance(), VideoSolActivity.class)
                .putExtra("INTENT_VIDEO_SOL_URL", root + "files/videosol/8101/ENGLISH/1.mp4").putExtra("INTENT_QUIZ_MAPPING_ID", "8101");
        org.robolectric.android.controller.ActivityController<VideoSolActivity> player = Robolectric.buildActivity(VideoSolActivity.class, intent).setup();
        // The user leaves the player and comes back offline: the retry dialog shows; online again, Retry plays from the saved place.
        player.pause().stop();
        ConnectivityManager cm = MainApp.getInstance().getSystemService(ConnectivityManager.class);
        // The original network info is kept so it can be put back before Retry.
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        player.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Resuming with no network makes the player show its error dialog under ERROR_DIALOG_TAG.
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment) player.get().getSupportFragmentManager().findFragmentByTag("ERROR_DIALOG_TAG");
        shadowOf(cm).setActiveNetworkInfo(network);
        dialog.getDialog().findViewById(R.id.retry).performClick();
        // ShadowVideoView's START state records that start was called after Retry, on the same URL
        // as before.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(player.get().videoView).getCurrentVideoState());
        assertEquals(root + "files/videosol/8101/ENGLISH/1.mp4", shadowOf(player.get().videoView).getVideoURIString());
    }

    @Test
    public void theQuizSyncSendsAnUnsentTestPastACompletedOneWithNoSavedState() throws Exception {
        // Two tests completed on this device: the first kept no answers, the second kept its answers unsent.
        com.torvador.db.ContentDatabase.getInstance().insertFreeQuizRow("t_p_child_paid", "7001", "CGL Tier I mock 8", "", "9801", "COMPLETED", "0");
        // Two COMPLETED rows for package 7001 in the paid table; only 9802 gets a saved state, the
        // empty array, so only it has answers to send.
        com.torvador.db.ContentDatabase.getInstance().insertFreeQuizRow("t_p_child_paid", "7001", "CGL Tier I mock 9", "", "9802", "COMPLETED", "0");
        com.torvador.db.ContentDatabase.getInstance().saveTestState("7001", "9802", "[]");
        // The sync walks the completed tests; the mappingId in a posted body shows it reached 9802
        // past 9801, which has no saved state.
        storefront.StorefrontQuizSync.syncFreeQuizzesInBackground(MainApp.getInstance());
        settle(() -> requests().contains("\"mappingId\":\"9802\""));
        assertTrue(requests().contains("\"mappingId\":\"9802\""));
    }

    static String requests() {
        // An IOException from reading the log becomes an AssertionError, so lambdas and asserts
        // can call this without a throws clause.
        try {
            return StandInServer.requests();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until done, with the device online on Wi-Fi as its network callbacks hear (work that needs a network then runs). */
    static void online(BooleanSupplier done) throws InterruptedException {
        ConnectivityManager cm = MainApp.getInstance().getSystemService(ConnectivityManager.class);
        // Five capabilities and the Wi-Fi transport describe an ordinary validated Wi-Fi
        // connection.
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        for (int c : new int[]{NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN}) {
            shadowOf(wifi).addCapability(c);
        }
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // setNetworkCapabilities answers code that asks about the active network directly;
        // callbacks hear of it only when called below.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        settle(() -> {
            // The callbacks are told on every round because ones registered after the wait starts
            // would miss a single announcement.
            shadowOf(cm).getNetworkCallbacks().forEach(cb -> cb.onCapabilitiesChanged(cm.getActiveNetwork(), wifi));
            return done.getAsBoolean();
        });
    }

    /** Taps option (0-based) of the question on the test's current page. */
    static void answer(StorefrontQuizFragment test, int option) {
        for (androidx.fragment.app.Fragment page : test.getChildFragmentManager().getFragments()) {
            // Only the resumed page the user sees counts, since the pager keeps neighbouring pages
            // alive.
            if (page instanceof StorefrontSingleQuestionFragment && page.isResumed() && page.getUserVisibleHint()) {
                android.widget.ListView list = ((StorefrontSingleQuestionFragment) page).listView;
                for (int i = 0; i < list.getAdapter().getCount(); i++) {
                    // getView builds a fresh row with no convertView;
                    // Integer.valueOf(option).equals compares the row's tag without unboxing a tag
                    // that may be null.
                    View row = list.getAdapter().getView(i, null, list);
                    if (Integer.valueOf(option).equals(row.getTag())) {
                        list.performItemClick(row, i, i);
                        return;
                    }
                }
            }
        }
        // Reached when no visible page has a row tagged with the option.
        throw new AssertionError("no option " + option);
    }
}
