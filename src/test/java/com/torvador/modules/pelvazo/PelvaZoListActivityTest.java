/*
 * Tests the current affairs list screen under Robolectric against files that StandInServer serves.
 * Each test first chooses an exam through helpers shared with the article list test. One test
 * gives the shared list-to-detail check the app's own list intent and the served strings. The
 * other opens the list with the menu's category extra and waits until the daily category shows up
 * in the request log.
 */
package com.torvador.modules.pelvazo;

import static com.torvador.modules.article.ArticleListActivityTest.chooseExam;
import static com.torvador.modules.article.ArticleListActivityTest.listOpensDetail;
import static com.torvador.modules.article.ArticleListActivityTest.settle;
import static org.junit.Assert.assertTrue;

import com.torvador.modules.doubt.ui.DoubtsServedTest;
import com.torvador.utils.IntentFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** The current affairs list and detail screens on the served items, opened with the intents the app builds for them. */
@RunWith(RobolectricTestRunner.class)
public class PelvaZoListActivityTest {

    @BeforeClass
    public static void serve() throws Exception {
        // This runs once for the class, before any test: requests are logged to the named file
        // under target and answered from stubs/server/data, and every later requests() check reads
        // that log.
        StandInServer.serve("target/stand-in/requests-PelvaZoListActivityTest.txt", "stubs/server/data");
    }

    @Test
    public void listsTheServedCurrentAffairsAndOneOpensWithItsText() throws Exception {
        chooseExam();
        // The arguments pair the intent the app builds with the detail screen class, the list
        // request's path prefix, two served titles, the served detail file path and a sentence of
        // its text.
        listOpensDetail(IntentFactory.createPelvaZoListIntent(RuntimeEnvironment.getApplication()), PelvaZoDetailActivity.class,
                "/api/currentaffairs/list?", "Central bank keeps the repo rate unchanged", "New high-speed rail corridor approved",
                "/files/currentaffairs/901.html", "The repo rate stays at 6.5 per cent");
    }

    /** The menu's daily GK updates (its "category" extra) sync the daily current affairs. */
    @Test
    public void theDailyGkListSyncsTheDailyCategory() throws Exception {
        chooseExam();
        Robolectric.buildActivity(PelvaZoListActivity.class, IntentFactory.createPelvaZoListIntent(RuntimeEnvironment.getApplication())
                .putExtra("category", "Daily GK Updates").putExtra("intent_source_screen", "hamburger")).setup();
        // The wait polls DoubtsServedTest's view of the log, so the assertion that follows only
        // reports what is still missing once waiting has stopped.
        settle(() -> DoubtsServedTest.requests().contains("category=DAILY"));
        // The whole log is the assertion's message, so a failure prints every request the server
        // heard.
        assertTrue(StandInServer.requests(), StandInServer.requests().contains("category=DAILY"));
    }
}
