/*
 * Tests the job alert list and detail screens, reusing ArticleListActivityTest's helpers for
 * choosing an exam, polling with settle and finding shown text. The first test hands
 * listOpensDetail the list intent, the screen title, the detail class, the list request's path
 * prefix, two alert titles, the detail file's path and a line of its text. The second test writes
 * a trimmed copy of the served alerts under target, serves it ahead of the default data, and
 * serves the defaults again in finally, so later tests see the full data even if it fails.
 */
package com.torvador.modules.jobalert;

import static com.torvador.modules.article.ArticleListActivityTest.chooseExam;
import static com.torvador.modules.article.ArticleListActivityTest.listOpensDetail;
import static com.torvador.modules.article.ArticleListActivityTest.settle;
import static com.torvador.modules.article.ArticleListActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.torvador.app.R;

import com.torvador.utils.IntentFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import standin.StandInServer;

/** The job alert list and detail screens on the served alerts, opened with the intents the app builds for them. */
@RunWith(RobolectricTestRunner.class)
public class JobAlertListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // Runs once for the class, and again at the end of aSingleServedAlertIsListed to restore
        // the full data.
        StandInServer.serve("target/stand-in/requests-JobAlertListActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void listsTheServedAlertsAndOneOpensWithItsText() throws Exception {
        chooseExam();
        listOpensDetail(IntentFactory.createJobAlertListIntent(RuntimeEnvironment.getApplication()), "Job alerts", JobAlertDetailActivity.class,
                "/api/jobalerts/list?", "Clerk recruitment 2026: 4,500 posts announced", "Probationary officer prelims admit card out",
                "/files/jobalerts/801.html", "Applications are taken online from 5 January to 25 January.");
    }

    @Test
    public void aSingleServedAlertIsListed() throws Exception {
        Path served = Paths.get("stubs/server/data/GET/api/jobalerts");
        Path one = Paths.get("target/stand-in/one-alert/GET/api/jobalerts");
        Files.createDirectories(one);
        // The two paging replies are copied unchanged, so only the first page differs from the
        // default data.
        for (String page : new String[]{"list?isForward=false", "list?isForward=true"}) {
            Files.copy(served.resolve(page), one.resolve(page), StandardCopyOption.REPLACE_EXISTING);
        }
        String alerts = new String(Files.readAllBytes(served.resolve("list")), "UTF-8");
        // Removes the comma and the rest of the line starting at the entry whose id is "802", so
        // the list reply keeps only the entries before it on separate lines.
        Files.write(one.resolve("list"), alerts.replaceAll(",\\s*\\{\"id\":\"802\"[^\\n]*", "").getBytes("UTF-8"));
        // Passes the trimmed folder ahead of the default data folder.
        StandInServer.serve("target/stand-in/requests-JobAlertListActivityTest-one.txt", "target/stand-in/one-alert", "stubs/server/data");
        try {
            chooseExam();
            Activity list = Robolectric.buildActivity(JobAlertListActivity.class,
                    IntentFactory.createJobAlertListIntent(RuntimeEnvironment.getApplication()).putExtra("intent_source_screen", "hamburger")).setup().get();
            View root = list.getWindow().getDecorView();
            // Polls until the one remaining alert is shown, and the next line asserts it in case
            // settle gave up.
            settle(() -> shown(root, "Clerk recruitment 2026: 4,500 posts announced") != null);
            assertNotNull(shown(root, "Clerk recruitment 2026: 4,500 posts announced"));
            // A single alert must not bring up the empty result view.
            assertEquals(View.GONE, list.findViewById(R.id.no_result).getVisibility());
        } finally {
            // Runs even when an assertion fails, so the other test in the class is not left on the
            // trimmed data.
            serve();
        }
    }
}
