package com.torvador.modules.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.torvador.app.MainApp;
import com.torvador.app.R;
import com.torvador.modules.exam.model.ExamsComponentLists;
import com.torvador.utils.IntentFactory;
import com.torvador.utils.Utils;

import app.exam.ExamDataHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import standin.StandInServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

/** The articles list and detail screens on the served articles, opened with the intents the app builds for them. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        StandInServer.serve("target/stand-in/requests-ArticleListActivityTest.txt", "stubs/server/data");
    }

    /** The served exam, chosen as the exam choice screen chooses it. */
    public static void chooseExam() {
        ExamDataHelper exams = ExamDataHelper.getInstance();
        exams.examsComponentLists = (ExamsComponentLists) Utils.fromJson("{\"exl\":[{\"id\":\"BANK\",\"dpn\":\"Banking\","
                + "\"lni\":\"ENGLISH\"}],\"lnl\":[{\"id\":\"ENGLISH\",\"dpn\":\"English\",\"loc\":\"en\"}],\"mtl\":[],\"sbl\":[],\"ypl\":[]}", ExamsComponentLists.class);
        exams.indexExamData();
        exams.selectExam("BANK", "ENGLISH");
        MainApp.getInstance().saveString("pref_selected_language_locale", "en");
    }

    public static void settle(BooleanSupplier done) throws InterruptedException {
        // The main looper's clock moves on with each step, so that posted work and the layout frames run.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The shown view whose text is the given one, or null. */
    public static View shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void listsTheServedArticlesAndOneOpensWithItsTextAndCounts() throws Exception {
        chooseExam();
        // A signed-in user with a social id sees the likes, comments and reads.
        MainApp.getInstance().saveString("socialUserId", "asha-101");
        Activity detail = listOpensDetail(IntentFactory.createArticleListIntent(RuntimeEnvironment.getApplication()), "Articles", ArticleDetailActivity.class,
                "/api/articles/list?", "How to plan the last month before the bank exam", "Five reasoning puzzles explained step by step",
                "/files/articles/701.html", "Week one: revise the syllabus topic by topic.");
        View root = detail.getWindow().getDecorView();
        settle(() -> shown(root, "12 likes · 3 comments") != null);
        assertTrue(StandInServer.requests().contains("GET /social/content/AR-701.json"));
        assertTrue(shown(root, "12 likes · 3 comments") != null && shown(root, "240 reads") != null);
    }

    @Test
    public void aFilterThatMatchesNothingAsksToChangeIt() throws Exception {
        chooseExam();
        ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class,
                IntentFactory.createArticleListIntent(RuntimeEnvironment.getApplication()).putExtra("intent_source_screen", "hamburger")).setup().get();
        View root = list.getWindow().getDecorView();
        settle(() -> shown(root, "Five reasoning puzzles explained step by step") != null);
        // The toolbar's filter icon opens the filter sheet.
        list.findViewById(R.id.action_filter).performClick();
        settle(() -> list.getSupportFragmentManager().findFragmentByTag("Filter") != null);
        assertTrue(list.getSupportFragmentManager().findFragmentByTag("Filter").isAdded());
        // The filter sheet's choice: a category that none of the served articles is in.
        list.filterListener.onRequestBuilt(null, "Polity", new HashMap<>(), null, null, null);
        View noResult = list.findViewById(R.id.no_result);
        settle(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals("No content found", ((TextView) noResult.findViewById(R.id.no_products)).getText().toString());
        assertEquals("Please modify your filter", ((TextView) noResult.findViewById(R.id.tv_subtext)).getText().toString());
        assertEquals(View.GONE, noResult.findViewById(R.id.go_back).getVisibility());
    }

    public static Activity listOpensDetail(Intent listIntent, Class<? extends Activity> detailType, String listPath,
            String first, String second, String page, String text) throws Exception {
        return listOpensDetail(listIntent, null, detailType, listPath, first, second, page, text);
    }

    /**
     * The list screen that the intent opens (its toolbar showing the title, where one is given) syncs
     * from the list path and shows both served titles; the first opens its detail screen, which
     * downloads its page and shows it (the page holds the text).
     */
    public static Activity listOpensDetail(Intent listIntent, String title, Class<? extends Activity> detailType, String listPath,
            String first, String second, String page, String text) throws Exception {
        Activity list = Robolectric.buildActivity(Class.forName(listIntent.getComponent().getClassName()).asSubclass(Activity.class), listIntent.putExtra("intent_source_screen", "hamburger")).setup().get();
        if (title != null) assertEquals(title, ((Toolbar) list.findViewById(R.id.toolbar)).getTitle().toString());
        View root = list.getWindow().getDecorView();
        settle(() -> shown(root, second) != null);
        assertTrue(StandInServer.requests().contains("GET " + listPath));
        View row = shown(root, first);
        assertEquals(View.GONE, list.findViewById(R.id.no_result).getVisibility());

        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        assertEquals(detailType.getName(), detailIntent.getComponent().getClassName());
        Activity detail = Robolectric.buildActivity(detailType, detailIntent).setup().get();
        View detailRoot = detail.getWindow().getDecorView();
        // told on each step: WorkManager registers its network listener on its own thread
        settle(() -> networkUp() && webView(detailRoot) != null && shadowOf(webView(detailRoot)).getLastLoadedUrl() != null);
        assertTrue(StandInServer.requests(), StandInServer.requests().contains("GET " + page));
        String loaded = shadowOf(webView(detailRoot)).getLastLoadedUrl();
        // The web view shows the downloaded page: the served item's text.
        assertTrue(new String(Files.readAllBytes(Paths.get(loaded.substring("file:///".length()))), StandardCharsets.UTF_8)
                .contains(text));
        return detail;
    }

    /** The network comes up: WorkManager's network constraint (the download's) is met. */
    public static boolean networkUp() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onCapabilitiesChanged(connectivity.getActiveNetwork(), capabilities);
        }
        return true;
    }

    static WebView webView(View view) {
        if (view instanceof WebView && view.isShown()) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
